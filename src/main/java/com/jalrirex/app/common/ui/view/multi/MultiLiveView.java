/*
 * Shows a horizontal, start-snapping RecyclerView of content cards. setData keeps its own copy of
 * the list in contentList. On each call it hands that copy to a fresh MultiLiveAdapter, replacing
 * the previous adapter.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.bannerview.GravitySnapHelper;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

public class MultiLiveView extends BaseFrameLayout {

    private Context context;

    private View rootView;

    private String source;

    private RecyclerView recyclerView;

    /**
     * Owned list that receives the caller's items, so later changes to the caller's list do not
     * reach the adapter.
     */
    private List<ContentStruct> contentList = new ArrayList<>();

    public MultiLiveView(Context context) {
        super(context);
        init(context);
    }

    public MultiLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // rootView is the view itself.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.common_view_multi_live_layout, this);
        initViews();
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Horizontal and not reversed, so items run left to right and scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);


        //使用SnapHelper，将RecyclerView的item靠左对齐
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Creates a new adapter on every call rather than updating the old one.
     */
    public void bindData(List<ContentStruct> data){
        MultiLiveAdapter multiLiveAdapter = new MultiLiveAdapter(context,data);
        recyclerView.setAdapter(multiLiveAdapter);
    }


    public void setData(List<ContentStruct> data, String source) {
        // Source is replaced only by a non-empty value, and before the data check, so it updates
        // even when data is empty.
        if(ObjectUtils.isNotEmpty(source))this.source = source;
        // Null or empty data returns early and leaves the cards already shown.
        if(!ObjectUtils.isNotEmpty(data)) return;

        contentList.clear();
        contentList.addAll(data);
        bindData(contentList);
    }

}
