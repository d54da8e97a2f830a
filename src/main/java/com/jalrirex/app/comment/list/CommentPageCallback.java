/*
 * Handles the response to a later-page request by appending its entries to manager.items, so
 * earlier pages, headers and essence rows stay in place. It then refreshes the adapter, moves
 * manager.page forward when more pages remain and picks the footer state from the resulting list.
 * Failures and empty pages change only the footer message. onAfter clears manager.loading, which
 * lets the next page request start.
 */
package com.jalrirex.app.comment.list;

import android.os.Process;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.model.CommentTypeBean;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Appends a later page to manager.items; nothing is cleared and no headers are added.
 */
class CommentPageCallback extends JsonCallback<SingleResult<VideoCommentListStruct>> {

    final CommentListManager manager;

    CommentPageCallback(CommentListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        manager.loading = false;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Unlike the first-page callback, an error here does not hide the refresh indicator; it
        // only shows the failed footer state.
        if (manager.stateCallback != null) {
            manager.stateCallback.showResult(false);
        }

    }

    @Override
    public void onResponse(SingleResult<VideoCommentListStruct> response) {
        // Both a null response and a non-zero code go to the else branch and leave items
        // unchanged.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {

            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                List<VideoCommentListStruct.ListsEntity> tempList = response.getData().getLists();
                VideoCommentListStruct.PagebarEntity pageEntity = response.getData().getPagebar();
                // Logs the id of the thread on which the response arrives; items and the adapter
                // are changed on that same thread below.
                Logger.debug("onResponse Tid: " + Process.myTid());
                //加载下一页数据
                manager.items.addAll(tempList);
                manager.adapter.notifyDataSetChanged();
                // For example, nowpage 2 of 5 sets manager.page to 3 for the next call, while
                // nowpage 5 of 5 shows noMoreText because items already hold rows.
                if (ObjectUtils.isNotEmpty(pageEntity) && pageEntity.getNowpage() < pageEntity.getPages()) {
                    manager.page = pageEntity.getNowpage() + 1; //下一页的页数
                    if (manager.stateCallback != null) //分页中
                    {
                        manager.stateCallback.showResult(true);
                    }
                } else {
                    if (manager.stateCallback != null) {
                        // A missing pagebar matches neither condition, so no footer message is
                        // sent.
                        if (ObjectUtils.isNotEmpty(pageEntity) && pageEntity.getNowpage() >= pageEntity.getPages() && ObjectUtils.isNotEmpty(manager.items)) {
                            if (manager.items.size() == 1 && manager.items.get(0) instanceof CommentTypeBean) {
                                manager.stateCallback.showResultMessage(false, manager.emptyText);
                            } else {
                                manager.stateCallback.showResultMessage(false, manager.noMoreText);
                            }
                        } else if (ObjectUtils.isNotEmpty(pageEntity) && pageEntity.getNowpage() >= pageEntity.getPages() && !ObjectUtils.isNotEmpty(manager.items)) {
                            manager.stateCallback.showResultMessage(false, manager.emptyText);

                        }

                    }
                }
            } else {
                // With earlier rows present, an empty page shows noMoreText; emptyText is shown
                // only when items are empty or hold a lone header.
                if (manager.stateCallback != null) {
                    if (ObjectUtils.isNotEmpty(manager.items)) {
                        if (manager.items.size() == 1 && manager.items.get(0) instanceof CommentTypeBean) {
                            manager.stateCallback.showResultMessage(false, manager.emptyText);
                        } else {
                            manager.stateCallback.showResultMessage(false, manager.noMoreText);
                        }
                    } else if (manager.stateCallback != null)
                        manager.stateCallback.showResultMessage(false, manager.emptyText);

                }
            }

        } else {
            if (manager.stateCallback != null) {
                if (ObjectUtils.isNotEmpty(manager.items)) {
                    if (manager.items.size() == 1 && manager.items.get(0) instanceof CommentTypeBean) {
                        manager.stateCallback.showResultMessage(false, manager.emptyText);
                    } else {
                        manager.stateCallback.showResultMessage(false, manager.noMoreText);
                    }
                } else if (manager.stateCallback != null)
                    manager.stateCallback.showResultMessage(false, manager.emptyText);

            }

        }

    }

}
