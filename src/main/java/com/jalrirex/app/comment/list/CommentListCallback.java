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
 * Handles the first-page response: rebuilds view.items from scratch with an optional essence
 * section followed by the latest section.
 */
class CommentListCallback extends JsonCallback<SingleResult<VideoCommentListStruct>> {

    final CommentListManager view;

    CommentListCallback(CommentListManager manager) {
        this.view = manager;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Resetting the flag here lets MoreItemClickListener accept taps again.
        view.loading = false;
    }

    @Override
    public void onError(Call call, Exception e) {

        // On failure the existing items stay; only the loading and error states change.
        if (view.stateCallback != null) {
            view.stateCallback.hideRefresh();
            view.stateCallback.showResult(false);
        }
    }

    @Override
    public void onResponse(SingleResult<VideoCommentListStruct> response) {

        if (response != null && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {

            if (view.stateCallback != null) {
                view.stateCallback.hideRefresh();
            }

            // Stays 0 when the pagebar is missing, and 0 is still reported to statusListener.
            int totalComment = 0;

            if (ObjectUtils.isNotEmpty(response.getData().getPagebar())) {
                totalComment = response.getData().getPagebar().getCount();
            }

            if (view.statusListener != null) {
                view.statusListener.onStatusChanged(totalComment);
            }

            boolean hasEssentialData = false;
            //精选评论数据
            if (ObjectUtils.isNotEmpty(response.getData().getEssence()) &&
                    ObjectUtils.isNotEmpty(response.getData().getEssence().getLists())) {
                hasEssentialData = true;
                view.hasLoaded = true;
                // The essence branch clears items itself; otherwise one of the branches below
                // does, so each successful response starts from an empty list.
                view.items.clear();

                CommentTypeBean hotCommentType = new CommentTypeBean();
                hotCommentType.setmCommentType(view.hotLabel);
                // style 1 gives type style 1; every other value gives 2.
                if (1 == view.style) {
                    hotCommentType.setmTypeStyle(1);
                } else {
                    hotCommentType.setmTypeStyle(2);
                }
                view.items.add(hotCommentType);

                for (VideoCommentListStruct.ListsEntity each : response.getData().getEssence().getLists()) {
                    each.setCommentType(2);
                    view.items.add(each);
                }

                // A CommentMoreBean row is appended only when the essence data reports more;
                // MoreItemClickListener loads the next page when it is tapped.
                if (response.getData().getEssence().isMore()) {
                    CommentMoreBean more = new CommentMoreBean();
                    view.items.add(more);
                }

                // Runs right after the clear, so only the essence header, entries and more row get
                // layout type 1.
                for (BaseBean baseBean : view.items) {
                    //标记列表项布局类型
                    baseBean.setItemLayoutType(1);
                }
            } else {
                view.hasLoaded = false;
            }
            //普通列表项数据
            if (ObjectUtils.isNotEmpty(response.getData().getLists())) {

                List<VideoCommentListStruct.ListsEntity> tempArrayList = response.getData().getLists();

                if (!hasEssentialData) {
                    //没有精选评论时，前面的所有评论数据清除
                    view.items.clear();
                }

                CommentTypeBean latestCommentType = new CommentTypeBean();
                latestCommentType.setmCommentType(view.latestLabel);
                if (1 == view.style) {
                    latestCommentType.setmTypeStyle(1);
                } else {
                    latestCommentType.setmTypeStyle(2);
                }
                // With hideTypeBar set and no essence section, the latest header is skipped.
                if(ObjectUtils.isNotEmpty(view.items) || !view.hideTypeBar) {
                    //hideTypeBar为true且列表为空时，不显示"最新评论"标题

                    view.items.add(latestCommentType);

                }

                view.items.addAll(tempArrayList);

                VideoCommentListStruct.PagebarEntity pageEntity = response.getData().getPagebar();
                // The next page is nowpage + 1 only while nowpage < pages; nowpage 1 of 3 sets
                // page 2, nowpage 3 of 3 leaves page unchanged.
                if (ObjectUtils.isNotEmpty(pageEntity) && pageEntity.getNowpage() < pageEntity.getPages()) {
                    view.page = pageEntity.getNowpage() + 1; //下一页的页数
                    if (view.stateCallback != null) {
                        view.stateCallback.showResult(true);
                    }
                } else {
                    if (view.stateCallback != null) {
                        // With no pagebar neither branch matches, so setHasMore is not called.
                        if (ObjectUtils.isNotEmpty(pageEntity) && pageEntity.getNowpage() >= pageEntity.getPages() && ObjectUtils.isNotEmpty(view.items)) {
                            // A list holding just one header counts as empty and gets emptyText.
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
                //没有普通评论数据，清空之前的列表数据
                if (!hasEssentialData) {
                    view.items.clear();
                }
                CommentTypeBean latestCommentType = new CommentTypeBean();
                latestCommentType.setmCommentType(view.latestLabel);
                if (1 == view.style) {
                    latestCommentType.setmTypeStyle(1);
                } else {
                    latestCommentType.setmTypeStyle(2);
                }
                if(!view.hideTypeBar) {
                    //hideTypeBar为true时，不显示"最新评论"标题

                    view.items.add(latestCommentType);
                }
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

            view.adapter.notifyDataSetChanged();
            if(!view.hideTypeBar){
                // The sofa hint replaces the message set above when nothing but a header is shown,
                // or nothing at all when hideTypeBar is set.
                if (ObjectUtils.isNotEmpty(view.items) && view.items.size() == 1) {
                    //沙发时间大于0时，显示对应的提示文字
                    if (ObjectUtils.isNotEmpty(response.getData().getHasShaPinTime())) {
                        if (response.getData().getHasShaPinTime().getShafa_time() > 0) {
                            if (ObjectUtils.isNotEmpty(response.getData().getHasShaPinTime().getShow()) && view.stateCallback != null) {
                                // Needs shafa_time above 0 and a non-empty show text; the message
                                // is drawn in colour #E64A46.
                                view.stateCallback.showResultDetail(false, response.getData().getHasShaPinTime().getShow(), "#E64A46");
                            }
                        }
                    }
                }
            }else{
                if (view.items != null && view.items.size() == 0) {
                    //沙发时间大于0时，显示对应的提示文字
                    if (ObjectUtils.isNotEmpty(response.getData().getHasShaPinTime())) {
                        if (response.getData().getHasShaPinTime().getShafa_time() > 0) {
                            if (ObjectUtils.isNotEmpty(response.getData().getHasShaPinTime().getShow()) && view.stateCallback != null) {
                                view.stateCallback.showResultDetail(false, response.getData().getHasShaPinTime().getShow(), "#E64A46");
                            }
                        }
                    }
                }
            }

        } else {
            // A non-zero code or missing data keeps the current items; only the end-of-list
            // message is chosen from them.
            if (view.stateCallback != null) {
                view.stateCallback.hideRefresh();
            }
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
