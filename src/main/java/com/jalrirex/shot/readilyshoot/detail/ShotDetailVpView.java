/*
 * A custom frame layout for one image or video file of a shot. It inflates its own layout and
 * shows the file's image in the foreground view and, through ShotImageTarget, in the background
 * view. For file type 2 it shows a play button whose click goes to a ShotItemClickListener built
 * with this view and the item. showVideo and hideVideo switch between the play button and the
 * video container, emptying the container each time.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.R;
import core.util.base.ObjectUtils;

/**
 * 随手拍大图自定义视图
 */
public class ShotDetailVpView extends BaseFrameLayout {

    private Context context;
    private View itemView;
    private ImageView image;
    ImageView bgImage;
    FrameLayout videoLayout;
    private ImageView playButton;
    /**
     * Set by the owner through setOnVideoPlayBtnClickListener; the callback signature passes this
     * view, a player view, the container and the file item.
     */
    OnVideoPlayBtnClickListener playListener;

    public interface OnVideoPlayBtnClickListener {
        void onPlayBtnClick(ShotDetailVpView view, View player, FrameLayout frame, FileItem fileItem);
    }

    public void setOnVideoPlayBtnClickListener(OnVideoPlayBtnClickListener listener) {
        this.playListener = listener;
    }

    private void findViews() {
        image = itemView.findViewById(R.id.shot_vp_item_img);
        bgImage = itemView.findViewById(R.id.shot_vp_item_img_bg);
        videoLayout = itemView.findViewById(R.id.shot_vp_video_layout);
        playButton = (ImageView) itemView.findViewById(R.id.shot_vp_video_play_btn_img);
    }

    /**
     * Inflating with this view as root attaches the layout to it, so findViews can look up the
     * children from the returned view.
     */
    private void init(Context context) {
        this.context = context;
        itemView = LayoutInflater.from(this.context).inflate(R.layout.shot_item_view_shot_detail_vp, this);
        findViews();
    }

    public void bindItem(FileItem item) {
        if (!ObjectUtils.isNotEmpty(item)) {
            return;
        }
        // The same URL is loaded twice: downloaded into ShotImageTarget for the background image
        // with a color placeholder, and displayed directly in the foreground with a loading-logo
        // placeholder.
        ImageLoader2.getInstance().downloadInto(context, new ShotImageTarget(this, bgImage), item.getImgurl(), R.color.base_color_000000);
        ImageLoader2.getInstance().displayImage(context, image, item.getImgurl(), R.drawable.app_config_placeholder_loading_view_logo);

        // Type 2 shows the play button, and every type starts with the video container hidden, so
        // a reused view never starts with a visible player.
        if (2 == item.getFiletype()) {
            playButton.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        }
        // The click listener is set for every item, although the button is visible only for type
        // 2.
        playButton.setOnClickListener(new ShotItemClickListener(this, item));
    }

    public void hideVideo() {
        // Restores the poster state: the play button is back, and the container is emptied and
        // hidden.
        playButton.setVisibility(VISIBLE);
        videoLayout.removeAllViews();
        videoLayout.setVisibility(GONE);
    }

    /**
     * Every constructor calls init, so the child views exist however the view is created.
     */
    public ShotDetailVpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShotDetailVpView(Context context) {
        super(context);
        init(context);
    }

    public ShotDetailVpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void showVideo() {
        // Empties the container before showing it, so only a player added after this call appears,
        // and hides the play button.
        videoLayout.removeAllViews();
        playButton.setVisibility(GONE);
        videoLayout.setVisibility(VISIBLE);
    }
}
