/*
 * Binds a list of MyCommentBean records into RecyclerView rows, each a CommentViewHolder that
 * fills a MyCommentView, an optional content card and a relative timestamp. The adapter keeps the
 * list object it is given, so items the owner adds to that same list appear after a notify call.
 * Row taps and long presses go through ItemClickListener and ItemLongClickListener to the listener
 * inherited from ItemClickAdapter. Content-card taps go through ContentClickListener.
 */
package com.jalrirex.app.comment.ui.act.mycomment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.ui.act.mycomment.view.MyCommentContentView;
import com.jalrirex.app.comment.ui.act.mycomment.view.MyCommentView;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.app.common.util.DateUtils;

import java.util.List;

public class MyCommentAdapter extends ItemClickAdapter {
    private List<MyCommentBean> comments;
    /**
     * Package-visible so ContentClickListener can reach it through the holder when it opens a
     * jump.
     */
    Context context;

    public MyCommentAdapter(List<MyCommentBean> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so onBindViewHolder is never called against it.
        if (ObjectUtils.isNotEmpty(comments)) {
            return comments.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyCommentBean item = comments.get(position);
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            commentViewHolder.bind(item);
        }

        // The listeners are rebuilt on every bind so that the captured position matches the
        // position this holder is now showing.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 1) {
            return new CommentViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.list_item_my_comment_content, parent, false));
        } else {
            return new CommentViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.list_item_my_comment_content, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1, so onCreateViewHolder always takes its else branch.
        return 1;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets package classes such as ContentClickListener reach the enclosing adapter and its
         * context.
         */
        final MyCommentAdapter adapter = MyCommentAdapter.this;
        private TextView timeText;
        private MyCommentView commentView;
        private MyCommentContentView contentView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            commentView = (MyCommentView) itemView.findViewById(R.id.comment_view);
            contentView = (MyCommentContentView) itemView.findViewById(R.id.content_view);
            timeText = (TextView) itemView.findViewById(R.id.commnet_time_tv);
        }

        /**
         * A null bean changes nothing, so a recycled row keeps whatever it showed before.
         */
        public void bind(final MyCommentBean myCommentBean) {
            if (ObjectUtils.isNotEmpty(myCommentBean)) {
                // From 2 makes MyCommentView show the typed body whatever the comment's status is.
                commentView.setFrom(2);
                commentView.setData(myCommentBean, "", "", "", "", "");
                if (ObjectUtils.isNotEmpty(myCommentBean.getContent_info())) {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setData(myCommentBean.getContent_info().getImg_url(), myCommentBean.getContent_info().getTitle());
                    contentView.setOnClickListener(new ContentClickListener(this, myCommentBean));
                } else {
                    contentView.setVisibility(View.GONE);
                }
                // creat_at is in seconds, and appending "000" turns it into milliseconds:
                // "1500000000" becomes 1500000000000. A null or non-numeric value makes parseLong
                // throw NumberFormatException.
                timeText.setText(DateUtils.formatRelativeTime(Long.parseLong(myCommentBean.getCreat_at()+ "000") ));
            }
        }
    }
}
