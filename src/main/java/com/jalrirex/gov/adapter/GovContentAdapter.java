/*
 * Backs a list of guide entries with one title per row. Rows are recycled through a
 * ContentViewHolder stored as each view's tag.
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
import com.jalrirex.gov.model.GovAffairContentBean;

import java.util.List;

/**
 * 办事指南Adapter
 */

public class GovContentAdapter extends BaseAdapter {

    private List<GovAffairContentBean> contents;

    private Context context;

    public GovContentAdapter(Context context, List<GovAffairContentBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Every row reports id 0, so rows have no distinct ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GovAffairContentBean content = (GovAffairContentBean) contents.get(position);
        ContentViewHolder contentViewHolder;
        // Reuses the holder of a row this method inflated earlier, which avoids repeated
        // findViewById lookups.
        if (ObjectUtils.isNotEmpty(convertView)) {
            contentViewHolder = (ContentViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gov_affair, null);
            contentViewHolder = new ContentViewHolder(convertView);
            convertView.setTag(contentViewHolder);
        }

        // Set on every call, so a recycled row always shows the title for its current position.
        contentViewHolder.titleText.setText(content.getTitle());

        return convertView;
    }

    public static class ContentViewHolder {

        /**
         * 标题
         */
        private TextView titleText;

        public ContentViewHolder(View parent) {
            titleText = parent.findViewById(R.id.item_affair_title);
        }
    }
}
