/*
 * Loads the live item list for the broadcast screen. onResponse replaces itemList with the entries
 * of the category matching activity.catId and points index at currentItem within it. A bad reply
 * or a non-I/O error instead reduces the list to just currentItem. onAfter then shows an error if
 * the list is still empty. Otherwise it sets the list, next, previous and replay controls, binds
 * the view and starts playback.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.LiveListStruct;
import com.jalrirex.app.common.model.LiveStruct;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;
import java.util.List;

import okhttp3.Call;

class LiveListCallback extends JsonCallback<SingleResult<LiveListStruct>> {
    final AudioBroadcastActivity activity;

    LiveListCallback(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAfter() {
        // An empty list at this point means no data and no fallback, for example after an I/O
        // error on the first load; the error view is shown and playback does not start.
        if (!ObjectUtils.isNotEmpty(activity.itemList)) {
            activity.loadingView.showError();
            return;
        }
        activity.loadingView.hide();
        if (ObjectUtils.isNotEmpty(activity.itemList)) {
            // One item enables the list but disables next and previous, since there is nothing to
            // step to; two or more items enable all three.
            if (activity.itemList.size() == 1) {
                activity.setListEnabled(true);
                activity.setNextEnabled(false);
                activity.setPreviousEnabled(false);
            } else if (activity.itemList.size() > 1) {
                activity.setListEnabled(true);
                activity.setNextEnabled(true);
                activity.setPreviousEnabled(true);
            }
            // Replay depends on the item at index having bill content; only the upper bound of
            // index is checked here.
            if (activity.itemList.size() > activity.index &&
                    ObjectUtils.isNotEmpty(activity.itemList.get(activity.index).getBillcontent())) {
                activity.setReplayEnabled(true);
            } else {
                activity.setReplayEnabled(false);
            }
        }
        activity.broadcastView.setData(activity.itemList, activity.index);
        activity.startPlayback();
    }

    @Override
    public void onError(Call call, Exception e) {
        if (e instanceof IOException || e instanceof SocketException || e instanceof EOFException) {
            Logger.debug("catConListCallBack 取消请求");
        } else {
            // Non-I/O failures reduce the list to the current item so the screen can still play
            // it.
            activity.itemList.clear();
            activity.itemList.add(activity.currentItem);
        }
    }

    @Override
    public void onResponse(SingleResult<LiveListStruct> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 &&
                ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
            List<LiveStruct> liveLists = response.getData().getLists();
            // The reply timestamp is saved as the server time offset before the lists are scanned.
            ServerTimePrefs.saveTimeDiff(response.getTimestamp());
            // If no category matches catId, itemList keeps its previous contents.
            for (LiveStruct liveStruct : liveLists) {
                // Every matching category replaces the list, so if catId appears twice the last
                // match wins.
                if (activity.catId.equals(liveStruct.getCatid())) {
                    activity.itemList.clear();
                    activity.itemList.addAll(liveStruct.getData());
                    if (ObjectUtils.isNotEmpty(activity.itemList)) {
                        int size = activity.itemList.size();
                        // index moves to the entry whose id equals currentItem's id; if no entry
                        // matches, index keeps its previous value.
                        for (int j = 0; j < size; j++) {
                            if (activity.currentItem.getId().equals(activity.itemList.get(j).getId())) {
                                activity.index = j;
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            activity.itemList.clear();
            activity.itemList.add(activity.currentItem);
        }
    }
}
