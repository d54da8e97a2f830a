// Stand-in for Matisse's video size filter (com.zhihu.matisse.filter.impl, the app's custom one):
// videos larger than maxSize bytes cannot be picked.
package com.zhihu.matisse.filter.impl;

import com.zhihu.matisse.filter.Filter;

public class VideoSizeFilter extends Filter {
    private final long maxSize;

    public VideoSizeFilter(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean accept(String path, long size, String mimeType) {
        return mimeType == null || !mimeType.startsWith("video") || size <= maxSize;
    }
}
