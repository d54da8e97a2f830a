/*
 * Shows one category's content in a ContentListView, which wraps a RecyclerView, with the same
 * cover-and-description header, and auto-plays inline videos. Loading is one-shot: loadData, also
 * reached through refreshCategory, sends the first request once per view, with results going to a
 * callback object built with this view. Playback state is shared through playingPosition, which
 * autoPlayVisibleVideo sets and the release methods clear. It also relies on the cached visible
 * positions, which updateVisiblePositions must refresh before autoPlayVisibleVideo or the
 * scroll-out check can rely on them.
 */
package com.jalrirex.category.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.ItvOther;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListAdapter2;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.contentlistview.VideoViewHolder2;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.ViewVisibilityUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;
import com.jalrirex.category.R;
import com.jalrirex.category.api.CategoryApi;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;


/**
 * 小栏目 专题样式
 */
public class ZhuanTiSmallView1 extends BaseFrameLayout{


	OnLoadOverListener loadOverListener;
	/**
	 * Cached from getContext() in init and used for requests, toasts, images and network checks.
	 */
	Context viewContext;
    ContentListView contentList;

    private LinearLayoutManager layoutManager;
	private ContentListAdapter2 adapter;
    protected View headerView;
    protected ImageView topImage;
    protected TextView description;
    private String catId;
    /**
     * Set by loadData before the request is sent. While it is true, loadData and refreshCategory
     * do nothing, and no code in this class sets it back to false.
     */
    private boolean isRequested;

    /**
     * Last value given to setUserVisibleHint; tryAutoPlay plays only while it is true.
     */
    private boolean visibleToUser;
    /**
     * These cached positions are written only by updateVisiblePositions and read by
     * autoPlayVisibleVideo and releaseIfScrolledOut. Until updateVisiblePositions first runs, they
     * are all 0.
     */
    private int firstVisiblePos;
    private int lastVisiblePos;
    private int firstFullVisiblePos;
    private int lastFullVisiblePos;
    private int visibleCount;
    /**
     * Sent with each request; it starts at 1 and no code in this class changes it.
     */
    int pageIndex = 1;
    /**
     * Adapter position of the item now playing, or NO_PLAY.
     */
    private int playingPosition = NO_PLAY;
	private static final int NO_PLAY = -1;
    boolean autoPlayEnabled = false;
    private String catType = "cat_small";



	public void setLoadOverListener(OnLoadOverListener listener) {
		this.loadOverListener = listener;
	}


	public ZhuanTiSmallView1(@NonNull Context context) {
		super(context);
	    init();
	}


	public ZhuanTiSmallView1(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
        init();
	}

	public ZhuanTiSmallView1(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        init();
	}

	 LoadingView loadingView;

	/**
	 * initHeaderViews must run before initListView, which adds headerView to the list; in the
	 * other order a null header would be passed.
	 */
	private void init(){
		viewContext = getContext();
		LayoutInflater.from(getContext()).inflate(R.layout.zhuanti_small_view1, this);
		initHeaderViews();
		initListView();
	}

	private void initListView() {
        contentList = (ContentListView) findViewById(R.id.content_listview);
        layoutManager = (LinearLayoutManager) contentList.getLayoutManager();
        adapter = contentList.getmAdapter();
        contentList.addViewAt(headerView, -1);
        // The listeners are registered right after the header is attached; each one is a separate
        // class that holds this view.
        contentList.setRefreshListener(new ZhuanTiSmallView1RefreshListener(this));
        contentList.setLoadMoreListener(new ZhuanTiSmallView1LoadMoreListener(this));
        contentList.setOnListScrollerlistener(new ZhuanTiSmallView1ScrollListener(this));
        contentList.setOnChildAttachStateChangeListener(new ZhuanTiSmallView1ChildViewListener(this));
        contentList.setOnVideoStatusChangeListener(new ZhuanTiSmallView1VideoListener(this));
	}

	private void initHeaderViews() {
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		loadingView.setOnClickReloadListener(new ZhuanTiSmallView1RetryListener(this));
		// The header is inflated without a parent because the list, not this layout, becomes its
		// parent.
		headerView = View.inflate(viewContext, R.layout.zhuanti_small_lv_header, null);
		topImage = (ImageView) headerView.findViewById(R.id.top_image);
		description = (TextView) headerView.findViewById(R.id.description);
	}

	JsonCallback<SingleResult<ConListData>> responseCallback = new ZhuanTiSmallView1LoadCallback(this);

	/**
	 * Stores catType and loads only while no request has been made. After that, later calls are
	 * ignored, even with a different catId.
	 */
	public void refreshCategory(String catId, String type, boolean isTopic, String catType){
		if(!isRequested){
		    this.catType = catType;
			loadData(catId);
        }
	}


	/**
	 * Sends the same request as the ListView variant: catId, a fixed count of 15, pageIndex, the
	 * first typeCodes entry, the content and category field lists, and catType. An empty catId
	 * only shows a toast, so the loading view that loadData showed stays up.
	 */
	final void requestData(){
		if (ObjectUtils.isNotEmpty(catId)) {
			CategoryApi.getInstance().loadContentList(responseCallback, catId, 15, pageIndex, AppConstants.typeCodes[0],
					"is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl",
					"live_status,catid,catname,child,description,image,itv_setting,itv_other,full_path", catType);
        }else{
            ToastUtil.show(viewContext, "栏目ID为空，无法获取数据");
        }
    }

	/**
	 * Refreshes the cached positions from the LinearLayoutManager, then checks whether the playing
	 * video has scrolled out. visibleCount is last minus first, which is the child index of the
	 * last visible view: with positions 3 to 6 visible it is 3, and getChildAt(3) is the fourth
	 * and last child.
	 */
	final void updateVisiblePositions() {

		if (ObjectUtils.isNotEmpty(layoutManager)) {
			firstFullVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();
			lastFullVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();
			firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
			lastVisiblePos = layoutManager.findLastVisibleItemPosition();
			visibleCount = lastVisiblePos - firstVisiblePos;
		}
		releaseIfScrolledOut(contentList.getRecyclerView());

	}

    /**
     * Applies the same header rules as the ListView variant, taken directly from a CategoryStruct,
     * and does nothing when the category is empty. An LM_list_description value of "1" hides the
     * description. When the description is allowed, an empty det_img_new icon also hides it rather
     * than removing the header. The cover falls back to the category image and is hidden when
     * neither exists.
     */
    final void setHeaderView(CategoryStruct category){
		if(ObjectUtils.isNotEmpty(category)) {
			//设置自定义标题
			boolean isShowTitle = true;
			String top_title = "";
			if (ObjectUtils.isNotEmpty(category.getItv_other())) {
				for (ItvOther itvOther : category.getItv_other()) {
					if ("LM_list_description".equals(itvOther.getType())) {
						if ("1".equals(itvOther.getValue())) {
							isShowTitle = false;
						}
						break;
					}
				}
			}
			top_title = category.getDescription();
			if (isShowTitle && ObjectUtils.isNotEmpty(top_title)) {
				description.setVisibility(View.VISIBLE);
				this.description.setText(category.getDescription());
			} else {
				this.description.setVisibility(View.GONE);
			}
			top_title = "";
			if (ObjectUtils.isNotEmpty(category.getItv_other())) {
				for (ItvOther itvOther : category.getItv_other()) {
					if ("det_img_new".equals(itvOther.getType())) {
						if (ObjectUtils.isNotEmpty(itvOther.getIcon())) {
							top_title = itvOther.getIcon();
							break;
						} else {
							if (isShowTitle) {
								description.setVisibility(View.GONE);
							}
						}
						break;
					}
				}
			}
			if (!ObjectUtils.isNotEmpty(top_title) && ObjectUtils.isNotEmpty(category.getImage())) {
				top_title = category.getImage();
			}
			if (ObjectUtils.isNotEmpty(top_title)) {
				// Same 16:9 sizing: a 1080-pixel-wide screen gives a height of 607.
				topImage.setLayoutParams(new LinearLayout.LayoutParams(SystemUtils.getScreenWidth(viewContext), (int) (SystemUtils.getScreenWidth(viewContext) / 1.77777777777f)));
				int default_image = R.drawable.app_config_placeholder_img_1125x630;
				ImageLoader2.getInstance().displayImageCached(viewContext, topImage, top_title, default_image);
				topImage.setVisibility(View.VISIBLE);
			} else {
				topImage.setVisibility(View.GONE);
			}
		}
	}

	/**
     * @param dataList
     */
	List<BaseBean> buildItems(List<ContentStruct> dataList) {
		if(!ObjectUtils.isNotEmpty(dataList)){
			return null;
		}
		List<BaseBean> items = new ArrayList<BaseBean>();
		int size = dataList.size();
		for (int i = 0; i < size; i++) {
			ContentStruct model = dataList.get(i);
			if ("1".equals(model.getApp_show_style()) ) {
				model.setItemLayoutType(65282);
			} else {
				model.setItemLayoutType(65281);
			}
			items.add(model);
		}
		return items;
	}

	public interface OnLoadOverListener {
		/**
		 * 加载结束
		 * @param listData
		 */
		void onLoadOver(ConListData listData);
	}


	/**
	 * 设置栏目信息
	 * @param menusEntity
	 */
	public void setMenusEntity(Block.MenusEntity menusEntity) {
		this.menusEntity = menusEntity;

    }

    public Block.MenusEntity getMenusEntity() {
        return menusEntity;
    }

    /**
	 * 只在首次请求时加载指定栏目
	 * @param catId
     */
	public void loadData(String catId) {
		// isRequested is set before requestData, so calls made while the first request is in
		// flight are ignored. An empty catId leaves isRequested false, so a later call can still
		// load.
		if(!isRequested && ObjectUtils.isNotEmpty(catId)){
            this.catId = catId;
            isRequested = true;
            loadingView.showLoading();
            requestData();
        }

	}

    private Block.MenusEntity menusEntity;


    /**
     * Becoming visible tries to play a video only when the auto-play preference is on and the
     * device is connected over wifi or mobile data. Becoming hidden calls releaseCurrentVideo.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            if (AutoPlayPrefs.isAutoPlay()){
				if(NetworkUtils.isConnected(viewContext) &&
						(NetworkUtils.isWifi(viewContext) || NetworkUtils.isMobile(viewContext)))
                autoPlayVisibleVideo(contentList.getRecyclerView());
			}
        } else {
            releaseCurrentVideo();
        }

    }

    /**
     * Uses the same checks as setUserVisibleHint, plus the view must currently be marked visible;
     * onShow calls it.
     */
    public void tryAutoPlay() {
        if (visibleToUser && AutoPlayPrefs.isAutoPlay()) {
			if(NetworkUtils.isConnected(viewContext) &&
					(NetworkUtils.isWifi(viewContext) || NetworkUtils.isMobile(viewContext)))
            autoPlayVisibleVideo(contentList.getRecyclerView());
        }
    }

    public void pauseVideo() {
        releaseCurrentVideo();
    }

    public void onShow() {
        tryAutoPlay();
    }

    public void scrollToTop() {
        contentList.scrollTo(0);
        // The runnable built with this view runs 200 ms after the scroll request.
        contentList.postDelayed(new ZhuanTiSmallView1StopRunnable(this), 200);

    }

    /**
     * Clears the playing state only when the playing item is playable and its holder is a
     * VideoViewHolder2. If no such holder is found, playingPosition keeps its value. The value
     * from getItemType is used as the adapter item index, as in autoPlayVisibleVideo.
     */
    public void releaseCurrentVideo() {
        if (playingPosition == NO_PLAY){
            return;
        }
        final int type = contentList.getItemType(playingPosition);
        final ContentStruct model = (ContentStruct) adapter.getItem(type);
        if (canPlayVideo(model)) {
            final RecyclerView.ViewHolder holder = contentList.getRecyclerView().findViewHolderForAdapterPosition(playingPosition);
            if (holder != null && holder instanceof VideoViewHolder2) {
                final VideoViewHolder2 videoHolder = (VideoViewHolder2) holder;
                model.setPlayVideo(false);
                videoHolder.resetToCover();
                playingPosition = NO_PLAY;
                Jzvd.releaseAllVideos();
            }
        }
    }

    /**
     * Unlike releaseCurrentVideo, it clears playingPosition as soon as the item is found playable,
     * even when no VideoViewHolder2 is found, so a later auto-play is not blocked.
     */
    public void resetCurrentVideo() {
		if (playingPosition == NO_PLAY)
			return;
		final int type = contentList.getItemType(playingPosition);
		final ContentStruct model = (ContentStruct) adapter.getItem(type);
		if (canPlayVideo(model)) {
			final RecyclerView.ViewHolder holder = contentList.getRecyclerView().findViewHolderForAdapterPosition(playingPosition);
			playingPosition = NO_PLAY;
			if (holder != null && holder instanceof VideoViewHolder2) {
				final VideoViewHolder2 videoHolder = (VideoViewHolder2) holder;
				model.setPlayVideo(false);
				videoHolder.resetToCover();
				Jzvd.releaseAllVideos();
			}
		}
	}

    /**
     * Starts at most one video. It returns at once if the JZ player reports a list position other
     * than -1 or this view already has a playing position. Otherwise it walks the fully visible
     * positions in order and plays the first playable item that is not already marked playing and
     * whose holder is a VideoViewHolder2. Example: with positions 2 to 4 fully visible and only
     * position 3 holding a video, position 3 is marked playing and its URL loaded.
     */
    void autoPlayVisibleVideo(RecyclerView recyclerView) {
        final int jzCurIndex = JZMediaManager.instance().positionInList;
        final boolean isPlayInJZ = jzCurIndex != -1;
        if (isPlayInJZ)//如果当前有视频正在播放则直接返回
            return;
        if (playingPosition != NO_PLAY) //如果当前有视频正在播放则直接返回
            return;
        final List<?> listData = contentList.getListData();
        for (int i = firstFullVisiblePos; i <= lastFullVisiblePos; i++) {
            // 根据当前position获取该item的类型
            int type = contentList.getItemType(i);
            // The value from getItemType indexes the list data; values outside that range are
            // skipped.
            if (type < 0 || type >= listData.size())
                continue;
            if (!(listData.get(type) instanceof ContentStruct)) {
                continue;
            }
                ContentStruct model = (ContentStruct) adapter.getItem(type);
                if (!canPlayVideo(model) || model.isPlayVideo()) {
                    //非视频资源 或 已经有一个视频处在活动状态
                    continue;
                }
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null && holder instanceof VideoViewHolder2) {
                    VideoViewHolder2 videoHolder = (VideoViewHolder2) holder;
                    //开始播放
                    model.setPlayVideo(true);
                    playingPosition = i;
                    videoHolder.loadPlayUrl();
                    break;
                }

        }
	}

	/**
	 * Checks a playing item only when it sits at the first or last visible position. The child
	 * looked at is 0 for the first position and visibleCount for the last. If less than 50 percent
	 * of that child is visible, the video is reset to its cover and released. Example: with
	 * positions 4 to 7 visible and position 7 playing, child 3 is checked.
	 */
	private void releaseIfScrolledOut(RecyclerView recyclerView) {
        if (playingPosition == NO_PLAY)
            return;

        if (!ObjectUtils.isNotEmpty(recyclerView))
            return;
        final int type = contentList.getItemType(playingPosition);
        final ContentStruct model = (ContentStruct) adapter.getItem(type);
        if (!canPlayVideo(model)) //非视频资源则直接return
            return;

        //以下为视频资源处理
        if (playingPosition != firstVisiblePos && playingPosition != lastVisiblePos) {
            return;
        }
        View firstVisibleView = null;
        if (playingPosition == firstVisiblePos) {
            firstVisibleView = layoutManager.getChildAt(0);
        } else if (playingPosition == lastVisiblePos) {
            firstVisibleView = layoutManager.getChildAt(visibleCount);
        }
        if (!ObjectUtils.isNotEmpty(firstVisibleView))
            return;
        if (ViewVisibilityUtils.getVisiblePercent(firstVisibleView) < 50) {
            final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(playingPosition);
            if (holder != null && holder instanceof VideoViewHolder2) {
                final VideoViewHolder2 videoHolder = (VideoViewHolder2) holder;
                //释放资源
                model.setPlayVideo(false);
                videoHolder.resetToCover();
                Jzvd.releaseAllVideos();
                playingPosition = NO_PLAY;
            }
        }
    }

	/**
	 * A model counts as playable when it is non-empty and has a video URL or a non-empty series
	 * list.
	 */
	private boolean canPlayVideo(final ContentStruct model) {
		return ObjectUtils.isNotEmpty(model) && (model.hasVideoUrl() || ObjectUtils.isNotEmpty(model.getSeries_list()));
	}


}
