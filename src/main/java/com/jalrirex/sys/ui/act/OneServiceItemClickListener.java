/*
 * Handles taps on a service grid built from a whole block. In result mode it returns the tapped
 * menu's name and code and closes; otherwise it opens the menu and checks login points. Either
 * way, a click event is tracked.
 */
package com.jalrirex.sys.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.ObjectUtils;

class OneServiceItemClickListener implements AdapterView.OnItemClickListener {
    final OneServiceActivity activity;

    OneServiceItemClickListener(OneServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeat taps are dropped here, before any result, navigation or tracking.
        if (ClickUtil.isFastClick()) {
            return;
        }

        Block.MenusEntity entity  = ((Block.MenusEntity) parent.getAdapter().getItem(position));

        // In result mode the activity always finishes. The name and code are returned with
        // RESULT_OK only when the item and its type data are present.
        if (activity.isForResult) {

            if (ObjectUtils.isNotEmpty(entity)
                    && ObjectUtils.isNotEmpty(entity.getType_data())) {
                Intent intent = new Intent();
                intent.putExtra("name", entity.getName());
                intent.putExtra("code", entity.getType_data().getCode());
                activity.setResult(activity.RESULT_OK, intent);
            }
            activity.finish();
        } else {
            JumpUtils.openMenu(activity.context, ((Block.MenusEntity) parent.getAdapter().getItem(position)), activity.pageName);

            //登陆积分
            activity.checkLoginPoints();
        }

        //埋点
        BtnClickEventBean bean = new BtnClickEventBean();
        bean.setBtn_id(" ");
        bean.setCurrent_page(activity.context.getClass().getSimpleName());
        // The label is serviceTitle, an underscore and the item name; with the default title it
        // reads 服务_ followed by the name.
        bean.setLabel(activity.serviceTitle + "_" + entity.getName());
        bean.setSegmentation("");
        MATool
                .getInstance().sendBtnClick(activity.context, activity.pageName, bean, 1);
    }
}
