/*
 * Receives one page of the shot detail article list and hands its rows to appendArticles along
 * with the append flag. After the first page it may scroll to the target article, and it passes
 * the page bar to onPageLoaded. A failed page 0 shows the loading error, and an empty page 0
 * becomes a single placeholder row.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.shot.model.ArticleEntity;
import com.jalrirex.shot.model.AticleBean;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能描述：文章列表加载回调
 */
class ArticleListCallback2 extends JsonCallback<SingleResult<ArticleEntity>> {

    /**
     * Index of the requested page. 0 is the first page and is the only one whose failure or
     * emptiness changes the loading view.
     */
    private final int page;
    private final boolean append;
    private final ShotDetailActivity activity;

    ArticleListCallback2(ShotDetailActivity activity, int page, boolean append) {
        this.activity = activity;
        this.page = page;
        this.append = append;
    }

    @Override
    public void onError(Call call, Exception e) {
        // refreshLayout.refreshComplete() is called first on both the error and response paths, before any
        // result handling.
        activity.refreshLayout.refreshComplete();
        if (page == 0)
            activity.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<ArticleEntity> response) {
        activity.refreshLayout.refreshComplete();
        // A null result or null data is treated like a network error.
        if (!ObjectUtils.isNotEmpty(response) || !ObjectUtils.isNotEmpty(response.getData())) {
            if (page == 0)
                activity.loadingView.showError();
            return;
        }
        if (ObjectUtils.isNotEmpty(response.getData().getList())) {
            activity.loadingView.hide();
            List<AticleBean> data = response.getData().getList();
            activity.appendArticles(data, append);

            // 首页数据加载后，若尚未定位则定位到目标条目
            if (page == 0 && !activity.scrolledToTarget) {
                activity.scrollToArticle();
            }

            // The page bar stays null when the response has none, and onPageLoaded receives that
            // null.
            Pagebar pagebar = null;
            if (ObjectUtils.isNotEmpty(response.getData().getPagebar())) {
                pagebar = response.getData().getPagebar();
            }
            activity.onPageLoaded(page, pagebar, append);
        } else if (page == 0) {
            activity.loadingView.hide();
            // Page 0 with no items clears the list and adds one placeholder bean with hasData
            // false. It then finishes load-more with false.
            List<AticleBean> list = new ArrayList<>();
            AticleBean bean = new AticleBean();
            list.add(bean);
            bean.setUsername("赶紧去拍摄吧！");
            bean.setChannel_name("该分类暂无数据");
            bean.setAvatar("");
            bean.setHasData(false);
            activity.articleList.clear();
            activity.appendArticles(list, append);
            activity.refreshLayout.loadMoreComplete(false);
        }
    }
}
