/*
 * Builds the home screen as a swipeable set of channel pages, one view per subscribed channel from
 * ChannelManager, shown in a ViewPager tied to a HomeIndicator tab strip. onCreateView inflates
 * the layout and initViews sets up the views and pager; onViewCreated then reads the menu
 * argument, subscribes to RxBus events and calls loadChannels, which fills channels and pageViews
 * and picks the starting page. Each page selection goes through PageChangeListener.onPageSelected
 * into showChannelAt, which binds that channel's data to its view, and updateBackground, which
 * picks a themed top image. The code uses the same index i for a channel in channels and its page
 * in pageViews, so insertChannel and addChannelView must be given matching positions. Lifecycle
 * hooks pause or resume playback in HomeAggregationView pages and pass the fragment's visibility
 * down to the current page.
 */
package com.jalrirex.main.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.api.AppInfoApi;
import com.jalrirex.app.common.api.OfficialApi;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.model.ThemeInfo;
import com.jalrirex.app.common.model.TypeDataEntity;
import com.jalrirex.app.common.model.tipster.model.ClassifyBean;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.widget.MyHorizontalScrollView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.LocationHelper;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.prefs.PushJumpPrefs;
import com.jalrirex.category.view.ZhuanTiViewNew;
import com.jalrirex.graphic.live.twlive.TwLiveListView;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.GroupGridView;
import com.jalrirex.main.ui.view.HomeAggregationView;
import com.jalrirex.main.ui.view.HomeHeaderView;
import com.jalrirex.main.ui.view.HomeIndicator;
import com.jalrirex.main.ui.view.PublicAccountListView;
import com.jalrirex.main.ui.view.SysBlockView;
import com.jalrirex.main.ui.view.XHomeViewNew;
import com.jalrirex.main.ui.view.mediacollection.MediaCollectionView;
import com.jalrirex.main.ui.view.popup.ChannelPopup;
import com.jalrirex.main.ui.view.video.RecommendVideoListView;
import com.jalrirex.main.ui.view.webview.OpenWebView;
import com.jalrirex.main.util.ChannelManager;
import com.jalrirex.main.util.PopupUtil;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.model.ViewEventBean;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.qa.view.QaContentListView;
import com.jalrirex.shot.view.ReadilyShotView;
import com.jalrirex.sys.ui.view.SysListView;
import com.jalrirex.tipster.view.TipsterContentListView;
import app.config.AppConfig;
import core.util.base.ObjectUtils;
import io.reactivex.disposables.Disposable;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 首页
 *
 */
@SuppressLint("ValidFragment")
public class HomePageFragment extends BaseFragment implements MyHorizontalScrollView.OnScrollChangedListener {

    ViewPager viewPager = null;
    /**
     * Page views in pager order, rebuilt by populateChannels and extended by addChannelView; index
     * i is read as the page for channels.get(i).
     */
    List<View> pageViews = null;
    private ViewPagerAdapter pagerAdapter = null;

    /**
     * Start page chosen by populateChannels; it stays 0 unless a default or recommend channel is
     * found.
     */
    int currentPosition = 0;
    /**
     * Index of the page last bound by showChannelAt; insertChannel moves it up by one when a
     * channel is inserted at or before it, so it keeps pointing at the same channel.
     */
    private int selectedIndex = 0;

    private ImageView addChannelButton;

    private String extraText = "";

    /**
     * Prefix of the analytics click label; replaced by the menu name passed in the "home_page"
     * argument.
     */
    private String title = "首页";

    private HomeHeaderView headerView;
    /**
     * Receives the page view whenever a page is selected, and the first page after
     * populateChannels when position 0 is chosen.
     */
    private PageReadyCallback callback;
    /**
     * Created lazily by createPopup on the first add-channel click or by addNewChannel.
     */
    private ChannelPopup popupWindow;

    Handler handler = new HomeRefreshHandler(this);

    TextView newChannelTipView;
    private LoadingView loadingView;

    /**
     * A new Timer is made on each scheduleHideHint call.
     */
    Timer refreshTimer;
    private HomeIndicator indicator;
    private ImageView topBarBgView;

    /**
     * Channel that refreshChannels inserts when the reloaded subscribed list does not already
     * contain it.
     */
    ChannelEntity pendingChannel;

    /**
     * Theme from the saved SystemInfo; its rss JSON holds per-channel backgrounds read by
     * getBackgroundUrl.
     */
    private ThemeInfo theme;
    private Block.MenusEntity menu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run here, before onViewCreated, because loadChannels uses the indicator,
        // pager and loading view it looks up.
        mView = inflater.inflate(R.layout.act_home_page, container, false);
        initViews();
        return mView;
    }

    private void initViewPager() {
        // The page list starts empty; populateChannels fills it once channels are known.
        pageViews = new ArrayList<View>();
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new HomePageFragment.PageChangeListener());
        // MagicIndicator's helper forwards the pager's scroll and selection events to the
        // indicator so the tab strip follows swipes.
        ViewPagerHelper.bind(indicator, viewPager);
        indicator.setCallBack(new HomeIndicatorListener(this));
    }

    private void showPopupAtTop() {
        // Does nothing until createPopup has made the popup; it then drops down under the top bar
        // with no offset.
        if (ObjectUtils.isNotEmpty(popupWindow)) {
            View topBarLayout = findView(R.id.top_layout);
            PopupUtil.showAsDropDown(popupWindow, topBarLayout, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OpenWebView on the current page gets the result; this expects pageViews to hold
        // an entry at the pager's current item.
        int position = viewPager.getCurrentItem();
        View pageChild = pageViews.get(position);
        if (pageChild instanceof OpenWebView) {
            ((OpenWebView) pageChild).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // add_channel is the only view that initViews registers with this listener.
        if (resId == R.id.add_channel) {
            togglePopup();
        }
    }

    @Override
    public void onScrollChanged(int currentY) {
    }

    /**
     * 自定义页面监听
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Skips binding and analytics when the position has no channel, but the callback below
            // still runs.
            if (channels.size() > position) {
                showChannelAt(position);
                updateBackground(position);
                indicator.applySelectedColors(position);
                //自定义统计
                try {
                    ViewEventBean viewEventBean = new ViewEventBean();
                    viewEventBean.setPage_title(channels.get(position).getName());
                    viewEventBean.setIs_push("0");
                    // The page's class name, such as HomeAggregationView, is reported as the
                    // current page.
                    viewEventBean.setCurrent_page((pageViews.get(position)).getClass().getSimpleName());
                    viewEventBean.setReferrer_page("");
                    viewEventBean.setDuration("0");
                    viewEventBean.setVisit("1");
                    viewEventBean.setSegmentation("");
                    MATool.getInstance().sendView(viewEventBean, 1);

                    BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
                    btnClickEventBean.setBtn_id(" ");
                    // Joins title and channel name; with title "首页" and a channel named "News" the
                    // label is "首页_News".
                    btnClickEventBean.setLabel(title + "_" + channels.get(position).getName());
                    btnClickEventBean.setCurrent_page(hostActivity.getClass().getSimpleName());
                    btnClickEventBean.setSegmentation("");
                    // tag is the base fragment field that loadChannels sets to "首页".
                    MATool.getInstance().sendBtnClick(hostActivity, tag, btnClickEventBean, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (ObjectUtils.isNotEmpty(callback)) {
                callback.accept(pageViews.get(position));
            }
        }
    }

    private void selectPage(int currentPosition) {
        // Notifies first so the pager sees the new page count before moving, since ViewPager
        // clamps setCurrentItem to the adapter's count.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * 刷新背景
     */
    private void updateBackground(int position) {
        String backgroundUrl = getBackgroundUrl(position);
        // With no themed URL the bundled home top image is used instead.
        if (ObjectUtils.isNotEmpty(backgroundUrl)) {
            ImageLoader2.getInstance().displayImageSimple(hostActivity, topBarBgView, backgroundUrl);
        } else {
            topBarBgView.setImageResource(R.drawable.main_bg_home_top);
        }
    }

    /**
     * 展开或关闭编辑板块栏目
     */
    private void togglePopup() {
        // The first click builds and shows the popup; later clicks toggle it between shown and
        // dismissed.
        if (popupWindow == null) {
            createPopup();
            showPopupAtTop();
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                showPopupAtTop();
            }
        }
    }

    private void createPopup() {
        // Runs only while no popup exists, so calling it twice keeps the first popup and its edit
        // listener.
        if (!ObjectUtils.isNotEmpty(popupWindow)) {
            popupWindow = new ChannelPopup(hostActivity);
            popupWindow.setOnEditListener(new HomeViewStateListener(this));
        }
    }

    /**
     * Channels in display order; the indicator gets this same list in initViews, so
     * updateChannelList changes its contents instead of replacing it.
     */
    private List<ChannelEntity> channels = new ArrayList<>();

    String channelTag;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every ReadilyShotView page gets refreshAdapter, whether or not it is the current page.
        if (ObjectUtils.isNotEmpty(viewPager) && ObjectUtils.isNotEmpty(pagerAdapter) && ObjectUtils.isNotEmpty(pageViews)) {
            for (View view : pageViews) {
                if (view instanceof ReadilyShotView) {
                    ((ReadilyShotView) view).refreshAdapter();
                }
            }
        }
        // Disposing both subscriptions stops RxBus events from reaching this fragment after it is
        // destroyed.
        if (ObjectUtils.isNotEmpty(messageEventSubscription)) {
            messageEventSubscription.dispose();
        }
        if (ObjectUtils.isNotEmpty(officialFollowSubscription)) {
            officialFollowSubscription.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ObjectUtils.isNotEmpty(pagerAdapter)) {
            // Pauses playback on every aggregation page, not only the visible one.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                View item = pagerAdapter.getViewAt(i);
                if (item instanceof HomeAggregationView) {
                    ((HomeAggregationView) item).pausePlayback();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ObjectUtils.isNotEmpty(pagerAdapter)) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                View item = pagerAdapter.getViewAt(i);
                // Each aggregation page decides for itself whether to start playing, based on its
                // own visibility check.
                if (item instanceof HomeAggregationView) {
                    ((HomeAggregationView) item).autoPlayIfVisible();
                }
            }
        }

        // The header reloads on each resume, not only on the first one.
        headerView.refreshData();
    }

    /**
     * Both are created in onViewCreated and disposed in onDestroy.
     */
    private Disposable messageEventSubscription;
    private Disposable officialFollowSubscription;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The menu is read from the arguments as a serializable under the key "home_page"; its
            // name, when present, becomes the title.
            menu = (Block.MenusEntity) getArguments().getSerializable("home_page");
            if (ObjectUtils.isNotEmpty(menu) && ObjectUtils.isNotEmpty(menu.getName())) {
                title = menu.getName();
            }
        }

        // An existing subscription is disposed before subscribing again, so a recreated view does
        // not get each event twice.
        if (ObjectUtils.isNotEmpty(messageEventSubscription)) {
            messageEventSubscription.dispose();
        }
        messageEventSubscription = RxBus.getInstance().toObservable(MessageEvent.class)
                .subscribe(new HomeMessageConsumer(this));

        if (ObjectUtils.isNotEmpty(officialFollowSubscription)) {
            officialFollowSubscription.dispose();
        }
        officialFollowSubscription = RxBus.getInstance().toObservable(OfficialFollowEvent.class)
                .subscribe(new HomeFollowConsumer(this));

        // Runs last so the title is already set when pages and analytics use it.
        loadChannels();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so that pages created later by populateChannels or showChannelAt get the same
        // hint.
        userVisible = isVisibleToUser;
        setChildVisibility(userVisible);
    }

    /**
     * Starts false, so no aggregation page is marked visible until a true hint arrives.
     */
    private boolean userVisible;

    private void loadChannels() {
        // Sets the base tag used by getChannelTag and by the views bound in showChannelAt.
        this.tag = "首页";
        SystemInfo systemInfo = SystemInfoHelper.readSavedInfo();
        if (ObjectUtils.isNotEmpty(systemInfo)) {
            theme = systemInfo.getTheme();
            indicator.setmTheme(theme);
        }

        // The manager is refreshed before its subscribed list is read, so the pages are built from
        // current data.
        ChannelManager.getInstance().refresh();
        List<ChannelEntity> subscribedChannels = ChannelManager.getInstance().getSubscribedChannels();
        if (ObjectUtils.isNotEmpty(subscribedChannels)) {
            // The channel list is updated before the pages are built, because populateChannels and
            // showChannelAt index into channels.
            updateChannelList(subscribedChannels);
            populateChannels(subscribedChannels);

            // currentPosition was just chosen by populateChannels.
            selectedChannel = channels.get(currentPosition);
            if (ObjectUtils.isNotEmpty(selectedChannel)) {
                JumpModel jump = selectedChannel.getJump();
                // When the chosen channel has no jump type, the method returns here, so the
                // loading view stays shown and the push jump, location lookup and search theme
                // below are skipped.
                if (!ObjectUtils.isNotEmpty(jump) || !ObjectUtils.isNotEmpty(jump.getSwitch_type())) {
                    return;
                }
                showChannelAt(currentPosition);
            }
        }
        // Also reached when there are no subscribed channels, which hides the loader with no pages
        // built.
        loadingView.hide();

        // A stored push jump is opened once and then cleared, even if opening it threw, so it is
        // not replayed on the next load.
        if (ObjectUtils.isNotEmpty(PushJumpPrefs.loadPushJump()) && ObjectUtils.isNotEmpty(PushJumpPrefs.loadPushJump().getSwitch_type())) {
            try {
                JumpUtils.openJump(getActivity(), PushJumpPrefs.loadPushJump(), true, "", "", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PushJumpPrefs.clearPushJump();
        }

        loadHeaderAdData();

        // The search hot-key theme uses getSystemInfo, while the page theme above came from
        // readSavedInfo.
        SystemInfo currentInfo = SystemInfoHelper.getSystemInfo();
        if (ObjectUtils.isNotEmpty(currentInfo) && ObjectUtils.isNotEmpty(currentInfo.getAd())) {
            headerView.applyTheme(currentInfo.getAd().getSpaceid_search_hotkey(), theme);
        }
    }

    protected void initViews() {
        loadingView = (LoadingView) findView(R.id.loading_v);
        // The loader stays visible until loadChannels or refreshChannels hides it.
        loadingView.showLoading();

        viewPager = (ViewPager) findView(R.id.vpViewPager);
        addChannelButton = (ImageView) findView(R.id.add_channel);
        newChannelTipView = (TextView) findView(R.id.newLanMu);
        headerView = (HomeHeaderView) findView(R.id.home_header_view);
        indicator = (HomeIndicator) findView(R.id.home_indicator);
        topBarBgView = (ImageView) findView(R.id.top_bar_bg_img);

        // The navigator gets the live channels list, which is still empty at this point; later
        // changes reach it through refreshNavigator.
        indicator.initNavigator(channels);

        // The new-channel hint appears only once: it is hidden after 4 seconds and the flag is
        // saved as false so it does not show again.
        if (ObjectUtils.isNotEmpty(SystemInfoHelper.getSystemInfo())
                && SystemInfoHelper.getSystemInfo().isNeedOnClick()) {
            newChannelTipView.setVisibility(View.VISIBLE);
            scheduleHideHint();
            SystemInfo systemInfo = SystemInfoHelper.getSystemInfo();
            systemInfo.setNeedOnClick(false);
            SystemInfoHelper.saveSystemInfo(systemInfo);
        }

        addChannelButton.setOnClickListener(this);

        // Pager setup comes last because it binds to the indicator found above.
        initViewPager();
    }

    public void refreshHeader() {
        // Reloads the search header on demand, using the same call as onResume.
        headerView.refreshData();
    }

    public void refreshCurrentView() {
        // Nothing happens until showChannelAt has bound a channel; the page acted on is
        // selectedIndex, the last bound page, not the pager's current item.
        if (selectedChannel != null && selectedChannel.getName() != null) {
            View viewAt = pagerAdapter.getViewAt(selectedIndex);
            if (viewAt instanceof HomeAggregationView) {
                ((HomeAggregationView) viewAt).scrollToTopAndRefresh();
            } else if (viewAt instanceof PublicAccountListView) {
                ((PublicAccountListView) viewAt).resetToTop();
            } else if (viewAt instanceof ReadilyShotView) {
                ((ReadilyShotView) viewAt).scrollToTopAndRefresh();
            } else if (viewAt instanceof XHomeViewNew) {
                ((XHomeViewNew) viewAt).refreshList();
            } else if (viewAt instanceof RecommendVideoListView) {
                ((RecommendVideoListView) viewAt).loadAfterDelay();
            } else if (viewAt instanceof SysBlockView) {
                ((SysBlockView) viewAt).stopRefresh();
            } else if (viewAt instanceof ZhuanTiViewNew) {
                ((ZhuanTiViewNew) viewAt).refreshDelayed();
            } else if (viewAt instanceof OpenWebView) {
                ((OpenWebView) viewAt).refresh();
            } else if (viewAt instanceof GroupGridView) {
                ((GroupGridView) viewAt).stopRefresh();
            } else if (viewAt instanceof TipsterContentListView) {
                ((TipsterContentListView) viewAt).scrollAndLoad();
            } else if (viewAt instanceof QaContentListView) {
                ((QaContentListView) viewAt).refreshList();
            } else if (viewAt instanceof SysListView) {
                ((SysListView) viewAt).onReload();
            } else if (viewAt instanceof TwLiveListView) {
                ((TwLiveListView) viewAt).scrollToTop();
            } else if (viewAt instanceof MediaCollectionView) {
                ((MediaCollectionView) viewAt).refresh();
            }
        }
    }

    public void setStatusBarColor() {
        // Below API 21 the status bar colour is left alone.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        if (!ObjectUtils.isNotEmpty(hostActivity)) {
            return;
        }
        ActivityUtil.setStatusBar(hostActivity);
    }

    public void scheduleHideHint() {
        refreshTimer = new Timer();
        // HomeRefreshTask runs once, 4000 ms later, on the Timer's own background thread rather
        // than the UI thread.
        refreshTimer.schedule(new HomeRefreshTask(this), 4000);
    }

    /**
     * Channel last bound by showChannelAt or loadChannels; refreshCurrentView checks it before
     * acting.
     */
    private ChannelEntity selectedChannel = null;

    /**
     * Picks the top background for a page. theme.rss is a JSON object keyed by rss_id; for example
     * rss {"12":{"background":"a.png"}} and a channel rss_id "12" give "a.png". Without a channel
     * entry it falls back to index_top_bg_img, and otherwise returns null; parse errors or a bad
     * position are caught and also give null.
     */
    private String getBackgroundUrl(int position) {
        String imagePath = null;
        if (ObjectUtils.isNotEmpty(theme) && ObjectUtils.isNotEmpty(channels)) {
            try {
                ChannelEntity channel = channels.get(position);
                String index_top_bg_img = theme.getIndex_top_bg_img();
                JSONObject rssThemeObj = JSON.parseObject(theme.getRss());
                String background = "";
                if (ObjectUtils.isNotEmpty(rssThemeObj)) {
                    JSONObject channelTheme = rssThemeObj.getJSONObject(channel.getRss_id());
                    if (ObjectUtils.isNotEmpty(channelTheme)) {
                        background = channelTheme.getString("background");
                    }
                }
                if (ObjectUtils.isNotEmpty(background)) {
                    imagePath = background;
                } else if (ObjectUtils.isNotEmpty(index_top_bg_img)) {
                    imagePath = index_top_bg_img;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imagePath;
    }

    private void populateChannels(List<ChannelEntity> subscribedChannels) {
        // An empty or null list leaves the current pages untouched.
        if (!ObjectUtils.isNotEmpty(subscribedChannels)) {
            return;
        }

        // Old page objects and pager children are both dropped so the pager is rebuilt from
        // scratch.
        pageViews.clear();
        viewPager.removeAllViews();
        int defaultSelectPos = -1;
        int defaultHomePos = -1;

        int i = 0;
        int size = subscribedChannels.size();
        for (; i < size; i++) {
            ChannelEntity channelEntity = subscribedChannels.get(i);
            JumpModel jump = channelEntity.getJump();
            // Channels without a jump switch type get no page, so from that point on the page
            // indexes run behind the channel indexes.
            if (ObjectUtils.isNotEmpty(jump) && ObjectUtils.isNotEmpty(jump.getSwitch_type())) {
                // Appending at pageViews.size() keeps pages in channel order.
                addChannelView(jump, pageViews.size());

                if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo())
                        && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getDefault_selected_rss_id())
                        && SystemInfoHelper.getOtherModInfo().getDefault_selected_rss_id().equals(channelEntity.getRss_id())) {
                    // A later match overwrites an earlier one, so the last channel matching
                    // default_selected_rss_id wins.
                    defaultSelectPos = i;
                }

                if ("recommend".equals(jump.getSwitch_type())) {
                    defaultHomePos = i;
                }
            }
        }

        // The configured default channel takes priority over a recommend channel; with neither,
        // the previous currentPosition is kept.
        if (defaultSelectPos >= 0) {
            currentPosition = defaultSelectPos;
        } else if (defaultHomePos >= 0) {
            currentPosition = defaultHomePos;
        }
        selectPage(currentPosition);
        updateBackground(currentPosition);
        indicator.applySelectedColors(currentPosition);

        // Covers position 0, where the pager may already be on that page and so fire no selection
        // event to reach the callback.
        if (currentPosition == 0 && ObjectUtils.isNotEmpty(callback)) {
            callback.accept(pageViews.get(0));
        }

        // Newly created pages get the current fragment visibility.
        setChildVisibility(userVisible);
    }

    public boolean isRecommendSelected() {
        if (!ObjectUtils.isNotEmpty(viewPager)) {
            return false;
        }
        // The pager's current item is used as a channel index; false is returned when there is no
        // pager or that channel has no jump.
        int currentItem = viewPager.getCurrentItem();
        ChannelEntity channelEntity = channels.get(currentItem);
        String switch_type;
        if (ObjectUtils.isNotEmpty(channelEntity.getJump())) {
            switch_type = channelEntity.getJump().getSwitch_type();
        } else {
            return false;
        }
        return "recommend".equals(switch_type);
    }

    private void updateChannelList(List<ChannelEntity> subscribedChannels) {
        // An empty list leaves channels as they were, but the navigator is still refreshed.
        if (ObjectUtils.isNotEmpty(subscribedChannels)) {
            channels.clear();
            channels.addAll(subscribedChannels);
        }
        indicator.refreshNavigator();
    }

    public void loadHeaderAdData() {
        // lngLat is read as "lng:lat"; for example "120.1:30.2" gives lng "120.1" and lat "30.2".
        // It is skipped when empty or "0.0"; with no colon, empty strings are sent and
        // HomeTownCallback handles the reply.
        if (ObjectUtils.isNotEmpty(LocationHelper.lngLat) && !"0.0".equals(LocationHelper.lngLat)) {
            String[] split = LocationHelper.lngLat.split(":");
            String lng = "";
            String lat = "";
            if (split.length >= 2) {
                lng = split[0];
                lat = split[1];
            }
            AppInfoApi.getInstance().reverseGeocode(lng, lat, new HomeTownCallback(this));
        }
    }

    private void addChannelView(JumpModel jump, int channelPos) {
        getResources().getDimensionPixelSize(R.dimen.dp4);

        // Maps the jump's switch type to a page class and inserts it at channelPos, moving later
        // pages up. Any type not listed falls to XHomeViewNew, and only the recommend page is
        // given the fragment itself.
        if ("recommend".equals(jump.getSwitch_type())) {
            HomeAggregationView pageView = new HomeAggregationView(this);
            pageViews.add(channelPos, pageView);
        } else if ("area_key_search".equals(jump.getSwitch_type())) {
            PublicAccountListView pageView = new PublicAccountListView(hostActivity);
            pageViews.add(channelPos, pageView);
        } else if ("shot_center".equals(jump.getSwitch_type())) {
            ReadilyShotView pageView = new ReadilyShotView(getActivity());
            pageViews.add(channelPos, pageView);
        } else if ("video_recommend_list".equals(jump.getSwitch_type())) {
            RecommendVideoListView pageView = new RecommendVideoListView(getActivity());
            pageViews.add(channelPos, pageView);
        } else if ("sys_block_children".equals(jump.getSwitch_type())) {
            SysBlockView pageView = new SysBlockView(getActivity());
            pageViews.add(channelPos, pageView);
        } else if ("cat_big".equals(jump.getSwitch_type()) || "rmt_cat_big".equals(jump.getSwitch_type())) {
            ZhuanTiViewNew pageView = new ZhuanTiViewNew(getActivity());
            pageViews.add(channelPos, pageView);
        } else if ("url".equals(jump.getSwitch_type())) {
            OpenWebView pageView = new OpenWebView(getActivity());
            pageViews.add(channelPos, pageView);
        } else if ("sys_menu_children_children".equals(jump.getSwitch_type())) {
            GroupGridView pageView = new GroupGridView(getActivity());
            pageViews.add(channelPos, pageView);
        } else if ("cando_account_home".equals(jump.getSwitch_type())) {
            SysListView pageView = new SysListView(getActivity());
            pageViews.add(channelPos, pageView);
        } else if ("report_list".equals(jump.getSwitch_type())) {
            TipsterContentListView pageView = new TipsterContentListView(getActivity());
            // The tipster list gets an empty classification now; showChannelAt sets its category
            // when the page is bound.
            pageView.setClassifyData(new ClassifyBean());
            pageViews.add(channelPos, pageView);
        } else if ("qa".equals(jump.getSwitch_type())) {
            QaContentListView pageView = new QaContentListView(getActivity());
            pageViews.add(channelPos, pageView);
        } else if ("activity_live_list".equals(jump.getSwitch_type())) {
            TwLiveListView guidanceView = new TwLiveListView(getActivity());
            pageViews.add(channelPos, guidanceView);
        } else if ("full_media".equals(jump.getSwitch_type())) {
            MediaCollectionView guidanceView = new MediaCollectionView(getActivity());
            pageViews.add(channelPos, guidanceView);
        } else {
            XHomeViewNew pageView = new XHomeViewNew(getActivity());
            pageViews.add(channelPos, pageView);
        }
    }

    private String getChannelTag(String name) {
        // With tag "首页" and name "News" this returns "首页_News".
        return tag + "_" + name;
    }

    private void showChannelAt(int currentPosition) {
        // Positions past the last page are ignored, which also covers channels that had no page
        // built.
        if (currentPosition >= pagerAdapter.getCount()) {
            return;
        }

        // The page is bound again on every selection, so each swipe reloads that page's data.
        selectedIndex = currentPosition;
        selectedChannel = channels.get(currentPosition);
        View pageChild = pagerAdapter.getViewAt(currentPosition);
        if (pageChild instanceof HomeAggregationView) {
            HomeAggregationView recommendView = (HomeAggregationView) pageChild;
            recommendView.bindData(selectedChannel.getType_data());
            // Banner autoplay is turned on only when a themed background exists for this channel.
            recommendView.setBannerAutoPlay(ObjectUtils.isNotEmpty(getBackgroundUrl(currentPosition)));
        } else if (pageChild instanceof PublicAccountListView) {
            ((PublicAccountListView) pageChild).loadCachedPage(tag, selectedChannel.getType_data().getPosition_id(), selectedChannel.getCate_id());
        } else if (pageChild instanceof ReadilyShotView) {
            ((ReadilyShotView) pageChild).search(channels.get(currentPosition).getName());
        } else if (pageChild instanceof XHomeViewNew) {
            XHomeViewNew pageView = (XHomeViewNew) pageChild;
            // Only the channel whose rss_id is "237" gets its menu id set before loading.
            if ("237".equals(selectedChannel.getRss_id())) {
                pageView.setMenuId(selectedChannel.getType_data().getMenuid());
            }
            pageView.load(
                    selectedChannel.getType_data().getCatid(),
                    selectedChannel.getType_data().getBanner_catid(),
                    selectedChannel.getType_data().getCode(),
                    getChannelTag(selectedChannel.getName()));
        } else if (pageChild instanceof RecommendVideoListView) {
            ((RecommendVideoListView) pageChild).loadFromEntity(selectedChannel.getType_data());
        } else if (pageChild instanceof SysBlockView) {
            ((SysBlockView) pageChild).setBlockId(selectedChannel.getJump().getSwitch_value());
        } else if (pageChild instanceof ZhuanTiViewNew) {
            ((ZhuanTiViewNew) pageChild).init(selectedChannel.getType_data().getCatid(), "", "", tag, false, false,
                    selectedChannel.getJump().getSwitch_type());
        } else if (pageChild instanceof OpenWebView) {
            ((OpenWebView) pageChild).loadUrl(selectedChannel.getJump().getSwitch_value());
        } else if (pageChild instanceof GroupGridView) {
            ((GroupGridView) pageChild).setCategoryId(
                    selectedChannel.getName(),
                    selectedChannel.getType_data().getMenuid());
        } else if (pageChild instanceof TipsterContentListView) {
            TypeDataEntity typeDataEntity = selectedChannel.getType_data();
            ((TipsterContentListView) pageChild).setCategoryAndLoad(typeDataEntity.getCatid(), "", typeDataEntity.getBanner_catid());
        } else if (pageChild instanceof QaContentListView) {
            ((QaContentListView) pageChild).load(AppConfig.serverUrl);
        } else if (pageChild instanceof SysListView) {
            ((SysListView) pageChild).setData(selectedChannel);
        } else if (pageChild instanceof TwLiveListView) {
            ((TwLiveListView) pageChild).loadFromJump(selectedChannel.getJump(), 0);
        } else if (pageChild instanceof MediaCollectionView) {
            ((MediaCollectionView) pageChild).setData(selectedChannel.getType_data().getMenuid());
        }

        // Passes the visibility hint again, since the current page may have just changed.
        setChildVisibility(userVisible);
    }

    public void loadTopicList(String typeId) {
        // An empty type id is ignored; otherwise area info is requested with both extra arguments
        // as 0 and the reply goes to HomeChannelCallback.
        if (!ObjectUtils.isNotEmpty(typeId)) {
            return;
        }
        OfficialApi.getInstance().getAreaInfo(typeId, 0, 0, new HomeChannelCallback(this));
    }

    private int insertChannel(ChannelEntity entity) {
        // Returns -1 without inserting when the entity is null or there are no channels yet.
        if (!ObjectUtils.isNotEmpty(entity) || !ObjectUtils.isNotEmpty(channels)) {
            return -1;
        }

        int insertIndex = -1;
        int size = channels.size();
        for (int i = 0; i < size; i++) {
            ChannelEntity me = channels.get(i);
            int compare = compareSort(me.getSort(), entity.getSort());
            // The new channel goes before the first channel whose sort is numerically smaller.
            // With sorts 9, 5, 1 and a new sort of 6, it lands at index 1, giving 9, 6, 5, 1.
            // Sorts that do not parse compare as -2 and are passed over.
            if (compare != -1) {
                continue;
            }

            channels.add(i, entity);
            insertIndex = i;
            // Keeps selectedIndex on the same channel; in the example above, a selected index of 1
            // becomes 2.
            if (insertIndex <= selectedIndex) {
                selectedIndex += 1;
            }
            break;
        }

        // When no smaller sort is found, the channel is appended and the old size is returned as
        // its index.
        if (insertIndex == -1) {
            channels.add(entity);
            insertIndex = size;
        }

        return insertIndex;
    }

    private void setChildVisibility(boolean isVisibleToUser) {
        if (ObjectUtils.isNotEmpty(pagerAdapter)) {
            int currentItem = viewPager.getCurrentItem();
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                View viewAt = pagerAdapter.getViewAt(i);
                // Only the current page of a visible fragment gets true; the other pages are told
                // they are hidden.
                boolean visible = isVisibleToUser && i == currentItem;
                if (viewAt instanceof HomeAggregationView) {
                    ((HomeAggregationView) viewAt).setUserVisibleHint(visible);
                }
            }
        }
    }

    public void refreshChannels(boolean refreshPageView) {
        // An empty subscribed list returns early, before dismissLoading is reached.
        showDataLoading();

        List<ChannelEntity> channelEntityList = ChannelManager.getInstance().getSubscribedChannels();
        if (!ObjectUtils.isNotEmpty(channelEntityList)) {
            return;
        }

        if (refreshPageView) {
            // true rebuilds every page from the manager's list; false only rebinds the current
            // page and moves the pager to it.
            updateChannelList(channelEntityList);
            // The popup already put the pending channel into the subscribed list; it is inserted
            // only when that list lacks it.
            if (ObjectUtils.isNotEmpty(pendingChannel) && ObjectUtils.isNotEmpty(pendingChannel.getName()) && ObjectUtils.isNotEmpty(pendingChannel.getJump())
                    && !channels.contains(pendingChannel)) {
                // insertChannel places the pending channel by sort, and the navigator is refreshed
                // so the tabs include it.
                insertChannel(pendingChannel);
                indicator.refreshNavigator();
            }

            // Pages are rebuilt from channels so the inserted channel also gets a page.
            populateChannels(channels);
            showChannelAt(currentPosition);
        } else {
            showChannelAt(currentPosition);
            viewPager.setCurrentItem(currentPosition);
        }
        dismissLoading();
    }

    public void setCallback(PageReadyCallback callback) {
        this.callback = callback;
    }

    void addNewChannel(ChannelEntity entity) {
        // Does nothing before channels are loaded, which keeps insertChannel from returning -1
        // here.
        if (ObjectUtils.isNotEmpty(entity) && ObjectUtils.isNotEmpty(channels)) {
            int result = insertChannel(entity);
            indicator.refreshNavigator();
            // The view is created at the index insertChannel returned, so channels and pageViews
            // stay in step.
            addChannelView(entity.getJump(), result);
            // Reselects selectedIndex, which insertChannel may have shifted, so the user stays on
            // the same channel.
            selectPage(selectedIndex);

            if (!ObjectUtils.isNotEmpty(popupWindow)) {
                createPopup();
            }
            // The popup is created if needed so its channel list also shows the new entry.
            popupWindow.addChannel(entity);
        }
    }

    public interface PageReadyCallback {
        /**
         * Receives the selected page view as a plain Object.
         */
        void accept(Object data);
    }

    /**
     * 排序比较
     *
     * @param leftSort 左边
     * @return 1 >  ,  0 = , -1 < , -2 异常
     */
    private int compareSort(String leftSort, String rightSort) {
        // Unparsable sorts, such as null or "abc", return -2, which insertChannel treats as not
        // smaller.
        try {
            int i1 = Integer.parseInt(leftSort);
            int i2 = Integer.parseInt(rightSort);
            if (i1 > i2) {
                return 1;
            } else if (i1 == i2) {
                return 0;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -2;
        }
    }
}
