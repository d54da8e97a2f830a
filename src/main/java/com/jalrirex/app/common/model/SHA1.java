/*
 * Hashes the text's UTF-8 bytes with SHA-1 and writes each byte as two hex digits, giving 40
 * characters; any exception, including a null text, yields "".
 */
package com.jalrirex.app.common.model;

import java.security.MessageDigest;

/**
 * SHA-1 digest of a text, as lower-case hex.
 */
public class SHA1 {

	public static String encode(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			byte[] bytes = digest.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff turns a negative byte such as -1 into 255, which prints as
				// "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
