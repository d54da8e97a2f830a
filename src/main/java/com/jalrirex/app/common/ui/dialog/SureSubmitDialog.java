/*
 * Confirmation dialog with a title, a message, and confirm and cancel buttons. Both buttons report
 * to the same OnDialogClickListener with the clicked view, so the listener tells them apart by
 * view id. Views are bound in onCreate, so title, message and gravity come from a constructor and
 * are applied when the dialog is first created.
 */
package com.jalrirex.app.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.R;

public class SureSubmitDialog extends Dialog implements View.OnClickListener {
    private OnDialogClickListener listener;
    private Context context;
    private TextView messageView;
    private TextView titleView;
    private Button confirmButton;
    private Button cancelButton;
    private String title;
    private String message;
    /**
     * 0 equals Gravity.NO_GRAVITY, which keeps the message gravity from the layout.
     */
    private int gravity = 0;
    /**
     * When false, initViews hides the cancel button.
     */
    private boolean showCancel = true;

    public interface OnDialogClickListener {
        void onClick(View view);
    }

    /**
     * onClick reads this field on each click, so a new listener takes effect at once.
     */
    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public SureSubmitDialog(Context context, int theme, OnDialogClickListener listener, String title, String message) {
        super(context, theme);
        this.context = context;
        this.message = message;
        this.title = title;
        this.listener = listener;
    }


    public SureSubmitDialog(Context context, int theme, OnDialogClickListener listener, String title, String message,int mGravity) {
        super(context, theme);
        this.context = context;
        this.message = message;
        this.title = title;
        this.listener = listener;
        this.gravity = mGravity;
    }

    /**
     * The dialog does not dismiss itself here; closing is up to the listener, which must be set
     * before any click.
     */
    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_sure_submit);
        initViews();
    }

    public void initViews() {
        messageView = (TextView) findViewById(R.id.message);
        titleView = (TextView) findViewById(R.id.title);
        confirmButton = (Button) findViewById(R.id.button_ok);
        cancelButton = (Button) findViewById(R.id.button_cancle);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        if(!showCancel)
            cancelButton.setVisibility(View.GONE);

        // A null or empty title hides the title view entirely instead of leaving a blank line.
        if (ObjectUtils.isNotEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        messageView.setText(message);
        // The message gravity is only overridden when the six-argument constructor passed a
        // non-zero value.
        if(gravity != Gravity.NO_GRAVITY)
            messageView.setGravity(gravity);
    }

}
