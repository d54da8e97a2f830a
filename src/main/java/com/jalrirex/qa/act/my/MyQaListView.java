/*
 * Frame layout that stacks an empty-data layout, a QaListView and a loading view, and shows one
 * user's questions from getMyList page by page. loadFirstPage resets page to 1 and uses
 * refreshCallback; load-more requests the current page with loadMoreCallback. After success, both
 * callbacks read the response's page bar: at or past the last page they pass false to
 * setRefreshing, otherwise page becomes the current page plus one. Row buttons are forwarded to an
 * ItemBtnClickListener that the host sets.
 */
package com.jalrirex.qa.act.my;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.model.qa.QaDetailListData;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.qa.view.QaListView;
import com.jalrirex.shot.R;

import net.qa.QaApi;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyQaListView extends BaseFrameLayout {
    Context context;
    QaListView listView;
    View noDataLayout;
    LoadingView loadingView;

    /**
     * Page sent by the next requestPage call. Only loadFirstPage and the page-bar handling in the
     * callbacks change it.
     */
    int page = 1;
    /**
     * Passed to getMyList as it is, including when setUserid was never called.
     */
    private String userId;

    /**
     * Holds only the latest response's rows. Clicks and removeItem use the list view's own data
     * from getListData instead.
     */
    List<BaseBean> items = new ArrayList<>();

    /**
     * Shared by refresh and loadData: once either runs, both return at once. loadFirstPage and
     * reload ignore it.
     */
    private boolean needLoad = true;

    /**
     * These flags reach QaListView only when initViews builds it. The four-argument constructor
     * therefore assigns them before calling initViews.
     */
    private boolean showDelete = true;
    private boolean showEdit = true;
    private boolean showAnonymous = false;

    /**
     * Only the initial value is passed at construction; setCanDoRefresh later changes the list
     * view directly.
     */
    private boolean canRefresh = true;

    JsonCallback<SingleResult<QaDetailListData>> refreshCallback = new JsonCallback<SingleResult<QaDetailListData>>() {
        @Override
        public void onError(Call call, Exception e) {
            listView.stopRefresh();
            loadingView.showError();
        }
        @Override
        public void onResponse(SingleResult<QaDetailListData> result) {
            listView.stopRefresh();
            if (result == null) {
                loadingView.showError();
                return;
            }
            if (result.getCode() == 0) {
                loadingView.hide();
                // Items are cleared even when the response has no rows, so an empty success ends
                // up showing the no-data layout.
                items.clear();
                if (result.getData() != null
                        && ObjectUtils.isNotEmpty(result.getData().getLists())) {
                    items.addAll(result.getData().getLists());
                }
                setListData(items, true);
                // With no rows the method returns before reading the page bar, so page and
                // setRefreshing stay as they were.
                if (!ObjectUtils.isNotEmpty(items)) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    return;
                }
                noDataLayout.setVisibility(View.GONE);
                // A missing data object or page bar throws here and is only printed, leaving page
                // unchanged.
                try {
                    int now = result.getData().getPagebar().getNowpage();
                    int total = result.getData().getPagebar().getPages();
                    // For example, now 2 and total 5 set page to 3 and pass true; now 5 and total
                    // 5 pass false.
                    if (now >= total) {
                        listView.setRefreshing(false);
                    } else {
                        page = now + 1;
                        listView.setRefreshing(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loadingView.showError();
            }
        }
    };
    JsonCallback<SingleResult<QaDetailListData>> loadMoreCallback = new JsonCallback<SingleResult<QaDetailListData>>() {
        @Override
        public void onError(Call call, Exception e) {
            listView.setLoadMoreFail();
        }
        @Override
        public void onResponse(SingleResult<QaDetailListData> result) {
            // setRefreshing(true) is called before any check, so a failed page still sets it to
            // true after setLoadMoreFail.
            listView.setRefreshing(true);
            if (result == null) {
                listView.setLoadMoreFail();
                return;
            }
            if (result.getCode() != 0) {
                listView.setLoadMoreFail();
                return;
            }
            // An empty page leaves items untouched. A null data object still reaches the page-bar
            // read, where the exception is caught.
            if (result.getData() != null
                    && ObjectUtils.isNotEmpty(result.getData().getLists())) {
                items.clear();
                items.addAll(result.getData().getLists());
                setListData(items, false);
            }
            try {
                int now = result.getData().getPagebar().getNowpage();
                int total = result.getData().getPagebar().getPages();
                if (now >= total) {
                    listView.setRefreshing(false);
                } else {
                    page = now + 1;
                    listView.setRefreshing(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public MyQaListView(Context context) {
        super(context);
        initViews(context);
    }
    public MyQaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    public MyQaListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    public MyQaListView(Context context, boolean showDelete, boolean showEdit, boolean showAnonymous) {
        super(context);
        this.showDelete = showDelete;
        this.showEdit = showEdit;
        this.showAnonymous = showAnonymous;
        initViews(context);
    }

    // 初始化视图
    private void initViews(Context context) {
        this.context = context;
        this.setBackgroundColor(this.context.getResources().getColor(R.color.base_color_FFFFFF));

        // Views are added in order, so the empty layout sits at the bottom, the list above it and
        // the loading view on top.
        noDataLayout = LayoutInflater.from(this.context).inflate(R.layout.common_layout_no_data_layout, null);
        noDataLayout.setVisibility(View.GONE);
        addView(noDataLayout);

        listView = new QaListView(this.context, showDelete, showEdit, showAnonymous, canRefresh);
        addView(listView);

        loadingView = new LoadingView(this.context);
        loadingView.setOnClickReloadListener(new LoadingView.ReloadListener() {
            @Override
            public void onReload() {
                loadingView.showLoading();
                // Reload calls loadFirstPage directly, which skips the needLoad check.
                loadFirstPage();
            }
        });
        loadingView.showLoading();
        addView(loadingView);

        listView.setRefreshListener(new QaListView.OnRefreshListener() {
            @Override
            public void onRefresh(com.chanven.lib.cptr.PtrFrameLayout layout) {
                loadFirstPage();
            }
        });
        listView.setLoadMoreListener(new QaListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestPage(loadMoreCallback);
            }
        });
        listView.setOnItemClickListener(new QaListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row at position is cast to QaDetailBean, so the list view must hold only
                // such beans.
                QaDetailBean data = (QaDetailBean) listView.getListData().get(position);
                JumpUtils.openJump(MyQaListView.this.context, data.getJump(), false, "", "", data);
            }
        });

        listView.setOnBtnClickListener(new QaListView.OnBtnClickListener() {
            @Override
            public void onPrimaryAction(QaDetailBean data, int position) {
                // The primary button goes to onAnonymousChange and the secondary to
                // onAnonymousConfirm. Both do nothing while no listener is set.
                if (ObjectUtils.isNotEmpty(btnListener)) btnListener.onAnonymousChange(data, position);
            }
            @Override
            public void onSecondaryAction(QaDetailBean data, int position) {
                if (ObjectUtils.isNotEmpty(btnListener)) btnListener.onAnonymousConfirm(data, position);
            }
        });

    }

    /**
     * 删除或设置匿名的按钮回调
     */
    public interface ItemBtnClickListener {
        /**修改匿名状态*/
        void onAnonymousChange(QaDetailBean data, int position);
        /**删除问答*/
        void onAnonymousConfirm(QaDetailBean data, int position);
    }

    ItemBtnClickListener btnListener;

    public void setCanDoRefresh (boolean mRefresh) {
        listView.setmCanRefresh(mRefresh);
    }

    public void setOnBtnClickListener(ItemBtnClickListener listener) {
        this.btnListener = listener;
    }

    public void setUserid(String uid) {
        this.userId = uid;
    }

    public void refresh() {
        if (!needLoad) return;
        needLoad = false;

        loadFirstPage();
    }

    public void finishRefresh() {
        if (ObjectUtils.isNotEmpty(listView)) listView.refreshComplete();
    }

    public void loadData(boolean needDialog) {
        if (!needLoad) return;
        needLoad = false;

        // needDialog decides whether the loading overlay shows during the first fetch or is
        // hidden.
        if (needDialog) {
            loadingView.showLoading();
        } else {
            loadingView.hide();
        }

        loadFirstPage();
    }

    public void loadFirstPage() {
        page = 1;
        // The empty layout is hidden before each first-page request, and the response shows it
        // again only if no rows come back.
        noDataLayout.setVisibility(GONE);
        requestPage(refreshCallback);
    }

    /**
     * 请求当前页数据
     */
    void requestPage(JsonCallback<SingleResult<QaDetailListData>> callback) {
        QaApi.getInstance().getMyList(userId, page, callback);
    }

    final void setListData(List<BaseBean> data, boolean isRefresh) {
        for (BaseBean bean : data) {
            // Every bean gets the same item layout type before it reaches the list view, so the
            // beans passed in are changed.
            bean.setItemLayoutType(65281);
        }
        listView.setListData(data, isRefresh);
    }

    public void removeItem(int position) {
        if (ObjectUtils.isNotEmpty(listView)) {
            // The row is removed from the list view's data only; items keeps it until the next
            // response replaces items.
            listView.getListData().remove(position);
            listView.refreshData();
        }
    }

    public void refreshItem(int position) {
        // position is not used; the whole list is redrawn.
        if (ObjectUtils.isNotEmpty(listView)) listView.refreshData();
    }
}
