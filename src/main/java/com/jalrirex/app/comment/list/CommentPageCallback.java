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
 * Appends a later page to view.items; nothing is cleared and no headers are added.
 */
class CommentPageCallback extends JsonCallback<SingleResult<VideoCommentListStruct>> {

    final CommentListManager view;

    CommentPageCallback(CommentListManager manager) {
        this.view = manager;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Clearing loading here lets MoreItemClickListener request the following page.
        view.loading = false;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Items already shown stay; only the error state is shown.
        if (view.stateCallback != null) {
            view.stateCallback.showResult(false);
        }

    }

    @Override
    public void onResponse(SingleResult<VideoCommentListStruct> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {

            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                // Entries are appended as received, with no commentType or layout type set, unlike
                // the essence entries of the first page.
                List<VideoCommentListStruct.ListsEntity> tempList = response.getData().getLists();
                VideoCommentListStruct.PagebarEntity pageEntity = response.getData().getPagebar();
                Logger.debug("onResponse Tid: " + Process.myTid());
                //加载下一页数据
                view.items.addAll(tempList);
                view.adapter.notifyDataSetChanged();
                // Same rule as the first page: page becomes nowpage + 1 while nowpage < pages,
                // e.g. nowpage 2 of 4 sets page 3.
                if (ObjectUtils.isNotEmpty(pageEntity) && pageEntity.getNowpage() < pageEntity.getPages()) {
                    view.page = pageEntity.getNowpage() + 1; //下一页的页数
                    if (view.stateCallback != null) //分页中
                    {
                        view.stateCallback.showResult(true);
                    }
                } else {
                    if (view.stateCallback != null) {
                        // With no pagebar, setHasMore is not called.
                        if (ObjectUtils.isNotEmpty(pageEntity) && pageEntity.getNowpage() >= pageEntity.getPages() && ObjectUtils.isNotEmpty(view.items)) {
                            if (view.items.size() == 1 && view.items.get(0) instanceof CommentTypeBean) {
                                view.stateCallback.showResultMessage(false, view.emptyText);
                            } else {
                                view.stateCallback.showResultMessage(false, view.noMoreText);
                            }
                        } else if (ObjectUtils.isNotEmpty(pageEntity) && pageEntity.getNowpage() >= pageEntity.getPages() && !ObjectUtils.isNotEmpty(view.items)) {
                            view.stateCallback.showResultMessage(false, view.emptyText);

                        }

                    }
                }
            } else {
                // An empty page ends paging without changing page; the message depends on whether
                // only a header is shown.
                if (view.stateCallback != null) {
                    if (ObjectUtils.isNotEmpty(view.items)) {
                        if (view.items.size() == 1 && view.items.get(0) instanceof CommentTypeBean) {
                            view.stateCallback.showResultMessage(false, view.emptyText);
                        } else {
                            view.stateCallback.showResultMessage(false, view.noMoreText);
                        }
                    } else if (view.stateCallback != null)
                        view.stateCallback.showResultMessage(false, view.emptyText);

                }
            }

        } else {
            // A non-zero code is treated the same way as an empty page.
            if (view.stateCallback != null) {
                if (ObjectUtils.isNotEmpty(view.items)) {
                    if (view.items.size() == 1 && view.items.get(0) instanceof CommentTypeBean) {
                        view.stateCallback.showResultMessage(false, view.emptyText);
                    } else {
                        view.stateCallback.showResultMessage(false, view.noMoreText);
                    }
                } else if (view.stateCallback != null)
                    view.stateCallback.showResultMessage(false, view.emptyText);

            }

        }

    }

}
