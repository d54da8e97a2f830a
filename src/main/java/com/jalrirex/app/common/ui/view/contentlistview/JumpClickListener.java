/*
 * Opens the gather's own jump target when a SpecialGatherHolder's title area is clicked.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.util.JumpUtils;

class JumpClickListener implements View.OnClickListener {
    final SpecialGatherHolder holder;
    final HomePageGather gather;

    JumpClickListener(SpecialGatherHolder holder, HomePageGather gather) {
        this.holder = holder;
        this.gather = gather;
    }

    @Override
    public void onClick(View v) {
        // The context comes from titleLayout, so the holder must have that view bound before any
        // click arrives.
        JumpUtils.openJump(holder.titleLayout.getContext(),gather.getJump(),false,"",""
                ,gather);
    }
}
