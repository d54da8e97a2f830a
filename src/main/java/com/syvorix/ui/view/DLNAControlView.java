/*
 * A full playback control panel that shows what is playing and passes each button press to one of
 * two host listeners. One listener handles the popup choices (device, episode, quality) and the
 * other handles transport and volume. The panel sends no playback commands itself. The host pushes
 * state back through setData, changePlayStatusView, changPlayBtnStatus and the enable methods. The
 * status label takes its category name from the shared MetaData DLNA item, and getViewHeight
 * measures how much of the screen lies below the control area.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.util.base.Logger;

import com.syvorix.R;
import com.syvorix.model.MetaData;
import com.syvorix.util.ScreenUtil;

public class DLNAControlView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private View mRootView;
    /**
     * Shows either the label from setData or the status text from changePlayStatusView; whichever
     * runs last wins.
     */
    private TextView mChannelNameTv;
    /**
     * Episode-aware title, written only by setData.
     */
    private TextView mVideoNameTv;
    private TextView mChangeDeviceBtnTv;
    private TextView mSeriesBtnTv;
    /**
     * Serves both as the quality display and as the button that opens the quality popup.
     */
    private TextView mQualityBtnTv;
    private ImageButton mBackwardBtn;
    private ImageButton mForwardBtn;
    private ImageButton mVolumeAddBtn;
    private ImageButton mVolumeSubBtn;
    private ImageButton mPlayBtn;
    private RelativeLayout mControlLayout;
    /**
     * Listener for the popup-style text buttons; if it stays null, those taps do nothing.
     */
    private OnPopBtnClickListener onPopBtnClickListener;
    /**
     * Listener for the seek, volume and play buttons; it is also null-checked on each click.
     */
    private OnControlBtnClickListener onControlBtnClickListener;

    public DLNAControlView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DLNAControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DLNAControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Inflates into this FrameLayout, so mRootView is this view and every lookup below
        // searches its children.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dlna_control_layout, this);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        mChannelNameTv = mRootView.findViewById(R.id.channel_name_tv);
        mVideoNameTv = mRootView.findViewById(R.id.video_name_tv);
        mChangeDeviceBtnTv = mRootView.findViewById(R.id.change_device_btn_tv);
        mSeriesBtnTv = mRootView.findViewById(R.id.series_btn_tv);
        mQualityBtnTv = mRootView.findViewById(R.id.quality_btn_tv);
        mBackwardBtn = mRootView.findViewById(R.id.video_backward_btn);
        mForwardBtn = mRootView.findViewById(R.id.video_forward_btn);
        mVolumeSubBtn = mRootView.findViewById(R.id.volume_sub_btn);
        mVolumeAddBtn = mRootView.findViewById(R.id.volume_add_btn);
        mPlayBtn = mRootView.findViewById(R.id.video_play_btn);
        mChangeDeviceBtnTv.setOnClickListener(this);
        mSeriesBtnTv.setOnClickListener(this);
        mQualityBtnTv.setOnClickListener(this);
        mBackwardBtn.setOnClickListener(this);
        mForwardBtn.setOnClickListener(this);
        mVolumeSubBtn.setOnClickListener(this);
        mVolumeAddBtn.setOnClickListener(this);
        mPlayBtn.setOnClickListener(this);
        // control_layout gets no click listener; it is looked up only for getViewHeight.
        mControlLayout = mRootView.findViewById(R.id.control_layout);
    }

    /**
     * A null or empty channel name falls back to the bare label. A serial other than empty or "0"
     * appends an episode marker, so "Show" and "3" give "Show 第3集"; otherwise a non-empty name is
     * shown alone.
     */
    public void setData(String channelName, String videoName, String videoSerial, String quality) {
        if (channelName != null && !"".equals(channelName)) {
            mChannelNameTv.setText("正在播放：" + channelName);
        } else {
            mChannelNameTv.setText("正在播放");
        }
        if (videoSerial != null && !"".equals(videoSerial) && !"0".equals(videoSerial)) {
            mVideoNameTv.setText(videoName + " " + "第" + videoSerial + "集");
        } else {
            // With no usable serial and no name, the previous video text is kept rather than
            // cleared.
            if (videoName != null && !"".equals(videoName)) {
                mVideoNameTv.setText(videoName);
            }
        }
        // quality is set unchecked, so a null or empty value clears the quality button text.
        mQualityBtnTv.setText(quality);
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

    public void resetView() {

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: the three text buttons go to the popup listener and the five
        // image buttons to the control listener.
        int i = view.getId();
        if (i == R.id.change_device_btn_tv) {
            if (onPopBtnClickListener != null) {
                onPopBtnClickListener.onDeviceBtnClick(view);
            }

        } else if (i == R.id.series_btn_tv) {
            if (onPopBtnClickListener != null) {
                onPopBtnClickListener.onSeriesBtnClick(view);
            }

        } else if (i == R.id.quality_btn_tv) {//清晰度
            if (onPopBtnClickListener != null) {
                onPopBtnClickListener.onQualityBtnClick(view);
            }
        } else if (i == R.id.video_backward_btn) {
            Logger.debug("backward click");
            if (onControlBtnClickListener != null) {
                onControlBtnClickListener.onBackwardBtnClick(view);
            }

        } else if (i == R.id.video_forward_btn) {
            if (onControlBtnClickListener != null) {
                onControlBtnClickListener.onForwardBtnClick(view);
            }

        } else if (i == R.id.volume_sub_btn) {
            if (onControlBtnClickListener != null) {
                onControlBtnClickListener.onVolumeSubBtnClick(view);
            }

        } else if (i == R.id.volume_add_btn) {
            if (onControlBtnClickListener != null) {
                onControlBtnClickListener.onVolumeAddBtnClick(view);
            }
        } else if (i == R.id.video_play_btn) {
            if (onControlBtnClickListener != null) {
                onControlBtnClickListener.onPlayBtnClick(view);
            }
        }
    }

    /**
     * A programmatic press goes through the same onClick dispatch as a tap, which reaches the
     * control listener's onPlayBtnClick.
     */
    public void performClickPlayBtn(){
        mPlayBtn.performClick();
    }
    /**
     * A disabled button is dimmed to half opacity so its state is visible; enabling it restores
     * full opacity.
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
     * Only toggles the enabled state, with no dimming; both volume methods below behave the same
     * way.
     */
    public void enablePlayBtn(boolean enable){
        mPlayBtn.setEnabled(enable);
    }

    public void enableSeriesBtn(boolean enable){
        mSeriesBtnTv.setEnabled(enable);
        if(enable){
            mSeriesBtnTv.setAlpha(1.0f);
        }else{
            mSeriesBtnTv.setAlpha(0.5f);
        }
    }

    public void enableQualityBtn(boolean enable){
        mQualityBtnTv.setEnabled(enable);
        if(enable){
            mQualityBtnTv.setAlpha(1.0f);
        }else{
            mQualityBtnTv.setAlpha(0.5f);
        }
    }

    public void enableVolumeAddBtn(boolean enable){
        mVolumeAddBtn.setEnabled(enable);
    }

    public void enableVolumeSubBtn(boolean enable){
        mVolumeSubBtn.setEnabled(enable);
    }


    /**
     * Screen height minus the control area's top y on screen, so 1920 minus 1400 gives 520. The
     * result is only meaningful once the view has been attached and laid out.
     */
    public int getViewHeight() {
        int[] outLocation = new int[2];
        mControlLayout.getLocationOnScreen(outLocation);
        return ScreenUtil.getScreenHeight(mContext) - outLocation[1];
    }

    /**
     * Rewrites the channel label for a state code and prefixes the category name when MetaData
     * holds a non-empty one. Codes without a case leave the label as it is.
     */
    public void changePlayStatusView(int stateValue) {
        // Stays empty unless both the DLNA item and its category name are present, which the empty
        // check in each case relies on.
        String catName = "";
        if (MetaData.getInstance().getDlnaBean() != null
                && MetaData.getInstance().getDlnaBean().getCatname() != null
                && !"".equals(MetaData.getInstance().getDlnaBean().getCatname())) {
            catName = MetaData.getInstance().getDlnaBean().getCatname();
        }
        switch (stateValue) {
            case 161:
                Logger.debug("正在投放");
                if (!"".equals(catName)) {
                    // For example, the category "News" gives "正在播放：News".
                    mChannelNameTv.setText("正在播放：" + catName);
                } else {
                    mChannelNameTv.setText("正在播放");
                }
                break;
            case 162:
                Logger.debug("已暂停播放");
                if (!"".equals(catName)) {
                    mChannelNameTv.setText("已暂停播放：" + catName);
                } else {
                    mChannelNameTv.setText("已暂停播放");
                }
                break;
            case 163:
                Logger.debug("播放完成");
                if (!"".equals(catName)) {
                    mChannelNameTv.setText("播放完成：" + catName);
                } else {
                    mChannelNameTv.setText("播放完成");
                }
                break;
            case 164:
                Logger.debug("正在连接");
                if (!"".equals(catName)) {
                    mChannelNameTv.setText("正在连接：" + catName);
                } else {
                    mChannelNameTv.setText("正在连接");
                }
                break;
            // This code only logs, so the label keeps its previous text.
            case 166:
                Logger.debug("投放失败");
                break;
        }
    }

    public void setOnPopBtnClickListener(OnPopBtnClickListener onPopBtnClickListener) {
        this.onPopBtnClickListener = onPopBtnClickListener;
    }

    /**
     * Host hooks for the three buttons that open selection popups.
     */
    public interface OnPopBtnClickListener {
        void onDeviceBtnClick(View view);

        void onSeriesBtnClick(View view);

        void onQualityBtnClick(View view);

    }

    public void setOnControlBtnClickListener(OnControlBtnClickListener onControlBtnClickListener) {
        this.onControlBtnClickListener = onControlBtnClickListener;
    }

    /**
     * Host hooks for the transport and volume buttons; the view itself sends no commands.
     */
    public interface OnControlBtnClickListener {
        void onBackwardBtnClick(View view);

        void onForwardBtnClick(View view);

        void onVolumeSubBtnClick(View view);

        void onVolumeAddBtnClick(View view);

        void onPlayBtnClick(View view);

    }
}
