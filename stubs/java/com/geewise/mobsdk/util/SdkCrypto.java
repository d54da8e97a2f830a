// Stand-in for the geewise ad SDK's request packer (proprietary, served by no registry); written
// from app.net.AdTracker's calls. It sends the request JSON Base64-encoded as the single
// parameter "d".
package com.geewise.mobsdk.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class SdkCrypto {
    public static Map<String, Object> buildRequestParams(String json) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("d", SdkEncoder.encode(json));
        return params;
    }
}
