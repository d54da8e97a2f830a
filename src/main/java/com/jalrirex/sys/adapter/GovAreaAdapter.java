/*
 * Supplies one text row per area menu entry for a list view. Row views are recycled through a
 * GovAreaViewHolder stored in each view's tag. A single selected index, set from outside, decides
 * which row gets the selected colour, and every other row gets the normal title colour.
 */
package com.jalrirex.sys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.sys.R;
import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 区域适配器
 */
public class GovAreaAdapter extends BaseAdapter {
    private Context context;
    private List<Block.MenusEntity> menus;
    /**
     * The value -1 matches no position, so no row is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public GovAreaAdapter(Context context, List<Block.MenusEntity> menus) {
        this.context = context;
        this.menus = menus;
    }

    /**
     * This does not redraw anything itself. Rows pick up the new index the next time getView runs
     * for them.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return this.menus.size();
    }

    @Override
    public Object getItem(int position) {
        return this.menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Block.MenusEntity menu = menus.get(position);
        GovAreaViewHolder govViewHolder;
        // The negated isNotEmpty check inflates a fresh row when no recycled view is passed in.
        // Otherwise the holder stored in the tag is reused.
        if (!ObjectUtils.isNotEmpty(convertView)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gov_area, parent, false);
            govViewHolder = new GovAreaViewHolder(convertView);
            convertView.setTag(govViewHolder);
        } else {
            govViewHolder = (GovAreaViewHolder) convertView.getTag();
        }
        govViewHolder.nameText.setText(menu.getName());


        // Both branches set a colour because a recycled view keeps the colour of the row it showed
        // before.
        if (selectedIndex == position) {
            govViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.gov_selected));
        } else {
            govViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.app_config_text_title_color));
        }
        return convertView;
    }

    public static class GovAreaViewHolder {
        private TextView nameText;

        public GovAreaViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.item_gov_area_txt);
        }
    }
}
