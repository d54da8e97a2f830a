/*
 * Frame layout that inflates drag_view_layout into itself and fills its title and content text
 * views from the strings passed to the four-argument constructor.
 */
package com.jalrirex.images.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrirex.images.R;

/**
 * 组图内容view
 */
public class AtlasContentView extends FrameLayout {
    /**
     * The one- and two-argument constructors inflate nothing, so the view stays empty unless
     * inflateView is called afterwards.
     */
    public AtlasContentView(Context context) {
        super(context);
    }

    public AtlasContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtlasContentView(Context context,String title,String content,String extra) {
        super(context);
        this.title = title;
        this.content = content;
        this.extra = extra;
        inflateView(context);
    }

    /**
     * Inflates with this view as the root, so the layout becomes its child, then copies whatever
     * the title and content fields hold into the two text views.
     */
    public void inflateView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.drag_view_layout, this);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        titleView.setText(title);
        contentView.setText(content);
    }

    private View rootView;
    private TextView titleView;
    private TextView contentView;
    private String title;
    private String content;
    private String extra;
}
