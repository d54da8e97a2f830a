/*
 * Shows ReadilyShootTypeBean channels as RecyclerView tiles with name, post count, fan count and
 * icon. Each bind sets a ReadilyShootClickListener on the whole item. That listener reaches
 * context and pageName through TypeHolder.adapter to open the channel's list and log the tap.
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
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import java.util.List;

public class ReadilyShootTypeAdapter2 extends RecyclerView.Adapter<ReadilyShootTypeAdapter2.TypeHolder>{
    /**
     * context and pageName are package-private so ReadilyShootClickListener can read them;
     * pageName starts empty and feeds the click-event label.
     */
    Context context;
    private List<ReadilyShootTypeBean> types;
    String pageName = "";

    public ReadilyShootTypeAdapter2(Context context, List<ReadilyShootTypeBean> types) {
        this.context=context;
        // The list is kept by reference; the adapter never copies or changes it.
        this.types=types;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(TypeHolder viewHolder, int i) {
        viewHolder.bind(types.get(i));
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shot_item_top_channel_2,viewGroup,false);
        return new TypeHolder(view);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views for one tile, plus an outer-instance handle that lets
     * ReadilyShootClickListener reach the adapter's fields.
     */
    protected class TypeHolder extends RecyclerView.ViewHolder{
        // 所属的adapter，供点击监听使用
        final ReadilyShootTypeAdapter2 adapter = ReadilyShootTypeAdapter2.this;
        private TextView nameText;
        private TextView quantityText;
        private TextView fansText;
        private ImageView iconView;

        public TypeHolder(View view) {
            super(view);
            nameText=(TextView)view.findViewById(R.id.tv_name);
            quantityText=(TextView)view.findViewById(R.id.tv_post_count);
            fansText=(TextView)view.findViewById(R.id.tv_fans_count);
            iconView=(ImageView)view.findViewById(R.id.img_icon);
        }
        public void bind(ReadilyShootTypeBean bean){
            nameText.setText(bean.getName());
            // The post count is shown with the 篇 suffix; for example, 12 becomes 12篇.
            quantityText.setText(bean.getQuantity()+"篇");
            fansText.setText(bean.getFollow_count());
            ImageLoader2.getInstance().displayImage(iconView.getContext(), iconView, bean.getImgurl()
                    , R.drawable.app_config_placeholder_img_320x320);

            // Set on every bind so a recycled holder's listener carries the current bean.
            itemView.setOnClickListener(new ReadilyShootClickListener(this,bean));
        }
    }
}
