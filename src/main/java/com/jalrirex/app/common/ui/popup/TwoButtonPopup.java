package com.jalrirex.app.common.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.app.common.R;

/**
 *  Popup window with 取消 and 确定
 */
public class TwoButtonPopup extends PopupWindow {

  /**
   * The close icon reports through onItemClick, cancel through onItemLongClick, and OK through
   * onItemClickWithData with null; each dismisses first.
   */
  private Activity activity;

  //可见区域的x y 坐标
  float touchX;
  /**
   * Set by the touch interceptor on each press and read by the button listeners; 0 until then.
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

  //取消按钮
  private Button cancelButton = null;
  //回调类
  PositionCallback callback = null;

  /**
   * @param mContext       mContext
   * @param title          title
   * @param message        message
   * @param okBtnText      okBtnText
   * @param cancelBtnText  cancelBtnText
   * @param resultCallback resultCallback
   */
  public TwoButtonPopup(Activity mContext, Spanned title, Spanned message,
      String okBtnText, String cancelBtnText, PositionCallback resultCallback) {
    super(mContext);
    this.activity = mContext;
    this.callback = resultCallback;

    // initView must come first, because the text views are null before it runs.
    initView();

    titleView.setText(title);
    messageView.setText(message);
    okButton.setText(okBtnText);
    cancelButton.setText(cancelBtnText);
  }

  /**
   * @param newTitle             newTitle
   * @param newMessage           newMessage
   * @param newOkButtonText      newOkButtonText
   * @param newCancelButtonText  newCancelButtonText
   */
  public void setTexts(Spanned newTitle, Spanned newMessage, String newOkButtonText,
      String newCancelButtonText) {

    // Replaces all four texts; no argument is skipped, so pass the current value to keep one.
    titleView.setText(newTitle);
    messageView.setText(newMessage);
    okButton.setText(newOkButtonText);
    cancelButton.setText(newCancelButtonText);
  }

  /**
   * Not focusable, so key events such as back go to the activity instead of this popup.
   */
  private void initView() {

    final LayoutInflater inflater = (LayoutInflater) activity.
        getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    // 设置弹出窗体的View
    this.contentView = inflater.inflate(R.layout.popup_two_button, null);

    // 找 左上角的关闭
    closeIcon = (ImageView) contentView.findViewById(R.id.fork);
    // 找 标题
    titleView = (TextView) contentView.findViewById(R.id.title);
    // 找 内容
    messageView = (TextView) contentView.findViewById(R.id.content);
    // 找 确定按钮
    okButton = (Button) contentView.findViewById(R.id.botton_ok);
    // 找 取消按钮
    cancelButton = (Button) contentView.findViewById(R.id.botton_cancle);


    //关闭屏蔽点击效果
    closeIcon.setOnClickListener(new ForkClickListener(TwoButtonPopup.this));
    //取消按钮
    cancelButton.setOnClickListener(new CancelClickListener(TwoButtonPopup.this));
    //回调确认
    okButton.setOnClickListener(new OkClickListener(TwoButtonPopup.this));

    // 设置弹出窗体的View
    this.setContentView(contentView);
    // 设置弹出窗体的宽
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // 设置弹出窗体的高
    this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    // 设置弹出窗体不获取焦点
    this.setFocusable(false);
    // ARGB: alpha 0xB0 is 176 of 255, about 69% black; the full-window size spreads it over the
    // activity.
    ColorDrawable dw = new ColorDrawable(0xB0000000);
    // 设置弹出窗体的背景
    this.setBackgroundDrawable(dw);

    //获取可见区域的x y 坐标
    this.setTouchInterceptor(new TwoButtonRawTouchRecorder(TwoButtonPopup.this));
  }


  /**
   * Keeps the layout's own texts until setTexts is called.
   */
  public TwoButtonPopup(Activity mContext, PositionCallback resultCallback) {

    super(mContext);
    this.activity = mContext;
    this.callback = resultCallback;

    initView();
  }


}
