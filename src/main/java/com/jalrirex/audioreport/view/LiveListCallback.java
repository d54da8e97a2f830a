/*
 * Builds the broadcast view's card list from the live list response. onResponse finds the group
 * whose category equals albumId, replaces liveItems with that group's items and points
 * currentIndex at currentLive. A failed or empty response leaves a list holding only currentLive.
 * onAfter then shows the error screen for an empty list, or sets the list, previous, next and
 * replay buttons. It ends by refreshing the list popup and scrolling to currentIndex.
 */
package com.jalrirex.audioreport.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.LiveListStruct;
import com.jalrirex.app.common.model.LiveStruct;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;
import java.util.List;

import okhttp3.Call;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class LiveListCallback extends JsonCallback<SingleResult<LiveListStruct>> {
    final AudioReportBroadcastView broadcastView;

    LiveListCallback(AudioReportBroadcastView broadcastView) {
        this.broadcastView = broadcastView;
    }

    @Override
    public void onAfter() {
        // An empty list shows the error screen and returns, skipping the popup refresh and scroll
        // below.
        if(!ObjectUtils.isNotEmpty(broadcastView.liveItems)){
            broadcastView.loadingView.showError();
            return;
        }else {
            broadcastView.loadingView.hide();
            if(ObjectUtils.isNotEmpty(broadcastView.liveItems)){
                // A single card enables only the list button. Two or more also enable previous and
                // next.
                if(broadcastView.liveItems.size() == 1){
                    broadcastView.setListEnabled(true);
                    broadcastView.setPreviousEnabled(false);
                    broadcastView.setNextEnabled(false);
                }else if(broadcastView.liveItems.size() > 1){
                    broadcastView.setListEnabled(true);
                    broadcastView.setPreviousEnabled(true);
                    broadcastView.setNextEnabled(true);
                }
                // Replay needs the current card to have a schedule; only the upper bound of
                // currentIndex is checked here.
                if(broadcastView.liveItems.size() > broadcastView.currentIndex
                        && ObjectUtils.isNotEmpty(broadcastView.liveItems.get(broadcastView.currentIndex).getBillcontent())){
                    broadcastView.setReplayEnabled(true);
                }else {
                    broadcastView.setReplayEnabled(false);
                }
            }
        }

        broadcastView.updateLiveList(broadcastView.liveItems);//刷新节目列表弹框
        broadcastView.recyclerView.scrollToPosition(broadcastView.currentIndex);

    }

    @Override
    public void onError(Call call,
                        Exception e) {
        // Any IOException, which covers the socket and EOF cases, is only logged and leaves
        // liveItems unchanged; other exceptions reset it to currentLive alone.
        if (e instanceof IOException || e instanceof SocketException || e instanceof EOFException) {//取消请求
            Logger.debug("catConListCallBack 取消请求");
        } else {
            broadcastView.liveItems.clear();
            broadcastView.liveItems.add(broadcastView.currentLive);
        }
    }

    @Override
    public void onResponse(SingleResult<LiveListStruct> response) {
        if (ObjectUtils.isNotEmpty(response) && 0 == response.getCode()
                && ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getLists())) {
            List<LiveStruct> liveLists = response.getData().getLists();
            // The server timestamp is stored as a time offset whenever a usable list arrives.
            ServerTimePrefs.saveTimeDiff(response.getTimestamp());
            for(LiveStruct adItem : liveLists){
                // albumId must be non-null here. If several groups share the category, the last
                // one wins.
                if(broadcastView.albumId.equals(adItem.getCatid())){
                    broadcastView.liveItems.clear();
                    broadcastView.liveItems.addAll(adItem.getData());
                    if(ObjectUtils.isNotEmpty(broadcastView.liveItems)){
                        int itemsCount = broadcastView.liveItems.size();
                        for(int i=0 ;i<itemsCount ;i++){
                            // When currentLive's id is not in the group, currentIndex keeps its
                            // previous value.
                            if(broadcastView.currentLive.getId().equals(broadcastView.liveItems.get(i).getId())){
                                broadcastView.currentIndex = i;
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // The fallback keeps exactly one card, the current one, so onAfter still has something
            // to show.
            broadcastView.liveItems.clear();
            broadcastView.liveItems.add(broadcastView.currentLive);
        }
    }
}
