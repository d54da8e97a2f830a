/*
 * RecyclerView adapter that shows each string of the given list as one
 * list_item_official_desc_view row. onCreateViewHolder inflates a DescViewHolder, which looks up
 * desc_txt once. onBindViewHolder then sets the string at that position as the holder's text.
 */
package com.jalrirex.official.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.official.R;

import java.util.List;

public class DescAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> items;

    public DescAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only DescViewHolder instances.
        DescViewHolder descViewHolder = (DescViewHolder) holder;
        String text = items.get(position);
        descViewHolder.textView.setText(text);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot set to false gives the row the parent's
        // layout params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_official_desc_view, parent, false);
        return new DescViewHolder(view);
    }

    /**
     * 描述
     */
    class DescViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        public DescViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.desc_txt);
        }
    }
}
