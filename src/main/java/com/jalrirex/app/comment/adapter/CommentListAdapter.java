/*
 * Fills a ListView from a mixed list of BaseBean items, giving each row one of three layouts by
 * the item's runtime class: a full comment, a section title or a load-more footer. getView
 * inflates a new row on every call and binds it through a matching holder. Comment rows report
 * clicks through a VideoCommentItemListener. That listener reads selectListener and actionListener
 * from this adapter when each click happens, so both may be set before or after rows are built.
 */
package com.jalrirex.app.comment.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.model.CommentMoreBean;
import com.jalrirex.app.comment.model.CommentTypeBean;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.comment.ui.view.CommentView;

import java.util.List;

import core.util.base.ObjectUtils;

public class CommentListAdapter extends BaseAdapter {

    /**
     * The type values run from 0 to 2. TYPE_RESERVED (3) serves as the type count, which must be
     * greater than every value getItemViewType returns.
     */
    private final int TYPE_COMMENT = 0;
    private final int TYPE_TYPE_TITLE = 1;
    private final int TYPE_MORE = 2;
    private final int TYPE_RESERVED = 3;

    private Activity activity;
    private List<BaseBean> items;
    SelectListener selectListener;
    ActionListener actionListener;

    public CommentListAdapter(Activity activity, List<BaseBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_RESERVED;
    }

    @Override
    public int getCount() {
        // If ObjectUtils.isNotEmpty rejects the list, the adapter shows no rows.
        if (ObjectUtils.isNotEmpty(items)) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (ObjectUtils.isNotEmpty(items)) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are not used, so every row reports 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any BaseBean outside these three classes falls back to TYPE_COMMENT. getView then casts
        // it to ListsEntity, so the list may only hold these three kinds.
        if (items.get(position) instanceof VideoCommentListStruct.ListsEntity) {
            return TYPE_COMMENT;
        } else if (items.get(position) instanceof CommentTypeBean) {
            return TYPE_TYPE_TITLE;
        } else if (items.get(position) instanceof CommentMoreBean) {
            return TYPE_MORE;
        }
        return TYPE_COMMENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        switch (type) {
            case TYPE_COMMENT:
                VideoCommentListStruct.ListsEntity entity = (VideoCommentListStruct.ListsEntity)items.get(position);
                // convertView is always replaced with a new inflation. On this path
                // CommentViewHolder.from therefore always finds an empty tag and builds a new
                // holder.
                convertView = View.inflate(parent.getContext(), R.layout.comment_list_item_comment, null);
                CommentViewHolder holder = CommentViewHolder.from(convertView);
                holder.commentView.setMode(1);
                holder.commentView.setShowDetail(true);
                holder.commentView.setExpandChildren(true);
                holder.commentView.setData(entity);
                // The listener keeps the adapter, not the current listeners, so later calls to
                // setActionListener or setSelectListener reach rows already on screen.
                holder.commentView.setOnBtnClickListener(new VideoCommentItemListener(CommentListAdapter.this));
                break;
            case TYPE_TYPE_TITLE:
                convertView = View.inflate(parent.getContext(), R.layout.comment_list_item_comment_type, null);
                TypeTitleHolder typeTitleHolder = new TypeTitleHolder(convertView);
                typeTitleHolder.bind(items.get(position),position);
                break;
            case TYPE_MORE:
                convertView = View.inflate(parent.getContext(), R.layout.comment_list_item_comment_better_more, null);
                MoreViewHolder moreViewHolder = new MoreViewHolder(convertView);
                moreViewHolder.bind(items.get(position));
                break;
        }
        return convertView;
    }

    private static class CommentViewHolder {
        CommentView commentView;

        /**
         * Reuses a holder stored in the view's tag; otherwise it looks up the CommentView once and
         * stores a new holder there.
         */
        public static CommentViewHolder from(View view) {
            Object tag = view.getTag();
            CommentViewHolder holder;
            if (tag == null) {
                holder = new CommentViewHolder();
                holder.commentView = (CommentView) view.findViewById(R.id.comment_view);
                view.setTag(holder);
            } else {
                holder = (CommentViewHolder) tag;
            }

            return holder;
        }
    }

    private class TypeTitleHolder {
        RelativeLayout titleLayout;
        View dividerView;
        TextView titleText;
        View leftLineView;
        View rightLineView;
        RelativeLayout otherTitleLayout;
        TextView otherTitleText;

        public TypeTitleHolder(View view) {
            titleLayout = (RelativeLayout) view.findViewById(R.id.comment_type_title_layout);
            dividerView = view.findViewById(R.id.divider_view);
            titleText = (TextView) view.findViewById(R.id.comment_type_title_txt);
            leftLineView = view.findViewById(R.id.left_line_view);
            rightLineView = view.findViewById(R.id.right_line_view);
            otherTitleLayout = (RelativeLayout) view.findViewById(R.id.comment_type_title_layout_other);
            otherTitleText = (TextView) view.findViewById(R.id.comment_type_title_txt_other);
        }

        /**
         * Style 1 shows the "other" title layout and hides the main title and the divider. Any
         * other style shows the main title but leaves the divider as inflated. Both text views get
         * the same text, so only visibility depends on the style.
         */
        public void bind(BaseBean saticObject, int position) {
            if (saticObject instanceof CommentTypeBean) {
                CommentTypeBean typeBean = (CommentTypeBean) saticObject;
                int typeStyle = typeBean.getmTypeStyle();
                if (1 == typeStyle) {
                    //其它评论类型信息
                    otherTitleLayout.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                } else {
                    otherTitleLayout.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.VISIBLE);
                }
                titleText.setText(typeBean.getmCommentType());
                otherTitleText.setText(typeBean.getmCommentType());
            }
        }
    }

    private class MoreViewHolder {
        LinearLayout moreLayout;
        ImageView loadingImage;
        AnimationDrawable loadingAnimation;

        public MoreViewHolder(View view) {
            moreLayout = (LinearLayout) view.findViewById(R.id.more_comment_layout);
            loadingImage = (ImageView) view.findViewById(R.id.loading_img);
            // The loading image's drawable must be an AnimationDrawable, or this cast fails when
            // the row is built.
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        }

        public void bind(BaseBean beanObject) {
            if (beanObject instanceof CommentMoreBean) {
                CommentMoreBean moreBean = (CommentMoreBean) beanObject;
                int moreType = moreBean.getMoreNoticeType();
                // Only type 2 shows the spinning loader. Type 1 and every other value show the
                // "more" prompt and stop the animation.
                if (1 == moreType) {
                    moreLayout.setVisibility(View.VISIBLE);
                    loadingImage.setVisibility(View.GONE);
                    loadingAnimation.stop();
                } else if(2 ==moreType) {
                    //加载中
                    moreLayout.setVisibility(View.GONE);
                    loadingImage.setVisibility(View.VISIBLE);
                    loadingAnimation.start();
                }else {
                    //默认加载更多
                    moreLayout.setVisibility(View.VISIBLE);
                    loadingImage.setVisibility(View.GONE);
                    loadingAnimation.stop();
                }
            }
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Called when a whole comment row is clicked, with that row's entry.
     */
    public interface SelectListener {
        void onItemSelected(VideoCommentListStruct.ListsEntity entry);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * For comment rows, primary is fired by like clicks and secondary by reply clicks.
     */
    public interface ActionListener {
        void onPrimaryAction(View v,VideoCommentListStruct.ListsEntity entry);

        void onSecondaryAction(View v,VideoCommentListStruct.ListsEntity entry);
    }
}
