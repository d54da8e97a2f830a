/*
 * Shows a pull-to-refresh list of category sections; each section has a title, an icon and a flow
 * of sub-category tiles. loadCategory, onReload and a pull refresh all request the list with the
 * same arguments through the shared dataCallback. That callback stores the reply in catResult and
 * calls renderCategories. Rendering rebuilds every section from the first child of the reply and
 * replaces the loading view with the content. If a preselected id matches a section after the
 * first, it adds a global-layout listener. If any level of the reply is missing, the error state
 * is shown instead.
 */
package com.jalrirex.main.demand;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.CateEntity;
import com.jalrirex.app.common.model.CateListStruct;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.flowlayout.TagFlowLayout;
import com.jalrirex.main.R;

import java.util.List;

public class DianBoViewNew extends BaseFrameLayout implements View.OnClickListener, LoadingView.ReloadListener {


    protected LinearLayout contentLayout;

    /**
     * The category id chosen by the caller. It is compared with each section's catid while
     * rendering.
     */
    private String catId;
    /**
     * Set to the index of the section whose catid equals catId. Only values above 0 add the layout
     * listener.
     */
    int selectedIndex;

    private CategoryListener listener;

    /**
     * Parent id from the last loadCategory call. Reload and pull refresh reuse it, and an empty
     * value means they send no request.
     */
    String currentCatId = "";
    /**
     * 下拉刷新
     */
    PtrClassicFrameLayout refreshLayout = null;


    LoadingView loadingView;
    protected ScrollView scrollView;

    /**
     * The one- and two-argument constructors chain down to the three-argument one, which is the
     * only one that calls init.
     */
    public DianBoViewNew(Context context) {
        this(context, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    public interface CategoryListener {

    }


    public void setListenner(CategoryListener listenner) {
        this.listener = listenner;
    }

    public void setSelectCatId(String catId) {
        this.catId = catId;
    }

    public DianBoViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and binds its parts. All three constructors reach init
     * through the three-argument one.
     */
    private void init(Context context) {
        this.context = context;
        this.pageName = "点播播放页";
        View view = LayoutInflater.from(context).inflate(R.layout.view_dianbo_new, this);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pulltorefresh);
        contentLayout = (LinearLayout) findViewById(R.id.dianbo);
        scrollView = (ScrollView) findViewById(R.id.scrollview);

        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        // A reload tap in the error state calls onReload.
        loadingView.setOnClickReloadListener(this);


        // Pulling down asks for the list again through RefreshHandler.
        refreshLayout.setPtrHandler(new RefreshHandler(this));
    }

    /**
     * The last successful reply, written by CateResponseCallback just before it calls
     * renderCategories.
     */
    SingleResult<CateListStruct> catResult;

    final void renderCategories() {
        // Each level (the result, its data, the data's children, and the first child's children)
        // must be present. Otherwise the error view is shown.
        if (ObjectUtils.isNotEmpty(catResult) && ObjectUtils.isNotEmpty(catResult.getData()) && ObjectUtils.isNotEmpty(catResult.getData().getChildren())) {
            List<CateEntity> children = catResult.getData().getChildren();
            if (ObjectUtils.isNotEmpty(children.get(0).getChildren())) {
                List<CateEntity> cates = catResult.getData().getChildren().get(0).getChildren();
        // Old sections are cleared first, so a refresh replaces the sections instead of adding to
        // them.
        contentLayout.removeAllViews();

        for (int i = 0; i < cates.size(); i++) {
            List<CateEntity> list = cates.get(i).getChildren();
            View itemView = View.inflate(this.context, R.layout.item_dianbo_new, null);
            ImageView img = (ImageView) itemView.findViewById(R.id.iv_title);
            TextView title = (TextView) itemView.findViewById(R.id.tv_title);
            TagFlowLayout flowLayout = (TagFlowLayout) itemView.findViewById(R.id.program_home_layout);
            title.setText(cates.get(i).getCatname());
            ImageLoader2.getInstance().displayImageCached(context, img, cates.get(i).getApp_icon(), R.drawable.video_icon_xinwen_normal);

            // 子栏目使用所属栏目的背景图
            if (list != null) {
                for(CateEntity c : list){
                    c.setApp_bg_img(cates.get(i).getApp_bg_img());
                }
            }

            // A null child list still reaches the adapter, whose getCount then reports 0, leaving
            // an empty tile area.
            CateFlowAdapter adapter = new CateFlowAdapter(list, context);
            flowLayout.setAdapter(adapter);
            flowLayout.setOnTagClickListener(new CategoryTagClickListener(this, list));
            contentLayout.addView(itemView);
            // Example: with catId "7" and sections whose catids are 3, 7 and 9, selectedIndex
            // becomes 1. A later match would overwrite an earlier one.
            if (!TextUtils.isEmpty(catId) && catId.equals(cates.get(i).getCatid())) {
                selectedIndex = i;
            }
        }
        showContent();

        // A match at index 0, or no match at all, adds no listener. Otherwise this view is handed
        // to a global-layout listener that is added after the sections are laid in.
        if (selectedIndex > 0) {
            contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToBottomListener(this));
        }
            } else {
                loadingView.showError();
            }
        }else{
            loadingView.showError();
        }
    }

    /**
     * showLoading hides the refresh layout while the loading view shows, and showContent reverses
     * this.
     */
    public void showLoading() {
        refreshLayout.setVisibility(GONE);
        loadingView.showLoading();
    }

    public void showContent() {
        refreshLayout.setVisibility(VISIBLE);
        loadingView.hide();
    }

    public DianBoViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private boolean firstLoad = true;

    /**
     * Only the first call does anything. Later calls return even when that first menu had no jump
     * value and nothing was loaded.
     */
    public void onMenuEntry(Block.MenusEntity menu) {
        if (!firstLoad) {
            return;
        }
        firstLoad = false;
        if (ObjectUtils.isNotEmpty(menu) && ObjectUtils.isNotEmpty(menu.getJump()) &&
                ObjectUtils.isNotEmpty(menu.getJump().getSwitch_value())) {
            loadCategory(menu.getJump().getSwitch_value());
        }
    }

    /**
     * One callback instance is shared by loadCategory, onReload and RefreshHandler, so every reply
     * ends in renderCategories or the error state.
     */
    JsonCallback<SingleResult<CateListStruct>> dataCallback = new CateResponseCallback(this);

    public void loadCategory(String pId) {
        // pId is recorded before the check, so an empty pId still clears currentCatId, which turns
        // off reload and pull refresh.
        currentCatId = pId;
        if (ObjectUtils.isNotEmpty(pId)) {
            // The loading state is shown only when a request is actually sent.
            showLoading();
                LiveApi.getInstance().getCateList(dataCallback, pId, 15, 1, AppConstants.typeCodes[0],
                        "is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl,app_child_cat");
        }
    }


    public void reloadDelayed() {
        // Posts a task on the refresh layout that runs 200 ms later. FootClickListener.onRefresh
        // calls this method.
        refreshLayout.postDelayed(new DelayedRefreshTask(this), 200);
    }

    @Override
    public void onReload() {
        // Unlike loadCategory, this method does not switch to the loading state first.
        if (ObjectUtils.isNotEmpty(currentCatId)) {
            LiveApi.getInstance().getCateList(dataCallback, currentCatId, 15, 1, AppConstants.typeCodes[0],
                    "is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl,app_child_cat");
        }
    }
}
