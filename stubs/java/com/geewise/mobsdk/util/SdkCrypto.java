// Stand-in for the geewise ad SDK's request packer (com.geewise.mobsdk.util): the JSON goes in one
// "data" parameter, encoded by SdkEncoder.
package com.geewise.mobsdk.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class SdkCrypto {
    public static Map<String, Object> buildRequestParams(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("data", SdkEncoder.encode(json));
        return map;
    }
}
