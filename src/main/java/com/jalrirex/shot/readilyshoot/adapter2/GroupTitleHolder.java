/*
 * Shows a group section title. bindData sets the bean's text in the title and picks a background
 * drawable for the two side lines from the exact title text, so the title text also decides the
 * line color.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.app.common.adapter.holder.BaseViewHolder;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.GroupBean;

/**
 * @描述 分组列表标题Item视图
 */
public class GroupTitleHolder extends BaseViewHolder<GroupBean> {

    private TextView titleView;
    private View leftLineView;
    private View rightLineView;


    public GroupTitleHolder(Context context, ViewGroup parent) {
        super(context, R.layout.holder_group, parent);
    }

    @Override
    public void initView() {
        titleView=(TextView) itemView.findViewById(R.id.text);
        leftLineView = (View) itemView.findViewById(R.id.left_line_view);
        rightLineView = (View) itemView.findViewById(R.id.right_line_view);
    }

    @Override
    public void bindData(int position, GroupBean bean) {
        titleView.setText(bean.text);
        // Only these two exact titles change the lines. Any other title leaves the backgrounds as
        // they were from the layout or an earlier bind.
        if("最新发布".equals(bean.text)){
            leftLineView.setBackgroundResource(R.drawable.common_shape_bg_comment_type_green);
            rightLineView.setBackgroundResource(R.drawable.common_shape_bg_comment_type_green);
        }else if("今日热门".equals(bean.text)){
            leftLineView.setBackgroundResource(R.drawable.common_shape_bg_comment_type);
            rightLineView.setBackgroundResource(R.drawable.common_shape_bg_comment_type);
        }
    }
}
