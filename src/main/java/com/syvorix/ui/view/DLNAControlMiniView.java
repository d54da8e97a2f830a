/*
 * A compact playback bar that inflates its layout into itself and sends every button click through
 * one onClick dispatcher. The seek buttons ask ClingPlayControl for the current position, then
 * seek 15 seconds back or ahead, given in milliseconds. The quit button stops playback and clears
 * the cached DLNA item and the selected device before it notifies its listener. Play and expand
 * clicks only flip the icon or pass the tap to listeners, so the host must send the actual
 * command. The play icon follows ClingPlayControl's shared state, which the seek callbacks set to
 * PLAY.
 */
package com.syvorix.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import core.util.base.Logger;

import com.syvorix.R;
import com.syvorix.control.ClingPlayControl;
import com.syvorix.control.callback.ControlCallback;
import com.syvorix.control.callback.ControlReceiveCallback;
import com.syvorix.entity.IResponse;
import com.syvorix.model.MetaData;
import com.syvorix.service.manager.ClingManager;
import com.syvorix.service.manager.SelectedDeviceManager;

import org.fourthline.cling.support.model.PositionInfo;

public class DLNAControlMiniView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private View mRootView;
    private ImageView mBackBtn;
    private ImageView mQuitBtn;
    private ImageButton mBackwardBtn, mForwardBtn, mPlayBtn, mExpandBtn;
    /**
     * Optional host callbacks. Each is null-checked before use, so when one is unset its button
     * only does the local part of its action.
     */
    private OnQuitBtnClickListener onQuitBtnClickListener;
    private OnExpandBtnClickListener onExpandBtnClickListener;
    private OnPlayBtnClickListener onPlayBtnClickListener;
    private View mMainLayout;

    public DLNAControlMiniView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DLNAControlMiniView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public DLNAControlMiniView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout inside this FrameLayout and returns this
     * view, so mRootView is the view itself. Child lookups must come after this inflation.
     */
    private void init(Context context) {
        this.mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dlna_control_mini_layout, this);
        initView();
        initData();
    }

    private void initData() {

    }

    /**
     * Every clickable child, including the whole main layout, uses this view as its listener, so
     * onClick tells them apart by id.
     */
    private void initRv() {
        mMainLayout = mRootView.findViewById(R.id.main_layout);
        mMainLayout.setOnClickListener(this);
        mBackBtn = mRootView.findViewById(R.id.back_btn_img);
        mQuitBtn = mRootView.findViewById(R.id.quit_btn_img);
        mBackwardBtn = mRootView.findViewById(R.id.video_backward_btn);
        mForwardBtn = mRootView.findViewById(R.id.video_forward_btn);
        mPlayBtn = mRootView.findViewById(R.id.video_play_btn);
        mExpandBtn = mRootView.findViewById(R.id.expand_btn);
        mBackBtn.setOnClickListener(this);
        mQuitBtn.setOnClickListener(this);
        mBackwardBtn.setOnClickListener(this);
        mForwardBtn.setOnClickListener(this);
        mPlayBtn.setOnClickListener(this);
        mExpandBtn.setOnClickListener(this);
    }

    private void initView() {
        initRv();
    }

    /**
     * 修改播放按钮状态
     *
     * @param mPlaying true: 当前正在播放，就显示暂停按钮
     *                 false: 当前已停止播放，就显示播放按钮
     */
    public void changPlayBtnStatus(boolean mPlaying) {
        if (mPlaying) {
            mPlayBtn.setImageResource(R.drawable.dlna_icon_pause);
        } else {
            mPlayBtn.setImageResource(R.drawable.dlna_icon_play);
        }
    }

    /**
     * A disabled button is also dimmed to half opacity so its state is visible; enabling it
     * restores full opacity.
     */
    public void enableBackwardBtn(boolean enable){
        mBackwardBtn.setEnabled(enable);
        if(enable){
            mBackwardBtn.setAlpha(1.0f);
        }else{
            mBackwardBtn.setAlpha(0.5f);
        }
    }

    public void enableForwardBtn(boolean enable){
        mForwardBtn.setEnabled(enable);
        if(enable){
            mForwardBtn.setAlpha(1.0f);
        }else{
            mForwardBtn.setAlpha(0.5f);
        }
    }

    /**
     * Asks the renderer for its position asynchronously; the seek happens later, in the receive
     * callback, not here.
     */
    private void backward() {
        ClingPlayControl.getInstance().getPositionInfo(new ControlReceiveCallback() {
            @Override
            public void receive(IResponse response) {
                // Assumes the response carries a PositionInfo; getTrackElapsedSeconds gives whole
                // seconds into the current track.
                PositionInfo positionInfo = (PositionInfo) response.getResponse();
                long currentTime = positionInfo.getTrackElapsedSeconds();
                // Elapsed seconds minus 15, clamped at zero and converted to milliseconds: 40 s
                // gives 25000, while 10 s gives -5 and so 0.
                long targetTime = currentTime - 15;
                targetTime = targetTime <= 0 ? 0 : targetTime * 1000;
                seekProgress(targetTime);
            }

            @Override
            public void success(IResponse response) {
                // Marks the shared state as playing and shows the pause icon, because the play
                // button's toggle reads that state.
                ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PLAY);
                changPlayBtnStatus(true);
                Logger.debug("success");
            }

            @Override
            public void fail(IResponse response) {
                Logger.debug("fail");
            }
        });
    }

    private void forward() {
        ClingPlayControl.getInstance().getPositionInfo(new ControlReceiveCallback() {
            @Override
            public void receive(IResponse response) {
                PositionInfo positionInfo = (PositionInfo) response.getResponse();
                long currentTime = positionInfo.getTrackElapsedSeconds();
                // Same as backward but 15 seconds ahead, with no upper bound: 40 s gives a seek to
                // 55000.
                long targetTime = currentTime + 15;
                seekProgress(targetTime * 1000);
            }

            @Override
            public void success(IResponse response) {
                changPlayBtnStatus(true);
                ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PLAY);
                Logger.debug("success");
            }

            @Override
            public void fail(IResponse response) {
                Logger.debug("fail");
            }
        });
    }

    private void play() {
        ClingPlayControl.getInstance().play(new ControlCallback() {
            @Override
            public void success(IResponse response) {
            }

            @Override
            public void fail(IResponse response) {
            }
        });
    }

    private void pause() {
        ClingPlayControl.getInstance().pause(new ControlCallback() {
            @Override
            public void success(IResponse response) {
                Logger.debug("mini pause success");
            }

            @Override
            public void fail(IResponse response) {
                Logger.debug("mini pause fail");
            }
        });
    }

    /**
     * Stop runs asynchronously and its result is ignored, so quit clears state without waiting for
     * the renderer to confirm.
     */
    private void stop() {
        ClingPlayControl.getInstance().stop(new ControlCallback() {
            @Override
            public void success(IResponse response) {
            }

            @Override
            public void fail(IResponse response) {
            }
        });

    }

    /**
     * Takes milliseconds and narrows them to int for ClingPlayControl.seek; both callbacks ignore
     * the outcome.
     */
    private void seekProgress(long targetTime) {
        ClingPlayControl.getInstance().seek((int) targetTime, new ControlCallback() {
            @Override
            public void success(IResponse response) {
            }

            @Override
            public void fail(IResponse response) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Teardown order: stop the renderer, drop the cached DLNA item, clear the selected device
        // in both managers, and only then let the host close the view.
        if (i == R.id.quit_btn_img) {
            stop();
            MetaData.getInstance().clearDlnaBean();
            // 清除缓存的数据
            SelectedDeviceManager.getInstance().cleanSelectedDevice();
            ClingManager.getInstance().cleanSelectedDevice();
            if (onQuitBtnClickListener != null) {
                onQuitBtnClickListener.onQuitBtnClick(view);
            }

        } else if (i == R.id.video_backward_btn) {
            backward();

        } else if (i == R.id.video_forward_btn) {
            forward();

        } else if (i == R.id.video_play_btn) {
            // Shows the pause icon when the shared state is anything other than PLAY, and the play
            // icon otherwise. No play or pause command is sent here; that is left to
            // onPlayBtnClickListener.
            if (ClingPlayControl.getInstance().getCurrentState() != ClingPlayControl.PLAY) {
                changPlayBtnStatus(true);
            } else {
                changPlayBtnStatus(false);
            }
            if (onPlayBtnClickListener != null) {
                onPlayBtnClickListener.onPlayBtnClick(view);
            }

        } else if (i == R.id.expand_btn) { //展开
            if (onExpandBtnClickListener != null) {
                onExpandBtnClickListener.onExpandBtnClick(view);
            }

        }
    }



    public void setOnExpandBtnClickListener(OnExpandBtnClickListener onExpandBtnClickListener) {
        this.onExpandBtnClickListener = onExpandBtnClickListener;
    }

    public void setOnPlayBtnClickListener(OnPlayBtnClickListener onPlayBtnClickListener) {
        this.onPlayBtnClickListener = onPlayBtnClickListener;
    }

    /**
     * Callback for the play button, fired after the icon has already been flipped.
     */
    public interface OnPlayBtnClickListener {
        void onPlayBtnClick(View view);
    }

    /**
     * Callback for the expand button; the view does nothing else on that click.
     */
    public interface OnExpandBtnClickListener {
        void onExpandBtnClick(View view);
    }

    public void setOnQuitBtnClickListener(OnQuitBtnClickListener onQuitBtnClickListener) {
        this.onQuitBtnClickListener = onQuitBtnClickListener;
    }

    /**
     * Callback fired after the quit teardown, so the host sees a stopped session with the device
     * selection already cleared.
     */
    public interface OnQuitBtnClickListener {
        void onQuitBtnClick(View view);
    }
}
