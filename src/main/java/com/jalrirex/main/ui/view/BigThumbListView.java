/*
 * Shows a content list for one category in which large-thumbnail video rows can start playing by
 * themselves, one at a time. init inflates the layout and wires the list's refresh, load-more,
 * scroll, child-attach and video-status listeners, each a helper object holding this view. Data
 * comes from setData on first use or from requestData, which asks ApiRequests.getColumnList for
 * catId and nextPage. playPosition records the row started by playVisibleItem, or -1 when none.
 * stopPlaying, releasePlaying and stopIfScrolledOff reset that row to its cover and release the
 * Jzvd players; stopIfScrolledOff uses the visible-window fields to judge whether the row has left
 * the screen.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListAdapter2;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.contentlistview.VideoViewHolder2;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.ViewVisibilityUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;
import com.jalrirex.main.R;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 带大图视频自动播放的内容列表
 */
public class BigThumbListView extends FrameLayout {
    ContentListView listView;
    Context context;
    private String catId;
    private OnLoadOverListener loadOverListener;
    private ContentListAdapter2 adapter;
    /**
     * Page asked for by requestData; it starts at 1, and setData moves it to the page after the
     * one the server reported.
     */
    int nextPage = 1;
    LoadingView loadingView;
    LinearLayout noDataView;
    private boolean firstLoad = true;
    LinearLayoutManager layoutManager;
    /**
     * 当前自动播放的视频的位置
     */
    private int playPosition = -1;
    /**
     * 顶部当前播放的位置
     */
    int topPosition;
    /**
     * 底部当前播放的位置
     */
    int bottomPosition;
    /**
     * 最顶部子节点的索引
     */
    int firstVisible;
    /**
     * 最底部子节点的索引
     */
    int lastVisible;
    /**
     * 最底部子节点的位置
     */
    int bottomChildIndex;
    
    boolean loading = false;

    public interface OnLoadOverListener{
        
    }
    public void setLoadOverListener(OnLoadOverListener l){
        this.loadOverListener = l;
    }

    public BigThumbListView(@NonNull Context context) {
        super(context);
        init();
    }

    public BigThumbListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BigThumbListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void initListView(){
        listView = (ContentListView) findViewById(R.id.content_listview);
        layoutManager = (LinearLayoutManager) listView.getLayoutManager();
        adapter = listView.getmAdapter();
        //set ptr refresh listener
        listView.setRefreshListener(new BigThumbListPtrListener(this));
        //set load more listener
        listView.setLoadMoreListener(new BigThumbListLoadMoreListener(this));
        listView.setOnListScrollerlistener(new BigThumbListScrollListener(this));
        listView.setOnChildAttachStateChangeListener(new BigThumbListChildAttachListener(this));
    
        //视频播放控制监听
        listView.setOnVideoStatusChangeListener(new VideoPlayListener(this));
    }

    private void initLoadingView(){
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(new BigThumbListLoadingListener(this));
        //no data view
        noDataView = (LinearLayout) findViewById(R.id.no_data_view);
        noDataView.setVisibility(GONE);
    }

    /**
     * 加载list 数据
     */
    final void requestData(){
        // catId is only assigned in setData, so it is still null if this runs earlier; the reply
        // goes to a ConListCallback2 holding this view.
        ApiRequests.getInstance().getColumnList(catId, nextPage, new ConListCallback2(this));
    }
    /**
     * The layout must be inflated before the two init methods, since both find their views in it
     * with findViewById.
     */
    private void init() {
        context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.view_district_newest_view, this);

        initLoadingView();
        initListView();
    }
    public void setData(String catid, List<ContentStruct> list, Pagebar pageBar){
        // Only the first call with a non-empty catid takes effect: firstLoad is cleared after the
        // catid check, so calls with an empty id do not use up the first load.
        if(!firstLoad)return;
        if(!ObjectUtils.isNotEmpty(catid)){
            return;
        }
        this.catId = catid;
        firstLoad = false;
        // An empty list from the caller means the server sent no items, so the view shows loading
        // and fetches page nextPage itself.
        if(!ObjectUtils.isNotEmpty(list)){
            //服务器没有获取数据，本地需重新请求数据
            loadingView.showLoading();
            requestData();
        } else {
            loadingView.hide();
            listView.getListData().clear();
            List<BaseBean> listData = toBaseBeans(list);
            listView.setListData(listData);
            adapter.notifyDataSetChanged();
            if(ObjectUtils.isNotEmpty(pageBar)){
                try {
                    // Example: nowpage 2 of 5 pages sets nextPage to 3 and enables refresh;
                    // nowpage 5 of 5 disables refresh and shows the no-data view only if the list
                    // is empty.
                    if (pageBar.getNowpage() >= pageBar.getPages()) { //已加载到最后一页，不可再刷新
                        listView.setRefreshEnabled(false);
                        if (ObjectUtils.isNotEmpty(listView.getListData())) {
                            noDataView.setVisibility(GONE);
                        }else{
                            noDataView.setVisibility(VISIBLE);
                        }
                    }else{
                        nextPage = pageBar.getNowpage() + 1;
                        listView.setRefreshEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //延迟五百毫秒执行
            postDelayed(new LoadRunnable(this), 500L);
        }
    }

    /**
     * Returns null for an empty list; otherwise sets layout type 65282 on each item, changing the
     * caller's objects, and returns them in a new list in the same order.
     */
    List<BaseBean> toBaseBeans(List<ContentStruct> list) {
        if(!ObjectUtils.isNotEmpty(list))return null;
        List<BaseBean> listData = new ArrayList<>();
        for (int i = 0,length = list.size(); i < length; i++) {
            ContentStruct entity = list.get(i);
            //设置list item layout type
            entity.setItemLayoutType(65282);
            listData.add(entity);
        }
        return listData;
    }

    /**
     * Same as stopPlaying; no separate pause state is kept.
     */
    public void pausePlayback(){
    
        stopPlaying();
    }
    
    public void autoPlay(){
        // Nothing starts unless the auto-play preference is on and a connection exists; a
        // connected network that is neither Wi-Fi nor mobile also starts nothing.
        if(!AutoPlayPrefs.isAutoPlay()||!NetworkUtils.isConnected(context))return;
        if(NetworkUtils.isWifi(context)||NetworkUtils.isMobile(context)){
            playVisibleItem(listView.getRecyclerView());
        }
    }
    
    void playVisibleItem(final RecyclerView recyclerView) {
        //如果已经有播放的视频不处理
        if (JZMediaManager.instance().positionInList != -1||playPosition != -1) {
            return;
        }
        // Scans adapter positions from firstVisible to lastVisible inclusive; the bounds check
        // skips window values outside the current list.
        int itemCount = listView.getListData().size();
        for (int i = firstVisible; i <= lastVisible; i++) {
            if (i < 0 || i >= itemCount) {
                continue;
            }
            if (!(listView.getListData().get(i) instanceof ContentStruct)) {
                continue;
            }
            ContentStruct item = (ContentStruct) adapter.getItem(i);
            if (!isPlayable(item)) {
                //视频为空
                continue;
            }
            //视频如果已经再播放
            if (item.isPlayVideo()) {
                continue;
            }
            // A position with no bound view holder, or with a holder that is not a
            // VideoViewHolder2, is skipped and the scan moves on.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder == null || !(viewHolder instanceof VideoViewHolder2)) {
                continue;
            }
            VideoViewHolder2 holder = (VideoViewHolder2) viewHolder;
            // The first row passing every check is marked playing and recorded before its URL
            // loads, and the break limits each call to one start.
            item.setPlayVideo(true);
            playPosition = i;
            holder.loadPlayUrl();
            break;
        }
    }
    
    /**
     * 停止当前再播放的视频
     */
    public void stopPlaying(){
        if(playPosition == -1){
            return;
        }
        ContentStruct item = (ContentStruct) adapter.getItem(playPosition);
        if (!isPlayable(item)) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = listView.getRecyclerView().findViewHolderForAdapterPosition(playPosition);
        // If the item is not playable or the row has no bound VideoViewHolder2, this returns with
        // playPosition unchanged, so playVisibleItem still starts nothing.
        if (viewHolder == null || !(viewHolder instanceof VideoViewHolder2)) {
            return;
        }
        VideoViewHolder2 holder = (VideoViewHolder2) viewHolder;
        item.setPlayVideo(false);
        //miJzvd 界面还原到初始状态
        holder.resetToCover();
        //视频停止 
        playPosition = -1;
        Jzvd.releaseAllVideos();
    }
    /**
     * 释放所有
     */
    public void releasePlaying(){
        if(playPosition == -1){
            return;
        }
        ContentStruct item = (ContentStruct) adapter.getItem(playPosition);
        if (!isPlayable(item)) {
            return;
        }
        // Unlike stopPlaying, playPosition is cleared before the holder check, so when the row is
        // no longer bound the index is still reset and a later playVisibleItem can start a row,
        // while this item's playVideo flag stays true.
        RecyclerView.ViewHolder viewHolder = listView.getRecyclerView().findViewHolderForAdapterPosition(playPosition);
        //视频停止
        playPosition = -1;
        if (viewHolder == null || !(viewHolder instanceof VideoViewHolder2)) {
            return;
        }
        VideoViewHolder2 holder = (VideoViewHolder2) viewHolder;
        item.setPlayVideo(false);
        //miJzvd 界面还原到初始状态
        holder.resetToCover();

        Jzvd.releaseAllVideos();
    }

    /**
     * 逻辑等同 autoPlay()
     */
    public void checkAutoPlay(){
    
        if(!AutoPlayPrefs.isAutoPlay()||!NetworkUtils.isConnected(context))return;
        if(NetworkUtils.isWifi(context)||NetworkUtils.isMobile(context)){
            playVisibleItem(listView.getRecyclerView());
        }
        
    }
    
    /**
     * 如果滚出屏幕，相当于换个新页面，应该之前的视频停止播放;
     * 该方法主要判断滚出屏幕的子节点是当前正在播放的视频则停止播放;
     */
    final void stopIfScrolledOff(RecyclerView view) {
        if(playPosition == -1){
            return;
        }
        if(!ObjectUtils.isNotEmpty(view)){ return;}
        
        ContentStruct item = (ContentStruct) adapter.getItem(playPosition);
        if (!isPlayable(item)) {
            return;
        }
        //判断滚出可视区域的位置是否为正在播放item
        if(playPosition == topPosition||playPosition == bottomPosition){
            View itemView = null;
            //是否为第一个
            if(playPosition == topPosition){
                itemView = layoutManager.getChildAt(0);
            }else if(playPosition == bottomPosition){
                //最后一个索引
                itemView = layoutManager.getChildAt(bottomChildIndex);
            }
            //判断子控件是否完全消失在屏幕上
            if(ObjectUtils.isNotEmpty(itemView)&&ViewVisibilityUtils.getVisiblePercent(itemView)<50){
                RecyclerView.ViewHolder viewHolder = view.findViewHolderForAdapterPosition(playPosition);
                if( viewHolder== null || !(viewHolder instanceof VideoViewHolder2)){
                    return;
                }
                VideoViewHolder2 holder = (VideoViewHolder2) viewHolder;
                item.setPlayVideo(false);
                //miJzvd 界面还原到初始状态
                holder.resetToCover();
                //视频停止
                Jzvd.releaseAllVideos();
                playPosition = -1;
            }
        }
    

    }
    /**
     * A row counts as playable when the item is not empty and has either a video URL or a
     * non-empty series list.
     */
    private boolean isPlayable(ContentStruct item) {
        return ObjectUtils.isNotEmpty(item) && (item.hasVideoUrl() || ObjectUtils.isNotEmpty(item.getSeries_list()));
    }

}
