/*
 * Handles the response to a first-page comment request by rebuilding manager.items and telling
 * manager.stateCallback which footer state to show. On success it reports the pagebar total,
 * builds an optional essence section and then a latest section, and advances manager.page when
 * more pages remain. It also shows a sofa hint when the list holds no comment rows. On failure the
 * existing items stay and only the footer changes, and onAfter clears manager.loading so a new
 * request can start.
 */
package com.jalrirex.app.comment.list;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.model.CommentMoreBean;
import com.jalrirex.app.comment.model.CommentTypeBean;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Handles the first-page response: rebuilds manager.items from scratch with an optional essence
 * section followed by the latest section.
 */
class CommentListCallback extends JsonCallback<SingleResult<VideoCommentListStruct>> {

    final CommentListManager manager;

    CommentListCallback(CommentListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAfter() {
        // Clears the loading flag after success or error alike, which MoreItemClickListener checks
        // before it starts another page.
        super.onAfter();
        manager.loading = false;
    }

    @Override
    public void onError(Call call, Exception e) {

        // Network errors stop the refresh indicator and show the failed footer state; items and
        // page are not changed.
        if (manager.stateCallback != null) {
            manager.stateCallback.hideRefresh();
            manager.stateCallback.showResult(false);
        }
    }

    @Override
    public void onResponse(SingleResult<VideoCommentListStruct> response) {

        // A null response, a non-zero code or missing data falls through to the else branch at the
        // end, which keeps the current items.
        if (response != null && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {

            if (manager.stateCallback != null) {
                manager.stateCallback.hideRefresh();
            }

            int totalComment = 0;

            if (ObjectUtils.isNotEmpty(response.getData().getPagebar())) {
                totalComment = response.getData().getPagebar().getCount();
            }

            if (manager.statusListener != null) {
                manager.statusListener.onStatusChanged(totalComment);
            }

            boolean hasEssentialData = false;
            //精选评论数据
            if (ObjectUtils.isNotEmpty(response.getData().getEssence()) &&
                    ObjectUtils.isNotEmpty(response.getData().getEssence().getLists())) {
                hasEssentialData = true;
                // Every success path clears items exactly once, either here or in one of the later
                // branches, so old rows do not mix with a new first page.
                manager.hasLoaded = true;
                manager.items.clear();

                CommentTypeBean hotCommentType = new CommentTypeBean();
                hotCommentType.setmCommentType(manager.hotLabel);
                // A manager.style of 1 selects header style 1, and any other value selects style
                // 2; the latest headers below follow the same rule.
                if (1 == manager.style) {
                    hotCommentType.setmTypeStyle(1);
                } else {
                    hotCommentType.setmTypeStyle(2);
                }
                manager.items.add(hotCommentType);

                for (VideoCommentListStruct.ListsEntity each : response.getData().getEssence().getLists()) {
                    each.setCommentType(2);
                    manager.items.add(each);
                }

                // A CommentMoreBean row is added only when the server says more essence exists;
                // MoreItemClickListener turns a tap on it into loadNextPage.
                if (response.getData().getEssence().isMore()) {
                    CommentMoreBean more = new CommentMoreBean();
                    manager.items.add(more);
                }

                // This runs before the latest section is appended, so layout type 1 is set only on
                // the essence header, essence entries and the more row.
                for (BaseBean baseBean : manager.items) {
                    //标记列表项布局类型
                    baseBean.setItemLayoutType(1);
                }
            } else {
                manager.hasLoaded = false;
            }
            //普通列表项数据
            if (ObjectUtils.isNotEmpty(response.getData().getLists())) {

                List<VideoCommentListStruct.ListsEntity> tempArrayList = response.getData().getLists();

                // hasEssentialData is true only if the essence block already cleared the list and
                // added its rows, so clearing again here would drop them.
                if (!hasEssentialData) {
                    //没有精选评论时，前面的所有评论数据清除
                    manager.items.clear();
                }

                CommentTypeBean latestCommentType = new CommentTypeBean();
                latestCommentType.setmCommentType(manager.latestLabel);
                if (1 == manager.style) {
                    latestCommentType.setmTypeStyle(1);
                } else {
                    latestCommentType.setmTypeStyle(2);
                }
                // The latest header is skipped only when hideTypeBar is set and no essence rows
                // come before it; when essence rows exist, it is always added so both sections are
                // labelled.
                if(ObjectUtils.isNotEmpty(manager.items) || !manager.hideTypeBar) {
                    //hideTypeBar为true且列表为空时，不显示"最新评论"标题

                    manager.items.add(latestCommentType);

                }

                manager.items.addAll(tempArrayList);

                VideoCommentListStruct.PagebarEntity pageEntity = response.getData().getPagebar();
                // For example, nowpage 1 of 3 pages sets manager.page to 2 and shows the
                // loading-more footer, while nowpage 3 of 3 goes to the else branch.
                if (ObjectUtils.isNotEmpty(pageEntity) && pageEntity.getNowpage() < pageEntity.getPages()) {
                    manager.page = pageEntity.getNowpage() + 1; //下一页的页数
                    if (manager.stateCallback != null) {
                        manager.stateCallback.showResult(true);
                    }
                } else {
                    if (manager.stateCallback != null) {
                        // When the pagebar is missing, neither condition holds and no footer
                        // message is sent. An items list holding only a header gets emptyText, and
                        // a longer one gets noMoreText.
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
                //没有普通评论数据，清空之前的列表数据
                if (!hasEssentialData) {
                    manager.items.clear();
                }
                CommentTypeBean latestCommentType = new CommentTypeBean();
                latestCommentType.setmCommentType(manager.latestLabel);
                if (1 == manager.style) {
                    latestCommentType.setmTypeStyle(1);
                } else {
                    latestCommentType.setmTypeStyle(2);
                }
                // Unlike the non-empty branch, essence rows do not force the header here;
                // hideTypeBar alone decides.
                if(!manager.hideTypeBar) {
                    //hideTypeBar为true时，不显示"最新评论"标题

                    manager.items.add(latestCommentType);
                }
                if (manager.stateCallback != null) {
                    // For example, no essence and hideTypeBar false leave items holding just the
                    // latest header, which counts as empty and shows emptyText.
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

            manager.adapter.notifyDataSetChanged();
            // The sofa hint applies only when the list has no comment rows: size 1 means just the
            // latest header when the type bar is shown, and size 0 when it is hidden. It also
            // needs a positive shafa_time and non-empty show text, and it is drawn in red.
            if(!manager.hideTypeBar){
                if (ObjectUtils.isNotEmpty(manager.items) && manager.items.size() == 1) {
                    //沙发时间大于0时，显示对应的提示文字
                    if (ObjectUtils.isNotEmpty(response.getData().getHasShaPinTime())) {
                        if (response.getData().getHasShaPinTime().getShafa_time() > 0) {
                            if (ObjectUtils.isNotEmpty(response.getData().getHasShaPinTime().getShow()) && manager.stateCallback != null) {
                                manager.stateCallback.showResultDetail(false, response.getData().getHasShaPinTime().getShow(), "#E64A46");
                            }
                        }
                    }
                }
            }else{
                if (manager.items != null && manager.items.size() == 0) {
                    //沙发时间大于0时，显示对应的提示文字
                    if (ObjectUtils.isNotEmpty(response.getData().getHasShaPinTime())) {
                        if (response.getData().getHasShaPinTime().getShafa_time() > 0) {
                            if (ObjectUtils.isNotEmpty(response.getData().getHasShaPinTime().getShow()) && manager.stateCallback != null) {
                                manager.stateCallback.showResultDetail(false, response.getData().getHasShaPinTime().getShow(), "#E64A46");
                            }
                        }
                    }
                }
            }

        } else {
            // Failure keeps the previous items, so the footer message is chosen from what is
            // already displayed, and the adapter is not notified.
            if (manager.stateCallback != null) {
                manager.stateCallback.hideRefresh();
            }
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
