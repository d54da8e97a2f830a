/*
 * Shows a clear icon as the right compound drawable while the field has focus and holds text, and
 * empties the field when a tap lifts over that icon. The view is its own focus listener and text
 * watcher, and both refresh the icon. After enablePhoneFormat, the watcher also rewrites the text
 * into 3-4-4 groups.
 */
package com.jalrirex.app.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * EditText with a clear button at its end, shown while it has focus and text. With the phone
 * format on, digits are grouped 3-4-4 with spaces (callers strip the spaces).
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;
    private boolean hasFocus;
    private boolean phoneFormat;
    private boolean formatting;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right compound drawable; a platform clear icon is used when none is set.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) getTextSize();
        // Sized to the text size, so 42 px text gives a 42 x 42 icon.
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        // A View holds one focus listener, so a later setOnFocusChangeListener call replaces this
        // one and the icon stops following focus.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /** Groups the digits of a mobile number as "138 0013 8000" while typing. */
    public void enablePhoneFormat() {
        phoneFormat = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is only non-null while the icon shows, so taps are ignored while it
        // is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The span from width minus total right padding to width minus plain right padding
            // covers the icon plus its drawable padding.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!phoneFormat || formatting) return;
        // Only spaces are removed before regrouping, so other characters are grouped like digits.
        // Anything past 11 characters stays in the last group.
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) sb.append(' ');
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        // Rewriting only on a difference, together with the formatting flag, stops setText from
        // re-entering this watcher without end.
        if (!formatted.equals(s.toString())) {
            formatting = true;
            setText(formatted);
            // After a rewrite, the cursor is always put at the end.
            setSelection(formatted.length());
            formatting = false;
        }
    }
}
