// Stand-in for the geewise ad SDK's query cipher (proprietary, served by no registry): the query
// string is sent as one encoded parameter "q" instead of being encrypted.
package com.geewise.mobsdk.util;

import android.content.Context;

public class SdkCipher {
    public static String encrypt(Context context, String query) {
        return "q=" + SdkEncoder.encode(query);
    }
}
