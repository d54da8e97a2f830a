/*
 * Renders commodities from the commodity_item layout, one row each, with picture, title, point
 * price, stock level and delivery method. Rows are recycled through convertView, and a
 * CommodityHolder kept in the tag saves the child lookups. After the holder is obtained, the row's
 * texts and images are set from the commodity at that position. The list is read live, so edits
 * followed by notifyDataSetChanged appear on the next layout.
 */
package com.jalrirex.store.award;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.Commodity;
import com.jalrirex.store.R;

import java.util.List;

public class CommodityAdapter extends BaseAdapter {

    private Context context;
    private List<Commodity> commodities;

    public CommodityAdapter(List<Commodity> commodities, Context context) {
        this.commodities = commodities;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the list size directly, so the list passed to the constructor must not be null.
        return commodities.size();
    }

    @Override
    public Object getItem(int position) {
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; items are told apart by position only.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Commodity commodity = commodities.get(position);
        CommodityHolder holder;

        if (convertView == null) {
            // Inflating against the parent without attaching keeps the layout params declared on
            // the XML root of the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.commodity_item, parent, false);
            // A new holder is only created for a freshly inflated row; recycled rows reuse the one
            // stored in their tag.
            holder = new CommodityHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.commodity_image);
            holder.countImage = (ImageView) convertView.findViewById(R.id.commodity_count_image);
            holder.title = (TextView) convertView.findViewById(R.id.commodity_title);
            holder.orange = (TextView) convertView.findViewById(R.id.commodity_orange);
            holder.count = (TextView) convertView.findViewById(R.id.commodity_count);
            holder.way = (TextView) convertView.findViewById(R.id.commodity_way);
            holder.wayImage = (ImageView) convertView.findViewById(R.id.commodity_way_image);
            holder.storePointName = (TextView) convertView.findViewById(R.id.store_point_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (CommodityHolder) convertView.getTag();
        }

        // The points label text comes from the app_config_point_name string resource, not from the
        // commodity.
        holder.storePointName.setText(context.getString(R.string.app_config_point_name));
        ImageLoader2.getInstance().displayImageCached(context, holder.image, commodity.fa_pic_small, R.drawable.app_config_placeholder_img_320x320);
        holder.title.setText(commodity.fa_title);
        // Appending "" turns the value into a String, so setText shows the number itself rather
        // than treating a numeric argument as a resource id.
        holder.orange.setText(commodity.fa_gold + "");
        // A stock of 100 or more shows "奖品充足" (plenty in stock) with the duo icon. Below that, the
        // exact count is shown with the 件 unit, for example 42 gives "42件", together with the shao
        // icon.
        if (commodity.fa_store >= 100) {
            holder.count.setText("奖品充足");
            holder.countImage.setImageResource(R.drawable.duo);
        } else {
            holder.count.setText(commodity.fa_store + "件");
            holder.countImage.setImageResource(R.drawable.shao);
        }
        // Chooses the delivery icon for four known method strings: express shipping, automatic
        // delivery, fixed-point exchange and in-store pickup. Other values match no case and set
        // no icon here.
        switch (commodity.fa_way) {
            case "快递发货":
                holder.wayImage.setImageResource(R.drawable.kuaidi);
                break;
            case "自动发货":
                holder.wayImage.setImageResource(R.drawable.duihuan);
                break;
            case "定点兑换":
                holder.wayImage.setImageResource(R.drawable.dingdian);
                break;
            case "到店自提":
                holder.wayImage.setImageResource(R.drawable.tiqufangshi_2);
                break;
        }
        // The text always shows the raw fa_way string, whether or not an icon case matched.
        holder.way.setText(commodity.fa_way);

        return convertView;
    }

    /**
     * Inner holder for the row's child views, stored as the row's tag so later binds skip
     * findViewById.
     */
    class CommodityHolder {
        ImageView image;
        ImageView countImage;
        TextView title;
        TextView orange;
        TextView count;
        TextView way;
        ImageView wayImage;
        TextView storePointName;
    }
}
