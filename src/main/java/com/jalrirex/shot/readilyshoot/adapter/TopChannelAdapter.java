/*
 * Lists channel types as "#name" tags, and each row's click goes to a TypeClickListener2 holding
 * this adapter and that row's bean. The listener opens the matching list screen and logs the tap,
 * reading context and labelPrefix, which are package-visible for that reason.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import java.util.List;

public class TopChannelAdapter extends RecyclerView.Adapter<TopChannelAdapter.TopChannelViewHolder> {

    Context context;
    private List<ReadilyShootTypeBean> types;
    /**
     * Prefix for the logged click label; empty unless a caller sets it.
     */
    String labelPrefix = "";

    public TopChannelAdapter(Context context, List<ReadilyShootTypeBean> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(TopChannelViewHolder holder, int position) {
        ReadilyShootTypeBean bean = types.get(position);
        holder.nameView.setText("#" + bean.getName());
        // A new listener per bind ties the click to the bean now at this position.
        holder.layoutView.setOnClickListener(new TypeClickListener2(this, bean));
    }

    @Override
    public TopChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shot_item_top_channel, parent, false);
        return new TopChannelViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected class TopChannelViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View layoutView;

        public TopChannelViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            layoutView = itemView.findViewById(R.id.layout);
        }
    }

}
