/*
 * Lets the user show or hide one child view by tapping it or a second child. An icon's selected
 * state mirrors the expanded flag. After inflation it finds its three children by id and applies
 * the initial state, and each later tap flips that state.
 */
package com.jalrirex.app.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrirex.app.video.R;

public class ExpandableLayout extends LinearLayout {

    /**
     * Starts true, so the content is shown after inflation.
     */
    private boolean expanded = true;
    private Context context;
    private View collapseView;
    private View contentView;
    private ImageView iconView;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Get references to the buttons and the content
        collapseView = this.findViewById(R.id.collapse_value);
        // The inflated layout must contain collapse_value, content_tv and icon_value; otherwise
        // the listener calls below throw on null.
        contentView = this.findViewById(R.id.content_tv);
        iconView = (ImageView) this.findViewById(R.id.icon_value);

        collapseView.setOnClickListener(new ToggleClickListener());
        contentView.setOnClickListener(new ToggleClickListener());

        if (expanded) {
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }

        iconView.setSelected(expanded);
    }

    private void initContext() {
        this.context = getContext();
    }

    private class ToggleClickListener implements OnClickListener {
        public final void onClick(View view) {
            clearAnimation();

            // Taps are ignored while the icon is invisible or gone, and the state stays unchanged.
            if (iconView.getVisibility() != View.VISIBLE) {
                return;
            }


            if (!expanded) {
                contentView.setVisibility(View.VISIBLE);
                expanded = true;
            } else {
                expanded = false;
                contentView.setVisibility(View.GONE);
            }
            iconView.setSelected(expanded);
        }

    }

}
