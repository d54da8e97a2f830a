/*
 * Looping, auto-playing carousel of live-content cards built on a BannerViewPager with a row of
 * indicator dots. Callers pass items with setData and then call build(), which sets up the dots,
 * inflates one page view per slot into viewList and binds them to the adapter, starting at page 1.
 * With more than one item, the pages hold an extra copy of the last item at the front and of the
 * first item at the end. When the pager rests on a copy, or starts a drag from one, it jumps
 * without animation to the matching real page, so swiping appears endless. A WeakHandler posts
 * autoPlayRunnable on a timer that touches pause and resume, and outside listeners get pages
 * mapped back to item indexes.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.youth.banner.BannerScroller;
import com.youth.banner.WeakHandler;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 自定义轮播图
 */
public class CustomBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Tag for the log line written when swapping the scroller fails.
     */
    public String logTag = "banner";

    private int defaultPageCount = 5;

    /**
     * Only styles 1, 4 and 5 move the selected dot in onPageSelected; nothing here changes this
     * field from 1.
     */
    private int indicatorStyle = 1;

    /**
     * Milliseconds between auto-play steps, used as the post delay in startAutoPlay.
     */
    int autoPlayDelay = 5000;

    /**
     * Duration in milliseconds given to the BannerScroller that replaces the pager's scroller.
     */
    private int scrollDuration = 800;

    /**
     * When true, startBanner schedules auto-play and touches pause and resume it.
     */
    boolean autoPlay = true;
    /**
     * Swiping is enabled in startBanner only when this is true and there is more than one item.
     */
    private boolean loop = true;

    private int selectedIndicatorRes = R.drawable.common_shape_bg_indicator_selected;
    private int normalIndicatorRes = R.drawable.common_shape_bg_indicator_normal;

    private int layoutRes = R.layout.common_custom_banner_layout;

    BannerViewPager viewPager;

    LinearLayout indicatorLayout;
    private Context context;
    /**
     * Items stored by setData and read by build(); the caller's list object is kept, not copied.
     */
    private List dataList;

    private BannerScroller scroller;
    private BannerPagerAdapter adapter;

    /**
     * Number of real items; with more than one, the pager holds itemCount + 2 pages.
     */
    int itemCount = 0;

    /**
     * Pager page last selected, copy pages included; set in onPageSelected and reset to
     * initialIndex in startBanner.
     */
    int currentPosition;

    private int unsetPosition = -1;

    /**
     * Page shown first, which is the first real item when copy pages exist.
     */
    private int initialIndex = 1;

    private int scrollPage = 1;

    /**
     * Shared layout params, rebuilt in initIndicators and applied to every dot by
     * setSelectIndicator.
     */
    private LinearLayout.LayoutParams selectedIndicatorParams;
    private LinearLayout.LayoutParams normalIndicatorParams;

    /**
     * Pre-built page views in pager order; the adapter adds and removes these same views rather
     * than inflating new ones.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * One dot per real item, each dot's index matching its item index.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();

    /**
     * Outside listener; it receives real item indexes rather than pager pages.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    OnBannerClickListener onItemClickListener;

    OnBannerListener onBannerListener;

    WeakHandler handler = new WeakHandler();

    /**
     * Handed to the handler by startAutoPlay; because it is one fixed object, removeCallbacks can
     * cancel its pending posts.
     */
    final Runnable autoPlayRunnable = new AutoScrollTask(this);

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * 初始化控件和参数
     *
     * @param context
     */
    private void initView(Context context, AttributeSet attrs) {
        viewList.clear();
        // Inflated directly into this frame, so the pager and the indicator row become children of
        // the banner.
        View view = LayoutInflater.from(context).inflate(layoutRes, this, true);
        viewPager = view.findViewById(R.id.banner_view_pager);
        indicatorLayout = view.findViewById(R.id.circle_indicator);
        // Done at construction so the custom scroll duration applies to every later page change.
        replaceScroller();
    }

    /***
     * 生成轮播页面，多于一条数据时首尾各多一页用于循环
     *
     * @param list
     */
    private void setDataList(List<ContentStruct> list) {
        // A null or empty list clears viewList and the indicators, and build() still goes on to
        // startBanner.
        if (list == null || list.size() <= 0) {
            initIndicators();
            viewList.clear();
            return;
        }
        initIndicators();
        viewList.clear();
        // With one item only page 0 is built; otherwise pages 0 to itemCount + 1, two more than
        // the items.
        int lastIndex = itemCount == 1 ? 0 : itemCount + 1;
        for (int i = 0; i <= lastIndex; i++) {
            // 默认情况下显示第二个
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.common_view_multi_live_banner_item_layout, null, false);
            ImageView imgView = itemView.findViewById(R.id.big_thumb_img);
            ImageView playView = itemView.findViewById(R.id.big_video_play_img);
            LinearLayout stateLayout = itemView.findViewById(R.id.big_view_num_layout);
            ImageView stateImg = itemView.findViewById(R.id.big_state_img);
            TextView stateTv = itemView.findViewById(R.id.big_view_num_tv);
            TextView titleTv = itemView.findViewById(R.id.title_tv);
            View shadowView = itemView.findViewById(R.id.shadow_view);
            //位置
            int position = i == 0 ? itemCount - 1 : i == itemCount + 1 ? 0 : i - 1;
            ContentStruct itemStruct = list.get(position);
            //设置播放按钮
            playView.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            //设置缩略图
            if(ObjectUtils.isNotEmpty(itemStruct.getThumb())){
                ImageLoader2.getInstance().displayWithListener(getContext(), imgView, itemStruct.getThumb(),R.drawable.app_config_placeholder_img_320x320, new BannerLoadListener(this,shadowView));
            }else{
                shadowView.setVisibility(View.GONE);
                imgView.setImageResource(R.drawable.app_config_placeholder_img_320x320);
            }
            setLiveStatusIcon(itemStruct, stateImg);
            setLiveViewNum(itemStruct, stateLayout, stateTv);
            titleTv.setText(itemStruct.getTitle());
            // Each copy page carries the same item object as the real page it mirrors.
            itemView.setTag(itemStruct);
            viewList.add(itemView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches only start or stop the timer; every event is still passed on to the children
        // afterwards.
        if (autoPlay) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                // Lifting or cancelling a touch restarts the full autoPlayDelay countdown.
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                // A press cancels the pending step so the page does not move under the finger.
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
        // State 1 is ViewPager's dragging state and 0 its idle state.
        switch (state) {
            case 1:
                // A drag that starts from a copy first jumps to the matching real page and
                // continues from there; with 3 items, page 4 goes to page 1 and page 0 goes to
                // page 3.
                if (currentPosition == itemCount + 1) {
                    viewPager.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    viewPager.setCurrentItem(itemCount, false);
                }
                break;
            case 0:
                // Coming to rest on a copy after a swipe or an auto step makes the same silent
                // jump, so the pager never stays on an end page.
                if (currentPosition == 0) {
                    viewPager.setCurrentItem(itemCount, false);
                } else if(currentPosition == itemCount + 1) {
                    viewPager.setCurrentItem(1, false);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            // Pages are converted with getRealPosition before forwarding; the offsets pass through
            // unchanged.
            pageChangeListener.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored here because the copy-page checks in onPageScrollStateChanged read it.
        currentPosition = position;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(getRealPosition(position));
        }
        switch (indicatorStyle) {
            case 1:
            case 4:
            case 5:
                // Adding itemCount keeps the value non-negative: with 3 items, page 0 gives dot 2
                // and page 4 gives dot 0.
                setSelectIndicator((position - 1 + itemCount) % itemCount);
                break;
        }
    }

    /**
     * 设置选中图的索引
     *
     * @param position
     */
    private void setSelectIndicator(int position) {
        // Returns early when there are no dots, as with zero or one item.
        if (!ObjectUtils.isNotEmpty(indicatorViews)) {
            return;
        }
        for (int i = 0; i < indicatorViews.size(); i++) {
            // Exactly one dot gets the selected look; a position outside the range leaves every
            // dot normal.
            if (i == position) {
                indicatorViews.get(i).setLayoutParams(selectedIndicatorParams);
                indicatorViews.get(i).setImageResource(selectedIndicatorRes);

            } else {
                indicatorViews.get(i).setLayoutParams(normalIndicatorParams);
                indicatorViews.get(i).setImageResource(normalIndicatorRes);
            }
        }
    }

    /***
     * 设置指示器
     */
    private void initIndicators() {
        // Old dots are removed first so that repeated build() calls do not stack them.
        indicatorLayout.removeAllViews();
        indicatorViews.clear();
        // A single item gets no dots, and updateIndicatorVisibility hides the row as well.
        if (itemCount <= 1) {
            return;
        }
        for (int i = 0; i < itemCount; i++) {
            ImageView indicatorImg = new ImageView(context);
            indicatorImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int selectedWidth = getResources().getDimensionPixelOffset(R.dimen.dp5);
            int normalWidth = getResources().getDimensionPixelOffset(R.dimen.dp5);
            int height = getResources().getDimensionPixelOffset(R.dimen.dp5);
            int margin = getResources().getDimensionPixelOffset(R.dimen.dp3);
            // Params are created again on each pass; the fields end up holding those of the last
            // pass, which setSelectIndicator then applies to every dot.
            normalIndicatorParams = new LinearLayout.LayoutParams(normalWidth, height);
            normalIndicatorParams.leftMargin = margin;
            normalIndicatorParams.rightMargin = margin;
            selectedIndicatorParams = new LinearLayout.LayoutParams(selectedWidth, height);
            selectedIndicatorParams.leftMargin = margin;
            selectedIndicatorParams.rightMargin = margin;
            indicatorViews.add(indicatorImg);
            indicatorLayout.addView(indicatorImg, normalIndicatorParams);
            // Runs once per dot added, leaving dot 0 selected when the loop ends.
            setSelectIndicator(0);
        }
    }

    /***
     * 反射修改ViewPager的滚动时间
     */
    private void replaceScroller() {
        try {
            // mScroller is a private field of ViewPager, so it is reached by reflection.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new BannerScroller(viewPager.getContext());
            scroller.setDuration(scrollDuration);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            // On failure the pager keeps its own scroller and default duration, and no exception
            // escapes.
            Log.e(logTag, e.getMessage());
        }
    }

    private void updateIndicatorVisibility() {
        int indicatorVisible = itemCount > 1 ? View.VISIBLE : View.GONE;
        indicatorLayout.setVisibility(indicatorVisible);
    }

    /***
     * 初始化真实展示的布局界面
     */
    private void startBanner() {
        // Reset to the start page so that the copy-page checks use the page shown after a rebuild.
        currentPosition = initialIndex;
        // The adapter and this listener are set up only once; later builds rebind the same adapter
        // so it shows the new viewList. If setAdapter supplied an adapter first, this banner is
        // never registered as page listener.
        if (adapter == null) {
            adapter = new BannerPagerAdapter();
            viewPager.addOnPageChangeListener(this);
        }
        viewPager.setAdapter(adapter);
        viewPager.setFocusable(true);
        // Page 1 is the first real item when copies exist; with a single page, ViewPager clamps
        // the index to 0.
        viewPager.setCurrentItem(initialIndex);
        // Swiping is off for a single item as well as when loop is false.
        if (loop && itemCount > 1) {
            viewPager.setScrollable(true);
        } else {
            viewPager.setScrollable(false);
        }
        if (autoPlay) {
            startAutoPlay();
        }
    }

    class BannerPagerAdapter extends PagerAdapter {

        final CustomBanner banner = CustomBanner.this;

        @Override
        public int getCount() {
            // Counts the copy pages too: 5 for 3 items, 1 for a single item.
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Adds the pre-built view; a view destroyed earlier can be added again, because
            // destroyItem only detaches it.
            container.addView(viewList.get(position));
            View view = viewList.get(position);
            if (onItemClickListener != null) {
                view.setOnClickListener(new ItemClickListener(this, position));
            }
            if (onBannerListener != null) {
                // Set after the first listener, so when both listeners exist this one replaces it.
                view.setOnClickListener(new BannerItemClickListener(this, position));
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in viewList for reuse.
            container.removeView((View) object);
        }

    }

    public void startAutoPlay() {
        // Removing first means exactly one step is pending after the call, so repeated calls
        // restart the delay instead of queuing extra steps.
        handler.removeCallbacks(autoPlayRunnable);
        handler.postDelayed(autoPlayRunnable, autoPlayDelay);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayRunnable);
    }

    public int getRealPosition(int position) {
        // With 3 items: page 0 gives -1, corrected to 2; page 4 gives 0; pages 1 to 3 give 0 to 2.
        int realPosition = (position - 1) % itemCount;
        if (realPosition < 0)
            realPosition += itemCount;
        return realPosition;
    }

    public CustomBanner setOffscreenPageLimit(int limit) {
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(limit);
        }
        return this;
    }

    public CustomBanner setData(List<ContentStruct> dataList) {
        // Only stores the list and its count; the pages, dots and pager change when build() runs.
        this.dataList = dataList;
        itemCount = dataList.size();
        return this;
    }

    public CustomBanner build() {
        // Order matters: itemCount from setData decides the row's visibility, then the page list,
        // then the pager binding.
        updateIndicatorVisibility();
        setDataList(dataList);
        startBanner();
        return this;
    }

    public void setAdapter(BannerPagerAdapter adapter) {
        // Replaces the adapter that startBanner would otherwise create.
        this.adapter = adapter;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * 设置直播图标
     *
     * @param content
     * @param stateImg
     */
    private void setLiveStatusIcon(ContentStruct content, ImageView stateImg) {
        // An empty status leaves the icon as inflated; only statuses 1 to 4 change it, and any
        // other value keeps the icon but reapplies the params.
        if (ObjectUtils.isNotEmpty(content.getLive_status())) {
            // The cast requires the icon's parent in the item layout to be a LinearLayout.
            LinearLayout.LayoutParams thumbParams = (LinearLayout.LayoutParams) stateImg.getLayoutParams();
            switch (content.getLive_status()) {
                case "1":// 预告
                    thumbParams.width = (int) getContext().getResources().getDimension(R.dimen.dp29);
                    stateImg.setImageResource(R.drawable.common_icon_activity_live_item_notice);
                    break;
                case "2":// 直播
                    thumbParams.width = (int) getContext().getResources().getDimension(R.dimen.dp21);
                    stateImg.setImageResource(R.drawable.common_anim_activity_state_living);
                    // The live icon is an animation, and it only runs once it is started.
                    AnimationDrawable animationDrawable = (AnimationDrawable) stateImg.getDrawable();
                    animationDrawable.start();
                    break;
                case "3":// 结束
                    thumbParams.width = (int) getContext().getResources().getDimension(R.dimen.dp29);
                    stateImg.setImageResource(R.drawable.common_icon_activity_live_item_finish);
                    break;
                case "4":// 回播
                    thumbParams.width = (int) getContext().getResources().getDimension(R.dimen.dp29);
                    stateImg.setImageResource(R.drawable.common_icon_activity_live_item_replay);
                    break;
            }
            stateImg.setLayoutParams(thumbParams);
        }
    }

    /**
     * 设置直播状态文字以及观看次数
     *
     * @param content
     */
    private void setLiveViewNum(ContentStruct content, LinearLayout stateLayout, TextView stateTv) {
        if (ObjectUtils.isNotEmpty(content.getLive_status())) {
            switch (content.getLive_status()) {
                case "1":// 预告
                    stateTv.setVisibility(View.VISIBLE);
                    // The start time is multiplied by 1000 to give the formatter milliseconds.
                    stateTv.setText(DateUtils.formatRelativeTime(content.getStart_time() * 1000L));
                    break;
                case "2":// 直播
                case "3":// 结束
                case "4":// 回播
                    // The view count shows only when display is enabled with "1" and the count is
                    // present and not "0"; otherwise the text is cleared and hidden.
                    if ("1".equals(content.getIs_show_views()) && ObjectUtils.isNotEmpty(content.getView_num()) && !"0".equals(content.getView_num())) {
                        stateTv.setText(NumberFormatUtil.formatCountString(content.getView_num()) + "观看");
                        stateTv.setVisibility(View.VISIBLE);
                    } else {
                        stateTv.setText("");
                        stateTv.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }


    public CustomBanner setOnBannerListener(OnBannerListener OnBannerListener) {
        // Read in instantiateItem, so it reaches only pages instantiated after it is set.
        this.onBannerListener = OnBannerListener;
        return this;
    }

}
