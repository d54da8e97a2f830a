/*
 * Shows one RecyclerView list that mixes section titles and channel tiles: ChannelGroupBean items
 * become title rows and every other bean becomes a cell with a name and icon. getItemViewType and
 * onCreateViewHolder share the codes 1 and 0 to choose the layout, and each holder's bind ignores
 * beans of the wrong class.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ChannelGroupBean;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import java.util.List;

public class MixedChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BaseBean> items;

    public MixedChannelAdapter(Context context, List<BaseBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        BaseBean bean = items.get(position);
        // Code 1 means title; anything else is 0, so a bean that is neither class lands in a grid
        // cell whose bind sets nothing.
        if (bean instanceof ChannelGroupBean) {
            //标题组
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, matching the layout chosen in onCreateViewHolder.
        if (holder instanceof GridViewHolder) {
            ((GridViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must use the same codes as getItemViewType.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shot_item_channel_title, parent, false);
            return new TitleViewHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shot_item_channel_grid, parent, false);
            return new GridViewHolder(view);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not stable per item.
        return position;
    }

    protected class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        TitleViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        public void bind(BaseBean bean) {
            // Beans of another class leave the row's earlier text in place.
            if (bean instanceof ChannelGroupBean) {
                ChannelGroupBean bean1 = (ChannelGroupBean) bean;
                nameView.setText(bean1.getName());
            }
        }
    }

    protected class GridViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView iconView;

        GridViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            iconView = itemView.findViewById(R.id.img_icon);
        }

        public void bind(BaseBean bean) {
            if (bean instanceof ReadilyShootTypeBean) {
                ReadilyShootTypeBean bean1 = (ReadilyShootTypeBean) bean;
                nameView.setText(bean1.getName());
                // Asks for a 200x200 variant built by SystemUtils.buildImageName from the image
                // URL, with a placeholder while it loads.
                String imgKey = SystemUtils.buildImageName(bean1.getImgurl(), 200, 200);
                ImageLoader2.getInstance().displayImage(context, iconView, imgKey,
                        R.drawable.app_config_placeholder_img_320x320);
            }
        }
    }
}
