/*
 * Handles the result of an article-list request for a ReadilyShotView, driving its refresh layout,
 * loading view, shared data list and page counter. The view's page field picks the branch: page 1
 * is a fresh load that clears the list and refills the header channels, while later pages append
 * only the newest-articles list. After appending, page is advanced from the server's page bar, and
 * load-more is switched off once the last page is reached. The adapter then loads extra per-entity
 * data, and the header-footer adapter is redrawn.
 */
package com.jalrirex.shot.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.videorecode.model.BaseEntity;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ArticleEntity;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.model.GroupBean;

import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

class ArticleListCallback2 extends JsonCallback<SingleResult<ArticleEntity>> {
    final ReadilyShotView outerView;

    ArticleListCallback2(ReadilyShotView view) {
        outerView = view;
    }

    @Override
    public void onAfter() {
        // Stops the pull-to-refresh indicator once the request has finished.
        outerView.refreshLayout.refreshComplete();
    }

    @Override
    public void onError(Call call, Exception e) {
        outerView.openUrl("获取数据失败");
        // A failure on the first page shows the error state in the loading view; a failure while
        // loading more only marks load-more as failed, so the items already shown are kept.
        if (outerView.page == 1) {
            outerView.loadingView.showError();
            outerView.refreshLayout.refreshComplete();
        } else {
            outerView.refreshLayout.setLoadMoreFail();
        }
    }

    @Override
    public void onResponse(SingleResult<ArticleEntity> response) {
        outerView.loadingView.hide();
        if (outerView.page == 1) {
            outerView.refreshLayout.refreshComplete();
        } else {
            outerView.refreshLayout.setLoadMoreEnable(true);
        }
        // Loading and refresh UI is reset before this check, so a null response still leaves the
        // spinners stopped.
        if (response == null) {
            return;
        }
        // Code 0 counts as success; any other code passes the server message to openUrl instead.
        if (response.getCode() == 0) {
            if (outerView.page == 1) {
                // Clearing only on page 1 lets later pages append to the earlier results.
                outerView.dataList.clear();
            }
            ArticleEntity aticleGenerator = response.getData();
            if (aticleGenerator != null) {
                if (outerView.page == 1) {
                    outerView.headerView.setChannelData(aticleGenerator.getChannels());
                    if (ObjectUtils.isNotEmpty(response.getData().getList())) {
                        BaseEntity groupBean = new GroupBean();
                        groupBean.text = "今日热门";
                        groupBean.iconId = R.drawable.ssp_icon_jrrm_normal;
                        List<AticleBean> aticleBeans = response.getData().getList();
                        outerView.dataList.addAll(aticleBeans);
                    }
                    if (ObjectUtils.isNotEmpty(response.getData().getNewArticles())) {
                        BaseEntity groupBean = new GroupBean();
                        groupBean.text = "最新发布";
                        groupBean.iconId = R.drawable.ssp_icon_zxfb_normal;
                        List<AticleBean> aticleBeans = response.getData().getNewArticles();
                        outerView.dataList.addAll(aticleBeans);
                    }
                } else if (ObjectUtils.isNotEmpty(response.getData().getNewArticles())) {
                    List<AticleBean> aticleBeans = response.getData().getNewArticles();
                    if (ObjectUtils.isNotEmpty(aticleBeans)) {
                        outerView.dataList.addAll(aticleBeans);
                    }
                }
                // Example: with 3 pages in the page bar and page 3 just loaded, load-more is
                // switched off; with page 1 loaded and nowpage 1, page becomes 2 for the next
                // request.
                if (outerView.page >= aticleGenerator.getPagebar().getPages()) {
                    outerView.refreshLayout.setLoadMoreEnable(false);
                } else {
                    outerView.page = aticleGenerator.getPagebar().getNowpage() + 1;
                    outerView.refreshLayout.setLoadMoreEnable(true);
                }
                outerView.article_adapter.loadEntityArticleStatus(aticleGenerator);
                outerView.article_adapter.loadEntityAuthors(aticleGenerator);
                outerView.article_adapter.loadEntityCommentIds(aticleGenerator);
            }
            outerView.headerFooterAdapter.notifyDataSetChanged();
        }
        else {
            String errorMsg = response.getMessage();
            outerView.openUrl(errorMsg);
        }
    }
}
