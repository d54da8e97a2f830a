/*
 * Holds one video row of the content list. bind fills the 16:9 thumbnail, title, view count and
 * duration line, source or publish-time line and like count from a ContentStruct. It then shows
 * either the thumbnail or the embedded player, depending on content.isPlayVideo(). startPlayback
 * reads the saved resume position for the content's category and id, asks LiveApi for a play
 * address and hands both to PlayUrlCallback, which starts the player. PlayerCallback, registered
 * in the constructor, returns the row to its thumbnail and informs the PlayerListener set through
 * setListener.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.VideoInforBean;
import com.jalrirex.app.common.ui.simplevideoplayer.SimpleJZVideoPlayer;
import com.jalrirex.app.common.ui.view.CmsThumbView;
import com.jalrirex.app.common.util.SystemUtils;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    View typeLayout;
    TextView comeFromView;
    ImageView beginButton;
    RelativeLayout videoLayout;
    TextView videoTypeView;
    TextView videoDetailsView;
    /**
     * screenWidth and thumbHeight are refreshed on every bind and hold the pixel size used for
     * both the video area and the thumbnail request.
     */
    int screenWidth;
    int thumbHeight;
    LinearLayout viewsLayout;
    ImageView viewsImage;
    CmsThumbView thumbView;
    /**
     * The item from the last bind. While it is null, showPlayer, showThumb and startPlayback do
     * nothing.
     */
    ContentStruct content;
    Context context;
    /**
     * Read by PlayerCallback on each player event. While it is unset, events are not passed on.
     */
    PlayerListener listener;
    RelativeLayout detailsLayout;
    ImageView longImage;
    TextView testView;

    ImageView programImage;
    TextView programView;
    LinearLayout likeLayout;
    TextView likeView;
    View blockView;
    SimpleJZVideoPlayer player;

    public VideoViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        thumbView = (CmsThumbView) itemView.findViewById(R.id.thumb_view);
        titleView = (TextView) itemView.findViewById(R.id.title_tv);
        typeLayout = itemView.findViewById(R.id.type_layout);
        comeFromView = (TextView) itemView.findViewById(R.id.come_from);
        beginButton = (ImageView) itemView.findViewById(R.id.begin_btn);
        videoLayout = (RelativeLayout) itemView.findViewById(R.id.common_content_video_layout);
        videoTypeView = (TextView) itemView.findViewById(R.id.common_content_video_type_tv);
        videoDetailsView = (TextView) itemView.findViewById(R.id.common_content_video_details_tv);
        viewsLayout = (LinearLayout) itemView.findViewById(R.id.common_video_views_layout);
        viewsImage = (ImageView) itemView.findViewById(R.id.common_video_views_img);
        longImage = (ImageView) itemView.findViewById(R.id.common_video_long_img);
        detailsLayout = (RelativeLayout) itemView.findViewById(R.id.common_video_details_layout);
        testView = itemView.findViewById(R.id.common_test_tv);
        programImage = itemView.findViewById(R.id.common_video_program_img);
        programView = itemView.findViewById(R.id.common_video_program_tv);
        likeLayout = itemView.findViewById(R.id.common_video_like_layout);
        likeView = itemView.findViewById(R.id.common_video_program_like_tv);
        blockView = itemView.findViewById(R.id.block_view);
        player = itemView.findViewById(R.id.common_jz_video_player);
        // The player is made non-clickable, and PlayUrlCallback starts playback through its start
        // button.
        player.setClickable(false);
        player.setOnStatusChangeListener(new PlayerCallback(this));
    }

    /**
     * Only changes visibility while the content is in its play state; otherwise the views are left
     * as they are.
     */
    public void showPlayer() {
        if (ObjectUtils.isNotEmpty(content) && content.isPlayVideo()) {
            thumbView.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.GONE);
            player.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of showPlayer: it acts only when the content is not in its play state, so calling it
     * during playback leaves the player visible.
     */
    public void showThumb() {
        if (ObjectUtils.isNotEmpty(content) && !content.isPlayVideo()) {
            thumbView.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.VISIBLE);
            player.setVisibility(View.GONE);
        }
    }

    /**
     * Items that are not a ContentStruct are ignored and leave the previous binding, including
     * content, in place.
     */
    public void bind(BaseBean item, int position) {
        if (item instanceof ContentStruct) {
            content = (ContentStruct) item;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
            screenWidth = ScreenUtil2.getScreenWidth(context);
            // Dividing by 16/9 gives a 16:9 area, e.g. a 1080 px width gives a 607 px height after
            // truncation.
            thumbHeight = (int) (screenWidth / 1.77777777778f);
            layoutParams.width = screenWidth;
            layoutParams.height = thumbHeight;
            videoLayout.setLayoutParams(layoutParams);
            thumbView.setDefaultImageResource(R.drawable.app_config_placeholder_img_1125x630);
            // With no thumb the url stays null, and thumbView is given null with the same size.
            String url = null;
            if (ObjectUtils.isNotEmpty(content.getThumb()))
                url = SystemUtils.buildImageName(content.getThumb(), screenWidth, thumbHeight);
            thumbView.setUrl(url, screenWidth, thumbHeight);
            beginButton.setVisibility(View.VISIBLE);

            // The player's own thumbnail and list position are set only when the content has at
            // least one video source or a series list.
            if (ObjectUtils.isNotEmpty(content.getVideourl()) || ObjectUtils.isNotEmpty(content.getVideourl_hd()) || ObjectUtils.isNotEmpty(content.getVideourl_fhd()) ||
                    ObjectUtils.isNotEmpty(content.getVideourl_low()) || ObjectUtils.isNotEmpty(content.getSeries_list())) {
                if (ObjectUtils.isNotEmpty(content.getThumb()))
                    ImageLoader2.getInstance().displayImage(context, player.thumbImageView, content.getThumb(), R.drawable.app_config_placeholder_img_1125x630);
                else
                    player.thumbImageView.setImageResource(R.drawable.app_config_placeholder_img_1125x630);
                player.positionInList = position;
            }

            // The player is hidden first, and the isPlayVideo check at the end decides which view
            // is shown.
            player.setVisibility(View.GONE);

            if (ObjectUtils.isNotEmpty(content.getTitle())) {
                titleView.setText(content.getTitle());
                titleView.setVisibility(View.VISIBLE);
            } else
                titleView.setVisibility(View.GONE);
            // type builds the stats line, and count is parsed from the views string.
            String type = "";
            int count = 0;
            if (ObjectUtils.isNotEmpty(content.getViews())) {
                viewsImage.setVisibility(View.VISIBLE);
                longImage.setVisibility(View.GONE);
                try {
                    count = Integer.parseInt(content.getViews());
                    // Counts up to 10000 appear as is, and larger ones as whole units of ten
                    // thousand with the 万 suffix by integer division, e.g. 25000 gives "2万" and
                    // 10000 gives "10000". Zero or negative counts leave type empty while the
                    // views icon stays visible.
                    if (count > 0) {
                        if (count <= 10000)
                            type = count + "";
                        else
                            type = count / 10000 + "万";
                    }
                } catch (Exception e) {
                    // A views string that is not an integer hides the icon and leaves type empty.
                    e.printStackTrace();
                    viewsImage.setVisibility(View.GONE);
                }
            } else
                viewsImage.setVisibility(View.GONE);

            // The duration is appended after " | " when a count is present, e.g. "2万 | 03:20";
            // otherwise it stands alone.
            if (ObjectUtils.isNotEmpty(content.getVideo_length_txt())) {
                if (ObjectUtils.isNotEmpty(type)) {
                    type += " | " + content.getVideo_length_txt();
                    longImage.setVisibility(View.GONE);
                } else
                    type = content.getVideo_length_txt();
            }

            // With neither count nor duration, the whole stats row is hidden.
            if (ObjectUtils.isNotEmpty(type)) {
                viewsLayout.setVisibility(View.VISIBLE);
                videoDetailsView.setText(type);
            } else
                viewsLayout.setVisibility(View.GONE);

            // On the program home, the line shows the publish time with a left padding of dp16 and
            // no image. Elsewhere it shows the current category's image and name. Padding and
            // colour are set in both branches because the holder may be reused for either case.
            if (content.isFromProgramHome()) {
                programImage.setVisibility(View.GONE);
                programView.setTextColor(context.getResources().getColor(R.color.common_color_909BA8));
                programView.setText(content.getNewsPublishTime());
                programView.setPadding((int) context.getResources().getDimension(R.dimen.dp16), 0, 0, 0);
            } else {
                programImage.setVisibility(View.VISIBLE);
                programView.setPadding(0, 0, 0, 0);
                programView.setTextColor(context.getResources().getColor(R.color.common_color_2A2E33));
                if (ObjectUtils.isNotEmpty(content.getNowcat())) {
                    ImageLoader2.getInstance().displayImage(context, programImage, content.getNowcat().getImage(), R.drawable.app_config_placeholder_img_1125x630);
                    programView.setText(content.getNowcat().getCatname());

                } else {
                    programImage.setImageResource(R.drawable.app_config_placeholder_img_1125x630);
                    programView.setText("");
                }
            }

            // Any non-zero count is shown, including negative values.
            if (content.getLike_count() != 0) {
                likeView.setText(content.getLike_count() + "");
                likeLayout.setVisibility(View.VISIBLE);
            } else
                likeLayout.setVisibility(View.GONE);

            Logger.debug("position " + position + " videoRecommendNewsViewHolder " + content.isPlayVideo());
            if (content.isPlayVideo()) {
                showPlayer();
            } else {
                showThumb();
            }
        }
    }

    /**
     * Does nothing before a ContentStruct has been bound.
     */
    public void startPlayback() {
        if (ObjectUtils.isNotEmpty(content)) {
            requestPlayUrl(content);
        }
    }

    private void requestPlayUrl(ContentStruct content) {
        VideoInforBean videoInfo = new VideoInforBean();
        videoInfo.setCatId(content.getCatid());
        videoInfo.setConnId(content.getId());
        // The saved record for this category and content id serves as the resume position, and
        // PlayerCallback resets it to 0 when a video finishes.
        Long lastSeekPosition = ChannelRecordManager.getInstance(context).getRecord("catID=? and conID=?", new String[]{content.getCatid(), content.getId()});
        videoInfo.setCurrentPostion(lastSeekPosition);
        videoInfo.setDefinitionType(2);
        // The four quality levels map fhd to Ud, hd to Hd, the plain url to Sd and low to Ld.
        videoInfo.setUdUrl(content.getVideourl_fhd());
        videoInfo.setHdUrl(content.getVideourl_hd());
        videoInfo.setSdUrl(content.getVideourl());
        videoInfo.setLdUrl(content.getVideourl_low());
        videoInfo.setThumbUrl(content.getThumb());
        // The same position goes to PlayUrlCallback, which sets it on the player before starting.
        LiveApi.getInstance().getVideoPlayUrl(new PlayUrlCallback(this, lastSeekPosition), VideoInforBean.getVideoUrl(videoInfo));
    }

    /**
     * Delegates to showThumb, so it only switches back when the content is not in its play state.
     */
    public void showThumbIfIdle() {
        showThumb();
    }

    public View getBlockView() {
        return blockView;
    }

    public ContentStruct getContent() {
        return content;
    }

    /**
     * PlayerCallback maps player error to onScreenChange with -1 and -1, auto-complete to
     * onProgressSave, completion to onPause and prepare to onPrepared.
     */
    public interface PlayerListener {

        void onPause(RecyclerView.ViewHolder holder);

        void onProgressSave(RecyclerView.ViewHolder holder);

        void onPrepared();

        void onScreenChange(RecyclerView.ViewHolder holder, int angle, int orientation);
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }
}
