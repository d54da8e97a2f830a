/*
 * Shows hot search keywords in a scrolling marquee inflated into this frame layout. A caller can
 * register a listener for taps on a keyword. setData restarts the marquee with a new list, and
 * setTextColor forwards to the marquee.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.widget.marqueeview.MarqueeView;
import com.jalrirex.main.R;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * @description 首页的热词搜索视图
 */
public class HomeHotSearchKeywordView extends BaseFrameLayout {

    /* 布局Layout的根布局 */
    private View rootView;

    /* 热词滚动菜单条 */
    private MarqueeView                hotSearchMarquee;

    /* 条目点击监听器 */
    OnItemClickListener itemClickListener;

    /**
     * Field initializers run after the super constructor, so getContext() here already returns the
     * context passed in, and initView can inflate with it.
     */
    private Context                    context            = getContext();


    public HomeHotSearchKeywordView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HomeHotSearchKeywordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeHotSearchKeywordView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * @description 初始化View
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.main_home_hot_search_keyword_view_layout, this);
        findViews();
    }

    /**
     * @description 查找布局View
     */
    private void findViews() {
        hotSearchMarquee = (MarqueeView) rootView.findViewById(R.id.hot_search_keyword_mv);
    }

    /**
     * @param datas 热词列表
     * @description 设置热词数据并重新开始滚动
     */
    public void setData(List<String> datas) {
        // A null or empty list is ignored, so the previous keywords keep scrolling.
        if(!ObjectUtils.isNotEmpty(datas)){
            return;
        }

        // The marquee is stopped and emptied before the new list starts. The item listener is set
        // again on every call.
        hotSearchMarquee.stopFlipping();
        hotSearchMarquee.removeAllViews();
        hotSearchMarquee.startWithList(datas);
        hotSearchMarquee.setOnItemClickListener(new MarqueeItemClickListener(this));
    }

    /**
     * 设置条目点击监听器
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Until this is called the listener is null.
        this.itemClickListener = itemClickListener;
    }

    public void setTextColor(int color){
        hotSearchMarquee.setTextColor(color);
    }

    /**
     * 条目点击监听器
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String clickText);
    }

}
