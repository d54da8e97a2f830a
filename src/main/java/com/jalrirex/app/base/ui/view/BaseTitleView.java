/*
 * Base for a title bar with left, center and right areas. Subclasses inflate the layout and
 * register this view as the click listener in init. onClick then maps the clicked view's id to one
 * callback on the registered TitleActionMonitor. The abstract setters define how callers set the
 * texts, images, colors, spacing and visibility of the bar's parts.
 */
package com.jalrirex.app.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrirex.app.base.R;

abstract public class BaseTitleView extends RelativeLayout implements View.OnClickListener {

    public TitleActionMonitor titleActionMonitor;

    public BaseTitleView(Context context) {
        super(context);
        init();
    }

    public BaseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called from every constructor, before the subclass's constructor body runs. It must attach
     * this view as the click listener to the views with ids left_layout, right_layout and
     * title_center, or onClick never fires.
     */
    abstract public void init();

    abstract public String getRightText();

    abstract public void setLeftText(String text);

    abstract public void setLeftTextColor(int color);

    abstract public void setRightBackgroundResource(int id);

    abstract public void setRightImg(int img);

    abstract public void setRightMargins(int l, int t, int r, int b);

    abstract public void setRightPadding(int l, int t, int r, int b);

    abstract public void setRightText(String text);

    abstract public void setRightTextColor(int color);

    abstract public void setRightVisibility(int visibility);

    abstract public void setTitle(String text);

    @Override
    public void onClick(View v) {
        // Clicks on any other view, or clicks made while no monitor is set, are ignored.
        if (v.getId() == R.id.left_layout) {
            if (titleActionMonitor != null) {
                titleActionMonitor.onLeftClick();
            }
        } else if (v.getId() == R.id.right_layout) {
            if (titleActionMonitor != null) {
                titleActionMonitor.onRightClick();
            }
        } else if (v.getId() == R.id.title_center) {
            if (titleActionMonitor != null) {
                titleActionMonitor.onTitleClick();
            }
        }
    }

    public void setTitleActionMonitor(TitleActionMonitor titleActionMonitor) {
        this.titleActionMonitor = titleActionMonitor;
    }

    public TitleActionMonitor getTitleActionMonitor() {
        return titleActionMonitor;
    }

    public static interface TitleActionMonitor {
        public void onLeftClick();

        public void onRightClick();

        public void onTitleClick();
    }
}
