package core.util.base;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of the text's UTF-8 bytes, with android.util.Base64 flags (2 = NO_WRAP).
 */
public class EncodeUtil {

    public static String encode(String data, int flags) {
        return Base64.encodeToString(data.getBytes(Charset.forName("UTF-8")), flags);
    }
}
