package com.jalrirex.app.common.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;

import java.util.List;

/**
 * 列表控件（ListView）里的内容条目：标题与摘要，用于相关阅读、专题列表等
 */
public class ContentListAdapter extends BaseAdapter {
    private final List<ContentStruct> list;
    private final Context context;

    public ContentListAdapter(List<ContentStruct> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.common_list_item_content_news, parent, false);
        }
        ContentStruct item = list.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.title_tv);
        TextView summary = (TextView) convertView.findViewById(R.id.summary_tv);
        title.setText(item.getTitle() == null ? "" : Html.fromHtml(item.getTitle()));
        summary.setText(item.getCopyfrom() == null ? "" : item.getCopyfrom());
        return convertView;
    }
}
