/*
 * One tile in the multi-camera strip: it shows a camera's title and thumbnail and switches between
 * a normal and a selected look. setData stores the camera and binds the text and image.
 * showSelected and showNormal swap the cover background, toggle which of the two title views is
 * visible, and start or stop the frame animation. The layout is inflated into this view on
 * construction, so all views exist before any call.
 */
package com.jalrirex.graphic.live.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.GraphicVideoLiveCamera;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.FilletImageView;
import com.jalrirex.graphic.live.R;

import core.util.base.ObjectUtils;

/**
 * 多机位视图项
 */
public class GraphicVideoMultiCameraItemView extends BaseFrameLayout {

  private View rootView;
  private TextView titleText;
  private TextView selectedTitleText;
  private FilletImageView thumbImage;
  private View coverView;
  private ImageView animImage;

  private GraphicVideoLiveCamera camera;

  public GraphicVideoMultiCameraItemView(Context context) {
    super(context);
    initView(context);
  }

  public GraphicVideoMultiCameraItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public GraphicVideoMultiCameraItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * The anim_iv drawable must be an AnimationDrawable, or this cast throws.
   */
  private void startAnim(ImageView animImage) {
    ((AnimationDrawable)animImage.getDrawable()).start();
  }

  private void initView(Context context) {
    this.context = context;
    rootView = LayoutInflater.from(this.context).inflate(R.layout.graphic_video_live_view_multi_camera_item_layout, this);
    findViews();
  }

  public void setData(GraphicVideoLiveCamera liveCamera) {
    // An empty camera returns early and keeps the previously bound camera and its views.
    if (!ObjectUtils.isNotEmpty(liveCamera)) {
      return;
    }

    camera = liveCamera;

    bindData();
  }

  /**
   * Both title views get the same title, so changing state only swaps their visibility. The
   * thumbnail loads with a placeholder image.
   */
  private void bindData() {
    /** 标题 */
    titleText.setText(camera.getTitle());
    selectedTitleText.setText(camera.getTitle());
    /** 缩略图 */
    ImageLoader2.getInstance().displayImage(context, thumbImage, camera.getThumb(), R.drawable.app_config_placeholder_img_320x320);
  }

  private void findViews() {
    thumbImage = rootView.findViewById(R.id.camera_thumb_iv);
    coverView = rootView.findViewById(R.id.cover_view);
    titleText = rootView.findViewById(R.id.camera_title_tv);
    selectedTitleText = rootView.findViewById(R.id.camera_title_selected_tv);
    animImage = rootView.findViewById(R.id.anim_iv);
  }

  /**
   * Calls stop even on a tile that never ran its animation; stopping an idle AnimationDrawable has
   * no effect.
   */
  public void showNormal() {
    coverView.setBackgroundResource(R.drawable.graphic_video_live_shape_multi_camera_item_bg_normal);
    titleText.setVisibility(VISIBLE);
    selectedTitleText.setVisibility(GONE);
    animImage.setVisibility(GONE);
    stopAnim(animImage);
  }

  private void stopAnim(ImageView animImage) {
    ((AnimationDrawable)animImage.getDrawable()).stop();
  }

  /**
   * The parent strip calls this for the tile at its currentIndex. The animation starts after the
   * image is made visible.
   */
  public void showSelected() {
    coverView.setBackgroundResource(R.drawable.graphic_video_live_shape_multi_camera_item_bg_selected);
    titleText.setVisibility(GONE);
    selectedTitleText.setVisibility(VISIBLE);
    animImage.setVisibility(VISIBLE);
    startAnim(animImage);
  }
}
