/*
 * Shows a small overlay over the host activity's content area, with one image whose taps go to an
 * OnBtnClickListener. The constructors need an Activity context, because init casts it to reach
 * the window's android.R.id.content container. The inflated layout is never a child of this
 * FrameLayout. show() locks the activity to portrait and adds the layout to that container.
 * dismiss() posts its removal onto the container's queue and then notifies the OnDismissListener.
 * The isShowing and dismissing flags keep repeated show or dismiss calls from adding or removing
 * the layout twice.
 */
package com.syvorix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvorix.R;

/**
 * 小视图
 */
public class DLNAFloatView extends FrameLayout implements View.OnClickListener {

    //============================== VARIABLES ======================
    private ImageView mFloatViewImg;
    /**
     * The activity's content container. The overlay layout is added here, not to this view.
     */
    private ViewGroup mDecorView;
    private ViewGroup mRootView;
    private Context mContext;
    /**
     * Set by show() and cleared only inside the posted removal, so it stays true until that
     * removal has run.
     */
    private boolean isShowing;
    /**
     * Blocks further dismiss() calls from the moment the removal is posted until it actually runs.
     */
    private boolean dismissing;
    //============================== CONSTRUCT ======================
    public DLNAFloatView(@NonNull Context context) {
        super(context);
        mContext=context;
        init();
    }

    public DLNAFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public DLNAFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }
    /***
     * 初始化
     */
    private void init(){
        LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it starts detached and the XML root's layout attributes are
        // not applied. addView later gives it the container's default layout parameters.
        mRootView=(ViewGroup)inflater.inflate(R.layout.dlna_float_view_layout,null);
        if(mDecorView==null){
            // Throws ClassCastException when the context is not an Activity.
            mDecorView=(ViewGroup)((Activity)mContext).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
        }
        initView();
        initData();
    }
    /***
     * 初始化View
     */
    private void initView() {
        mFloatViewImg=(ImageView)mRootView.findViewById(R.id.float_view_img);
        mFloatViewImg.setOnClickListener(this);
    }

    /***
     * 初始化数据
     */
    private void initData() {

    }

    private void onAttached(View v) {
        mDecorView.addView(v);// DecorView addView
    }
    /**
     * dismissImmediately only posts work, so dismissing becomes true before the removal runs. A
     * second dismiss() in between returns early, and the posted runnable resets the flag.
     */
    public void dismiss(){
        if(dismissing){
            return;
        }
        dismissImmediately();
        dismissing=true;
    }
    public void dismissImmediately() {// 关闭逻辑，最后调用。
        // Removal and both flag resets happen later, on the container's UI thread. The dismiss
        // listener fires only after the layout has left the container.
        mDecorView.post(new Runnable() {
            @Override
            public void run() {
                mDecorView.removeView(mRootView);
                isShowing = false;
                dismissing = false;
                if (onDismissListener != null) {
                    // The listener receives this DLNAFloatView, not the inflated layout that was
                    // actually removed.
                    onDismissListener.onDismiss(DLNAFloatView.this);
                }
            }
        });
    }
    /***
     * 延时取消
     * @param delayTime
     */
    public void dismiss(int delayTime){
        // The delay is in milliseconds. Zero or a negative value skips dismissal entirely rather
        // than dismissing at once. new Handler() binds to the calling thread's Looper, so this
        // must be called on a thread that has one.
        if(delayTime>0){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, delayTime);
        }
    }

    //--------------------------------------------------------
    public interface OnDismissListener {
        void onDismiss(Object popupLayout);
    }
    private OnDismissListener onDismissListener;
    public DLNAFloatView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
    //============================== INTERFACE ==========================
    public interface OnBtnClickListener {
         void onBtnClick(View view);
    }
    private OnBtnClickListener onBtnClickListener;
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
    //============================== CALLBACK ===========================

    @Override
    public void setVisibility(int visibility) {
        // What the user sees is the detached layout, so each standard visibility value is copied
        // onto it before this view's own visibility is updated.
        if (visibility == VISIBLE) {
            mRootView.setVisibility(VISIBLE);
        } else if (visibility == INVISIBLE) {
            mRootView.setVisibility(INVISIBLE);
        } else if (visibility == GONE) {
            mRootView.setVisibility(GONE);
        }
        super.setVisibility(visibility);
    }

    public void show() {
        // Returns early if the layout already has a parent or the flag is still set. This stops
        // the layout from being added twice.
        if (isShowing()) {
            return;
        }

        ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The flag is set before the layout is attached, so isShowing() reports true from here on,
        // even before the container lays it out.
        isShowing = true;
        onAttached(mRootView);// DecorView addView
        mRootView.requestFocus();
    }
    public boolean isShowing() {
        // Either condition counts as showing. Only after the posted removal has both detached the
        // layout and cleared the flag does this return false.
        return mRootView.getParent() != null || isShowing;
    }

    @Override
    public void onClick(View view) {
        int viewId=view.getId();
        // Only the float image is registered with this listener, so other ids are ignored.
        if(R.id.float_view_img==viewId){
            if(onBtnClickListener!=null){
                onBtnClickListener.onBtnClick(view);
            }
        }
    }
}
