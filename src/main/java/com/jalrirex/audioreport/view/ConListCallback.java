/*
 * Handles each response to a content list page request for AudioReportView. On success it appends
 * the new items and refreshes the playlist popup during a load-more. It can also scroll to the
 * first new item. The page bar then decides whether more pages and automatic continued play stay
 * enabled. The loadingMore flag tells a load-more apart from other loads, and both onError and
 * onResponse set it back to false when done. The pull layout and the optional playlist popup are
 * kept in step on every path.
 */
package com.jalrirex.audioreport.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;

import java.util.List;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 类说明：网络成功的回调监听
 */
class ConListCallback extends JsonCallback<SingleResult<ConListData>> {

    final AudioReportView audioReportView;

    ConListCallback(AudioReportView audioReportView) {
        this.audioReportView = audioReportView;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Failure marks load-more as failed in both the pull layout and, when it exists, the
        // playlist popup, leaving loaded items untouched.
        audioReportView.loadingMore = false;
        audioReportView.ptrLayout.setLoadMoreFail();
        if(ObjectUtils.isNotEmpty(audioReportView.playlistPopup)){
            audioReportView.playlistPopup.loadMoreFailed();
        }
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        //刷新、首次加载、下拉加载
        audioReportView.ptrLayout.loadMoreComplete(true);//刷新完成
        if(ObjectUtils.isNotEmpty(audioReportView.playlistPopup)){
            audioReportView.playlistPopup.setLoadMoreEnabled(true);
        }
        if (ObjectUtils.isNotEmpty(response) && 0 == response.getCode()) {
            if (ObjectUtils.isNotEmpty(response.getData())
                    && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                List<ContentStruct> mGotDataList = response.getData().getLists();
                audioReportView.appendItems(mGotDataList, -1, false);

                //刷新列表弹框数据
                if(audioReportView.loadingMore && ObjectUtils.isNotEmpty(audioReportView.playlistPopup)){
                    audioReportView.playlistPopup.showData(audioReportView.items, audioReportView.currentIndex);
                }

                //列表自动滚动提示
                if(audioReportView.loadingMore || audioReportView.lastPage == 0){//下拉加载不用滚动

                }else{
                    audioReportView.recyclerView.smoothScrollToPosition(audioReportView.items.size()-response.getData().getLists().size());
                }
            }

            //判断是否有下一页、自动续播附加逻辑代码
            try {
                // nowpage at or past pages marks the last page, e.g. page 3 of 3, so load-more and
                // automatic continued play are both turned off.
                if (response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()) {//最后一页
                    audioReportView.ptrLayout.loadMoreComplete(false);//是否还有更多
                    if(ObjectUtils.isNotEmpty(audioReportView.playlistPopup)){
                        audioReportView.playlistPopup.setLoadMoreEnabled(false);
                    }
                    audioReportView.autoNext = false;
                } else {
                    // lastPage becomes 1 once a page with more to come arrives, so the next
                    // response with items will trigger the auto-scroll above.
                    audioReportView.lastPage = 1;
                    audioReportView.autoNext = true;
                    audioReportView.ptrLayout.loadMoreComplete(true);//是否还有更多
                    if(ObjectUtils.isNotEmpty(audioReportView.playlistPopup)){
                        audioReportView.playlistPopup.setLoadMoreEnabled(true);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                audioReportView.ptrLayout.loadMoreComplete(false);//是否还有更多
                if(ObjectUtils.isNotEmpty(audioReportView.playlistPopup)){
                    audioReportView.playlistPopup.setLoadMoreEnabled(false);
                }
            }


        }else{
            // A null response or a non-zero code also turns load-more off.
            audioReportView.ptrLayout.loadMoreComplete(false);//是否还有更多
            if(ObjectUtils.isNotEmpty(audioReportView.playlistPopup)){
                audioReportView.playlistPopup.setLoadMoreEnabled(false);
            }
        }

        // Cleared last so the loadingMore checks above still see the value from the current
        // request.
        audioReportView.loadingMore = false;
    }



}
