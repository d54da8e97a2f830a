/*
 * Shows an error panel whose quit and retry text views report taps to one OnBtnClickListener. Each
 * of the three constructors calls init. init inflates the error layout into this view, looks up
 * the three text views, and registers this view as the click handler for the two buttons. onClick
 * picks a callback by the tapped view's id. Until a listener is set, taps are ignored.
 */
package com.syvorix.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvorix.R;

/**
 * 错误View
 */
public class DLNAErrorView  extends FrameLayout implements View.OnClickListener {

    //============================== OBJECT ===========================
    //--------------------------- SYSTEM -----------------------------
    private View mRootView;
    private Context mContext;
    //-------------------------- CONTROL -----------------------------
    private TextView mQuitBtnTv;
    private TextView mRetryBtnTv;
    private TextView mNoticeTv;
    //============================== CONSTRUCT ========================
    public DLNAErrorView(@NonNull Context context) {
        super(context);
        init(context);
    }

    //=================================================================
    /***
     * 初始化
     * @param context
     */
    private void init(Context context){
        this.mContext=context;
        // Inflating with this view as the parent attaches the layout's contents to it and returns
        // the parent. So mRootView ends up referring to this same view, and the findViewById
        // lookups search the inflated children.
        mRootView= LayoutInflater.from(mContext).inflate(R.layout.dlna_error_layout,DLNAErrorView.this);
        initView();
        initData();
    }
    //-----------------------------------------------------------------
    /***
     * 初始化UI
     */
    private void initView() {
        mQuitBtnTv=(TextView ) mRootView.findViewById(R.id.quit_btn_tv);
        mRetryBtnTv=(TextView)mRootView.findViewById(R.id.retry_btn_tv);
        mNoticeTv=(TextView)mRootView.findViewById(R.id.notice_tv);
        // Both buttons share this view as their click listener, so onClick must tell them apart by
        // id.
        mQuitBtnTv.setOnClickListener(this);
        mRetryBtnTv.setOnClickListener(this);
    }

    /***
     * 数据初始化
     */
    private void initData() {

    }
    //-----------------------------------------------------------------

    @Override
    public void onClick(View view) {
        // Ids other than the two buttons fall through both branches, so a click on the notice text
        // or any other view does nothing.
        int viewId=view.getId();
            if(viewId==R.id.quit_btn_tv){
                if(onBtnClickListener!=null){
                    onBtnClickListener.onQuitBtnClick(view);
                }
            }else if(viewId==R.id.retry_btn_tv){
                if(onBtnClickListener!=null){
                    onBtnClickListener.onRetryBtnClick(view);
                }
            }


    }

    //=============================== INTERFACE ===========================

    public interface OnBtnClickListener {

        void onQuitBtnClick(View view);
        void onRetryBtnClick(View view);
    }

    /**
     * Null until setOnBtnClickListener is called; onClick checks it before each callback.
     */
    private OnBtnClickListener onBtnClickListener;
    /**
     * Replaces any earlier listener; passing null turns both callbacks off again.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener){
        this.onBtnClickListener=onBtnClickListener;
    }

    public DLNAErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DLNAErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
