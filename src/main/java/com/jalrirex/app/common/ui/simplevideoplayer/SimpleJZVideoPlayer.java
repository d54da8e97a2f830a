/*
 * Reduced JzvdStd player that starts muted, consumes all touches and shows a CmsThumbView where
 * the poster would be. loadVideoUrl sends the first source URL to LiveApi. SimpleUrlLoadCallback
 * then sets up the resolved URL, resumes from getRecord's position and clicks start. Through
 * prepared, progress, completion, auto-complete and error, the player toggles the thumbnail,
 * remaining-time text and bottom bar, and it reports to the optional PlayListener and
 * StatusChangeListener. With needReplay set, auto-complete releases all videos and loads the URL
 * again.
 */
package com.jalrirex.app.common.ui.simplevideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserActionStd;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.ui.view.CmsThumbView;
import com.jalrirex.app.common.util.NetworkUtils;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 极简版播放器
 */
public class SimpleJZVideoPlayer extends JzvdStd {

    /**
     * Thumbnail shown before playback and after it ends; its clicks reach onClick.
     */
    private CmsThumbView thumbView;
    private StatusChangeListener statusListener;//状态回调


    /**
     * Category and content ids, set by setData, that key the saved position read in getRecord.
     */
    private String catId="";
    private String conId="";
    private String videoUrl="";

    private int playbackIndex=0;
    /**
     * Owned copy of the source URLs; loadVideoUrl uses only its first entry, ahead of videoUrl.
     */
    private List<String> videoUrlList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.common_simple_video_player_controller;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getVideoUrlList() {
        return videoUrlList;
    }

    public SimpleJZVideoPlayer(Context context) {
        super(context);
    }

    public SimpleJZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        initViews();
        // Starts muted; the flag is applied again in onPrepared once media exists.
        setMute(true);
    }

    private void initViews() {
        thumbView=findViewById(R.id.thumb_view);
        thumbView.setOnClickListener(this);
        bottomProgressBar.setVisibility(GONE);
    }

    @Override
    public void changeStartButtonSize(int size) {
        // 重写父类逻辑，不再修改播放按钮大小
    }


    /**
     * Consumes every touch without calling the parent, so the parent's drag-seek and similar
     * gesture handling never runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /** Whether sound is off; applied to the playing media once it is prepared. */
    private boolean mute;

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    /**
     * Pushes the mute flag to the media engine only while this player is current and an engine
     * exists: volume 0 when muted, 1 otherwise, on both channels. Any exception is printed and
     * ignored.
     */
    private void applyVolume() {
        try {
            if (isCurrentPlay() && JZMediaManager.instance().jzMediaInterface != null) {
                float volume = mute ? 0f : 1f;
                JZMediaManager.instance().jzMediaInterface.setVolume(volume, volume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When true, auto-complete requests the URL again so playback loops.
     */
    private boolean needReplay=false;
    /**
     * Read by onPrepared to decide whether the remaining-time text is shown.
     */
    private boolean showTimeText =true;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The thumbnail acts as the play control: in the normal state it starts playback, and
        // after auto-complete it toggles the controls.
        if (v.getId()==R.id.thumb_view){
            // With no source or no current URL, a short toast is shown and nothing starts.
            if (jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            if (currentState==JzvdStd.CURRENT_STATE_NORMAL) {
                // Local sources (a "file" URL or an absolute path) skip the network check. With no
                // network and the dialog not yet shown, showWifiDialog is called, which starts the
                // video here without a prompt.
                if (!jzDataSource.getCurrentUrl().toString().startsWith("file") &&
                        !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                        !NetworkUtils.isConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                startVideo();
                onEvent(JZUserActionStd.ON_CLICK_START_THUMB);
            } else if (currentState == JzvdStd.CURRENT_STATE_AUTO_COMPLETE) {
                onClickUiToggle();
            }
        }
    }

    /**
     * Replaces the network prompt with an immediate start, so onClick's offline branch also plays.
     */
    @Override
    public void showWifiDialog() {
        // 不再提示wifi弹窗，直接开始播放
        startVideo();
    }

    /**
     * Restores the idle look after playback ends, with the thumbnail shown and the time text and
     * progress bar hidden. It also reports the end to both listeners.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        playbackIndex=0;
        thumbView.setVisibility(VISIBLE);
        currentTimeTextView.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);

        if (ObjectUtils.isNotEmpty(playListener)){
            playListener.onPlayEnd();
        }

        Logger.debug("onCompletion");
        if (ObjectUtils.isNotEmpty(statusListener)){
            statusListener.onCompletion2();
        }
    }

    /**
     * Same slots as the parent, but posterImg drives thumbView.
     */
    @Override
    public void setAllControlsVisiblity(
            int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout
    ) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(bottomPro);
        mRetryLayout.setVisibility(retryLayout);
    }

    /**
     * Ids for getRecord's lookup; both stay empty strings until set.
     */
    public void setData(String catId, String conId) {
        this.catId = catId;
        this.conId = conId;
    }

    public void setDefaultImg(int res, boolean fitCenter){
        thumbView.setDefaultFitCenter(fitCenter);
        thumbView.setDefaultImageResource(res);
    }

    public void setNeedReplay(boolean needReplay) {
        this.needReplay = needReplay;
    }

    public void setOnPlayListener(PlayListener listener){
        this.playListener=listener;
    }

    PlayListener playListener;
    public interface PlayListener{
        void onPlayStart();
        void onPlayEnd();
    }


    public void setOnStatusChangeListener(StatusChangeListener listener){
        this.statusListener=listener;
    }

    public interface StatusChangeListener{
        void onStateError2();
        void onStateAutoComplete2();
        void onCompletion2();
        void onPrepared();
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Copies into the player's own list. A null or empty argument just clears it, and later
     * changes to the caller's list have no effect.
     */
    public void setVideoUrlList(List<String> videoUrlList) {
        this.videoUrlList.clear();
        if (ObjectUtils.isNotEmpty(videoUrlList)){
            this.videoUrlList.addAll(videoUrlList);
        }
    }

    /**
     * Also stored for onPrepared, which shows the text only when this is true.
     */
    public void setShowTime(boolean showTime){
        showTimeText=showTime;
        if (showTime){
            currentTimeTextView.setVisibility(VISIBLE);
        }else {
            currentTimeTextView.setVisibility(GONE);
        }
    }

    /**
     * After the parent's handling, the PlayListener gets onPlayEnd; the StatusChangeListener hears
     * of errors through onStateError.
     */
    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);

        if (ObjectUtils.isNotEmpty(playListener)){
            playListener.onPlayEnd();
        }
    }

    /**
     * All videos are released before the thumbnail is restored and, with needReplay, before the
     * URL is requested again.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Jzvd.releaseAllVideos();

        thumbView.setVisibility(VISIBLE);
        currentTimeTextView.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);

        if (ObjectUtils.isNotEmpty(playListener)){
            playListener.onPlayEnd();
        }

        Logger.debug("onStateAutoComplete");

        if (needReplay){
            loadVideoUrl();
        }
        if (statusListener!=null){
            statusListener.onStateAutoComplete2();
        }

    }

    public boolean started=false;
    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_END://缓冲结束
                loadingProgressBar.setVisibility(GONE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START://开始缓冲
                loadingProgressBar.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Media is ready here, so the stored mute flag is applied. The time text follows showTimeText,
     * and the progress bar becomes visible.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        applyVolume();
        if (showTimeText){
            currentTimeTextView.setVisibility(VISIBLE);
        }
        bottomProgressBar.setVisibility(VISIBLE);

        if (ObjectUtils.isNotEmpty(playListener)){
            playListener.onPlayStart();
        }

        if (ObjectUtils.isNotEmpty(statusListener)){
            statusListener.onPrepared();
        }

    }

    @Override
    public void onStateError() {
        super.onStateError();

        if (ObjectUtils.isNotEmpty(statusListener)){
            statusListener.onStateError2();
        }

    }

    /**
     * Saved position for the catId and conId pair from ChannelRecordManager; any exception gives
     * 0.
     */
    final long getRecord(){
        try {

            long cur =  ChannelRecordManager.getInstance(getContext())
                    .getRecord("catID=? and conID=?",new String[]{catId,conId});

            return cur;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //加载视频
    public void loadVideoUrl(){
        // Returns early when both sources are empty. Otherwise the list's first entry wins over
        // videoUrl: a list of a and b with videoUrl c requests a.
        if (!ObjectUtils.isNotEmpty(videoUrl) && !ObjectUtils.isNotEmpty(videoUrlList)){
            return;
        }
        String url="";
        if (ObjectUtils.isNotEmpty(videoUrlList)){
            url= videoUrlList.get(0);
        }else if (ObjectUtils.isNotEmpty(videoUrl)){
            url=videoUrl;
        }
        if (!ObjectUtils.isNotEmpty(url)){
            return;
        }
        // The request is asynchronous, and SimpleUrlLoadCallback does the setUp and start.
        LiveApi.getInstance().getVideoPlayUrl(new SimpleUrlLoadCallback(this),url);
    }

    public void setThumbUrl(String thumbUrl,int width,int height){
        thumbView.setUrl(thumbUrl,width,height);
    }

    /**
     * Returns true when videoUrl or videoUrlList holds a value, and false only when both are
     * empty.
     */
    public boolean isVideoUrlEmpty(){
        if (ObjectUtils.isNotEmpty(videoUrl)){
            return true;
        }
        if (ObjectUtils.isNotEmpty(videoUrlList)){
            return true;
        }
        return false;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // Shows remaining rather than elapsed time: duration 90000 ms at position 30000 ms
        // displays 60000 ms left.
        currentTimeTextView.setText(JZUtils.stringForTime(duration-position));
    }
}
