package com.tortanix;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * Runs a console program with lines typed at its keyboard, and returns what it printed. Each read
 * gives at most one line, as a person typing would, so a new Scanner at each prompt gets its own.
 */
public class Console {

	public interface Program {
		void run() throws Exception;
	}

	/**
	 * System.in and System.out are swapped for the whole process, so only one program may run
	 * through here at a time.
	 */
	public static String run(Program program, String... lines) throws Exception {
		final Deque<byte[]> typed = new ArrayDeque<byte[]>();
		for (String line : lines) {
			typed.add((line + "\n").getBytes(StandardCharsets.UTF_8));
		}
		InputStream keyboard = new InputStream() {
			public int read() {
				byte[] one = new byte[1];
				// Masking to 0..255 keeps a 0xFF byte from reading as -1, which means end of
				// stream.
				return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
			}

			public int read(byte[] b, int off, int len) {
				byte[] line = typed.peek();
				// Once the lines run out, the program sees end of input, and a Scanner asking for
				// another line then throws.
				if (line == null) {
					return -1;
				}
				int n = Math.min(len, line.length);
				System.arraycopy(line, 0, b, off, n);
				typed.poll();
				// The rest of a partly read line goes back to the head, so the next read continues
				// it before any later line.
				if (n < line.length) {
					typed.push(Arrays.copyOfRange(line, n, line.length));
				}
				return n;
			}
		};
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		InputStream in = System.in;
		PrintStream out = System.out;
		System.setIn(keyboard);
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			program.run();
		} finally {
			System.setIn(in);
			System.setOut(out);
			// The capture is echoed to the real console even when the program throws.
			System.out.print(new String(printed.toByteArray(), StandardCharsets.UTF_8));
		}
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}
}
