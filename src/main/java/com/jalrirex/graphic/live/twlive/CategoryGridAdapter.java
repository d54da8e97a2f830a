/*
 * Feeds a list of categories into a grid, one cell per entry, each showing a name and a thumbnail.
 * Cells are recycled through a holder stored in the cell's tag, so each cell looks up its views
 * only once. The list is kept by reference, not copied, so a caller that changes it and then calls
 * notifyDataSetChanged sees the grid redraw from the new contents.
 */
package com.jalrirex.graphic.live.twlive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.graphic.live.R;
import com.jalrirex.app.base.image.ImageLoader2;

import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 分类-九宫格-adapter
 */
public class CategoryGridAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Same list object the caller passed in; the grid view holder clears and refills it in place.
     */
    private List<CategoryStruct> categories = null;
    public CategoryGridAdapter(Context context,List<CategoryStruct> categories){
        this.context= context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryStruct item = categories.get(position);
        CategoryItemHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_category_item_g_layout, parent, false);
            holder = new CategoryItemHolder();
            holder.name = convertView.findViewById(R.id.category_name_tv);
            holder.thumb = convertView.findViewById(R.id.category_thumb_img);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries the holder that the inflate branch above stored in
            // its tag.
            holder = (CategoryItemHolder) convertView.getTag();
        }

        holder.name.setText(item.getCatname());
        // An entry whose catid is the literal "MORE_ID" gets a bundled icon instead of a loaded
        // image.
        if ("MORE_ID".equals(item.getCatid())){
            holder.thumb.setImageResource(R.drawable.config_video_live_icon_category_more);
        } else {
            if (ObjectUtils.isNotEmpty(item.getImage())){
                ImageLoader2.getInstance().displayImageCached(context, holder.thumb, item.getImage(), R.color.transparent);
            } else {
                // Resetting to transparent also clears any image left on a recycled cell.
                holder.thumb.setImageResource(R.color.transparent);
            }
        }

        return convertView;
    }
    private class CategoryItemHolder{
        TextView name = null;
        ImageView thumb = null;
    }
}
