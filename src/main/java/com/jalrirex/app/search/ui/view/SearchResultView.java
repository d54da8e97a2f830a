/*
 * Shows paged search results for one keyword in a pull-to-refresh list with load-more. search()
 * resets the list and page counter, and requestPage then sends the keyword, nextPage and a page
 * size of 15. refreshCallback replaces the results with the returned page, while loadMoreCallback
 * appends to them. Both read the pagebar and either close load-more when nowpage reaches pages or
 * store nowpage + 1 in nextPage, the counter shared by pulls and load-more. The listener set
 * through setCallBack hears when a first-page request ends.
 */
package com.jalrirex.app.search.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.adapter.ContentListAdapter;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.search.R;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 搜索结果view
 */

public class SearchResultView extends LinearLayout {
    Context context;
    /**
     * Built over results; the callbacks mutate results and then call notifyDataSetChanged.
     */
    ContentListAdapter resultAdapter;
    ArrayList<ContentStruct> results = new ArrayList<>();
    /**
     * Optional; checked with ObjectUtils.isNotEmpty before each use.
     */
    OnResultLoadListener callBack;
    /** 下一页的页码 */
    int nextPage = 1;
    /**
     * Set only by search(); requestPage shows a toast and sends nothing while it is empty.
     */
    String keyword;
    /** 获取第一页的结果回调 */
    JsonCallback<SingleResult<ContentListResult>> refreshCallback = new JsonCallback<SingleResult<ContentListResult>>() {

        // On a network failure it reports to the listener, stops the refresh spinner and shows the
        // shared HTTP error text.
        @Override
        public void onError(Call call, Exception e) {
            if (ObjectUtils.isNotEmpty(callBack))
                callBack.onResultLoad(false);
            refreshLayout.refreshComplete();
            ToastUtil.show(context, getResources().getString(R.string.common_http_error));
        }

        @Override
        public void onResponse(SingleResult<ContentListResult> rs) {
            // Ends the spinner before any check, so every response path, null included, stops it.
            refreshLayout.refreshComplete();

            // Passes false on every response path, whether or not data arrived.
            if (ObjectUtils.isNotEmpty(callBack))
                callBack.onResultLoad(false);

            // A null response shows the loading view's error state.
            if (rs == null) {
                loadingView.showError();
                Logger.debug("--------->response==null");
                return;
            }
            if (rs.getCode() == 0) {
                // Cleared before adding, so a refresh replaces the results instead of appending.
                results.clear();
                if (ObjectUtils.isNotEmpty(rs.getData()) && ObjectUtils.isNotEmpty(rs.getData().getLists())) {
                    results.addAll(rs.getData().getLists());
                    noDataLayout.setVisibility(GONE);
                } else {
                    ToastUtil.show(context, "无数据");
                    noDataLayout.setVisibility(VISIBLE);
                }

                resultAdapter.notifyDataSetChanged();
                // Scrolls back to the top of the new first page.
                resultListView.setSelection(0);

                // An empty data or pagebar here throws, and the catch leaves load-more and
                // nextPage unchanged. With nowpage 2 of 5, nextPage becomes 3. With nowpage 5 of
                // 5, load-more is closed.
                try {
                    if (rs.getData().getPagebar().getNowpage() >= rs.getData().getPagebar().getPages()) {
                        // 加载完了
                        refreshLayout.loadMoreComplete(false);
                    } else {
                        refreshLayout.setLoadMoreEnable(true);
                        // 下一页的页码
                        nextPage = rs.getData().getPagebar().getNowpage() + 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A non-zero code shows the error state and the server's message.
                loadingView.showError();
                ToastUtil.show(context, rs.getMessage());
            }
        }
    };
    JsonCallback<SingleResult<ContentListResult>> loadMoreCallback = new JsonCallback<SingleResult<ContentListResult>>() {

        @Override
        public void onError(Call call, Exception e) {
            // Marks load-more as failed; nextPage is unchanged, so the next load-more asks for the
            // same page again.
            refreshLayout.setLoadMoreFail();
            ToastUtil.show(context, getResources().getString(R.string.common_http_error));
        }

        @Override
        public void onResponse(SingleResult<ContentListResult> rs) {
            // Always called first with true; the pagebar check below may follow it with false when
            // the last page is reached.
            refreshLayout.loadMoreComplete(true);
            if (rs == null) {
                Logger.debug("--------->response==null");
                return;
            }
            if (rs.getCode() == 0) {
                if (ObjectUtils.isNotEmpty(rs.getData()) && ObjectUtils.isNotEmpty(rs.getData().getLists())) {
                    // Appends the page to the results.
                    results.addAll(rs.getData().getLists());
                }
                resultAdapter.notifyDataSetChanged();
                try {
                    if (rs.getData().getPagebar().getNowpage() >= rs.getData().getPagebar().getPages()) {
                        // 加载完了
                        refreshLayout.loadMoreComplete(false);
                    } else {
                        refreshLayout.setLoadMoreEnable(true);
                        // 下一页的页码
                        nextPage = rs.getData().getPagebar().getNowpage() + 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.show(context, rs.getMessage());
            }
        }
    };
    /** 下拉刷新视图 */
    PtrClassicFrameLayout refreshLayout;
    /** 搜索结果listview */
    ListView resultListView;
    /** 缺省view */
    LinearLayout noDataLayout;
    /** loadingView */
    LoadingView loadingView;

    public interface OnResultLoadListener {
        /**
         * 搜索结果加载完毕回调
         * @param hasData 是否有数据
         */
        void onResultLoad(boolean hasData);
    }

    public void setCallBack(OnResultLoadListener callBack) {
        this.callBack = callBack;
    }

    private void initViews() {
        context = getContext();

        LayoutInflater.from(getContext()).inflate(R.layout.view_search_result, this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pulltorefresh);
        resultListView = (ListView) findViewById(R.id.listview);
        // Load-more starts enabled, before any result arrives.
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always restarts from page 1 through refreshCallback, and re-enables
                // load-more if an earlier last page turned it off.
                nextPage = 1;
                requestPage(refreshCallback);
                if (!refreshLayout.isLoadMoreEnable()) {
                    refreshLayout.setLoadMoreEnable(true);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                // Requests whatever page nextPage holds, as set by the last successful response.
                requestPage(loadMoreCallback);
            }
        });
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        resultAdapter = new ContentListAdapter(results, getContext());
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps that ClickUtil treats as too fast.
                if(ClickUtil.isFastClick()) return;
                ContentStruct struct = (ContentStruct)parent.getItemAtPosition(position);
                // Opens the item, passing the current keyword as the last argument.
                JumpUtils.openContent(context, struct, "", keyword);
            }
        });
    }

    /**
     * Each constructor chains to LinearLayout and then runs initViews.
     */
    public SearchResultView(Context context) {
        super(context);
        initViews();
    }

    public SearchResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Empties the list at once so old results vanish before the response, and resets the page to 1
     * before the new keyword is requested.
     */
    public void search(String keyword) {
        this.results.clear();
        resultAdapter.notifyDataSetChanged();
        this.nextPage = 1;
        this.keyword = keyword;
        this.requestPage(refreshCallback);
    }

    /**
     * 按当前关键字和页码请求搜索结果
     * @param callback 结果回调
     */
    public void requestPage(JsonCallback<SingleResult<ContentListResult>> callback) {
        // Sends "id" as the second argument, then nextPage, 15 items per page and a field list.
        if (ObjectUtils.isNotEmpty(keyword))
            // 执行搜索操作
            ApiRequests.getInstance().searchContentList(keyword, "id", nextPage, 15,
                    "is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl",
                    callback);
        else
            ToastUtil.show(context, "关键字不能为空");
    }
}
