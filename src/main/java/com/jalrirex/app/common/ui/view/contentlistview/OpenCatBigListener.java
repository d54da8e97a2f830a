/*
 * Click handler that opens the "/universal_main/CatBigActivity" route through ARouter, passing the
 * owner's gather title and serializable jump value in a Bundle. It reads owner.gather at click
 * time, so it reflects the most recent bind.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

class OpenCatBigListener implements View.OnClickListener {
    final CategoryGatherHolder owner;

    OpenCatBigListener(CategoryGatherHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("title", owner.gather.getTitle());
        bundle.putSerializable("jump", owner.gather.getJump());
        ARouter.getInstance()
                .build("/universal_main/CatBigActivity")
                .with(bundle)
                .navigation();
    }
}
