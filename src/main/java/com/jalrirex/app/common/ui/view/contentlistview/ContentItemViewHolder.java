/*
 * Binds one ContentStruct row that shows its title, and sets its vertical margins from its
 * position and from the item after it. The first row gets a dp10 top margin and every later row
 * gets none. A dp10 bottom margin is added only when there is no next item or the next item's
 * layout type is not 65317. Rows followed by a type-65317 item therefore get no bottom gap.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;

import core.util.base.ObjectUtils;

public class ContentItemViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private LinearLayout contentLayout;
    private TextView titleView;
    private ImageView topIcon;

    public ContentItemViewHolder(View itemView) {
        super(itemView);
        context=itemView.getContext();
        contentLayout= (LinearLayout) itemView.findViewById(R.id.content_layout);
        titleView= (TextView) itemView.findViewById(R.id.title_tv);
        topIcon= (ImageView) itemView.findViewById(R.id.top_icon_img);

    }


    /**
     * Any bean that is not a ContentStruct returns here. The views, including margins from an
     * earlier bind, are left as they were.
     */
    public void bindData(BaseBean data ,BaseBean nextData,int position){
        if(!(data instanceof ContentStruct)){
            return;
        }
        // Both branches reset both margins, because a recycled holder keeps the layout params from
        // its last position.
        if(position==0){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.topMargin= (int) context.getResources().getDimension(R.dimen.dp10);
            layoutParams.bottomMargin=0;
            contentLayout.setLayoutParams(layoutParams);
        }else{
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.topMargin=0;
            layoutParams.bottomMargin=0;
            contentLayout.setLayoutParams(layoutParams);
        }
        //下一条不是同类型的item时，增加底部间距
        if(!ObjectUtils.isNotEmpty(nextData) || 65317 != nextData.getItemLayoutType()){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.bottomMargin= (int) context.getResources().getDimension(R.dimen.dp10);
            contentLayout.setLayoutParams(layoutParams);
        }

        ContentStruct struct= (ContentStruct) data;
        titleView.setText(struct.getTitle());
    }
}
