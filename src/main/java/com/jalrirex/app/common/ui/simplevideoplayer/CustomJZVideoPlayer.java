package com.jalrirex.app.common.ui.simplevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.model.VideoInforBean;

import java.util.LinkedHashMap;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

/**
 * List video player: plays a VideoInforBean (one URL per definition), resolves the play address
 * through the server before starting or switching definition, remembers the play position in
 * the bean, and reports errors, completion, release and preparation to a StatusListener.
 * The listener hears onError on an error, onPlayComplete at the end and onRelease on release;
 * its implementation (VideoPlayCallback) and the list listeners it forwards to treat them as
 * error: reset the row; end: play the next; release: keep the position.
 */
public class CustomJZVideoPlayer extends JzvdStd {

    /** Message code of a loading-progress update. */
    static final int MSG_LOADING = 100;

    public PopupWindow urlPopupWindow;
    public View collapsedStateView;
    public View overlayControlsView;
    public TextView loadingTextView;
    public TextView urlKeyTextView;
    public ImageView coverImageView;
    /** The bean being played; also keeps the position to resume from. */
    VideoInforBean videoBean;

    private StatusListener statusListener;
    final Handler loadingHandler = new LoadingHandler(this);

    public CustomJZVideoPlayer(Context context) {
        super(context);
    }

    public CustomJZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        coverImageView = thumbImageView;
        urlKeyTextView = clarity;
        collapsedStateView = bottomProgressBar;
        overlayControlsView = mRetryLayout;
        loadingTextView = new TextView(context);
        loadingTextView.setTextColor(Color.WHITE);
        loadingTextView.setVisibility(View.GONE);
        addView(loadingTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Prepares the player for this video: one URL per available definition. */
    public void setUp(VideoInforBean bean) {
        videoBean = bean;
        LinkedHashMap<String, String> urls = new LinkedHashMap<String, String>();
        putUrl(urls, "超清", bean.getUdUrl());
        putUrl(urls, "高清", bean.getHdUrl());
        putUrl(urls, "标清", bean.getSdUrl());
        putUrl(urls, "流畅", bean.getLdUrl());
        if (urls.isEmpty()) urls.put("标清", "");
        JZDataSource dataSource = new JZDataSource(urls, bean.getTitle());
        String wanted = VideoInforBean.getVideoUrl(bean);
        int index = 0;
        for (String url : urls.values()) {
            if (url.equals(wanted)) {
                dataSource.currentUrlIndex = index;
                break;
            }
            index++;
        }
        setUp(dataSource, SCREEN_WINDOW_LIST);
        // the list row shows the title over the player itself
        titleTextView.setVisibility(View.GONE);
    }

    private static void putUrl(LinkedHashMap<String, String> urls, String key, String url) {
        if (url != null && url.length() > 0) urls.put(key, url);
    }

    public VideoInforBean getVideoInforBean() {
        return videoBean;
    }

    public void setOnStatusChangeListener(StatusListener listener) {
        this.statusListener = listener;
    }

    /** Resolves the play address through the server, then starts from the remembered position. */
    @Override
    public void startVideo() {
        Object url = jzDataSource == null ? null : jzDataSource.getCurrentUrl();
        LiveApi.getInstance().getVideoPlayUrl(new CustomStartVideoCallback(this), url == null ? "" : url.toString());
    }

    /** Switches definition: resolves the new address, keeping the play position. */
    @Override
    public void changeUrl(int urlMapIndex, long seekToInAdvance) {
        super.changeUrl(urlMapIndex, seekToInAdvance);
        Object url = jzDataSource.getCurrentUrl();
        LiveApi.getInstance().getVideoPlayUrl(new CustomPlayUrlCallback(this), url == null ? "" : url.toString());
    }

    /** Stops playback and keeps the position reached. */
    public void stopPlay() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            if (videoBean != null) videoBean.setCurrentPostion(getCurrentPositionWhenPlaying());
        }
        if (isCurrentPlay()) {
            releaseAllVideos();
        }
    }

    /** Back to the cover, as before the first start. */
    public void resetPlayer() {
        if (isCurrentPlay()) {
            releaseAllVideos();
        }
        onStateNormal();
    }

    @Override
    public void onClick(View v) {
        if (v == clarity && jzDataSource != null && jzDataSource.urlsMap.size() > 1) {
            showUrlPopup();
            return;
        }
        super.onClick(v);
    }

    private void showUrlPopup() {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.parseColor("#cc000000"));
        for (int i = 0; i < jzDataSource.urlsMap.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(jzDataSource.getKeyFromDataSource(i));
            item.setPadding(30, 15, 30, 15);
            item.setTag(i);
            item.setTextColor(i == jzDataSource.currentUrlIndex ? Color.parseColor("#fff85959") : Color.WHITE);
            container.addView(item);
            item.setOnClickListener(new UrlSelectListener(this, container));
        }
        urlPopupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        urlPopupWindow.showAsDropDown(clarity);
    }

    @Override
    public void dissmissControlView() {
        if (currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_ERROR
                && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            post(new HideControlsTask(this));
        }
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        if (currentState == CURRENT_STATE_PREPARING) {
            loadingTextView.setVisibility(View.VISIBLE);
            Message msg = loadingHandler.obtainMessage(MSG_LOADING, bufferProgress + "%");
            loadingHandler.sendMessage(msg);
        }
    }

    /** Released (stopped, scrolled away): the list keeps the position reached. */
    @Override
    public void onCompletion() {
        super.onCompletion();
        if (statusListener != null) statusListener.onRelease();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        loadingTextView.setVisibility(View.GONE);
        if (statusListener != null) statusListener.onPrepared();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (videoBean != null) videoBean.setCurrentPostion(0);
        if (statusListener != null) statusListener.onPlayComplete();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (statusListener != null) statusListener.onError();
    }

    /** Play-state changes of the player. */
    public interface StatusListener {
        void onError();

        void onPlayComplete();

        void onRelease();

        void onPrepared();
    }
}
