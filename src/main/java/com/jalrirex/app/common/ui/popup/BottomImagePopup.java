/*
 * Builds a full-screen popup with save, QR-code and cancel buttons that all go to one
 * caller-supplied click listener, so the caller tells them apart by the clicked view and must
 * dismiss the popup itself, cancel included. popupView is package-visible because
 * BottomPopupOutsideTouchListener reads it to dismiss the popup on lifts above the content area.
 * setQrCodeVisible can be called at any time after construction.
 */
package com.jalrirex.app.common.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalrirex.app.common.R;

/**
 * Popup window at the bottom, with save image button
 */
public class BottomImagePopup extends PopupWindow {

  /**
   * Read by BottomPopupOutsideTouchListener on every touch, so it must be inflated before that
   * listener is attached.
   */
  View popupView;

  private Button saveButton;
  private Button qrCodeButton;
  private Button cancelButton;

  public BottomImagePopup(Context mContext, View.OnClickListener itemsOnClick) {
    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    popupView = inflater.inflate(R.layout.popup_windows_down_image, null);
    //初始化 点击事件
    saveButton = (Button) popupView.findViewById(R.id.btn_save);
    qrCodeButton = (Button) popupView.findViewById(R.id.btn_qr_code_read);
    cancelButton = (Button) popupView.findViewById(R.id.btn_cancel);

    // 设置按钮监听
    saveButton.setOnClickListener(itemsOnClick);
    qrCodeButton.setOnClickListener(itemsOnClick);
    cancelButton.setOnClickListener(itemsOnClick);

    // 设置弹出窗体的布局
    setContentView(popupView);

    // 设置弹出窗体的宽和高
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // Full height makes the space above the content part of this window, which is what lets the
    // touch listener see taps there.
    this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    //设置弹出窗体可点击
    this.setFocusable(true);
    this.setAnimationStyle(R.style.AnimBottom);
    // The 0x4D alpha gives roughly 30% black, dimming what lies behind.
    ColorDrawable dw = new ColorDrawable(0x4D000000);
    this.setBackgroundDrawable(dw);

    //点击内容区域上方时关闭弹出窗
    popupView.setOnTouchListener(new BottomPopupOutsideTouchListener(this));
  }

  /**
   * GONE takes the button out of the layout, so the remaining buttons close the gap instead of
   * leaving an empty slot.
   */
  public void setQrCodeVisible(boolean isVisible) {
    if (isVisible) {
      qrCodeButton.setVisibility(View.VISIBLE);
    } else {
      qrCodeButton.setVisibility(View.GONE);
    }
  }
}
