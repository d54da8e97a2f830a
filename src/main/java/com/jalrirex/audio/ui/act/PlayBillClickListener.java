/*
 * Handles a pick in the programme-bill popup. A past programme pauses live playback and opens
 * AudioReplayActivity with its time range and the current item's stream URLs. The programme on air
 * resumes playback if it is stopped. Any non-null pick then dismisses the popup.
 */
package com.jalrirex.audio.ui.act;

import android.os.Bundle;

import com.jalrirex.app.common.model.PlayBillItemStruct;
import com.jalrirex.audio.bill.AudioBillPopupWindow;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;

class PlayBillClickListener implements AudioBillPopupWindow.OnBillItemSelectedListener {
    final AudioBroadcastActivity activity;

    PlayBillClickListener(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(PlayBillItemStruct item, int position) {
        // A null item leaves the popup open and does nothing.
        if (ObjectUtils.isNotEmpty(item)) {
            Bundle bundle = new Bundle();
            // Flag 0 opens the replay of a past programme, flag 1 is the one on air
            if (item.getFlag() == 0) {
                activity.pausePlayback();
                bundle.putString("title", item.getTitle());
                bundle.putString("catID", activity.catId);
                bundle.putString("conID", activity.conId);
                // Start and end times are passed as strings, like every other extra in this
                // bundle.
                bundle.putString("wsStreamTimeABS", String.valueOf(item.getStart_time()));
                bundle.putString("wsStreamTimeABSEnd", String.valueOf(item.getEnd_time()));
                bundle.putString("android_url_hf", activity.currentItem.getAndroid_url_hf());
                bundle.putString("ios_url_hf", activity.currentItem.getIos_url_hf());
                bundle.putString("switchType", activity.switchType);
                ActivityNav.startActivity(activity.context, AudioReplayActivity.class, bundle);
            } else if (item.getFlag() == 1 && !activity.playing) {
                activity.startPlayback();
            }
            activity.billPopup.dismiss();
        }
    }
}
