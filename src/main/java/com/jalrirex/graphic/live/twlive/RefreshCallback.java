/*
 * Applies the first page of a full refresh to the staggered grid. It closes the refresh header and
 * the loading view, replaces liveItems with the response, and re-adds the category tab when
 * hasCategories is set. It also shows the no-data view when nothing remains, resets paging from
 * the pagebar, and finally notifies dataLoadEndListener.
 */
package com.jalrirex.graphic.live.twlive;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.response.GraphicListData;

import java.util.List;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import core.util.base.Logger;
import okhttp3.Call;

class RefreshCallback extends JsonCallback<SingleResult<GraphicListData>> {
    final TwLiveStaggeredView staggeredView;

    RefreshCallback(TwLiveStaggeredView staggeredView) {
        this.staggeredView = staggeredView;
    }

    @Override
    public void onError(Call call, Exception e) {
        Logger.debug("btm error");
        staggeredView.refreshLayout.finishRefresh(false);
        // The loading view's reload listener is TwLiveStaggeredView.onReload, which shows loading
        // again and starts another pull refresh.
        staggeredView.loadingView.showError();
    }


    @Override
    public void onResponse(SingleResult<GraphicListData> body) {
        staggeredView.refreshLayout.finishRefresh(true);
        staggeredView.loadingView.hide();
        if ( null == body ) {
            Logger.debug("btm error");
            return;
        }
        if ( 0 == body.getCode() ) {
            // The list is cleared only on a zero code, so a failed response keeps the previous
            // items on screen.
            staggeredView.liveItems.clear();
            if ( ObjectUtils.isNotEmpty(body.getData()) && ObjectUtils.isNotEmpty(body.getData().getLists()) ) {
                Logger.debug("btm have data");
                List<GraphicVideoLive> beanList = body.getData().getLists();
                staggeredView.liveItems.addAll(beanList);
            }

            // The tab is added after the new items so that it goes right after the first item, or
            // alone when nothing came back.
            if (staggeredView.hasCategories) {
                staggeredView.addCategoryTab();
            }

            if (!ObjectUtils.isNotEmpty(staggeredView.liveItems)) {
                staggeredView.noDataView.setVisibility(View.VISIBLE);
                Logger.debug("btm no data");
            }

            // The whole list changed, including the inserted tab, so a full notify is used rather
            // than range updates.
            staggeredView.staggeredAdapter.notifyDataSetChanged();

            try {// 设置是否可以开启加载更多模式
                // Same paging rule as LoadMoreCallback: nowpage 1 of 3 sets page to 2. Null data
                // or a null pagebar is caught here.
                if( body.getData().getPagebar().getNowpage()>=body.getData().getPagebar().getPages() ){
                    staggeredView.refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    staggeredView.page = body.getData().getPagebar().getNowpage()+1;
                    staggeredView.refreshLayout.finishLoadMore(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ObjectUtils.isNotEmpty(staggeredView.dataLoadEndListener)) {
                // The listener receives getData() as returned, which can be null even when the
                // code is zero.
                staggeredView.dataLoadEndListener.onDataLoadEnd(body.getData());
            }
        }else{
            ToastUtil.show(staggeredView.context, "加载失败");
            Logger.debug("btm error");
        }
    }
}
