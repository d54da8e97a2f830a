/*
 * Lists channel groups in a RecyclerView, drawing each group whose isSelected flag is set with the
 * theme text colour and a selected background, and the rest in grey with no background. Selection
 * lives in the beans, so a caller changes it there and notifies the adapter to redraw.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ChannelGroupBean;

import java.util.List;

public class ChannelGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ChannelGroupBean> groups;

    public ChannelGroupAdapter(Context context, List<ChannelGroupBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        ChannelGroupBean groupBean = groups.get(position);
        // Both branches set text colour and background, so a recycled row never keeps another
        // group's highlight.
        if (groupBean.isSelected()) {
            //选中
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.app_config_theme_color));
            viewHolder.layoutView.setBackgroundResource(R.drawable.shot_shape_bg_channel_group_selected);
        } else {
            //未选中

            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.base_color_999999));
            // A null background clears the selected drawable left from a previous bind.
            viewHolder.layoutView.setBackground(null);
        }
        viewHolder.nameView.setText(groupBean.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shot_item_channel_group, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item when the list is reordered.
        return position;
    }

    protected class ChannelViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View layoutView;

        ChannelViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            layoutView = itemView.findViewById(R.id.layout);
        }
    }

}
