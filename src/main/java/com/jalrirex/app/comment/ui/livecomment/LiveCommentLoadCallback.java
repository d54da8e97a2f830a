/*
 * Handles one page of the live-room comment request for a LiveCommentListView and writes straight
 * into its comment list, adapter, refresh layout and paging cursor. onResponse stops the load-more
 * spinner, replaces or extends the list, and records lastCommentId as the cursor. onAfter sets the
 * load-more state from whether the list is empty, and on the first load only it reports the list's
 * measured height.
 */
package com.jalrirex.app.comment.ui.livecomment;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.common.api.JsonCallback;
import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 直播间评论列表请求回调
 */
class LiveCommentLoadCallback extends JsonCallback<SingleResult<VideoCommentListStruct>> {

    final LiveCommentListView listView;

    LiveCommentLoadCallback(LiveCommentListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // 根据是否已有评论切换加载状态
        if (ObjectUtils.isNotEmpty(this.listView.comments)) {
            this.listView.refreshLayout.setEnableLoadMore(false);
        } else {
            this.listView.refreshLayout.setEnableLoadMore(true);
            this.listView.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // 第一页数据加载完成后配置列表初始情况
        if (ObjectUtils.isNotEmpty(this.listView.commentLoadEndListener) && this.listView.firstTime) {
            this.listView.firstTime = false;
            this.listView.commentLoadEndListener.onLoadEnd(listView.measureHeight(listView.recyclerView));
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // Only the spinner is stopped; the list and lastCommentId stay as they were.
        listView.refreshLayout.finishLoadMore();
    }

    @Override
    public void onResponse(SingleResult<VideoCommentListStruct> result) {
        listView.refreshLayout.finishLoadMore();
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData()) &&
                ObjectUtils.isNotEmpty(result.getData().getLists())) {
            // 如果lastCommentId有值说明是加载更多，否则是刷新重置
            // 加载更多时不要清空
            if (!ObjectUtils.isNotEmpty(listView.lastCommentId)) {
                listView.comments.clear();
            }
            List<VideoCommentListStruct.ListsEntity> comments = result.getData().getLists();
            int commentCount = comments.size();
            for (int i = 0; i < commentCount; i++) {
                // 仅添加status和type都为1的评论
                VideoCommentListStruct.ListsEntity commentEntity = comments.get(i);
                if ("1".equals(commentEntity.getStatus()) && "1".equals(commentEntity.getType())) {
                    this.listView.comments.add(comments.get(i));
                }
            }
            listView.adapter.notifyDataSetChanged();
            // 刷新重置时
            if (!ObjectUtils.isNotEmpty(listView.lastCommentId)) {
                // Scrolling back to the top happens only on a fresh load. ScrollTopRunnable is
                // posted to run 500 ms later on the RecyclerView, after notifyDataSetChanged has
                // been issued.
                listView.recyclerView.postDelayed(new ScrollTopRunnable(this), 500);
            }
            // 记录本页最后一条评论的id
            VideoCommentListStruct.ListsEntity lastComment = comments.get(comments.size() - 1);
            listView.lastCommentId = lastComment.getId();
        }
    }
}
