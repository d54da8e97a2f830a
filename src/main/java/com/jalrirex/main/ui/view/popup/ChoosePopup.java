/*
 * Shows a bottom sheet with two option buttons and a cancel button over a translucent dark
 * background. Both option buttons share the caller's click listener, which can tell them apart by
 * view id. Cancel, or a release above the comment layout, only dismisses the popup.
 */
package com.jalrirex.main.ui.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalrirex.main.R;

/**
 * Bottom sheet with two options (one time vs every time) and cancel.
 *
 */
public class ChoosePopup extends PopupWindow {

    private Button oneTimeButton;
    private Button everyTimeButton;
    private Button cancelButton;
    View contentView;

    public ChoosePopup(Activity activity, View.OnClickListener listener) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_choose, null);

        oneTimeButton = contentView.findViewById(R.id.one_time_btn);
        everyTimeButton = contentView.findViewById(R.id.every_time_btn);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new DismissClickListener(this));

        everyTimeButton.setOnClickListener(listener);
        oneTimeButton.setOnClickListener(listener);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full width but only as tall as its content, sliding in with the AnimBottom style.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        // Any touch on the content view goes to OutsideTouchListener, which dismisses the popup on
        // a release above the panel.
        contentView.setOnTouchListener(new OutsideTouchListener(this));
    }
}
