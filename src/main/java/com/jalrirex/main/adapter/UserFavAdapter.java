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
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.main.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏，编辑状态下可多选删除
 */
public class UserFavAdapter extends BaseAdapter {

    private final List<ContentStruct> items;
    private final Context context;
    private boolean editMode;
    /** 编辑状态下每一项是否选中 */
    private final Map<ContentStruct, Boolean> selectionMap = new HashMap<>();

    public UserFavAdapter(List<ContentStruct> items, Context context, boolean editMode) {
        this.items = items;
        this.context = context;
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ContentStruct getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.main_item_check_row, parent, false);
            holder = new ItemHolder();
            holder.checkBox = convertView.findViewById(R.id.item_check_box);
            holder.image = convertView.findViewById(R.id.item_img);
            holder.title = convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        ContentStruct item = getItem(position);
        holder.title.setText(item.getTitle());
        ImageLoader2.getInstance().displayImage(context, holder.image, item.getThumb(), R.drawable.app_config_placeholder_img_320x320);
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(Boolean.TRUE.equals(selectionMap.get(item)));
        return convertView;
    }

    /** 列表数据变了：新加入的项未选中 */
    public void updateData() {
        fillSelection();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectionMap.clear();
        }
        updateData();
    }

    public Map<ContentStruct, Boolean> getCheckedMap() {
        fillSelection();
        return selectionMap;
    }

    public Map<ContentStruct, Boolean> getSelectedMap() {
        return getCheckedMap();
    }

    private void fillSelection() {
        for (ContentStruct item : items) {
            if (!selectionMap.containsKey(item)) {
                selectionMap.put(item, false);
            }
        }
    }

    /** 选中项的 id，以逗号分隔 */
    public String getSelectedIds(int limit) {
        StringBuilder ids = new StringBuilder();
        int count = 0;
        for (ContentStruct item : items) {
            if (Boolean.TRUE.equals(selectionMap.get(item)) && count++ < limit) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(item.getId());
            }
        }
        return ids.toString();
    }

    public static class ItemHolder {
        public CheckBox checkBox;
        ImageView image;
        TextView title;
    }
}
