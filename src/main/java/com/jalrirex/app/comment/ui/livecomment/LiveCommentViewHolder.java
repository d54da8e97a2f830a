/*
 * Row holder for the live-room comment list. Each comment is rendered as one spanned line
 * "name：content", plus an optional line quoting the last parent comment, coloured for a dark or
 * light theme. setTheme sets backgrounds and text colours and stores the theme, which bind reads
 * for the name colour, so setTheme must come before bind for a row to match. Clicks on the text go
 * to span classes that either open a user's home page or call replyListener.
 */
package com.jalrirex.app.comment.ui.livecomment;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import core.util.base.ObjectUtils;

/**
 * 直播间评论布局
 */
public class LiveCommentViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    /**
     * Public because CommentContentClickSpan reads it when the comment body is tapped.
     */
    public ReplyClickListener replyListener;
    /**
     * 1 selects the light look; only the value 2 switches to the dark resources, and any other
     * value falls back to light.
     */
    private int theme = 1;
    private LinearLayout contentLayout;
    private TextView contentText;
    private TextView replyText;

    public LiveCommentViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        contentLayout = itemView.findViewById(R.id.comment_layout);
        contentText = itemView.findViewById(R.id.comment_content_tv);
        replyText = itemView.findViewById(R.id.reply_comment_content_tv);
    }

    /**
     * Resources are looked up on every call, so it can be called again to switch theme. Spans
     * already on contentText keep their old name colour until the next bind.
     */
    public void setTheme(int theme) {
        this.theme = theme;
        if (2 == theme) {
            this.contentLayout.setBackgroundResource(R.drawable.comment_shape_bg_oval_live_comment_black);
            this.contentText.setTextColor(context.getResources().getColor(R.color.base_color_FFFFFF));
            this.replyText.setBackgroundResource(R.drawable.comment_shape_bg_oval_live_comment_reply_black);
            this.replyText.setTextColor(context.getResources().getColor(R.color.base_color_FFFFFF));
        } else {
            this.contentLayout.setBackgroundResource(R.drawable.comment_shape_bg_oval_live_comment_white);
            this.contentText.setTextColor(context.getResources().getColor(R.color.common_color_5B6066));
            this.replyText.setBackgroundResource(R.drawable.comment_shape_bg_oval_live_comment_reply_white);
            this.replyText.setTextColor(context.getResources().getColor(R.color.common_color_91959A));
        }
    }

    /**
     * Rows whose status or type is not "1" are skipped entirely, and the views keep whatever they
     * showed before.
     */
    public void bind(VideoCommentListStruct.ListsEntity comment) {
        // 仅显示status和type都为1的评论
        if ("1".equals(comment.getStatus()) && "1".equals(comment.getType())) {
            // 设置LinkMovementMethod否则点击事件无效
            this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            // For username "Ann" and content "hi" the text is "Ann：hi" (6 chars). Bold and the
            // name click span cover 0–3, and the colour span covers 0–4 so the full-width colon
            // shares the name colour. The content click span covers 3–6, colon included.
            SpannableString contentSpan = new SpannableString(comment.getUsername() + "："
                    + comment.getContent());
            contentSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, comment.getUsername().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (2 == theme) {
                contentSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_color_FFDFA8)),
                        0, comment.getUsername().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                contentSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_color_91959A)),
                        0, comment.getUsername().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentSpan.setSpan(new UserNameClickSpan(this, comment), 0, comment.getUsername().length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentSpan.setSpan(new CommentContentClickSpan(this, comment), comment.getUsername().length(),
                    (comment.getUsername().length()) + 1 + (comment.getContent().length()),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.contentText.setText(contentSpan);
            // 父评论显示
            if (ObjectUtils.isNotEmpty(comment.getParent())) {
                this.replyText.setVisibility(View.VISIBLE);
                // 设置LinkMovementMethod否则点击事件无效
                this.replyText.setMovementMethod(LinkMovementMethod.getInstance());
                // 仅显示最后一个回复内容
                int replyCount = comment.getParent().size() - 1;
                VideoCommentListStruct.ListsEntity parentComment =
                        comment.getParent().get(replyCount);
                if (ObjectUtils.isNotEmpty(parentComment)) {
                    String replyStr = parentComment.getUsername() + "：" +
                            parentComment.getContent();
                    SpannableString replySpan = new SpannableString(replyStr);
                    // 前部分可点击
                    replySpan.setSpan(new ParentUserNameClickSpan(this, parentComment), 0,
                            parentComment.getUsername().length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    this.replyText.setText(replySpan);
                } else {
                    // Hidden and emptied so a recycled row does not keep the previous comment's
                    // quote.
                    this.replyText.setVisibility(View.GONE);
                    this.replyText.setText("");
                }
            } else {
                this.replyText.setVisibility(View.GONE);
                this.replyText.setText("");
            }
        }
    }

    public void setReplyListener(ReplyClickListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * 评论内容点击回调
     */
    public interface ReplyClickListener {
        /**
         * 回复当前点击的评论
         *
         * @param curComment 当前点击的评论
         */
        void onReplyClick(VideoCommentListStruct.ListsEntity curComment);
    }
}
