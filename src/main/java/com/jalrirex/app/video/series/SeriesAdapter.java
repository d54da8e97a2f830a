/*
 * Adapts a list of episodes to list rows. Each row is inflated from list_item_series_item only
 * when no recycled view is given, and its two text views are cached in a ViewHolder tag. Each row
 * shows the episode title; for the playing episode, the title is selected and the line is shown.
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

public class SeriesAdapter extends BaseAdapter {

    private List<SerialStruct> items;
    private Context context;

    public SeriesAdapter(List<SerialStruct> items, Context context) {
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
        // Every row reports id 0, so item ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SerialStruct serialStruct = items.get(position);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_series_item, parent, false);
            holder.title = (TextView) view.findViewById(R.id.tv);
            holder.line = (TextView) view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set selection and visibility because a recycled row may still carry the
        // state of the previous item.
        if (serialStruct.isPlaying) {
            holder.title.setSelected(true);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.title.setSelected(false);
            holder.line.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // failing.
        holder.title.setText(serialStruct.title + "");
        return view;
    }

    class ViewHolder {
        TextView title;
        TextView line;
    }
}
