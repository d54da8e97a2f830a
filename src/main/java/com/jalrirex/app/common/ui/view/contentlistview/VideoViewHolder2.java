/*
 * Binds one ContentStruct to a list row that can switch between a cover image and an inline video
 * player, and drives playback of a single video or a series of episodes. bind sizes the player
 * area to the screen width at 16:9 and fills the cover, title, source, view count, duration and
 * type icons. It then shows the player or the cover according to content.isPlayVideo(). Playback
 * runs loadPlayUrl then fetchPlayUrl, which reads the saved position and asks LiveApi for a play
 * address; PlayUrlCallback2 then starts the player and commits nextIndex into currentIndex.
 * PlayerStatusListener, set in the constructor, reacts to player events and calls advanceSeries
 * for the next episode. The optional VideoCallback hears about start, progress, end and
 * preparation.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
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
import com.jalrirex.app.common.util.TitleFormatter;

import core.util.base.ObjectUtils;
import core.util.base.Logger;

public class VideoViewHolder2 extends RecyclerView.ViewHolder {

    /*顶部分割线*/
    View divider;

    /*封面*/
    CmsThumbView thumbView;

    /*标题*/
    TextView titleText;

    /*类型布局*/
    View typeLayout;
    /*播放量以及来源布局*/
    View comeFromLayout;
    /*来源*/
    TextView comeFromText;
    /*播放量*/
    TextView viewNumText;
    /*视频，音频，图片，话题*/
    ImageView videoTypeIcon;
    ImageView audioTypeIcon;
    ImageView picTypeIcon;
    TextView topicTypeText;

    /*从封面到播放*/
    ImageView beginButton;

    /*播放控件布局*/
    RelativeLayout contentLayout;
    View blockView;
    View shadowView;
    SimpleJZVideoPlayer player;


    /*详情：图标、时间、播放量*/
    RelativeLayout detailsLayout;
    TextView typeText;
    TextView detailsText;
    LinearLayout viewsLayout;
    ImageView viewsIcon;
    ImageView longIcon;


    Context context;
    LinearLayout mainLayout;

    /**
     * The item last bound; it is null until bind receives a ContentStruct, and loadPlayUrl does
     * nothing while it is null.
     */
    ContentStruct content;

    /**
     * May stay null; PlayerStatusListener checks it before each use.
     */
    VideoCallback callback;

    /**
     * Player area size computed in bind and reused to size the thumbnail address.
     */
    int itemWidth, itemHeight;


    public VideoViewHolder2(View itemView) {
        super(itemView);
        context = itemView.getContext();

        mainLayout = (LinearLayout) itemView.findViewById(R.id.main_video_layout);
        divider = itemView.findViewById(R.id.content_news_divider_view);
        thumbView = (CmsThumbView) itemView.findViewById(R.id.thumb_view);
        titleText = (TextView) itemView.findViewById(R.id.title_tv);
        typeLayout = itemView.findViewById(R.id.type_layout);
        comeFromLayout = itemView.findViewById(R.id.come_from_layout);

        comeFromText = (TextView) itemView.findViewById(R.id.come_from);
        viewNumText = (TextView) itemView.findViewById(R.id.view_num_tv);
        videoTypeIcon = (ImageView) itemView.findViewById(R.id.type_video);
        audioTypeIcon = (ImageView) itemView.findViewById(R.id.type_audio);
        picTypeIcon = (ImageView) itemView.findViewById(R.id.type_pic);
        topicTypeText = (TextView) itemView.findViewById(R.id.type_topic);
        beginButton = (ImageView) itemView.findViewById(R.id.begin_btn);

        /*视频*/
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.common_content_video_layout);
        typeText = (TextView) itemView.findViewById(R.id.common_content_video_type_tv);
        detailsText = (TextView) itemView.findViewById(R.id.common_content_video_details_tv);
        viewsLayout = (LinearLayout) itemView.findViewById(R.id.common_video_views_layout);
        viewsIcon = (ImageView) itemView.findViewById(R.id.common_video_views_img);
        longIcon = (ImageView) itemView.findViewById(R.id.common_video_long_img);
        detailsLayout = (RelativeLayout) itemView.findViewById(R.id.common_video_details_layout);

        blockView = itemView.findViewById(R.id.block_view);
        shadowView = itemView.findViewById(R.id.shadow_view);

        player = (SimpleJZVideoPlayer) itemView.findViewById(R.id.common_jz_video_player);
        // The player view itself is set not clickable; playback is started in code, with
        // PlayUrlCallback2 clicking its start button.
        player.setClickable(false);
        player.setOnStatusChangeListener(new PlayerStatusListener(this));
    }

    /**
     * nextIndex is the episode whose address is being fetched, and currentIndex is the one
     * playing. Both index content.getSeries_list() and go back to 0 when bind receives a different
     * item.
     */
    int nextIndex = 0;
    int currentIndex = 0;

    /*选定下一集并加载；currentIndex 在取得播放地址后才更新*/
    public void advanceSeries() {
        ContentStruct contentStruct = content;
        if (ObjectUtils.isNotEmpty(contentStruct.getSeries_list())) {
            // With no later episode, nextIndex is left as is, so loadPlayUrl fetches the same
            // episode again; e.g. 4 episodes with currentIndex 3 gives 4 > 4, false.
            if (contentStruct.getSeries_list().size() > currentIndex + 1) {
                nextIndex = currentIndex + 1;
            }
        }
        loadPlayUrl();
    }

    public void resetToCover() {
        // Delegates to showCover, so it changes nothing for content marked to play video.
        showCover();
    }

    public ContentStruct getContent() {
        return content;
    }

    public void showCover() {
        // Acts only for content not marked isPlayVideo; showPlayer is its mirror, so for a given
        // item only one of the two changes the views.
        if (ObjectUtils.isNotEmpty(content) && !content.isPlayVideo()) {
            thumbView.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.VISIBLE);
            player.setVisibility(View.GONE);
        }
    }

    public void showPlayer() {
        if (ObjectUtils.isNotEmpty(content) && content.isPlayVideo()) {
            thumbView.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.GONE);
            player.setVisibility(View.VISIBLE);
        }
    }

    public void loadPlayUrl() {
        if (ObjectUtils.isNotEmpty(content)) {
            fetchPlayUrl(content);
        }
    }

    public View getBlockView() {
        return blockView;
    }


    /*绑定数据*/
    public void bind(BaseBean item, int index) {
        if (!ContentStruct.class.isInstance(item)) {
            return;
        }
        // Compared by identity: rebinding the same object keeps the episode position, while a
        // different object starts again at episode 0.
        if (content != item) {
            nextIndex = 0;
            currentIndex = 0;
        }
        content = (ContentStruct) item;

        // The cast assumes contentLayout sits inside a LinearLayout.
        LinearLayout.LayoutParams playParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();


        // Width is the screen width less the dp20 dimension, and height is 16:9 of it; e.g. 1080
        // px with dp20 at 60 px gives 1020 by 573 (1020 × 9 / 16 = 573.75, truncated).
        itemWidth = (int) (ScreenUtil2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp20));
        itemHeight = (int) (itemWidth / (16.0f / 9));

        playParams.width = itemWidth;
        playParams.height = itemHeight;

        contentLayout.setLayoutParams(playParams);

        thumbView.setDefaultImageResource(R.drawable.app_config_placeholder_img_1125x630);
        String thumbUrl = null;
        if (ObjectUtils.isNotEmpty(content.getThumb())) {
            thumbUrl = SystemUtils.buildImageName(content.getThumb(), itemWidth, itemHeight);
        }
        thumbView.setUrl(thumbUrl, itemWidth, itemHeight);


        if (ObjectUtils.isNotEmpty(content.getJump()) && ObjectUtils.isNotEmpty(content.getJump().getSwitch_type())) {
            // Both prefixes are removed wherever they occur, so rmt_live and official_account_live
            // both compare as live.
            String switchType = content.getJump().getSwitch_type().replace("official_account_", "").replace("rmt_", "");
            // The play button stays hidden for live types and for items with neither a video
            // address nor a series list. Other types show it and load the cover into the player's
            // own thumbnail.
            if (switchType.equals("live") || switchType.equals("activity_live") || (!content.hasVideoUrl() && !ObjectUtils.isNotEmpty(content.getSeries_list()))) {
                //播放交互按钮
                beginButton.setVisibility(View.GONE);
                shadowView.setVisibility(View.GONE);
            } else {
                //播放交互按钮
                beginButton.setVisibility(View.VISIBLE);
                //设置封面
                if (ObjectUtils.isNotEmpty(content.getThumb())) {
                    shadowView.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().displayImageCached(context, player.thumbImageView, content.getThumb(), R.drawable.app_config_placeholder_img_1125x630);
                } else {
                    shadowView.setVisibility(View.GONE);
                    player.thumbImageView.setImageResource(R.drawable.app_config_placeholder_img_1125x630);
                }
                // Stores the row index on the player.
                player.positionInList = index;
            }

        } else if (content.hasVideoUrl() || ObjectUtils.isNotEmpty(content.getSeries_list())) {
            //播放交互按钮
            beginButton.setVisibility(View.VISIBLE);
            //设置封面
            if (ObjectUtils.isNotEmpty(content.getThumb())) {
                shadowView.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().displayImageCached(context, player.thumbImageView, content.getThumb(), R.drawable.app_config_placeholder_img_1125x630);
            } else {
                shadowView.setVisibility(View.GONE);
                player.thumbImageView.setImageResource(R.drawable.app_config_placeholder_img_1125x630);
            }
            // With no jump switch type, the button depends only on a video address or a series
            // list.
            player.positionInList = index;
        } else {

            //播放交互按钮
            beginButton.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        }

        // The player starts hidden on every bind; showPlayer at the end makes it visible again for
        // content marked to play video.
        player.setVisibility(View.GONE);


        if (ObjectUtils.isNotEmpty(content.getTitle())) {
            if (ObjectUtils.isNotEmpty(content.getCertificate_url())) {
                // With a certificate address, TitleFormatter builds the title instead of the plain
                // text being shown.
                titleText.setText(TitleFormatter.formatTitle(context, content.getTitle()));
            } else {
                titleText.setText(content.getTitle());
            }

            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(content.getJump()) && ObjectUtils.isNotEmpty(content.getJump().getSwitch_type())) {
            String switchType = content.getJump().getSwitch_type().replace("official_account_", "").replace("rmt_", "");
            // Topic items skip the source and view tags; their comeFromLayout is hidden further
            // down.
            if (switchType.equals("cat_big") || switchType.equals("cat_small")) {
                //单独显示话题类型
            } else {
                // The array is read at index 0 for the source and at index 1 for the view count;
                // an empty part hides its TextView.
                SpannableStringBuilder[] tags = ContentSpannableUtil.buildSpannables(itemView.getContext(), content);
                if (tags[0].length() > 0) {
                    comeFromText.setText(tags[0]);
                    comeFromText.setVisibility(View.VISIBLE);
                } else {
                    comeFromText.setVisibility(View.GONE);
                }
                if (tags[1].length() > 0) {
                    viewNumText.setText(tags[1]);
                    viewNumText.setVisibility(View.VISIBLE);
                } else {
                    viewNumText.setVisibility(View.GONE);
                }
            }
        }

        String bottomLeft = "";
        /*有播放量/播放时长时，才显示View*/
        if (ObjectUtils.isNotEmpty(content.getViews())) {
            viewsIcon.setVisibility(View.VISIBLE);
            longIcon.setVisibility(View.GONE);
            try {
                // Counts up to 10000 show as they are, and larger ones as whole units of 10000
                // followed by 万: 10000 gives "10000", 25000 gives "2万". A count of 0 or less
                // leaves bottomLeft empty, and a non-numeric string hides the views icon.
                int viewsCount = Integer.parseInt(content.getViews());
                if (viewsCount > 0) {
                    String views = "";
                    if (viewsCount <= 10000) {
                        views = viewsCount + "";
                    } else {
                        views = viewsCount / 10000 + "万";
                    }

                    bottomLeft = views;
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewsIcon.setVisibility(View.GONE);
            }

        } else {
            viewsIcon.setVisibility(View.GONE);
        }
        //时长显示
        if (ObjectUtils.isNotEmpty(content.getVideo_length_txt())) {
            /*有播放量/播放时长时，才显示View*/
            if (ObjectUtils.isNotEmpty(bottomLeft)) {
                // With both parts present, the text is the views followed by " | " and the length
                // text, e.g. "2万 | " plus the duration.
                bottomLeft += " | " + content.getVideo_length_txt();
                longIcon.setVisibility(View.GONE);
            } else {
                bottomLeft = content.getVideo_length_txt();
            }
        }
        // viewsLayout shows only when the views or the duration produced text.
        if (ObjectUtils.isNotEmpty(bottomLeft)) {
            viewsLayout.setVisibility(View.VISIBLE);
            detailsText.setText(bottomLeft);
        } else {
            viewsLayout.setVisibility(View.GONE);
        }

        //是否为视频类型
        if (ObjectUtils.isNotEmpty(content.getContenttype()) && "1".equals(content.getContenttype())) {
            //或有播放单位、播放地址，则可显示
            if (!content.hasVideoUrl() && !content.getSwitch_type().equals("vod") && !content.getSwitch_type().equals("live") && ObjectUtils.isNotEmpty(content.getSwitch_type()) && !ObjectUtils.isNotEmpty(content.getSeries_list())) {
                // Within content type 1, the video icon is hidden only when there is no video
                // address and no series list, and the switch type is non-empty and neither vod nor
                // live.
                videoTypeIcon.setVisibility(View.GONE);
            } else {
                videoTypeIcon.setVisibility(View.VISIBLE);
            }

            audioTypeIcon.setVisibility(View.GONE);
            picTypeIcon.setVisibility(View.GONE);
        } else if (ObjectUtils.isNotEmpty(content.getContenttype()) && "4".equals(content.getContenttype())) {
            videoTypeIcon.setVisibility(View.GONE);

            audioTypeIcon.setVisibility(View.VISIBLE);
            picTypeIcon.setVisibility(View.GONE);
        } else if (ObjectUtils.isNotEmpty(content.getContenttype()) && "2".equals(content.getContenttype())) {
            //图文类型
            if (ObjectUtils.isNotEmpty(content.getPictureurls())) {
                // Type 2 shows each icon whose address is present, so several can show at once.
                picTypeIcon.setVisibility(View.VISIBLE);
            } else {
                picTypeIcon.setVisibility(View.GONE);
            }
            if (ObjectUtils.isNotEmpty(content.getAudiourl())) {
                audioTypeIcon.setVisibility(View.VISIBLE);
            } else {
                audioTypeIcon.setVisibility(View.GONE);
            }
            if (ObjectUtils.isNotEmpty(content.getVideourl())) {
                videoTypeIcon.setVisibility(View.VISIBLE);
            } else {
                videoTypeIcon.setVisibility(View.GONE);
            }
        } else {
            // Any other or missing content type hides all three icons.
            videoTypeIcon.setVisibility(View.GONE);
            audioTypeIcon.setVisibility(View.GONE);
            picTypeIcon.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(content.getJump()) && ObjectUtils.isNotEmpty(content.getJump().getSwitch_type())) {
            String switchType = content.getJump().getSwitch_type().replace("official_account_", "").replace("rmt_", "");
            if (switchType.equals("cat_big") || switchType.equals("cat_small")) {
                // Only cat_big and cat_small, after prefix removal, show the topic label.
                topicTypeText.setVisibility(View.VISIBLE);
            } else {
                topicTypeText.setVisibility(View.GONE);
            }

        } else {
            topicTypeText.setVisibility(View.GONE);
        }

        // Reads the visibility just set above, so the source row and the topic label are not shown
        // together.
        if (topicTypeText.getVisibility() == View.VISIBLE) {
            comeFromLayout.setVisibility(View.GONE);
        } else {
            comeFromLayout.setVisibility(View.VISIBLE);
        }


        Logger.debug("catid|conid : " + content.getCatid() + "|" + content.getId() + "isPlayVideo : " + content.isPlayVideo());

        // Runs last, deciding which of the cover and the player is visible after every other view
        // is filled.
        if (content.isPlayVideo()) {
            showPlayer();
        } else {
            showCover();
        }
    }

    /*获取视频播放地址*/
    private void fetchPlayUrl(ContentStruct content) {
        // Builds a VideoInforBean from the item and asks LiveApi for the play address, handing the
        // saved position to the callback.
        VideoInforBean video = new VideoInforBean();
        video.setCatId(content.getCatid());
        video.setConnId(content.getId());
        Long playPosition;
        if (ObjectUtils.isNotEmpty(content.getJump())) {
            // With a jump, the saved position is looked up by the jump's first and second values.
            // Without one, it is looked up by catid and id, the key PlayerStatusListener writes on
            // completion.
            playPosition = ChannelRecordManager.getInstance(context).getRecord("catID=? and conID=?", new String[]{content.getJump().getFirstValue(), content.getJump().getSecondValue()});
        } else {
            playPosition = ChannelRecordManager.getInstance(context).getRecord("catID=? and conID=?", new String[]{content.getCatid(), content.getId()});
        }
        video.setCurrentPostion(playPosition);
        video.setDefinitionType(2);
        if (ObjectUtils.isNotEmpty(content.getSeries_list())) {
            // A series supplies one address, the one at nextIndex, as the HD address; a single
            // item fills all four quality levels.
            video.setHdUrl(content.getSeries_list().get(nextIndex).url);
        } else {
            video.setUdUrl(content.getVideourl_fhd());
            video.setHdUrl(content.getVideourl_hd());
            video.setSdUrl(content.getVideourl());
            video.setLdUrl(content.getVideourl_low());
        }
        video.setThumbUrl(content.getThumb());
        String videoUrl = VideoInforBean.getVideoUrl(video);

        // The callback carries playPosition so playback resumes where the record says.
        LiveApi.getInstance().getVideoPlayUrl(new PlayUrlCallback2(this, playPosition), videoUrl);
    }


    /*视频回调*/
    public interface VideoCallback {
        /**
         * PlayerStatusListener calls this from onCompletion2 once no next episode remains.
         */
        void onPlayStart(RecyclerView.ViewHolder holder);

        /**
         * PlayerStatusListener calls this with -1, -1 after a player error.
         */
        void onProgress(RecyclerView.ViewHolder holder, int progress, int position);

        /**
         * Called after automatic completion when no further episode exists.
         */
        void onPlayEnd(RecyclerView.ViewHolder holder);

        void onPrepared();
    }

    /**
     * Null is allowed, because every use checks the callback first; it simply silences the events.
     */
    public void setCallback(VideoCallback callback) {
        this.callback = callback;
    }
}
