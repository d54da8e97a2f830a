/*
 * Displays one live item as a square grid cell with a thumbnail and a title. The constructor sizes
 * the cell once to a third of the screen width in both directions and stretches the right divider
 * to the same height. bind then fills the thumbnail and title from a LiveItemStruct.
 */
package com.jalrirex.livelist.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.livelist.R;
import core.util.base.ObjectUtils;

public class GridItemViewHolder extends RecyclerView.ViewHolder{

    private Context context;
    private RelativeLayout itemLayout;
    private ImageView thumbImage;
    private TextView titleText;
    private View rightLine;

    public GridItemViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        itemLayout = (RelativeLayout)itemView.findViewById(R.id.item);
        thumbImage = (ImageView) itemView.findViewById(R.id.gridview_img);
        titleText = (TextView) itemView.findViewById(R.id.gridview_text);
        rightLine = itemView.findViewById(R.id.line_right);

        // The cast to GridLayoutManager.LayoutParams means this holder expects a GridLayoutManager
        // parent; integer division drops fractions, so a 1080-pixel-wide screen gives 360 by 360
        // and a 1081-pixel screen also gives 360.
        RecyclerView.LayoutParams params = (GridLayoutManager.LayoutParams) itemLayout.getLayoutParams();
        params.width = ScreenUtil2.getScreenWidth(context)/3;
        params.height = ScreenUtil2.getScreenWidth(context)/3;
        itemLayout.setLayoutParams(params);
        // The divider is a RelativeLayout child, so its params are RelativeLayout.LayoutParams,
        // and its height is set to the same third of the screen width as the cell.
        RelativeLayout.LayoutParams rightLineParams = (RelativeLayout.LayoutParams)rightLine.getLayoutParams();
        rightLineParams.height = ScreenUtil2.getScreenWidth(context)/3;
        rightLine.setLayoutParams(rightLineParams);
    }


    public void bind(BaseBean data){
        if(!ObjectUtils.isNotEmpty(data)){
            return;
        }
        LiveItemStruct item = (LiveItemStruct)data;
        // Without a thumbnail URL the placeholder is set directly, so a recycled cell never keeps
        // the previous item's image.
        if(ObjectUtils.isNotEmpty(item.getThumb())){
            ImageLoader2.getInstance().displayImage(context, thumbImage, item.getThumb(), R.drawable.app_config_placeholder_img_320x320);
        }else{
            thumbImage.setImageResource(R.drawable.app_config_placeholder_img_320x320);
        }
        titleText.setText(item.getTitle());
    }
}
