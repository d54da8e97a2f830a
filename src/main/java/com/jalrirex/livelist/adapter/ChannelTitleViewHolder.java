/*
 * Shows a channel category header row with an optional icon, the category name and a divider line.
 * bind(data, hiddenLine) fills the icon and name through bind(data) and then sets the divider, so
 * callers that need the divider controlled must use the two-argument form.
 */
package com.jalrirex.livelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.livelist.R;
import com.jalrirex.livelist.model.ChannelTitleBean;
import core.util.base.ObjectUtils;

public class ChannelTitleViewHolder extends RecyclerView.ViewHolder{

    private Context context;
    private ImageView catImage;
    private TextView catName;
    private View lineView;

    public ChannelTitleViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        catImage = (ImageView)itemView.findViewById(R.id.catImage);
        catName = (TextView) itemView.findViewById(R.id.catName);
        lineView = itemView.findViewById(R.id.line_view);
    }

    /**
     * Both branches set the divider on every call, so a recycled holder never keeps the divider
     * state of an earlier row.
     */
    public void bind(BaseBean data, boolean hiddenLine){
        bind(data);
        if(hiddenLine){
            lineView.setVisibility(View.GONE);
        }else{
            lineView.setVisibility(View.VISIBLE);
        }
    }


    public void bind(BaseBean data){
        if(!ObjectUtils.isNotEmpty(data)){
            return;
        }
        ChannelTitleBean item = (ChannelTitleBean)data;
        // With no image URL the icon is hidden rather than given a placeholder; it is set back to
        // VISIBLE when a URL exists because the same holder may have been hidden on an earlier
        // binding.
        if(ObjectUtils.isNotEmpty(item.getChannelImg())){
            catImage.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImage(context, catImage, item.getChannelImg(), R.drawable.app_config_placeholder_img_320x320);
        }else{
            catImage.setVisibility(View.GONE);
        }
        catName.setText(item.getChannelCatName());
    }
}
