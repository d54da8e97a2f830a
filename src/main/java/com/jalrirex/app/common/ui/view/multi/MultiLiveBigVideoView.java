/*
 * Shows a list of live and video items as one large 16:9 cover. When there are two or more items,
 * a horizontal strip of all of them sits beneath the cover, and the selected item can play inline.
 * setData binds item 0 to the cover. A tap or auto-play goes through playItem, which marks the
 * item, rebinds the cover and calls playCurrent; that picks a source URL and passes it to LiveApi
 * with a callback object. Given a successful response, onPlayUrlResult swaps the cover for the
 * player and starts it. selectedIndex, playing and slideIndex are shared by these steps, and
 * resetPlayback puts the cover back and clears playing.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.GraphicLiveDetailSlide;
import com.jalrirex.app.common.model.NewPlayUrl;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.simplevideoplayer.SimpleJZVideoPlayer;
import com.jalrirex.app.common.ui.view.FilletFrameLayout;
import com.jalrirex.app.common.ui.view.bannerview.GravitySnapHelper;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import core.util.base.Logger;

import java.util.ArrayList;
import java.util.List;

import static core.util.base.ObjectUtils.isNotEmpty;

/**
 * Home gather multi-live big video view
 */
public class MultiLiveBigVideoView extends BaseFrameLayout {

    Context context;
    private View rootView;
    private RelativeLayout thumbLayout;
    private ImageView thumbImg;
    private ImageView videoPlayImg;
    private LinearLayout viewNumLayout;
    private ImageView stateImg;
    private TextView viewNumTv;
    TextView titleTv;

    private FilletFrameLayout videoLayout;
    private SimpleJZVideoPlayer videoPlayer;
    ImageView volumeImg;
    View shadowView;

    private View blockView;  // 封面上的遮罩，点击事件

    private RecyclerView recyclerView;
    private MultiLiveBigAdapter adapter;

    /**
     * Only overwritten when setData receives a non-empty value, so an empty catId keeps the
     * previous one.
     */
    private String catId;

    /**
     * Starts false; toggleVolume reads it to choose between full volume and mute.
     */
    boolean soundOn = false;

    List<ContentStruct> contentList = new ArrayList<>();
    /**
     * Stays -1 until the first setData call sets it to 0.
     */
    int selectedIndex = -1;  // 当前点击或者正在播放的

    /**
     * Set true only in onPlayUrlResult once a stream starts. setData, playItem and resetPlayback
     * clear it. While it is true, selectItem does nothing and showItem skips rebinding the current
     * index.
     */
    boolean playing = false;
    /**
     * Position into the current item's slides list for pickUrl, advanced on each pick and reset to
     * 0 by setData.
     */
    int slideIndex = 0;

    //视频状态监听
    OnVideoStatusChangeListener videoStatusListener;

    //条目点击监听
    private OnGridItemClickListener gridItemClickListener;

    //item 点击监听
    public interface OnGridItemClickListener{
        void onGridItemClick(int index);
    }

    public interface OnVideoStatusChangeListener{
        void onPrepared();
        void onStart(MultiLiveBigVideoView view);
        void onProgress(MultiLiveBigVideoView view, int position, int duration);
        void onStop(MultiLiveBigVideoView view);
    }

    /**
     * Message 100 is posted three seconds after the player is shown, and resetPlayback removes it.
     */
    private Handler handler = new BigVideoHandler(this);

    public MultiLiveBigVideoView(Context context) {
        super(context);

        initView(context);
    }

    /**
     * A null or empty list returns early and leaves the previous content bound. showItem(0) runs
     * while selectedIndex still holds its old value; only afterwards are selectedIndex and
     * slideIndex reset to 0.
     */
    public void setData(List<ContentStruct> list, String catId) {

        if (!isNotEmpty(list)) return;
        if(isNotEmpty(catId)){
            this.catId = catId;
        }

        contentList.clear();
        contentList.addAll(list);

        // playing is cleared first, so the guard in showItem does not skip the new first item
        // while the old one plays.
        playing = false;
        showItem(0);
        selectedIndex = 0;
        slideIndex = 0;  //播放第一个的时候重置
        // Hides the player and shows the cover so that the new first item starts in cover state.
        videoLayout.setVisibility(GONE);
        thumbImg.setVisibility(VISIBLE);

        // The strip shows every item including the first, so it only appears for two or more
        // items; the adapter is rebuilt on each call.
        if(contentList.size() > 1){  // need slide.
            setupAdapter();
            recyclerView.setVisibility(VISIBLE);
        }else {
            recyclerView.setVisibility(GONE);
        }
    }

    public void setOnGridItemClickListener(OnGridItemClickListener l){
        this.gridItemClickListener = l;
    }

    public void setOnVideoStatusChangeListener(OnVideoStatusChangeListener l){
        this.videoStatusListener = l;
    }

    /**
     * Both index and selectedIndex are used as list positions, so both must be in range when they
     * differ. For a new index, the new item is marked and the old one unmarked; a repeat tap just
     * marks it again. Does nothing while playing or when the list is empty.
     */
    void selectItem(int index){

        if(playing) return;

        if(contentList.size() <= 0) return;

        if(index != selectedIndex){  //点击了其他条目
            contentList.get(index).setSelect();
            contentList.get(selectedIndex).setUnselect();
        }else {  //重复点击
            contentList.get(index).setSelect();
        }

        if(isNotEmpty(adapter)){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks only this item with setJustSelect and leaves the others alone. Unlike selectItem, it
     * is not blocked by playing.
     */
    private void highlightItem(int index){

        if(contentList.size() <= 0) return;

        contentList.get(index).setJustSelect();

        if(isNotEmpty(adapter)){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets every item's mark before building the adapter. Example: three items where the first
     * has no URL or slides gives item 0 setJustSelect, and items 1 and 2 setUnselect. The click
     * listener goes on the header/footer wrapper, not on the inner adapter.
     */
    private void setupAdapter(){

        for(int i=0;i<contentList.size();i++){

            if(i == 0 && !hasPlayableUrl(contentList.get(i))){  //第一个不可播放，不用设置可以播放
                contentList.get(i).setJustSelect();
            }else {
                contentList.get(i).setUnselect();
            }
        }

        adapter = new MultiLiveBigAdapter(context, contentList);
        RecyclerAdapterWithHF headerAndFooterWrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(headerAndFooterWrapper);

        headerAndFooterWrapper.setOnItemClickListener(new RecyclerItemClickListener(this));
    }

    private void initVideoPlayer(){
        //Video player
        videoLayout = (FilletFrameLayout) rootView.findViewById(R.id.video_layout);
        videoPlayer = (SimpleJZVideoPlayer) rootView.findViewById(R.id.common_jz_video_player);

        // The player is made non-clickable so it does not take taps itself.
        videoPlayer.setClickable(false);
        videoPlayer.setOnStatusChangeListener(new BigVideoPlayerCallback(this));
    }

    private void initViews(){

        //Thumb
        thumbLayout = (RelativeLayout) rootView.findViewById(R.id.big_thumb_layout);
        thumbImg = (ImageView) rootView.findViewById(R.id.big_thumb_img);
        videoPlayImg = (ImageView) rootView.findViewById(R.id.big_video_play_img);
        viewNumLayout = (LinearLayout) rootView.findViewById(R.id.big_view_num_layout);
        stateImg = (ImageView) rootView.findViewById(R.id.big_state_img);
        viewNumTv = (TextView) rootView.findViewById(R.id.big_view_num_tv);
        shadowView = rootView.findViewById(R.id.shadow_view);

        blockView = rootView.findViewById(R.id.block_view);

        //volume toggle
        volumeImg = (ImageView) rootView.findViewById(R.id.big_volume_img);

        //title
        titleTv = (TextView) rootView.findViewById(R.id.title_tv);

        //RecyclerView
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(recyclerView);

        initVideoPlayer();

        initVolume();
    }

    /**
     * Level 1 is the muted icon, the same level toggleVolume uses for its mute branch.
     */
    private void initVolume(){
        //添加静音监听
        volumeImg.getDrawable().setLevel(1);
        volumeImg.setOnClickListener(new VolumeToggleListener(this));
    }

    /**
     * 切换静音状态
     */
    final void toggleVolume(){
        if(soundOn){  //有声
            volumeImg.getDrawable().setLevel(0);
            JZMediaManager.instance().jzMediaInterface.setVolume(1.0f, 1.0f);
        }else {  //静音
            volumeImg.getDrawable().setLevel(1);
            JZMediaManager.instance().jzMediaInterface.setVolume(0.0f, 0.0f);
        }

    }

    public void reset(){
        resetPlayback();
    }

    private void initView(Context context) {

        this.context = context;

        rootView = LayoutInflater.from(this.context).inflate(R.layout.common_view_multi_live_big_video_layout,
                this);

        initViews();
    }

    /**
     * show the Item.
     * @param index where item in the list
     */
    private void showItem(int index){

        if(!isNotEmpty(contentList)) return;

        if(index == selectedIndex && playing) return;

        volumeImg.setVisibility(GONE);

        //ImageView宽高重置
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbLayout.getLayoutParams();

        int w = (int)(ScreenUtil2.getScreenWidth(this.context) - this.context.getResources().getDimension(R.dimen.dp20));
        layoutParams.width = w;
        layoutParams.height = (int)(w / (16f / 9f ));
        thumbLayout.setLayoutParams(layoutParams);

        ContentStruct item = contentList.get(index);

        videoPlayImg.setVisibility(VISIBLE);
        shadowView.setVisibility(GONE);

        if (isNotEmpty(item.getThumb())) {
            // The same thumbnail goes to the player's own thumb image and to the cover, so both
            // match when the views swap.
            ImageLoader2.getInstance().displayImage(context, videoPlayer.thumbImageView, item.getThumb(),
                            R.drawable.app_config_placeholder_img_320x320);

            ImageLoader2.getInstance().displayWithListener(context, thumbImg, item.getThumb(),
                            R.drawable.app_config_placeholder_img_320x320, new CoverLoadListener(this));
        } else {
            thumbImg.setImageResource(R.drawable.app_config_placeholder_img_320x320);
        }

        setStateIcon(item, stateImg);
        setViewCount(item, viewNumLayout, viewNumTv);

        titleTv.setVisibility(VISIBLE);
        titleTv.setText(item.getTitle());

        // A new listener carrying this index replaces the previous one each time an item is bound.
        blockView.setOnClickListener(new LiveItemClickListener(this, index));
    }

    /**
     * 播放，待自动播放 or 条目点击播放后
     */
    void playItem(int index){

        if(!isNotEmpty(contentList)) return;

        //如果有url, 且可以自动播放
        if(hasPlayableUrl(contentList.get(index)) && AutoPlayPrefs.isAutoPlay() && NetworkUtils.isConnected(context) &&
                (NetworkUtils.isWifi(context) || NetworkUtils.isMobile(context))){
            Logger.debug("HomeGather MultiLive autoPlay onItemClick");

            if(isNotEmpty(gridItemClickListener)){
                gridItemClickListener.onGridItemClick(index);
            }

            playing = false;
            selectItem(index);
            showItem(index);
            selectedIndex = index;
            playCurrent();
        }else {  //不能自动播放则打开详情
            JumpUtils.openContent(context, contentList.get(index), pageName, "");
        }
    }

    public void playCurrent(){

        // An out-of-range index wraps to 0, e.g. index 3 after the list shrinks to two items.
        if(selectedIndex >= contentList.size()) selectedIndex = 0;

        if(!isNotEmpty(contentList.get(selectedIndex))) return;

        if(hasPlayableUrl(contentList.get(selectedIndex))){  //has url

            loadStream(contentList.get(selectedIndex));
        }
    }

    public MultiLiveBigVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    /**
     * Does nothing for an item without a URL or slides. It runs before playing is set true, so its
     * selectItem call is not blocked.
     */
    public void showPlayerView(){

        if(selectedIndex >= contentList.size()) selectedIndex = 0;

        if(!isNotEmpty(contentList.get(selectedIndex))) return;

        //没有可播放地址则不显示播放器
        if(!hasPlayableUrl(contentList.get(selectedIndex))){
            return;
        }

        videoPlayImg.setVisibility(GONE);
        thumbImg.setVisibility(GONE);

        // The delay is 3 * 1000 = 3000 ms; resetPlayback cancels this message.
        handler.sendEmptyMessageDelayed(100, 3 * 1000);

        videoLayout.setVisibility(VISIBLE);

        selectItem(selectedIndex);
    }

    public MultiLiveBigVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    //请求播放串
    private void loadStream(ContentStruct item) {

        //优先用android_HDlive_url， 其他依次
        String uri = pickUrl(item);

        if (isNotEmpty(item.getLive_status()) && "2".equals(item.getLive_status())) {
            videoPlayer.setShowTime(false);  //正在直播 不显示进度
        } else if (!isNotEmpty(item.getLive_status())) {
            videoPlayer.setShowTime(false);  //其他 不显示进度
        } else {
            videoPlayer.setShowTime(true);
        }

        if ((isNotEmpty(item.getLive_status()) && "2".equals(item.getLive_status()))) {
            LiveApi.getInstance().getLivePlayUrl(new PlayUrlCallback(this), uri);
        }else {
            LiveApi.getInstance().getVideoPlayUrl(new PlayUrlFallbackCallback(this), uri);
        }
    }

    /**
     * Checks the same fields, in the same order, as pickUrl; a non-empty slides list also counts
     * as playable.
     */
    private boolean hasPlayableUrl(ContentStruct item){

        if(!isNotEmpty(item)) return false;

        if (isNotEmpty(item.getAndroid_HDlive_url())) {
            return true;
        }else if (isNotEmpty(item.getAndroid_url())){
            return true;
        }else if (isNotEmpty(item.getAndroid_Slive_url())){
            return true;
        }else if (isNotEmpty(item.getVideourl())){
            return true;
        }else if(isNotEmpty(item.getSlides())){
            return true;
        }

        return false;
    }

    /**
     * Takes the first non-empty of: HD live URL, android URL, S live URL, video URL, then slides.
     * Slides rotate on each call: with three slides, calls return slides 0, 1 and 2, then
     * slideIndex 3 ≥ 3 wraps back to 0. Each slide is cast to GraphicLiveDetailSlide.
     */
    private String pickUrl(ContentStruct item){

        if(!isNotEmpty(item)) return null;

        if (isNotEmpty(item.getAndroid_HDlive_url())) {
            return item.getAndroid_HDlive_url();
        }else if (isNotEmpty(item.getAndroid_url())){
            return item.getAndroid_url();
        }else if (isNotEmpty(item.getAndroid_Slive_url())){
            return item.getAndroid_Slive_url();
        }else if (isNotEmpty(item.getVideourl())){
            return item.getVideourl();
        }else if(isNotEmpty(item.getSlides())){

            Logger.debug("slide index : "+slideIndex);

            int size = item.getSlides().size();

            if(slideIndex >= size) slideIndex = 0;
            String url =  ((GraphicLiveDetailSlide) item.getSlides().get(slideIndex)).getUrl();

            slideIndex++;
            return url;
        }

        return null;
    }

    /**
     * Brings back the cover and play icon, drops the pending message 100, hides the player and
     * volume icon, highlights the selected item and clears playing.
     */
    public void resetPlayback(){

        videoPlayImg.setVisibility(VISIBLE);
        thumbImg.setVisibility(VISIBLE);

        handler.removeMessages(100);

        titleTv.setVisibility(VISIBLE);

        videoLayout.setVisibility(GONE);
        volumeImg.setVisibility(GONE);

        highlightItem(selectedIndex);

        playing = false;
    }

    /* 设置直播状态 */
    private void setStateIcon(ContentStruct item, ImageView imgViw) {
        if (isNotEmpty(item.getLive_status())) {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgViw.getLayoutParams();

            switch (item.getLive_status()) {

                case "1": //未开始
                    layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp29);
                    imgViw.setImageResource(R.drawable.common_icon_activity_live_item_notice);
                    break;
                case "2": //直播中
                    layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp21);
                    imgViw.setImageResource(R.drawable.common_anim_activity_state_living);
                    AnimationDrawable animationDrawable = (AnimationDrawable) imgViw.getDrawable();
                    animationDrawable.start();
                    break;
                case "3": //已结束
                    layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp29);
                    imgViw.setImageResource(R.drawable.common_icon_activity_live_item_finish);
                    break;
                case "4": //回播
                    layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp29);
                    imgViw.setImageResource(R.drawable.common_icon_activity_live_item_replay);
                    break;
            }
            imgViw.setLayoutParams(layoutParams);
        }
    }

    /**
     * Status "1" shows the start time relative to now, converting seconds to milliseconds (90
     * becomes 90000). Statuses "2" to "4" show the formatted count followed by "观看" only when
     * is_show_views is "1" and view_num is neither empty nor "0"; otherwise the text is cleared
     * and hidden.
     */
    private void setViewCount(ContentStruct item, LinearLayout viewGroup, TextView viewCount) {
        if (isNotEmpty(item.getLive_status())) {
            switch (item.getLive_status()) {

                case "1": //未开始
                    viewCount.setVisibility(VISIBLE);
                    viewCount.setText(DateUtils.formatRelativeTime(item.getStart_time() * 1000L));
                    break;
                case "2": //直播中
                case "3": //已结束
                case "4": //回播
                    if ("1".equals(item.getIs_show_views()) && isNotEmpty(item.getView_num()) && !"0".equals(item.getView_num())) {
                        viewCount.setText(NumberFormatUtil.formatCountString(item.getView_num()) + "观看");
                        viewCount.setVisibility(VISIBLE);

                    } else {
                        viewCount.setText("");
                        viewCount.setVisibility(GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Acts only on a non-null response with code 0 and non-null data; any other response leaves
     * the cover as it is. showPlayerView runs before playing becomes true, setUp passes an empty
     * title and mode 0, and performClick on the start button starts playback the way a user tap
     * would.
     */
    void onPlayUrlResult(SingleResult<NewPlayUrl> protocol){

        if(isNotEmpty(protocol) && protocol.getCode() == 0 && isNotEmpty(protocol.getData())){

            final String url = protocol.getData().getUrl();

            //showPlayView
            showPlayerView();

            //播放视频
            videoPlayer.setUp(url, "", 0);

            //执行
            videoPlayer.startButton.performClick();

            playing = true;
        }
    }
}
