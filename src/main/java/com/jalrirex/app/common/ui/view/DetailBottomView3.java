/*
 * Shows a bottom button bar with back, share, refresh and close buttons for a detail page. Each
 * constructor inflates the layout into this view, looks up the four buttons and routes their taps
 * to onClick. onClick raises the matching callback of the one registered
 * OnBottomThreeClickListener. Share, refresh and close can be shown or hidden; the back button has
 * no such setter.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrirex.app.common.R;
import core.util.base.ObjectUtils;

/**
 * 详情页底部按钮封装组件
 */
public class DetailBottomView3 extends FrameLayout implements View.OnClickListener{
    
    private Context context;
    /**
     * Without an access modifier, these widget fields can also be read from other classes in this
     * package.
     */
    ImageView shareBtn;
    ImageView refreshBtn;
	ImageView backBtn;
	RelativeLayout bottomLayout;
	ImageView closeBtn;
    /**
     * Null until setClickListener is called; each branch of onClick checks it, so taps before then
     * are dropped.
     */
    private OnBottomThreeClickListener clickListener;
    
    public DetailBottomView3(Context context) {
        super(context);
        initView(context);
    }

    public DetailBottomView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailBottomView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    /**
     * Views are looked up on this view itself after inflation, since inflate attaches the layout's
     * children here.
     */
    private void initView(Context cxt){
        context = cxt;
        LayoutInflater.from(context).inflate(R.layout.common_view_botton_layout3, this);
        shareBtn = (ImageView) findViewById(R.id.share_btn);
        refreshBtn = (ImageView) findViewById(R.id.refresh_btn);
        backBtn = (ImageView)findViewById(R.id.back_btn);
        bottomLayout = (RelativeLayout)findViewById(R.id.bottom_layout);
        closeBtn = (ImageView) findViewById(R.id.close_btn);
        
        backBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }
    

    @Override
    public void onClick(View view) {
        // Each of the four ids maps to exactly one callback.
        int id = view.getId();
        if (id == R.id.back_btn) {
            if(ObjectUtils.isNotEmpty(clickListener)){
                clickListener.onBack();
            }
        } else if (id == R.id.share_btn) {
            if(ObjectUtils.isNotEmpty(clickListener)){
                clickListener.onShare();
            }
        } else if (id == R.id.refresh_btn) {
            if(ObjectUtils.isNotEmpty(clickListener)){
                clickListener.onRefresh();
            }
        } else if (id == R.id.close_btn && ObjectUtils.isNotEmpty(clickListener)) {
            clickListener.onClose();
        }
    }
    
    /**
     * 底部按钮点击回调接口
     */
    public interface OnBottomThreeClickListener{
        /** 返回点击*/
        public void onBack();
        /** 点击了分享按钮*/
        public void onShare();
        /** 点击了刷新按钮*/
        public void onRefresh();
        /** 点击了关闭按钮*/
        public void onClose();
    }
    
    public void setClickListener(OnBottomThreeClickListener cl){
        this.clickListener = cl;
    }
    
    /**
     * GONE removes the button's space as well as hiding it.
     */
    public void setShareEnable(boolean isEnable){
        if(isEnable){
            shareBtn.setVisibility(View.VISIBLE);
        }else{
            shareBtn.setVisibility(View.GONE);
        }
    }
    
    public void setRefreshEnable(boolean isEnable){
        if(isEnable){
        	refreshBtn.setVisibility(View.VISIBLE);
        }else{
        	refreshBtn.setVisibility(View.GONE);
        }
    }
    
    /**
     * Same pattern as share and refresh: false hides the close button with GONE.
     */
    public void setCloseEnable(boolean isEnable){
    	if(isEnable){
    		closeBtn.setVisibility(View.VISIBLE);
        }else{
        	closeBtn.setVisibility(View.GONE);
        }
    }
    
    
}
