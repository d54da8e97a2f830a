/*
 * Handles taps on the service menu list in one of two modes, chosen by the activity's isForResult
 * flag: as a picker it returns the tapped menu's name and code to the caller and closes, otherwise
 * it opens the menu and then runs the activity's login-points check.
 */
package com.jalrirex.sys.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;

import core.util.base.ObjectUtils;

class OneServiceItemClickListener2 implements AdapterView.OnItemClickListener {
    final OneServiceActivity activity;

    OneServiceItemClickListener2(OneServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeat taps return here before the item is looked up.
        if(ClickUtil.isFastClick()) return;
        Block.MenusEntity menu = (Block.MenusEntity) parent.getAdapter().getItem(position);
        if(activity.isForResult){
            if(ObjectUtils.isNotEmpty(menu) && ObjectUtils.isNotEmpty(menu.getType_data())){
                Intent data = new Intent();
                data.putExtra("name", menu.getName());
                data.putExtra("code", menu.getType_data().getCode());
                activity.setResult(Activity.RESULT_OK, data);
            }
            // The activity finishes even when the menu or its type data is empty, and in that case
            // this listener sets no result.
            activity.finish();
        }else{
            JumpUtils.openMenu(activity.context, (Block.MenusEntity) parent.getAdapter().getItem(position), activity.pageName);
            activity.checkLoginPoints();
        }
    }
}
