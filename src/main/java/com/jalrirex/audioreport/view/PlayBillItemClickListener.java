package com.jalrirex.audioreport.view;

import android.os.Bundle;

import com.jalrirex.app.common.model.PlayBillItemStruct;
import com.jalrirex.audio.bill.AudioBillPopupWindow;
import com.jalrirex.audio.ui.act.AudioReplayActivity;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;

/**
 * Flag 0 opens the replay screen, flag 1 plays the current card live again, and any other flag
 * only closes the popup.
 */
class PlayBillItemClickListener implements AudioBillPopupWindow.OnBillItemSelectedListener {
    final AudioReportBroadcastView broadcastView;

    PlayBillItemClickListener(AudioReportBroadcastView broadcastView) {
        this.broadcastView = broadcastView;
    }

    @Override
    public void onItemSelected(PlayBillItemStruct billItemStruct, int position) {
        // A null entry returns before dismiss, so the popup stays open.
        if(!ObjectUtils.isNotEmpty(billItemStruct)) return;
        Bundle bundle;
        if(billItemStruct.getFlag() == 0){//回看
            bundle = new Bundle();
            bundle.putString("title", billItemStruct.getTitle());
            bundle.putString("catID", broadcastView.albumId);
            bundle.putString("conID", broadcastView.programId);
            // Start and end times are passed as strings, because the replay screen reads every
            // value in this bundle as a string.
            bundle.putString("wsStreamTimeABS", String.valueOf(billItemStruct.getStart_time()));
            bundle.putString("wsStreamTimeABSEnd", String.valueOf(billItemStruct.getEnd_time()));
            bundle.putString("android_url_hf", broadcastView.currentLive.getAndroid_url_hf());
            bundle.putString("ios_url_hf", broadcastView.currentLive.getIos_url_hf());
            bundle.putString("switchType", broadcastView.liveType);
            ActivityNav.startActivity(broadcastView.context, AudioReplayActivity.class, bundle);
        }else if(billItemStruct.getFlag() == 1){//直播
            // The live entry is the programme on air on the current card's station; position is its
            // row in the schedule, not a card index, so the current card is played live again.
            broadcastView.layoutManager.scrollToPosition(broadcastView.currentIndex);
            broadcastView.updateNavState();
        }
        broadcastView.playBillPopup.dismiss();

    }
}
