/*
 * A camera switcher for a video live page, with a collapsed bar and an opened horizontal strip of
 * GraphicVideoMultiCameraItemView tiles. initView inflates the layout, sizes the tiles from the
 * screen width, builds the open and close animators and enters portrait mode. setData then
 * rebuilds the tiles and selects the first. Clicks on the bar or the close button run the
 * animators, and tile clicks go through GraphicVideoCameraClickListener. selectCamera and
 * scrollToItem keep the highlighted tile and scroll position in line with currentIndex. autoClose
 * posts a delayed message to the handler, and the orientation methods request sensor or portrait
 * orientation from the hosting activity.
 */
package com.jalrirex.graphic.live.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.model.GraphicVideoLiveCamera;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.graphic.live.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多机位视图
 */
public class GraphicVideoMultiCameraView extends BaseFrameLayout implements View.OnClickListener {

  private View rootView;
  RelativeLayout closedLayout;
  RelativeLayout openedLayout;
  ImageView playAnimImage;
  private TextView playTitle;
  private TextView titleText;
  private HorizontalScrollView scrollView;
  LinearLayout cameraLayout;
  private ImageView closeImage;
  private View sideView;
  private AnimatorSet closeAnimator;
  private AnimatorSet openAnimator;
  /**
   * Despite its name, this holds the screen width minus dp60, the width the strip is sized
   * against; calcSizes sets it.
   */
  private int screenWidth = 0;
  private int viewHeight = 0;
  private int itemMargin = 0;
  private int itemWidth = 0;
  private int itemHeight = 0;

  /**
   * Index of the tile drawn as selected. setData resets it to 0 only when it adds cameras.
   */
  int currentIndex = 0;
  /**
   * Read by showPortMode, showFullMode and isOpened to decide whether the strip counts as open.
   */
  boolean opened = false;

  /** 机位数据 */
  private List<GraphicVideoLiveCamera> cameras = new ArrayList<>();


  /**
   * Each view gets its own handler bound to it; autoClose posts to it.
   */
  Handler autoCloseHandler = new GraphicVideoMultiCameraHandler(this);
  OnCameraItemClickListener itemClickListener;

  public interface OnCameraItemClickListener{
    void onItemClick(View view, GraphicVideoLiveCamera camera, int index);
  }

  /** 1:竖屏模式 2:全屏模式 */
  int mode = 1;

  public GraphicVideoMultiCameraView(Context context) {
    super(context);
    initView(context);
  }

  public GraphicVideoMultiCameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public GraphicVideoMultiCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Slides the open strip 200 px left while fading it out, and fades the closed bar in. The set's
   * 250 ms duration applies to all three animators.
   */
  private void createCloseAnimator() {
    ObjectAnimator transAnimator = ObjectAnimator.ofFloat(openedLayout, "translationX", 0, -200);
    ObjectAnimator openAlphaAnimator = ObjectAnimator.ofFloat(openedLayout, "alpha", 1, 0);
    ObjectAnimator closeAlphaAnimator = ObjectAnimator.ofFloat(closedLayout, "alpha", 0, 1).setDuration(250);

    closeAnimator = new AnimatorSet();
    closeAnimator.setDuration(250);
    closeAnimator.playTogether(transAnimator, openAlphaAnimator, closeAlphaAnimator);
    closeAnimator.addListener(new GraphicVideoMultiCameraShowListener(this));
  }

  /**
   * Reverses the close animation: the strip slides from -200 back to 0 and fades from 0.3 to full,
   * while the bar fades out.
   */
  private void createOpenAnimator() {
    ObjectAnimator transAnimator = ObjectAnimator.ofFloat(openedLayout, "translationX", -200, 0);
    ObjectAnimator openAlphaAnimator = ObjectAnimator.ofFloat(openedLayout, "alpha", 0.3f, 1);
    ObjectAnimator closeAlphaAnimator = ObjectAnimator.ofFloat(closedLayout, "alpha", 1, 0).setDuration(250);

    openAnimator = new AnimatorSet();
    openAnimator.setDuration(250);
    openAnimator.playTogether(transAnimator, openAlphaAnimator, closeAlphaAnimator);
    openAnimator.addListener(new GraphicVideoMultiCameraHideListener(this));
  }

  private void findViews() {
    /** 关闭时布局 */
    closedLayout = rootView.findViewById(R.id.closed_layout);
    playTitle = rootView.findViewById(R.id.play_camera_title_tv);
    // playTitle and titleText are looked up by the same id, so they are one TextView; titleText is
    // the reference that gets updated.
    titleText = rootView.findViewById(R.id.play_camera_title_tv);
    playAnimImage = rootView.findViewById(R.id.play_anim_img);

    /** 打开时布局 */
    openedLayout = rootView.findViewById(R.id.opened_layout);
    scrollView = rootView.findViewById(R.id.multi_camera_hsv);
    cameraLayout = rootView.findViewById(R.id.multi_camera_layout);
    closeImage = rootView.findViewById(R.id.multi_camera_close_img);
    sideView = rootView.findViewById(R.id.side_view);

    /** 监听 */
    closedLayout.setOnClickListener(this);
    closeImage.setOnClickListener(this);
  }

  /**
   * Portrait mode shows the strip inline on a transparent background without a close button. If
   * opened is set, the open animation is replayed.
   */
  private void showPortMode() {
    Logger.debug("MultiCamera portMode");
    openedLayout.setVisibility(VISIBLE);
    closedLayout.setVisibility(GONE);
    closeImage.setVisibility(GONE);
    openedLayout.setBackgroundResource(R.color.transparent);

    if (opened) {
      open();
    }
  }

  private void calcSizes() {
    // Example: a 1080 px screen with dp60 = 180 px and dp10 = 30 px gives 900, itemWidth 900/3 -
    // 30 = 270, itemHeight (int)(270 / 1.7777778) = 151, and viewHeight 151 + 60 = 211.
    screenWidth = SystemUtils.getScreenWidth(context) - (int)context.getResources().getDimension(R.dimen.dp60);
    itemMargin = (int)context.getResources().getDimension(R.dimen.dp10);
    itemWidth = screenWidth / 3 - itemMargin;
    itemHeight = (int)(itemWidth / 1.7777778f);
    viewHeight = itemHeight + itemMargin * 2;
  }

  private void updateLayoutSize() {
    if (!ObjectUtils.isNotEmpty(cameras)) {
      return;
    }

    int count = cameras.size();
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)openedLayout.getLayoutParams();
    /** 机位个数小于3 */
    if (count < 3) {
      // With 270 px tiles and a 30 px margin, two cameras give 540 + 90 + 30 = 660 px.
      params.width = (itemWidth * count) + (count + 1) * itemMargin + itemMargin;
    }
    /** 机位数量大于等于3 */
    else {
      // Three or more cameras fix the width at three tiles plus four margins, for example 810 +
      // 120 = 930 px; extra tiles scroll.
      params.width = (itemWidth * 3) + ( 4 * itemMargin);
    }
    params.height = viewHeight;
  }

  private void updateSideHeight() {
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)sideView.getLayoutParams();
    // The side hint is given the tile height so it lines up with the tiles.
    params.height = itemHeight;
  }

  public int getViewH() {
    return viewHeight;
  }

  @Override
  public void onClick(View view) {

    /** 关闭按钮 */
    if (R.id.multi_camera_close_img == view.getId()) {
      close();
    }
    /** 打开按钮 */
    else if (R.id.closed_layout == view.getId()) {
      open();
    }
  }

  /**
   *  填充数据
   */
  public void setData(List<GraphicVideoLiveCamera> cameras) {
    // Existing cameras and tiles are cleared first. An empty list therefore leaves the strip empty
    // and currentIndex unchanged.
    this.cameras.clear();
    cameraLayout.removeAllViews();

    if (!ObjectUtils.isNotEmpty(cameras)) {
      return;
    }
    currentIndex = 0;
    this.cameras.addAll(cameras);
    addCameraViews();
  }

  public void setMode(int mode) {
    this.mode = mode;
    // Any mode other than 1 or 2 is stored but changes no views.
    if(1 == mode) {
      showPortMode();
    }else if(2 == mode) {
      showFullMode();
    }
  }

  public void setOnCameraItemClickListener(OnCameraItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }
  private void addCameraViews() {
    // Besides the empty check, this needs cameraLayout, which findViews sets during construction.
    if(!ObjectUtils.isNotEmpty(cameras) || !ObjectUtils.isNotEmpty(cameraLayout)) {
      return;
    }
    cameraLayout.removeAllViews();

    int count = cameras.size();
    /** 设置容器宽度， 高度 */
    updateLayoutSize();
    /** 设置侧边View的高度 */
    updateSideHeight();
    // Rebuilt tiles start at the left edge.
    scrollView.scrollTo(0,0);
    /** 机位个数大于3设置可以滚动，显示右边滚动提示 */
    if (count > 3) {
      sideView.setVisibility(VISIBLE);
    }
    /** 机位个数小于等于3只显示，不可滚动 */
    else {
      sideView.setVisibility(GONE);
    }

    for (int i = 0; i < count; ++i){
      GraphicVideoLiveCamera camera = cameras.get(i);
      GraphicVideoMultiCameraItemView cameraItemView = new GraphicVideoMultiCameraItemView(context);
      // Each tile gets a left margin and the last also gets a right margin. These are the count +
      // 1 margins that updateLayoutSize budgets for.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
      /** 左间距 */
      params.leftMargin = itemMargin;
      /** 最后一项右间距 */
      if (i == count - 1) {
        params.rightMargin = itemMargin;
      }
      cameraItemView.setData(camera);
      /** 默认选中第一个 */
      if(i == 0) {
        cameraItemView.showSelected();
        // The first tile starts selected, matching the currentIndex of 0 set in setData, and its
        // title goes to the collapsed bar.
        titleText.setText(camera.getTitle());
      }
      /** 设置点击事件 */
      cameraItemView.setOnClickListener(new GraphicVideoCameraClickListener(this, camera));

      cameraLayout.addView(cameraItemView, params);
    }
  }

  /**
   * Full-screen mode gives the strip its own background and a close button, but only while not
   * opened; otherwise the views are left as they are.
   */
  private void showFullMode() {
    Logger.debug("MultiCamera fullMode");
    if (!opened) {
      openedLayout.setVisibility(VISIBLE);
      closedLayout.setVisibility(GONE);
      closeImage.setVisibility(VISIBLE);
      openedLayout.setBackgroundResource(R.drawable.graphic_video_live_shape_multi_camera_bg);
    }
  }


  /**
   * 清理布局所有子View，机位清理
   */
  public void clearCameras() {
    // currentIndex is left as is; setData resets it when new cameras arrive.
    if(ObjectUtils.isNotEmpty(cameraLayout)) {
      cameraLayout.removeAllViews();
    }
    if(ObjectUtils.isNotEmpty(cameras)) {
      cameras.clear();
    }
  }

  public void close() {
    Logger.debug("MultiCamera close");
    if(ObjectUtils.isNotEmpty(closeAnimator)) {
      // The bar is made visible before the animation starts so that its fade-in can be seen.
      closedLayout.setVisibility(VISIBLE);
      closeAnimator.start();
    }
  }

  public boolean isOpened() {
    return opened;
  }

  public void open() {
    Logger.debug("MultiCamera open");
    if(ObjectUtils.isNotEmpty(openAnimator)) {
      // The strip is made visible before it slides in from -200.
      openedLayout.setVisibility(VISIBLE);
      openAnimator.start();
    }
  }

  private void initView(Context context) {
    this.context = context;
    rootView = LayoutInflater.from(this.context).inflate(R.layout.graphic_video_live_view_multi_camera_layout, this);
    findViews();
    calcSizes();
    createOpenAnimator();
    createCloseAnimator();
    setMode(1);
  }

  /**
   * The drawable must be an AnimationDrawable, or the cast throws.
   */
  void startAnim(ImageView animImage) {
    ((AnimationDrawable)animImage.getDrawable()).start();
  }

  /**
   * 滚动到指定位置
   */
  public void scrollToItem(int index) {
    if(!ObjectUtils.isNotEmpty(cameraLayout)) {
      return;
    }
    View view = cameraLayout.getChildAt(index);
    if(!ObjectUtils.isNotEmpty(view)) {
      return;
    }
    int left = view.getLeft();
    int right = view.getRight();
    // Centres the tile within the strip width used by calcSizes. For example, (1080 - 180 - 270) /
    // 2 = 315; the third tile's left of 630 gives scrollTo 315. HorizontalScrollView clamps values
    // that fall outside its range.
    int scrollX = (SystemUtils.getScreenWidth(context) - (int)context.getResources().getDimension(R.dimen.dp60) - (right - left)) / 2;
    int scrollTo = left - scrollX;
    if(ObjectUtils.isNotEmpty(scrollView)) {
      scrollView.scrollTo(scrollTo, 0);
    }

  }

  void stopAnim(ImageView animImage) {
    ((AnimationDrawable)animImage.getDrawable()).stop();
  }

  /**
   * 自动关闭
   */
  public void autoClose() {
    Logger.debug("MultiCamera autoClose");
    // Message 100 is delivered after 1500 ms. Calling again before it fires queues another
    // message.
    autoCloseHandler.sendEmptyMessageDelayed(100, 1500);
  }

  /**
   * 选中指定机位
   */
  public void selectCamera(int index) {
    // Any other index must name an existing tile, since the cast results are used directly. The
    // new tile is selected before the old one is reset, and currentIndex is updated last so the
    // old tile can still be found.
    if (index == currentIndex) {
      return;
    }

    GraphicVideoMultiCameraItemView playView = (GraphicVideoMultiCameraItemView)cameraLayout.getChildAt(index);
    playView.showSelected();
    GraphicVideoMultiCameraItemView closeView = (GraphicVideoMultiCameraItemView)cameraLayout.getChildAt(currentIndex);
    closeView.showNormal();

    titleText.setText(cameras.get(index).getTitle());
    currentIndex = index;
  }



  /** 多视角全屏时屏幕方向跟随传感器，退出全屏时复位为竖屏 */
  private boolean followingScreenOrientation;

  /**
   * The view's context must be an Activity, or the cast throws. The flag records that sensor
   * orientation was requested.
   */
  public void followScreenOrientation() {
    followingScreenOrientation = true;
    ((android.app.Activity) getContext()).setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR);
  }

  public boolean isFollowingScreenOrientation() {
    return followingScreenOrientation;
  }

  /**
   * Clears the flag and requests portrait orientation from the same Activity.
   */
  public void resetOrientation() {
    followingScreenOrientation = false;
    ((android.app.Activity) getContext()).setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }
}
