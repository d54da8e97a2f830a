/*
 * Shows a list of ContentStruct tags in a TagFlowLayout inflated from its layout. setData replaces
 * the tags, builds a fresh ChannelRecommendAdapter over them, and attaches it with a
 * RecommendTagClickListener that holds this view. It then tells the adapter the data changed. Null
 * or empty input leaves the current tags untouched.
 */
package com.jalrirex.livelist.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.flowlayout.TagFlowLayout;
import com.jalrirex.livelist.R;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 台推荐
 */
public class RecommendView extends BaseFrameLayout {
    String pageName;

    Context context;
    private View rootView;

    private TagFlowLayout tagLayout;

    /**
     * The same list object is handed to every new adapter, so setData refills it in place.
     */
    List<ContentStruct> tags = new ArrayList<>();

    private ChannelRecommendAdapter adapter;

    String catName = "";

    boolean visible = true;

    public RecommendView(Context context) {
        super(context);
        init(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setData(List<ContentStruct> tags){
        if(!ObjectUtils.isNotEmpty(tags)){
            return;
        }

        this.tags.clear();
        this.tags.addAll(tags);
        // bindTags must run before notifyTagsChanged, which uses the adapter it creates; a new
        // adapter and click listener are set on each call.
        bindTags();
        notifyTagsChanged();
    }

    private void init(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.live_list_recommend_view_layout, this);
        findViews();
    }

    private void bindTags() {
        adapter = new ChannelRecommendAdapter(tags, context);
        tagLayout.setAdapter(adapter);
        tagLayout.setOnTagClickListener(new RecommendTagClickListener(this));
    }

    private void findViews() {
        tagLayout = (TagFlowLayout)rootView.findViewById(R.id.guess_tag_layout);
    }

    private void notifyTagsChanged(){
        adapter.notifyDataChanged();
    }

}
