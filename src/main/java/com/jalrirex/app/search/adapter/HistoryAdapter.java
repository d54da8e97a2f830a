/*
 * ListView adapter over search-history keywords. Each row shows a keyword and a delete icon.
 * Clicking the icon goes through HistoryDeleteListener, which removes the keyword from stored
 * history and from this adapter's list, then refreshes. The list passed in is kept as is, so the
 * caller and the delete listener share the same list object.
 */
package com.jalrirex.app.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.search.R;

import java.util.List;

public class HistoryAdapter extends BaseAdapter{
    /**
     * Public so that HistoryDeleteListener can remove entries from it directly.
     */
    public List<String> items;
    private LayoutInflater inflater;

    /**
     * Package-private so that HistoryDeleteListener can call it. It stays null until
     * setOnDeleteListener is used.
     */
    OnDeleteListener listener;

    public HistoryAdapter(List<String> items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        String item = (String) getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_search_hot_his, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(item);
        // A new listener is bound on each call because a recycled row must delete its current
        // keyword, not the one it showed before.
        holder.deleteView.setOnClickListener(new HistoryDeleteListener(this, item));
        return convertView;
    }

    class ViewHolder {
        TextView textView;
        ImageView deleteView;
    }

    public interface OnDeleteListener{
        void onDelete(String keyword);
    }

    public void setOnDeleteListener(OnDeleteListener listener){
        this.listener = listener;
    }
}
