/*
 * Binds one ContentStruct to a grid or list item that shows a thumbnail, title, optional view
 * count and an inline SimpleJZVideoPlayer. The constructor looks up the views and wires the
 * player's callbacks once. Each bind then resizes the item, fills the views, sets a click that
 * opens VideoBigListActivity through ARouter, and hands the player its thumbnail and video URLs.
 * Player events save a playback position per catID and conID through ChannelRecordManager and are
 * forwarded to the optional VideoPlayListener. Playback start and end hide and show the content
 * overlay.
 */
package com.jalrirex.app.common.ui.biggridvideo;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.simplevideoplayer.SimpleJZVideoPlayer;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.app.common.util.SystemUtils;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    Context context;

    /**
     * Set by bind and read by the player callbacks, so they save records for whichever item is
     * currently bound to this holder.
     */
    ContentStruct content;

    RelativeLayout contentLayout;

    private SimpleJZVideoPlayer player;
    private View blockView;

    private ImageView thumbImg;
    private TextView titleText;
    private LinearLayout viewNumLayout;
    private TextView viewNumText;
    private ImageView playIcon;

    /**
     * Computed by updateLayoutParams and reused as the requested image size, so bind must size the
     * item before building thumbnail URLs.
     */
    private int itemWidth;
    private int itemHeight;

    /**
     * Assigned from outside this class and may stay null; every callback checks it first.
     */
    VideoPlayListener listener;

    VideoViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        player = (SimpleJZVideoPlayer) itemView.findViewById(R.id.common_jz_video_player);
        blockView = itemView.findViewById(R.id.block_view);

        contentLayout = (RelativeLayout) itemView.findViewById(R.id.content_layout);
        thumbImg = (ImageView) itemView.findViewById(R.id.thumb_img);
        playIcon = (ImageView) itemView.findViewById(R.id.video_play_img);
        titleText = (TextView) itemView.findViewById(R.id.title_tv);
        viewNumLayout = (LinearLayout) itemView.findViewById(R.id.view_num_layout);
        viewNumText = (TextView) itemView.findViewById(R.id.view_num_tv);

        initPlayer();
    }

    private void initPlayer() {

        player.setDefaultImg(R.drawable.app_config_placeholder_img_560x270, true);
        player.setClickable(false);
        player.setOnStatusChangeListener(new SimpleJZVideoPlayer.StatusChangeListener() {
            @Override
            public void onStateError2() {
                // On a player error, all videos are released and the listener receives -1 for both
                // positions.
                Jzvd.releaseAllVideos();
                if (ObjectUtils.isNotEmpty(listener)) {
                    listener.onPlayComplete(VideoViewHolder.this, -1, -1);
                }
            }

            @Override
            public void onStateAutoComplete2() {
                // Auto-completion stores position 0 for this content, updating an existing
                // catID/conID row or inserting one. A failure in the store is only printed, and
                // the listener is still told.
                try {
                    if (ChannelRecordManager.getInstance(context).hasChannel("catID=? and conID=?", new String[]{content.getCatid(), content.getId()})) {
                        ContentValues valuesRecord = new ContentValues();
                        valuesRecord.put("record", 0L);
                        ChannelRecordManager.getInstance(context).updateRecord(valuesRecord, "catID=? and conID=?", new String[]{content.getCatid(), content.getId()});
                    } else {
                        ChannelRecordManager.getInstance(context).insertRecord(content.getCatid(), content.getId(), 0L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (ObjectUtils.isNotEmpty(listener)) {
                    listener.onPlayStop(VideoViewHolder.this);
                }

            }

            @Override
            public void onCompletion2() {
                try {
                    // Here the current playback position is saved instead of 0, and the listener
                    // hears onPlayPause rather than onPlayStop.
                    long record = JZMediaManager.getCurrentPosition();
                    if (ChannelRecordManager.getInstance(context).hasChannel("catID=? and conID=?", new String[]{content.getCatid(), content.getId()})) {
                        ContentValues valuesRecord = new ContentValues();
                        valuesRecord.put("record", record);
                        ChannelRecordManager.getInstance(context).updateRecord(valuesRecord, "catID=? and conID=?", new String[]{content.getCatid(), content.getId()});
                    } else {
                        ChannelRecordManager.getInstance(context).insertRecord(content.getCatid(), content.getId(), record);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (ObjectUtils.isNotEmpty(listener)) {
                    listener.onPlayPause(VideoViewHolder.this);
                }

            }

            @Override
            public void onPrepared() {
                if (ObjectUtils.isNotEmpty(listener)) {
                    listener.onPrepared();
                }
            }
        });

        player.setOnPlayListener(new SimpleJZVideoPlayer.PlayListener() {
            @Override
            public void onPlayStart() {
                // The overlay with thumbnail and title is hidden while the video plays and
                // restored when it ends.
                contentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onPlayEnd() {
                contentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void bind(ContentStruct content, float screenWeight, boolean playAll){

        this.content = content;

        // A recycled holder may still have the overlay hidden from earlier playback, so it is
        // shown again before rebinding.
        contentLayout.setVisibility(View.VISIBLE);
        updateLayoutParams(screenWeight, playAll);

        if (ObjectUtils.isNotEmpty(content.getThumb())) {
            String imgUrl = SystemUtils.buildImageName(content.getThumb(), itemWidth, itemHeight);
            ImageLoader2.getInstance().displayImage(context, thumbImg, imgUrl, R.drawable.app_config_placeholder_img_560x270);
        } else {
            thumbImg.setImageResource(R.drawable.app_config_placeholder_img_560x270);
        }


        if (ObjectUtils.isNotEmpty(content.getTitle())) {
            titleText.setText(content.getTitle());
        } else {
            titleText.setText("");
        }

        // The view count shows only when all of these hold: a jump exists, its switch type is none
        // of the four category types, is_show_views is "1", and view_num is non-empty and not "0".
        // Otherwise the text is cleared.
        if (ObjectUtils.isNotEmpty(content.getJump())
                && !"cat_big".equals(content.getJump().getSwitch_type())
                && !"rmt_cat_big".equals(content.getJump().getSwitch_type())
                && !"cat_small".equals(content.getJump().getSwitch_type())
                && !"rmt_cat_small".equals(content.getJump().getSwitch_type())
                && "1".equals(content.getIs_show_views())
                && ObjectUtils.isNotEmpty(content.getView_num()) && !"0".equals(content.getView_num())) {
            viewNumLayout.setVisibility(View.VISIBLE);
            String viewNum = NumberFormatUtil.formatCountString(content.getView_num());
            viewNumText.setText(viewNum);
        } else {
            viewNumLayout.setVisibility(View.GONE);
            viewNumText.setText("");
        }

        if (ObjectUtils.isNotEmpty(content.getJump())
                && ObjectUtils.isNotEmpty(content.getJump().getSwitch_type())) {
            // Every "official_account_" and "rmt_" is removed before comparing, so "rmt_live" and
            // "official_account_activity_live" both hide the play icon. Content without a video
            // URL also hides it.
            String tmp = content.getJump().getSwitch_type().replace("official_account_", "").replace("rmt_", "");
            if (tmp.equals("live")
                    || tmp.equals("activity_live")
                    || !content.hasVideoUrl()) {
                playIcon.setVisibility(View.GONE);
            } else {
                playIcon.setVisibility(View.VISIBLE);
            }
        } else {
            playIcon.setVisibility(View.GONE);
        }



        // The click reads the content from the tag rather than a captured variable, and the tag is
        // reset on every bind, so the click always uses the latest bound item.
        blockView.setTag(content);
        blockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored when ClickUtil reports a fast repeat click.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Bundle data = new Bundle();
                data.putString("catID", ((ContentStruct) v.getTag()).getCatid());
                data.putString("conID", ((ContentStruct) v.getTag()).getId());
                ARouter.getInstance().build("/universal_video/VideoBigListActivity").with(data).navigation();
            }
        });

        setPlayerData(content);
    }

    private void updateLayoutParams(float screenWeight, boolean playAll) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // With two per row, 30dp is subtracted from the screen width and 5dp margins go on all
        // sides. Any other weight subtracts 20dp, uses a 10dp left margin, and adds a matching
        // right margin only when playAll is true.
        if (screenWeight == 2f) {
            itemWidth = ((int) ((ScreenUtil2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp30)) / screenWeight));
            // Dividing by 9/16 gives width × 16 / 9, a portrait card. With a 1080 px screen,
            // screenWeight 2 and dp30 resolving to 90 px, width is (1080 − 90) / 2 = 495 and
            // height is 880.
            itemHeight = (int) ((float) itemWidth / (9f / 16f));
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dp5);
            layoutParams.rightMargin = layoutParams.topMargin;
            layoutParams.bottomMargin = layoutParams.topMargin;
            layoutParams.leftMargin = layoutParams.topMargin;
        } else {
            itemWidth = ((int) ((ScreenUtil2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp20)) / screenWeight));
            itemHeight = (int) ((float) itemWidth / (9f / 16f));
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp10);
            layoutParams.width = itemWidth;
            if (playAll) {
                layoutParams.rightMargin = layoutParams.leftMargin;
            } else {
                layoutParams.rightMargin = 0;
            }
        }
        itemView.setLayoutParams(layoutParams);
    }

    private void setPlayerData(ContentStruct dataBean) {

        // A recycled player that still holds a URL from earlier content is released before new
        // data is set.
        if (ObjectUtils.isNotEmpty(player.jzDataSource)
                && ObjectUtils.isNotEmpty(player.jzDataSource.getCurrentUrl())) {
            player.release();
        }

        if (ObjectUtils.isNotEmpty(dataBean.getThumb())) {
            String imgUrl = SystemUtils.buildImageName(dataBean.getThumb(), itemWidth, itemHeight);
            player.setThumbUrl(imgUrl, itemWidth, itemHeight);
        } else {
            player.setThumbUrl("", itemWidth, itemHeight);
        }

        String videoUrl = "";
        List<String> videoUrlList = new ArrayList<>();

        // The URL is chosen in the order fhd, hd, plain, low. Only when all four are empty are the
        // series entries collected, in list order, skipping null entries and entries without a
        // URL.
        if (ObjectUtils.isNotEmpty(dataBean.getVideourl_fhd())) {
            videoUrl = dataBean.getVideourl_fhd();
        } else if (ObjectUtils.isNotEmpty(dataBean.getVideourl_hd())) {
            videoUrl = dataBean.getVideourl_hd();
        } else if (ObjectUtils.isNotEmpty(dataBean.getVideourl())) {
            videoUrl = dataBean.getVideourl();
        } else if (ObjectUtils.isNotEmpty(dataBean.getVideourl_low())) {
            videoUrl = dataBean.getVideourl_low();
        } else if (ObjectUtils.isNotEmpty(dataBean.getSeries_list())) {
            for (int i = 0; i < dataBean.getSeries_list().size(); i++) {
                if (ObjectUtils.isNotEmpty(dataBean.getSeries_list().get(i)) && ObjectUtils.isNotEmpty(dataBean.getSeries_list().get(i).getUrl())) {
                    videoUrlList.add(dataBean.getSeries_list().get(i).getUrl());
                }
            }
        }


        player.setData(dataBean.getCatid(), dataBean.getId());
        // Exactly one source is set: a single URL clears the list, a list clears the single URL,
        // and with neither both are cleared.
        if (ObjectUtils.isNotEmpty(videoUrl)) {
            player.setVideoUrl(videoUrl);
            player.setVideoUrlList(null);
        } else if (ObjectUtils.isNotEmpty(videoUrlList)) {
            player.setVideoUrl("");
            player.setVideoUrlList(videoUrlList);
        } else {
            player.setVideoUrl("");
            player.setVideoUrlList(null);
        }

        player.setNeedReplay(true);
    }

    /**
     * Receives the events forwarded from the player callbacks in initPlayer, each with this holder
     * as argument.
     */
    public interface VideoPlayListener {
        /**
         * This class calls it only on a player error, passing -1 for both positions.
         */
        void onPlayComplete(RecyclerView.ViewHolder holder, int removePosition, int catPosition);
        void onPlayPause(RecyclerView.ViewHolder holder);
        void onPlayStop(RecyclerView.ViewHolder holder);
        void onPrepared();
    }
}
