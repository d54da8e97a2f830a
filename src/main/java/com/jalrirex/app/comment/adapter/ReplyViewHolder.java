/*
 * Holds one reply row: its CommentView and a divider layout. bind sets up the row by position. The
 * first row shows the divider and uses mode 1, later rows hide it and use mode 2. It then fills
 * the view and installs a ReplyViewListener pointing back to this holder. That listener sends
 * clicks to whatever ReplyClickListener setListener has stored by the time of the click.
 */
package com.jalrirex.app.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.comment.ui.view.CommentView;

import core.util.base.ObjectUtils;

public class ReplyViewHolder extends RecyclerView.ViewHolder{
    private CommentView commentView;
    private Context context;
    private LinearLayout dividerLayout;
    ReplyClickListener listener;

    public ReplyViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        commentView =(CommentView) itemView.findViewById(R.id.comment_reply_view);
        dividerLayout = (LinearLayout) itemView.findViewById(R.id.divider_layout);
    }

    public void bind(VideoCommentListStruct.ListsEntity entry, int position) {
        // If ObjectUtils.isNotEmpty rejects the entry, nothing is rebound, so a recycled row keeps
        // the content and mode it showed before.
        if (ObjectUtils.isNotEmpty(entry)) {
            if(position==0){
                dividerLayout.setVisibility(View.VISIBLE);
                commentView.setMode(1);
            }else{
                commentView.setMode(2);
                dividerLayout.setVisibility(View.GONE);
            }
            commentView.setShowDetail(true);
            commentView.setData(entry);
            // A new ReplyViewListener is created on each bind and keeps only this holder, not its
            // current listener.
            commentView.setOnBtnClickListener(new ReplyViewListener(this));
        }
    }

    public interface ReplyClickListener {
        void onPrimaryAction(View v, VideoCommentListStruct.ListsEntity entry);
        void onSecondaryAction(View v, VideoCommentListStruct.ListsEntity entry);
    }

    public void setListener(ReplyClickListener listener) {
        this.listener = listener;
    }
}
