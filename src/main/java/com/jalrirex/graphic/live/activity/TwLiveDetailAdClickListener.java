/*
 * Handles a click on the detail screen's ad: when the loaded live record carries an ad with a jump
 * target, it opens that target and then reports an ad-click event with the ad's id, title, the
 * current page's class name and a JSON segmentation block.
 */
package com.jalrirex.graphic.live.activity;

import android.view.View;

import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.AdClickEventBean;
import com.jalrirex.protollib.util.MATool;

import org.json.JSONObject;

import core.util.base.ObjectUtils;

/**
 * Click listener for the detail ad.
 */
class TwLiveDetailAdClickListener implements View.OnClickListener {

    final TwLiveDetailActivity activity;

    TwLiveDetailAdClickListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the live record and its ad are loaded.
        if (!ObjectUtils.isNotEmpty(activity.liveInfo) || !ObjectUtils.isNotEmpty(activity.liveInfo.getAd_())) return;
        if (ObjectUtils.isNotEmpty(activity.liveInfo.getAd_().getJump())) {
            JumpUtils.openJump(activity.context, activity.liveInfo.getAd_().getJump(), false, "", "", activity.liveInfo.getAd_());
            AdClickEventBean adClickEventBean = new AdClickEventBean();
            adClickEventBean.setAd_id(activity.liveInfo.getAd_().getId());
            adClickEventBean.setLabel(activity.liveInfo.getAd_().getTitle());
            adClickEventBean.setCurrent_page(activity.context.getClass().getSimpleName());
            // A failure while building the segmentation JSON is only logged, and the event is
            // still sent without it.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("source", "twlive");
                jsonObject.put("liveid", activity.liveInfo.getId());
                jsonObject.put("type", "detail_ad");
                adClickEventBean.setSegmentation(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The click is reported only after the jump has been opened.
            MATool.getInstance().sendAdClick(activity.context, activity.pageName, adClickEventBean, 1);
        }
    }
}
