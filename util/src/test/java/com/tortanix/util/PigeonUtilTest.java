/*
 * Checks that unicodeToString decodes lower- and upper-case hex escapes while leaving other
 * backslash sequences such as \n unchanged.
 */
package com.tortanix.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PigeonUtilTest {

	@Test
	public void unicodeEscapesBecomeCharactersAndTheRestStays() {
		assertEquals("{\"message\":\"任务 done\\n\",\"a\":\"\\\\x\"}",
				PigeonUtil.unicodeToString("{\"message\":\"\\u4efb\\u52A1 done\\n\",\"a\":\"\\\\x\"}"));
	}
}
