/*
 * Appends one key=value pair to a URL, using & if a ? is present and ? otherwise, without
 * encoding.
 */
package com.jalrirex.share.sdk;

import core.util.base.ObjectUtils;

/*
* 处理url参数
* */
public class UrlUtils {
    public static String appendParam(String url, String key, String value) {
        // If url, key or value is empty, url is returned unchanged; ("/p?x=1", "y", "2") gives
        // "/p?x=1&y=2".
        if (ObjectUtils.isNotEmpty(url)
                && ObjectUtils.isNotEmpty(key)
                && ObjectUtils.isNotEmpty(value)) {
            StringBuffer urlName = new StringBuffer(url);
            if (url.contains("?")) {
                urlName.append("&");
            } else {
                urlName.append("?");
            }
            urlName.append(key).append("=").append(value);
            url = urlName.toString();
        }
        return url;
    }
}
