/*
 * Shows one live category: its name above a three-column grid of channels, with a toggle that
 * shows or hides the channels beyond the sixth. setData stores the category and fills the title,
 * the toggle and the items list. The adapter was created around that list, so every update clears
 * and refills it and then notifies the adapter. Taps on the toggle switch between the first six
 * channels and all of them, working out the current state from how many items are shown.
 */
package com.jalrirex.livelist.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.model.LiveStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.livelist.R;
import com.jalrirex.livelist.adapter.ChannelAdapter;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelListView extends BaseFrameLayout implements View.OnClickListener
{
    String pageName;
    private View rootView;
    private ImageView catImageView;
    private TextView catNameView;
    private LinearLayout expendLayout;
    private TextView expendTextView;
    private RecyclerView channelRecycler;
    private GridLayoutManager gridLayoutManager;
    private ChannelAdapter adapter;
    private List<BaseBean> items = new ArrayList<>();
    /**
     * The category last passed to setData. onClick reads it, so a toggle tap needs setData to have
     * run first.
     */
    LiveStruct liveStruct;
    public ChannelListView(Context context)
    {
        super(context);
        init(context);
    }

    public ChannelListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ChannelListView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Assigned by init before the layout is inflated; initView and setupRecycler read it, so init
     * must set it first.
     */
    Context context;

    private void init(Context context)
    {
        this.context = context;
        initView();
    }

    private void initView()
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_channel_list, this);
        catImageView = (ImageView) rootView.findViewById(R.id.catImage);
        catNameView = (TextView) rootView.findViewById(R.id.catName);
        expendLayout = (LinearLayout) rootView.findViewById(R.id.expend_layout);
        expendTextView = (TextView) rootView.findViewById(R.id.expend_txt);
        expendLayout.setOnClickListener(this);
        setupRecycler();
    }

    private void refreshAdapter()
    {
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置title栏目
     *
     * @param liveStruct
     */
    private void setTitleData(LiveStruct liveStruct)
    {
        if (!ObjectUtils.isNotEmpty(liveStruct)) return;
        catNameView.setText(liveStruct.getCatname());
    }


    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.expend_layout)
        {
            boolean isExpend = false;
            // Expanding is chosen when the category has more than six channels and exactly six are
            // shown. With ten channels, six shown means expand to ten, and ten shown means
            // collapse back to six. With six or fewer channels the result is collapse.
            if (this.liveStruct.getData().size() > 6 && items.size() == 6)
            {
                isExpend = true;
            } else
            {
                isExpend = false;
            }
            // Items and button are driven by the same flag, so the button text offers the opposite
            // of the state just shown.
            updateItems(this.liveStruct, isExpend);
            updateExpendButton(this.liveStruct, isExpend);
            refreshAdapter();
        }
    }

    public void setData(LiveStruct liveStruct)
    {
        if (!ObjectUtils.isNotEmpty(liveStruct)) return;
        this.liveStruct = liveStruct;
        setTitleData(liveStruct);
        // A newly set category starts collapsed.
        updateExpendButton(liveStruct, false);
        updateItems(liveStruct, false);
        refreshAdapter();
    }

    /**
     * 更新items
     *
     * @param liveStruct
     */
    private void updateItems(LiveStruct liveStruct, boolean isExpend)
    {
        if (!ObjectUtils.isNotEmpty(liveStruct)) return;
        // Rebuilds items from the category's channels: the first six when collapsed, or all of
        // them when expanded and there are more than six. Six or fewer are all shown either way.
        // The copy into list is shallow, so setItemLayoutType marks the same channel objects held
        // by liveStruct, and an empty channel list leaves items empty.
        items.clear();
        List<LiveItemStruct> list = new ArrayList<>();
        list.addAll(liveStruct.getData());
        if (ObjectUtils.isNotEmpty(list) && list.size() > 6)
        {
            int size = 6;
            if (isExpend) size = list.size();
            for (int i = 0; i < size; i++)
            {
                list.get(i).setItemLayoutType(65281);
                items.add(list.get(i));
            }
        } else if (ObjectUtils.isNotEmpty(list) && list.size() <= 6)
        {
            for (LiveItemStruct item : list)
            {
                item.setItemLayoutType(65281);
                items.add(item);
            }
        }
    }

    /**
     * Set up the {@link android.support.v7.widget.RecyclerView}
     */
    private void setupRecycler()
    {
        channelRecycler = (RecyclerView) rootView.findViewById(R.id.channel_rv);
        // Three columns per row, so six collapsed channels fill two rows.
        gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure with nested scrolling turned off lets the grid take the height of its
        // content and leaves scrolling to a parent view.
        gridLayoutManager.setAutoMeasureEnabled(true);

        channelRecycler.setLayoutManager(gridLayoutManager);
        channelRecycler.setHasFixedSize(true);
        channelRecycler.setNestedScrollingEnabled(false);

        // Create an instance of the Adapter
        adapter = new ChannelAdapter(items, context);
        channelRecycler.setAdapter(adapter);
        adapter.setItemListener(new ListItemClickListener(this));
    }

    /**
     * 更新展开视图
     *
     * @param liveStruct
     * @param isExpend   是否展开
     */
    private void updateExpendButton(LiveStruct liveStruct, boolean isExpend)
    {
        if (!ObjectUtils.isNotEmpty(liveStruct)) return;
        // With 6 or fewer channels the button is hidden. Otherwise it shows the expand text
        // naming the category, or the collapse text.
        if (liveStruct.getData().size() <= 6)
        {
            expendLayout.setVisibility(GONE);
        } else
        {
            if (!isExpend)
            {
                String text = getResources().getString(R.string.expend_more, liveStruct.getCatname());
                expendTextView.setText(text);
                expendLayout.setVisibility(VISIBLE);
            } else
            {
                String text = getResources().getString(R.string.contract_more);
                expendTextView.setText(text);
                expendLayout.setVisibility(VISIBLE);
            }
        }
    }


}
