/*
 * Sorts video folders by name in natural String order, which is case-sensitive, so uppercase names
 * come before lowercase ones; a null name throws.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import com.jalrirex.shot.model.VideoFolder;

import java.util.Comparator;

/**
 * 目录名称排序
 */
class FolderNameComparator implements Comparator<VideoFolder> {
    final VideoFolderSelectActivity activity;

    FolderNameComparator(VideoFolderSelectActivity videoFolderSelectActivity) {
        this.activity = videoFolderSelectActivity;
    }

    @Override
    public int compare(VideoFolder _this, VideoFolder _o) {
        return _this.name.compareTo(_o.name);
    }
}
