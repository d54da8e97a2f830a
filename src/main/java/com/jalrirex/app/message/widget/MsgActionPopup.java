/*
 * A focusable popup that offers read and delete actions for a message. The constructor stores the
 * listener and builds the view: it inflates message_popup_msg_action, wires the read button to a
 * ReadClickListener and the delete button to a DeleteClickListener, sizes the window to its
 * content, and sets a transparent background and a scale animation. Both click handlers dismiss
 * the popup, then call listener.onAction with 0 for read or 1 for delete. Callers can hide either
 * button and can store a list position to read back in the callback.
 */
package com.jalrirex.app.message.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.app.message.R;

public class MsgActionPopup extends PopupWindow {

    private Context context;
    private View contentView;
    private TextView readBtn;
    private TextView deleteBtn;

    private int position;

    /**
     * Package-private so the click listeners in this package can call it. If null is passed to the
     * constructor, any button click throws.
     */
    OnActionListener listener = null;

    /**
     * Both buttons start visible, and the flags take effect only through the update methods.
     */
    private boolean readVisible = true;
    private boolean deleteVisible = true;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public MsgActionPopup(Context context, OnActionListener l) {
        super(context);
        this.context = context;
        this.listener = l;
        initView();
    }

    private void initView() {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.message_popup_msg_action, null);

        readBtn = contentView.findViewById(R.id.read_btn_txt);

        deleteBtn = contentView.findViewById(R.id.delete_btn_txt);

        readBtn.setOnClickListener(new ReadClickListener(this));
        deleteBtn.setOnClickListener(new DeleteClickListener(this));

        setContentView(contentView);

        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // Because the popup is focusable and has a background, a touch outside it or the back key
        // closes it.
        setFocusable(true);
        setAnimationStyle(R.style.MessageAnimScale);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // PopupTouchListener only logs and never consumes the event, so normal popup touch
        // handling still runs.
        setTouchInterceptor(new PopupTouchListener(this));
    }

    /**
     * 更新删除按钮显示状态
     */
    private void updateDeleteVisibility() {
        if (deleteVisible) {
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 更新已读按钮显示状态
     */
    private void updateReadVisibility() {
        if (readVisible) {
            readBtn.setVisibility(View.VISIBLE);
        } else {
            readBtn.setVisibility(View.GONE);
        }

    }

    /**
     * 设置已读是否显示
     */
    public void setReadVisible(final boolean isVisible) {
        readVisible = isVisible;
        updateReadVisibility();
    }

    public View getPopupView() {
        return contentView;
    }

    /**
     * 设置删除是否显示
     */
    public void setDeleteVisible(final boolean isVisible) {
        deleteVisible = isVisible;
        updateDeleteVisibility();
    }

    /**
     * 操作监听器
     */
    public interface OnActionListener {
        void onAction(int actionFlag);
    }

    public int getPosition() {
        return position;
    }

    /**
     * The popup only stores the position for the caller; nothing in this class reads it.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
