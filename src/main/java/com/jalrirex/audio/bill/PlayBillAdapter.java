/*
 * Binds a list of PlayBillItemStruct programme entries to rows that show a title, a start time and
 * a status tag. getView inflates a row once, caches its views in a PlayBillViewHolder stored as
 * the row's tag, and reads them back when the row is reused. Each bind first resets the title and
 * time colors to black, and then the item's flag picks the tag's text, background and colors.
 */
package com.jalrirex.audio.bill;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.model.PlayBillItemStruct;
import com.jalrirex.audio.R;

import java.util.List;

public class PlayBillAdapter extends BaseAdapter {

    private Context context;
    private List<PlayBillItemStruct> items;

    /**
     * The list is stored by reference, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    public PlayBillAdapter(List<PlayBillItemStruct> items, Context context) {
        super();
        this.items = items;
        this.context = context;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayBillViewHolder holder;
        View view;
        // The inflate branch runs when ObjectUtils.isNotEmpty rejects convertView. Otherwise the
        // passed row is reused, and its holder comes from the tag set when it was inflated.
        if (!ObjectUtils.isNotEmpty(convertView)) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing parent with attachToRoot false applies the row root's layout params but
            // leaves attaching the row to the list.
            view = inflater.inflate(R.layout.audioj_item_play_bill_list, parent, false);
            holder = new PlayBillViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.title_tv);
            holder.timeView = (TextView) view.findViewById(R.id.time_tv);
            holder.huifangView = (TextView) view.findViewById(R.id.huifang_tv);
            holder.huifangLayout = (RelativeLayout) view.findViewById(R.id.huifang);
            // The holder rides on the row itself, so every later reuse of this row skips the
            // findViewById lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PlayBillViewHolder) view.getTag();
        }

        PlayBillItemStruct item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.timeView.setText(item.getStart_time_str());

        // Recycled rows keep the colors from their last item, so both texts go back to black here.
        // Only cases 2 and 3 set the time color, so without this reset a row last bound with flag
        // 3 would show a flag 1 item's time in the assist color.
        holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.cwzx_black));
        holder.timeView.setTextColor(ContextCompat.getColor(context, R.color.cwzx_black));
        // 根据节目状态设置回放标签及文字颜色
        switch (item.getFlag()) {
            // Flag 1 shows a transparent "LIVE" tag, with tag and title in the assist color. Flag
            // 0 shows "回放" on the oval stroke background, with tag and title in the title color.
            // Flags 2 and 3 hide the tag layout and color the title and time with the text assist
            // color.
            case 1:
                holder.huifangLayout.setVisibility(View.VISIBLE);
                holder.huifangView.setText("LIVE");
                holder.huifangView.setBackgroundResource(R.color.transparent);
                holder.huifangView.setTextColor(ContextCompat.getColor(context, R.color.app_config_assist_color));
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.app_config_assist_color));
                break;
            case 0:
                holder.huifangLayout.setVisibility(View.VISIBLE);
                holder.huifangView.setText("回放");
                holder.huifangView.setBackgroundResource(R.drawable.drawable_bg_oval_stroke);
                holder.huifangView.setTextColor(ContextCompat.getColor(context, R.color.app_config_text_title_color));
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.app_config_text_title_color));
                break;
            case 2:
            case 3:
                // The tag's background and color are still reset while it is hidden, and a later
                // flag 0 or 1 bind on this row sets them again anyway.
                holder.huifangLayout.setVisibility(View.GONE);
                holder.huifangView.setBackgroundResource(R.color.transparent);
                holder.huifangView.setTextColor(Color.parseColor("#3f5ca0"));
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.app_config_text_assist_color));
                holder.timeView.setTextColor(ContextCompat.getColor(context, R.color.app_config_text_assist_color));
                break;
            default:
                break;
        }

        return view;
    }

    /**
     * These fields are filled once per inflated row and reused on every later bind of that row.
     */
    class PlayBillViewHolder {
        RelativeLayout huifangLayout;
        TextView huifangView;
        TextView timeView;
        TextView titleView;
    }

}
