/*
 * Backs a numbered list of affair categories. Each row shows its 1-based position and the category
 * name. Rows are recycled through the CategoryViewHolder kept in each view's tag, and every bound
 * field is set on each call, so recycled rows carry no stale text.
 */
package com.jalrirex.gov.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.gov.R;
import com.jalrirex.gov.model.GovAffairCategoryBean;

import java.util.List;

/**
 * 办事分类Adapter
 */

public class GovCategoryAdapter extends BaseAdapter {

    private List<GovAffairCategoryBean> categories;

    private Context context;

    public GovCategoryAdapter(Context context, List<GovAffairCategoryBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Every row reports id 0, so rows have no distinct ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GovAffairCategoryBean category = (GovAffairCategoryBean) categories.get(position);
        CategoryViewHolder categoryViewHolder;
        // A non-empty convertView was inflated here, so its tag holds a CategoryViewHolder.
        if (ObjectUtils.isNotEmpty(convertView)) {
            categoryViewHolder = (CategoryViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gov_affair_category, null);
            categoryViewHolder = new CategoryViewHolder(convertView);
            convertView.setTag(categoryViewHolder);
        }

        // The number follows list order, not any category id: position 0 shows "1" and position 4
        // shows "5". The empty string makes the int a String, so setText does not treat it as a
        // resource id.
        categoryViewHolder.indexText.setText("" + (position + 1));
        categoryViewHolder.titleText.setText(category.getCatname());

        return convertView;
    }

    public static class CategoryViewHolder {

        /**
         * 序号
         */
        private TextView indexText;
        /**
         * 标题
         */
        private TextView titleText;

        public CategoryViewHolder(View parent) {
            indexText = parent.findViewById(R.id.item_id_txt);
            titleText = parent.findViewById(R.id.item_category_title_txt);
        }
    }
}
