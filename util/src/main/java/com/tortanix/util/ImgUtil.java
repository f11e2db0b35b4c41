package com.tortanix.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

public class ImgUtil {

	/** The image file, in the working directory. */
	public static final String IMAGE_FILE = "verifyCode.png";

	/**
	 * Decodes base64 and writes the image to IMAGE_FILE, replacing it.
	 */
	public static void GenerateImage(String base64) throws IOException {
		// The MIME decoder skips line breaks and other characters outside base64, so wrapped input
		// decodes.
		byte[] image = Base64.getMimeDecoder().decode(base64);
		// Opening truncates any earlier image.
		FileOutputStream out = new FileOutputStream(IMAGE_FILE);
		try {
			out.write(image);
		} finally {
			out.close();
		}
	}
}
