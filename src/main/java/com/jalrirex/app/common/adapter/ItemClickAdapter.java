package com.jalrirex.app.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView adapter that hands item clicks and long clicks to one listener.
 */
public abstract class ItemClickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Receives the clicks; may be null. */
    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
