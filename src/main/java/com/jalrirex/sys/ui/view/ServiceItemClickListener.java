/*
 * Handles taps on Block.MenusEntity entries shown by a ServiceView. ClickUtil drops rapid repeat
 * taps. An entry whose menu id is _MORE_ID routes through ARouter to the OneService page with the
 * whole block and the section name. Any other entry is opened with JumpUtils, then the view
 * reloads points and a button-click event is sent through MATool.
 */
package com.jalrirex.sys.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

import java.util.List;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceView view;
    /**
     * Raw list whose elements are cast to Block.MenusEntity; position indexes it directly, so it
     * must match the adapter's items and their order.
     */
    final List list;
    final Block block;

    ServiceItemClickListener(ServiceView view, List list, Block block) {
        this.view = view;
        this.list = list;
        this.block = block;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if("_MORE_ID".equals(((Block.MenusEntity)list.get(position)).getMenu_id())){
            Bundle bundle = new Bundle();
            bundle.putSerializable("block", block);
            bundle.putSerializable("mTitle",this.view.sectionName);
            ARouter.getInstance().build("/universal_sys/OneService").with(bundle).navigation();
        }else{
            //普通跳转
            JumpUtils.openMenu(this.view.context, ((Block.MenusEntity)list.get(position)), ((Block.MenusEntity)list.get(position)).getName());
            this.view.loadPoints();
            BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
            btnClickEventBean.setBtn_id(" ");
            btnClickEventBean.setCurrent_page(this.view.context.getClass().getSimpleName());
            // Example: section Health and menu Clinics give the label Health_Clinics.
            btnClickEventBean.setLabel(this.view.sectionName+"_"+((Block.MenusEntity)list.get(position)).getName());
            btnClickEventBean.setSegmentation("");
            MATool.getInstance().sendBtnClick(this.view.context, this.view.sectionName, btnClickEventBean, 1);

        }
    }
}
