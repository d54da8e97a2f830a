/*
 * Shows a paged content list for one category in a frame holding a no-data view, a ContentListView
 * and a LoadingView, added in that order so the loading view lies on top. A category arrives
 * through loadMenusEntity or loadCategory. Both store catId and bannerCatId and call reloadList,
 * which scrolls to the top and posts a refresh task on the list view 200 ms later. Requests go
 * through ApiRequests.getColumnListWithSize with the current page and listTag. Their callbacks,
 * like the list's refresh, load-more and click listeners, are helper objects that hold this view
 * and use its package-private fields.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.BannerBean;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.TypeDataEntity;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.main.R;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityLiveListView extends BaseFrameLayout implements LoadingView.ReloadListener {
    /**
     * Page number sent with each list request, starting at 1; nothing in this class changes it.
     */
    int page = 1;
    private Block.MenusEntity menusEntity;

    JsonCallback<SingleResult<ConListData>> refreshCallback = new ActivityLiveListRefreshCallback(this);

    JsonCallback<SingleResult<ConListData>> loadMoreCallback = new ActivityLiveListLoadMoreCallback(this);
    private String catId = "";
    ContentListView contentListView;
    private String listTag = "activity_live_list";
    View noDataView;
    LoadingView loadingView;

    List<BaseBean> listData = new ArrayList<>();
    BannerBean bannerBean;
    private boolean firstLoad = true, catChanged = false;
    public interface OnDataLoadEndListener {
        void onDataLoaded(ConListData data);
    }

    OnDataLoadEndListener dataLoadEndListener;
    String bannerCatId = "";
    int offset = 0;
    public ActivityLiveListView(Context context) {
        super(context);
        initView(context);
    }

    public ActivityLiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActivityLiveListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        setBackgroundColor(context.getResources().getColor(R.color.base_color_FFFFFF));
        //no data layout
        noDataView = LayoutInflater.from(context).inflate(R.layout.common_layout_no_data_layout, null);
        noDataView.setVisibility(GONE);
        addView(noDataView);
        //list layout
        contentListView = new ContentListView(context, true, false);
        addView(contentListView);
        //loading layout
        loadingView = new LoadingView(context);
        loadingView.setOnClickReloadListener(this);
        addView(loadingView);
        //set refresh listener
        contentListView.setRefreshListener(new ActivityLiveRefreshListener(this));
        //set load more listener
        contentListView.setLoadMoreListener(new ActivityLiveLoadMoreListener(this));
        //set item click listener
        contentListView.setOnItemClickListener(new ActivityLiveListItemClickListener(this));
    }

    public Block.MenusEntity getMenusEntity() {
        return menusEntity;
    }

    public void setMenusEntity(Block.MenusEntity menusEntity) {
        this.menusEntity = menusEntity;
    }

    public void setOnDataLoadEndListener(OnDataLoadEndListener l){
        dataLoadEndListener = l;
    }

    public void loadMenusEntity(Block.MenusEntity menusEntity) {
        // The flag is cleared before the entity is checked, so a first call with an empty entity
        // or empty type data still uses up the single load, and every later call returns here.
        if(!firstLoad)return;
        firstLoad = false;
        if (ObjectUtils.isNotEmpty(menusEntity)) {
            if(ObjectUtils.isNotEmpty(menusEntity.getType_data()))
                loadTypeData(menusEntity.getType_data());
        }
    }

    private void loadTypeData(TypeDataEntity data) {
        // Type data without a category id is ignored, leaving the current category, banner id and
        // loading view unchanged.
        if(ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getCatid())){
            catId = data.getCatid();
            bannerCatId = data.getBanner_catid();
            catChanged = true;
            loadingView.showLoading();
            reloadList();
        }
    }

    public void loadCategory(String catId,String bannerCatId){
        // An empty or null category id is ignored; unlike loadTypeData, this path changes neither
        // catChanged nor the loading view.
        if(!ObjectUtils.isNotEmpty(catId))return;
        this.catId = catId;
        this.bannerCatId = bannerCatId;
        reloadList();
    }

    /**
     * 重新刷新列表
     */
    public void reloadList() {
        contentListView.scrollTo(0);//滚到顶部
        // Each call posts its own task and no earlier task is removed, so two calls within 200 ms
        // lead to two refresh runs.
        contentListView.postDelayed(new ActivityLiveListRefreshTask(this),200);
    }

    void setListData(List<BaseBean> listData, boolean hasMore) {
        //设置layout type，banner除外
        for(BaseBean bb:listData){
            if(bb.getItemLayoutType() != 65280)
                bb.setItemLayoutType(65286);
        }
        contentListView.setListData(listData, hasMore);
    }

    void setBannerData(List<ContentStruct> mDataList) {
        // An empty list leaves bannerBean as it was, so an earlier banner is kept rather than
        // cleared.
        if(ObjectUtils.isNotEmpty(mDataList)){
            BannerBean bb = new BannerBean();
            bb.setmDataList(mDataList);
            bb.setItemLayoutType(65280);
            this.bannerBean = bb;
        }
    }

    public void requestWithCallback(JsonCallback cb){
        //接口请求
        ApiRequests.getInstance().getColumnListWithSize(catId, page, 0, listTag, cb);
    }
    void requestList(String catid){

        // With no category id given, this falls back to the stored catId and the shared
        // refreshCallback; otherwise it requests the given id with a new
        // ActivityLiveListTopCallback each time.
        if(!ObjectUtils.isNotEmpty(catid)){
            requestWithCallback(refreshCallback);
            return;
        }
        ApiRequests.getInstance().getColumnListWithSize(catid, page, 0, listTag, new ActivityLiveListTopCallback(this));
    }

    /**
     * A reload click from the loading view shows loading again and repeats the reloadList path for
     * the current category.
     */
    @Override
    public void onReload() {
        loadingView.showLoading();
        reloadList();
    }
}
