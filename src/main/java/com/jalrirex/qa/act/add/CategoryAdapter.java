/*
 * Supplies one text row per category for a list view, inflating each row once and reusing it
 * through a view holder stored in the row's tag. Each row shows the category name, or empty text
 * when the name is empty. The name is colored with the theme color when the category's state flag
 * is true and with the title text color otherwise. Rows map straight to list indices: getItem and
 * getItemId both use the position. The adapter keeps the caller's list reference, so it reads the
 * same list the caller later changes.
 */
package com.jalrirex.qa.act.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.qa.QaCategoryBean;
import com.jalrirex.shot.R;

import java.util.List;

import core.util.base.ObjectUtils;

public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private List<QaCategoryBean> categories;

    public CategoryAdapter(Context context, List<QaCategoryBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * Caches the name TextView so recycled rows skip the findViewById lookup.
     */
    class ViewHolder {
        TextView nameView;

        ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.district_name_tv);
        }
    }

    private void bindView(BaseBean bean, ViewHolder holder) {
        if (bean instanceof QaCategoryBean) {
            QaCategoryBean category = (QaCategoryBean) bean;
            holder.nameView.setText(ObjectUtils.isNotEmpty(category.getC_name()) ? category.getC_name() : "");
            // Color is set on both branches, so a recycled row never keeps the highlight of the
            // category it showed before.
            if (category.isState()) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.app_config_theme_color));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.app_config_text_title_color));
            }
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public QaCategoryBean getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shot_qa_category_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(getItem(position), holder);
        return convertView;
    }
}
