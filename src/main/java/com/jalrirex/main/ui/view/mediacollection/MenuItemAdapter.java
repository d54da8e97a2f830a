/*
 * Grid adapter for the child menus inside one group, drawing each as a circular icon with its
 * name. Like the group adapter it keeps the caller's list by reference, so the caller's clear,
 * addAll and notifyDataSetChanged decide what is shown. Each bind attaches an ItemClickListener,
 * which forwards taps to whatever listener is set on this adapter.
 */
package com.jalrirex.main.ui.view.mediacollection;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.main.R;
import core.util.base.ObjectUtils;

import java.util.List;

public class MenuItemAdapter extends ItemClickAdapter {

    private List<Block.MenusEntity> menus;

    public MenuItemAdapter(List<Block.MenusEntity> menus){
        this.menus = menus;
    }

    @Override
    public int getItemCount() {
        // When ObjectUtils reports the list as empty, the grid shows no cells.
        if (!ObjectUtils.isNotEmpty(menus)){
            return 0;
        }
        return menus.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MenuItemViewHolder, so both type checks below pass for
        // every row made here.
        Block.MenusEntity d = menus.get(position);
        if(holder instanceof MenuItemViewHolder){
            MenuItemViewHolder viewHolder = (MenuItemViewHolder) holder;
            viewHolder.bind(d);
        }
        if (holder instanceof MenuItemViewHolder){
            // A new listener is made on every bind, so a recycled row carries the position it now
            // shows rather than the one it had before.
            holder.itemView.setOnClickListener(new ItemClickListener(this,position));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not used
        // to build its params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_media_collection_item_layout,null,false);
        MenuItemViewHolder viewHolder = new MenuItemViewHolder(v);
        return viewHolder;
    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView nameView;

        public MenuItemViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.media_collection_item_iv);
            nameView = itemView.findViewById(R.id.media_collection_item_name);
        }

        public void bind(Block.MenusEntity data){

            // An empty entry returns early and leaves the recycled row's old name and icon in
            // place.
            if(!ObjectUtils.isNotEmpty(data)){
                return;
            }
            nameView.setText(data.getName());
            // The icon is loaded from the entry's icon address as a circle, with a circular
            // placeholder drawable passed as the fallback.
            ImageLoader2.getInstance().displayCircleImage(icon.getContext(), icon, data.getIcon(),R.drawable.app_config_placeholder_img_circle_270x270);
        }
    }
}
