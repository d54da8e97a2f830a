/*
 * Shows the top-level menu groups for an entry address, fetched through SysContentApi and listed
 * vertically by MediaCollectionGroupAdapter. The first non-empty address passed to setData starts
 * the first load; later loads come from pull-to-refresh, the loading view's reload button and
 * refresh, all reusing the stored url. Replies arrive in MenuListCallback, which fills the shared
 * menus list, notifies adapter and settles the loading and refresh views through the
 * package-visible fields.
 */
package com.jalrirex.main.ui.view.mediacollection;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.main.R;
import com.jalrirex.sys.api.SysContentApi;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

//我的收藏 内容view
public class MediaCollectionView extends BaseFrameLayout{

    PtrClassicFrameLayout ptrLayout;
    private RecyclerView recyclerView;

    private Context context;

    LoadingView loadingView;


    /**
     * Shared by reference with adapter; MenuListCallback replaces its contents after a successful
     * reply.
     */
    List<Block.MenusEntity> menus;

    MediaCollectionGroupAdapter adapter;

    //入口地址
    String url;

    //只加载一次
    private boolean firstLoad = true;

    public MediaCollectionView(Context context) {
        super(context);
        init(context);
    }

    public void setData(String url){
        // An empty url is ignored and does not replace the stored one.
        if(!ObjectUtils.isNotEmpty(url)){
            return;
        }
        this.url = url;

        // Only the first accepted url triggers a load with the spinner; later calls just update
        // url for the next refresh or reload.
        if(firstLoad){
            firstLoad = false;
            loadingView.showLoading();
            loadData(url);
        }
    }

    //供监听器加载数据
    static void reload(MediaCollectionView view, String url){
        // Lets the listeners in this package start a load without reaching the private loadData.
        view.loadData(url);
    }

    /** 重新加载 */
    public void refresh() {
        loadData(url);
    }


    private void init(Context context){
        this.context =context;
        LayoutInflater.from(this.context).inflate(R.layout.view_media_collection_layout, this);
        findViews();
        initRecyclerView();
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        menus = new ArrayList<>();

        adapter = new MediaCollectionGroupAdapter(menus);
        recyclerView.setAdapter(adapter);
    }

    private void findViews(){
        ptrLayout = findViewById(R.id.ptr_layout);
        recyclerView = findViewById(R.id.media_collection_rv);
        loadingView = findViewById(R.id.media_collection_loading_view);

        // Both listeners are set once here and keep this view, so every later load reads its
        // current url.
        loadingView.setOnClickReloadListener(new ReloadClickListener(this));

        ptrLayout.setPtrHandler(new PullRefreshHandler(this));
        // Only pull-down refresh is used; loading more at the bottom is turned off.
        ptrLayout.setLoadMoreEnable(false);
    }

    //加载数据
    private void loadData(String url){
        // A new callback is made for each request, and its reply handling is what updates this
        // view.
        SysContentApi.getInstance().requestChildrenMenus(url, new MenuListCallback(this));
    }

    public MediaCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void finishRefresh(){
        // Scrolls back to the first group before starting the layout's automatic refresh.
        recyclerView.scrollToPosition(0);
        ptrLayout.autoRefresh();
    }

    public MediaCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
