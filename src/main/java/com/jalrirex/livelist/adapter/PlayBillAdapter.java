/*
 * Adapter for an electronic program guide list, binding each PlayBillItemStruct into one row with
 * its title and start time. The item's flag chooses the badge and text colors. There is a single
 * view type, so onBindViewHolder casts every holder to PlayBillItemViewHolder, which takes its
 * colors from the adapter's context.
 */
package com.jalrirex.livelist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.model.PlayBillItemStruct;
import com.jalrirex.livelist.R;

import java.util.List;

/**
 * 电子节目单适配器
 */

public class PlayBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so getItemCount and binding always read the caller's current list.
     */
    private List<PlayBillItemStruct> items;
    private Context context;

    public PlayBillAdapter(List<PlayBillItemStruct> items,Context context) {
        this.items = items;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PlayBillItemViewHolder)holder).bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout regardless of viewType, with attachToRoot false so
        // that the RecyclerView adds the view itself.
        return new PlayBillItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playbill_item_list, parent, false));
    }

    //电子节目单
    class PlayBillItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;
        TextView timeTv;
        TextView huifangTv;
        RelativeLayout huifangLayout;

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        public PlayBillItemViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            huifangTv = (TextView) itemView.findViewById(R.id.huifang_tv);
            huifangLayout=(RelativeLayout) itemView.findViewById(R.id.huifang);


        }


        public void bind(PlayBillItemStruct struct) {
            titleTv.setText(struct.getTitle());
            timeTv.setText(struct.getStart_time_str());
            // Both texts are reset to black first because rows are recycled. The flag cases below
            // override this, and an unknown flag keeps black text while the badge stays as the
            // last bind left it.
            titleTv.setTextColor(ContextCompat.getColor(context, R.color.cwzx_black));
            timeTv.setTextColor(ContextCompat.getColor(context, R.color.cwzx_black));
            switch (struct.getFlag()){
                // Flag 0 shows the "回放" badge on a transparent background with assist-colored
                // badge text and a black title.
                case 0:
                    huifangLayout.setVisibility(View.VISIBLE);
                    huifangTv.setText("回放");
                    huifangTv.setBackgroundResource(R.color.transparent);
                    huifangTv.setTextColor(context.getResources().getColor(R.color.app_config_text_assist_color));
                    titleTv.setTextColor(ContextCompat.getColor(context, R.color.cwzx_black));
                    break;
                // Flag 1 shows a LIVE badge on the yellow oval and switches both the title and the
                // badge text to the assist color.
                case 1:
                    huifangLayout.setVisibility(View.VISIBLE);
                    huifangTv.setText("LIVE");
                    huifangTv.setBackgroundResource(R.drawable.common_shap_bg_oval_yellow);
                    huifangTv.setTextColor(ContextCompat.getColor(context, R.color.app_config_assist_color));
                    titleTv.setTextColor(ContextCompat.getColor(context, R.color.app_config_assist_color));
                    break;
                // Flags 2 and 3 apply the same settings: the badge area is hidden, and the title
                // and time turn gray.
                case 2:
                    huifangLayout.setVisibility(View.GONE);
                    huifangTv.setBackgroundResource(R.color.transparent);
                    huifangTv.setTextColor(context.getResources().getColor(R.color.app_config_text_assist_color));
                    titleTv.setTextColor(ContextCompat.getColor(context, R.color.cwzx_gray));
                    timeTv.setTextColor(ContextCompat.getColor(context, R.color.cwzx_gray));
                    break;
                case 3:
                    huifangLayout.setVisibility(View.GONE);
                    huifangTv.setBackgroundResource(R.color.transparent);
                    huifangTv.setTextColor(context.getResources().getColor(R.color.app_config_text_assist_color));
                    titleTv.setTextColor(ContextCompat.getColor(context, R.color.cwzx_gray));
                    timeTv.setTextColor(ContextCompat.getColor(context, R.color.cwzx_gray));
                    break;

                default:break;
            }
        }

    }

}
