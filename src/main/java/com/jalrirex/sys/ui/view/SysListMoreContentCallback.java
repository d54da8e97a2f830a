/*
 * Handles a further page of content for the list view, like the first-page handler but without a
 * menu header row. On page 1 the list is cleared. New items get their layout type set and their
 * official icons bound, are appended, and have their follow status queried. The page bar decides
 * whether load-more ends or the next page number is stored. Failed or empty results end load-more
 * with a no-data or no-more-data label.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.ContentStruct;

import java.util.List;

import okhttp3.Call;

import static core.util.base.ObjectUtils.isNotEmpty;

class SysListMoreContentCallback extends JsonCallback<SingleResult<ContentListResult>> {
    final SysListView1 listView;

    SysListMoreContentCallback(SysListView1 listView) {
        this.listView = listView;
    }

    @Override
    public void onError(Call call, Exception e) {
        // On error only the refresh indicator ends. The loading view and the load-more state are
        // left as they were.
        listView.ptrLayout.refreshComplete();
    }

    @Override
    public void onResponse(SingleResult<ContentListResult> contentSingleResult) {
        listView.ptrLayout.refreshComplete();
        listView.loadingView.hide();
        if (isNotEmpty(contentSingleResult) && contentSingleResult.getCode() == 0) {
            if (isNotEmpty(contentSingleResult.getData())) {
                // Only page 1 replaces the list; any other page value appends to it.
                if (listView.page == 1) {
                    listView.dataList.clear();
                }
                if (isNotEmpty(contentSingleResult.getData().getLists())) {
                    List<ContentStruct> contentStructs = contentSingleResult.getData().getLists();
                    for(ContentStruct contentStruct : contentStructs){
                        contentStruct.setItemLayoutType(65284);
                    }
                    //加载官号图标
                    listView.bindOfficialIcons(contentStructs);
                    listView.dataList.addAll(contentStructs);
                    //查询官号关注状态
                    listView.loadOfficialFollow(contentStructs);
                }
                listView.adapter.notifyDataSetChanged();

                //加载更多
                if (isNotEmpty(contentSingleResult.getData().getPagebar())) {
                    try {
                        // For example, nowpage 2 with pages 5 stores 3 in pageNo and turns
                        // load-more back on, while nowpage 5 with pages 5 ends load-more.
                        // Exceptions from these page-bar calls are printed and otherwise ignored.
                        if (contentSingleResult.getData().getPagebar().getNowpage()
                                >= contentSingleResult.getData().getPagebar().getPages()) {//当前页数大于等于总页数
                            // Here any row at all counts, so the label is 暂无更多数据 (no more data)
                            // when the list holds anything and 暂无数据 (no data) when it is empty.
                            if (isNotEmpty(listView.dataList)) {
                                listView.ptrLayout.loadMoreComplete(false, "暂无更多数据");
                            } else {
                                listView.ptrLayout.loadMoreComplete(false, "暂无数据");
                            }
                        } else {
                            listView.pageNo = (contentSingleResult.getData().getPagebar().getNowpage()) + 1;
                            listView.ptrLayout.setLoadMoreEnable(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (isNotEmpty(listView.dataList)) {
                    listView.ptrLayout.loadMoreComplete(false, "暂无更多数据");
                } else {
                    listView.ptrLayout.loadMoreComplete(false, "暂无数据");
                }
            }
        } else {
            if (isNotEmpty(listView.dataList)) {
                listView.ptrLayout.loadMoreComplete(false, "暂无更多数据");
            } else {
                listView.ptrLayout.loadMoreComplete(false, "暂无数据");
            }
        }
    }
}
