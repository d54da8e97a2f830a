/*
 * Handles the county page's header buttons. A left click wraps the fragment's county menus in a
 * Block and starts the activity routed at /universal_sys/GovArea for a result. A right click does
 * nothing.
 */
package com.jalrirex.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.view.HeaderView;

import core.util.base.ObjectUtils;

class CountyMenuHeaderListener implements HeaderView.ClickCallback {

    final CountyPageFragment page;

    CountyMenuHeaderListener(CountyPageFragment outer){
        page = outer;
    }

    @Override
    public void onLeftClick(){
        // With no county menus there is nothing to pass, so the click is ignored.
        if (!ObjectUtils.isNotEmpty(page.countyMenus)) {
            return;
        }

        final Block blockFirst = new Block();
        blockFirst.setName("区县");
        blockFirst.setMenus(page.countyMenus);
        final Bundle bundle = new Bundle();
        // The block, an empty menu id, forResult true and canRefresh false travel as extras.
        bundle.putSerializable("block", blockFirst);
        bundle.putSerializable("menuid", "");
        bundle.putBoolean("forResult", true);
        bundle.putBoolean("canRefresh", false);

        final Postcard postcard = ARouter.getInstance().build("/universal_sys/GovArea");
        // completion resolves the route so that getDestination returns the target class. This lets
        // the fragment build a plain Intent and start it for result with request code 100.
        LogisticsCenter.completion(postcard);
        page.startActivityForResult(new Intent(page.hostActivity, postcard.getDestination()).putExtras(bundle), 100);
    }

    @Override
    public void onRightClick(){

    }
}
