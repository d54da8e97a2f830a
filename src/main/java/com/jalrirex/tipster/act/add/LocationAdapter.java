/*
 * Shows a list of location strings in a RecyclerView, one text row per entry, and reports row taps
 * through the listener inherited from ItemClickAdapter.
 */
package com.jalrirex.tipster.act.add;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.shot.R;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 位置列表适配器
 */
public class LocationAdapter extends ItemClickAdapter {

    private Context context;

    /**
     * Kept by reference, so getItemCount always reads the list's current size.
     */
    private List<String> items;

    public LocationAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String location = items.get(position);
        LocationViewHolder goalHolder = (LocationViewHolder) holder;
        goalHolder.bindLocation(location);
        // A click handler that carries the row position is attached only when a listener has been
        // set.
        if(ObjectUtils.isNotEmpty(listener)) {
            holder.itemView.setOnClickListener(new LocationItemClickListener(this,position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.shot_tipster_item_location_layout, parent, false);
        return new LocationViewHolder(inflate);
    }

    /**
     * Each row's view holds a single TextView, which bindLocation fills with the location string.
     */
    class LocationViewHolder extends RecyclerView.ViewHolder {

        private TextView locationText;

        private Context context;

        public LocationViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            locationText = (TextView)itemView.findViewById(R.id.item_location_tv);
        }

        public void bindLocation(String s) {
            locationText.setText(s);
        }
    }

}
