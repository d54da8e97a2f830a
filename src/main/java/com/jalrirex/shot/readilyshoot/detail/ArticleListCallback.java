/*
 * Handles one page of the channel article list that ShotDetailActivity.loadPage requests, reading
 * and writing the activity's package-visible fields directly. Every outcome first ends the
 * pull-to-refresh spinner. A non-empty page is merged into the activity's list, at the top or
 * bottom depending on the prepend flag. On page 0 it also triggers the one-time jump to the target
 * article, and it passes the paging info on to onPageLoaded. Failures and empty results change the
 * screen only when page is 0, since later pages already have content showing.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.shot.model.ArticleConEntity;
import com.jalrirex.shot.model.AticleBean;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class ArticleListCallback extends JsonCallback<SingleResult<ArticleConEntity>> {
    final ShotDetailActivity activity;
    final int page;
    final boolean prepend;

    ArticleListCallback(ShotDetailActivity act, int p, boolean top) {
        activity = act;
        page = p;
        prepend = top;
    }

    @Override
    public void onError(Call call, Exception exception) {
        activity.refreshLayout.refreshComplete();
        // Only the first page owns the full-screen loading view; an error on a later page leaves
        // the items already shown in place.
        if (page == 0) {
            activity.loadingView.showError();
        }
    }

    @Override
    public void onResponse(SingleResult<ArticleConEntity> wrapperInfo) {
        activity.refreshLayout.refreshComplete();
        if (ObjectUtils.isNotEmpty(wrapperInfo) && ObjectUtils.isNotEmpty(wrapperInfo.getData())) {
            if (ObjectUtils.isNotEmpty(wrapperInfo.getData().getList())) {
                activity.loadingView.hide();
                List<AticleBean> loadedArticles = wrapperInfo.getData().getList();
                activity.appendArticles(loadedArticles, prepend);
                // Checking scrolledToTarget keeps the jump to the requested article from repeating
                // when page 0 arrives again, for example after initData reloads.
                if (page == 0 && !activity.scrolledToTarget) {
                    activity.scrollToArticle();
                }
                // A missing pagebar becomes null. onPageLoaded treats null as having no paging
                // info and returns after adjusting topPage.
                Pagebar pageInfo = ObjectUtils.isNotEmpty(wrapperInfo.getData().getPagebar()) ? wrapperInfo.getData().getPagebar() : null;
                activity.onPageLoaded(page, pageInfo, prepend);
            } else {
                activity.loadingView.hide();
                if (page == 0) {
                    // An empty first page is replaced by a single placeholder item marked hasData
                    // false, with the message texts put in the username and channel fields, so the
                    // list shows an empty state instead of a blank screen. loadMoreComplete(false)
                    // then stops further bottom loads.
                    List<AticleBean> emptyPlaceholder = new ArrayList<>();
                    AticleBean empty = new AticleBean();
                    emptyPlaceholder.add(empty);
                    empty.setUsername("赶紧去拍摄吧！");
                    empty.setChannel_name("该分类暂无数据");
                    empty.setAvatar("");
                    empty.setHasData(false);
                    activity.articleList.clear();
                    activity.appendArticles(emptyPlaceholder, prepend);
                    activity.refreshLayout.loadMoreComplete(false);
                }
            }
        } else {
            if (page == 0) {
                activity.loadingView.showError();
            }
        }
    }
}
