// Stand-in for the geewise ad SDK's field encoder (com.geewise.mobsdk.util): URL-safe Base64 of
// the UTF-8 text (the SDK's own scheme is not available).
package com.geewise.mobsdk.util;

import android.util.Base64;

import java.nio.charset.Charset;

public class SdkEncoder {
    public static String encode(String str) {
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
