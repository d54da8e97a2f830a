/*
 * RecyclerView adapter for a list of reply comments, one ReplyViewHolder per entry, each inflated
 * from comment_list_item_reply_comment. On every bind the holder gets its entry and position and a
 * new ReplyAdapterListener. Like and reply clicks in a row go from CommentView to
 * ReplyViewListener, then to this listener, and end at the ReplyListener set on the adapter at
 * click time. When no ReplyListener is set, clicks are dropped.
 */
package com.jalrirex.app.comment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.common.adapter.ItemClickAdapter;

import java.util.List;

import core.util.base.ObjectUtils;

public class ReplyListAdapter extends ItemClickAdapter {

    private List<VideoCommentListStruct.ListsEntity> entries;
    private Context context;
    ReplyListener replyListener;

    public ReplyListAdapter(Context context, List<VideoCommentListStruct.ListsEntity> entries) {
        this.context = context;
        this.entries = entries;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoCommentListStruct.ListsEntity entry = entries.get(position);
        ReplyViewHolder vHolder = (ReplyViewHolder) holder;
        vHolder.bind(entry,position);
        // The order of bind and setListener does not matter: the CommentView's listener reads the
        // holder's listener field only when a click happens.
        vHolder.setListener(new ReplyAdapterListener(this));
    }

    @Override
    public int getItemCount() {
        // If ObjectUtils.isNotEmpty rejects the list, no rows are shown.
        if (ObjectUtils.isNotEmpty(entries)) {
            return entries.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.comment_list_item_reply_comment, parent, false);
        return new ReplyViewHolder(view);
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Primary carries like clicks and secondary carries reply clicks from reply rows.
     */
    public interface ReplyListener {
        void onPrimaryAction(View v, VideoCommentListStruct.ListsEntity entry);

        void onSecondaryAction(View v, VideoCommentListStruct.ListsEntity entry);
    }
}
