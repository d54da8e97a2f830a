/*
 * Draws each report row from a ContentStruct: a title, a source-and-time line, and a playing or
 * stopped icon chosen by its play status. It reads the list given at construction directly, so
 * changes made to that list show after notifyDataSetChanged.
 */
package com.jalrirex.audioreport.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.news.R;

import java.util.List;

import core.util.base.ObjectUtils;

public class ReportListAdapter extends BaseAdapter {
    private Context context;
    private List<BaseBean> items;

    private int selectedIndex=0;

    public ReportListAdapter(Context context, List<BaseBean> items) {
        this.context=context;
        this.items=items;
    }

    @Override
    public int getCount() {
        return ObjectUtils.isNotEmpty(this.items)?items.size():0;
    }

    @Override
    public Object getItem(int i) {
        return ObjectUtils.isNotEmpty(this.items)?items.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        // Every row has id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Items must be ContentStruct, or this cast throws.
        ContentStruct cs=(ContentStruct) getItem(i);
        ViewHolder holder=null;
        // A new row inflates the layout and caches its views in a ViewHolder tag. A recycled row
        // reuses them, so every field below is reset on each bind.
        if(null==convertView){
            convertView=LayoutInflater.from(context).inflate(R.layout.main_audio_item_report_list,viewGroup,false);
            holder=new ViewHolder();
            holder.playingImage=(ImageView)convertView.findViewById(R.id.main_auido_playing_img);
            holder.stoppingImage=(ImageView)convertView.findViewById(R.id.main_auido_stopping_img);
            holder.titleText=(TextView)convertView.findViewById(R.id.main_audio_report_title_tv);
            holder.dateText=(TextView)convertView.findViewById(R.id.main_audio_report_publish_date_tv);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.titleText.setText(cs.getTitle());
        // Example: source "Daily" and time "10:00" give "Daily | 10:00". With no source, only the
        // time shows.
        String src=ObjectUtils.isNotEmpty(cs.getCopyfrom())?cs.getCopyfrom():"";
        if(ObjectUtils.isNotEmpty(src)){
            src+=" | "+cs.getNewsPublishTime();
        }else{
            src=cs.getNewsPublishTime();
        }
        holder.dateText.setText(src);
        // 1：正在播放
        if(1==cs.getPlayStatus()){
            holder.playingImage.setVisibility(View.VISIBLE);
            holder.stoppingImage.setVisibility(View.GONE);
        }else{
            holder.playingImage.setVisibility(View.GONE);
            holder.stoppingImage.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder{
        ImageView playingImage;
        ImageView stoppingImage;
        TextView titleText;
        TextView dateText;
    }
}
