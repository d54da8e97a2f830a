/*
 * Full-width popup that shows a TextSizeSettingView and is fully set up in the constructor. It
 * inflates the layout and passes the optional listener to the view. It also dims the host window
 * to alpha 0.6 before the popup is ever shown. A touch released above the text layout dismisses
 * it, and the dismiss listener restores alpha 1. dimWindow dims the window again when the same
 * instance is shown again, and resetTextSize refreshes the view's selection.
 */
package com.jalrirex.share.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalrirex.app.common.ui.view.TextSizeSettingView;
import com.jalrirex.share.R;

/**
 * 菜单
 */
public class SetTextSizePopup extends PopupWindow {

    /**
     * Package-visible so the touch and dismiss listeners can reach the window and the layout.
     */
    Activity activity;

    View contentView;

    private TextSizeSettingView textSizeView;
    private TextSizeSettingView.TextSizeChangeListener listener;

    public SetTextSizePopup(Activity context, TextSizeSettingView.TextSizeChangeListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.share_pop_windows_set_text_size,
                null);
        textSizeView = (TextSizeSettingView) contentView.findViewById(R.id.tssv);
        // A null listener is simply not registered, and the view keeps whatever listener it had.
        if(listener != null) {
            textSizeView.setTextSizeChangeListener(listener);
        }
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches and the back key dismiss a
        // PopupWindow on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams lp = activity
                .getWindow().getAttributes();
        // The dimming starts here at construction, even if show is called much later.
        lp.alpha = 0.6f;
        activity.getWindow()
                .setAttributes(lp);
        contentView
                .setOnTouchListener(new SetTextSizePopupTouchListener(this));

        setOnDismissListener(new SetTextSizePopupDismissListener(this));
    }

    public void resetTextSize() {
        if(textSizeView != null){
            textSizeView.refreshSelection();
        }
    }

    public void dimWindow() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().setAttributes(lp);
    }

}
