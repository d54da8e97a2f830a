/*
 * Shows a header for mini pages with a back icon, a title, a control icon and a bottom divider
 * line. Each constructor inflates the layout into this view, looks up the children and routes taps
 * on the back and control icons to onClick. onClick raises onBack or onControl on the listener
 * registered through setOnBtnClickListener. setControlEnable turns the control icon off and on and
 * swaps its drawable to match.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import core.util.base.ObjectUtils;

/**
 * 迷你页面头部组件
 */
public class HeaderForMiniView extends LinearLayout implements View.OnClickListener{
    
    /**
     * Null until setOnBtnClickListener is called; taps before then are dropped.
     */
    private OnMiniHeaderClickListener clickListener;
    
    private RelativeLayout mainLayout;
    private ImageView backImage;
    private TextView titleTv;
    private LinearLayout controlLayout;
    private ImageView controlImage;
    private View controlLineView;
    private View lineView;
    
    public HeaderForMiniView(Context context) {
        super(context);
        initView();
    }

    public HeaderForMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public HeaderForMiniView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    /**
     * The lookups must come before the listener calls, which need controlImage and backImage to be
     * set.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.common_view_header_for_mini_layout, this);
        mainLayout = (RelativeLayout) findViewById(R.id.header_main_layout);
        titleTv = (TextView) findViewById(R.id.header_title_tv);
        controlLayout = (LinearLayout) findViewById(R.id.header_control_layout);
        controlImage = (ImageView) findViewById(R.id.header_control_img);
        controlLineView = findViewById(R.id.header_control_line_view);
        backImage = (ImageView) findViewById(R.id.header_back_img);
        lineView = findViewById(R.id.header_line_view);
        
        controlImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the control and back icons are wired, so these are the only ids handled.
        int id = view.getId();
        if (id == R.id.header_control_img) {
            if(ObjectUtils.isNotEmpty(clickListener)){
                clickListener.onControl();
            }
        } else if (id == R.id.header_back_img && ObjectUtils.isNotEmpty(clickListener)) {
            clickListener.onBack();
        }
    }
    
    
    
    
    public interface OnMiniHeaderClickListener{
        public void onBack();
        public void onControl();
    }
    
    public void setOnBtnClickListener(OnMiniHeaderClickListener cl){
        this.clickListener = cl;
    }
    
    /**
     * A disabled view does not fire its OnClickListener, so onControl is not raised while the icon
     * is disabled; the drawable swap shows that state.
     */
    public void setControlEnable(boolean isEnable){
        if(isEnable){
        	controlImage.setEnabled(true);
        	controlImage.setImageResource(R.drawable.common_icon_mini_control);
        }else{
        	controlImage.setEnabled(false);
        	controlImage.setImageResource(R.drawable.common_icon_mini_control_disable);
        }
    }
    
    public void setTitle(String title){
        titleTv.setText(title);
    }

    /**
     * Takes a colour value, not a resource id, since TextView.setTextColor(int) reads its argument
     * as a colour.
     */
    public void setTitleColor(int color){
    	titleTv.setTextColor(color);
    }
    
    /**
     * Hiding uses GONE, so the divider also gives up its space.
     */
    public void setLineVisible(boolean isVisible){
    	if(isVisible){
    		lineView.setVisibility(View.VISIBLE);
    	}else{
    		lineView.setVisibility(View.GONE);
    	}
    }
    
}
