/*
 * Renders one comment row: the author's avatar, name and relative time, then one body chosen by
 * comment type. The body is either text with an expand/collapse button, a voice clip that plays on
 * tap, or a video thumbnail that opens a player through ARouter. The two setData overloads store
 * the page context fields and then bind either a VideoCommentListStruct entity or a MyCommentBean.
 * Voice playback state is shared with package classes: AudioDownloadCallback creates the
 * MediaPlayer, and the playback listeners and toggleVoice tear it down through stopPlayback,
 * resetAnimation and abandonAudioFocus.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.comment.ui.view.FloorView;
import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.ImageUtil;

import core.util.base.ObjectUtils;

public class MyCommentView extends BaseFrameLayout implements View.OnClickListener {
    private View rootView;
    private ImageLayoutUserFans userAvatar;
    private TextView userNameText, publishDateText;
    private FloorView subFloors;

    /**
     * Package-visible so that ExpandCheckRunnable and ExpandClickListener can measure and resize
     * the text and switch the button.
     */
    TextView contentText;
    TextView expandText;

    private RelativeLayout voiceLayout;
    private TextView voiceText;
    /**
     * Its drawable must be an AnimationDrawable, because the casts in bind, startAnimation and
     * resetAnimation assume it.
     */
    ImageView voiceImage;
    private RelativeLayout videoLayout;
    private ImageView videoThumb, playButton;
    private View lineView;
    Context context;
    private CommentCallback commentCallback;
    private boolean expanded = false;
    /**
     * Cleared by stopPlayback. toggleVoice stops playback when this is set and otherwise starts a
     * download.
     */
    private boolean playing = false;
    /**
     * 1 by default; 2 makes bind show the typed body even when the status is not "1".
     */
    private int from = 1;
    private String pageSign, articleId, articleName, articleUrl, topicId;

    public void setCommentCallback(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    public void setData(VideoCommentListStruct.ListsEntity listsEntity, String pageSign, String articleId, String articleName, String articleUrl, String topicId){
        this.pageSign =pageSign;;
        this.articleId = articleId;
        this.articleName = articleName;
        this.articleUrl = articleUrl;
        this.topicId = topicId;

        bindEntity(listsEntity);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public void onClick(View v) {
        // Both layouts get this listener only after bind has set their tag to the comment's attach
        // value, so the tag holds that value here.
        int id = v.getId();
        if (id == R.id.voice_comment_layout) {
            toggleVoice(v.getTag().toString());
        } else if (id == R.id.video_comment_layout) {
            openVideo(v.getTag().toString());
        }
    }

    /**
     * Same branching as bind but for VideoCommentListStruct entities, except that text comments
     * get no expand-button handling.
     */
    private void bindEntity(VideoCommentListStruct.ListsEntity listsEntity) {
        userNameText.setText(listsEntity.getUsername());
        userAvatar.setData(listsEntity.getUserid(), listsEntity.getAvatar());
        // Seconds become milliseconds by appending "000", for example 1500000000 becomes
        // 1500000000000.
        publishDateText.setText(DateUtils.formatRelativeTime(Long.parseLong(listsEntity.getCreat_at()+ "000") ));

        // Status "1" or from 2 shows the body by type: "1" is text, "2" is voice and "3" is video.
        // Any other type leaves the body views unchanged. Any other status falls back to plain
        // text.
        if ("1".equals(listsEntity.getStatus()) || 2 == from) {
            if ("1".equals(listsEntity.getType())) {
                contentText.setVisibility(VISIBLE);
                voiceLayout.setVisibility(GONE);
                videoLayout.setVisibility(GONE);
                contentText.setText(listsEntity.getContent());
            } else if ("2".equals(listsEntity.getType())) {
                contentText.setVisibility(GONE);
                voiceLayout.setVisibility(VISIBLE);
                videoLayout.setVisibility(GONE);
                voiceText.setText(listsEntity.getDuration()+ "''");
                voiceLayout.setTag(listsEntity.getAttach());
                // On a recycled row, this stops an animation left running from another comment and
                // shows its first frame.
                AnimationDrawable anim = (AnimationDrawable) voiceImage.getDrawable();
                if (anim.isRunning()) {
                    anim.stop();
                    anim.selectDrawable(0);
                }
                voiceLayout.setOnClickListener(this);
            } else if ("3".equals(listsEntity.getType())) {
                contentText.setVisibility(GONE);
                voiceLayout.setVisibility(GONE);
                videoLayout.setVisibility(VISIBLE);
                // For video comments, the content field is used as the thumbnail URL, and the
                // attach tag is what openVideo receives.
                ImageLoader2.getInstance().displayImage(context, videoThumb, listsEntity.getContent(), R.drawable.app_config_placeholder_img_480x363);
                videoLayout.setTag(listsEntity.getAttach());
                videoLayout.setOnClickListener(this);
            }
        } else {
            contentText.setVisibility(VISIBLE);
            voiceLayout.setVisibility(GONE);
            videoLayout.setVisibility(GONE);
            contentText.setText(listsEntity.getContent());
        }
    }

    private void bind(MyCommentBean myCommentBean) {
        userNameText.setText(myCommentBean.getUsername());
        userAvatar.setData(myCommentBean.getApp_userid(), myCommentBean.getAvatar());
        publishDateText.setText(DateUtils.formatRelativeTime(Long.parseLong(myCommentBean.getCreat_at() + "000") ));

        // Same rule as bindEntity: status "1" or from 2 selects the body by type, and any other
        // status shows the content as text with the expand handling.
        if ("1".equals(myCommentBean.getStatus()) || 2 == from) {
            if ("1".equals(myCommentBean.getType())) {
                contentText.setVisibility(VISIBLE);
                voiceLayout.setVisibility(GONE);
                videoLayout.setVisibility(GONE);
                contentText.setText(myCommentBean.getContent());
                bindExpand(myCommentBean);
            } else if ("2".equals(myCommentBean.getType())) {
                contentText.setVisibility(GONE);
                // The expand button is hidden here because only text bodies run bindExpand.
                expandText.setVisibility(GONE);
                voiceLayout.setVisibility(VISIBLE);
                videoLayout.setVisibility(GONE);
                voiceText.setText(myCommentBean.getDuration() + "''");
                voiceLayout.setTag(myCommentBean.getAttach());
                AnimationDrawable anim = (AnimationDrawable) voiceImage.getDrawable();
                if (anim.isRunning()) {
                    anim.stop();
                    anim.selectDrawable(0);
                }
                voiceLayout.setOnClickListener(this);
            } else if ("3".equals(myCommentBean.getType())) {
                contentText.setVisibility(GONE);
                expandText.setVisibility(GONE);
                voiceLayout.setVisibility(GONE);
                videoLayout.setVisibility(VISIBLE);
                ImageLoader2.getInstance().displayImage(context, videoThumb, myCommentBean.getContent(), R.drawable.app_config_placeholder_img_480x363);
                videoLayout.setTag(myCommentBean.getAttach());
                videoLayout.setOnClickListener(this);
            }
        } else {
            contentText.setVisibility(VISIBLE);
            voiceLayout.setVisibility(GONE);
            videoLayout.setVisibility(GONE);
            contentText.setText(myCommentBean.getContent());
            bindExpand(myCommentBean);
        }
    }

    /**
     * "collapse" limits the text to three lines and labels the button expand. Any other value,
     * including null for a bean never toggled, shows all lines and labels it collapse.
     */
    private void bindExpand(final MyCommentBean bean) {
        if ("collapse".equals(bean.getCommentExpandStatus())) { //如果是收起状态，则文字最多显示3行，按钮文字显示为展开
            contentText.setMaxLines(3);
            expandText.setText(context.getResources().getString(R.string.expand));
        } else {
            contentText.setMaxLines(Integer.MAX_VALUE);
            expandText.setText(context.getResources().getString(R.string.collapse));
        }
        // Posting defers the check until the TextView has laid out the new max lines; run
        // directly, getLayout could be null or reflect the old limit.
        contentText.post(new ExpandCheckRunnable(this));
        expandText.setOnClickListener(new ExpandClickListener(this, bean));
    }

    /**
     * A tap while playing stops the clip, resets the icon and returns focus. Otherwise it
     * downloads the clip, and AudioDownloadCallback starts playback.
     */
    private void toggleVoice(String url) {
        if (playing) {
            resetAnimation(voiceImage);
            stopPlayback();
            abandonAudioFocus();
        } else {
            playVoice(url);
        }
    }

    /**
     * Stops the icon animation and shows its first frame.
     */
    void resetAnimation(ImageView voiceImage) {
        AnimationDrawable anim = (AnimationDrawable) voiceImage.getDrawable();
        anim.stop();
        anim.selectDrawable(0);
    }

    /**
     * Playback starts only from the download's success callback; a download error is only logged.
     */
    private synchronized void playVoice(String url) {
        ImageUtil.download(url, new AudioDownloadCallback(this));
    }

    /**
     * With no player, this only clears playing. Otherwise it stops, releases and nulls the player
     * so the next playback builds a new one. If stop throws, the exception is logged and playing
     * keeps its value.
     */
    final void stopPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            playing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-visible so AudioDownloadCallback can assign the new player; in this code only
     * stopPlayback releases it.
     */
    MediaPlayer mediaPlayer;

    void startAnimation(ImageView voiceImage) {
        AnimationDrawable anim = (AnimationDrawable) voiceImage.getDrawable();
        anim.start();
    }

    /**
     * A null or empty URL opens nothing; otherwise the URL is passed to the player route under the
     * key "path".
     */
    private void openVideo(String url) {
        Bundle bundle = new Bundle();
        if (ObjectUtils.isNotEmpty(url)) {
            bundle.putString("path", url);
            ARouter.getInstance().build("/universal_video_player/VideoPlayer").with(bundle).navigation();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);
    private AudioManager audioManager;

    /**
     * Asks for transient focus on the music stream. abandonAudioFocus gives it back when a clip is
     * stopped, completes or fails.
     */
    final void requestAudioFocus() {
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    final void abandonAudioFocus() {
        if (audioManager != null && audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    private void init(Context context) {
        initViews(context);
    }

    /**
     * Inflates the layout into this view and caches each child; bind, bindEntity and the package
     * listeners rely on these fields being set before any setData.
     */
    private void initViews(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_my_comment_layout, this);

        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        userAvatar = (ImageLayoutUserFans) rootView.findViewById(R.id.user_img);
        userNameText = (TextView) rootView.findViewById(R.id.user_name_txt);
        publishDateText = (TextView) rootView.findViewById(R.id.publish_date_txt);
        subFloors = (FloorView) rootView.findViewById(R.id.sub_floors);

        contentText = (TextView) rootView.findViewById(R.id.text_comment_txt);
        expandText = (TextView) rootView.findViewById(R.id.expand_collapse_btn_txt);

        voiceLayout = (RelativeLayout) rootView.findViewById(R.id.voice_comment_layout);
        voiceText = (TextView) rootView.findViewById(R.id.voice_comment_txt);
        voiceImage = (ImageView) rootView.findViewById(R.id.voice_comment_img);

        videoLayout = (RelativeLayout) rootView.findViewById(R.id.video_comment_layout);
        videoThumb = (ImageView) rootView.findViewById(R.id.video_comment_thumb_img);
        playButton = (ImageView) rootView.findViewById(R.id.play_btn_img);

        lineView = rootView.findViewById(R.id.line_view);
    }

    public interface CommentCallback {
    }

    public MyCommentView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Stores the page context, then binds the bean. Call setFrom first, because bind reads from.
     */
    public void setData(MyCommentBean myCommentBean, String pageSign, String articleId, String articleName, String articleUrl, String topicId){

        this.pageSign =pageSign;;
        this.articleId = articleId;
        this.articleName = articleName;
        this.articleUrl = articleUrl;
        this.topicId = topicId;
        bind(myCommentBean);
    }

    public MyCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
