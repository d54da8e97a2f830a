/*
 * Builds a bottom popup offering a camera photo or a local image: those two buttons report to the
 * caller's listener, while cancel is handled internally and only dismisses. The window spans the
 * full width but wraps its content height, and a translucent black background dims the screen
 * behind it. contentView is shared with ChoosePicOutsideTouchListener, which dismisses the popup
 * on lifts above text_comment_layout.
 */
package com.jalrirex.app.common.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalrirex.app.common.R;

/**
 * Popup window to choose image from photo, or use the camera
 */
public class ChoosePicPopup extends PopupWindow {


  /**
   * Package-visible so ChoosePicOutsideTouchListener can find text_comment_layout inside it.
   */
  View contentView;
  private Button cancelButton;
  private Button photoButton;
  private Button localImageButton;

  public ChoosePicPopup(Activity context, View.OnClickListener itemsOnClick) {
    super(context);
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    contentView = inflater.inflate(R.layout.common_popupwindow_choose_pic, null);
    //初始化 点击事件
    photoButton = (Button) contentView.findViewById(R.id.photo_btn);
    localImageButton = (Button) contentView.findViewById(R.id.local_img_btn);
    cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

    //取消按钮
    cancelButton.setOnClickListener(new ChoosePicCancelClickListener(this));
    // 设置按钮监听
    localImageButton.setOnClickListener(itemsOnClick);
    // The caller's listener must tell photo_btn from local_img_btn by view; it never sees the
    // cancel click.
    photoButton.setOnClickListener(itemsOnClick);

    // 设置弹出窗体的布局
    setContentView(contentView);

    // 设置弹出窗体的宽和高
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // Wrapped height keeps the window only as tall as its content, unlike the full-screen popups
    // in this package.
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    //设置弹出窗体可点击
    this.setFocusable(true);
    this.setAnimationStyle(R.style.common_style_anim_bottom);
    // The 0xB0 alpha gives roughly 69% black.
    ColorDrawable background = new ColorDrawable(0xB0000000);
    this.setBackgroundDrawable(background);

    //点击内容区域上方时关闭弹出窗
    contentView.setOnTouchListener(new ChoosePicOutsideTouchListener(this));
  }
}
