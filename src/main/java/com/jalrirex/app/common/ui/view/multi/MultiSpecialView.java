/*
 * Lays out content items as tags in a TagFlowLayout. setData copies the items into contentList and
 * builds a new MultiItemAdapter and tag click listener over that list. It then tells the adapter
 * its data changed.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

public class MultiSpecialView extends BaseFrameLayout {

    /**
     * Package access, shared with contentList and category, lets other classes in this package
     * read these fields directly.
     */
    Context context;

    private View rootView;

    private TagFlowLayout tagLayout;

    private MultiItemAdapter adapter;

    List<ContentStruct> contentList = new ArrayList<>();

    /**
     * Set from the source argument of setData, and only when that argument is non-empty.
     */
    String category;

    public MultiSpecialView(Context context) {
        super(context);
        init(context);
    }

    public MultiSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiSpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.common_view_multi_special_layout, this);
        initViews();
    }

    private void initViews() {
        tagLayout = rootView.findViewById(R.id.multi_video_tag_layout);
    }

    private void bindAdapter() {
        adapter = new MultiItemAdapter(contentList, context);
        tagLayout.setAdapter(adapter);
        tagLayout.setOnTagClickListener(new MultiSpecialTagClickListener(this));
    }

    public void setData(List<ContentStruct> data, String source) {
        if(ObjectUtils.isNotEmpty(source))this.category = source;
        // Null or empty data returns before any adapter is built, leaving earlier tags in place.
        if(!ObjectUtils.isNotEmpty(data)) return;

        contentList.clear();
        contentList.addAll(data);
        bindAdapter();
        refreshAdapter();
    }

    /**
     * Needs the adapter created by bindAdapter; setData always calls that first.
     */
    private void refreshAdapter(){
        adapter.notifyDataChanged();
    }




}
