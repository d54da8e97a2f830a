/*
 * Binds one ContentStruct to a video card row. bind sizes the video area to the screen width at a
 * 16:9 ratio and loads the thumbnail and program images. It fills the title, the view-count and
 * length line, and the like and comment counts, attaches fresh per-item listeners, and prepares
 * the embedded player with a playback position read from ChannelRecordManager. The struct from the
 * last bind is kept in contentStruct and read later by updateLikeState, resetVideoView and
 * showVideoPlaying, so those calls assume bind has run. Outside callbacks are set through three
 * setters and read by the helper listener classes when events occur.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.VideoInforBean;
import com.jalrirex.app.common.ui.simplevideoplayer.CustomJZVideoPlayer;
import com.jalrirex.app.common.ui.view.likeview.BubbleView;
import core.util.base.ObjectUtils;

public class ContentViewHolder extends RecyclerView.ViewHolder {

    Context context;

    TextView titleView;

    View typeLayout;

    ImageView beginButton;

    ImageView middleImage;

    /**
     * Read by LikeTouchListener and ShareClickListener when their events fire, so it can be set
     * after bind.
     */
    OnViewClickListener viewClickListener;

    OnItemActionListener itemActionListener;

    OnVideoStatusListener videoStatusListener;

    TextView comeFromView;

    //通用视频布局
    RelativeLayout videoLayout;

    TextView videoTypeView;

    TextView videoDetailsView;

    LinearLayout viewsLayout;

    ImageView viewsImage;

    ImageView longImage;

    RelativeLayout detailsLayout;

    FrameLayout playerLayout;

    TextView videoTitleView;

    ImageView programImage;

    TextView programView;

    LinearLayout commentLayout;

    TextView commentView;

    LinearLayout likeLayout;

    ImageView likeImage;

    TextView likeView;

    ImageView shareImage;

    BubbleView bubbleView;

    CustomJZVideoPlayer videoPlayer;

    View shadowView;

    /**
     * Holds the last item passed to bind and is null before the first bind. resetVideoView and
     * showVideoPlaying check for that case; updateLikeState expects it to be set.
     */
    ContentStruct contentStruct;

    public ContentViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();

        middleImage = (ImageView) itemView.findViewById(R.id.middle_image_view);
        titleView = (TextView) itemView.findViewById(R.id.title_tv);
        comeFromView = (TextView) itemView.findViewById(R.id.come_from);
        beginButton = (ImageView) itemView.findViewById(R.id.begin_btn);
        typeLayout = itemView.findViewById(R.id.type_layout);
        videoLayout = (RelativeLayout) itemView.findViewById(R.id.common_content_video_layout);
        videoTypeView = (TextView) itemView.findViewById(R.id.common_content_video_type_tv);
        videoDetailsView = (TextView) itemView.findViewById(R.id.common_content_video_details_tv);
        viewsLayout = (LinearLayout) itemView.findViewById(R.id.common_video_views_layout);
        viewsImage = (ImageView) itemView.findViewById(R.id.common_video_views_img);
        longImage = (ImageView) itemView.findViewById(R.id.common_video_long_img);
        detailsLayout = (RelativeLayout) itemView.findViewById(R.id.common_video_details_layout);
        playerLayout = (FrameLayout) itemView.findViewById(R.id.common_video_player_layout);
        videoTitleView = (TextView) itemView.findViewById(R.id.video_title_tv);
        programImage = (ImageView) itemView.findViewById(R.id.common_video_program_img);
        programView = (TextView) itemView.findViewById(R.id.common_video_program_tv);
        commentLayout = (LinearLayout) itemView.findViewById(R.id.common_video_comment_layout);
        commentView = (TextView) itemView.findViewById(R.id.common_video_comment_tv);
        likeLayout = (LinearLayout) itemView.findViewById(R.id.common_video_like_layout);
        likeImage = (ImageView) itemView.findViewById(R.id.common_video_program_like_img);
        likeView = (TextView) itemView.findViewById(R.id.common_video_program_like_tv);
        shareImage = (ImageView) itemView.findViewById(R.id.common_video_share_img);
        bubbleView = (BubbleView) itemView.findViewById(R.id.bubble_view);
        videoPlayer = (CustomJZVideoPlayer) itemView.findViewById(R.id.common_custom_jz_video_player);
        // The player itself is made unclickable, and its status changes go to a VideoPlayCallback
        // built on this holder.
        videoPlayer.setClickable(false);

        videoPlayer.setOnStatusChangeListener(new VideoPlayCallback(this));

        shadowView = itemView.findViewById(R.id.common_shadow_view);

        // Taps on the shadow overlay go through ViewClickForwarder; bind shows this overlay only
        // for items not marked for video playback.
        shadowView.setOnClickListener(new ViewClickForwarder(this));
    }

    public void bind(BaseBean bean, int position) {
        // Beans of other types leave the row, including contentStruct, as it was last bound.
        if (!(bean instanceof ContentStruct)) {
            return;
        }

        ContentStruct struct = (ContentStruct) bean;

        contentStruct = struct;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();

        params.width = ScreenUtil2.getScreenWidth(context);
        // The height is the width divided by 1.7777778, a 16:9 ratio. For example, a 1080 px wide
        // screen gives 1080 / 1.7777778 ≈ 607.49, which the cast turns into 607.
        params.height = (int) (params.width / 1.7777778F);

        videoLayout.setLayoutParams(params);

        // With no thumbnail, the placeholder is set directly so the row shows no image from an
        // earlier bind.
        if (ObjectUtils.isNotEmpty(struct.getThumb())) {
            ImageLoader2.getInstance().displayImageCached(context,
                                                          middleImage,
                                                          struct.getThumb(),
                                                          R.drawable.app_config_placeholder_img_1125x630);
        } else {
            middleImage.setImageResource(R.drawable.app_config_placeholder_img_1125x630);
        }

        // The visibility set in the empty branch is overwritten by the isPlayVideo block at the
        // end of bind, which always shows one of the two title views.
        if (ObjectUtils.isNotEmpty(struct.getTitle())) {
            titleView.setText(struct.getTitle());
            videoTitleView.setText(struct.getTitle());
        } else {
            titleView.setText("");
            videoTitleView.setText("");
            videoTitleView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }

        // viewString collects the detail line: a view count, the video length, or both joined by a
        // bar.
        String viewString = "";

        if (ObjectUtils.isNotEmpty(struct.getViews())) {
            viewsImage.setVisibility(View.VISIBLE);
            longImage.setVisibility(View.GONE);

            // Counts above 10000 are shown in units of 万 using integer division, so 25000 becomes
            // 2万 while 10000 stays 10000. Zero or negative counts add no text, and a non-numeric
            // value is logged and hides the views icon.
            try {
                int views = Integer.parseInt(struct.getViews());

                if (views > 0) {
                    if (views <= 10000) {
                        viewString = views + "";
                    } else {
                        viewString = views / 10000 + "万";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewsImage.setVisibility(View.GONE);
            }
        } else {
            viewsImage.setVisibility(View.GONE);
        }

        // For example, views 25000 and length text 03:20 give 2万 | 03:20; with no usable count,
        // the length text is used alone.
        if (ObjectUtils.isNotEmpty(struct.getVideo_length_txt())) {
            if (ObjectUtils.isNotEmpty(viewString)) {
                viewString += (" | " + struct.getVideo_length_txt()) ;
                longImage.setVisibility(View.GONE);
            } else {
                viewString = struct.getVideo_length_txt();
            }
        }

        // The whole views row is hidden when neither a count nor a length produced text.
        if (ObjectUtils.isNotEmpty(viewString)) {
            viewsLayout.setVisibility(View.VISIBLE);
            videoDetailsView.setText(viewString);
        } else {
            viewsLayout.setVisibility(View.GONE);
        }

        // With no nowcat, the circle placeholder and an empty name are set so no program from an
        // earlier bind remains.
        if (ObjectUtils.isNotEmpty(struct.getNowcat())) {
            ImageLoader2.getInstance().displayCircleImage(context,
                                                          programImage,
                                                          struct.getNowcat().getImage(),
                                                          R.drawable.app_config_placeholder_img_circle_270x270);
            programView.setText(struct.getNowcat().getCatname());
        } else {
            programImage.setImageResource(R.drawable.app_config_placeholder_img_circle_270x270);
            programView.setText("");
        }

        //是否有赞
        if (1 == struct.getIslike()) {
            likeLayout.setVisibility(View.VISIBLE);
        } else {
            likeLayout.setVisibility(View.GONE);
        }

        // setLevel then chooses level 1 on this drawable for liked items and level 0 otherwise.
        likeImage.setImageResource(R.drawable.common_level_list_like_img);

        if (struct.isHasLiked()) {
            likeImage.getDrawable().setLevel(1);
        } else {
            likeImage.getDrawable().setLevel(0);
        }

        // A count of zero shows an empty label rather than 0; the comment count below follows the
        // same rule.
        if (struct.getLikeCount() != 0) {
            likeView.setText(struct.getLikeCount() + "");
        } else {
            likeView.setText("");
        }


        //评论
        if ("1".equals(struct.getAllow_comment())) {
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        if (struct.getCommentCount() != 0) {
            commentView.setText(struct.getCommentCount() + "");
        } else {
            commentView.setText("");
        }

        // New listeners are made on every bind, so each one captures the struct of the current
        // position. The like area gets both a click listener and a touch listener.
        commentLayout.setOnClickListener(new ContentPrimaryClickListener(this, struct));
        likeLayout.setOnClickListener(new ContentSecondaryClickListener(this, struct));
        likeLayout.setOnTouchListener(new LikeTouchListener(this, struct));
        shareImage.setOnClickListener(new ShareClickListener(this, struct));

        // setupVideo runs before the visibility switch below and passes the adapter position on to
        // the player.
        setupVideo(struct, position);

        // Items marked for playback show the video title and drop the shadow overlay; other items
        // show the plain title and keep the overlay that receives taps.
        if (struct.isPlayVideo()) {
            titleView.setVisibility(View.GONE);
            videoTitleView.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            videoTitleView.setVisibility(View.GONE);
            shadowView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Redraws the like level and count from contentStruct, so it reflects changes made to that
     * object after bind.
     */
    public void updateLikeState() {
        if (contentStruct.isHasLiked()) {
            likeImage.getDrawable().setLevel(1);
        } else {
            likeImage.getDrawable().setLevel(0);
        }

        if (contentStruct.getLikeCount() != 0) {
            likeView.setText(contentStruct.getLikeCount() + "");
        } else {
            likeView.setText("");
        }
    }

    /**
     * Unlike updateLikeState, this reads the count from the given struct and leaves the like icon
     * level unchanged.
     */
    public void updateLikeCount(ContentStruct struct) {
        if (struct.getLikeCount() != 0) {
            likeView.setText(struct.getLikeCount() + "");
        } else {
            likeView.setText("");
        }
    }

    /**
     * Restores the preview state and resets the player only for items not marked for playback;
     * items marked for playback are left as they are.
     */
    public void resetVideoView() {
        if (!ObjectUtils.isNotEmpty(contentStruct)) {
            return ;
        }

        if (!contentStruct.isPlayVideo()) {
            detailsLayout.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            videoTitleView.setVisibility(View.GONE);
            videoPlayer.resetPlayer();
        }
    }

    /**
     * The counterpart of resetVideoView: for an item marked for playback, it hides the details and
     * overlay and shows the video title.
     */
    public void showVideoPlaying() {
        if (!ObjectUtils.isNotEmpty(contentStruct)) {
            return ;
        }

        if (contentStruct.isPlayVideo()) {
            detailsLayout.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
            videoTitleView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Refreshes the player's start offset from the stored record for the bean's category and
     * content ids, then starts playback by clicking the player's start button. A position saved
     * since bind is therefore used.
     */
    public void startVideo() {
        VideoInforBean bean = videoPlayer.getVideoInforBean();

        if (ObjectUtils.isNotEmpty(bean)) {
            ChannelRecordManager manager = ChannelRecordManager.getInstance(context);

            Long currentPosition = manager.getRecord("catID=? and conID=?",
                                                     new String[]{bean.getCatId(), bean.getConnId()});

            videoPlayer.getVideoInforBean().setCurrentPostion(currentPosition);
        }

        videoPlayer.startButton.performClick();
    }

    public void stopVideo() {
        videoPlayer.stopPlay();
    }

    /**
     * Builds the player's VideoInforBean from the struct: the ids used for the record lookup, the
     * saved position, four quality URLs, the thumbnail and the title. The lookup uses the same
     * selection string and id pair as startVideo.
     */
    private void setupVideo(ContentStruct struct, int position) {
        VideoInforBean bean = new VideoInforBean();

        bean.setCatId(struct.getCatid());
        bean.setConnId(struct.getId());

        ChannelRecordManager manager = ChannelRecordManager.getInstance(context);

        Long currentPosition = manager.getRecord("catID=? and conID=?",
                                                 new String[]{struct.getCatid(), struct.getId()});

        bean.setCurrentPostion(currentPosition);

        bean.setDefinitionType(2);

        bean.setUdUrl(struct.getVideourl_fhd());
        bean.setHdUrl(struct.getVideourl_hd());
        bean.setSdUrl(struct.getVideourl());
        bean.setLdUrl(struct.getVideourl_low());
        bean.setThumbUrl(struct.getThumb());
        bean.setTitle(struct.getTitle());

        videoPlayer.setUp(bean);

        // Without a thumbnail, the cover uses the same colour resource the image loader is given
        // as its placeholder.
        if (ObjectUtils.isNotEmpty(struct.getThumb())) {
            ImageLoader2.getInstance().displayImage(context,
                                                    videoPlayer.coverImageView,
                                                    struct.getThumb(),
                                                    R.color.base_color_000000);
        } else {
            videoPlayer.coverImageView.setImageResource(R.color.base_color_000000);
        }

        videoPlayer.positionInList = position;
    }

    public ContentStruct getContentStruct() {
        return contentStruct;
    }

    public void onRecycled() {

    }

    /**
     * Applies the same zero-as-empty rule as the like count to the comment label, reading from the
     * given struct.
     */
    public void updateCommentCount(ContentStruct struct) {
        if (struct.getCommentCount() != 0) {
            commentView.setText(struct.getCommentCount() + "");
        } else {
            commentView.setText("");
        }
    }

    public void setItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public void setVideoStatusListener(OnVideoStatusListener listener) {
        this.videoStatusListener = listener;
    }

    public void setViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    /**
     * Actions reported from a card's like, share and comment controls; onLikeTouch receives the
     * raw touch event together with the holder's bubble view.
     */
    public interface OnItemActionListener {

        void onLikeClick(ContentStruct struct);

        void onShareClick(ContentStruct struct);

        void onCommentClick(ContentStruct struct);

        void onLikeTouch(RecyclerView.ViewHolder holder, View view, MotionEvent event, BubbleView bubbleView, ContentStruct struct);
    }

    public interface OnVideoStatusListener {
        void onVideoStart(ContentViewHolder holder);

        void onVideoProgress(ContentViewHolder holder, int current, int duration);

        void onVideoEnd(ContentViewHolder holder);

        void onPrepared();
    }

    public interface OnViewClickListener {
        void onClick(View view);
    }
}
