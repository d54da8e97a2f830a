/*
 * Renders LiveItemStruct stations as rows showing the station title, the current programme title
 * and a playing or idle style. Rows are inflated once, their views are cached in a
 * BroadcastViewHolder kept as the tag, and they are rebound on reuse. The style depends only on
 * each item's play status, which AudioBroadcastListView sets before calling notifyDataSetChanged.
 */
package com.jalrirex.audio.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.audio.R;

import java.util.List;

public class BroadcastListAdapter extends BaseAdapter {
    private Context context;
    private List<LiveItemStruct> items;

    private int selectedIndex = 0;

    public BroadcastListAdapter(Context context, List<LiveItemStruct> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Returns 0 when ObjectUtils.isNotEmpty rejects the list, so an empty list gives no rows.
        if (ObjectUtils.isNotEmpty(items)) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (ObjectUtils.isNotEmpty(items)) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LiveItemStruct item = (LiveItemStruct) getItem(position);
        BroadcastViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.audio_item_broadcast_list, parent, false);
            holder = new BroadcastViewHolder();
            holder.playingLayout = (LinearLayout) convertView.findViewById(R.id.playing_layout);
            holder.playBtnView = (TextView) convertView.findViewById(R.id.play_btn_tv);
            holder.broadcastNameView = (TextView) convertView.findViewById(R.id.broadcast_name_tv);
            holder.currentProgramNameView = (TextView) convertView.findViewById(R.id.current_play_program_name_tv);
            holder.playImg = (ImageView) convertView.findViewById(R.id.play_img);
            convertView.setTag(holder);
        } else {
            holder = (BroadcastViewHolder) convertView.getTag();
        }


        // The programme name is the bill entry at curPlayIndex, so an index of 2 shows the third
        // entry's title. With no bill content, a fixed placeholder text is shown instead.
        if (ObjectUtils.isNotEmpty(item.getBillcontent())){
            holder.currentProgramNameView.setText(item.getBillcontent().get(item.getCurPlayIndex()).getTitle());
        }else{
            holder.currentProgramNameView.setText("暂无节目单");
        }

        // AudioBroadcastListView sets status 1 only for the selected index. Any other value,
        // including the 2 it gives the rest, takes the idle branch. Both branches set every styled
        // view, so a reused row carries nothing over from its last item.
        if (1 == item.getPlayStatus()) {
            holder.playingLayout.setVisibility(View.VISIBLE);
            holder.playBtnView.setVisibility(View.GONE);
            holder.currentProgramNameView.setTextColor(context.getResources().getColor(R.color.app_config_assist_color));
            holder.playImg.setImageResource(R.drawable.audio_img_broadcast_play_selected);
        } else {
            holder.playingLayout.setVisibility(View.GONE);
            holder.playBtnView.setVisibility(View.VISIBLE);
            holder.currentProgramNameView.setTextColor(context.getResources().getColor(R.color.app_config_disable_color));
            holder.playImg.setImageResource(R.drawable.audio_img_broadcast_play_normal);
        }

        holder.broadcastNameView.setText(item.getTitle());

        return convertView;
    }

    class BroadcastViewHolder {
        LinearLayout playingLayout;
        TextView currentProgramNameView;
        TextView playBtnView;
        TextView broadcastNameView;
        ImageView playImg;
    }

}
