/*
 * Lays out several live categories in one three-column grid as a flat list of beans. Each category
 * gets a title bean and up to six channels, plus a footer bean that toggles the rest when it has
 * more than six. The adapter is built around the items list, so the list is edited in place and
 * the adapter is notified afterwards. Footer taps insert the hidden channels before the footer or
 * remove them again. Channel taps open a player chosen from the channel's jump data or its tv/fm
 * type and then send a click event.
 */
package com.jalrirex.livelist.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.model.LiveStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.livelist.R;
import com.jalrirex.livelist.adapter.ChannelAdapter;
import com.jalrirex.livelist.model.ChannelFooterBean;
import com.jalrirex.livelist.model.ChannelTitleBean;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 频道列表视图
 */
public class ChannelListViewNew extends BaseFrameLayout
{
    String pageName;
    private View rootView;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private ChannelAdapter adapter;
    /**
     * Shared with ChannelAdapter as its data, so it is changed in place and never reassigned.
     */
    List<BaseBean> items = new ArrayList<>();
    /**
     * Categories from the last setData call, held by reference; toggleCategory and openItem search
     * it by category id.
     */
    private List<LiveStruct> liveStructs = new ArrayList<>();
    private Context context;

    public ChannelListViewNew(Context context)
    {
        super(context);
        init(context);
    }

    public ChannelListViewNew(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ChannelListViewNew(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context)
    {
        this.context = context;
        initView();
    }

    private void setupRecycler()
    {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.channel_rv);
        gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Create an instance of the Adapter
        adapter = new ChannelAdapter(items, context);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new ListNewItemClickListener(this));


        recyclerView.addOnScrollListener(new ScrollToCategoryListener(this));
    }

    /**
     * 初始化视图
     */
    private void initView()
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_channel_list_new, this);
        setupRecycler();
    }

    private void refreshAdapter()
    {
        adapter.notifyDataSetChanged();
    }

    private void setData(List<LiveStruct> liveStructs)
    {
        // Rebuilds items as title, shown channels and footer for each category, in input order. A
        // null or empty input returns before clearing, so the previous items stay. The adapter is
        // not notified here.
        if (!ObjectUtils.isNotEmpty(liveStructs)) return;
        items.clear();
        this.liveStructs = liveStructs;
        for (LiveStruct liveStruct : liveStructs)
        {
            setTitleData(liveStruct);
            addItems(liveStruct);
            setFooterData(liveStruct);
        }
    }

    /**
     * 设置列表底部
     *
     * @param liveStruct
     */
    private void setFooterData(LiveStruct liveStruct)
    {
        if (!ObjectUtils.isNotEmpty(liveStruct)) return;
        // Categories with six or fewer channels get no footer, since nothing is hidden.
        if (liveStruct.getData().size() <= 6) return;
        final ChannelFooterBean channelFooterBean = new ChannelFooterBean();
        channelFooterBean.setCatId(liveStruct.getCatid());
        channelFooterBean.setCatName(liveStruct.getCatname());
        // A new footer starts collapsed, so its first tap expands.
        channelFooterBean.setStatus(ChannelFooterBean.STATUS_CONTRACT);
        channelFooterBean.setItemLayoutType(65284);
        items.add(channelFooterBean);
    }

    /**
     * 设置title栏目
     *
     * @param liveStruct
     */
    private void setTitleData(LiveStruct liveStruct)
    {
        if (!ObjectUtils.isNotEmpty(liveStruct)) return;
        final ChannelTitleBean titleBean = new ChannelTitleBean();
        titleBean.setChannelTitle(liveStruct.getCatname());
        titleBean.setChannelCatId(liveStruct.getCatid());
        //直播
        titleBean.setItemLayoutType(65283);
        titleBean.setChannelImg(liveStruct.getCat_image());
        items.add(titleBean);
    }

    /**
     * Within this class it is only stored, by its setter.
     */
    OnListScrollListener onListScrollListener;

    /**
     * 列表滚动监听
     *
     * @param onListScrollListener
     */
    public void setOnListScrollListener(OnListScrollListener onListScrollListener)
    {
        this.onListScrollListener = onListScrollListener;
    }

    /***
     * 处理展开与否
     *
     * @param baseBean
     * @param index
     */
    final void toggleCategory(final BaseBean baseBean, int index)
    {
        //是否展开
        final boolean isExpand;
        //展开逻辑，收起逻辑
        if (baseBean instanceof ChannelFooterBean && ChannelFooterBean.STATUS_CONTRACT == ((ChannelFooterBean) baseBean).getStatus())
        {
            isExpand = true;
        } else if (baseBean instanceof ChannelFooterBean && ChannelFooterBean.STATUS_EXPAND == ((ChannelFooterBean) baseBean).getStatus())
        {
            isExpand = false;
        } else
        {
            isExpand = false;
        }
        // Only a footer in the collapsed state leads to expanding; a footer in any other status
        // collapses.
        final ChannelFooterBean footerBean = (ChannelFooterBean) baseBean;
        //展开
        if (isExpand)
        {
            // index is used as the footer's position in items, and hidden channels are inserted
            // there one after another, pushing the footer down. Example with nine channels, title
            // at 0, channels at 1 to 6 and the footer at 7: the seventh to ninth channels go to 7,
            // 8 and 9, and the footer moves to 10.
            int subIndex = index;
            for (LiveStruct liveStruct : liveStructs)
            {
                // Matching is by category id, and the break below means only the first category
                // with that id is expanded.
                if (!footerBean.getCatId().equals(liveStruct.getCatid()))
                    continue;
                if (ObjectUtils.isNotEmpty(liveStruct) && ObjectUtils.isNotEmpty(liveStruct.getData()))
                {
                    List<LiveItemStruct> structs = liveStruct.getData();
                    for (int i = 6; i < structs.size(); i++)
                    {
                        structs.get(i).setItemLayoutType(65281);
                        items.add(subIndex, structs.get(i));
                        subIndex++;
                    }
                    // The status changes only when channels were inserted. A category not found in
                    // liveStructs keeps STATUS_CONTRACT.
                    footerBean.setStatus(ChannelFooterBean.STATUS_EXPAND);
                }
                break;
            }
        } else  //收起列表
        {
            //定位item
            for (int i = 0; i < index; i++)
            {
                if (items.get(i) instanceof ChannelTitleBean)
                {
                    if (((ChannelTitleBean) items.get(i)).getChannelCatId().equals(footerBean.getCatId()))
                    {

                    }
                }
            }
            // Walks items from the start, counting this category's title and channels, and stops
            // at its footer. Once the count passes 7 (the title plus six channels), each further
            // entry before the footer is removed. Example with nine channels: the title counts 1,
            // the first six channels count 2 to 7 and stay, and the next three reach 8 to 10 and
            // are removed.
            int removeCount = 0;
            Iterator<BaseBean> iterator = items.iterator();
            while (iterator.hasNext())
            {
                BaseBean currentBean = iterator.next();
                if (currentBean instanceof ChannelTitleBean && ((ChannelTitleBean) currentBean).getChannelCatId().equals(footerBean.getCatId()) || currentBean instanceof LiveItemStruct && ((LiveItemStruct) currentBean).getCatid().equals(footerBean.getCatId()))
                {
                    removeCount++;
                }
                if (currentBean instanceof ChannelFooterBean && ((ChannelFooterBean) currentBean).getCatId().equals(footerBean.getCatId()))
                {
                    break;
                }
                //移除
                if (removeCount > 7)
                {
                    iterator.remove();
                }
            }
            footerBean.setStatus(ChannelFooterBean.STATUS_CONTRACT);
        }
        // Both branches change items, so the whole adapter is refreshed; entries after the footer
        // shift by the number of channels added or removed.
        refreshAdapter();
    }

    /**
     * 添加显示的频道条目
     *
     * @param liveStruct
     */
    private void addItems(LiveStruct liveStruct)
    {
        if (!ObjectUtils.isNotEmpty(liveStruct)) return;
        List<LiveItemStruct> list = new ArrayList<>();
        // The copy is shallow, so the layout type is set on the same channel objects that
        // toggleCategory inserts on expansion.
        list.addAll(liveStruct.getData());
        // Only the first six channels are shown at first, and the rest wait for the footer. Six or
        // fewer are all shown, and an empty channel list adds nothing.
        if (ObjectUtils.isNotEmpty(list) && list.size() > 6)
        {
            for (int i = 0; i < 6; i++)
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

    public interface OnListScrollListener
    {
        void onCategoryScrolled(String catId);
    }

    /**
     * 频道列表item 点击事件
     *
     * @param baseBean -
     * @param position 条目
     */
    final void openItem(BaseBean baseBean, int position)
    {
        //不是条目
        if (65281 != baseBean.getItemLayoutType() && 65282 != baseBean.getItemLayoutType())
            return;

        // Only beans with one of the two channel layout types get past the check above, and this
        // cast relies on such beans being LiveItemStruct.
        LiveItemStruct liItemStruct = (LiveItemStruct) baseBean;
        // The bundle carries the channel's fields under fixed keys plus the whole channel as a
        // Serializable. The same bundle goes to whichever route is chosen below.
        Bundle bundle = new Bundle();
        bundle.putString("title", liItemStruct.getTitle());
        bundle.putString("playBillID", liItemStruct.getPlaybillid());
        bundle.putString("catID", liItemStruct.getCatid());
        bundle.putString("conID", liItemStruct.getId());
        bundle.putString("android_url_hf", liItemStruct.getAndroid_url_hf());
        bundle.putString("ios_url_hf", liItemStruct.getIos_url_hf());
        bundle.putSerializable("liStruct", liItemStruct);
        //跳转
        if (ObjectUtils.isNotEmpty(liItemStruct.getJump()) && ObjectUtils.isNotEmpty(liItemStruct.getJump().getSwitch_type()))
        {
            // Jump data with a switch type takes precedence over the tv/fm type; tv and any
            // unrecognised type both open the video route.
            JumpUtils.openJump(context, liItemStruct.getJump(), false, "", "",liItemStruct );
        } else if ("tv".equals(liItemStruct.getTvorfm()))
        {
            ARouter.getInstance().build("/universal_video/VideoZB").with(bundle).navigation();
        } else if ("fm".equals(liItemStruct.getTvorfm()))
        {
            //fm列表
            if (ObjectUtils.isNotEmpty(liItemStruct.getTitleSplit()))
            {
                Logger.debug("fm:" + liItemStruct.getTitleSplit()[0] + ",ti: " + liItemStruct.getTitleSplit()[1]);
            }
            //设置播放列表
            for (LiveStruct liveStruct : liveStructs)
            {
                //查找当前频道列表
                if (liItemStruct.getCatid().equals(liveStruct.getCatid()))
                {
                    // The fm player gets the whole channel list of the tapped channel's category
                    // as its switch list, and this cast needs that list to be Serializable. If no
                    // category id matches, no switch list is added.
                    bundle.putSerializable("switchList", (Serializable) liveStruct.getData());
                    break;
                }
            }
            // The index sent is position as passed in, not recomputed within the switch list.
            bundle.putInt("index", position);
            ARouter.getInstance().build("/universal_audio/AudioBroadcast").with(bundle).navigation();
        } else
        {
            ARouter.getInstance().build("/universal_video/VideoZB").with(bundle).navigation();
        }
        // A click event is sent after whichever route was taken, labelled with the channel title
        // and the context's class name; pageName is passed as it stands.
        BtnClickEventBean mbean = new BtnClickEventBean();
        mbean.setBtn_id(" ");
        mbean.setLabel(liItemStruct.getTitle());
        mbean.setCurrent_page(context.getClass().getSimpleName());
        mbean.setSegmentation("");
        MATool.getInstance().sendBtnClick(context, pageName, mbean, 1);
    }


}
