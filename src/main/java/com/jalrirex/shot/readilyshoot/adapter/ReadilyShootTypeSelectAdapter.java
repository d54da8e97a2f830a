/*
 * Feeds category names to a list-style view through BaseAdapter, keeping its own list of the
 * items. setItems replaces them and addItems appends, and each redraws only when given a non-empty
 * list. Rows reuse convertView, with a SelectItemHolder kept in the view's tag, so the name view
 * is looked up once per inflated row.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

public class ReadilyShootTypeSelectAdapter extends BaseAdapter {

    private List<ReadilyShootTypeBean> types = new ArrayList<>();
    private LayoutInflater inflater;

    public ReadilyShootTypeSelectAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    private void bindItem(ReadilyShootTypeBean item,SelectItemHolder holder ){
        // A null name shows as empty text.
        holder.nameView.setText(item.getName() == null ? "" : item.getName());
    }

    public void setItems(List<ReadilyShootTypeBean> types){
        // A null or empty list is ignored, so this method cannot clear the items.
        if(ObjectUtils.isNotEmpty(types)) {
            this.types.clear();
            this.types.addAll(types);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public ReadilyShootTypeBean getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectItemHolder holder = null;
        // Only freshly inflated rows get a new holder; reused rows already carry theirs in the
        // tag. That is why the tag, not the local variable, is read below.
        if(null == convertView){
            convertView = inflater.inflate(R.layout.ssp_type_select_item, parent, false);
            holder = new SelectItemHolder(convertView);
            convertView.setTag(holder);
        }

        bindItem(getItem(position), (SelectItemHolder)convertView.getTag());
        return convertView;
    }

    public void addItems(List<ReadilyShootTypeBean> items) {
        if(ObjectUtils.isNotEmpty(items)) {
            types.addAll(items);
            notifyDataSetChanged();
        }
    }

    class SelectItemHolder{
        TextView nameView;

        SelectItemHolder(View view){
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
