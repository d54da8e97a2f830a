/*
 * Shows a home feed list that combines a banner, recommended menus, a news flash strip, paged
 * column content and extra feed blocks, each inserted at its own configured index. On its first
 * call, bindData restores each section from JSON cached in PrefsStore and then schedules refresh
 * tasks; later network callbacks fill the same list view. buildHomePageGathers turns the feed
 * configuration into HomePageGather entries, and insertGathers splices them into the list data
 * while their contents load asynchronously. Video autoplay shares one piece of state,
 * playingPosition, with the global Jzvd/JZMediaManager player: autoPlay starts at most one item,
 * and stopPlay or stopPlayIfOffscreen reset it to -1.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.FeedBean;
import com.jalrirex.app.common.model.SystemInfoOther;
import com.jalrirex.app.common.model.TypeDataEntity;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.bannerview.HomeBanner;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListAdapter2;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.contentlistview.HorizontalVideoHolder;
import com.jalrirex.app.common.ui.view.contentlistview.MultiLiveGatherHolder;
import com.jalrirex.app.common.ui.view.contentlistview.VideoViewHolder2;
import com.jalrirex.app.common.util.GsonHelper;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.ViewVisibilityUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;
import com.jalrirex.app.common.util.prefs.PrefsKeyReader;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.category.api.CategoryApi;
import com.jalrirex.graphic.live.api.LiveApi;
import com.jalrirex.main.R;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeAggregationView extends BaseFrameLayout {
	/**
	 * Empty until the first bindData call stores them; loadBanner and loadNewsFlash send no
	 * request while their id is empty.
	 */
	String bannerCatId = "";
	String contentCatId = "";
	String newsFlashCatId = "";

	/**
	 * Adapter position compared with playingPosition in stopPlayIfOffscreen; a match means the
	 * bottom row is checked through the child at bottomChildIndex.
	 */
	int lastPosition;
	int listTopOffset;
	ContentListAdapter2 listAdapter;
	ContentListView contentListView;
	/** Also told of the list's scrolling, when set. */
	ContentListView.OnListScrollListener ptrListener;

	/**
	 * Taken from the list view in initView and used to fetch child views for the visibility check.
	 */
	LinearLayoutManager layoutManager;
	/**
	 * Next content page to request; starts at 1 and becomes currentPage + 1 in bindListData while
	 * more pages remain.
	 */
	int pageIndex = 1;
	/**
	 * Makes the cache restore and id capture in bindData run only on its first call.
	 */
	private boolean firstLoad = true;
	/**
	 * Suffix of the PrefsStore key that holds the cached menu JSON.
	 */
	String menuBlockKey = "home_gridview";
	/**
	 * Raw JSON strings read from PrefsStore under AppConstants.listContentDir plus the matching id
	 * or key.
	 */
	private String bannerCache = "";
	private String contentCache = "";
	private String menuCache = "";
	private String newsFlashCache = "";
	/**
	 * Computed on every bindData call to decide whether a delayed refresh is due.
	 */
	private String cacheKey;
	private long lastRefreshTime = 0;
	/**
	 * Adapter position, header rows included, of the item that is playing; -1 means nothing is
	 * playing and is the state autoPlay requires before starting anything.
	 */
	int playingPosition = -1;
	private String recommendTitle = "首页";
	int bannerCount;
	boolean dataLoaded = false;

	/**
	 * Each callback holds this view and is reused for every request of its kind.
	 */
	JsonCallback<SingleResult<ConListData>> bannerCallback = new ConListCallback(this);
	JsonCallback<ListResult<Block.MenusEntity>> menuCallback = new MenusCallback(this);
	JsonCallback<SingleResult<ConListData>> newsFlashCallback = new PagedListCallback(this);
	JsonCallback<SingleResult<ConListData>> contentCallback = new LoadMoreCallback(this);
	/**
	 * Used by stopPlayIfOffscreen to tell whether the playing item is the top row, checked through
	 * child 0.
	 */
	protected int firstPosition;
	int listPosition;
	/**
	 * autoPlay scans from startPosition to endPosition inclusive, in adapter positions.
	 */
	int endPosition;
	protected int startPosition;
	/**
	 * Child index in the layout manager of the bottom visible row, paired with lastPosition.
	 */
	int bottomChildIndex;
	private Fragment fragment;
	/**
	 * Set by setUserVisibleHint; autoPlayIfVisible starts nothing while it is false.
	 */
	private boolean userVisible;
	/**
	 * Created on first use in bindBanner and reused afterwards; setBannerAutoPlay does nothing
	 * before that.
	 */
	private HomeBanner homeBanner;
	/**
	 * Replaced on each buildHomePageGathers call; entries are added before their async loads
	 * finish.
	 */
	List<HomePageGather> gatherList;

	/**
	 * Keeps the fragment and, like the other constructor, runs initView through initWithContext.
	 */
	public HomeAggregationView(Fragment fragment) {
		super(fragment.getContext());
		this.fragment = fragment;
		initWithContext(fragment.getContext());
	}

	public HomeAggregationView(Context context) {
		super(context);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// The context is stored before initView so that the network checks and the banner creation
		// can use it.
		this.context = context;
		initView();
	}

	/**
	 * 设置刷新下标回调
	 */
	public void setPtrPositionChangeListener(PtrClassicFrameLayout.PositionChangeListener listener) {
		contentListView.setPtrPositionChangeListener(listener);
	}

	/**
	 * Becoming visible starts autoplay only when the preference is on and the device is connected
	 * over Wi-Fi or mobile data; becoming hidden always calls stopPlay.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
		userVisible = isVisibleToUser;
		if (userVisible) {
			if (AutoPlayPrefs.isAutoPlay() && NetworkUtils.isConnected(context) && (NetworkUtils.isWifi(context) || NetworkUtils.isMobile(context))){
				autoPlay(contentListView.getRecyclerView());
			}
		}else{
		    stopPlay();
        }
	}

	/**
	 * Returns with gatherList untouched when no feed entries are configured.
	 */
	final void buildHomePageGathers() {
		// 首页列表信息
		SystemInfoOther infoOther = SystemInfoHelper.getOtherModInfo();
		List<FeedBean> feedBeans = null;
		if (ObjectUtils.isNotEmpty(infoOther)) {
			feedBeans = infoOther.getFeed();
		}
		if (!ObjectUtils.isNotEmpty(feedBeans)) {
			return;
		}
		// 去重
		if (feedBeans.size() > 1) {
			// Sorts with FeedBeanIndexComparator, then walks backward, removing each entry whose
			// index equals the one before it, so removals never shift entries not yet checked;
			// sorted indices [1, 3, 3, 5] end as [1, 3, 5].
			Collections.sort(feedBeans, new FeedBeanIndexComparator(this));
			for (int i = feedBeans.size() - 1; i >= 1; i--) {
				if (feedBeans.get(i).getIndex() == feedBeans.get(i - 1).getIndex()) {
					feedBeans.remove(i);
				}
			}
		}
		gatherList = new ArrayList<>();
		for (FeedBean feedBean : feedBeans) {
			if (!ObjectUtils.isNotEmpty(feedBean)) {
				continue;
			}
			HomePageGather gather = new HomePageGather(feedBean);
			int itemLayoutType = 0;
			// Each known app_index_class gets its own layout type and starts its own async load,
			// using the jump's first value as the column id. Class 1101 gets a layout type but
			// starts no load, class 1106 reuses the loader for class 22, and any other class keeps
			// type 0 and is dropped below.
			switch (feedBean.getApp_index_class()) {
			case 20:
				itemLayoutType = 65332;
				loadGatherType20(gather, gather.getJump().getFirstValue(), feedBean.getPagesize());
				break;
			case 22:
				itemLayoutType = 65313;
				loadGatherType22(gather, gather.getJump().getFirstValue(), feedBean.getPagesize());
				break;
			case 997:
				itemLayoutType = 65333;
				loadGatherType997(gather, gather.getJump().getFirstValue(), feedBean.getPagesize());
				break;
			case 998:
				itemLayoutType = 65287;
				loadGatherType998(gather, gather.getJump().getFirstValue(), feedBean.getPagesize());
				break;
			case 1101:
				itemLayoutType = 65318;
				break;
			case 1102:
				itemLayoutType = 65319;
				loadGatherType1102(gather, gather.getJump().getFirstValue(), feedBean.getPagesize());
				break;
			case 1103:
				itemLayoutType = 65320;
				loadGatherType1103(gather, gather.getJump().getFirstValue(), feedBean.getPagesize());
				break;
			case 1104:
				itemLayoutType = 65288;
				loadGatherType1104(gather, gather.getJump().getFirstValue(), feedBean.getPagesize());
				break;
			case 1105:
				itemLayoutType = 65331;
				loadGatherType1105(gather, gather.getJump().getFirstValue(), feedBean.getPagesize());
				break;
			case 1106:
				itemLayoutType = 65334;
				loadGatherType22(gather, gather.getJump().getFirstValue(), feedBean.getPagesize());
				break;
			default:
				break;
			}
			if (itemLayoutType > 0) {
				gather.setItemLayoutType(itemLayoutType);
				gatherList.add(gather);
			}
		}
		// The final order comes from HomePageGatherIndexComparator; insertGathers inserts in this
		// order, so each insertion shifts the positions of later ones.
		Collections.sort(gatherList, new HomePageGatherIndexComparator(this));
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_home_aggregation, this);
		contentListView = (ContentListView) findViewById(R.id.content_listview);
		// The offset is 48dp plus the status bar height.
		listTopOffset = getResources().getDimensionPixelOffset(R.dimen.dp48) + SystemUtils.getStatusBarHeight();
		contentListView.setRecyclerViewBackgroundColor(getResources().getColor(R.color.white));
		layoutManager = (LinearLayoutManager) contentListView.getLayoutManager();
		// Every listener gets this view so it can reach the shared position and playback fields.
		contentListView.setRefreshListener(new HomeAggregationRefreshListener(this));
		contentListView.setLoadMoreListener(new HomeAggregationLoadMoreListener(this));
		contentListView.setOnItemClickListener(new HomeAggregationItemClickListener(this));
		contentListView.setOnListScrollerlistener(new HomeAggregationScrollListener(this));
		contentListView.setOnChildAttachStateChangeListener(new HomeAggregationChildAttachListener(this));
		contentListView.setOnVideoStatusChangeListener(new HomeAggregationVideoListener(this));
		contentListView.setOnGridItemClickListener(new HomeAggregationScrollPositionListener(this));
	}

	/**
	 * Requests page 1 with page size 1, using a fresh ListsCallback rather than the
	 * newsFlashCallback field.
	 */
	final void loadNewsFlash() {
		if (ObjectUtils.isNotEmpty(newsFlashCatId)) {
			ApiRequests.getInstance().getColumnListPaged(newsFlashCatId, 1, 1, new ListsCallback(this));
		}
	}

	final void loadMenus() {
		ApiRequests.getInstance().getMenus(menuCallback);
	}

	final void loadBanner() {
		if (ObjectUtils.isNotEmpty(bannerCatId)) {
			ApiRequests.getInstance().getColumnList(bannerCatId, 1, bannerCallback);
		}
	}

	/**
	 * Changes the given list in place and then tells the list view to redraw. Nothing is inserted
	 * when the last item has the pinned-top layout type that convertStructs assigns.
	 */
	private void insertGathers(List<BaseBean> listData) {
		if (ObjectUtils.isNotEmpty(listData)) {
			BaseBean baseBean = listData.get(listData.size() - 1);
			if (65317 == baseBean.getItemLayoutType()) {
				return;
			}
		}
		if (!ObjectUtils.isNotEmpty(gatherList)) {
			return;
		}
		// Pinned-top items at the head of the list are counted so that gather indices are measured
		// after them.
		int topCount = 0;
		for (int i = 0; i < listData.size(); i++) {
			BaseBean baseBean = listData.get(i);
			if (baseBean instanceof ContentStruct && 65317 == ((ContentStruct) baseBean).getItemLayoutType()) {
				topCount++;
			}else{
				break;
			}
		}
		for (HomePageGather gather : gatherList) {
			if (listData.contains(gather))
				continue;
			// With 2 pinned items and 10 entries, a gather with index 3 goes in at position 5,
			// while one with index 20 (target 22) is skipped because the target is past the end.
			// Gathers that are already present, as judged by contains, are not added again.
			int index = gather.getIndex() + topCount;
			if (listData.size() >= index) {
				listData.add(index, gather);
			}
		}
		contentListView.notifyDataChanged();
	}

	/**
	 * Returns a new list that holds the same struct objects, now tagged with a layout type; null
	 * or empty input gives an empty list.
	 */
	public List<BaseBean> convertStructs(List<ContentStruct> structList) {
		List<BaseBean> list = new ArrayList<>();
		if (!ObjectUtils.isNotEmpty(structList)) {
			return list;
		}
		for (ContentStruct struct : structList) {
			if (!ObjectUtils.isNotEmpty(struct)) {
				continue;
			}
			String appShowStyle = struct.getApp_show_style();
			if (!ObjectUtils.isNotEmpty(appShowStyle)) {
				appShowStyle = "0";
			}
			// A missing style counts as "0"; a style that is not numeric makes parseInt throw
			// NumberFormatException.
			int appclass = Integer.parseInt(appShowStyle);
			int itemLayoutType = 65281;
			switch (appclass) {
			case 0:
				break;
			case 1:
				itemLayoutType = 65282;
				break;
			default:
				break;
			}
			// Pinned structs take the top layout type whatever their style, so they never pass
			// isAutoPlayableStruct.
			if (struct.isTop()) {
				itemLayoutType = 65317;
			}
			struct.setItemLayoutType(itemLayoutType);
			struct.setHomePageGatherAppIndexClass(appShowStyle);
			struct.setHomePageGatherTitle(struct.getApp_show_style_name());
			list.add(struct);
		}
		return list;
	}

    public void scrollToTopAndRefresh() {
		contentListView.scrollTo(0);
		// The refresh runs 200 ms after the scroll request.
		contentListView.postDelayed(new HomeRefreshTask(this), 200);
	}

    /**
     * getRealPosition turns the outer adapter position, which counts header rows, into an index in
     * the inner adapter. If no matching holder is bound at that position, for example because
     * findViewHolderForAdapterPosition returned null, playingPosition is left as it was.
     */
    public void stopPlay() {
        if (playingPosition == -1) {
            return;
        }
        RecyclerAdapterWithHF headerAndFooterWrapper = (RecyclerAdapterWithHF) contentListView.getRecyclerView().getAdapter();
        Object o = ((ContentListAdapter2) headerAndFooterWrapper.getAdapter()).getItem(headerAndFooterWrapper.getRealPosition(playingPosition));
        RecyclerView.ViewHolder viewHolder = contentListView.getRecyclerView().findViewHolderForAdapterPosition(playingPosition);
        if (o instanceof ContentStruct) {
            ContentStruct struct = (ContentStruct) o;
            if (isAutoPlayableStruct(struct) && viewHolder instanceof VideoViewHolder2) {
                VideoViewHolder2 videoViewHolder2 = (VideoViewHolder2) viewHolder;
                struct.setPlayVideo(false);
                videoViewHolder2.resetToCover();
                playingPosition = -1;
                Jzvd.releaseAllVideos();
            }
        } else if (o instanceof HomePageGather) {
            Logger.debug("HomePageGather : o instanceof HomePageGather  stopPlay");
            HomePageGather gather = (HomePageGather) o;
            if (isAutoPlayableGather(gather) && viewHolder instanceof MultiLiveGatherHolder) {
                Logger.debug("HomePageGather : viewHolder instanceof MultiLiveViewHolder  stopPlay");
                MultiLiveGatherHolder multiLiveViewHolder = (MultiLiveGatherHolder) viewHolder;
                multiLiveViewHolder.pauseVideo();
                playingPosition = -1;
                Jzvd.releaseAllVideos();
            } else if (viewHolder instanceof HorizontalVideoHolder) {
                HorizontalVideoHolder verticalLiveViewHolder = (HorizontalVideoHolder) viewHolder;
                verticalLiveViewHolder.releaseVideos();
                playingPosition = -1;
                Jzvd.releaseAllVideos();
            }
        }
    }

    /**
     * Takes the same steps as stopPlay; only the log text is different.
     */
    public void stopPlayVideo() {
        if (playingPosition == -1) {
            return;
        }
        RecyclerAdapterWithHF headerAndFooterWrapper = (RecyclerAdapterWithHF) contentListView.getRecyclerView().getAdapter();
        Object o = ((ContentListAdapter2) headerAndFooterWrapper.getAdapter()).getItem(headerAndFooterWrapper.getRealPosition(playingPosition));
        RecyclerView.ViewHolder viewHolder = contentListView.getRecyclerView().findViewHolderForAdapterPosition(playingPosition);
        if (o instanceof ContentStruct) {
            ContentStruct struct = (ContentStruct) o;
            if (isAutoPlayableStruct(struct) && viewHolder instanceof VideoViewHolder2) {
                VideoViewHolder2 videoViewHolder2 = (VideoViewHolder2) viewHolder;
                struct.setPlayVideo(false);
                videoViewHolder2.resetToCover();
                playingPosition = -1;
                Jzvd.releaseAllVideos();
            }
        } else if (o instanceof HomePageGather) {
            Logger.debug("HomePageGather : o instanceof HomePageGather  stopPlayVideo");
            HomePageGather gather = (HomePageGather) o;
            if (isAutoPlayableGather(gather) && viewHolder instanceof MultiLiveGatherHolder) {
                Logger.debug("HomePageGather : viewHolder instanceof MultiLiveViewHolder  stopPlayVideo");
                MultiLiveGatherHolder multiLiveViewHolder = (MultiLiveGatherHolder) viewHolder;
                multiLiveViewHolder.pauseVideo();
                playingPosition = -1;
                Jzvd.releaseAllVideos();
            } else if (viewHolder instanceof HorizontalVideoHolder) {
                HorizontalVideoHolder verticalLiveViewHolder = (HorizontalVideoHolder) viewHolder;
                verticalLiveViewHolder.releaseVideos();
                playingPosition = -1;
                Jzvd.releaseAllVideos();
            }
        }
    }

    /**
     * Uses page 1, with a page size of 6 when the configured one is zero or negative.
     */
    private void loadGatherType1105(HomePageGather gather, String catId, int pageSize) {
		if (pageSize <= 0) {
			pageSize = 6;
		}
		ApiRequests.getInstance().getColumnListPaged(catId, 1, pageSize, new GatherConListCallback(this, gather));
	}

	/**
	 * Applies the same preference and network checks as setUserVisibleHint but ignores
	 * userVisible.
	 */
	public void autoPlayOnScroll() {
		if (AutoPlayPrefs.isAutoPlay() && NetworkUtils.isConnected(context) && (NetworkUtils.isWifi(context) || NetworkUtils.isMobile(context))){
			autoPlay(contentListView.getRecyclerView());
		}
	}

	void autoPlay(RecyclerView recyclerView) {
		Logger.debug("autoPlay");
		Logger.debug("positionInList :" + JZMediaManager.instance().positionInList);
		Logger.debug("mLastPlayPos :" + playingPosition);
		// Acts only when both the global player and this view report nothing playing, so at most
		// one item plays at a time.
		if (JZMediaManager.instance().positionInList == -1 && playingPosition == -1) {
			RecyclerAdapterWithHF headerAndFooterWrapper = (RecyclerAdapterWithHF) recyclerView.getAdapter();
			ContentListAdapter2 adapterWrapper = (ContentListAdapter2) headerAndFooterWrapper.getAdapter();
			// Starts the first eligible item in the visible range and stops scanning.
			// playingPosition is set before playback starts so that the stop methods can find the
			// item.
			for (int i = startPosition; i <= endPosition; i++) {
				Logger.debug("i :" + i);
				Object o = adapterWrapper.getItem(headerAndFooterWrapper.getRealPosition(i));
				if (o instanceof ContentStruct) {
					ContentStruct struct = (ContentStruct) o;
					RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
					// Skips structs already marked as playing, so an item is not restarted.
					if (isAutoPlayableStruct(struct) && !struct.isPlayVideo() && viewHolder instanceof VideoViewHolder2) {
						VideoViewHolder2 holderLive = (VideoViewHolder2) viewHolder;
						struct.setPlayVideo(true);
						playingPosition = i;
						holderLive.loadPlayUrl();
						break;
					}
				} else if (o instanceof HomePageGather) {
					Logger.debug("HomePageGather : o instanceof HomePageGather  autoPlay");
					HomePageGather gather = (HomePageGather) o;
					RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
					if (isAutoPlayableGather(gather) && viewHolder instanceof MultiLiveGatherHolder) {
						Logger.debug("HomePageGather : viewHolder instanceof MultiLiveViewHolder  autoPlay");
						MultiLiveGatherHolder multiLiveViewHolder = (MultiLiveGatherHolder) viewHolder;
						playingPosition = i;
						multiLiveViewHolder.startVideo();
						break;
					} else if (viewHolder instanceof HorizontalVideoHolder) {
						HorizontalVideoHolder verticalLiveViewHolder = (HorizontalVideoHolder) viewHolder;
						playingPosition = i;
						verticalLiveViewHolder.autoPlayVideo();
						break;
					}
				}
			}
		}
	}

	/**
	 * Only checks the playing item when it is the first or last visible row; items in the middle
	 * keep playing.
	 */
	void stopPlayIfOffscreen(RecyclerView recyclerView) {
		if (playingPosition == -1) {
			return;
		}
		if (!ObjectUtils.isNotEmpty(recyclerView)) {
			return;
		}
		RecyclerAdapterWithHF headerAndFooterWrapper = (RecyclerAdapterWithHF) recyclerView.getAdapter();
		Object o = ((ContentListAdapter2) headerAndFooterWrapper.getAdapter()).getItem(headerAndFooterWrapper.getRealPosition(playingPosition));
		if (o instanceof ContentStruct) {
			ContentStruct struct = (ContentStruct) o;
			View firstView = null;
			if (isAutoPlayableStruct(struct) && (playingPosition == firstPosition || playingPosition == lastPosition)) {
				if (playingPosition == firstPosition) {
					firstView = layoutManager.getChildAt(0);
				} else if (playingPosition == lastPosition) {
					firstView = layoutManager.getChildAt(bottomChildIndex);
				}

				if (ObjectUtils.isNotEmpty(firstView)) {
					int visibleRatio = ViewVisibilityUtils.getVisiblePercent(firstView);
					// Playback stops when less than half the row is visible: a top row at 40% is
					// stopped, one at 60% keeps playing.
					if (visibleRatio < 50) {// 播放条可视区域不够
						RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(playingPosition);
						if (viewHolder instanceof VideoViewHolder2) {
							VideoViewHolder2 videoViewHolder2 = (VideoViewHolder2) viewHolder;
							struct.setPlayVideo(false);
							videoViewHolder2.resetToCover();
							playingPosition = -1;
							Jzvd.releaseAllVideos();
						}
					}
				}
			}
		} else if (o instanceof HomePageGather) {
			Logger.debug("HomePageGather : o instanceof HomePageGather");
			HomePageGather gather = (HomePageGather) o;
			View firstView = null;
			if (isAutoPlayableGather(gather) && (playingPosition == firstPosition || playingPosition == lastPosition)) {
				if (playingPosition == firstPosition) {
					firstView = layoutManager.getChildAt(0);
				} else if (playingPosition == lastPosition) {
					firstView = layoutManager.getChildAt(bottomChildIndex);
				}

				if (ObjectUtils.isNotEmpty(firstView)) {
					int visibleRatio = ViewVisibilityUtils.getVisiblePercent(firstView);
					if (visibleRatio < 50) {// 播放条可视区域不够
						RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(playingPosition);
						if (viewHolder instanceof MultiLiveGatherHolder) {
							Logger.debug("HomePageGather : viewHolder instanceof MultiLiveViewHolder  stopPlay");
							MultiLiveGatherHolder multiLiveViewHolder = (MultiLiveGatherHolder) viewHolder;
							multiLiveViewHolder.pauseVideo();
							playingPosition = -1;
							Jzvd.releaseAllVideos();
						} else if (viewHolder instanceof HorizontalVideoHolder) {
							HorizontalVideoHolder verticalLiveViewHolder = (HorizontalVideoHolder) viewHolder;
							verticalLiveViewHolder.releaseVideos();
							playingPosition = -1;
							Jzvd.releaseAllVideos();
						}
					}
				}
			}
		}
	}

	private void loadGatherType998(HomePageGather gather, String catId, int pageSize) {
		if (pageSize <= 0) {
			pageSize = 6;
		}
		if (ObjectUtils.isNotEmpty(catId)) {
			String firstCatId = catId.split(";;")[0];
		}
		// Passes catId unchanged, with page 1, a page size defaulting to 6, and -1 as the last
		// numeric argument.
		LiveApi.getInstance().fetchLivePosition(catId, 1, pageSize, -1, new GatherGraphicCallback(this, gather));
	}

	private void loadGatherType1104(HomePageGather gather, String catId, int pageSize) {
		if (pageSize <= 0) {
			pageSize = 6;
		}
		if (ObjectUtils.isNotEmpty(catId)) {
			String firstCatId = catId.split(";;")[0];
		}
		// Passes the fixed live status filter "1,2" unchanged to fetchLiveList.
		String liveStatus = "1,2";
		LiveApi.getInstance().fetchLiveList(catId, 1, pageSize, liveStatus, new GraphicListCallback(this, gather));
	}

    public void pausePlayback() {
        stopPlay();
    }

	/**
	 * Runs the same checks as autoPlayOnScroll, but only while the view is marked visible to the
	 * user.
	 */
	public void autoPlayIfVisible() {
		if (userVisible) {
			if (AutoPlayPrefs.isAutoPlay() && NetworkUtils.isConnected(context) && (NetworkUtils.isWifi(context) || NetworkUtils.isMobile(context))){
				autoPlay(contentListView.getRecyclerView());
			}
		}
	}

	private void loadGatherType20(HomePageGather gather, String catId, int pageSize) {
		if (pageSize <= 0) {
			pageSize = 6;
		}
		ApiRequests.getInstance().getColumnListPaged(catId, 1, pageSize, new HomeGatherCallbackV(this, gather));
	}

	private void loadGatherType22(HomePageGather gather, String catId, int pageSize) {
		if (pageSize <= 0) {
			pageSize = 6;
		}
		ApiRequests.getInstance().getColumnListPaged(catId, 1, pageSize, new HomeGatherCallbackW(this, gather));
	}

	/**
	 * Its default page size is 3, while the other gather loaders default to 6.
	 */
	private void loadGatherType1103(HomePageGather gather, String catId, int pageSize) {
		if (pageSize <= 0) {
			pageSize = 3;
		}
		ApiRequests.getInstance().getColumnListPaged(catId, 1, pageSize, new HomeGatherCallbackX(this, gather));
	}

	/**
	 * Only the type convertStructs gives to style "1" non-pinned structs qualifies, and the struct
	 * also needs a video URL or a series list.
	 */
	private boolean isAutoPlayableStruct(ContentStruct struct) {
		return ObjectUtils.isNotEmpty(struct) && 65282 == struct.getItemLayoutType() && (struct.hasVideoUrl() || ObjectUtils.isNotEmpty(struct.getSeries_list()));
	}

	/**
	 * Only gathers from feed classes 998 and 1106 qualify, and only after their async load has
	 * filled getLists().
	 */
	private boolean isAutoPlayableGather(HomePageGather gather) {
		return ObjectUtils.isNotEmpty(gather) && (65287 == gather.getItemLayoutType() || 65334 == gather.getItemLayoutType()) && ObjectUtils.isNotEmpty(gather.getLists());
	}

	public void bindData(TypeDataEntity typeDataEntity) {
		if (!ObjectUtils.isNotEmpty(typeDataEntity)) {
			return;
		}
		// Cached content is bound as page 1 of 2, so load-more stays on and pageIndex becomes 2
		// until real data arrives. The refresh task runs 800 ms later.
		if (firstLoad) {
			firstLoad = false;
			contentCatId = typeDataEntity.getCatid();
			bannerCatId = typeDataEntity.getBanner_catid();
			newsFlashCatId = typeDataEntity.getNewsflash_catid();

			bannerCache = PrefsStore.getString(AppConstants.listContentDir + bannerCatId);
			ConListData conListData = (ConListData) new GsonHelper().parseObject(bannerCache, ConListData.class);
			bindBanner(conListData);

			menuCache = PrefsStore.getString(AppConstants.listContentDir + menuBlockKey);
			ListResult<Block.MenusEntity> listResult = GsonHelper.parseListResult(menuCache, Block.MenusEntity.class);
			if (ObjectUtils.isNotEmpty(listResult)) {
				setRecommendMenus(listResult.getData());
			}

			newsFlashCache = PrefsStore.getString(AppConstants.listContentDir + newsFlashCatId);
			ConListData newsFlashConListData = (ConListData) new GsonHelper().parseObject(newsFlashCache, ConListData.class);
			if (ObjectUtils.isNotEmpty(newsFlashConListData) && ObjectUtils.isNotEmpty(newsFlashConListData.getLists())) {
				setNewFlashList(newsFlashConListData.getLists());
			}
			contentCache = PrefsStore.getString(AppConstants.listContentDir + contentCatId);
			ConListData contentConListData = (ConListData) new GsonHelper().parseObject(contentCache, ConListData.class);
			if (ObjectUtils.isNotEmpty(contentConListData) && ObjectUtils.isNotEmpty(contentConListData.getLists())) {
				bindListData(true, contentConListData.getLists(), 1, 2);
			}
			contentListView.postDelayed(new HomeAggregationRefreshTask(this), 800);
		}

		//自动刷新处理
		cacheKey = !ObjectUtils.isNotEmpty(PrefsKeyReader.getStringByKey(contentCatId)) ? ("" + ServerTimePrefs.getServerTimeMillis()) : PrefsKeyReader.getStringByKey(contentCatId);
		// Converts local time to server time by adding getTimeDiff() seconds, then subtracts the
		// cacheKey value; a result over 30 × 60 × 1000 = 1,800,000 ms schedules a refresh 200 ms
		// later.
		lastRefreshTime = System.currentTimeMillis() + ServerTimePrefs.getTimeDiff() * 1000L - HashUtils.toLong(cacheKey);
		if(lastRefreshTime > 30 * 60 * 1000){
			contentListView.postDelayed(new HomeAggregationDelayedRefreshTask(this),200);
		}
	}

	public void setNewFlashList(List<ContentStruct> newsFlashList) {
		contentListView.setNewFlashData(newsFlashList);
	}

	private void loadGatherType997(HomePageGather gather, String catId, int pageSize) {
		if (pageSize <= 0) {
			pageSize = 6;
		}
		ApiRequests.getInstance().getColumnListPaged(catId, 1, pageSize, new HomeGatherCallbackY(this, gather));
	}

	public void setBannerAutoPlay(boolean flag){
		if(ObjectUtils.isNotEmpty(homeBanner)){
			homeBanner.setBgVisible(flag);
		}
	}

	/**
	 * Reuses the same banner view for each call and puts it at index 0 of the list.
	 */
	void bindBanner(ConListData bannerData) {
		if (!ObjectUtils.isNotEmpty(homeBanner)) {
			homeBanner = new HomeBanner(context);
		}
		homeBanner.setData(bannerData);
		contentListView.addViewAt(homeBanner, 0);
	}

	public void setRecommendMenus(List<Block.MenusEntity> menus) {
		contentListView.setReconmmendServiceData(menus, recommendTitle);
	}

	/**
	 * Converts the structs, hands them to the list view with the refresh flag, and then splices
	 * gathers into the list view's current data.
	 */
	public void bindListData(boolean refresh, List<ContentStruct> listData, int currentPage, int totalPage) {
		if (refresh) {
			contentListView.setListData(convertStructs(listData), true);
		} else {
			contentListView.setListData(convertStructs(listData), false);
		}
		insertGathers(contentListView.getListData());
		// When the current page is the last one, load-more is switched off and pageIndex is left
		// unchanged. Otherwise load-more is switched on again and the next request uses
		// currentPage + 1.
		if (currentPage >= totalPage) {
			contentListView.setRefreshEnabled(false);
		} else {
			pageIndex = currentPage + 1;
			contentListView.setRefreshEnabled(true);
		}
	}

	/**
	 * Always uses contentCatId, which stays empty until the first bindData call.
	 */
	final void loadContentPage(int nextPage, JsonCallback callback) {
		ApiRequests.getInstance().getColumnList(contentCatId, nextPage, callback);

	}

	private void loadGatherType1102(HomePageGather gather,  String catId,  int pageSize) {
		if (pageSize <= 0)
			pageSize = 6;

		// The same field list is passed for the first two string arguments, pageSize is passed as
		// text, and the last argument is empty.
		CategoryApi.getInstance().loadZhuanTiInfo(new GatherZhuanTiCallback(this, gather), catId,
				"live_status,catid,catname,child,description,image,itv_setting,itv_other,full_path",
				"live_status,catid,catname,child,description,image,itv_setting,itv_other,full_path", pageSize + "",
				"is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,"
						+ "contenttype,pictureurls,full_path,copyfrom,audiourl,videourl",
				"");
	}

}
