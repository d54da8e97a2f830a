/*
 * Shows one category topic as swipeable pages, with one page per child category and a tab
 * indicator of their names. onCreate calls initView to look up the widgets, then initData, which
 * takes the topic id from the jump model, shows the loading state and sends requestTopic. The
 * reply reaches bindTopicInfo through topicCallback. bindTopicInfo saves the topic's category,
 * builds one ZhuanTiSmallViewNoHeader per child, gives the titles to the indicator and sets the
 * pager adapter. share reads the category saved by bindTopicInfo, so nothing can be shared before
 * a topic has loaded.
 */
package com.jalrirex.main.ui.act;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.ZhuanTiInfo;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.CommonIndicator;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.category.api.CategoryApi;
import com.jalrirex.category.view.ZhuanTiSmallViewNoHeader;
import com.jalrirex.main.R;
import com.jalrirex.share.sdk.ShareManager;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/universal_main/CatBigActivity")
public class CatBigActivity extends BaseActivity {
    ViewPager viewPager;
    LoadingView loadingView;
    private View statusBarView;

    /**
     * Stays null until bindTopicInfo runs, and share returns early while it is empty.
     */
    private CategoryStruct category; // 数据源
    private DetailBottomView3 bottomView;
    /**
     * Comes from the jump model's first value in initData. With no jump model it stays null and is
     * still passed to the request.
     */
    private String topicId;

    /**
     * Holds one page per child category, in the same order as the indicator titles, so tab i and
     * page i refer to the same child.
     */
    private List<View> headerViews;
    ViewPagerAdapter adapter;
    private CommonIndicator indicator;

    /**
     * Built once with the activity, so every requestTopic call, reloads included, reports to this
     * same callback instance.
     */
    JsonCallback<SingleResult<ZhuanTiInfo>> topicCallback = new CatBigZhuanTiCallback(this);
    /**
     * Returns without touching the UI when the data or its children list is empty, so the pager
     * keeps whatever it showed before.
     */
    void bindTopicInfo(ZhuanTiInfo data){
        if(!ObjectUtils.isNotEmpty(data) || !ObjectUtils.isNotEmpty(data.getChildren())){
            return;
        }

        // Stores the topic's own category, not a child's, so sharing links to the whole topic.
        category = data.getNowCat();

        List<String> titleList = new ArrayList<String>();
        // Assigns a new list rather than clearing the old one, so an adapter built earlier keeps
        // the list it was given.
        this.headerViews = new ArrayList<View>();

        for(CategoryStruct sib : data.getChildren()){
            titleList.add(sib.getCatname());

            ZhuanTiSmallViewNoHeader header = new ZhuanTiSmallViewNoHeader(context);
            // Each page starts loading its own content for the child's catid as soon as it is
            // created, so a topic with five children starts five loads at once.
            header.loadData(sib.catid);

            this.headerViews.add(header);
        }

        viewPager.addOnPageChangeListener(pageChangeListener);

        // Links the indicator to the pager's scroll and page changes before the titles and adapter
        // are set.
        ViewPagerHelper.bind(indicator, viewPager);
        indicator.setCallBack(new CatBigIndicatorListener(this));
        indicator.setData(titleList);

        adapter = new ViewPagerAdapter(headerViews);
        viewPager.setAdapter(adapter);
        // Using the page count as the offscreen limit keeps every page attached once created. With
        // 5 children, all 5 pages keep their loaded content while the user switches tabs.
        viewPager.setOffscreenPageLimit(headerViews.size());
    }

    ViewPager.OnPageChangeListener pageChangeListener = new CatBigPageChangeListener(this);
    /**
     * Walks every adapter position and passes true only for the pager's current item, so exactly
     * one page sees itself as visible. Other view types are skipped. It needs adapter, so it can
     * only run after bindTopicInfo.
     */
    final void updateChildVisibility() {
        int currentPosition = viewPager.getCurrentItem();
        for(int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getViewAt(i);
            boolean isCurrent = i == currentPosition;
            if(view instanceof ZhuanTiSmallViewNoHeader) {
                ZhuanTiSmallViewNoHeader.class.cast(view).setUserVisibleHint(isCurrent);
            }
        }
    }

    /**
     * The field lists and other arguments go to loadZhuanTiInfo unchanged, and the result arrives
     * on topicCallback.
     */
    final void requestTopic(){
        CategoryApi.getInstance().loadZhuanTiInfo(topicCallback,topicId,"live_status,catid,catname,child,description,image,itv_setting,itv_other,full_path"
                ,"live_status,catid,catname,child,description,image,itv_setting,itv_other,full_path","4"
                ,"is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl","");
    }

    //----------------------
    //		common
    //-----------------------

    public void initData() {
        // When there is no jump model, topicId stays null.
        if(ObjectUtils.isNotEmpty(jumpModel))
            topicId = jumpModel.getFirstValue();
        loadingView.showLoading();
        requestTopic();
    }

    public void initView() {
        // Must run before initData, which uses loadingView.
        indicator = (CommonIndicator) this.findViewById(R.id.common_indicator);
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        loadingView = (LoadingView) this.findViewById(R.id.loading_view);
        bottomView = (DetailBottomView3) this.findViewById(R.id.bottom_view);
        statusBarView = (View) this.findViewById(R.id.statusbar_view);
        loadingView.setOnClickReloadListener(new CatBigLoadingListener(this));
        bottomView.setShareEnable(true);
        bottomView.setClickListener(new CatBigDetailBottomListener(this));
        // All three indicator colour slots get the same white.
        indicator.setColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        indicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp16));
        indicator.setIndicatorOffset(getResources().getDimensionPixelOffset(R.dimen.dp2));
        // Runs last because it resizes statusBarView, which is looked up above.
        initStatusBar();
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar is set before the layout is inflated.
        setStatusBarTranslucent();
        setContentView(R.layout.act_cat_big);

        // initView comes first because initData shows loadingView, which initView looks up.
        initView();
        initData();
    }

    @Override protected void onPause() {
        super.onPause();
        // Before any data arrives the pager has no children, so getChildAt returns null, the
        // instanceof check fails and nothing is paused.
        View view = viewPager.getChildAt(viewPager.getCurrentItem());
        if(view instanceof ZhuanTiSmallViewNoHeader){
            ((ZhuanTiSmallViewNoHeader)view).pause();
        }
    }
    @Override protected void onResume() {
        super.onResume();
        // Same lookup as onPause: only a ZhuanTiSmallViewNoHeader at the current index is resumed.
        View view = viewPager.getChildAt(viewPager.getCurrentItem());
        if(view instanceof ZhuanTiSmallViewNoHeader){
            ((ZhuanTiSmallViewNoHeader)view).resume();
        }
    }

    //----------------------
    //		private
    //-----------------------

    public void initStatusBar() {
        // Below Lollipop the status bar spacer keeps its layout height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return ;
        }

        // The cast requires the spacer's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        lp.height = SystemUtils.getStatusBarHeight();
        statusBarView.setLayoutParams(lp);
    }

    /**
     * Returns when no topic has loaded. Otherwise it passes the category's url, image, share
     * thumbnail, name and description, along with pageName and a fixed QR caption.
     */
    final void share() {
        if(!ObjectUtils.isNotEmpty(category)) {
            return;
        }
        ShareManager.shareWebPage(context, category.getUrl(), category.getImage(),category.getThumb_share(), category.getCatname(),category.getDescription(),
                pageName,"content_view_share", "长按二维码\n阅读全文", null);
    }

    @Override public void onClick(View view) {

    }
}
