// Stand-in for the geewise ad SDK's field encoder (proprietary, served by no registry): URL-safe
// Base64 of the UTF-8 text, without padding or line breaks.
package com.geewise.mobsdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class SdkEncoder {
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
