/*
 * Turns a list of CateEntity items into tiles for a FlowLayout. getView inflates a fresh tile on
 * every call and sizes it to half the screen width less a fixed inset. It then fills the tile with
 * the entry's name, its background image and an optional time label. getCount reports zero for a
 * null or empty list, so no tiles are requested in that case.
 */
package com.jalrirex.main.demand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.model.CateEntity;
import com.jalrirex.app.common.model.ItvOther;
import com.jalrirex.app.common.ui.view.flowlayout.FlowLayout;
import com.jalrirex.app.common.ui.view.flowlayout.FlowLayoutAdapter;
import com.jalrirex.main.R;

import java.util.List;

public class CateFlowAdapter extends FlowLayoutAdapter<CateEntity> {

    private List<CateEntity> items = null;
    private Context context = null;

    public CateFlowAdapter(List<CateEntity> data, Context context) {
        super(data);
        items = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return ObjectUtils.isNotEmpty(items) ? items.size() : 0;
    }

    @Override
    public View getView(FlowLayout parent, int position, CateEntity data) {
        // The entry is looked up by position through getItem; the data argument is not read.
        CateEntity cate = getItem(position);
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_dianbo, parent, false);
        ViewHolder vh = new ViewHolder();
        vh.mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.mainLayout.getLayoutParams();
        // Two tiles fit per row. Example: on a 1080 px screen where dp50 is 150 px, the width is
        // (1080 - 150) / 2 = 465 px.
        lp.width = (int)(ScreenUtil2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp50)) / 2;
        // The height keeps a 165:72 width-to-height ratio. A 465 px width gives 465 * 72 / 165 =
        // 202 px after integer division.
        lp.height = lp.width * 72 / 165;
        // The same dp8 value is used for all four margins, so neighbouring tiles are 2 × dp8
        // apart.
        lp.topMargin = (int)context.getResources().getDimension(R.dimen.dp8);
        lp.bottomMargin = lp.topMargin;
        lp.leftMargin = lp.topMargin;
        lp.rightMargin = lp.topMargin;
        vh.mainLayout.setLayoutParams(lp);
        vh.titleView = (TextView) view.findViewById(R.id.title);
        vh.timeView =  (TextView) view.findViewById(R.id.time);
        vh.bgImage = (ImageView) view.findViewById(R.id.item_bg_img);
        view.setTag(vh);
        vh.titleView.setText(cate.getCatname());
        ImageLoader2.getInstance().displayImage(context,vh.bgImage, cate.getApp_bg_img(),R.drawable.cs_lm_bg);
        // Only the first ItvOther whose type is "live_time_str" fills the time label, with every
        // ";;" removed from its icon text. With no such entry, the label keeps the text from the
        // layout.
        if(ObjectUtils.isNotEmpty(cate) && ObjectUtils.isNotEmpty(cate.getItv_other())){
            for(ItvOther getEntity : cate.getItv_other()){
                if("live_time_str".equals(getEntity.getType())){
                    vh.timeView.setText(cate.getCatname());
                    vh.timeView.setText(getEntity.getIcon().replace(";;",""));
                    break;
                }
            }
        }
        return view;
    }

    /**
     * Holds the tile's views. It is stored as the view's tag, but since every call inflates a new
     * view, it is not read back.
     */
    private class ViewHolder {
        RelativeLayout mainLayout;
        TextView titleView;
        ImageView bgImage;
        TextView timeView;

    }
}
