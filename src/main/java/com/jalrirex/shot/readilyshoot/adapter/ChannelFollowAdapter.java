/*
 * Shows a list of ReadilyShootTypeBean channels as RecyclerView rows, each with an image, name,
 * fan count, post count and follow icon. The adapter keeps the caller's list by reference, so
 * changes to that list show only after a notify call. Each bind attaches a fresh
 * ChannelFollowClickListener to the follow icon. That listener reaches back through
 * ChannelHolder.adapter to the listener set by setListener and hands it the row's bean.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import java.util.List;

import core.util.base.ObjectUtils;

public class ChannelFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ReadilyShootTypeBean> channels;
    /**
     * Package-private so ChannelFollowClickListener can read it; it may stay null, in which case
     * taps on the follow icon do nothing.
     */
    ChannelSelectListener listener;

    public ChannelFollowAdapter(Context context,List<ReadilyShootTypeBean> channels){
        this.context=context;
        this.channels=channels;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ChannelHolder instances.
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i) {
        ((ChannelHolder)viewHolder).bind(channels.get(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shot_item_follow_channel,viewGroup,false);
        return new ChannelHolder(view);
    }

    /**
     * Can be called at any time; the click listener reads this field when tapped, so rows that are
     * already bound pick up the new listener.
     */
    public void setListener(ChannelSelectListener listener) {
        this.listener = listener;
    }

    public interface ChannelSelectListener{
        void onChannelSelected(ReadilyShootTypeBean bean);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    protected class ChannelHolder extends RecyclerView.ViewHolder{
        // 所属的adapter，供点击监听使用
        final ChannelFollowAdapter adapter = ChannelFollowAdapter.this;
        private ImageView channelImage;
        private TextView nameText;
        private TextView fansText;
        private TextView postCountText;
        private ImageView followIcon;

        ChannelHolder(View view) {
            super(view);
            channelImage=(ImageView)view.findViewById(R.id.img_channel);
            nameText=(TextView)view.findViewById(R.id.tv_channel_name);
            fansText=(TextView)view.findViewById(R.id.tv_channel_fans_count);
            postCountText=(TextView)view.findViewById(R.id.tv_channel_post_count);
            followIcon=(ImageView)view.findViewById(R.id.img_follow);
        }
        public void bind(ReadilyShootTypeBean bean){
            nameText.setText(bean.getName());
            ImageLoader2.getInstance().displayImageSimple(context,channelImage,bean.getImg());
            // A followed channel shows common_channel_unfollowe and an unfollowed one shows
            // common_channel_follow.
            int imgRes = bean.isFollow()?R.drawable.common_channel_unfollowe
                    : R.drawable.common_channel_follow;
            followIcon.setImageResource(imgRes);
            // The fan count is formatted by NumberFormatUtil.formatCountStringNonNegative before
            // the suffix is appended.
            fansText.setText(NumberFormatUtil.formatCountStringNonNegative(bean.getFollow_count()) + "粉丝");
            // When the quantity fails ObjectUtils.isNotEmpty, the count shows as zero.
            if (ObjectUtils.isNotEmpty(bean.getQuantity())){
                postCountText.setText(bean.getQuantity() + "篇帖子");
            }else{
                postCountText.setText("0篇帖子");
            }
            // A new listener on each bind captures this row's current bean, so a recycled holder
            // reports the item it now shows rather than the one it showed before.
            followIcon.setOnClickListener(new ChannelFollowClickListener(this,bean));
        }
    }
}
