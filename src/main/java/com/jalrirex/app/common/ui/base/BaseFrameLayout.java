package com.jalrirex.app.common.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the app's composite views: a FrameLayout with the three usual constructors.
 */
public class BaseFrameLayout extends FrameLayout {

    /** The view's context and the page name it reports under; subclasses and their helpers use both. */
    public Context context;
    public String pageName = "";

    public BaseFrameLayout(Context context) {
        super(context);
        this.context = context;
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
