/*
 * Lists Baidu map PoiInfo results as rows showing name and address text. setPois copies the given
 * results into an internal list and refreshes. getView reuses rows through a PoiHolder kept in
 * each view's tag.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.jalrirex.shot.R;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 地理位置列表适配器
 */

public class PoiAdapter extends BaseAdapter {
    private List<PoiInfo> pois = new ArrayList<>();

    private LayoutInflater inflater;
    public PoiAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }
    private void bindPoi(PoiInfo poi, PoiHolder holder) {
        // Concatenating with "" turns the field into a String, so a null name or address shows as
        // the text "null".
        holder.nameText.setText(poi.name + "");

        holder.addressText.setText(poi.address + "");
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public PoiInfo getItem(int i) {
        // No bounds check is made; positions come from getCount.
        return pois.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null){
            view=inflater.inflate(R.layout.readliyshootadressitem, viewGroup,false);
            view.setTag(new PoiHolder(view));
        }
        bindPoi(getItem(i),(PoiHolder)view.getTag());
        return view;
    }

    /**
     * Input that fails ObjectUtils.isNotEmpty leaves the list empty.
     */
    public void setPois(List<PoiInfo> pois) {
        // Cleared before copying, so each call replaces the rows rather than appending, and later
        // changes to the caller's list do not reach the adapter.
        this.pois.clear();
        if (ObjectUtils.isNotEmpty(pois)){
            this.pois.addAll(pois);
        }
        notifyDataSetChanged();
    }

    class PoiHolder{
        TextView nameText;
        TextView addressText;

        PoiHolder(View view){
            nameText=(TextView)view.findViewById(R.id.tv_adress);
            addressText=(TextView)view.findViewById(R.id.tv_adress1);
        }
    }
}
