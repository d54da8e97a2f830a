/*
 * Abstract base for the audio report views. It holds the listeners for play-button taps and item
 * changes, plus the current play status. Subclasses turn player state into UI through onPlaying,
 * onPaused and onLoading.
 */
package com.jalrirex.audioreport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;

public abstract class BaseAudioReportView extends BaseFrameLayout {
    /** 播放按钮点击监听 **/
    public PlayBtnClickListener playBtnClickListener;
    public interface PlayBtnClickListener {
        /** 暂停、播放按钮点击时回调 **/
        void onPlayBtnClick(View view);
    }

    /** 节目切换监听 **/
    public ItemChangeListener itemChangeListener;
    public interface ItemChangeListener {
        /** 当前节目改变 **/
        void onItemChange(BaseBean newShow);
    }

    /**
     * Stays 0 until a subclass sets a status; AudioReportView uses the values 1 to 3.
     */
    public int playStatus = 0;

    /** 播放中 **/
    public abstract void onPlaying();
    public abstract void onPaused();
    public abstract void onLoading();

    public BaseAudioReportView(Context context) {
        super(context);
    }

    public BaseAudioReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAudioReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 设置播放、暂停点击监听 **/
    public void setOnPlayBtnClickListener(PlayBtnClickListener listener) {
        // The listener fields stay null until these setters run, so callers check them before use.
        playBtnClickListener = listener;
    }

    /** 设置节目切换监听 **/
    public void setOnItemChangeListener(ItemChangeListener listener) {
        itemChangeListener = listener;
    }

}
