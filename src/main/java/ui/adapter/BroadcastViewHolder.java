/*
 * A row holder that finds its BroadcastView when created and passes the bean to it on bind. It
 * does so only when the bean is non-empty and is a LiveItemStruct; otherwise the view keeps its
 * previous data.
 */
package ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.audioreport.view.BroadcastView;
import com.jalrirex.news.R;

public class BroadcastViewHolder extends RecyclerView.ViewHolder {
    private BroadcastView broadcastView;

    public BroadcastViewHolder(View itemView) {
        super(itemView);
        broadcastView = itemView.findViewById(R.id.broadcast_view);
    }

    public void bind(BaseBean bean) {
        // Checks for emptiness with ObjectUtils before the type check, and returns early when the
        // bean is empty.
        if(!ObjectUtils.isNotEmpty(bean)) {
            return;
        }
        if(!(bean instanceof LiveItemStruct)) {
            return;
        }
        LiveItemStruct audioBroadcast = (LiveItemStruct) bean;
        broadcastView.setData(audioBroadcast);
    }
}
