/*
 * Handles the response to a next-page request and splices the returned entries into the manager's
 * shared item list. It also updates the CommentMoreBean row. Every path ends by notifying the
 * adapter, and onAfter clears the manager's loading flag so another request can be sent. A
 * failure, a non-zero code or an empty result only resets the more row to notice type 1. The last
 * page removes that row instead.
 */
package com.jalrirex.app.comment.list;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.model.CommentMoreBean;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.common.api.JsonCallback;
import core.util.base.ObjectUtils;

import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

class CommentAppendCallback extends JsonCallback<SingleResult<VideoCommentListStruct>> {


    final CommentListManager outer;

    CommentAppendCallback(CommentListManager manager) {
        super();
        outer = manager;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        outer.loading = false;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failed request leaves the items unchanged and only resets the first more row's notice
        // type.
        for (BaseBean item : outer.items) {
            if (item instanceof CommentMoreBean) {
                CommentMoreBean more = (CommentMoreBean) item;
                more.setMoreNoticeType(1);
                break;
            }
        }
        outer.adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(SingleResult<VideoCommentListStruct> result) {

        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData())) {
            if (ObjectUtils.isNotEmpty(result.getData().getLists())) {
                List<VideoCommentListStruct.ListsEntity> listsEntities = result.getData().getLists();
                VideoCommentListStruct.PagebarEntity pagebar = result.getData().getPagebar();
                // 转换
                for (BaseBean baseBean : listsEntities) {
                    // Each new entry is tagged with item layout type 1 before it is inserted.
                    baseBean.setItemLayoutType(1);
                }

                // On a later page, new entries go just before the first CommentMoreBean, so with
                // [type, e1, e2, more] they are inserted at 3 and the more row stays last. If
                // there is no more row, position stays 0 and they go to the top.
                if (outer.nextPage != 1) {
                    // 插入 moreBean 前
                    int position = 0;
                    for (int i = 0, size = outer.items.size(); i < size; i++) {
                        BaseBean item = outer.items.get(i);
                        if (item instanceof CommentMoreBean) {
                            position = i;
                            break;
                        }
                    }
                    outer.items.addAll(position, listsEntities);
                } else {
                    // 剔除 commentType 为 2 的评论,再插入新的评论
                    for (Iterator iterator = outer.items.iterator(); iterator.hasNext(); ) {
                        BaseBean next = (BaseBean) iterator.next();
                        if (next instanceof VideoCommentListStruct.ListsEntity) {
                            if (((VideoCommentListStruct.ListsEntity) next).getCommentType() == 2) {
                                iterator.remove();
                            }
                        }
                    }
                    outer.items.addAll(1, listsEntities);
                }

                // When nowpage is below pages, the next page is nowpage + 1. For example, page 2
                // of 5 sets nextPage to 3, and the more row goes back to notice type 1.
                if (ObjectUtils.isNotEmpty(pagebar) && pagebar.getNowpage() < pagebar.getPages()) {
                    // 记录下一页
                    outer.nextPage = pagebar.getNowpage() + 1;
                    // 重置显示状态
                    for (BaseBean item : outer.items) {
                        if (item instanceof CommentMoreBean) {
                            CommentMoreBean more = (CommentMoreBean) item;
                            more.setMoreNoticeType(1);
                            break;
                        }
                    }
                    outer.adapter.notifyDataSetChanged();
                } else {

                    // 没有更多，处理之
                    for (Iterator iterator = outer.items.iterator(); iterator.hasNext(); ) {
                        BaseBean next = (BaseBean) iterator.next();
                        if (next instanceof CommentMoreBean) {
                            iterator.remove();
                            break;
                        }
                    }
                    outer.adapter.notifyDataSetChanged();
                }
                return;
            }

        }
        // reset more
        for (BaseBean item : outer.items) {
            if (item instanceof CommentMoreBean) {
                CommentMoreBean more = (CommentMoreBean) item;
                more.setMoreNoticeType(1);
                break;
            }
        }
        outer.adapter.notifyDataSetChanged();
    }
}
