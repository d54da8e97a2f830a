// Stand-in for the geewise ad SDK's query cipher (com.geewise.mobsdk.util): the query string is
// carried in one "data" parameter, encoded by SdkEncoder.
package com.geewise.mobsdk.util;

import android.content.Context;

public class SdkCipher {
    public static String encrypt(Context context, String data) {
        return "data=" + SdkEncoder.encode(data);
    }
}
