/*
 * When the name is clicked, opens the official-account main page through ARouter. The account id
 * captured at bind time is passed as the "Official_id" string extra, so each click goes to the
 * account bound to that row.
 */
package com.jalrirex.sys.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

class OfficialNameClickListener implements View.OnClickListener {
    final OfficialAccountViewHolder holder;
    final String officialId;

    OfficialNameClickListener(OfficialAccountViewHolder holder, String officialId) {
        this.holder = holder;
        this.officialId = officialId;
    }

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/universal_official_account/OfficialMain")
                .withString("Official_id", officialId).navigation();
    }
}
