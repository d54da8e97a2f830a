/*
 * Builds its tag views from a FlowLayoutAdapter and rebuilds them whenever the adapter calls
 * notifyDataChanged, because setAdapter registers the layout as the adapter's change listener.
 * Each rebuild drops every child and adds fresh views from getView. Each view gets a click
 * listener that reports its position.
 */
package com.jalrirex.app.common.ui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout whose tags come from a FlowLayoutAdapter; a tap on a tag is reported with its
 * position.
 */
public class TagFlowLayout extends FlowLayout implements FlowLayoutAdapter.OnDataChangedListener {

    private FlowLayoutAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FlowLayoutAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        // Builds the tags at once, without waiting for a data change.
        onChanged();
    }

    public FlowLayoutAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        // Everything is rebuilt on each change, so no view from the old data remains.
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
