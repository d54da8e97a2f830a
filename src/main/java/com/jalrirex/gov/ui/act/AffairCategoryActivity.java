/*
 * Builds a tabbed pager of government-affair list pages from a "cats" string that comes from
 * intent extras, or from jumpModel when it carries a switch type, a switch value and at least four
 * values. onCreate reads those inputs, initView finds the header, pager and indicator, setupPager
 * attaches an empty adapter, and loadCategories then fills views and tabNames together, binds the
 * tab indicator and selects the default page. Each page starts loading its data through lazyLoad
 * from onPageScrolled, not when it is built.
 */
package com.jalrirex.gov.ui.act;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.gov.R;
import com.jalrirex.gov.ui.view.GovAffairCategoryListView;
import com.jalrirex.gov.ui.view.GovAffairContentListView;
import com.jalrirex.gov.ui.view.GovDocListView;
import com.jalrirex.gov.ui.view.GovLeaderListView;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 事务分类(办事指南)
 */
@Route(path= "/universal_gov/AffairCategory")
public class AffairCategoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private String pageTitle="";
    private String catId="";
    private String defaultCatId="";
    /**
     * Entries are separated by "|", and each entry is comma-separated as id, tab name, type,
     * style. An example is "7,Guide,category_list,list". Every entry needs at least four fields,
     * or indexing values[3] throws.
     */
    private String cats="";
    /**
     * Pages in pager order. The index of each page matches its entry in tabNames and the position
     * ViewPager reports to onPageScrolled.
     */
    private List<View> views = null;
    private ViewPagerAdapter pagerAdapter = null;
    ViewPager viewPager;
    MagicIndicator magicIndicator;

    private HeaderView headerView;
    /**
     * Tab labels, kept parallel to views because both get an element only for recognised entries.
     */
    List<String> tabNames = new ArrayList<>();

    /**
     * Must run after initView has found viewPager and before loadCategories, which adds pages to
     * this same list and then calls notifyDataSetChanged.
     */
    private void setupPager(){
        views = new ArrayList<View>();
        pagerAdapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    private void loadCategories(){
        // With null or empty cats the method returns before setupIndicator, so the indicator is
        // never bound and the pager stays empty.
        if(!ObjectUtils.isNotEmpty(cats)){
            return;
        }
        // String.split takes a regex, so the pipe is escaped. An unescaped "|" is an empty
        // alternation and would split between every character.
        String[] contents = cats.split("\\|");
        int defaultIndex = -1;
        for(int i=0;i<contents.length;i++){
            String[] values = contents[i].split(",");
            // The type and style pair picks the page view. An entry matching none of the four
            // pairs adds no page and no tab.
            if("category_list".equals(values[2])&&"list".equals(values[3])){
                GovAffairCategoryListView view = new GovAffairCategoryListView(context);
                view.setData(values[0],pageTitle,values[1]);
                views.add(view);
            }else if("category_list".equals(values[2])&&"zhengwu_faw_category_list".equals(values[3])){
                GovDocListView view = new GovDocListView(context);
                view.setData(values[0],pageTitle,values[1]);
                views.add(view);
            }else if("content_list".equals(values[2])&&"normal".equals(values[3])){
                GovAffairContentListView view = new GovAffairContentListView(context);
                view.setData(values[0],pageTitle,values[1]);
                views.add(view);
            }else if("content_list".equals(values[2])&&"zhengwu_leader_list".equals(values[3])){
                GovLeaderListView view = new GovLeaderListView(context);
                view.setData(values[0],pageTitle,values[1]);
                views.add(view);
            }else{
                continue;
            }
            tabNames.add(values[1]);
            // defaultIndex counts pages in views. If no id equals
            // defaultCatId it stays -1, which ViewPager treats as the first page.
            if(defaultCatId.equals(values[0])){
                defaultIndex = views.size() - 1;
            }
        }
        // Runs after the loop so that every tab already exists when the navigator is built.
        // Example: cats "1,A,category_list,list|2,B,x,y|3,C,content_list,normal" with defaultCatId
        // "3" skips B, gives two pages and sets defaultIndex to 1.
        setupIndicator();
        pagerAdapter.notifyDataSetChanged();
        // notifyDataSetChanged must come first so the pager knows the new page count before a page
        // is selected.
        viewPager.setCurrentItem(defaultIndex);
    }

    private void setupIndicator(){
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new AffairTabNavigatorAdapter(this));
        magicIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Draws a divider only between tabs, because SHOW_DIVIDER_MIDDLE puts none before the
        // first tab or after the last.
        titleContainer.setDividerDrawable(new TabDividerDrawable(this));
        // Links the two widgets, so swiping the pager moves the indicator and the indicator
        // follows page changes.
        ViewPagerHelper.bind(magicIndicator,viewPager);
    }

    /**
     * Measures the view with no size limit on either axis and returns its natural width. The
     * measured height is read but not returned.
     */
    public int measureWidth(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        return width;
    }

    public void initData() {
        loadCategories();
    }

    public void initView() {
        headerView = (HeaderView) this.findViewById(R.id.header_view);
        headerView.setTitle(pageTitle);
        headerView.setRightName("办件查询");
        // The right-hand query button shows only when the title is exactly the literal "办事指南". Any
        // other title hides it.
        if("办事指南".equals(pageTitle)){
            headerView.setRightVisibility(true);
        }else{
            headerView.setRightVisibility(false);
        }
        headerView.setClickCallback(new AffairCategoryHeaderListener(this));
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) findViewById(R.id.menu_tabs_indicator);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affair_category);
        catId = getIntent().getExtras().getString("catId");
        defaultCatId = getIntent().getExtras().getString("defaultCatId");
        // A missing or empty "title" extra falls back to the default heading.
        pageTitle = ObjectUtils.isNotEmpty(getIntent().getExtras().getString("title")) ? getIntent().getExtras().getString("title") : "事务分类";
        cats = getIntent().getExtras().getString("cats");
        // jumpModel values replace the extras in the fixed order catId, defaultCatId, title, cats.
        // Fewer than four values leave the extras in place.
        if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value()) && jumpModel.getValues().length >= 4){
            catId = jumpModel.getValues()[0];
            defaultCatId = jumpModel.getValues()[1];
            pageTitle = jumpModel.getValues()[2];
            cats = jumpModel.getValues()[3];
        }
        // The order matters: views must be found before setupPager uses viewPager, and the adapter
        // must exist before loadCategories adds pages.
        initView();
        setupPager();
        initData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // views holds only the four list types, so every page matches one branch. lazyLoad is
        // called on every scroll callback for the page at position.
        View view = views.get(position);
        if(view instanceof GovAffairCategoryListView){
            GovAffairCategoryListView cLis = (GovAffairCategoryListView)view;
            cLis.lazyLoad();
        }else if(view instanceof GovAffairContentListView){
            GovAffairContentListView cLis = (GovAffairContentListView)view;
            cLis.lazyLoad();
        }else if(view instanceof GovDocListView){
            GovDocListView cLis = (GovDocListView)view;
            cLis.lazyLoad();
        }else if(view instanceof GovLeaderListView){
            GovLeaderListView cLis = (GovLeaderListView)view;
            cLis.lazyLoad();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
