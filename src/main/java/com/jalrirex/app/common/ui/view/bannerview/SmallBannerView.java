/*
 * Looping image banner built on a BannerViewPager, with one extra page at each end. Callers call
 * setData and then build. build sets indicator visibility, builds the page views (a copy of the
 * last item first and of the first item last), attaches the adapter at page 1 and starts autoplay.
 * The view listens to its own pager: it jumps from an end copy to the matching real page, maps
 * pager positions to item indices for the indicator and an optional external listener, and pauses
 * autoplay while touched.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.content.Context;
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

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.FilletFrameLayout;
import com.youth.banner.BannerScroller;
import com.youth.banner.WeakHandler;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.BannerViewPager;
import core.util.base.ObjectUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SmallBannerView extends FrameLayout implements ViewPager.OnPageChangeListener {
    private Context context;
    public String logTag = "banner";
    public static final int INDICATOR_CENTER_BOTTOM = 1;

    public static final int INDICATOR_CENTER_TOP = 4;

    public static final int INDICATOR_NONE = 5;
    private static final int DEFAULT_SHOW_INDICATOR_LIMIT = 5;
    BannerViewPager bannerViewPager;
    private FilletFrameLayout filletLayout;
    private SmallBannerPagerAdapter adapter;
    private LinearLayout indicatorView;
    /**
     * initIndicators rebuilds both sets of params. Both use the same dp5 square with dp3 side
     * margins, so selecting an indicator changes only its drawable.
     */
    private LinearLayout.LayoutParams selectIndicatorParams, unSelectIndicatorParams;
    private int indicatorLimit = DEFAULT_SHOW_INDICATOR_LIMIT;
    // default indicator style is INDICATOR_CENTER_BOTTOM
    private int indicatorStyle = INDICATOR_CENTER_BOTTOM;
    //自动轮播的时间间隔
    int delay = 5000;
    //ViewPager切换滚动的时长
    private int duration = 800;
    boolean autoPlay = true;
    private boolean isScrollable = true;
    //indicator未选中状态的图片id
    private int unSelectRes = R.drawable.common_shape_bg_indicator_normal;
    private int selectRes = R.drawable.common_shape_bg_indicator_selected;
    /**
     * Inflated into this view when it is built; the layout must contain banner_view_pager,
     * circle_indicator and fillet_layout.
     */
    private int pageLayoutId = R.layout.common_small_banner_layout;
    private BannerScroller mScroller;
    /**
     * Number of real items, set by setData. When there is more than one item, the pager holds
     * count + 2 pages.
     */
    int count = 0;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int initialIndex = -1, extraPage = 1, pageStep = 1;
    OnBannerClickListener onBannerClickListener;
    private List<ContentStruct> items=new ArrayList<>();
    /**
     * Page views built by setDataList and served by the adapter. Each one is a single view
     * instance that is reused for its position.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Set through setOnBannerListener. When both listeners are set, this one's click handler
     * replaces the other's on each page, because a view keeps only one OnClickListener.
     */
    OnBannerListener listener;

    public SmallBannerView(Context context) {
        this(context, null);
    }

    public SmallBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        pageViews.clear();
        View view = LayoutInflater.from(context).inflate(pageLayoutId, this, true);
        bannerViewPager = view.findViewById(R.id.banner_view_pager);
        indicatorView = view.findViewById(R.id.circle_indicator);
        filletLayout = view.findViewById(R.id.fillet_layout);
        initScroller();
    }

    /**
     * Maps a pager position to an item index, treating page 0 as the last item. With count 3: 0 →
     * 2, 1 → 0, 3 → 2, 4 → 0. count must be positive, because integer modulo by zero throws
     * ArithmeticException.
     */
    public int toRealPosition(int position) {
        int realCount = this.count;
        int realPosition = (position - 1) % realCount;
        if (realPosition < 0)
            realPosition += realCount;
        return realPosition;
    }

    /**
     * Adapter over pageViews. isViewFromObject compares identity because instantiateItem returns
     * the page view itself.
     */
    class SmallBannerPagerAdapter extends PagerAdapter {

        SmallBannerView owner() {
            return SmallBannerView.this;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            View v = pageViews.get(position);
            if (onBannerClickListener != null) {
                // The click listeners get the raw pager position, which counts the end copies.
                v.setOnClickListener(new SmallBannerItemClickListener(SmallBannerPagerAdapter.this,position));
            }
            if(listener != null){
                v.setOnClickListener(new SmallBannerListClickListener(this,position));
            }

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Pages are built from the field count, so setData must run first; the local count below is
     * only the last loop index. An empty list leaves no pages and no indicators.
     */
    private void setDataList(List<ContentStruct> list) {
        initIndicators();
        pageViews.clear();
        if (list != null && list.size() > 0) {
            int count = 0;
            // One item gives a single page. Otherwise the loop runs from 0 to count + 1, which
            // makes count + 2 pages.
            if (this.count == 1) {
                count = 0;
            } else {
                count = this.count + 1;
            }
            for (int i = 0; i <= count; i++) {
                View convertView  = LayoutInflater.from(getContext()).inflate(R.layout.common_view_small_banner_item_layout,null,false);
                ImageView imageView = convertView.findViewById(R.id.big_thumb_img);
                int index;
                // With count 3 the pages show items 2, 0, 1, 2, 0, so each end page matches the
                // real page at the opposite end.
                if (i == 0) {
                    index = this.count - 1;
                } else if (i == this.count + 1) {
                    index = 0;
                } else {
                    index = i - 1;
                }
                ContentStruct content = list.get(index);
                if (ObjectUtils.isNotEmpty(content.getThumb())) {
                    ImageLoader2.getInstance().displayImage(getContext(), imageView, content.getThumb(), R.drawable.app_config_placeholder_img_1125x240);
                }else{
                    imageView.setImageResource(R.drawable.app_config_placeholder_img_1125x240);
                }

                convertView.setTag(content);
                pageViews.add(convertView);
            }
        }
    }

    /**
     * setupPager only creates its own adapter, and only then registers this view as the page
     * listener, when no adapter is set. An adapter supplied here skips that registration, so the
     * loop jumps and indicator updates do not run.
     */
    public void setAdapter(SmallBannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    private List<ImageView> indicatorViews = new ArrayList<>();

    /**
     * Clears any earlier indicators, then adds one per item only when count is above one, leaving
     * item 0 marked as selected.
     */
    private void initIndicators() {
        indicatorView.removeAllViews();
        indicatorViews.clear();
        if (count <= 1)
            return;
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(context);
            indicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int widthSelect = getResources().getDimensionPixelOffset(R.dimen.dp5);
            int widthNormal = getResources().getDimensionPixelOffset(R.dimen.dp5);
            int height = getResources().getDimensionPixelOffset(R.dimen.dp5);
            int margin = getResources().getDimensionPixelOffset(R.dimen.dp3);

            unSelectIndicatorParams = new LinearLayout.LayoutParams(widthNormal, height);
            unSelectIndicatorParams.leftMargin = margin;
            unSelectIndicatorParams.rightMargin = margin;
            selectIndicatorParams = new LinearLayout.LayoutParams(widthSelect, height);
            selectIndicatorParams.leftMargin = margin;
            selectIndicatorParams.rightMargin = margin;

            indicatorViews.add(indicator);
            indicatorView.addView(indicator, unSelectIndicatorParams);
            setSelectIndicator(0);
        }
    }

    /**
     * index is an item index from 0 to count - 1; any other value leaves every indicator
     * unselected.
     */
    private void setSelectIndicator(int index) {
        if (!ObjectUtils.isNotEmpty(indicatorViews)) return;
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i == index) {
                indicatorViews.get(i).setLayoutParams(selectIndicatorParams);
                indicatorViews.get(i).setImageResource(selectRes);
            } else {
                indicatorViews.get(i).setLayoutParams(unSelectIndicatorParams);
                indicatorViews.get(i).setImageResource(unSelectRes);
            }
        }
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller with a BannerScroller whose
     * duration sets how long a page change animates. If reflection fails, the error is logged and
     * the pager keeps its own scroller.
     */
    private void initScroller() {
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new BannerScroller(bannerViewPager.getContext());
            mScroller.setDuration(duration);
            mField.set(bannerViewPager, mScroller);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    private void updateIndicatorVisibility() {
        final int visibility = count > 1 ? View.VISIBLE : View.GONE;
        indicatorView.setVisibility(visibility);
    }

    /**
     * Page 1 is the first real item, because page 0 holds the copy of the last item.
     */
    private void setupPager() {
        currentPosition = 1;
        // The adapter is created once and this view registers as the listener once, so repeated
        // build calls add no duplicate listeners. setAdapter still runs every time, so the pager
        // rereads pageViews.
        if(adapter ==null){
            adapter = new SmallBannerPagerAdapter();
            bannerViewPager.addOnPageChangeListener(this);
        }
        bannerViewPager.setAdapter(adapter);
        bannerViewPager.setFocusable(true);
        bannerViewPager.setCurrentItem(1);

        if (isScrollable && count > 1) {
            bannerViewPager.setScrollable(true);
        } else {
            bannerViewPager.setScrollable(false);
        }
        if (autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN cancels the pending scroll, and up, cancel or outside posts it again with
        // the full delay. The event is always passed on.
        if(autoPlay){
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoPlay();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setRadius(int radius){
        filletLayout.setRadius(radius);
    }

    /**
     * Only stores a copy of the list and sets count; nothing is shown until build runs. A null or
     * empty list gives count 0. Returns this for chaining, for example
     * setData(list).setOnBannerListener(l).build().
     */
    public SmallBannerView setData(List<ContentStruct> data) {
        items.clear();
        if(ObjectUtils.isNotEmpty(data)){
            items.addAll(data);
        }
        count = items.size();
        return this;
    }

    public SmallBannerView setOffscreenPageLimit(int limit) {
        if (bannerViewPager != null) {
            bannerViewPager.setOffscreenPageLimit(limit);
        }
        return this;
    }

    /**
     * The order matters: the indicators and page views must exist before setupPager attaches the
     * adapter that serves them.
     */
    public SmallBannerView build() {
        updateIndicatorVisibility();
        setDataList(items);
        setupPager();
        return this;
    }

    /**
     * Page click handlers are attached in instantiateItem, so call this before build; pages that
     * already exist keep their old handler.
     */
    public SmallBannerView setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(onPageChangeListener != null){
            onPageChangeListener.onPageScrollStateChanged(state);
        }
        // With count 3 the pager has pages 0 to 4. When a drag starts or the pager comes to rest,
        // page 4 jumps to 1 and page 0 jumps to 3, without animation. Jumping at drag start too
        // lets a swipe carry on past an end copy.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                if (currentPosition == count + 1) {
                    bannerViewPager.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    bannerViewPager.setCurrentItem(count, false);
                }
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                if (currentPosition == 0) {
                    bannerViewPager.setCurrentItem(count, false);
                    break;
                } else if (currentPosition == count + 1) {
                    bannerViewPager.setCurrentItem(1, false);
                    break;
                }
                break;
        }

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if(onPageChangeListener != null){
            onPageChangeListener.onPageScrolled(toRealPosition(i),v,i1);
        }
    }

    int currentPosition;

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        if(onPageChangeListener != null){
            onPageChangeListener.onPageSelected(toRealPosition(position));
        }
        if (indicatorStyle == INDICATOR_CENTER_BOTTOM || indicatorStyle == INDICATOR_CENTER_TOP|| indicatorStyle == INDICATOR_NONE) {
            setSelectIndicator((position - 1 + count) % count);
        }
    }

    final Runnable autoScrollTask = new SmallBannerAutoScrollTask(this);
    WeakHandler handler = new WeakHandler();

    public void startAutoPlay(){
        // Removing first keeps at most one task pending, so each start resets the full delay.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, delay);
    }

    public void stopAutoPlay(){
        handler.removeCallbacks(autoScrollTask);
    }

}
