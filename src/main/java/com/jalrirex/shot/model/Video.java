/*
 * Video entry built from a file path. Each constructor reads the file length at that moment to
 * fill both the raw byte size and its formatted text, and it also stores the added time and a
 * duration.
 */
package com.jalrirex.shot.model;

import com.jalrirex.app.common.videorecode.util.FileSizeUtil;

import java.io.File;
import java.io.Serializable;

public final class Video extends VideoThumb implements Serializable {
    public String key;
    public String sizeStr;
    public long size;
    public long duration;
    public long added;
    public boolean checked;
    public int orientation;

    public Video(String url, long added, long duration) {
        this.url = url;
        this.added = added;
        this.duration = duration;
        File file = new File(url);
        sizeStr = FileSizeUtil.formatSize(file.length());
        size = file.length();
    }

    /**
     * This constructor matches the other one, except that the int argument is widened into
     * duration.
     */
    public Video(String url, long added, int mark) {
        this.url = url;
        this.added = added;
        this.duration = mark;
        File file = new File(url);
        sizeStr = FileSizeUtil.formatSize(file.length());
        size = file.length();
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another object of exactly the Video class whose url is equal, and only
        // when this url is non-null; the comparison here is case-sensitive.
        if (o == null) return false;
        else if (Video.class != o.getClass()) return false;
        else if (this.url != null) {
            return this.url.equals(((Video) o).url);
        }
        return false;
    }
}
