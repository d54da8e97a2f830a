package com.jalrirex.shot.readilyshoot;

import com.jalrirex.shot.request.ArticleApi;

public class CacheConfig {

    //max cache size, default is 100M
    public static int maxCacheSize = 1024 * 1024 * 100;

    /**
     * Nothing is returned here; whatever the request yields is handled by ConfigCallback.
     */
    public static void initCache() {
        ArticleApi.getInstance().getCommonConfig(new ConfigCallback());
    }
}
