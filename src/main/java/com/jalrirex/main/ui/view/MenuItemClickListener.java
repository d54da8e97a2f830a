/*
 * Opens the menu tapped in BlockGridView's grid, passing the grid's category id to JumpUtils.
 */
package com.jalrirex.main.ui.view;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.JumpUtils;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final BlockGridView owner;

    MenuItemClickListener(BlockGridView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Block.MenusEntity menusEntity = (Block.MenusEntity) owner.menus.get(position);
        JumpModel jumpModel = menusEntity.getJump();
        // A url-type jump with an empty first value shows an "under construction" toast and opens
        // nothing. Menus with no jump model fall through to JumpUtils.
        if (ObjectUtils.isNotEmpty(jumpModel) && "url".equals(jumpModel.getSwitch_type()) && !ObjectUtils.isNotEmpty(jumpModel.getFirstValue())) {
                ToastUtil.show(owner.context, "建设中");
            return;
        }

        JumpUtils.openMenu(owner.context, menusEntity, owner.catId);
    }
}
