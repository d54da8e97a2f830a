/*
 * Grid adapter that shows each menu entry as an icon with a name. It keeps a reference to the list
 * given to its constructor, so changes the owner makes to that list show after
 * notifyDataSetChanged. Rows are recycled, with a ViewHolder stored as each row view's tag.
 */
package com.jalrirex.app.common.ui.view.recommendserviceview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.Block;

import java.util.List;

/**
 * 推荐服务宫格Adapter
 *
 */
public class ServiceGridAdapter extends BaseAdapter {
    private Context context;
    private List<Block.MenusEntity> menus;
    private LayoutInflater inflater;

    public ServiceGridAdapter(Context context, List<Block.MenusEntity> menusEntities) {
        this.context = context;
        // Kept as given and not copied; RecommendServiceChildView relies on this when it refills
        // the list in place.
        this.menus = menusEntities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change meaning whenever the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Block.MenusEntity item = (Block.MenusEntity) getItem(position);
        ViewHolder holder;
        // A null convertView means a new row: inflate it and cache its two child views in the tag.
        // Otherwise the cached holder is reused.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.common_grid_item_recommend_service_grid, parent, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.image_view);
            holder.textView = convertView.findViewById(R.id.text_view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every bind reloads the icon, passing the placeholder drawable to the loader, so a
        // recycled row shows this item's image.
        ImageLoader2.getInstance().displayImage(context, holder.imageView, item.getIcon(), R.drawable.app_config_placeholder_img_320x320);
        // An empty name clears the TextView's text, including text from a recycled row.
        if (ObjectUtils.isNotEmpty(item.getName())) {
            holder.textView.setText(item.getName());
        } else {
            holder.textView.setText("");
        }

        return convertView;
    }

    /**
     * Caches a row's icon and label so binding a recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
