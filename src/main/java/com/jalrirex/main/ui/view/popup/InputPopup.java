/*
 * Shows a full-screen text input dialog over a translucent dark background and reports the user's
 * choice, with the last touch-down point, through a PositionCallback. TouchPositionListener
 * updates touchX and touchY on every press, and the button listeners read them. The close icon and
 * cancel button dismiss before calling back; OK only calls back with the trimmed text and leaves
 * the popup open.
 */
package com.jalrirex.main.ui.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.app.common.ui.popup.PositionCallback;
import com.jalrirex.main.R;

/**
 * Text input popup with title, content editor, cancel/OK buttons, and touch position callback.
 *
 */
public class InputPopup extends PopupWindow {

    private ImageView closeIcon = null;
    private TextView titleView = null;
    EditText contentEdit = null;
    private Button okButton = null;
    private Button cancelButton = null;
    /**
     * Shared with the button listeners; each listener calls it without a null check, so a null
     * callback makes them throw.
     */
    PositionCallback callback = null;
    private View contentView;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, written by TouchPositionListener; both are 0
     * until the first press.
     */
    float touchX;
    float touchY;
    private Activity activity;

    public InputPopup(Activity activity, Spanned title, String okText, String cancelText, PositionCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;

        initViews();
        titleView.setText(title);
        okButton.setText(okText);
        cancelButton.setText(cancelText);
    }

    public void setContent(String content) {
        contentEdit.setText(content);
        // Puts the cursor after the inserted text.
        contentEdit.setSelection(contentEdit.length());
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_editor_conner, null);

        closeIcon = contentView.findViewById(R.id.fork);
        titleView = contentView.findViewById(R.id.title);
        contentEdit = contentView.findViewById(R.id.content);
        okButton = contentView.findViewById(R.id.botton_ok);
        cancelButton = contentView.findViewById(R.id.botton_cancle);

        // The close icon uses ConfirmClickListener, so it reports onItemClick; the cancel button
        // reports onItemLongClick.
        closeIcon.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        okButton.setOnClickListener(new SubmitClickListener(this));

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard once, when the popup is built, not when it is shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // The interceptor only records the touch point and never consumes the event.
        setTouchInterceptor(new TouchPositionListener(this));
    }
}
