/*
 * A frame layout that stacks an empty-state view, a QaListView and a LoadingView, and loads a
 * user's question list page by page through QaApi. Package listener classes hold this view and
 * call back into it. Refresh and the loading view's retry go through loadFirstPage, while
 * load-more goes through requestListFor with nextPageCallback. Nothing is fetched until lazyLoad
 * is first called, and every request sends userid, so it should be set before then.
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
import com.jalrirex.qa.view.QaListView;
import com.jalrirex.shot.R;

import net.qa.QaApi;

import java.util.ArrayList;
import java.util.List;

public class ToMeListView extends BaseFrameLayout {
    Context context;

    //数据
    int pageNum = 1;
    List<BaseBean> dataList = new ArrayList<>();
    /**
     * Guards lazyLoad so the first page is requested only once for each view instance.
     */
    private boolean firstLoad = true;

    //UI
    LoadingView loadingView;
    View emptyView;
    QaListView listView;

    //参数
    private boolean hasPageBar = true;
    private boolean showDivider = false;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private String userid;
    //监听器
    OnBtnClickListener btnClickListener;
    /**
     * Both callbacks are created once and reused for every request, so first-page and next-page
     * responses always reach separate handlers.
     */
    JsonCallback<SingleResult<QaDetailListData>> firstPageCallback = new ToMeLoadCallback(this);
    JsonCallback<SingleResult<QaDetailListData>> nextPageCallback = new ToMeLoadMoreCallback(this);

    public ToMeListView(Context context) {
        super(context);
        init(context);
    }

    public ToMeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToMeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Forwards straight to the list view, which exists once any constructor has finished.
     */
    public void setCanDoRefresh(boolean canDoRefresh) {
        listView.setmCanRefresh(canDoRefresh);
    }

    public void setOnBtnClickListener(OnBtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    // lets the listeners of this package reach the private request method
    static void requestListFor(ToMeListView view, JsonCallback callback) {
        view.requestList(callback);
    }

    private void init(Context context) {
        this.context = context;
        setBackgroundColor(context.getResources().getColor(R.color.base_color_FFFFFF));

        // Children are added in order, so the loading view, added last, draws on top of the list
        // and the empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.common_layout_no_data_layout, null);
        emptyView.setVisibility(View.GONE);
        this.addView(emptyView);

        listView = new QaListView(context, hasPageBar, showDivider, enableRefresh, enableLoadMore);
        this.addView(listView);

        loadingView = new LoadingView(context);
        loadingView.setOnClickReloadListener(new ToMeLoadingListener(this));
        // Starts in the loading state, so the list stays covered until the first response arrives.
        loadingView.showLoading();
        this.addView(loadingView);

        listView.setRefreshListener(new ToMeRefreshListener(this));

        listView.setLoadMoreListener(new ToMeLoadMoreListener(this));

        listView.setOnItemClickListener(new ToMeItemClickListener(this));

        listView.setOnBtnClickListener(new ToMeBtnClickListener(this));
    }

    /**
     * Calls after the first do nothing; refresh and retry reach loadFirstPage directly instead.
     */
    public void lazyLoad() {
        if (!firstLoad) {
            return;
        }
        firstLoad = false;
        loadFirstPage();
    }

    private void requestList(JsonCallback<SingleResult<QaDetailListData>> callback) {
        // pageNum is sent as it stands: loadFirstPage resets it to 1, and load-more uses whatever
        // value it holds at that moment.
        QaApi.getInstance().getCallMyList(userid, pageNum, callback);
    }

    final void showData(List<BaseBean> dataList, boolean isFirstPage) {
        for(BaseBean bean : dataList){
            // Every bean gets the same item layout type before display, replacing any type it
            // already had.
            bean.setItemLayoutType(65281);
        }

        listView.setListData(dataList,isFirstPage);
    }

    public void loadFirstPage() {
        pageNum = 1;
        // The empty view is hidden up front so it does not linger while the new request is in
        // flight.
        emptyView.setVisibility(View.GONE);
        requestList(firstPageCallback);
    }

    /**
     * Row button callbacks that a host registers through setOnBtnClickListener, one for anonymity
     * switches and one for deletes, each given the bean and its row position.
     */
    public interface OnBtnClickListener {
        void onSwitchAnonymous(QaDetailBean detailBean, int position);

        void onDelete(QaDetailBean detailBean, int position);
    }
}
