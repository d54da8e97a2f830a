/*
 * Opens the channel screen for a tapped row in MyFollowChannelListView and waits for a result
 * under request code 201.
 */
package com.jalrirex.shot.readilyshoot;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalrirex.shot.model.ReadilyShootTypeBean;

class ChannelClickListener implements com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener {

    final MyFollowChannelListView view;

    ChannelClickListener(MyFollowChannelListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder viewHolder, int position) {
        // The position is used directly as an index into the view's channelList.
        ReadilyShootTypeBean type = view.channelList.get(position);
        Intent intent = new Intent(view.context, ReadilyshootConListAct.class);
        // The channel id goes out under "id"; onActivityResult later matches the returned "id"
        // against channelList. view.context must be an Activity, or the cast throws.
        intent.putExtra("id", type.getChannel_id());
        ((Activity) view.context).startActivityForResult(intent, 201);
    }
}
