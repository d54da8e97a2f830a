/*
 * Binds live comment entries to LiveCommentViewHolder rows, applies the current theme mode to each
 * row and routes reply taps to an ItemClickListener. The item list is held by reference, so the
 * owner's changes to it show up after a notify call.
 */
package com.jalrirex.app.comment.ui.livecomment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 直播评论适配器.
 */

public class LiveCommentAdapter extends ItemClickAdapter {

    private Context context;
    private List<VideoCommentListStruct.ListsEntity> items;
    /**
     * Theme mode handed to each holder on bind; setMode alone does not redraw rows already bound,
     * so the caller must notify.
     */
    private int mode = 1;
    public LiveCommentAdapter(Context context, List<VideoCommentListStruct.ListsEntity> items) {
        this.context = context;
        this.items = items;
    }

    public void setMode(int mode) {
        this.mode = mode;

    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        if (ObjectUtils.isNotEmpty(items)) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoCommentListStruct.ListsEntity dataEntity = items.get(position);
        LiveCommentViewHolder commentViewHolder = (LiveCommentViewHolder) holder;
        commentViewHolder.setTheme(mode);
        commentViewHolder.bind(dataEntity);
        // The reply listener is attached only if an item listener exists when the row is bound;
        // ReplyClickForwarder reads itemClickListener at click time, so a listener replaced later
        // is still used.
        if (ObjectUtils.isNotEmpty(itemClickListener)) {
            commentViewHolder.setReplyListener(new ReplyClickForwarder(this));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one row type is created, which is what lets onBindViewHolder cast every holder to
        // LiveCommentViewHolder.
        View itemView = LayoutInflater.from(context).inflate(R.layout.comment_item_live_comment, parent, false);
        return new LiveCommentViewHolder(itemView);
    }


    public interface ItemClickListener {
        void onItemClick(VideoCommentListStruct.ListsEntity dataEntity);
    }

    public ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
