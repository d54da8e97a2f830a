/*
 * Hosts the tipster list, an empty placeholder and a loading overlay, and drives loading for one
 * category. When the first setCategory or setCategoryAndLoad call has something to load, it stores
 * the parameters, shows loading, scrolls to the top and posts a delayed auto refresh of the list
 * view. TipsterRefreshListener then runs loadCategory, which may fetch a banner and a first item
 * into headerItems before requestList fetches the current page. The callback classes share its
 * package-visible fields and reach its private methods through the two static helpers.
 */
package com.jalrirex.tipster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.tipster.model.ClassifyBean;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;
import com.jalrirex.app.common.model.tipster.model.TipsterListData;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.shot.R;

import app.breaking.api.BreakingApi;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class TipsterContentListView extends BaseFrameLayout implements LoadingView.ReloadListener {

    Context context;
    TipsterListView listView;
    LoadingView loadingView;
    View emptyView;
    /**
     * Page number sent with each list request as a string. It starts at 1, is reset to 1 on
     * refresh, and is set to nowpage + 1 by the list callbacks when more pages remain.
     */
    int page = 1;
    private String hint = "";
    String classifyType = "";
    ClassifyBean classifyBean;
    String classifyName = "";
    String sectionId = "";
    String switchValue = "";
    /**
     * Scratch list that the callbacks rebuild before each showList. After a load-more it holds
     * only the newly fetched page, while the list view keeps the accumulated rows.
     */
    List<BaseBean> displayList = new ArrayList<BaseBean>();
    List<BaseBean> headerItems = new ArrayList<BaseBean>();
    /**
     * Cleared by the first setCategory or setCategoryAndLoad call even when that call returns
     * without loading, so every later call to either method is ignored.
     */
    private boolean needsLoad = true;
    JsonCallback<SingleResult<TipsterListData>> listCallback = new TipsterListCallback(this);
    JsonCallback<SingleResult<TipsterListData>> loadMoreCallback = new TipsterLoadMoreCallback(this);

    public TipsterContentListView(Context context) {
        super(context);
        initView(context);
    }

    public TipsterContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TipsterContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    final void getTipsterCount() {
        BreakingApi.getInstance().loadCount(new TipsterCountCallback( this ));
    }

    public void setClassifyData(ClassifyBean classifyBean) {
        if (!ObjectUtils.isNotEmpty(classifyBean)) {
            return;
        }
        this.classifyBean = classifyBean;
        this.classifyBean.setItemLayoutType(65282);
    }

    final void loadCategory(String sectionId) {
        // Without a section id the banner step is skipped and loadContent runs at once. Otherwise
        // TipsterBannerCallback calls loadContent once the column request ends, successfully or
        // not.
        if (!ObjectUtils.isNotEmpty(sectionId)) {
            loadContent(switchValue);
        } else {
            ApiRequests.getInstance().getColumnListWithSize(sectionId, 1, 5, "rmt_cat_small", new TipsterBannerCallback( this ));
        }
    }

    final void loadContent(String switchValue) {
        // Without a switch value the list is requested directly. Otherwise the first-item request
        // runs first, and its callback then requests the list.
        if (!ObjectUtils.isNotEmpty(switchValue)) {
            requestList(listCallback);
        } else {
            requestCategory(switchValue, "rmt_cat_small");
        }
    }

    public void setCategoryAndLoad(String typeId , String switchValue , String sectionId){
        if(!needsLoad){
            return;
        }
        needsLoad = false;

        listView.setCatId( typeId );

        // Loading is skipped only when all three values are empty. For example, an empty typeId
        // with a sectionId set still loads, with an empty classifyType.
        if(!ObjectUtils.isNotEmpty(typeId) && !ObjectUtils.isNotEmpty(switchValue)
                && !ObjectUtils.isNotEmpty(sectionId)){
            return;
        }
        startLoadWithParams(typeId, switchValue, sectionId);
    }

    public void setCategory(String typeId){
        if(!needsLoad){
            return;
        }
        needsLoad = false;

        listView.setCatId( typeId );

        if(!ObjectUtils.isNotEmpty(typeId)){
            return;
        }
        startLoad(typeId);
    }

    private void initView(Context context) {
        this.context = context;
        setBackgroundResource( R.color.base_color_FFFFFF );
        emptyView = LayoutInflater.from( this.context ).inflate( R.layout.common_layout_no_data_layout , null );
        emptyView.setVisibility( GONE );
        addView( emptyView );
        // classifyType is still empty here, so the list view starts with an empty category id
        // until setCatId replaces it.
        listView = new TipsterListView( this.context, classifyType, true );
        listView.setAddButtonVisible( true );
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
        addView( listView, layoutParams );
        loadingView = new LoadingView( this.context );
        loadingView.setOnClickReloadListener( this );
        addView( loadingView );
        listView.setRefreshListener( new TipsterRefreshListener( this ) );
        listView.setLoadMoreListener( new TipsterLoadMoreListener( this ) );
        listView.setOnItemClickListener( new TipsterItemClickListener( this ) );
        listView.setOnAddBtnClickListener( new TipsterAddButtonListener( this ) );
    }

    @Override
    public void onReload() {
        // A reload from the loading view restarts the same delayed refresh used by the first load.
        loadingView.showLoading();
        scrollAndLoad();
    }

    public void scrollAndLoad() {
        listView.scrollTo( 0 );
        listView.postDelayed( new TipsterDelayedLoader( this ), 200 );
    }

    private void requestList(JsonCallback<SingleResult<TipsterListData>> callback) {
        // The first page and load-more both use this and differ only in callback; the current page
        // value decides which page is fetched.
        BreakingApi.getInstance().loadList(classifyType, page + "", callback);
    }

    private void showList(List<BaseBean> list, boolean replace) {
        // Only TipsterDetail and ClassifyBean entries are retagged; header items keep the layout
        // type their callbacks already set.
        for (BaseBean base : list) {
            if (base instanceof TipsterDetail) {
                base.setItemLayoutType(65281); //爆料条目
            }
            if (base instanceof ClassifyBean) {
                base.setItemLayoutType(65282); //分类条目
            }
        }
        listView.setListData(list, replace);
    }

    /**
     * 启动加载数据
     */
    private void startLoadWithParams(String typeId, String switchValue, String sectionId) {
        //保存加载需要的参数
        this.switchValue = switchValue;
        this.sectionId = sectionId;
        classifyType = typeId;
        loadingView.showLoading();
        scrollAndLoad();
    }

    private void startLoad(String typeId) {
        if (!ObjectUtils.isNotEmpty(typeId)) {
            return;
        }
        classifyType = typeId;
        loadingView.showLoading();
        scrollAndLoad();
    }

    private void requestCategory(String categoryId, String switchType) {
        // Asks for a single entry; TipsterFirstItemCallback uses only the first element and then
        // requests the list.
        ApiRequests.getInstance().getColumnListWithSize(categoryId, 1, 1, switchType, new TipsterFirstItemCallback( this ));
    }

    static void requestListFromOuter(TipsterContentListView listView, JsonCallback callback) {
        listView.requestList(callback);
    }

    static void showListFromOuter(TipsterContentListView listView, List<BaseBean> list, boolean replace) {
        listView.showList(list, replace);
    }

}
