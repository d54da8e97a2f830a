/*
 * Renders one thumbnail cell of the menu grid, two per row. bind returns early for empty beans or
 * beans that are not a Block.MenusEntity. It then works out the card gap the same way as the other
 * child holders, sizes the cell and the thumbnail frame from it, and calls bindEntity to set the
 * name and load the menu's background image.
 */
package com.jalrirex.sys.ui.view.sysmenutree;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.sys.R;

import core.util.base.ObjectUtils;

/**
 * 功能：子缩略图项ViewHolder
 */

public class MenuChildThumbHolder extends RecyclerView.ViewHolder {

    private Context context; //上下文

    /**
     * 控件
     */
    private LinearLayout mainLayout;
    private RelativeLayout thumbLayout;
    private ImageView thumbView; //缩略图控件
    private TextView titleView; //标题控件

    public MenuChildThumbHolder(View itemView)
    {
        super(itemView);
        context = itemView.getContext();
        mainLayout = (LinearLayout) itemView.findViewById(R.id.main_layout);
        thumbLayout = (RelativeLayout) itemView.findViewById(R.id.thumb_layout);
        thumbView = (ImageView) itemView.findViewById(R.id.thumb_img);
        titleView = (TextView) itemView.findViewById(R.id.title_tv);
    }

    public void bind(BaseBean baseBean)
    {
        if (!ObjectUtils.isNotEmpty(baseBean)) {
            return;
        }
        if (!(baseBean instanceof Block.MenusEntity)) {
            return;
        }
        Block.MenusEntity menu = (Block.MenusEntity) baseBean;

        //计算需要的边距
        int screenW = (int) (SystemUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp90));
        int cardW = (int) context.getResources().getDimension(R.dimen.dp70);
        // Same gap as the icon cells: for 360px left and 70px cards, (360 - 210) / 8 = 18px.
        int horizontalMargin = (screenW - cardW * 3) / 8;
        // Two thumbnails share the row, with six gaps taken out, e.g. (360 - 6 × 18) / 2 = 126px.
        // This matches the 3-of-6 span MenuTreeView gives this type.
        int thumbW = (screenW - horizontalMargin * 6) / 2;
        // The height keeps a 53:108 ratio. Multiplying before dividing keeps integer precision: 53
        // × 126 / 108 = 61px.
        int thumbH = 53 * thumbW / 108;
        LinearLayout.LayoutParams mainParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
        // The cell is the thumbnail plus one gap on each side, e.g. 126 + 36 = 162px.
        mainParams.width = horizontalMargin * 2 + thumbW;
        mainLayout.setLayoutParams(mainParams);

        LinearLayout.LayoutParams thumbParams = (LinearLayout.LayoutParams) thumbLayout.getLayoutParams();
        thumbParams.width = thumbW;
        thumbParams.height = thumbH;
        // Unlike the icon cell, the vertical gap goes on the thumbnail frame, not on the outer
        // cell.
        thumbParams.topMargin = horizontalMargin;
        thumbParams.bottomMargin = horizontalMargin;
        thumbLayout.setLayoutParams(thumbParams);

        bindEntity(menu); //绑定菜单实体
    }

    /**
     * 功能：绑定菜单实体
     *
     * @param menu 菜单
     */
    public void bindEntity(Block.MenusEntity menu)
    {
        if (!ObjectUtils.isNotEmpty(menu)) {
            return;
        }
        titleView.setText(menu.getName());
        //显示缩略图
        if (ObjectUtils.isNotEmpty(menu.getBackground())) {
            ImageLoader2.getInstance().displayImage(
                    context,
                    thumbView,
                    menu.getBackground(),
                    R.drawable.sys_icon_default
            );
        } else {
            thumbView.setImageResource(R.drawable.sys_icon_default);
        }
    }
}
