/*
 * Bottom dialog listing goods linked to a live stream, with pull-to-refresh and paged load-more.
 * The constructor builds the views, the list and the listeners, then requests the first page
 * through LiveApi. The page counter, the stores list, ptrLayout and goodsAdapter are package
 * fields shared with the refresh, load-more, item-click and list-callback classes.
 * StoreListCallback writes results into stores and advances page; refresh resets page to 1 so the
 * next result replaces the list.
 */
package com.jalrirex.graphic.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.GraphicVideoLiveStroeStruct;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.adapter.StoreListAdapter;
import com.jalrirex.graphic.live.api.LiveApi;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 关联的好物
 */
public class LiveStoreDialog extends Dialog {
    private View rootView;//布局
    private ImageView closeButton;//关闭按钮
    /**
     * Package-visible so the refresh handler and the list callback can end its refresh and
     * load-more states.
     */
    PtrClassicFrameLayout ptrLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecyclerAdapterWithHF adapter;
    /**
     * The list callback calls notifyDataSetChanged on this inner adapter after changing stores.
     */
    StoreListAdapter goodsAdapter;

    Context context;//上下文
    String liveId;//直播ID
    String channel;//打点所需
    /**
     * Filled by StoreListCallback and read by position in StoreItemClickListener.
     */
    List<GraphicVideoLiveStroeStruct> stores;//相关商品
    /**
     * Next page to request, starting at 1. It is incremented only after a successful non-empty
     * response and reset to 1 on refresh.
     */
    int page = 1;//页码

    public LiveStoreDialog(Context context, String liveId, String channel) {
        super(context, R.style.ActDialogTheme);
        this.context = context;
        this.liveId = liveId;
        this.channel = channel;
        // Order matters: initRecycler and bindListeners use recyclerView and ptrLayout found in
        // initViews, and loadStores needs stores and goodsAdapter in place before its callback
        // arrives.
        initViews();
        initRecycler();
        bindListeners();
        loadStores();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        //dialog展示在底部
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置dialog全屏展示，宽为屏幕宽
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //dialog高度为屏幕可用高度的0.618
        lp.height = calculateHeight();
        window.setAttributes(lp);
    }

    /**
     * desc : 绑定监听器
     */
    private void bindListeners() {
        //刷新
        ptrLayout.setPtrHandler(new PtrRefreshHandler(this));
        //加载更多
        ptrLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        //加载更多
        ptrLayout.setLoadMoreEnable(true);
    }

    /**
     * desc : 初始化列表
     */
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(context);
        stores = new ArrayList<>();
        goodsAdapter = new StoreListAdapter(context, stores);
        goodsAdapter.setListener(new StoreItemClickListener(this));
        // The RecyclerView shows RecyclerAdapterWithHF wrapping goodsAdapter; data changes are notified on
        // goodsAdapter.
        adapter = new RecyclerAdapterWithHF(goodsAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * desc : 初始化布局
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_dialog_goods_layout, null);
        closeButton = rootView.findViewById(R.id.close_btn_img);
        ptrLayout = rootView.findViewById(R.id.store_ptr_layout);
        recyclerView = rootView.findViewById(R.id.store_rv);
        closeButton.setOnClickListener(new StoreCloseClickListener(this));
    }

    /**
     * desc : 关联的好物
     */
    final void loadStores() {
        LiveApi liveApi = LiveApi.getInstance();
        // Requests the current page with 15 items per page. StoreListCallback handles the result,
        // including list updates and advancing page.
        liveApi.fetchStoredLives(liveId, page, 15, new StoreListCallback(LiveStoreDialog.this));
    }

    /**
     * Describe: 计算dialog的高度
     */
    private int calculateHeight() {
        return (int) ((SystemUtils.getScreenHeight(context) - SystemUtils.getNavBarHeight(context)) * 0.618F);
    }
}
