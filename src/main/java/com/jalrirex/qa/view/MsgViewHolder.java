/*
 * Row holder for a message item. It finds the title text and icon in the row view and tints the
 * icon with the app's theme color.
 */
package com.jalrirex.qa.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;

public class MsgViewHolder   extends RecyclerView.ViewHolder{
    private Context context ;

    ImageView titleImg;

    TextView titleTv ;

    public MsgViewHolder(View itemView){
        super(itemView);
        context = itemView.getContext();
        titleTv = (TextView)itemView.findViewById(R.id.item_msg_title_tv);
        titleImg = (ImageView)itemView.findViewById(R.id.item_msg_title_img);
        // The tint is set once when the holder is created, so each later bind of this recycled
        // holder keeps the same themed icon without setting it again.
        int color = context.getResources().getColor(R.color.app_config_theme_color);
        titleImg.setColorFilter(color);
    }

    public void bindData(BaseBean item){
        if(ObjectUtils.isNotEmpty(item) && item instanceof ContentStruct){
            ContentStruct dataItem =  (ContentStruct)item;
        }
    }
}
