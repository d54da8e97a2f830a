/*
 * Appends the next page of live items to the staggered grid after a load-more request and updates
 * the paging state. On a zero code it inserts the new items at the end. It then either advances
 * page or marks the footer as having no more data.
 */
package com.jalrirex.graphic.live.twlive;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.response.GraphicListData;

import java.util.List;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class LoadMoreCallback extends JsonCallback<SingleResult<GraphicListData>> {
    final TwLiveStaggeredView staggeredView;

    LoadMoreCallback(TwLiveStaggeredView staggeredView) {
        this.staggeredView = staggeredView;
    }

    @Override
    public void onError(Call call, Exception e) {
        staggeredView.refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onResponse(SingleResult<GraphicListData> body) {
        // The footer is closed before the body is checked, so a null body or a non-zero code still
        // ends the loading state.
        staggeredView.refreshLayout.finishLoadMore(true);
        if ( null == body ) {
            return;
        }
        if ( 0 == body.getCode() ) {
            if ( ObjectUtils.isNotEmpty(body.getData()) && ObjectUtils.isNotEmpty(body.getData().getLists()) ) {
                List<GraphicVideoLive> beanList = body.getData().getLists();
                // The old size is the first inserted position. With 10 items and 6 new ones,
                // positions 10 to 15 are inserted and the existing rows are not rebound.
                int positionStart = staggeredView.liveItems.size();
                staggeredView.liveItems.addAll(beanList);
                staggeredView.staggeredAdapter.notifyItemRangeInserted(positionStart, beanList.size());
            }

            try {// 设置是否可以开启加载更多模式
                // For page 2 of 5 the next request asks for page 3, and once the current page
                // reaches the last one the footer stops offering load-more. Missing data or a
                // missing pagebar throws here; the exception is caught and page stays unchanged.
                if( body.getData().getPagebar().getNowpage() >= body.getData().getPagebar().getPages() ){
                    staggeredView.refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    staggeredView.page = body.getData().getPagebar().getNowpage()+1;
                    staggeredView.refreshLayout.finishLoadMore(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
