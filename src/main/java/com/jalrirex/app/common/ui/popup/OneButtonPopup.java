/*
 * Shows a full-screen, non-focusable dialog with one OK button. initView inflates the layout and
 * wires the close icon and the OK button to listeners that dismiss the popup and then call the
 * PositionCallback. It also installs a touch interceptor that stores the raw screen position of
 * each ACTION_DOWN in touchX and touchY. The click listeners read those fields, so the callback
 * receives the point where the tap began. The title and message views are looked up, but nothing
 * here sets their text, so the layout's own text shows.
 */
package com.jalrirex.app.common.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.app.common.R;

/**
 * Popup window with only "OK"
 */
public class OneButtonPopup extends PopupWindow {

  private Activity activity;
  //可见区域的x y 坐标
  float touchX;
  /**
   * Written by OneButtonRawTouchRecorder and read by the click listeners; both stay 0 until the
   * first touch.
   */
  float touchY;
  //view
  private View contentView;
  //关闭按钮
  private ImageView closeIcon = null;
  //标题
  private TextView titleView = null;
  //内容
  private TextView messageView = null;
  //确定按钮
  private Button okButton = null;
  //回调类
  PositionCallback callback = null;

  /**
   * returnCallback must not be null, because both buttons call it after dismissing.
   */
  public OneButtonPopup(Activity mContext, PositionCallback returnCallback) {

    super(mContext);
    activity = mContext;
    callback = returnCallback;

    initView();
  }

  private void initView() {
    final LayoutInflater inflater = (LayoutInflater) activity.
        getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    // 设置弹出窗体的View
    this.contentView = inflater.inflate(R.layout.common_popupwindow_one_button, null);

    // 找 左上角的关闭
    closeIcon = (ImageView) contentView.findViewById(R.id.fork);
    // 找 标题
    titleView = (TextView) contentView.findViewById(R.id.title);
    // 找 内容
    messageView = (TextView) contentView.findViewById(R.id.content);
    // 找 确定按钮
    okButton = (Button) contentView.findViewById(R.id.botton_ok);


    //关闭屏蔽点击效果
    closeIcon.setOnClickListener(new DismissCallbackClickListener(OneButtonPopup.this));
    //回调确认
    okButton.setOnClickListener(new ConfirmClickListener(OneButtonPopup.this));

    // 设置弹出窗体的View
    this.setContentView(contentView);
    // 设置弹出窗体的宽
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // 设置弹出窗体的高
    this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    // 设置弹出窗体不获取焦点
    this.setFocusable(false);
    // The 0xB0 alpha gives roughly 69% black behind the dialog.
    ColorDrawable dw = new ColorDrawable(0xB0000000);
    // 设置弹出窗体的背景
    this.setBackgroundDrawable(dw);


    //获取可见区域的x y 坐标
    this.setTouchInterceptor(new OneButtonRawTouchRecorder(OneButtonPopup.this));
  }
}
