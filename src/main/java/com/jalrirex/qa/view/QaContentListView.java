/*
 * Question-and-answer list screen: a frame that holds an empty-data view, a QaListView and a
 * LoadingView, plus an add button. Loading starts with load, which acts only once and shows the
 * loading state before refreshList. refreshList and onReload scroll to the top and post
 * ReloadRunnable 200 ms later. Requests go through loadQaList with the shared page counter. The
 * listener and callback helpers created here receive this view and reach back into its
 * package-visible fields. loadBanner fills a banner entry from cached column data and also
 * requests fresh data.
 */
package com.jalrirex.qa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.BannerBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.model.qa.QaDetailListData;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.GsonHelper;
import com.jalrirex.shot.R;

import net.qa.QaApi;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

public class QaContentListView extends BaseFrameLayout implements LoadingView.ReloadListener {

    Context context ;

    private View rootView ;
    /** 列表 */
    private FrameLayout container;

    QaListView qaListView;

    /** 缺省页 */
    LoadingView loadingView;
    View emptyView;
    /** 添加按钮 */
    private ImageView addBtnImg ;

    /**页数 从1开始*/
    int page = 1;

    /**分类 */
    String category = "";

    List<BaseBean> items = new ArrayList<>();

    /**
     * loadBanner inserts a BannerBean at slot 0, and loadBannerList reads only that slot.
     */
    List<BaseBean> bannerItems = new ArrayList<>();

    /** 是否首次加载 */
    private boolean firstLoad = true;

    public QaContentListView(Context context) {
        super(context);
        initView(context);
    }

    public QaContentListView(Context context, boolean isTop) {
        super(context);
        initView(context);
    }

    public QaContentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public QaContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.shot_qa_content_list_view, this);
        container = (FrameLayout)rootView.findViewById(R.id.frame_layout);
        addBtnImg = (ImageView)rootView.findViewById(R.id.add_qa_btn_img);
        addBtnImg.setOnClickListener(new AddQaClickListener(this));

        emptyView = LayoutInflater.from(this.context).inflate(R.layout.common_layout_no_data_layout, null);
        emptyView.setVisibility(View.GONE);
        container.addView(emptyView);

        qaListView = new QaListView(this.context, true, false);
        container.addView(qaListView);

        // FrameLayout stacks children in add order, so the loading view draws above the list and
        // the list draws above the empty view.
        loadingView = new LoadingView(this.context);
        loadingView.setOnClickReloadListener(this);
        container.addView(loadingView);

        // Each helper gets this view and works through its fields and methods.
        qaListView.setRefreshListener(new ContentRefreshListener(this));
        qaListView.setLoadMoreListener(new ContentLoadMoreListener(this));
        qaListView.setOnItemClickListener(new ContentItemClickListener(this));
    }


    /**
     * 设置数据分类，并刷新
     */
    private void setCategoryAndRefresh(String category){

        this.category = category;

        loadingView.showLoading();

        refreshList();
    }

    /**
     * banner 轮播图
     */
    final void loadBanner(String column) {
        // A null or empty column returns before any banner entry is added or requested.
        if(!ObjectUtils.isNotEmpty(column)) {
            return;
        }

        BaseBean banner = new BannerBean();
        banner.setItemLayoutType(QaListAdapter.TYPE_BANNER);
        // Each call inserts a new BannerBean at index 0, so slot 0 always holds the newest one.
        // The cache is read into it before the network request for page 1, size 5, is sent with
        // ConListCallback.
        bannerItems.add(0,banner);
        //读缓存
        loadBannerList(column);
        //刷新
        ApiRequests.getInstance().getColumnListWithSize(column,
                1, 5, "rmt_cat_small",
                new ConListCallback(this, column));
    }

    /**
     * 更新banner数据
     */
    private void loadBannerList(String columnCode) {
        // The cache key is AppConstants.listContentDir followed by the column code.
        String cache = PrefsStore.getString(AppConstants.listContentDir + columnCode);
        ConListData resultData = (ConListData) new GsonHelper<ConListData>().parseObject(cache, ConListData.class);
        // With no cached entry or an empty list, the banner entry is left without data.
        if(ObjectUtils.isNotEmpty(resultData) && ObjectUtils.isNotEmpty(resultData.getLists())) {
            final List<ContentStruct> datas = resultData.getLists();
            // Data is set only when slot 0 is a BannerBean whose layout type is TYPE_BANNER.
            if(ObjectUtils.isNotEmpty(bannerItems.get(0)) &&
                    bannerItems.get(0) instanceof BannerBean &&
                    QaListAdapter.TYPE_BANNER == bannerItems.get(0).getItemLayoutType()){
                ((BannerBean)bannerItems.get(0)).setmDataList(datas);
            }
        }
    }

    final void loadTopics() {
        QaApi.getInstance().getQaCount(new CountCallback(this));
    }

    /**
     * 仅首次调用时设置分类并刷新
     */
    public void load(String category){
        if(!firstLoad) {
            return;
        }
        firstLoad = false;
        setCategoryAndRefresh(category);
    }

    /**
     * One callback instance per view, reused for every request made with it.
     */
    JsonCallback<SingleResult<QaDetailListData>> qaListCallback= new DetailListCallback(this);
    /**
     * 分页获取问题详情列表
     * @param cb
     */
    void loadQaList(JsonCallback<SingleResult<QaDetailListData>> cb){
        // Uses the current page field and ignores category.
        QaApi.getInstance().getQaDetailList(page, cb);
    }

    /** 供监听器类调用的分页加载入口 */
    static void requestQaList(QaContentListView view, JsonCallback<SingleResult<QaDetailListData>> cb) {
        // Static forwarder so helper classes can start a paged request with a chosen callback.
        view.loadQaList(cb);
    }

    JsonCallback<SingleResult<QaDetailListData>> contentCallback = new LoadMoreCallback2(this);

    final void showList(List<BaseBean> resultList,boolean isTemp){
        //核心列表数据赋值
        for (BaseBean item: resultList){
            // Only QaDetailBean items are switched to the QA row layout; other beans keep their
            // own layout type.
            if(item instanceof  QaDetailBean) {
                item.setItemLayoutType(QaListAdapter.TYPE_QA);
            }
        }

        // isTemp is passed through unchanged to the list view.
        qaListView.setListData(resultList, isTemp);
    }

    @Override
    public void onReload() {
        loadingView.showLoading();
        refreshList();
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        qaListView.scrollToPosition(0);
        // ReloadRunnable runs on the UI thread about 200 ms after the scroll to the top is
        // requested.
        qaListView.postDelayed(new ReloadRunnable(this), 200);
    }
}
