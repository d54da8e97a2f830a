/*
 * Shows a vertical content list with inline video playback on top of a ContentListView. The list
 * is shown behind an empty view, and the list's listeners are built around this view. loadFromMenu
 * and loadFromEntity store the request ids once and schedule a delayed load, and requestData
 * fetches a page by positionId and pageIndex into the given callback. Playback state is a single
 * playingPosition, a wrapped-adapter position that is -1 when nothing plays. autoPlayVisible and
 * playAt set it; stopPlaying, releasePlayer and stopIfOffscreen clear it; and getNextItenIndex
 * derives the following position from it.
 */
package com.jalrirex.main.ui.view.video;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.TypeDataEntity;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListAdapter2;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.contentlistview.VideoViewHolder;
import com.jalrirex.app.common.util.ViewVisibilityUtils;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;
import com.jalrirex.main.R;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendVideoListView extends BaseFrameLayout {


    ContentListView contentListView;

    View emptyView;

    LinearLayoutManager layoutManager;

    //第一个可见子项
    int firstVisiblePos;

    //最后一个可见子项
    int lastVisiblePos;

    //第一个完全可见子项
    int firstCompletePos;
    //最后一个完全可见子项
    int lastCompletePos;

    //中间的子项（可能是部分可见）
    int centerPos;

    int spareCounter;

    /**
     * Sent as the page number with both getColumnList requests; it starts at 1.
     */
    int pageIndex = 1;

    /**
     * Both stay empty until loadFromEntity sets them: requestData sends positionId and
     * loadFirstPage sends cityNewsCatId.
     */
    private String positionId = "", cityNewsCatId = "";

    List<BaseBean> dataList = new ArrayList<>();
    List<BaseBean> cachedList = new ArrayList<>();

    /**
     * Set to false only in loadFromEntity, which then ignores later calls.
     */
    private boolean firstLoad = true;

    // 当前播放的位置
    private int playingPosition = -1;

    boolean autoPlayEnabled = false;

    // 需要滑动到的位置
    int scrollTargetPos = -1;

    public RecommendVideoListView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendVideoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // 添加空界面
        emptyView = LayoutInflater.from(context).inflate(R.layout.common_layout_no_data_layout, null);
        // The empty view starts hidden; it is added before the list, so the list is drawn above
        // it.
        emptyView.setVisibility(GONE);
        this.addView(emptyView);
        contentListView = new ContentListView(context, true);
        setBackgroundColor(context.getResources().getColor(R.color.base_color_FFFFFF));
        // The cast assumes ContentListView supplies a LinearLayoutManager; scrollToTarget and
        // stopIfOffscreen use it.
        layoutManager = (LinearLayoutManager) contentListView.getLayoutManager();

        this.addView(contentListView);
        contentListView.setRefreshListener(new RecommendRefreshListener(this));
        contentListView.setLoadMoreListener(new RecommendLoadMoreListener(this));
        contentListView.setOnItemClickListener(new RecommendItemClickListener(this));

        contentListView.setOnListScrollerlistener(new RecommendScrollListener(this));
        contentListView.setOnChildAttachStateChangeListener(new RecommendChildAttachListener(this));
        contentListView.setOnVideoStatusChangeListener(new RecommendPlaybackListener(this));

    }

    /**
     * 滑动到指定的位置
     */
    final void scrollToTarget() {
        // -1 means no target is pending.
        if (scrollTargetPos == -1) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(scrollTargetPos, 0);
        // 滑动后延时200ms执行
        contentListView.postDelayed(new ScrollToTargetRunnable(this), 200);

    }

    /**
     * 请求城市新闻分类数据
     */
    public void loadFirstPage() {
        // This request uses cityNewsCatId and its own header callback, unlike requestData, which
        // uses positionId.
        ApiRequests.getInstance().getColumnList(cityNewsCatId, pageIndex, new RecommendHeaderCallback(this));

    }

    final void setBeanList(List<BaseBean> list, boolean isClear) {
        for (BaseBean baseBean : list) {
            // Every bean gets layout type 65284, the type isPlayable requires, so beans set here
            // can be chosen for playback.
            baseBean.setItemLayoutType(65284);
        }
        contentListView.setListData(list, isClear);
    }

    public void loadAfterDelay() {
        // 延时200ms加载
        contentListView.postDelayed(new RecommendRefreshRunnable(this), 200);
    }

    public void autoPlayIfVisible() {

        // 开启自动播放且网络已连接（wifi或移动网络）时才自动播放
        if (AutoPlayPrefs.isAutoPlay() && NetworkUtils.isConnected(context) && (NetworkUtils.isWifi(context)||NetworkUtils.isMobile(context))) {
            // Auto-play needs the user setting on plus a connection that is wifi or mobile; any
            // other connection skips it.
            autoPlayVisible(contentListView.getRecyclerView());
        }
    }

    /**
     * 自动播放完全可见范围内的第一条可播放数据
     */
    void autoPlayVisible(RecyclerView listView) {

        // Only one video plays at a time: nothing starts if the player manager or this view
        // already holds a position.
        if (JZMediaManager.instance().positionInList != -1 || playingPosition != -1) {
            return;
        }

        com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapAdapter = (com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF) listView.getAdapter();
        // The RecyclerView adapter is a header/footer wrapper. getRealPosition maps a wrapper
        // position to a data index, while holder lookups use the wrapper position.
        ContentListAdapter2 contentListAdapter = (ContentListAdapter2) wrapAdapter.getAdapter();


        for (int i = firstCompletePos; i <= lastCompletePos; i++) {

            Logger.debug("i :" + i);
            ContentStruct contentStruct = (ContentStruct) contentListAdapter.getItem(wrapAdapter.getRealPosition(i));
            // Rows already flagged as playing are skipped so the next playable row can be tried.
            if (!isPlayable(contentStruct) || contentStruct.isPlayVideo()) {
                continue;
            }
            RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(i);
            if (holder != null && holder instanceof VideoViewHolder) {
                VideoViewHolder viewHolder = (VideoViewHolder) holder;
                contentStruct.setPlayVideo(true);
                viewHolder.startPlayback();
                // The wrapper position is stored, which is what the stop and release methods later
                // look up.
                playingPosition = i;
                return;
            }
        }
    }

    public void stopPlaying() {
        if (playingPosition == -1) {
            return;
        }

        com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapAdapter = (com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF) contentListView.getRecyclerView().getAdapter();
        ContentListAdapter2 contentListAdapter = (ContentListAdapter2) wrapAdapter.getAdapter();
        ContentStruct contentStruct = (ContentStruct) contentListAdapter.getItem(wrapAdapter.getRealPosition(playingPosition));

        // The data flag is cleared even if the row is off screen, but playingPosition is reset
        // only when its VideoViewHolder is found.
        contentStruct.setPlayVideo(false);

        RecyclerView.ViewHolder holder = contentListView.getRecyclerView().findViewHolderForAdapterPosition(playingPosition);
        if (holder != null && holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            contentStruct.setPlayVideo(false);
            viewHolder.showThumbIfIdle();
            playingPosition = -1;
        }

    }

    public void releasePlayer(){

        if (playingPosition == -1) {
            return;
        }

        com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapAdapter = (com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF) contentListView.getRecyclerView().getAdapter();
        ContentListAdapter2 contentListAdapter = (ContentListAdapter2) wrapAdapter.getAdapter();
        ContentStruct contentStruct = (ContentStruct) contentListAdapter.getItem(wrapAdapter.getRealPosition(playingPosition));

        contentStruct.setPlayVideo(false);

        RecyclerView.ViewHolder holder = contentListView.getRecyclerView().findViewHolderForAdapterPosition(playingPosition);
        if (holder != null && holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            contentStruct.setPlayVideo(false);
            viewHolder.showThumbIfIdle();
            // The only difference from stopPlaying is that the players are also released here.
            Jzvd.releaseAllVideos();
            playingPosition = -1;
        }

    }

    /**
     * A row is playable when it is non-null, has layout type 65284 and has at least one of the
     * four video URLs.
     */
    private boolean isPlayable(ContentStruct contentStruct) {
        return ObjectUtils.isNotEmpty(contentStruct)
                && 65284 == contentStruct.getItemLayoutType()
                && (ObjectUtils.isNotEmpty(contentStruct.getVideourl())
                || ObjectUtils.isNotEmpty(contentStruct.getVideourl_low())
                || ObjectUtils.isNotEmpty(contentStruct.getVideourl_fhd())
                || ObjectUtils.isNotEmpty(contentStruct.getVideourl_hd()));
    }

    /**
     * Acts only when the playing row is the first or last visible one; the child checked is index
     * 0 at the top and the last child at the bottom. Below 50 percent visible, playback is
     * released and playingPosition reset.
     */
    void stopIfOffscreen(RecyclerView listView) {
        // 停止播放
        if (playingPosition == -1) {
            return;
        }
        if (!ObjectUtils.isNotEmpty(listView)) {
            return;
        }
        Long startTime = System.currentTimeMillis();
        com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapAdapter = (com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF) listView.getAdapter();
        ContentListAdapter2 contentListAdapter = (ContentListAdapter2) wrapAdapter.getAdapter();
        ContentStruct contentStruct = (ContentStruct) contentListAdapter.getItem(wrapAdapter.getRealPosition(playingPosition));

        if (isPlayable(contentStruct)) {
            // 只处理当前播放位置在列表最上或最下的情况
            if (playingPosition == firstVisiblePos || playingPosition == lastVisiblePos) {

                View centerView = null;
                // 最上面和最下面时取的子项不一样
                if (playingPosition == firstVisiblePos) {
                    // 最上面
                    centerView = layoutManager.getChildAt(0);
                } else if (playingPosition == lastVisiblePos) {
                    // 最下面
                    centerView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                }

                // 可见比例不足50时停止播放
                if (ObjectUtils.isNotEmpty(centerView) && ViewVisibilityUtils.getVisiblePercent(centerView) < 50) {
                    // Without a bound VideoViewHolder nothing is released and playingPosition
                    // stays set.
                    RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(playingPosition);
                    if (holder != null && holder instanceof VideoViewHolder) {
                        VideoViewHolder viewHolder = (VideoViewHolder) holder;
                        contentStruct.setPlayVideo(false);
                        viewHolder.showThumbIfIdle();
                        Jzvd.releaseAllVideos();
                        playingPosition = -1;
                    }
                }
            }
        }

        Logger.debug("停止时间： " + (System.currentTimeMillis()-startTime));
    }

    /**
     * 播放指定位置的视频
     *
     * @param pos
     */
    void playAt(int pos) {

        com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapAdapter = (com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF) contentListView.getRecyclerView().getAdapter();
        ContentListAdapter2 contentListAdapter = (ContentListAdapter2) wrapAdapter.getAdapter();
        // pos is the wrapper position used for the holder lookup; itemPos is the data index used
        // to read the content.
        int itemPos = wrapAdapter.getRealPosition(pos);

        Logger.debug("pos :" + itemPos);
        ContentStruct contentStruct = (ContentStruct) contentListAdapter.getItem(itemPos);
        // 类型和链接有效性检查
        if(!isPlayable(contentStruct)){
            return;
        }

        RecyclerView.ViewHolder holder = contentListView.getRecyclerView().findViewHolderForAdapterPosition(pos);
        if (holder != null && holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // playingPosition is set before playback starts and only when a VideoViewHolder is
            // bound at pos.
            playingPosition = pos;
            viewHolder.startPlayback();
            contentStruct.setPlayVideo(true);
            viewHolder.showPlayer();
        }
    }

    /**
     * 获取下一个视频的索引
     */
    final int getNextItenIndex() {

        Logger.debug("mLastPlayPos" + playingPosition);
        if (playingPosition == -1) {
            return -1;
        }

        int nextPos = playingPosition + 1;

        // For example, with playingPosition 4, a list of 6 returns 5 and a list of 5 returns -1.
        if (nextPos >= contentListView.getListData().size()) {
            return -1;
        }

        Logger.debug("nextIndex" + nextPos);

        return nextPos;
    }

    /**
     * Both callbacks are built during field initialisation with a reference to this view.
     */
    JsonCallback<SingleResult<ConListData>> refreshCallback = new RecommendRefreshCallback(RecommendVideoListView.this);

    JsonCallback<SingleResult<ConListData>> loadMoreCallback = new RecommendLoadMoreCallback(RecommendVideoListView.this);

    public void loadFromMenu(Block.MenusEntity menusEntity) {
        // This checks firstLoad without clearing it, so a menu with no type data leaves a later
        // call free to load.
        if (!firstLoad) {
            return;
        }

        if (!ObjectUtils.isNotEmpty(menusEntity)) {
            return;
        }

        if (ObjectUtils.isNotEmpty(menusEntity.getType_data())) {
            TypeDataEntity typeDataEntity = menusEntity.getType_data();
            loadFromEntity(typeDataEntity);
        }

    }

    /**
     * 开始加载
     */
    public void loadFromEntity(TypeDataEntity typeDataEntity) {

        if (!firstLoad) {
            return;
        }
        // The flag clears even when the position id is empty, so a failed first call blocks all
        // later ones.
        firstLoad = false;

        if (ObjectUtils.isNotEmpty(typeDataEntity) && ObjectUtils.isNotEmpty(typeDataEntity.getPosition_id())) {

            positionId = typeDataEntity.getPosition_id();

            cityNewsCatId = typeDataEntity.getChengshi_news_catid();

            // The load is posted after a delay instead of requested directly.
            loadAfterDelay();

        }

    }

    /**
     * 请求数据
     *
     * @param callback
     */
    void requestData(JsonCallback<SingleResult<ConListData>> callback) {

        // The caller chooses the callback, so the same page request can feed either
        // refreshCallback or loadMoreCallback.
        ApiRequests.getInstance().getColumnList(positionId, pageIndex, callback);

    }
}
