/*
 * Binds a list of menu entries to grid cells that each show the entry's name. The list passed to
 * the constructor is kept by reference, so the owner refills it and calls notifyDataSetChanged
 * rather than handing over a new list. Clicks go through ServiceItemClickListener to the listener
 * inherited from ItemClickAdapter. The click handler is attached only when that listener is
 * present at bind time.
 */
package com.jalrirex.main.ui.view.service;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.main.R;

import core.util.base.ObjectUtils;

import java.util.List;

public class ServiceMenuAdapter extends ItemClickAdapter{

    private Context context=null;
    private List<Block.MenusEntity> menus=null;

    public ServiceMenuAdapter(Context context, List<Block.MenusEntity> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getItemCount() {

        // A null or empty list gives zero cells.
        if(ObjectUtils.isNotEmpty(menus)){
            return menus.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof ServiceItemViewHolder){
            ((ServiceItemViewHolder)holder).bind(menus.get(position));
        }

        // Rows bound before a listener is set get no click handler; setting the listener later
        // affects only rows bound afterwards.
        if(ObjectUtils.isNotEmpty(listener)){

            // A new handler per bind captures the current position, so a recycled view reports the
            // item it now shows.
            holder.itemView.setOnClickListener(new ServiceItemClickListener(this,position));

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_service_child_service_item_layout, parent, false));
    }


    private class ServiceItemViewHolder extends RecyclerView.ViewHolder {


        TextView nameView;

        public ServiceItemViewHolder(View itemView) {
            super(itemView);

            nameView=itemView.findViewById(R.id.service_name_tv);

        }


        public void bind(Block.MenusEntity menusEntity){

            // A null entry leaves the name view as it was, which on a recycled view is the
            // previous item's text.
            if(ObjectUtils.isNotEmpty(menusEntity)) {
                nameView.setText(menusEntity.getName());

            }

        }

    }



}
