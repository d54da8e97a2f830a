/*
 * Home-page recommend-service bar that splits a menu list into pages of four. Each page is a
 * RecommendServiceChildView inside a ViewPager, with a row of indicator bars when there is more
 * than one page. Constructors inflate the layout, find the pager and indicator row and attach the
 * adapter before any data arrives. setData stores the list and calls rebuildPages, which refills
 * the pages list shared with ViewPagerAdapter, rebuilds the indicators and returns to page 0. The
 * page-change listener keeps the highlighted bar in step with the current page.
 */
package com.jalrirex.app.common.ui.view.recommendserviceview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐服务栏
 *
 */
public class RecommendServiceView extends BaseFrameLayout {
    private View rootView;
    private Context context;
    private ViewPager viewPager;
    /**
     * Built once in setupPager and held by pagerAdapter, so rebuildPages refills it in place
     * rather than replacing it.
     */
    private List<View> pages = null;
    private ViewPagerAdapter pagerAdapter = null;
    /**
     * A separate copy of the caller's menus; setData replaces its whole contents.
     */
    private List<Block.MenusEntity> menus = new ArrayList<>();
    /**
     * Passed to each page as its pageName, which ends up in the click statistics label.
     */
    private String title = "";
    private LinearLayout indicatorLayout;
    private List<ImageView> indicators = new ArrayList<>();

    /**
     * Created by buildIndicators. setSelectIndicator returns early while indicators is empty, so
     * these are never read before they are set.
     */
    private LinearLayout.LayoutParams normalIndicatorParams;
    private LinearLayout.LayoutParams selectedIndicatorParams;


    public RecommendServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RecommendServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendServiceView(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context){
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.common_view_recommend_service, this);
        findViews();
    }



    private void findViews() {
        indicatorLayout = rootView.findViewById(R.id.indicator_layout);
        viewPager = rootView.findViewById(R.id.common_main_service_vp);

        setupPager();
    }

    private void setupPager(){
        pages = new ArrayList<View>();
        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The page index maps one-to-one onto the indicator index, since buildIndicators makes
            // one bar per page.
            setSelectIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void adjustPagerHeight(){
        // The fixed height from the dp68 dimension is applied only once there are menus to show.
        if(!ObjectUtils.isNotEmpty(viewPager))return;
        if(!ObjectUtils.isNotEmpty(menus))return;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        lp.height = (int) context.getResources().getDimension(R.dimen.dp68);
        viewPager.setLayoutParams(lp);
    }

    /**
     * Gives the bar at pageIndex the selected params and drawable and every other bar the normal
     * ones; an index outside the range leaves all bars normal.
     */
    final void setSelectIndicator(int pageIndex) {
        if(!ObjectUtils.isNotEmpty(indicators))return;

        for (int i = 0; i < indicators.size(); i++) {
            if (i == pageIndex) {
                indicators.get(i).setLayoutParams(selectedIndicatorParams);
                indicators.get(i).setImageResource(R.drawable.common_shape_home_recommend_indicator_selected);
            } else {
                indicators.get(i).setLayoutParams(normalIndicatorParams);
                indicators.get(i).setImageResource(R.drawable.common_shape_home_recommend_indicator);
            }
        }

    }

    public void setData(List<Block.MenusEntity> menus,String title){
        if(ObjectUtils.isNotEmpty(title)){
            this.title = title;
        }
        // A null or empty list keeps the existing pages. A new title is stored, but pages only use
        // it on the next rebuild.
        if(!ObjectUtils.isNotEmpty(menus))return;

        this.menus.clear();
        this.menus.addAll(menus);

        adjustPagerHeight();
        rebuildPages();

    }

    /**
     * height is used as the number of bars to create; rebuildPages passes the page count.
     */
    private void buildIndicators(int height) {

        indicatorLayout.removeAllViews();
        indicators.clear();

        // Selected and normal bars read the same dimension, so selection shows only through the
        // drawable.
        int selectedWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp25);
        int normalWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp25);
        int h = context.getResources().getDimensionPixelOffset(R.dimen.dp2);
        final int margin = context.getResources().getDimensionPixelOffset(R.dimen.dp0);

        // Each params object is shared by all bars, and setSelectIndicator swaps which one a bar
        // uses.
        normalIndicatorParams = new LinearLayout.LayoutParams(normalWidth, h);
        normalIndicatorParams.leftMargin = margin;
        normalIndicatorParams.rightMargin = margin;

        selectedIndicatorParams = new LinearLayout.LayoutParams(selectedWidth, h);
        selectedIndicatorParams.leftMargin = margin;
        selectedIndicatorParams.rightMargin = margin;

        for (int i = 0; i < height; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(normalIndicatorParams);
            indicators.add(imageView);
            indicatorLayout.addView(imageView);
        }
        // Highlights the first bar to match rebuildPages resetting the pager to page 0.
        setSelectIndicator(0);
    }

    public void rebuildPages() {
        if(!ObjectUtils.isNotEmpty(menus))return;

        // Drops the old pages; the adapter picks up the new list at notifyDataSetChanged below.
        viewPager.removeAllViews();
        pages.clear();

        int menuLen = 4;


        int mlen = menus.size();
        // The page count rounds up: 10 menus give ceil(10 / 4.0) = 3 pages holding 4, 4 and 2
        // entries.
        int pageLen = (int) Math.ceil(mlen / (float) menuLen);
        for (int ci = 0; ci < pageLen; ci++) {
            List<Block.MenusEntity> item = new ArrayList<Block.MenusEntity>();

            int start_i = ci * menuLen;
            int end_i = (ci + 1) * menuLen;
            // Clamps the last page's end to the list size, so for 10 menus page 2 runs from 8 to
            // 10.
            if(end_i > mlen) end_i = mlen;

            // subList is only a view, so its entries are copied into a fresh list, and the child
            // copies them again into its own list.
            item.addAll(menus.subList(start_i, end_i));

            //设置数据
            RecommendServiceChildView view = new RecommendServiceChildView(context);
            view.setData(item,title);

            pages.add(view);
        }

        //显示指示图标
        if (pageLen > 1) {
            indicatorLayout.setVisibility(View.VISIBLE);
            buildIndicators(pageLen);
        } else {
            indicatorLayout.setVisibility(View.GONE);
        }
        pagerAdapter.notifyDataSetChanged();
        // Jumps without animation so the bar opens on the first page after new data.
        viewPager.setCurrentItem(0, false);
    }

}
