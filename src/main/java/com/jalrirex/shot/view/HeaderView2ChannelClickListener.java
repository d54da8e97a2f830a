/*
 * Click handler for ReadilyShotHeaderView2 that opens ChannelListActivity through the header
 * view's own context, passing no extras.
 */
package com.jalrirex.shot.view;

import android.content.Intent;
import android.view.View;

import com.jalrirex.shot.readilyshoot.ChannelListActivity;

class HeaderView2ChannelClickListener implements View.OnClickListener {
    final ReadilyShotHeaderView2 headerView;

    HeaderView2ChannelClickListener(ReadilyShotHeaderView2 headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(headerView.getContext(), ChannelListActivity.class);
        headerView.getContext().startActivity(intent);
    }
}
