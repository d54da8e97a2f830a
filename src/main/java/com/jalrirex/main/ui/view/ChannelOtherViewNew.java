/*
 * Shows a titled grid of channels. initView inflates view_other_channel_new into this view and
 * finds the grid, the title text, a notice text and a line view. setData then stores the channel
 * list, shows the given text as the title and attaches a new ChannelListAdapter built on that
 * list.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.main.R;
import com.jalrirex.main.adapter.ChannelListAdapter;

import java.util.List;

/**
 * @功能说明：其他频道网格视图
 */
public class ChannelOtherViewNew extends BaseFrameLayout {

    private Context context = null;
    public OtherGridView gridView;
    /**
     * Null until setData, which replaces it with a fresh adapter on every call rather than
     * updating the old one.
     */
    public ChannelListAdapter adapter = null;//频道适配器
    public List<ChannelEntity> channels;
    private TextView categoryText;
    private TextView noticeText;
    private View lineView;

    public ChannelOtherViewNew(Context context) {
        super(context);
        initView(context);
    }

    public ChannelOtherViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChannelOtherViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化view
     * @param context
     */
    private void initView(Context context){
        this.context = context;
        View root = LayoutInflater.from(this.context).inflate(R.layout.view_other_channel_new, this);
        gridView = (OtherGridView) root.findViewById(R.id.otherGridView);
        categoryText = (TextView) root.findViewById(R.id.more_category_text);
        noticeText = (TextView) root.findViewById(R.id.notice_txt);
        lineView = root.findViewById(R.id._line);
    }

    /**
     * 设定view的显示
     * @param channelList 频道列表
     * @param showText 显示文字
     */
    public void setData(List<ChannelEntity> channelList,String showText){
        // The caller's list is kept in the public channels field and also handed to the adapter.
        this.channels = channelList;
        categoryText.setText(showText);
        adapter = new ChannelListAdapter(context, channels);
        gridView.setAdapter(adapter);
    }
}
