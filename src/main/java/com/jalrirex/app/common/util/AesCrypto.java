/*
 * Decrypts a Base64 string with AES in ECB mode with PKCS5 padding, using the raw bytes of the key
 * string as the key. Any failure is logged and gives an empty string, and a successful plaintext
 * is trimmed.
 */
package com.jalrirex.app.common.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import org.apache.mina.util.Base64;

public class AesCrypto {

	public static String decrypt(String key, String src) {
		byte[] decoded = null;
		try {
			Key secretKey = buildKey(key);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			decoded = cipher.doFinal(Base64.decodeBase64(src.getBytes("utf-8")));
		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug("AES_Decrypt Exception: "+e);
		}
		return ObjectUtils.isNotEmpty(decoded) ? new String(decoded).trim() : "";
	}

	private static Key buildKey(String key) throws Exception {
		try {
			// getBytes uses the platform default charset, and AES accepts only 16, 24 or 32
			// resulting bytes; any other length makes init throw, so decrypt returns "".
			byte[] data = key.getBytes();
			return new SecretKeySpec(data, "AES");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

}
