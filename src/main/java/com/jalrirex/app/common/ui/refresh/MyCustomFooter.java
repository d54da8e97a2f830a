/*
 * A SmartRefreshLayout load-more footer that shows an animated icon while loading and a text
 * message when not. It keeps two flags, noMoreData and loadFailed, which decide the message. A
 * failed onFinish shows retry text and attaches FooterRetryListener, which clears both flags and
 * triggers a new load. setNoMoreData shows the end-of-data text unless a failure message is
 * showing. onStateChanged clears loadFailed and re-enables loading when the layout reaches
 * LoadFinish.
 */
package com.jalrirex.app.common.ui.refresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class MyCustomFooter extends SimpleComponent implements RefreshComponent,RefreshFooter {

    protected View rootView;
    protected ImageView loadingIcon;
    protected TextView messageView;
    protected AnimationDrawable loadingAnimation;
    /**
     * Set by setNoMoreData. It suppresses the loading animation in onStartAnimator.
     */
    protected boolean noMoreData = false;
    /**
     * True after a failed onFinish. FooterRetryListener and the LoadFinish state reset it to
     * false.
     */
    protected boolean loadFailed = false;
    /**
     * This is the end-of-data text. setMsg and setMsgWithColor replace it, and setNoMoreData shows
     * it.
     */
    private String message = "已经加载完毕";


    public MyCustomFooter(Context context){
        this(context,null);
    }

    public MyCustomFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The layout is inflated with this view as its parent, so rootView is this footer itself.
        rootView = inflate(context, R.layout.common_cptr_custom_loadmore_footer, this);
        messageView = (TextView) rootView.findViewById(R.id.loadmore_default_footer_tv);
        loadingIcon = (ImageView) rootView.findViewById(R.id.image);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!noMoreData) {
            messageView.setVisibility(INVISIBLE);
            loadingIcon.setVisibility(VISIBLE);
            // The icon's drawable must be an AnimationDrawable, or this cast throws.
            loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();
            loadingAnimation.start();
        }
    }

    /**
     * 结束
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        // A successful finish only stops the animation and leaves the icon as it is. A failure
        // swaps the icon for the retry text and makes the whole footer clickable.
        if (!success) {
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
            messageView.setText("加载失败，点击重新加载");
            loadFailed = !success;
            messageView.setVisibility(VISIBLE);
            loadingIcon.setVisibility(INVISIBLE);
            rootView.setOnClickListener(new FooterRetryListener(this, refreshLayout));
        }
        // Returning 0 asks the layout for no extra delay before it ends the finish animation.
        return 0;
    }

    /**
     * 设置数据是否全部加载完毕，然后Footer根据此状态进行UI更新
     * @param noMoreData 参数为Boolean类型，为True代表全部加载完毕
     * @return 是否执行成功
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            // While a failure message is showing, the end-of-data text is not applied, so the
            // retry prompt and its click listener are kept.
            if (!loadFailed) {
                if (loadingAnimation != null) {
                    loadingAnimation.stop();
                }
                messageView.setVisibility(VISIBLE);
                messageView.setTextColor(Color.parseColor("#A5A5A5"));
                messageView.setText(message);
                loadingIcon.setVisibility(INVISIBLE);
                // This removes any retry listener left from an earlier failure, so tapping the
                // end-of-data text does nothing.
                rootView.setOnClickListener(null);
            }
        }
        // The method returns true for both values of noMoreData.
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState
            , @NonNull RefreshState newState) {
        switch (newState) {
            case LoadFinish:
                // After a failed load finishes, load-more is re-enabled and the no-more-data state
                // is reset, so a later scroll can load again.
                if (loadFailed) {
                    loadFailed = false;
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.resetNoMoreData();
                }
                break;
        }
    }

    public void setMsg(String msg){
        this.message = msg;
        messageView.setText(msg);
    }

    /**
     * A null or empty color keeps the current text color. Any other value must be a format that
     * Color.parseColor accepts, or that call throws.
     */
    public void setMsgWithColor(String msg,String color){
        this.message = msg;
        messageView.setText(msg);
        if(!TextUtils.isEmpty(color)){
            messageView.setTextColor(Color.parseColor(color));
        }
    }

    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colours reach the superclass only when mSpinnerStyle is FixedBehind; otherwise they are ignored.
        if(mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }
}
