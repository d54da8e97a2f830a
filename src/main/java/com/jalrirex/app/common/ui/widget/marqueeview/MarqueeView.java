/*
 * A vertical text ticker built on ViewFlipper. startWithList replaces all children with one
 * single-line, end-ellipsized TextView per string, and the flipper advances every 3000 ms while
 * there is more than one line. On each change the new line slides up from below while the old one
 * slides out above, both over 500 ms. Text colour is kept in a field so that lines created later
 * use it, and setTextColor also recolours the existing lines.
 */
package com.jalrirex.app.common.ui.widget.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical text marquee: shows one line of a list at a time and flips to the next every few
 * seconds. A tap reports the line shown.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final List<String> texts = new ArrayList<String>();
    private int textColor = Color.DKGRAY;
    /**
     * The value is in sp, the unit setTextSize(float) uses. Nothing changes it, so every line is
     * drawn at 14.
     */
    private float textSizeSp = 14;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Y values are fractions of the view's own height: the incoming line starts one height
        // below (1f) and ends in place (0f).
        TranslateAnimation in = new TranslateAnimation(0, 0, 0, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        in.setDuration(ANIM_DURATION);
        // The outgoing line moves from its place (0f) to one height above (-1f), so the two
        // animations together read as an upward scroll.
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Shows these lines and starts flipping (a single line does not flip). */
    public void startWithList(List<String> list) {
        // Old texts and old views are both dropped first, so repeated calls never pile up lines. A
        // null list leaves the marquee empty.
        texts.clear();
        if (list != null) texts.addAll(list);
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            addView(createTextView(texts.get(i), i));
        }
        // With zero or one line there is nothing to flip to. Flipping is therefore stopped, which
        // also halts a cycle started by an earlier call.
        if (texts.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    public void setTextColor(int color) {
        this.textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) ((TextView) child).setTextColor(color);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private TextView createTextView(String text, final int position) {
        final TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(textSizeSp);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is fixed when the view is created, so a tap on the third string of
                    // the list reports 2. tv is the tapped view itself.
                    onItemClickListener.onItemClick(position, tv);
                }
            }
        });
        return tv;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
