/*
 * Binds user follow entries to rows that reuse the checkable row layout, with the checkbox hidden
 * and the follow button shown. Each row shows the user name, a circular avatar and a button whose
 * text follows the entry's follow flag. A tap on the button passes that entry to the listener. The
 * adapter only reports the tap and never changes the entry or the button itself.
 */
package com.jalrirex.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.main.R;

import java.util.List;

/**
 * 粉丝 / 关注用户列表：头像、昵称和关注按钮
 */
public class UserFollowAdapter extends RecyclerView.Adapter<UserFollowAdapter.FollowHolder> {

    /** 关注按钮点击 */
    public interface OnFollowClickListener {
        void onFollowClick(UserFollowStatus status);
    }

    private final Context context;
    private final List<UserFollowStatus> items;
    private OnFollowClickListener listener;

    public UserFollowAdapter(Context context, List<UserFollowStatus> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FollowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the checkbox row layout, so that layout has to contain the follow button as well
        // as the check box.
        return new FollowHolder(LayoutInflater.from(context).inflate(R.layout.main_item_check_row, parent, false));
    }

    @Override
    public void onBindViewHolder(FollowHolder holder, int position) {
        final UserFollowStatus status = items.get(position);
        holder.title.setText(status.getUsername());
        ImageLoader2.getInstance().displayCircleImage(context, holder.image, status.getAvatar(), R.drawable.app_config_placeholder_img_320x320);
        // Set visible on each bind, so the button shows whatever the layout's default is.
        holder.followButton.setVisibility(View.VISIBLE);
        // The text is taken from isFollow at bind time; after the flag changes, the row shows the
        // new text only once it is bound again.
        holder.followButton.setText(status.isFollow() ? "已关注" : "关注");
        // A new listener is made on each bind and captures this row's entry, so a recycled holder
        // never reports the entry it showed before.
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets taps;
                // with none set, the tap is ignored.
                if (listener != null) {
                    listener.onFollowClick(status);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FollowHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final Button followButton;

        FollowHolder(View itemView) {
            super(itemView);
            // Hidden once, when the holder is made, because rows here never use the check box.
            itemView.findViewById(R.id.item_check_box).setVisibility(View.GONE);
            image = itemView.findViewById(R.id.item_img);
            title = itemView.findViewById(R.id.item_title);
            followButton = itemView.findViewById(R.id.item_follow_btn);
        }
    }
}
