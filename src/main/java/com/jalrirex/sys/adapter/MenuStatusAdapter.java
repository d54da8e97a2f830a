/*
 * Backs a RecyclerView of menu entries that carry an official-account status, one row per entry
 * showing name, icon, fan count and a follow icon. Rows are StatusHolder instances that bind
 * themselves. A tap on the follow icon is routed through FollowClickListener2 to whatever
 * StatusClickListener was set with setListener, so the adapter only passes on the tapped status.
 */
package com.jalrirex.sys.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.MenusEntityOfficialStatus;
import com.jalrirex.app.common.model.official.OfficialStatusBean;
import com.jalrirex.sys.R;
import core.util.base.ObjectUtils;

import java.util.List;

public class MenuStatusAdapter extends ItemClickAdapter {

    /**
     * Held by reference and read directly by getItemCount, so it must not be null.
     */
    private List<MenusEntityOfficialStatus> statuses = null;
    private Context context = null;

    public MenuStatusAdapter(Context context, List<MenusEntityOfficialStatus> statuses){
        this.context = context;
        this.statuses = statuses;
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenusEntityOfficialStatus item = statuses.get(position);
        // The cast holds because onCreateViewHolder only ever creates StatusHolder.
        StatusHolder mHolder = (StatusHolder) holder;
        mHolder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sys_item_menu_list, parent, false));

    }

    /**
     * This is an inner class, so bind can use the adapter's context and hand the adapter itself to
     * the follow listener.
     */
    class StatusHolder extends RecyclerView.ViewHolder{
        ImageView logoView = null;
        TextView titleView = null;
        TextView fansCountView = null;
        ImageView followView = null;
        StatusHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.img_channel);
            titleView = (TextView) itemView.findViewById(R.id.tv_channel_name);
            fansCountView = (TextView) itemView.findViewById(R.id.tv_channel_fans_count);
            followView = (ImageView) itemView.findViewById(R.id.img_follow);
        }

        void bind(final MenusEntityOfficialStatus item){
            titleView.setText(item.getName());
            if (ObjectUtils.isNotEmpty(item.getIcon()))
                ImageLoader2.getInstance().displayCircleImage(context, logoView, item.getIcon(), R.drawable.common_icon_default_header_circular);
            else
                logoView.setImageResource(R.drawable.common_icon_default_header_circular);
            OfficialStatusBean officialStatusBean = item.getOfficialStatusBean();
            // Without status data, the fan count is cleared and the icon shows not-followed, so a
            // recycled row never keeps another entry's values.
            if (ObjectUtils.isNotEmpty(officialStatusBean)){
                fansCountView.setText("粉丝数  "+officialStatusBean.getFollows());
                int followIcon = officialStatusBean.isFollow() ?
                        R.drawable.common_channel_followed:R.drawable.common_channel_follow;
                followView.setImageResource(followIcon);
            }else{
                fansCountView.setText("");
                followView.setImageResource(R.drawable.common_channel_follow);
            }
            // A new listener is made on each bind to capture the current item, so a recycled row
            // reports the right status.
            followView.setOnClickListener(new FollowClickListener2(this, item, MenuStatusAdapter.this));
        }
    }

    /**
     * This stays null until setListener is called. FollowClickListener2 reads it on every tap and
     * checks it first, so it can be set or replaced at any time.
     */
    StatusClickListener listener = null;

    public void setListener(StatusClickListener listener) {
        this.listener = listener;
    }

    public interface StatusClickListener{
        void onStatusClick(MenusEntityOfficialStatus status);
    }
}
