/*
 * Routes item actions from the news list adapter. Video and audio taps both go to the view's media
 * listener as a play request. A thumbnail tap notifies that listener of a click, then opens a
 * picture viewer route with all image URLs and the tapped image's position.
 */
package com.jalrirex.graphic.live.view;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.MoreLiveListItem;
import com.jalrirex.graphic.live.adapter.LiveListAdapter;
import core.util.base.ObjectUtils;

import java.io.Serializable;
import java.util.List;

class NewsImageClickListener implements LiveListAdapter.ItemActionListener {

    final GraphicVideoLiveNewsView newsView;

    NewsImageClickListener(GraphicVideoLiveNewsView graphicVideoLiveNewsView) {
        this.newsView = graphicVideoLiveNewsView;
    }

    @Override
    public void onVideoClick(MoreLiveListItem moreLiveListItem) {
        if (ObjectUtils.isNotEmpty(this.newsView.mediaClickListener)) {
            this.newsView.mediaClickListener.onItemPlay(moreLiveListItem);
        }
    }

    @Override
    public void onAudioClick(MoreLiveListItem moreLiveListItem) {
        if (ObjectUtils.isNotEmpty(this.newsView.mediaClickListener)) {
            this.newsView.mediaClickListener.onItemPlay(moreLiveListItem);
        }
    }

    @Override
    public void onThumbClick(MoreLiveListItem moreLiveListItem, int i) {
        if (ObjectUtils.isNotEmpty(this.newsView.mediaClickListener)) {
            this.newsView.mediaClickListener.onItemClick(moreLiveListItem);
        }
        Bundle bundle = new Bundle();
        // The list goes into the bundle through a Serializable cast, so a list from getImgUrls
        // that is not Serializable makes the cast throw.
        List<String> imgUrls = this.newsView.getImgUrls();
        // Index 1 is used when the clicked image is not found in the list
        int index = 1;
        int size = imgUrls.size();
        int j = 0;
        while (true) {
            // The loop takes the first match: with URLs a, b, b and a tapped image of b, index
            // becomes 1; the int argument i is not used.
            if (j >= size) {
                break;
            } else if (imgUrls.get(j).equals(moreLiveListItem.getImage())) {
                index = j;
                break;
            } else {
                j++;
            }
        }
        bundle.putSerializable("imageUrls", (Serializable) imgUrls);
        bundle.putInt("index", index);
        ARouter.getInstance().build("/universal_images/ShowPicActivity").with(bundle).navigation();
    }
}
