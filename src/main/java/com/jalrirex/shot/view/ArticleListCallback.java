/*
 * Handles the article-list response for the staggered grid view. It settles the loading view and
 * the refresh and load-more indicators, merges the returned page into the grid's shared items
 * list, and notifies the adapter. It then advances the grid's page counter from the server
 * pagebar. It reads and writes the grid's fields (items, page, adapters, refreshLayout) directly,
 * and after a successful merge it posts ListRefreshRunnable to refresh scroll state and autoplay.
 */
package com.jalrirex.shot.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.shot.model.ArticleConEntity;
import com.jalrirex.shot.model.AticleBean;

import core.util.base.ObjectUtils;

import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

class ArticleListCallback extends JsonCallback<SingleResult<ArticleConEntity>> {
    final ReadilyShotStaggeredGridView staggeredGridView;

    ArticleListCallback(ReadilyShotStaggeredGridView staggeredGridView) {
        this.staggeredGridView = staggeredGridView;
    }

    @Override
    public void onError(Call call, Exception e) {
        // LoadingView 错误状态
        if (staggeredGridView.loadingView.getVisibility() == View.VISIBLE) {
            staggeredGridView.loadingView.showError();
        }
        // 关闭刷新
        if (staggeredGridView.refreshLayout.isRefreshing()) {
            staggeredGridView.refreshLayout.finishRefresh();
        }
        // Load-more is finished as failed whether the failed call was a refresh or a paging
        // request, so a pending footer never stays spinning.
        staggeredGridView.refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onResponse(SingleResult<ArticleConEntity> dataSingleResult) {
        // 隐藏 LoadingView
        if (staggeredGridView.loadingView.getVisibility() == View.VISIBLE) {
            staggeredGridView.loadingView.hide();
        }
        // 关闭刷新
        if (staggeredGridView.refreshLayout.isRefreshing()) {
            staggeredGridView.refreshLayout.finishRefresh();
        }
        if (ObjectUtils.isNotEmpty(dataSingleResult) && dataSingleResult.getCode() == 0) {
            // from is read before any clearing, so on later pages it is the first inserted
            // position: 20 items plus a page of 10, of which 8 have files, gives
            // notifyItemRangeInserted(20, 8).
            int from = staggeredGridView.items.size();
            // page==1 刷新：清除旧数据
            if (staggeredGridView.page == 1) {
                staggeredGridView.items.clear();
            }
            if (ObjectUtils.isNotEmpty(dataSingleResult.getData())
                    && ObjectUtils.isNotEmpty(dataSingleResult.getData().getList())) {
                // 过滤无文件的项
                for (AticleBean item : dataSingleResult.getData().getList()) {
                    // Items whose file list is empty are dropped, so fewer items than the server
                    // returned can be added.
                    if (ObjectUtils.isNotEmpty(item.getFileList())) {
                        staggeredGridView.items.add(item);
                    }
                }
            }
            // On page 1 the earlier clear can make this negative (20 old items replaced by 5 gives
            // -15); it is only used in the incremental branch below.
            int addedCount = staggeredGridView.items.size() - from;
            // page==1 全量刷新，从第二页开始增量更新
            if (staggeredGridView.page == 1) {
                staggeredGridView.feedAdapter.notifyDataSetChanged();
                // 重新设置适配器
                List adapters = new LinkedList<>();
                adapters.add(staggeredGridView.feedAdapter);
                staggeredGridView.delegateAdapter.setAdapters(adapters);
                staggeredGridView.recyclerView.setAdapter(staggeredGridView.delegateAdapter);
            } else {
                staggeredGridView.feedAdapter.notifyItemRangeInserted(from, addedCount);
            }
            staggeredGridView.refreshLayout.finishLoadMore(true);//加载列表成功
            if (ObjectUtils.isNotEmpty(dataSingleResult.getData())
                    && ObjectUtils.isNotEmpty(dataSingleResult.getData().getPagebar())) {
                Pagebar pagebar = dataSingleResult.getData().getPagebar();
                // With pages 5 and nowpage 2, more data remains and page becomes 3; with nowpage 5
                // the footer shows no more data and page is left as is. Without a pagebar neither
                // changes, so the next load-more asks for the same page.
                if (pagebar.getPages() > pagebar.getNowpage()) {
                    staggeredGridView.refreshLayout.setNoMoreData(false);
                    staggeredGridView.page = pagebar.getNowpage() + 1;
                } else {
                    staggeredGridView.refreshLayout.setNoMoreData(true);
                }
            }
            // 延迟 200ms 后更新滚动状态并尝试自动播放
            staggeredGridView.postDelayed(new ListRefreshRunnable(this), 200);
        } else {
            // A null result or non-zero code leaves items untouched and page unchanged, so
            // retrying load-more requests the same page.
            staggeredGridView.refreshLayout.finishLoadMore(false);//加载列表失败
        }
    }
}
