/*
 * Renders a full-width group heading in the menu grid. bind returns early for empty beans and
 * beans that are not a Block.MenusEntity. It then insets the text by two card gaps on each side
 * and calls bindTitle to write the menu name.
 */
package com.jalrirex.sys.ui.view.sysmenutree;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.sys.R;

import core.util.base.ObjectUtils;

/**
 * 功能：子标题项ViewHolder
 */

public class MenuChildTitleHolder extends RecyclerView.ViewHolder {

    private Context context; //上下文

    /**
     * 控件
     */
    private TextView titleView; //标题控件

    public MenuChildTitleHolder(View itemView)
    {
        super(itemView);
        context = itemView.getContext();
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
        // Same gap formula as the icon and thumbnail cells: 90dp is taken off the screen width,
        // and the rest holds three 70dp cards and eight gaps.
        int horizontalMargin = (screenW - cardW * 3) / 8;
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        // Two gaps per side, e.g. 36px for an 18px gap. The cast needs the title's parent in this
        // layout to be a FrameLayout, or it throws ClassCastException.
        titleParams.leftMargin = horizontalMargin * 2;
        titleParams.rightMargin = horizontalMargin * 2;
        titleView.setLayoutParams(titleParams);

        bindTitle(menu); //绑定标题
    }

    /**
     * 功能：绑定标题
     *
     * @param menu 菜单
     */
    public void bindTitle(Block.MenusEntity menu)
    {
        if (!ObjectUtils.isNotEmpty(menu)) {
            return;
        }
        titleView.setText(menu.getName());
    }
}
