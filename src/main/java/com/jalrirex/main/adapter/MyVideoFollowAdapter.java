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
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.main.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我关注的视频栏目，编辑状态下可多选退订
 */
public class MyVideoFollowAdapter extends BaseAdapter {

    private final List<CategoryStruct> items;
    private final Context context;
    private boolean editMode;
    /** 编辑状态下每一项是否选中 */
    private final Map<CategoryStruct, Boolean> selectionMap = new HashMap<>();

    public MyVideoFollowAdapter(List<CategoryStruct> items, Context context, boolean editMode) {
        this.items = items;
        this.context = context;
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CategoryStruct getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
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
        CategoryStruct item = getItem(position);
        holder.title.setText(item.getCatname());
        ImageLoader2.getInstance().displayImage(context, holder.image, item.getThumb_share(), R.drawable.app_config_placeholder_img_320x320);
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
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
        if (!editMode) {
            selectionMap.clear();
        }
        refresh();
    }

    public Map<CategoryStruct, Boolean> getSelectionMap() {
        fillSelection();
        return selectionMap;
    }

    private void fillSelection() {
        for (CategoryStruct item : items) {
            if (!selectionMap.containsKey(item)) {
                selectionMap.put(item, false);
            }
        }
    }

    /** 选中项的 id，以逗号分隔 */
    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        int count = 0;
        for (CategoryStruct item : items) {
            if (Boolean.TRUE.equals(selectionMap.get(item)) && count++ < Integer.MAX_VALUE) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(item.getCatid());
            }
        }
        return ids.toString();
    }

    public static class ViewHolder {
        public CheckBox checkBox;
        ImageView image;
        TextView title;
    }
}
