/*
 * Backs a list of content entries with one row per entry, each row showing only the entry's title.
 * Rows are inflated once and then reused. The holder that finds the title view is stored as the
 * row's tag, so a recycled row skips both inflation and the view lookup. The list is kept by
 * reference, so entries its owner adds show up after notifyDataSetChanged.
 */
package com.jalrirex.share.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.share.R;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {

    class RecommendItemHolder extends View {

        private TextView titleView;

        RecommendItemHolder(Context context, View root) {
            super(context);
            // Looks up the title inside the row root passed in, not inside this holder view.
            this.titleView = (TextView) root.findViewById(R.id.recommend_title_tv);
        }


        private void bindTitle(ContentStruct contentStruct) {
            titleView.setText(contentStruct.getTitle());
        }


    }

    private List<ContentStruct> items;

    private Context context;

    public RecommendAdapter(Context context, List<ContentStruct> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows.
        if(ObjectUtils.isNotEmpty(items)) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(ObjectUtils.isNotEmpty(items) && items.size() >= position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendItemHolder holder;
        if(convertView == null) {
            // The parent supplies layout params, but attachToRoot is false because the list view
            // attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_recommend, parent, false);
            holder = new RecommendItemHolder(context, convertView);
            // The else branch below uses this tag to get the holder back when the row returns as
            // convertView.
            convertView.setTag(holder);
        } else {
            holder = (RecommendItemHolder) convertView.getTag();
        }
        holder.bindTitle(items.get(position));
        return convertView;
    }


}
