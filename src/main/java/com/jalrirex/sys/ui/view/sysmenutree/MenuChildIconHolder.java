/*
 * Renders one icon cell of the menu grid. bind accepts any BaseBean but returns early for empty
 * beans and for anything that is not a Block.MenusEntity. It then sizes the cell from the screen
 * width and calls bindEntity to set the name and icon. The sizing uses the same gap formula as
 * MenuTreeView and the other child holders: the width left after 90dp holds three 70dp cards and
 * eight equal gaps. That keeps cells of every type lined up.
 */
package com.jalrirex.sys.ui.view.sysmenutree;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.sys.R;

import core.util.base.ObjectUtils;

/**
 * 功能：子菜单项ViewHolder
 */

public class MenuChildIconHolder extends RecyclerView.ViewHolder {

    private Context context; //上下文

    /**
     * 控件
     */
    private LinearLayout mainLayout;
    private ImageView iconView; //图标控件
    private TextView titleView; //标题控件

    public MenuChildIconHolder(View itemView)
    {
        super(itemView);
        context = itemView.getContext();
        mainLayout = (LinearLayout) itemView.findViewById(R.id.main_layout);
        iconView = (ImageView) itemView.findViewById(R.id.thumb_img);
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
        // With 360px left and 70px cards, the gap is (360 - 210) / 8 = 18px. Integer division
        // drops any remainder.
        int horizontalMargin = (screenW - cardW * 3) / 8;
        int verticalMargin = horizontalMargin;
        LinearLayout.LayoutParams mainParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
        // A cell is one card plus a gap on each side, e.g. 70 + 2 × 18 = 106px. Each icon cell
        // takes 2 of the grid's 6 spans, so three fit in a row. The vertical margins reuse the
        // same gap.
        mainParams.width = horizontalMargin * 2 + cardW;
        mainParams.topMargin = verticalMargin;
        mainParams.bottomMargin = verticalMargin;
        mainLayout.setLayoutParams(mainParams);

        bindEntity(menu); //绑定菜单实体
    }

    /**
     * 功能：绑定菜单实体
     *
     * @param menu 菜单
     */
    public void bindEntity(Block.MenusEntity menu)
    {
        // bindEntity is public and can be called without bind, so it repeats the empty check
        // itself.
        if (!ObjectUtils.isNotEmpty(menu)) {
            return;
        }
        titleView.setText(menu.getName());

        // With no icon URL the placeholder is set directly. Otherwise ImageLoader2 loads the URL
        // and gets the same drawable as its placeholder argument.
        if (ObjectUtils.isNotEmpty(menu.getIcon())) {
            ImageLoader2.getInstance().displayImage(
                    context,
                    iconView,
                    menu.getIcon(),
                    R.drawable.app_config_placeholder_img_320x320
            );
        } else {
            iconView.setImageResource(R.drawable.app_config_placeholder_img_320x320);
        }
    }
}
