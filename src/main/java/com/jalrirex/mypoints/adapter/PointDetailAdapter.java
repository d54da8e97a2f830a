/*
 * Binds a list of PointDetailBean records to rows that show an icon, an action name, a date and a
 * point amount. getView takes each record through getItem and inflates list_item_point_detail only
 * when no recycled view is passed in. Otherwise it reuses the PointDetailHolder kept in the view's
 * tag. The icon is requested through ImageLoader2 with a placeholder drawable.
 */
package com.jalrirex.mypoints.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.mypoints.R;
import com.jalrirex.mypoints.model.PointDetailBean;

import java.util.List;

/**
 * 积分明细适配器
 */

public class PointDetailAdapter extends BaseAdapter {

    private Context context;
    private List<PointDetailBean> items;

    public PointDetailAdapter(Context context, List<PointDetailBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        if (ObjectUtils.isNotEmpty(items)){
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null or empty list; getCount is then zero, so getView never receives
        // that null.
        if (ObjectUtils.isNotEmpty(items)){
            return items.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when rows are inserted or
        // removed above it.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PointDetailBean pointDetailBean = (PointDetailBean) getItem(i);
        PointDetailHolder pointDetailHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_point_detail, viewGroup, false);
            pointDetailHolder = new PointDetailHolder(convertView);
            convertView.setTag(pointDetailHolder);
        } else {
            pointDetailHolder = (PointDetailHolder) convertView.getTag();
        }
        pointDetailHolder.titleText.setText(pointDetailBean.getAction_name());
        // createdat is multiplied by 1000 in long arithmetic, so the product cannot overflow int;
        // for example, 1,600,000,000 becomes 1,600,000,000,000 before formatting.
        pointDetailHolder.dateText.setText(DateUtils.formatDateTimeSeconds(pointDetailBean.getCreatedat() *1000l));
        pointDetailHolder.pointsText.setText(pointDetailBean.getNumber());
        // The icon is requested on every bind, recycled rows included, with
        // app_config_placeholder_img_320x320 passed as the placeholder resource.
        ImageLoader2.getInstance().displayImage(context, pointDetailHolder.icon, pointDetailBean.getIcon(), R.drawable.app_config_placeholder_img_320x320);
        return convertView;
    }

    static class PointDetailHolder {
        ImageView icon;
        TextView titleText;
        TextView dateText;
        TextView pointsText;

        PointDetailHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.item_point_detail_img);
            titleText = (TextView) view.findViewById(R.id.item_point_detail_title_txt);
            dateText = (TextView) view.findViewById(R.id.item_point_detail_date_txt);
            pointsText = (TextView) view.findViewById(R.id.item_point_size_txt);
        }
    }
}
