/*
 * Recycler adapter that shows each ContentStruct of the list it is given through a video item view
 * holder. It reads that list directly, so the owner's changes appear after a notify call. Each
 * bind passes the item, the ratio given at construction, and whether it is the last item.
 */
package com.jalrirex.app.common.ui.biggridvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import core.util.base.ObjectUtils;

import java.util.List;

public class GridVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ContentStruct> items;
    private float ratio;

    public GridVideoAdapter(Context context, List<ContentStruct> items, float ratio) {
        this.context = context;
        this.items = items;
        this.ratio = ratio;
    }

    @Override
    public long getItemId(int i) {
        // Positions double as item ids.
        return i;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero items.
        return ObjectUtils.isNotEmpty(items) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VideoViewHolder) holder).bind(items.get(position), ratio, position == getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_big_grid_video_item_layout, viewGroup, false);
        return new VideoViewHolder(view);
    }

}
