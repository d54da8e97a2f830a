/*
 * Shows an ordinary group entry: initView finds the single text view in R.layout.holder_child, and
 * each bindData puts the bean's text into it.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.app.common.adapter.holder.BaseViewHolder;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.GroupBean;

/**
 * @描述 分组列表正常Item视图
 *
 */
public class GroupChildHolder extends BaseViewHolder<GroupBean> {
    private TextView titleView;

    public GroupChildHolder(Context context, ViewGroup parent) {
        super(context, R.layout.holder_child, parent);
    }

    @Override
    public void initView() {
        titleView=(TextView) itemView.findViewById(R.id.text);
    }

    @Override
    public void bindData(int position, GroupBean bean) {
        titleView.setText(bean.text);
    }
}
