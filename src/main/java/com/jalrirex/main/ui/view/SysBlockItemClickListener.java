/*
 * Opens the menu entry tapped in a block's list, passing the block view's context and page name to
 * the jump helper.
 */
package com.jalrirex.main.ui.view;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;

class SysBlockItemClickListener implements AdapterView.OnItemClickListener {

    final SysBlockView blockView;

    SysBlockItemClickListener(SysBlockView view) {
        this.blockView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        if (ClickUtil.isFastClick()) {
            // Prevent rapid double-click
            return;
        }
        // The adapter must hold Block.MenusEntity items; the cast fails for any other item type.
        Block.MenusEntity menusEntity = (Block.MenusEntity) arg0.getAdapter().getItem(pos);
        JumpUtils.openMenu(blockView.context, menusEntity, blockView.pageName);
    }
}
