/*
 * Applies one page of content to a SysListView. On page 1 the items are cleared, and a loaded menu
 * with children is put back at the top as the header row. Each returned ContentStruct is tagged
 * with a layout type different from the header's and passed to the view's official-account
 * helpers. The page bar then decides whether load-more stays on and which page comes next.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.ContentStruct;

import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

class SysListContentCallback2 extends JsonCallback<SingleResult<ContentListResult>> {
    final SysListView view;

    SysListContentCallback2(SysListView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        view.refreshLayout.refreshComplete();
        view.loadingView.showError();
    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onResponse(SingleResult<ContentListResult> response) {
        //停止下拉刷新
        view.refreshLayout.refreshComplete();
        // The loading view is hidden before the reply is checked, so a rejected reply also leaves
        // it hidden and relies on the load-more message below.
        view.loadingView.hide();
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            if (view.page == 1) {
                //刷新数据
                view.items.clear();
                if(ObjectUtils.isNotEmpty(view.menu) && ObjectUtils.isNotEmpty(view.children)){
                    view.menu.setItemLayoutType(65283);
                    view.items.add(view.menu);
                }
            }
            //添加数据
            if (ObjectUtils.isNotEmpty(response.getData().getLists())) {
                List<ContentStruct> tmpList = response.getData().getLists();
                for (ContentStruct struct : tmpList) {
                    struct.setItemLayoutType(65284);
                }
                // fetchStructOfficialInfo runs before the new items are added and
                // applyOfficialIcons after; both get only this page's items.
                view.fetchStructOfficialInfo(tmpList);
                view.items.addAll(tmpList);
                view.applyOfficialIcons(tmpList);
            }
            view.wrapperAdapter.notifyDataSetChanged();
            //修改下拉加载更多的状态
            if (ObjectUtils.isNotEmpty(response.getData().getPagebar())) {
                //设置加载更多
                try {
                    // Example: nowpage 3 of 3 pages ends loading; nowpage 2 of 3 sets page to 3
                    // for the next request.
                    if (response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()) {
                        if (ObjectUtils.isNotEmpty(view.items)) {
                            // A list holding only the header menu counts as empty, so it gets the
                            // no-data message and not the no-more-data one.
                            if (view.items.size() == 1 && view.items.get(0) instanceof Block.MenusEntity) {
                                view.refreshLayout.loadMoreComplete(false, "暂无数据");
                            } else {
                                view.refreshLayout.loadMoreComplete(false, "暂无更多数据");
                            }
                        } else {
                            view.refreshLayout.loadMoreComplete(false, "暂无数据");
                        }
                    } else {
                        view.page = response.getData().getPagebar().getNowpage() + 1;
                        view.refreshLayout.loadMoreComplete(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A null reply, a non-zero code or missing data ends the list, with the same message
            // choice as above.
            if (ObjectUtils.isNotEmpty(view.items)) {
                if (view.items.size() == 1 && view.items.get(0) instanceof Block.MenusEntity) {
                    view.refreshLayout.loadMoreComplete(false, "暂无数据");
                } else {
                    view.refreshLayout.loadMoreComplete(false, "暂无更多数据");
                }
            } else {
                view.refreshLayout.loadMoreComplete(false, "暂无数据");
            }
        }
    }
}
