/*
 * A LinearLayout set to vertical orientation; the one-argument constructor passes on to the
 * two-argument one, which sets it.
 */
package com.jalrirex.app.comment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 盖楼评论：被回复的上级评论一层层竖排在其中。
 */
public class FloorView extends LinearLayout {

    public FloorView(Context context) {
        this(context, null);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
