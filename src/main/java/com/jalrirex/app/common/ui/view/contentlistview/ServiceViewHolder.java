/*
 * Shows a HomePageGather's service menu entries as pages of a ViewPager, five entries per page. A
 * dot indicator row appears when there is more than one page. setData either expands the row and
 * passes the entries to setMenus, or hides the divider and collapses the row to one pixel.
 * setMenus copies the entries into the holder's own list, sets the pager height and rebuilds the
 * pages. refreshPages creates one RecommendServiceChildView per page and, through buildIndicators,
 * one ImageView dot per page. The page-change listener registered at construction keeps the
 * selected dot in step with the current page.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.ui.view.recommendserviceview.RecommendServiceChildView;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceViewHolder extends RecyclerView.ViewHolder {

    /**
     * refreshPages clears and refills this same list, then notifies the adapter that was created
     * with it.
     */
    private List<View> pages = null;
    private ViewPagerAdapter pagerAdapter = null;

    /**
     * The menu title passed to every page. It keeps its earlier value when setMenus gets an empty
     * title.
     */
    private String title = "";
    /**
     * Indicator views and the two layout params they share are rebuilt together by
     * buildIndicators, and selectIndicator reads all three.
     */
    private List<ImageView> indicators = new ArrayList<>();
    private LinearLayout.LayoutParams normalIndicatorParams;
    private LinearLayout.LayoutParams selectedIndicatorParams;

    /**
     * The holder's own copy of the current entries. setMenus copies the caller's list into it
     * instead of keeping that list.
     */
    private List<Block.MenusEntity> menus = new ArrayList<>();

    private LinearLayout indicatorLayout;
    private ViewPager pager;
    private Context context;
    private View divider;

    public ServiceViewHolder(View itemView) {
        super(itemView);
        context=itemView.getContext();
        indicatorLayout = (LinearLayout) itemView.findViewById(R.id.indicator_layout);
        pager= (ViewPager) itemView.findViewById(R.id.common_main_service_vp);
        divider = itemView.findViewById(R.id.divider_line);
        // The adapter and the page listener are attached once here, so later binds only refresh
        // the pages.
        initPager();
    }

    private void initPager(){
        pages=new ArrayList<>();
        pagerAdapter=new ViewPagerAdapter(pages);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 设置服务页的高度
     */
    private void updateHeight(){
        if(!ObjectUtils.isNotEmpty(pager)){
            return;
        }
        if(!ObjectUtils.isNotEmpty(menus)){
            return;
        }
        // With entries present, the pager height is set to the dp62 dimen. With no entries, the
        // method returns above and leaves the height unchanged.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) pager.getLayoutParams();
        layoutParams.height= (int) context.getResources().getDimension(R.dimen.dp62);
        pager.setLayoutParams(layoutParams);
    }

    public void setData(BaseBean data){
        if(ObjectUtils.isNotEmpty(data) && data instanceof HomePageGather){
            HomePageGather gather= (HomePageGather) data;
            // Only the menu entry list decides whether the row is shown. The gather's content
            // lists are not checked here.
            if(ObjectUtils.isNotEmpty(gather.getMenusEntityList())){
                divider.setVisibility(View.VISIBLE);
                /**不是空数据时，显示布局的高度*/
                ViewGroup.MarginLayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.height= RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
                setMenus(gather.getMenusEntityList(),gather.getTitle());
                return;
            }
        }
        // Null input, a bean that is not a gather, and an empty entry list all end here.
        divider.setVisibility(View.GONE);
        /**为空数据时，设置高度为1*/
        ViewGroup.MarginLayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.height= 1;
        itemView.setLayoutParams(layoutParams);
    }


    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The dot at position gets the wider selected params and the selected drawable, and every
     * other dot gets the normal ones. A position past the last dot leaves every dot unselected.
     */
    final void selectIndicator(int position){
        if(!ObjectUtils.isNotEmpty(indicators)){
            return;
        }
        for (int i=0;i<indicators.size();i++){
            if(i==position){
                indicators.get(i).setLayoutParams(selectedIndicatorParams);
                indicators.get(i).setImageResource(R.drawable.common_shape_home_banner_indicator_selected);
            }else{
                indicators.get(i).setLayoutParams(normalIndicatorParams);
                indicators.get(i).setImageResource(R.drawable.common_shape_home_recommend_indicator);
            }
        }
    }


    public void setMenus(List<Block.MenusEntity> menus,String title){
        // An empty list returns before touching the pages, so the earlier pages stay shown.
        if(ObjectUtils.isNotEmpty(title)){
            this.title=title;
        }
        if(!ObjectUtils.isNotEmpty(menus)){
            return;
        }
        this.menus.clear();
        this.menus.addAll(menus);
        updateHeight();
        refreshPages();
    }

    public void refreshPages(){
        if(!ObjectUtils.isNotEmpty(menus)){
            return;
        }
        // The pager views and the page list are cleared before rebuilding, so repeated binds do
        // not stack pages.
        pager.removeAllViews();
        pages.clear();

        int rows=5; //每页显示5个图标
        int size=menus.size();
        // Example: 12 entries give ceil(12 / 5.0) = 3 pages. They hold entries 0 to 4, 5 to 9 and
        // 10 to 11, because end is clamped to size on the last page.
        int pageCount= (int) Math.ceil(size/(float)rows);
        for(int i=0;i<pageCount;i++){
            int start=i*rows;
            int end=(i+1)*rows;
            List<Block.MenusEntity> pageMenus=new ArrayList<>();
            // subList is a view backed by menus. Its entries are copied into a new list before
            // being handed to the page view.
            pageMenus.addAll(menus.subList(start,end > size ? size:end));
            RecommendServiceChildView childView=new RecommendServiceChildView(context);
            childView.setData(pageMenus,title);
            pages.add(childView);
        }
        // With one page, the indicator row is hidden and its dots are not rebuilt.
        if(pageCount>1){
            indicatorLayout.setVisibility(View.VISIBLE);
            buildIndicators(pageCount);
        }else{
            indicatorLayout.setVisibility(View.GONE);
        }
        pagerAdapter.notifyDataSetChanged();
        // Each refresh goes back to the first page, matching the dot that buildIndicators
        // selected.
        pager.setCurrentItem(0);
    }

    private void buildIndicators(int size){
        indicatorLayout.removeAllViews();
        indicators.clear();
        // Pixel sizes come from dimens: dp10 for the selected width, dp4 for the normal width and
        // for the height, and dp3 for each side margin.
        int width1= (int) context.getResources().getDimensionPixelOffset(R.dimen.dp10);
        int width2= (int) context.getResources().getDimensionPixelOffset(R.dimen.dp4);
        int height= (int) context.getResources().getDimensionPixelOffset(R.dimen.dp4);
        int margin= (int) context.getResources().getDimensionPixelOffset(R.dimen.dp3);
        normalIndicatorParams=new LinearLayout.LayoutParams(width2,height);
        normalIndicatorParams.leftMargin=margin;
        normalIndicatorParams.rightMargin=margin;
        selectedIndicatorParams=new LinearLayout.LayoutParams(width1,height);
        selectedIndicatorParams.leftMargin=margin;
        selectedIndicatorParams.rightMargin=margin;
        for (int i=0;i<size;i++){
            ImageView imageView=new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(normalIndicatorParams);
            indicators.add(imageView);
            indicatorLayout.addView(imageView);
        }
        // Every dot is added with the normal params. Selecting index 0 then widens the first dot.
        selectIndicator(0);
    }

}
