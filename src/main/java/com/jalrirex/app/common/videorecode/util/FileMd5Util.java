/*
 * Hashes a file by streaming it through an MD5 digest in 8 KB chunks, so large videos are never
 * held whole in memory, then turns the 16 digest bytes into 32 hex characters.
 */
package com.jalrirex.app.common.videorecode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 digest of a file's content, as lower-case hex.
 */
public class FileMd5Util {

    /** The digest, "" when the file cannot be read. */
    public static String getFileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff stops negative bytes from printing sign-extended, and %02x
                // pads each byte to two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // A missing file, a read error or a null file all end here.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
