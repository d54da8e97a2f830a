/*
 * Outer list adapter that draws each top-level menu group as one row holding a
 * MediaCollectionGroupView. It keeps the list it was given by reference, so the owner changes that
 * list in place and calls notifyDataSetChanged to update rows. Binding hands the group entry and a
 * title flag down to the group view, which builds its own inner grid of child menus.
 */
package com.jalrirex.main.ui.view.mediacollection;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.main.R;
import core.util.base.ObjectUtils;

import java.util.List;

public class MediaCollectionGroupAdapter extends ItemClickAdapter{

    private List<Block.MenusEntity> menus;

    public MediaCollectionGroupAdapter(List<Block.MenusEntity> menus) {
        this.menus = menus;
    }

    @Override
    public int getItemCount() {
        // When ObjectUtils reports the list as empty, no rows are shown.
        if (!ObjectUtils.isNotEmpty(menus)){
            return 0;
        }
        return menus.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Block.MenusEntity item = menus.get(position);
        // Group titles and dividers appear only when there is more than one group; with a single
        // group its name is hidden and only the grid shows.
        boolean isShowTitle = menus.size() > 1;
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        viewHolder.bind(item,isShowTitle);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not used
        // to build its params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_media_collection_adapter_layout,null,false);
        GroupViewHolder viewHolder = new GroupViewHolder(v);
        return viewHolder;
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        MediaCollectionGroupView groupView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain a MediaCollectionGroupView with this id, because bind
            // calls setData on it directly.
            groupView = itemView.findViewById(R.id.mediacollection_groupview);
        }

        public void bind(Block.MenusEntity data,boolean isShowTitle){
            groupView.setData(data,isShowTitle);
        }
    }
}
