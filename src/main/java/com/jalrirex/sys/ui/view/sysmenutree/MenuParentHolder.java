/*
 * Draws one entry of the parent column and shows whether it is selected. bind returns early for
 * empty beans and non-menu beans. bindEntity then sets the name and chooses the background, text
 * colour and selection marker from the entity's selected flag. MenuTreeView sets that flag before
 * it refreshes the adapter.
 */
package com.jalrirex.sys.ui.view.sysmenutree;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.sys.R;

import core.util.base.ObjectUtils;

/**
 * 功能：父菜单项ViewHolder
 */

public class MenuParentHolder extends RecyclerView.ViewHolder {

    private Context context; //上下文

    /**
     * 控件
     */
    private RelativeLayout mainLayout;
    private TextView titleView; //标题控件
    private View selectedView;  //选中元素

    public MenuParentHolder(View itemView)
    {
        super(itemView);
        context = itemView.getContext();
        mainLayout = (RelativeLayout) itemView.findViewById(R.id.main_layout);
        titleView = (TextView) itemView.findViewById(R.id.title_tv);
        selectedView = itemView.findViewById(R.id.selected_v);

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
            // bindEntity is public and can be called directly, so it checks for an empty menu
            // itself.
            return;
        }
        titleView.setText(menu.getName());
        // Selected: white background, theme-coloured text and the marker shown. Unselected:
        // transparent background, grey text and the marker removed. Both branches set every one of
        // these, so a recycled row never keeps the other state's look.
        if (menu.isSelected()) {
            mainLayout.setBackgroundResource(R.color.base_color_FFFFFF);
            titleView.setTextColor(context.getResources().getColor(R.color.app_config_theme_color));
            selectedView.setVisibility(View.VISIBLE);
        } else {
            mainLayout.setBackgroundResource(R.color.transparent);
            titleView.setTextColor(context.getResources().getColor(R.color.common_color_999999));
            // Only the unselected branch sets a typeface, to the default. The selected branch
            // leaves whatever typeface the view already has.
            titleView.setTypeface(Typeface.DEFAULT);
            selectedView.setVisibility(View.GONE);

        }
    }
}
