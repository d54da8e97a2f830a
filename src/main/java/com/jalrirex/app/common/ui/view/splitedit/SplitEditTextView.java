/*
 * Draws a fixed row of six square boxes and paints each typed character centred in its own box, in
 * place of the normal EditText text. Input is limited to numbers and to six characters. A text
 * watcher compares each new length with the previous one to choose between onSplitAdded and
 * onSplitRemoved, then redraws.
 */
package com.jalrirex.app.common.ui.view.splitedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Code input drawn as a row of boxes, one character per box (six by default). Typing reports
 * the whole text through onSplitAdded, deleting through onSplitRemoved.
 */
public class SplitEditTextView extends AppCompatEditText {

    private static final int DEFAULT_COUNT = 6;

    /**
     * Also used as the LengthFilter limit, so the text never holds more characters than there are
     * boxes.
     */
    private final int count = DEFAULT_COUNT;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private SplitEditCallback callback;
    private int lastLength;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        // Cursor and background are hidden, since onDraw paints only the boxes and characters.
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2f);
        boxPaint.setColor(Color.parseColor("#FFB4BBC4"));
        textPaint.setColor(Color.parseColor("#FF333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int c, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int c) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (callback != null) {
                    // Equal length, as when a character is replaced, is reported as added.
                    // Example: 12 to 123 gives onSplitAdded("123"), and 123 to 12 gives
                    // onSplitRemoved("12").
                    if (length >= lastLength) {
                        callback.onSplitAdded(s.toString());
                    } else {
                        callback.onSplitRemoved(s.toString());
                    }
                }
                // Stored after the callback, so the next change compares against this length.
                lastLength = length;
                invalidate();
            }
        });
    }

    public void setOnInputListener(SplitEditCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gap is one fifth of a box slot. At 600 px wide, gap = 600 / 30 = 20 and size = (600
        // - 5 x 20) / 6 ≈ 83.3, capped by the height minus 4.
        float gap = getWidth() / (float) (count * 5);
        float size = Math.min((getWidth() - gap * (count - 1)) / count, getHeight() - 4f);
        float top = (getHeight() - size) / 2;
        // Characters use the view's text size. super.onDraw is not called, so text appears only
        // inside the boxes.
        textPaint.setTextSize(getTextSize());
        CharSequence text = getText();
        for (int i = 0; i < count; i++) {
            float left = i * (size + gap);
            // The box is inset by 1 px, half the 2 px stroke, so its edges are not clipped.
            box.set(left + 1, top + 1, left + size - 1, top + size - 1);
            canvas.drawRoundRect(box, 6f, 6f, boxPaint);
            if (text != null && i < text.length()) {
                // Subtracting half of descent plus ascent puts the vertical middle of the glyphs
                // on the box centre.
                float baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }
}
