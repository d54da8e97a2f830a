/*
 * Turns a mixed list of beans into RecyclerView rows: the view type comes from each bean's layout
 * type, a matching holder is inflated, and bind passes the bean on. Question rows get an action
 * listener at creation that forwards delete and detail taps to the button listener. At bind time,
 * question and user rows also get a whole-row click listener if an item listener is set. The list
 * is shared with the caller, not copied, so the adapter must be notified after it changes.
 */
package com.jalrirex.qa.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.shot.R;

import java.util.List;

/**
 * 问答列表适配器。条目类型取自 BaseBean.getItemLayoutType():
 * 65281 问题，65282 轮播，65283 问答数，65284 占位，65285 答主。
 * 三个开关依次交给问题条目：是否显示管理(删除/匿名)、是否显示提问人、是否显示 @用户。
 */
class QaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_QA = 65281;
    static final int TYPE_BANNER = 65282;
    static final int TYPE_COUNT = 65283;
    static final int TYPE_MSG = 65284;
    static final int TYPE_USER = 65285;

    private final Context context;
    private final List<BaseBean> items;
    private final boolean isContent;
    private final boolean showUser;
    private final boolean showToUserInfo;

    /**
     * Checked at bind time, so it must be set before rows are bound to take effect on them.
     */
    QaListView.OnItemClickListener itemClickListener;
    /**
     * Read only when a button is tapped, so setting it after rows exist still works; taps are
     * dropped while it is null.
     */
    QaListView.OnBtnClickListener btnClickListener;

    QaListAdapter(Context context, List<BaseBean> items, boolean isContent, boolean showUser, boolean showToUserInfo) {
        this.context = context;
        this.items = items;
        this.isContent = isContent;
        this.showUser = showUser;
        this.showToUserInfo = showToUserInfo;
    }

    void setOnItemClickListener(QaListView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    void setOnBtnClickListener(QaListView.OnBtnClickListener listener) {
        this.btnClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any layout type outside the four special constants falls back to TYPE_QA; for example, 0
        // or 65286 both render as question rows.
        int type = items.get(position).getItemLayoutType();
        if (type == TYPE_BANNER || type == TYPE_COUNT || type == TYPE_MSG || type == TYPE_USER) {
            return type;
        }
        return TYPE_QA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_BANNER:
                return new BannerViewHolder(inflater.inflate(R.layout.shot_qa_item_banner, parent, false));
            case TYPE_COUNT:
                return new CountViewHolder(inflater.inflate(R.layout.shot_qa_item_count, parent, false));
            case TYPE_MSG:
                return new MsgViewHolder(inflater.inflate(R.layout.shot_qa_item_msg, parent, false));
            case TYPE_USER:
                return new UserFollowViewHolder(inflater.inflate(R.layout.shot_qa_item_user, parent, false));
            default:
                // Only question rows get the action listener, and it is wired once per holder
                // rather than on each bind.
                QaDetailViewHolder holder = new QaDetailViewHolder(inflater.inflate(R.layout.shot_qa_item_detail, parent, false));
                holder.setItemActionListener(new QaDetailViewHolder.ItemActionListener() {
                    @Override
                    public void onDeleteClick(QaDetailBean data, int position) {
                        if (btnClickListener != null) {
                            btnClickListener.onSecondaryAction(data, position);
                        }
                    }

                    @Override
                    public void onDetailClick(QaDetailBean data, int position) {
                        if (btnClickListener != null) {
                            btnClickListener.onPrimaryAction(data, position);
                        }
                    }
                });
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean is looked up by the bind-time position, and that same position is what the row
        // and its click listeners carry.
        BaseBean item = items.get(position);
        if (holder instanceof QaDetailViewHolder) {
            ((QaDetailViewHolder) holder).bindData(item, position, isContent, showUser, showToUserInfo);
        } else if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bindData(item);
        } else if (holder instanceof CountViewHolder) {
            ((CountViewHolder) holder).bindData(item);
        } else if (holder instanceof MsgViewHolder) {
            ((MsgViewHolder) holder).bindData(item);
        } else if (holder instanceof UserFollowViewHolder) {
            ((UserFollowViewHolder) holder).bindData(item);
        }
        // Only question and user rows become clickable here; banner, count and message rows never
        // get a row listener.
        if (itemClickListener != null && (holder instanceof QaDetailViewHolder || holder instanceof UserFollowViewHolder)) {
            holder.itemView.setOnClickListener(new ImageClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }
}
