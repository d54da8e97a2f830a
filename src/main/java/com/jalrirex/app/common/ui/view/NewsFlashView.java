/*
 * Lists one or more news flash items as text rows in a vertical container inflated from its own
 * layout. Each setData call with a non-empty list removes the previous rows and inflates one item
 * view per ContentStruct showing its title. Each row gets a NewsFlashClickListener built with this
 * view and that item. The single-item overload wraps its argument in a one-element list.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯列表
 */

public class NewsFlashView extends BaseFrameLayout{

    private View rootView;
    private LinearLayout contentLayout;
    Context context;

    public NewsFlashView(Context context) {
        super(context);
        initView(context);
    }

    public NewsFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewsFlashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context){
        this.context = context;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.common_view_news_flash, this);
        findViews();
    }

    private void findViews() {
        this.contentLayout = this.rootView.findViewById(R.id.news_flash_content_layout);
    }

    /**
     * 单个快讯
     * @param contentStruct 数据
     */
    public void setData(ContentStruct contentStruct) {
        // A rejected item returns early and leaves the current rows in place.
        if(!ObjectUtils.isNotEmpty(contentStruct)){
            return;
        }
        List<ContentStruct> contentStructList = new ArrayList<>();
        contentStructList.add(contentStruct);
        setData(contentStructList);
    }

    /**
     * 快讯列表
     * @param contentStructList 数据
     */
    public void setData(List<ContentStruct> contentStructList){
        // The guard runs before removeAllViews, so an empty or rejected list keeps the rows
        // already shown instead of clearing them.
        if(!ObjectUtils.isNotEmpty(contentStructList)){
            return;
        }
        this.contentLayout.removeAllViews();
        for (ContentStruct item : contentStructList) {
            // With a null root, the item's root layout attributes are not applied, and addView
            // gives it the container's default layout params.
            View itemRootView = LayoutInflater.from(this.context).inflate(R.layout.common_view_news_flash_item, null);
            TextView newsTextView = (TextView) itemRootView.findViewById(R.id.news_flash_tv);
            newsTextView.setText(item.getTitle());
            this.contentLayout.addView(itemRootView);
            itemRootView.setOnClickListener(new NewsFlashClickListener(this, item));
        }
    }

}
