/*
 * Returns the MD5 of a string as lowercase hex, or an empty string if hashing throws.
 */
package recorder.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Util {

    public static String md5(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data.getBytes());
            byte[] md5sum = digest.digest();
            BigInteger bigInt = new BigInteger(1, md5sum);
            String output = bigInt.toString(16);
            // BigInteger drops leading zeros, so zeros are padded back to keep the length at 32.
            while (output.length() < 32) {
                output = "0" + output;
            }
            return output;
        }catch (Exception e) {
            return "";
        }
    }
}
