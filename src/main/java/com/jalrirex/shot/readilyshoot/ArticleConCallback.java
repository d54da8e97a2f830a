/*
 * Handles the reply to a paged article list request for ReadilyshootConListAct and writes the
 * results straight into the activity's fields. The constructor copies the activity's sort order
 * and page when the request is made. onResponse drops the reply if the sort order has changed
 * since then. Otherwise it re-enables the controls, replaces or extends the adapter data with
 * pinned items kept at the top, and advances the page from the pagebar. onError re-enables the
 * controls and marks load-more as failed.
 */
package com.jalrirex.shot.readilyshoot;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.ArticleConEntity;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import java.util.ArrayList;
import java.util.List;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 投稿列表回调
 */
class ArticleConCallback extends JsonCallback<SingleResult<ArticleConEntity>> {
    private final ReadilyshootConListAct activity;
    /**
     * Copied at construction so that a reply can be matched to the sort order it was requested
     * under.
     */
    private String requestKey;
    /**
     * The page this request asked for; page 1 means the list is replaced instead of appended.
     */
    private int page;

    ArticleConCallback(ReadilyshootConListAct activity) {
        this.activity = activity;
        this.requestKey = activity.sortOrder;
        this.page = activity.page;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        activity.refreshLayout.refreshComplete();
        // 隐藏加载提示框
        activity.dismissLoading();
    }

    @Override
    public void onError(Call call, Exception e) {
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.refreshComplete();
        }
        // Load-more is re-enabled but flagged as failed so the user can retry, and the shoot
        // button is re-enabled just as on success.
        activity.refreshLayout.setLoadMoreEnable(true);
        activity.refreshLayout.setLoadMoreFail();
        activity.takeShotImg.setEnabled(true);
        ToastUtil.show(activity.context, "获取数据失败");
        if (activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.showError();
        }
    }

    @Override
    public void onResponse(SingleResult<ArticleConEntity> response) {
        // 请求条件已变化则丢弃结果
        if (!activity.sortOrder.equals(requestKey)) {
            return;
        }

        // 重置下拉刷新
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.refreshComplete();
        }
        activity.takeShotImg.setEnabled(true);
        activity.refreshLayout.setLoadMoreEnable(true);

        // A null response stops here after the controls are re-enabled, so the list stays as it
        // was.
        if (null == response) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            // 隐藏加载框
            if (activity.loadingView.getVisibility() == View.VISIBLE) {
                activity.loadingView.hide();
            }
            ArticleConEntity data = response.getData();
            // 如果请求的第一页 则清理集合内元素
            if (page == 1) {
                activity.adapterData.clear();
                activity.listItems.clear();

                // Once a channel has been applied, reloading is set to true here, so later
                // first-page responses skip the header setup.
                if (data != null && !activity.reloading) {
                    if (ObjectUtils.isNotEmpty(data.getChannel()) && page == 1) {
                        activity.reloading = true;
                        ReadilyShootTypeBean typeBean = data.getChannel();
                        activity.typeBean = typeBean;
                        activity.setControlImageEnabled(ObjectUtils.isNotEmpty(typeBean.getUrl()));
                        activity.headerView.setData(typeBean);
                        // A status of "0" marks the activity as ended.
                        activity.activityEnded = ("0".equals(typeBean.getStatus()));
                    }
                }
            }

            if (data != null) {
                List<AticleBean> lists = data.getList();
                if (ObjectUtils.isNotEmpty(lists)) {
                    // 置顶内容单独保存，追加时先去掉已有的置顶内容，避免重复
                    List<AticleBean> topBeans = new ArrayList<>();
                    for (AticleBean b : lists) {
                        if (b.isTop()) {
                            topBeans.add(b);
                        }
                    }
                    if (ObjectUtils.isNotEmpty(topBeans)) {
                        // listItems holds the pinned items already shown. They are removed from
                        // adapterData, the new pinned items are appended to listItems, and the
                        // whole pinned set is reinserted at index 0. For example, with adapterData
                        // [A, x, y] where A is pinned, and a page returning B (pinned) and C, the
                        // result is [A, B, x, y, C].
                        activity.adapterData.removeAll(activity.listItems);
                        activity.listItems.addAll(topBeans);
                        activity.adapterData.addAll(0, activity.listItems);
                        lists.removeAll(topBeans);
                        activity.adapterData.addAll(lists);
                    } else {
                        activity.adapterData.addAll(lists);
                    }
                }
                // The empty-data text shows only when the current page is the first and this reply
                // had no items.
                if (activity.page == 1 && !ObjectUtils.isNotEmpty(lists)) {
                    activity.noDataText.setVisibility(View.VISIBLE);
                } else {
                    activity.noDataText.setVisibility(View.GONE);
                }
                activity.adapter.loadConEntityAuthors(data);
                activity.adapter.loadEntityArticleIds(data);
                activity.adapter.loadEntityComments(data);
            }
            activity.adapter.notifyDataSetChanged();

            // 设置翻页
            try {
                // A null data or pagebar throws here and is caught, which ends load-more without
                // changing the page. For example, at nowpage 2 of 5 the next page becomes 3, and at 5 of 5
                // load-more is turned off.
                if (data.getPagebar().getNowpage() >= data.getPagebar().getPages()) {
                    activity.refreshLayout.loadMoreComplete(false);
                } else {
                    activity.page = data.getPagebar().getNowpage() + 1;
                    activity.refreshLayout.loadMoreComplete(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.refreshLayout.loadMoreComplete(false);
            }
        } else {
            // A non-zero code shows the server message and hides the loading view, but leaves the
            // list and the page unchanged.
            String message = response.getMessage();
            ToastUtil.show(activity.context, message);
            if (activity.loadingView.getVisibility() == View.VISIBLE) {
                activity.loadingView.hide();
            }
        }
    }

}
