/*
 * Supplies item views for a FlowLayout of OfficialServiceBean entries. getView inflates a new
 * item_official_service view for each position and wraps it in a FlowItemHolder. That holder fixes
 * the item width to a quarter of the screen and fills in the icon and the name from the bean.
 */
package com.jalrirex.official.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.ui.view.flowlayout.FlowLayout;
import com.jalrirex.app.common.ui.view.flowlayout.FlowLayoutAdapter;
import com.jalrirex.official.R;
import com.jalrirex.official.model.OfficialServiceBean;

import java.util.List;

/**
 * 政务服务的流式布局适配器
 */
public class OfficialServiceFlowAdapter extends FlowLayoutAdapter<OfficialServiceBean> {
    private Context context;

    public OfficialServiceFlowAdapter(List<OfficialServiceBean> mData, Context context) {
        super(mData);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, OfficialServiceBean bean) {

        // No view is reused here, so each call inflates a new item.
        View view = LayoutInflater.from(context).inflate(R.layout.item_official_service, parent, false);

        // The holder is used only to look up and bind the child views, and getView returns the
        // inflated view itself.
        final FlowItemHolder holder = new FlowItemHolder(view);
        holder.bind(bean);
        return view;
    }

    /**
     * 条目
     */
    class FlowItemHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameText;

        public FlowItemHolder(View view) {
            super(view);
            // The width is the screen width divided by four with integer division, so 1080 px
            // gives 270 px; the height matches the parent.
            view.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil2.getScreenWidth(context) / 4, ViewGroup.LayoutParams.MATCH_PARENT));
            icon = (ImageView) view.findViewById(R.id.item_service_img);
            nameText = (TextView) view.findViewById(R.id.item_service_txt);
        }

        public void bind(OfficialServiceBean bean) {
            // The icon is loaded through ImageLoader2 with app_config_placeholder_img_320x320
            // passed as the placeholder.
            ImageLoader2.getInstance().displayImage(context, icon, bean.getIcon(), R.drawable.app_config_placeholder_img_320x320);
            nameText.setText(bean.getName());
        }
    }
}
