/*
 * Shows a paged, pull-to-refresh feed of live news items, with an audio player and an ascending or
 * descending sort switch. setData fixes the category once and asks for the first refresh.
 * NewsRefreshHandler and NewsLoadMoreListener are attached to ptrLayout. loadNews requests 15
 * items for the current category, page and sortOrder. newsItems is the list the adapter was built
 * with, and appendNews can push newer items onto its head from outside. updateEmptyView and
 * updateSortLayoutVisibility derive the footer message and the sort bar's visibility from
 * loadState, visibleState and whether newsItems has rows.
 */
package com.jalrirex.graphic.live.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.MoreLive;
import com.jalrirex.app.common.model.MoreLiveListItem;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.adapter.LiveListAdapter;
import com.jalrirex.graphic.live.api.LiveApi;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频直播，动态布局
 */

public class GraphicVideoLiveNewsView extends BaseFrameLayout implements LoadingView.ReloadListener, View.OnClickListener {

    private RecyclerView recyclerView;
    PtrClassicFrameLayout ptrLayout;
    private LinearLayoutManager layoutManager;
    private RecyclerAdapterWithHF wrapperAdapter;
    LiveListAdapter newsAdapter;
    /**
     * The list given to newsAdapter at construction; each change here is followed by a notify call
     * on the adapter.
     */
    List<MoreLiveListItem> newsItems;
    private TextView noDataText;
    private GraphicAudioPlayerView audioPlayerView;
    private LinearLayout sortLayout;
    private LinearLayout ascSortLayout;
    private ImageView ascSortImg;
    private TextView ascSortText;
    private LinearLayout descSortLayout;
    private ImageView descSortImg;
    private TextView descSortText;
    NewsMediaClickListener mediaClickListener;
    private LoadingView loadingView;
    private String categoryId;
    /**
     * Either "asc" or "desc"; sent with every request and shown by the sort buttons.
     */
    String sortOrder = "asc";
    private View rootView;
    private String emptyHint;
    /**
     * Page requested by loadNews; a sort change resets it to 1.
     */
    int page = 1;
    private boolean canSetData = true;
    /**
     * loadState drives the footer message and is updated by appendNews; visibleState is set only
     * in setData and drives the sort bar.
     */
    private int loadState;
    private int visibleState;
    JsonCallback<SingleResult<MoreLive>> listCallback = new NewsDataCallback(this);

    public GraphicVideoLiveNewsView(Context context) {
        super(context);
        initView(context);
    }

    public GraphicVideoLiveNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GraphicVideoLiveNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 设置数据源，只生效一次
     *
     * @param categoryId 栏目id
     */
    public void setData(String categoryId, int loadState, String emptyHint) {
        // Only the first call takes effect, even when categoryId is empty. In that case no
        // category is stored and ptrLayout.autoRefresh() is skipped, but emptyHint and both states are still
        // saved.
        if (!canSetData) {
            return;
        }
        canSetData = false;
        if (ObjectUtils.isNotEmpty(categoryId)) {
            this.categoryId = categoryId;
            ptrLayout.autoRefresh();
        }
        this.emptyHint = emptyHint;
        this.loadState = loadState;
        visibleState = loadState;
        noDataText.setText(emptyHint);
    }

    /**
     * 播放音频文件
     */
    public void playAudio(String audioUrl, String title, String pic) {
        // A null or empty URL leaves the player hidden and untouched.
        if (ObjectUtils.isNotEmpty(audioUrl)) {
            audioPlayerView.setVisibility(VISIBLE);
            audioPlayerView.setAudio(audioUrl, title, pic);
        }
    }

    /**
     * 停止音频播放
     */
    public void stopAudio() {
        if (ObjectUtils.isNotEmpty(audioPlayerView)) {
            audioPlayerView.stop();
        }
    }

    /**
     * 获取新闻数据中的图片路径列表
     *
     * @return 图片路径列表
     */
    final List<String> getImgUrls() {
        // Collects each non-empty image URL in list order and skips items without one.
        List<String> urls = new ArrayList<>();
        for (MoreLiveListItem item : newsItems) {
            if (ObjectUtils.isNotEmpty(item.getImage())) {
                urls.add(item.getImage());
            }
        }
        return urls;
    }

    @Override
    public void onClick(View v) {
        // 防止快速重复点击
        if (ClickUtil.isFastClick()) {
            return;
        }

        // Scrolls to the top before any reload starts.
        scrollToTop();

        if (v.getId() == R.id.asc_sort_layout) {
            sortOrder = "asc";
            updateSortView();
            // Page resets to 1 so the new order loads from its first page.
            page = 1;

            // When ptrLayout is idle, autoRefresh starts a normal pull-to-refresh. While it is
            // already refreshing or loading more, loadNews is called directly with the new order.
            if (!ptrLayout.isRefreshing() && !ptrLayout.isLoadingMore()) {
                ptrLayout.autoRefresh();
            } else {
                loadNews();
            }
        } else if (v.getId() == R.id.desc_sort_layout) {
            sortOrder = "desc";
            updateSortView();
            page = 1;

            if (!ptrLayout.isRefreshing() && !ptrLayout.isLoadingMore()) {
                ptrLayout.autoRefresh();
            } else {
                loadNews();
            }
        }
    }

    /**
     * 动态条目的点击回调
     */
    public interface NewsMediaClickListener {
        void onItemClick(MoreLiveListItem item);

        void onItemShare(MoreLiveListItem item);

        void onItemPlay(MoreLiveListItem item);
    }

    public void setOnMediaClickListener(NewsMediaClickListener listener) {
        this.mediaClickListener = listener;
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_view_news_layout, this);
        // Views must be found before the recycler view and listeners are set up, because both use
        // them.
        findViews();
        initRecyclerView();
        setListeners();
    }

    /**
     * 按排序方式更新排序按钮显示
     */
    private void updateSortView() {
        // Any value other than "asc" or "desc" leaves both buttons unchanged.
        if ("asc".equals(sortOrder)) {
            ascSortImg.setImageResource(R.drawable.graphic_video_live_icon_selected);
            ascSortText.setTextColor(context.getResources().getColor(R.color.common_color_EA0000));
            descSortImg.setImageResource(R.drawable.graphic_video_live_icon_normal);
            descSortText.setTextColor(context.getResources().getColor(R.color.common_color_91959A));
        } else if ("desc".equals(sortOrder)) {
            ascSortImg.setImageResource(R.drawable.graphic_video_live_icon_normal);
            ascSortText.setTextColor(context.getResources().getColor(R.color.common_color_91959A));
            descSortImg.setImageResource(R.drawable.graphic_video_live_icon_selected);
            descSortText.setTextColor(context.getResources().getColor(R.color.common_color_EA0000));
        }
    }

    private void setListeners() {
        ptrLayout.setPtrHandler(new NewsRefreshHandler(this));
        ptrLayout.setOnLoadMoreListener(new NewsLoadMoreListener(this));
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        newsItems = new ArrayList<>();
        // newsAdapter is wrapped in RecyclerAdapterWithHF, and the RecyclerView holds the wrapper
        // rather than newsAdapter itself.
        newsAdapter = new LiveListAdapter(context, newsItems);
        wrapperAdapter = new RecyclerAdapterWithHF(newsAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);
        newsAdapter.setItemListener(new NewsImageClickListener(this));
    }

    private void findViews() {
        ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.news_ptr_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.news_rv);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        noDataText = (TextView) rootView.findViewById(R.id.no_data_tv);
        audioPlayerView = (GraphicAudioPlayerView) rootView.findViewById(R.id.audio_layout);
        sortLayout = (LinearLayout) rootView.findViewById(R.id.sort_layout);
        ascSortLayout = (LinearLayout) rootView.findViewById(R.id.asc_sort_layout);
        ascSortImg = (ImageView) rootView.findViewById(R.id.asc_sort_img);
        ascSortText = (TextView) rootView.findViewById(R.id.asc_sort_tv);
        descSortLayout = (LinearLayout) rootView.findViewById(R.id.desc_sort_layout);
        descSortImg = (ImageView) rootView.findViewById(R.id.desc_sort_img);
        descSortText = (TextView) rootView.findViewById(R.id.desc_sort_tv);
        ascSortLayout.setOnClickListener(this);
        descSortLayout.setOnClickListener(this);
    }

    /**
     * 拉取动态列表
     */
    final void loadNews() {
        // Page size is 15; NewsTaggedDataCallback is given the sortOrder in effect when the
        // request is made.
        LiveApi.getInstance().fetchMoreLives(categoryId, page, 15, sortOrder, new NewsTaggedDataCallback(this, sortOrder));
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    final void updateEmptyView() {
        // Example: loadState 2 with no items ends loading with "暂无动态". loadState 1 with no items
        // uses emptyHint when it is set, otherwise the same text. Any state with items ends it
        // with true.
        String hint = "暂无动态";
        if (loadState == 2 || loadState == 3) {
            if (!ObjectUtils.isNotEmpty(newsItems)) {
                ptrLayout.loadMoreComplete(false, hint);
            } else {
                ptrLayout.loadMoreComplete(true);
            }
        } else {
            if (ObjectUtils.isNotEmpty(newsItems)) {
                ptrLayout.loadMoreComplete(true);
            } else {
                ptrLayout.loadMoreComplete(false, ObjectUtils.isNotEmpty(emptyHint) ? emptyHint : hint);
            }
        }
    }

    /**
     * 根据状态更新排序布局显隐
     */
    final void updateSortLayoutVisibility() {
        // The sort bar shows only when visibleState is 3 or 4 and newsItems has rows; every other
        // case hides it.
        if (visibleState == 3 || visibleState == 4) {
            if (ObjectUtils.isNotEmpty(newsItems)) {
                sortLayout.setVisibility(VISIBLE);
            } else {
                sortLayout.setVisibility(GONE);
            }
        } else {
            sortLayout.setVisibility(GONE);
        }
    }

    public void appendNews(int loadState, List<MoreLiveListItem> dataList) {
        // Ignored entirely until setData has run; after that, loadState is taken from each call.
        if (!canSetData) {
            this.loadState = loadState;
            if (ObjectUtils.isNotEmpty(dataList)) {
                if (ObjectUtils.isNotEmpty(newsItems)) {
                    for (MoreLiveListItem item : dataList) {
                        // The head is read again on every pass, so each accepted item becomes the
                        // new bar. Example: head id 10 and incoming ids 11, 12 give 12, 11, 10;
                        // incoming 12, 11 give 12, 10, because 11 is not above 12.
                        MoreLiveListItem newsItem = newsItems.get(0);
                        try {
                            if (Integer.parseInt(item.getId()) > Integer.parseInt(newsItem.getId())) {
                                newsItems.add(0, item);
                            }
                        } catch (Exception e) {
                            // A non-numeric id on either side throws, that item is skipped, and
                            // the loop goes on.
                            e.printStackTrace();
                        }
                    }
                    newsAdapter.notifyDataSetChanged();
                } else {
                    // With an empty list, every incoming item is added in the given order without
                    // any id check.
                    newsItems.addAll(dataList);
                    newsAdapter.notifyDataSetChanged();
                }
            }
            // The footer is updated even when dataList is empty.
            updateEmptyView();
        }
    }

    @Override
    public void onReload() {
        // A reload goes through the pull-to-refresh path rather than calling loadNews directly.
        ptrLayout.autoRefresh();
    }
}
