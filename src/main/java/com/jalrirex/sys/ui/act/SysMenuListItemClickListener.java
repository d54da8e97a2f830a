/*
 * Handles taps on the menu list that shows status: the entry at the tapped position in the
 * activity's statusList is opened through JumpUtils under its own name, and then a button-click
 * event is sent to MATool.
 */
package com.jalrirex.sys.ui.act;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

class SysMenuListItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {
    final SysMenuListActivity activity;

    SysMenuListItemClickListener(SysMenuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder vh, int position) {
        if(ClickUtil.isFastClick()) return;
            // The position indexes statusList directly, so the adapter's positions must match that
            // list one to one.
            Block.MenusEntity officialList = activity.statusList.get(position);
            JumpUtils.openMenu(activity.context,officialList,officialList.getName());
            //统计
            BtnClickEventBean _btn_click = new BtnClickEventBean();
            _btn_click.setBtn_id(" ");
            _btn_click.setCurrent_page(activity.context.getClass().getSimpleName());
            // The label is the page name, an underscore and the menu name. The page name is also
            // passed to sendBtnClick as its page argument.
            _btn_click.setLabel(activity.pageName + "_" + officialList.getName());
            _btn_click.setSegmentation("");
            MATool.getInstance().sendBtnClick(activity.context, activity.pageName, _btn_click,1);
    }
}
