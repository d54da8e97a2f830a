/*
 * Shows a header block with a title, a source line, a view count and a description that the user
 * can collapse and expand. setData fills the texts from a ContentStruct, taking the source and
 * view-count text from ContentSpannableUtil. The expanded flag, the description's visibility and
 * the icon's selected state are kept in step by initView, onClick and setEnableExpand. With no
 * description, the text and the expand icon are hidden and taps on the icon are ignored.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentSpannableUtil;
import core.util.base.ObjectUtils;

/**
 * 带展开项的视图组件
 * 标题,来源,浏览次数,内容简介,收起/展开按钮
 */
public class ExpandableView extends LinearLayout implements View.OnClickListener {

    private TextView titleTv;	//标题
    private TextView fromTv;	// 来源
    private TextView viewNumTv;	// 浏览次数
    private TextView contentTv;	// 内容
    private TextView summaryTv;
    private LinearLayout infoLayout;
    public ImageView eventLiveImage;
    private ImageView expandIcon;	// 展开/缩回按钮
    private Context context;
    private RelativeLayout collapseLayout;

    /**
     * Starts true, so the description is shown at first; setEnableExpand(true) sets it back to
     * true.
     */
    private boolean expanded = true;	// 是否展开

    public ExpandableView(Context context) {
        super(context);
        initView();

    }

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        context = getContext();
        LayoutInflater.from(context).inflate(R.layout.expand_layout, this);
        eventLiveImage = (ImageView)findViewById(R.id.event_live_img);
        summaryTv = (TextView) findViewById(R.id.t1);
        titleTv = (TextView) findViewById(R.id.title_tv);
        infoLayout = (LinearLayout) findViewById(R.id.layout_1);
        expandIcon = (ImageView) findViewById(R.id.icon_value);
        fromTv = (TextView) findViewById(R.id.fromstr);
        viewNumTv = (TextView) findViewById(R.id.view_num_tv);
        collapseLayout = (RelativeLayout) findViewById(R.id.collapse_value);
        contentTv = (TextView) findViewById(R.id.content_tv);
        // Applies the starting expanded value to the description before any data is set.
        if (expanded) {
            contentTv.setVisibility(VISIBLE);
        } else {
            contentTv.setVisibility(GONE);

        }

        // The icon's selected state mirrors expanded everywhere it changes.
        expandIcon.setSelected(expanded);
        expandIcon.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.icon_value) {
            // A hidden icon means expansion is turned off, so the tap is ignored.
            if (expandIcon.getVisibility() != (View.VISIBLE)) {
                return;
            }
            // Toggles the state: with expanded true, a tap sets it to false, hides the description
            // and deselects the icon; the next tap reverses all three.
            if (!expanded) {
                contentTv.setVisibility(VISIBLE);
                expanded = true;
            } else {
                expanded = false;
                contentTv.setVisibility(GONE);
            }
            expandIcon.setSelected(expanded);
        }
    }

    public void setData(ContentStruct struct) {
        //设置内容标题
        titleTv.setText(struct.getTitle());
        //设置发布单位名称
        SpannableStringBuilder[] builders = ContentSpannableUtil.buildSpannables(context, struct, "  ");
        if (builders[0].length() > 0) {
            fromTv.setText(builders[0]);
            fromTv.setVisibility(View.VISIBLE);
        } else {
            fromTv.setVisibility(View.GONE);
        }
        //设置浏览量
        if (builders[1].length() > 0) {
            viewNumTv.setText(builders[1]);
            viewNumTv.setVisibility(View.VISIBLE);
        } else {
            viewNumTv.setVisibility(View.GONE);
        }
        //设置简介信息
        if(ObjectUtils.isNotEmpty(struct.getDescription())){
        	setEnableExpand(true);
        	contentTv.setText(struct.getDescription());
        }else{
        	setEnableExpand(false);
        	contentTv.setText("");
        }
        
    }
    
    /**
     * Taking a boxed Boolean means a null argument throws NullPointerException on unboxing;
     * enabling also forces the expanded state back to true.
     */
    public void setEnableExpand(Boolean isEnable){
    	if(isEnable){
    		expanded = true;
            contentTv.setVisibility(VISIBLE);
            expandIcon.setVisibility(VISIBLE);
            expandIcon.setSelected(expanded);
    	}else{
    		// Disabling does not change expanded, since re-enabling sets it anyway.
    		contentTv.setVisibility(View.GONE);
    		expandIcon.setVisibility(View.GONE);
    	}
    }
}
