/*
 * Endless carousel built on BannerViewPager. setViews expects the page list padded with a copy of
 * the last page in front and a copy of the first page at the end, so realCount is the list size
 * minus two and paging starts at index 1. A FixedDurationScroller, installed by reflection, gives
 * page flips a fixed duration, and a WeakHandler reposts autoPlayRunnable every delayTime ms.
 * After the setters, start() builds the adapter, shows the first real page and begins auto-play.
 * Touching the banner pauses auto-play until the finger lifts, and page changes go to
 * internalPageListener, which is given this view.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.jalrirex.app.common.R;
import com.youth.banner.WeakHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerForView extends FrameLayout {
    /** 日志TAG */
    public String                       tag                = "banner";
    /** 延迟时间 */
    int                                 delayTime          = 2000;
    /** 滚动时间， 默认800毫秒 */
    private int                         scrollDuration     = 800;
    /**
     * Built in init, while spanColor still holds its default 0.
     */
    private ForegroundColorSpan         colorSpan;
    private Context                     context;
    /**
     * Found in init from the inflated layout; the other methods call it without a null check.
     */
    BannerViewPager                     viewPager;
    private FixedDurationScroller       scroller;
    /**
     * When false, neither start() nor touch events start the auto-play timer.
     */
    boolean                             autoPlay           = true;
    /** 是否可以滚动 */
    private boolean                     canScroll          = true;
    private List<View>                  views;
    /** 真实数量 */
    int                                 realCount          = 0;
    private int                         spanColor;
    /** pager适配器 */
    private LoopPagerAdapter            pagerAdapter;
    private int                         defaultIndex       = 1;             //默认当前Index 从第1页开始
    private int                         spareCount         = 1;            //多出虚拟的头和尾页
    /**
     * Reset to defaultIndex by setupPager. getNextView and getPrevView index the padded list with
     * it, so both are valid only while it lies between 1 and views.size() - 2.
     */
    int                                 currentIndex;
    /** pager页改变监听 */
    ViewPager.OnPageChangeListener      pageChangeListener;                    //自定义页改变监听
    /** 内部页面切换监听 */
    ViewPager.OnPageChangeListener      internalPageListener = new LoopPageChangeListener(this);
    WeakHandler                         handler            = new WeakHandler();
    /** pager之间间距 */
    private int                         pageMargin         = 0;
    /**
     * A non-zero paddingAll overrides the four side paddings in applyPadding.
     */
    private int                         paddingAll         = 0;
    private int                         paddingLeft        = 0;
    private int                         paddingRight       = 0;
    private int                         paddingTop         = 0;
    private int                         paddingBottom      = 0;

    public BannerForView(Context context) {
        this(context, null);
    }

    public BannerForView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * views is created before init runs, because init clears it.
     */
    public BannerForView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        views = new ArrayList<>();
        init(context, attrs);
    }

    /**
     * 按下时停止轮播，抬起或取消时重新开始轮播
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        // super is called for every event, so the pager still sees all touches; the code above
        // only restarts or stops the timer.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        views.clear();

        // Attached to this layout (third argument true), so the returned view is this FrameLayout
        // and the pager is looked up inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.common_banner_for_view, this, true);
        viewPager = (BannerViewPager) view.findViewById(R.id.bannerViewPager);

        colorSpan = new ForegroundColorSpan(spanColor);

        //初始化ViewPager的动画时长
        initScroller();

        // The padding fields are all zero at this point, so this mainly turns off clipping and
        // sets a zero page margin until setImagePadding is called.
        applyPadding();
    }

    /**
     * Scroller that replaces the duration ViewPager asks for with its own: 800 ms unless
     * setDuration changes it.
     */
    public class FixedDurationScroller extends Scroller {

        private int duration = 800;

        public FixedDurationScroller(Context context) {
            super(context);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration argument is dropped in favour of the field, so both startScroll
            // overloads animate for the same fixed time.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    /**
     * 【初始化】ViewPager滚动动画时长
     */
    private void initScroller() {
        try {
            // Reaches ViewPager's private mScroller field. If the lookup or the assignment throws,
            // the exception is logged and the pager keeps its own scroller and timing.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            scroller = new FixedDurationScroller(viewPager.getContext());
            scroller.setDuration(scrollDuration);
            mField.set(viewPager, scroller);
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * 设置padding/間隔
     */
    private void applyPadding() {
        // Lets neighbouring pages draw into the padding area, so side padding shows parts of the
        // adjacent pages.
        viewPager.setClipToPadding(false);
        if (paddingAll != 0) {
            viewPager.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
        } else {
            viewPager.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        viewPager.setPageMargin(pageMargin);
    }

    /**
     * 【启动】轮播器
     */
    public BannerForView start() {
        setupPager();
        return this;
    }

    /**
     * 初始化ViewPager并开始轮播
     */
    private void setupPager() {
        //如果不自定义适配器
        currentIndex = defaultIndex;
        // An adapter is built from views only when none exists. An adapter passed to setAdapter is
        // used as it is, and internalPageListener is not attached for it.
        if (pagerAdapter == null) {
            pagerAdapter = new LoopPagerAdapter(views);
            //内部页面切换监听
            viewPager.removeOnPageChangeListener(internalPageListener);
            // Paired with the removal just before it, so calling start() again never registers the
            // listener twice.
            viewPager.addOnPageChangeListener(internalPageListener);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setFocusable(true);
        // Index 1 is the first real page, after the copy of the last one. With a single view,
        // ViewPager clamps this to 0.
        viewPager.setCurrentItem(defaultIndex);
        // Swiping is allowed only with more than one real page. For example, a 3-view list (one
        // real page plus two copies) gives realCount 1 and stays fixed.
        if (canScroll && realCount > 1) {
            viewPager.setScrollable(true);
        } else {
            viewPager.setScrollable(false);
        }

        //开始轮训
        if (autoPlay) {
            startAutoPlay();
        }
    }

    //region 一顿set
    //-----------一顿set

    /**
     * 【设置】自动轮播间隔时间
     */
    public BannerForView setDelayTime(int millisecond) {
        delayTime = millisecond;
        return this;
    }

    /**
     * 【设置】View 自动适配
     */
    public BannerForView setViews(List<View> views) {
        // Dropping the adapter makes the next start() rebuild it from the new list; nothing is
        // shown until start() runs.
        this.views.clear();
        this.pagerAdapter = null;
        this.realCount = 0;
        if (views != null && views.size() > 0) {
            this.views.addAll(views);
            // A single view has no padding copies, so it counts as one. Any longer list is taken
            // to carry the two copies, e.g. 5 views give realCount 3.
            if (views.size() == 1) {
                realCount = views.size();
            } else {
                realCount = views.size() - 2;
            }
        }
        return this;
    }

    /**
     * An adapter set here is used by start() until setViews clears it.
     */
    public void setAdapter(LoopPagerAdapter adapter) {
        this.pagerAdapter = adapter;
    }

    /**
     * 【设置】离屏页面数量限制
     */
    public BannerForView setOffscreenLimit(int number) {
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(number);
        }
        return this;
    }

    /**
     * 【设置】图片内边距
     *
     * @param left 左
     * @param top 上
     * @param right 右
     * @param bottom 下
     */
    public void setImagePadding(int left, int top, int right, int bottom) {
        // Applied immediately. paddingAll is still 0, so these four values are the ones used.
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        applyPadding();
    }

    /**
     * Only stored here; this class itself never calls it.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    //endregion   一顿   set

    //region 轮询

    final Runnable autoPlayRunnable = new AutoScrollTask(this);

    /**
     * 【开始】轮询
     */
    public void startAutoPlay() {
        // Removing first means each call restarts the delay instead of queueing another tick, so
        // repeated touches or start() calls don't stack timers.
        handler.removeCallbacks(autoPlayRunnable);
        handler.postDelayed(autoPlayRunnable, delayTime);
    }

    /**
     * 【停止】轮询
     */
    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayRunnable);
    }

    //endregion 轮询

    public int getRealPosition(int position) {

        // Maps a padded pager index to a real one. With realCount 3, index 0 (the copy of the last
        // page) gives (-1) % 3 = -1, which the next step turns into 2; index 1 gives 0; index 4
        // (the copy of the first page) gives 3 % 3 = 0.
        int realPosition = (position - 1) % realCount;       //之所以要减1是因为，队列的开始我们添加了一个站位
        if (realPosition < 0)
            realPosition += realCount;

        return realPosition;
    }

    /**
     * Both methods read the padded list next to currentIndex. For example, currentIndex 1 returns
     * views 2 and 0, while an index at either end throws IndexOutOfBoundsException.
     */
    public View getNextView() {
        return views.get(currentIndex + 1);
    }

    public View getPrevView() {
        return views.get(currentIndex - 1);
    }

    /**
     * 循环页适配器
     */
    class LoopPagerAdapter extends PagerAdapter {

        /**
         * Shares BannerForView's views list instead of copying it, so its count follows that list.
         */
        private List<View> views;

        public LoopPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // Counts the padded list, copies included; getRealPosition maps these positions back
            // to real items.
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is one fixed View instance, so it can sit in only one container at a time.
            // The same View object is returned as the page key, which is what isViewFromObject
            // compares.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
