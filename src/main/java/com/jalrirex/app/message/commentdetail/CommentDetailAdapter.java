/*
 * Feeds a RecyclerView with a comment detail page built from one mixed list of BaseBean rows: a
 * MsgCommentDetailBean row for the original comment with its content and likes,
 * VideoCommentListStruct.ListsEntity rows for replies, and TitleBean rows for headings.
 * getItemViewType maps each row's runtime class to 1, 2 or 3, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder picks the branch by holder class, casts the row back and
 * binds it. Like and reply taps on reply rows go to the OnCommentActionListener given to
 * setListener. The list is stored as given, not copied, so the caller's later changes show once
 * the adapter is notified.
 */
package com.jalrirex.app.message.commentdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.comment.ui.view.CommentView;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.message.R;
import com.jalrirex.app.message.commentdetail.model.bean.MsgCommentDetailBean;
import com.jalrirex.app.message.commentdetail.model.bean.TitleBean;
import com.jalrirex.app.message.widget.ContentView;
import com.jalrirex.app.message.widget.LikeView;

import java.util.List;

import core.util.base.ObjectUtils;

public class CommentDetailAdapter extends ItemClickAdapter {
    Context context;
    /**
     * Rows in display order. It may hold only detail beans, reply entities and TitleBeans, because
     * any other class gets type 3 and is then cast to TitleBean when bound.
     */
    private List<BaseBean> items;
    private String moduleName;

    public CommentDetailAdapter(List<BaseBean> items, Context context, String moduleName) {
        this.items = items;
        this.context = context;
        this.moduleName = moduleName;
    }

    @Override
    public int getItemCount() {
        // When ObjectUtils.isNotEmpty rejects the list, the adapter reports zero rows and never
        // calls size() on it.
        if(ObjectUtils.isNotEmpty(items)){
            return items.size();
        }else {
            return 0;
        }
    }



    // 定义 item view 类型
    @Override
    public int getItemViewType(int position) {
        BaseBean bean = items.get(position);
        // These codes must match the cases in onCreateViewHolder. For a list [detail, title,
        // reply, reply], the types are 1, 3, 2, 2.
        int type;
        if(bean instanceof MsgCommentDetailBean ){
            type = 1;
        }else if(bean instanceof VideoCommentListStruct.ListsEntity){
            type = 2;
        }else {
            type = 3;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentDetailAdapter.ContentViewHolder) {// 根据类型获得对应的子类
            ((ContentViewHolder)holder).bind((MsgCommentDetailBean)items.get(position));
        } else if(holder instanceof CommentDetailAdapter.ReplyViewHolder){
            // Reply rows take their content from the detail bean at index 0. When the first row is
            // something else, an empty ContentBean is passed, so bind never gets null.
            MsgCommentDetailBean.ContentBean contentBean;
            if(items.get(0) instanceof MsgCommentDetailBean ){
                MsgCommentDetailBean detailBean = (MsgCommentDetailBean)items.get(0);
                 contentBean = detailBean.getContent();
            }else {
                contentBean = new MsgCommentDetailBean.ContentBean();
            }
            ReplyViewHolder replyHolder = ((ReplyViewHolder) holder);
            replyHolder.bind((VideoCommentListStruct.ListsEntity)items.get(position),contentBean);

            // Holders are recycled, so the listener is set again on every bind.
            // commentActionListener is read at click time, so calling setListener after binding
            // still takes effect.
            replyHolder.commentView.setOnBtnClickListener(new CommentView.ReplyActionListener() {
                @Override
                public void onItemClick(View v, VideoCommentListStruct.ListsEntity c) {
                }

                @Override
                public void onLikeClick(View v, VideoCommentListStruct.ListsEntity c) {
                    if(commentActionListener != null){
                        commentActionListener.onLikeClick(v,c);
                    }
                }

                @Override
                public void onReplyClick(View v, VideoCommentListStruct.ListsEntity c) {
                    if(commentActionListener != null){
                        commentActionListener.onReplyClick(v,c);
                    }
                }
            });

        } else if(holder instanceof CommentDetailAdapter.TitleViewHolder){
            // This cast holds only because getItemViewType sends every row that is not a detail or
            // reply row to the title holder.
            TitleBean b = (TitleBean)items.get(position);
            ((TitleViewHolder) holder).bindTitle(b);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder ;
        // An unknown type falls back to the reply layout, the same as type 2.
        switch (viewType) {
            case 1:
                // Inflating with attachToRoot false lets RecyclerView add the view itself while
                // the parent's layout params still apply.
                holder = new CommentDetailAdapter.ContentViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.message_list_item_comment_content, parent, false));
                break;
            case 2:
                holder = new CommentDetailAdapter.ReplyViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.message_list_item_comment_reply, parent, false));
                break;
            case 3:
                holder = new CommentDetailAdapter.TitleViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.message_list_item_comment_title, parent, false));
                break;
            default:
                holder = new CommentDetailAdapter.ReplyViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.message_list_item_comment_reply, parent, false));
        }
        return holder;
    }

    /**
     * 显示评论内容（不可回复）
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        final CommentDetailAdapter adapter = CommentDetailAdapter.this;
        private CommentView commentView;
        private ContentView contentView;
        private LikeView likeView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            commentView = (CommentView) itemView.findViewById(R.id.comment_view);
            contentView = (ContentView) itemView.findViewById(R.id.content_view);
            likeView = (LikeView) itemView.findViewById(R.id.like_view);

        }

        public void bind(final MsgCommentDetailBean bean) {
            // A bean rejected by ObjectUtils.isNotEmpty is skipped, and the recycled views keep
            // whatever they showed before.
            if(!ObjectUtils.isNotEmpty(bean)) return;

            // The original comment is shown in detail mode with its like and reply controls
            // hidden, and likeView shows the likes for this row.
            commentView.setShowDetail(true);
            commentView.setLikeVisible(false);
            commentView.setReplyButtonVisible(false);
            commentView.setData(bean.getComment());
            // getContent() is dereferenced with no check, so a detail bean must carry content by
            // the time its row is bound.
            contentView.setData(bean.getContent().getImg_url(),bean.getContent().getTitle());
            likeView.setData(bean.getLike());

            // The content's jump (a JumpModel) opens through ContentClickListener.
            contentView.setOnClickListener(new ContentClickListener(this, bean));

        }



    }

    /**
     * 显示评论回复（可回复）
     */
    class ReplyViewHolder extends RecyclerView.ViewHolder {
        public  CommentView commentView;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            commentView = (CommentView) itemView.findViewById(R.id.comment_view);
        }

        /**
         * Unlike the detail row, the like and reply buttons are not hidden here, so reply rows can
         * be liked and answered through the listener that onBindViewHolder attaches.
         */
        public void bind(VideoCommentListStruct.ListsEntity bean, MsgCommentDetailBean.ContentBean contentBean) {
            commentView.setShowDetail(true);
            commentView.setData(bean);
        }
    }

    /**
     * 显示标题
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.comment_title_txt);
        }

        public void bindTitle(TitleBean bean) {
           titleText.setText(bean.getTitle());
        }
    }


    /**
     * Null until setListener is called. Like and reply taps on reply rows are dropped while it is
     * null.
     */
    OnCommentActionListener commentActionListener;

    public interface OnCommentActionListener{
        void onLikeClick(View v,VideoCommentListStruct.ListsEntity c);
        void onReplyClick(View v,VideoCommentListStruct.ListsEntity c);
    }

    /**
     * Replaces any earlier listener. Passing null stops taps from being forwarded.
     */
    public void setListener(OnCommentActionListener listener) {
        this.commentActionListener = listener;
    }



}
