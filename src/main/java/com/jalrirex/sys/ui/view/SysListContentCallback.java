/*
 * Handles a page of content for the list view. On page 1 it clears the list and, if the current
 * menu has children, puts that menu first as a header row. Each returned content item gets its row
 * layout type set and its official icon bound, is appended, and has its follow status queried. The
 * page bar then decides whether load-more ends or listView.page moves to the next page. Failed or
 * empty results end load-more with a no-data or no-more-data label.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.ContentStruct;

import java.util.List;

import okhttp3.Call;

import static core.util.base.ObjectUtils.isNotEmpty;

class SysListContentCallback extends JsonCallback<SingleResult<ContentListResult>> {
    final SysListView1 listView;

    SysListContentCallback(SysListView1 listView) {
        this.listView = listView;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Ending pull-to-refresh here keeps the refresh indicator from staying up after a failed
        // request, and the loading view then shows its error state.
        listView.ptrLayout.refreshComplete();
        listView.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<ContentListResult> contentSingleResult) {
        listView.ptrLayout.refreshComplete();
        listView.loadingView.hide();
        if (isNotEmpty(contentSingleResult) && contentSingleResult.getCode() == 0) {
            if (isNotEmpty(contentSingleResult.getData())) {
                if (listView.page == 1) {
                    listView.dataList.clear();
                    //当前菜单 在头部显示
                    if (isNotEmpty(listView.currentMenu)) {
                        if (isNotEmpty(listView.currentMenu.getChildren())){
                            listView.currentMenu.setItemLayoutType(65283);
                            listView.dataList.add(listView.currentMenu);
                        }
                    }
                }

                if (isNotEmpty(contentSingleResult.getData().getLists())) {
                    List<ContentStruct> contentStructs = contentSingleResult.getData().getLists();
                    for(ContentStruct contentStruct : contentStructs){
                        contentStruct.setItemLayoutType(65284);
                    }
                    //加载官号图标
                    listView.bindOfficialIcons(contentStructs);
                    // Icons are bound before the items join dataList, and the follow-status query
                    // starts only after they are in it.
                    listView.dataList.addAll(contentStructs);
                    //查询官号关注状态
                    listView.loadOfficialFollow(contentStructs);
                }
                listView.adapter.notifyDataSetChanged();

                //加载更多
                if (isNotEmpty(contentSingleResult.getData().getPagebar())) {
                    try {
                        // For example, nowpage 3 with pages 3 ends load-more, while nowpage 1 with
                        // pages 3 sets page to 2 and turns load-more back on. Exceptions from
                        // these page-bar calls are printed and otherwise ignored.
                        if (contentSingleResult.getData().getPagebar().getNowpage()
                                >= contentSingleResult.getData().getPagebar().getPages()) {//当前页数大于等于总页数
                            // A list that holds only the menu header row (size 1, a
                            // Block.MenusEntity) counts as having no content, so it gets 暂无数据 (no
                            // data) rather than 暂无更多数据 (no more data).
                            if (isNotEmpty(listView.dataList)) {
                                //如果只有菜单 显示暂无数据
                                if(listView.dataList.size() == 1 && (listView.dataList.get(0) instanceof Block.MenusEntity)){
                                    listView.ptrLayout.loadMoreComplete(false, "暂无数据");
                                }else {
                                    listView.ptrLayout.loadMoreComplete(false, "暂无更多数据");
                                }
                            } else {
                                listView.ptrLayout.loadMoreComplete(false, "暂无数据");
                            }
                        } else {
                            listView.page = (contentSingleResult.getData().getPagebar().getNowpage()) + 1;
                            listView.ptrLayout.setLoadMoreEnable(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // When no data object comes back, the same header-only check picks the end label.
                if (isNotEmpty(listView.dataList)) {
                    if(listView.dataList.size() == 1 && (listView.dataList.get(0) instanceof Block.MenusEntity)){
                        listView.ptrLayout.loadMoreComplete(false, "暂无数据");
                    }else {
                        listView.ptrLayout.loadMoreComplete(false, "暂无更多数据");
                    }
                } else {
                    listView.ptrLayout.loadMoreComplete(false, "暂无数据");
                }
            }
        } else {
            // A non-zero code or an empty result also just ends load-more with these labels, and
            // the list is left as it was.
            if (isNotEmpty(listView.dataList)) {
                if(listView.dataList.size() == 1 && (listView.dataList.get(0) instanceof Block.MenusEntity)){
                    listView.ptrLayout.loadMoreComplete(false, "暂无数据");
                }else {
                    listView.ptrLayout.loadMoreComplete(false, "暂无更多数据");
                }
            } else {
                listView.ptrLayout.loadMoreComplete(false, "暂无数据");
            }
        }
    }

    @Override
    public void onAfter() {

    }
}
