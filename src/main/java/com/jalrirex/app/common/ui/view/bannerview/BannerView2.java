/*
 * Ad carousel built on BannerForView. setData wraps each ContentStruct in an ItemView, pads the
 * list with a copy of the last item in front and a copy of the first at the end when there is more
 * than one item, and starts auto-play every 5 s. A row of dot ImageViews follows the real items,
 * and setSelectIndicator highlights one of them. The page-change listener and the item click
 * listener are separate classes that are given this view.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

/**
 * Desc: 广告轮播控件 <br/>
 */

public class BannerView2 extends BaseFrameLayout {
    // 轮播器
    private BannerForView bannerPager;
    // 圆点指示器布局
    private LinearLayout indicatorLayout;
    // 圆点布局参数
    private LinearLayout.LayoutParams normalParams, selectedParams;
    // 标题View
    TextView titleView;

    /**
     * Height is width × aspectWidth / aspectHeight, so the defaults give width × 9 / 16; for
     * example, 1080 px gives 607 px.
     */
    private int aspectWidth = 9;
    private int aspectHeight = 16;

    boolean autoPlay = true;
    /** Page name and module name the clicks are reported under (set by setData). */
    String sourceName;
    String sourceExtra;
    /** Context the view was built with. */
    Context mContext;
    /**
     * Each ItemView reads this while it is being built, so it must be set before setData to affect
     * the title background.
     */
    boolean showTitle;

    /**
     * Holds only the real items, without the padding copies, in display order.
     */
    List<ContentStruct> contentList = new ArrayList<>();

    public BannerView2(Context context) {
        super(context);

        initView(context);
    }

    public BannerView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public BannerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.common_view_banner2, this);
        bannerPager = (BannerForView) view.findViewById(R.id.banner);
        titleView = (TextView) view.findViewById(R.id.banner_title);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.circle_indicator_layout);

        // Raised to the full padded list size once setData runs.
        bannerPager.setOffscreenLimit(4);
        // Field initializers run when super() returns, before initView is called, so
        // pageChangeListener is already set here even though it is declared below.
        bannerPager.setOnPageChangeListener(pageChangeListener);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new BannerView2PageChangeListener(this);

    /**
     * Highlights the dot at position and resets all the others; a position out of range leaves
     * every dot normal. It does nothing until updateIndicators has built dots, which happens only
     * for lists of two or more items.
     */
    final void setSelectIndicator(int position) {
        if (!ObjectUtils.isNotEmpty(indicatorViews)) {
            return;
        }

        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i == position) {
                indicatorViews.get(i).setLayoutParams(selectedParams);
                indicatorViews.get(i).setImageResource(R.drawable.common_shape_bg_indicator_selected);
            } else {
                indicatorViews.get(i).setLayoutParams(normalParams);
                indicatorViews.get(i).setImageResource(R.drawable.common_shape_bg_indicator_normal);
            }
        }
    }

    /**
     * 设置轮播通用参数
     */
    public void setCommonParams() {
        // Needs layout params to exist already, for example after the view is inflated into a
        // parent. The height becomes screen width × 9 / 16.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = SystemUtils.getScreenWidth(mContext) * aspectWidth / aspectHeight;
        setLayoutParams(layoutParams);
    }

    public void setData(List<ContentStruct> list, String sourceName, String sourceExtra) {
        this.sourceName = sourceName;
        this.sourceExtra = sourceExtra;
        // An empty list hides the view and clears the dots, but keeps the old contentList and
        // pager pages.
        if (ObjectUtils.isNotEmpty(list)) {
            setVisibility(VISIBLE);
            contentList.clear();
            contentList.addAll(list);

            int size = contentList.size();
            List<View> carouselViews = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ItemView child = new ItemView(mContext);
                child.setDate(contentList.get(i));
                carouselViews.add(child);
            }

            // With items A, B and C the pages become C, A, B, C, A: five views for three real
            // items, which BannerForView.setViews counts as realCount 3.
            if (size > 1) {
                //首尾添加假数据，首尾相同
                ItemView itemView_head = new ItemView(mContext);
                itemView_head.setDate(contentList.get(size - 1));
                carouselViews.add(0, itemView_head);

                ItemView itemView_end = new ItemView(mContext);
                itemView_end.setDate(contentList.get(0));
                carouselViews.add(itemView_end);
            }

            // Keeps every padded page attached, e.g. 5 pages for three items.
            bannerPager.setOffscreenLimit(carouselViews.size());
            // setViews drops the pager's adapter, so start() rebuilds it from these views and
            // jumps to the first real page.
            bannerPager.setDelayTime(5000)       //ms
                    .setViews(carouselViews)
                    .start();

            // The dots follow the real item count, not the padded view count.
            updateIndicators(contentList.size());
        } else {
            setVisibility(GONE);
            clearIndicators();
        }

    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Same formula as setCommonParams, but with a width given by the caller; for example, 720
     * gives 720 × 9 / 16 = 405.
     */
    public void setWidth(int width) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = width * aspectWidth / aspectHeight;
        setLayoutParams(layoutParams);
    }

    private void clearIndicators() {
        indicatorLayout.removeAllViews();
        indicatorViews.clear();
    }

    private List<ImageView> indicatorViews = new ArrayList<>();

    private void updateIndicators(int size) {
        indicatorLayout.removeAllViews();
        indicatorViews.clear();

        // A single item gets no dots. indicatorViews then stays empty, so setSelectIndicator does
        // nothing.
        if (size <= 1) {
            return;
        }

        // Selected and normal dots are both 5 dp wide, so only the drawable marks the current one.
        int selectedWidth = getResources().getDimensionPixelOffset(R.dimen.dp5);
        int normalWidth = getResources().getDimensionPixelOffset(R.dimen.dp5);
        int height = getResources().getDimensionPixelOffset(R.dimen.dp5);
        int margins = getResources().getDimensionPixelOffset(R.dimen.dp3);

        // normalParams and selectedParams are shared by all dots, and both have 3 dp margins on
        // each side.
        normalParams = new LinearLayout.LayoutParams(normalWidth, height);
        normalParams.leftMargin = margins;
        normalParams.rightMargin = margins;

        selectedParams = new LinearLayout.LayoutParams(selectedWidth, height);
        selectedParams.leftMargin = margins;
        selectedParams.rightMargin = margins;

        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(normalParams);
            indicatorViews.add(imageView);
            indicatorLayout.addView(imageView);
        }

        // Index 0 is the first real item, which matches the pager starting at padded index 1.
        setSelectIndicator(0);
    }

    /**
     * One carousel page. It shows the item's thumbnail and, when showTitle was true at the time it
     * was built, the title background. Clicks go to an ItemClickListener that is given this page.
     */
    public class ItemView extends RelativeLayout {
        private ImageView imageView;

        private View titleBackground;

        ContentStruct content;
        /**
         * The same object as the enclosing BannerView2.this, exposed as a field.
         */
        final BannerView2 bannerView = BannerView2.this;

        public ItemView(Context context) {
            super(context);
            initView();
        }

        /**
         * Loads the thumbnail through ImageLoader2 with a placeholder resource. content must be
         * non-null, because getThumb is called on it.
         */
        public void setDate(ContentStruct content) {
            this.content = content;
            ImageLoader2.getInstance().displayImage(getContext(), imageView, content.getThumb(), R.drawable.app_config_placeholder_img_1125x540);

        }

        private void initView() {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.common_banner_view2_item, this);
            imageView = (ImageView) findViewById(R.id.image);
            titleBackground = findViewById(R.id.title_bg);
            if (showTitle) {
                titleBackground.setVisibility(VISIBLE);
            } else {
                titleBackground.setVisibility(GONE);
            }
            // clickListener is assigned before this constructor body runs, so it is non-null here
            // even though it is declared below.
            view.setOnClickListener(clickListener);
        }

        OnClickListener clickListener = new ItemClickListener(this);
    }

    public BannerView2(Context context, PtrClassicFrameLayout frameLayout) {
        super(context, null);

        initView(context);
    }
}
