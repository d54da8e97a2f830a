package com.jalrirex.app.video.shortvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.video.R;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

/**
 * Full-page player of the short-video feed (a Jzvd player, written from its callers): an item is
 * playable only when its holder says so; before every start and definition change the play address
 * is signed by the server (LiveApi.getVideoPlayUrl), then the stock Jzvd start or change runs.
 * Reports error, end, pause and preparation to a PlayerStatusListener.
 */
public class ShortVideoPlayer extends JzvdStd {

    /** Big play button in the middle, shown while the video is not playing. */
    public ImageView centerPlayButton;
    /** Label of the current definition; tapping it opens the definition list. */
    public TextView urlTextView;
    public PopupWindow urlPopup;

    private boolean playable;
    private PlayerStatusListener statusListener;
    private PlayListener playListener;
    private LandBtnClickListener landBtnClickListener;

    public ShortVideoPlayer(Context context) {
        super(context);
    }

    public ShortVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        urlTextView = clarity;
        centerPlayButton = new ImageView(context);
        centerPlayButton.setImageResource(R.drawable.video_player_icon_video_play);
        centerPlayButton.setContentDescription("play");
        centerPlayButton.setOnClickListener(this);
        addView(centerPlayButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnStatusChangeListener(PlayerStatusListener listener) {
        this.statusListener = listener;
    }

    public void setOnPlayListener(PlayListener listener) {
        this.playListener = listener;
    }

    public void setOnLandBtnClickListener(LandBtnClickListener listener) {
        this.landBtnClickListener = listener;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
        centerPlayButton.setVisibility(playable ? View.VISIBLE : View.GONE);
        startButton.setVisibility(playable ? View.VISIBLE : View.INVISIBLE);
    }

    /** Playable and set up with a source. */
    public boolean isReady() {
        return playable && jzDataSource != null;
    }

    /** Turning sideways goes full screen only while this item plays or is paused. */
    public boolean canAutoFullscreen() {
        return isReady() && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE);
    }

    /** Starts as a tap on the start button would. */
    public void startPlay() {
        post(new StartClickRunnable(this));
    }

    /** Back to the cover as before a first start: no definition list, the cover shown. */
    public void resetView() {
        if (urlPopup != null) {
            urlPopup.dismiss();
        }
        thumbImageView.setVisibility(View.VISIBLE);
        bottomProgressBar.setProgress(0);
        centerPlayButton.setVisibility(playable ? View.VISIBLE : View.GONE);
    }

    public void setCoverImage(String url, ImageView.ScaleType scaleType) {
        thumbImageView.setScaleType(scaleType);
        ImageLoader2.getInstance().displayImage(getContext(), thumbImageView, url, R.color.base_color_000000);
    }

    @Override
    public void onClick(View v) {
        if (v == centerPlayButton) {
            startButton.performClick();
            return;
        }
        if (v == clarity && jzDataSource != null && jzDataSource.urlsMap.size() > 1) {
            showUrlPopup();
            return;
        }
        super.onClick(v);
    }

    private void showUrlPopup() {
        LinearLayout urlLayout = new LinearLayout(getContext());
        urlLayout.setOrientation(LinearLayout.VERTICAL);
        urlLayout.setBackgroundColor(Color.parseColor("#cc000000"));
        for (int i = 0; i < jzDataSource.urlsMap.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(jzDataSource.getKeyFromDataSource(i));
            item.setPadding(30, 15, 30, 15);
            item.setTag(i);
            item.setTextColor(i == jzDataSource.currentUrlIndex ? Color.parseColor("#fff85959") : Color.WHITE);
            item.setOnClickListener(new UrlSelectClickListener(this, urlLayout));
            urlLayout.addView(item);
        }
        urlPopup = new PopupWindow(urlLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        urlPopup.showAsDropDown(clarity);
    }

    /**
     * The feed's holders set up with screen 4, a full-page item of the feed; it plays as a list
     * item, whose state changes show and hide the controls and the load-failed text.
     */
    @Override
    public void setUp(JZDataSource dataSource, int screen) {
        super.setUp(dataSource, screen == 4 ? SCREEN_WINDOW_LIST : screen);
    }

    /** Signs the current address first; onGetPlayUrlSuccess() then starts. */
    @Override
    public void startVideo() {
        if (!isReady()) {
            return;
        }
        Object url = jzDataSource.getCurrentUrl();
        LiveApi.getInstance().getVideoPlayUrl(new PlayerUrlCallback(this), url == null ? "" : url.toString());
    }

    public void onGetPlayUrlSuccess() {
        super.startVideo();
    }

    @Override
    public void changeUrl(int urlMapIndex, long seekToInAdvance) {
        jzDataSource.currentUrlIndex = urlMapIndex;
        Object url = jzDataSource.getCurrentUrl();
        LiveApi.getInstance().getVideoPlayUrl(new PlayUrlPositionCallback(this, urlMapIndex, seekToInAdvance),
                url == null ? "" : url.toString());
    }

    public void onGetPlayUrlSuccess(int urlMapIndex, long seekToInAdvance) {
        super.changeUrl(urlMapIndex, seekToInAdvance);
    }

    @Override
    public void changeUrl(JZDataSource dataSource, long seekToInAdvance) {
        Object url = dataSource.getCurrentUrl();
        LiveApi.getInstance().getVideoPlayUrl(new PlayUrlSourceCallback(this, dataSource, seekToInAdvance),
                url == null ? "" : url.toString());
    }

    public void onGetPlayUrlSuccess(JZDataSource dataSource, long seekToInAdvance) {
        super.changeUrl(dataSource, seekToInAdvance);
    }

    @Override
    public void dissmissControlView() {
        if (currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_ERROR
                && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            post(new HideControlsRunnable(this));
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        centerPlayButton.setVisibility(View.GONE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        centerPlayButton.setVisibility(View.VISIBLE);
        if (statusListener != null) statusListener.onPause();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (statusListener != null) statusListener.onPrepared();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (statusListener != null) statusListener.onCompletion();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (statusListener != null) statusListener.onError();
    }

    /** Play-state changes of the player. */
    public interface PlayerStatusListener {
        void onError();

        void onCompletion();

        void onPause();

        void onPrepared();
    }

    /** Set by the holder; its implementation adds no callbacks. */
    public interface PlayListener {
    }

    /** Set by the holder; its implementation adds no callbacks. */
    public interface LandBtnClickListener {
    }
}
