/*
 * Shows each episode as its 1-based number in a cell, reusing views through a ViewHolder tag. The
 * playing episode is marked by selecting its text view.
 */
package com.jalrirex.app.video.series;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.app.common.model.SerialStruct;
import com.jalrirex.app.video.R;

import java.util.List;

public class SeriesNumberAdapter extends BaseAdapter {

    private List<SerialStruct> items;
    private Context context;

    public SeriesNumberAdapter(List<SerialStruct> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_series_num_item, parent, false);
            holder.text = (TextView) view.findViewById(R.id.tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The else branch clears the selection because a recycled view keeps its last state.
        if (items.get(position).isPlaying) {
            holder.text.setSelected(true);
        } else {
            holder.text.setSelected(false);
        }
        // The label is the position plus one, so position 0 shows "1"; the episode's own title
        // isn't used here.
        holder.text.setText((position + 1) + "");
        return view;
    }

    class ViewHolder {
        TextView text;
    }
}
