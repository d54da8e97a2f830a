// Stand-in for Matisse 0.5 (com.zhihu.matisse): decides whether a media item may be picked.
package com.zhihu.matisse.filter;

public abstract class Filter {
    /** True when the item (a path, its size in bytes and mime type) may be picked. */
    public abstract boolean accept(String path, long size, String mimeType);
}
