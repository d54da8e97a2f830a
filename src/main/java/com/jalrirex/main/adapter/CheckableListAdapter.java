/*
 * Base of the list adapters whose rows show a checkbox, a thumbnail and a title. Subclasses say
 * how to read the title, the thumbnail URL and the id from an item. Selection is a map from each
 * item to a checked flag, filled with false for items it has not yet seen. getSelectionMap hands
 * out that live map, so changes made to it show on the next bind. Leaving edit mode clears every
 * selection, and getSelectedIds joins the ids of checked items in list order.
 */
package com.jalrirex.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.main.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑状态下可多选的列表（收藏、关注的栏目和政务号）：每行一个选择框、一张图和标题
 */
public abstract class CheckableListAdapter<T> extends BaseAdapter {

    private final List<T> items;
    private final Context context;
    private boolean editMode;
    /** 编辑状态下每一项是否选中 */
    private final Map<T, Boolean> selectionMap = new HashMap<>();

    public CheckableListAdapter(List<T> items, Context context, boolean editMode) {
        this.items = items;
        this.context = context;
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view keeps its holder in its tag, so findViewById runs only once per row view,
        // however often it is recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.main_item_check_row, parent, false);
            holder = new ViewHolder();
            holder.checkBox = convertView.findViewById(R.id.item_check_box);
            holder.image = convertView.findViewById(R.id.item_img);
            holder.title = convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = getItem(position);
        holder.title.setText(titleOf(item));
        ImageLoader2.getInstance().displayImage(context, holder.image, thumbOf(item), R.drawable.app_config_placeholder_img_320x320);
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The box is set on every bind because a recycled row may still show another item's state;
        // a missing or false entry shows unchecked.
        holder.checkBox.setChecked(Boolean.TRUE.equals(selectionMap.get(item)));
        return convertView;
    }

    /** 列表数据变了：新加入的项未选中 */
    public void refresh() {
        fillSelection();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Selections are dropped only when leaving edit mode; entering it keeps existing ones.
        if (!editMode) {
            selectionMap.clear();
        }
        refresh();
    }

    public Map<T, Boolean> getSelectionMap() {
        fillSelection();
        return selectionMap;
    }

    private void fillSelection() {
        for (T item : items) {
            // Existing entries keep their value. Items taken out of the list stay in the map until
            // edit mode ends, but getSelectedIds never reads them, since it walks the list.
            if (!selectionMap.containsKey(item)) {
                selectionMap.put(item, false);
            }
        }
    }

    /** 选中项的 id，以逗号分隔 */
    public String getSelectedIds() {
        // Integer.MAX_VALUE acts as no limit.
        return getSelectedIds(Integer.MAX_VALUE);
    }

    /** 选中的前 limit 项的 id，以逗号分隔 */
    public String getSelectedIds(int limit) {
        StringBuilder ids = new StringBuilder();
        int count = 0;
        for (T item : items) {
            // count goes up only for checked items. With limit 2 and checked items A, B and C, C
            // fails 2 < 2, so the result is "idA,idB".
            if (Boolean.TRUE.equals(selectionMap.get(item)) && count++ < limit) {
                // A comma goes only between ids, so no checked items give an empty string.
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(idOf(item));
            }
        }
        return ids.toString();
    }

    protected abstract String titleOf(T item);

    protected abstract String thumbOf(T item);

    protected abstract String idOf(T item);

    public static class ViewHolder {
        public CheckBox checkBox;
        ImageView image;
        TextView title;
    }
}
