/*
 * Bottom dialog with at most two tabbed pages: highlight clips, present when beans is non-empty,
 * and recommendations, present when relationKey is non-empty. The constructor binds a
 * MagicIndicator tab strip to a ViewPager, builds the tab titles, creates one view per title in
 * the same order, and fills page 0 through showPage. The tabs list is shared with
 * RelationTabAdapter, which supplies titles and count. Taps on highlight items go to the caller's
 * OnItemClickListener, while taps on recommendations close the dialog.
 */
package com.jalrirex.graphic.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.view.GraphicVideoLiveRelationView;
import com.jalrirex.graphic.live.view.GraphicVideoLiveSlideView;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * @ClassName RelationDialog
 * Describe：猜你喜欢和精彩片段列表
 */
public class RelationDialog extends Dialog {
    private View rootView;//布局
    private ImageView closeButton;//关闭按钮
    private MagicIndicator indicator;//tab
    ViewPager viewPager;//内容展示
    /**
     * Tab titles in display order. Page views are created in this same order, so tab index i is
     * page index i.
     */
    List<String> tabs = new ArrayList<>();
    private CommonNavigatorAdapter navigatorAdapter;
    private ViewPagerAdapter pagerAdapter = null;//pager的适配器
    private List<View> pages = null;//内容展示列表

    Context context;//上下文
    private String relationKey;//猜你喜欢key
    private List<BaseBean> beans;//精彩片段数据
    private String extraKey;
    /**
     * May be null; SlideViewClickListener checks it before forwarding.
     */
    OnItemClickListener itemListener;//点击监听器

    public RelationDialog(Context context, String relationKey, List<BaseBean> beans, String liveKey, OnItemClickListener itemListener) {
        super(context, R.style.ActDialogTheme);
        this.context = context;
        this.relationKey = relationKey;
        this.beans = beans;
        this.extraKey = liveKey;
        this.itemListener = itemListener;
        initViews();
    }

    /**
     * Describe: 初始化布局
     */
    private void initViews() {
        //布局
        rootView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_dialog_relation_layout, null);
        //关闭按钮
        closeButton = rootView.findViewById(R.id.close_btn_img);
        //tab
        indicator = rootView.findViewById(R.id.magic_indicator);
        //内容
        viewPager = rootView.findViewById(R.id.view_pager);
        //绑定监听器
        closeButton.setOnClickListener(new RelationCloseClickListener(this));
        //设置tab
        initIndicator();
        //初始化ViewPager
        initPager();
        //构建tab
        buildTabs();
        //刷新页面
        refreshPages();
        // Only page 0 gets data here; when beans is non-empty, that page is the highlight view.
        showPage(0);
    }

    /**
     * Describe: 初始化ViewPager
     */
    private void initPager() {
        pages = new ArrayList<>();
        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        // The listener is registered before any pages exist; pages are added later by
        // refreshPages.
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Describe: 创建可显示在viewpager中的view
     */
    private void createPages() {
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            // "精彩片段".endsWith(tab) is true when the tab equals that title. Titles come only from
            // buildTabs, so each matches exactly one branch and adds one view.
            if ("精彩片段".endsWith(tabs.get(i))) {
                GraphicVideoLiveSlideView slideView = new GraphicVideoLiveSlideView(context);
                slideView.setOnItemClickListener(new SlideViewClickListener(this));
                pages.add(slideView);
            } else if ("猜你喜欢".endsWith(tabs.get(i))) {
                GraphicVideoLiveRelationView relationView = new GraphicVideoLiveRelationView(context);
                relationView.setOnItemClickListener(new RelationViewClickListener(this));
                pages.add(relationView);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        //dialog展示在底部
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置dialog全屏展示，宽为屏幕宽
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //dialog高度为屏幕可用高度的0.618
        lp.height = calculateHeight();
        window.setAttributes(lp);
    }

    /**
     * desc : 刷新数据
     */
    private void refreshPages() {
        // With no tabs, no pages are created and the pager stays empty.
        if (ObjectUtils.isNotEmpty(tabs)) {
            createPages();
        }
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        // The limit equals the tab count, at most two, so every page stays attached while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(tabs.size());
    }

    /**
     * Describe: 计算dialog的高度
     */
    private int calculateHeight() {
        return (int) ((SystemUtils.getScreenHeight(context) - SystemUtils.getNavBarHeight(context)) * 0.618F);
    }

    /**
     * desc : 设置tab
     */
    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(context);
        navigatorAdapter = new RelationTabAdapter(this);
        navigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(navigator);
        // Binding makes the tab strip follow the pager's scrolls and page selections.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * desc : 创建tab
     */
    private void buildTabs() {
        // Clearing first keeps a repeated call from adding duplicate titles.
        tabs.clear();
        if (ObjectUtils.isNotEmpty(beans)) {
            tabs.add("精彩片段");
        }
        if (ObjectUtils.isNotEmpty(relationKey)) {
            tabs.add("猜你喜欢");
        }
        // The strip reads the new count and titles through RelationTabAdapter.
        navigatorAdapter.notifyDataSetChanged();
    }



    /**
     * desc : 切换展示的内容
     */
    final void showPage(int position) {
        // Chooses the data by the page view's class, not by tab title. A slide view gets beans and
        // a relation view gets relationKey; a view of any other type gets nothing.
        if (pagerAdapter.getViewAt(position) instanceof GraphicVideoLiveSlideView) {
            ((GraphicVideoLiveSlideView) pagerAdapter.getViewAt(position)).setData(beans);
        } else if (pagerAdapter.getViewAt(position) instanceof GraphicVideoLiveRelationView) {
            ((GraphicVideoLiveRelationView) pagerAdapter.getViewAt(position)).setData(relationKey);
        }
    }

    /**
     * Describe:更多点击的监听器
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped view and its position, passed through unchanged from the highlight
         * list.
         */
        void onItemClick(View itemView, int pos);
    }
}
