/*
 * Orders videos by their added value with the largest first: for added values 5 and 3, compare
 * gives -1, so the 5 sorts ahead; equal values give 0.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import com.jalrirex.shot.model.Video;

import java.util.Comparator;

/**
 * 添加时间排序（新的在前）
 */
class AddedDateComparator implements Comparator<Video> {
    final VideoItemSelectActivity activity;

    AddedDateComparator(VideoItemSelectActivity videoItemSelectActivity) {
        this.activity = videoItemSelectActivity;
    }

    @Override
    public int compare(Video _o, Video _this) {
        long _add1 = _o.added;
        long _add2 = _this.added;
        if (_add1 == _add2)
            return 0;
        return _add2 > _add1 ? 1 : -1;
    }
}
