/*
 * Bottom popup offering photo and video actions. It inflates its layout, lets the caller's one
 * click listener handle the take-photo, pick-photo, take-video and choose-video buttons, and
 * handles cancel itself. The window fills the screen width, wraps its height, takes focus and uses
 * a semi-transparent background. Touches on the content view go to PicSelectTouchListener, which
 * dismisses the popup on a release above the text comment layout.
 */
package com.jalrirex.shot.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalrirex.shot.R;

/**
 * @ClassName: PicSelectPopup
 * @Description: 图片和视频选择pop
 */
public class PicSelectPopup extends PopupWindow {

    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button takeVideoButton;
    private Button choseVideoButton;
    private Button cancelButton;
    /**
     * Package-visible so PicSelectTouchListener can look up the text comment layout inside it.
     */
    View contentView;

    /**
     * The same itemsOnClick receives all four action buttons, so it has to tell them apart by view
     * id, for example R.id.btn_take_photo versus R.id.btn_chose_video.
     */
    public PicSelectPopup(Activity context, View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(
                R.layout.pop_pic_seletct, null);
        takePhotoButton = contentView.findViewById(R.id.btn_take_photo);
        pickPhotoButton = contentView.findViewById(R.id.btn_pick_photo);
        takeVideoButton = contentView.findViewById(R.id.btn_take_video);
        choseVideoButton = contentView.findViewById(R.id.btn_chose_video);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        // 取消按钮
        cancelButton.setOnClickListener(new PicSelectCancelListener(this));
        // 设置按钮监听
        pickPhotoButton.setOnClickListener(itemsOnClick);
        takePhotoButton.setOnClickListener(itemsOnClick);
        choseVideoButton.setOnClickListener(itemsOnClick);
        takeVideoButton.setOnClickListener(itemsOnClick);

        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new PicSelectTouchListener(this));

    }

    /**
     * @return the takePhotoButton
     */
    public Button getTakePhotoButton() {
        return takePhotoButton;
    }

    /**
     * @return the pickPhotoButton
     */
    public Button getPickPhotoButton() {
        return pickPhotoButton;
    }
}
