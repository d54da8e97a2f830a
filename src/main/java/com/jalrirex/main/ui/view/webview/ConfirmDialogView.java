/*
 * Confirmation overlay drawn inside a ViewGroup supplied by the caller, not in its own window. The
 * constructor inflates the layout, sizes the box to 80% of the screen width and sends clicks on
 * the blank area, cancel and confirm to one ConfirmDialogClickListener. That listener calls the
 * optional callback and dismisses the dialog. show adds the content to the parent at full size and
 * makes the parent visible; dismiss removes the content and hides the parent.
 */
package com.jalrirex.main.ui.view.webview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.main.R;

public class ConfirmDialogView {
    /**
     * Field initializers run before the constructor body, so this exists when initView attaches
     * it.
     */
    View.OnClickListener clickListener = new ConfirmDialogClickListener(this);
    private Context context;
    private TextView messageView;
    private Button cancelButton;
    private Button confirmButton;
    private View blankView;
    private LinearLayout container;
    private View contentView;
    private ViewGroup parent;
    /**
     * Package-visible so the click listener can read it; when it is null, clicks only dismiss.
     */
    ConfirmDialogListener listener;

    public ConfirmDialogView(ViewGroup parent) {
        this.parent = parent;
        this.context = this.parent.getContext();
        this.initView();
    }

    private void initView() {
        // Inflated without a parent, so it stays unattached until show adds it.
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.main_view_confirm, null);
        this.container = (LinearLayout)this.contentView.findViewById(R.id.container_layout);
        this.blankView = this.contentView.findViewById(R.id.blank_view);
        this.cancelButton = (Button)this.contentView.findViewById(R.id.cancel_btn);
        this.confirmButton = (Button)this.contentView.findViewById(R.id.confirm_btn);
        this.messageView = (TextView)this.contentView.findViewById(R.id.message_tv);
        // The cast needs the container to sit directly in a RelativeLayout; a 1080 px wide screen
        // gives a width of 864 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.container.getLayoutParams();
        params.width = (int)(SystemUtils.getScreenWidth(this.context) * 0.8);
        this.container.setLayoutParams(params);
        this.blankView.setOnClickListener(this.clickListener);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.confirmButton.setOnClickListener(this.clickListener);
    }

    public void setMessage(String message) {
        this.messageView.setText(message);
    }

    public void setCancelText(String text) {
        this.cancelButton.setText(text);
    }

    public void dismiss() {
        this.parent.removeView(this.contentView);
        // Hides the whole parent, including any other children it holds.
        this.parent.setVisibility(View.GONE);
    }

    public void show() {
        // -1 is MATCH_PARENT on both sides. Calls to show must alternate with dismiss, because the
        // same contentView is added each time and a view can have only one parent.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        this.parent.addView(this.contentView, params);
        this.parent.setVisibility(View.VISIBLE);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmText(String text) {
        this.confirmButton.setText(text);
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }
}
