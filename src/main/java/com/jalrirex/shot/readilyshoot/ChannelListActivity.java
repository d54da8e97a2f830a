/*
 * Two-pane channel picker, with a list of groups on the left and a three-column grid of channels
 * on the right. onCreate sets the title, builds both lists over shared backing lists, shows the
 * loading state and requests the channel types. bindChannels regroups those types, flattens the
 * groups into the right-hand items with a header before every group except the synthetic first
 * one, and records where each group starts. selectGroup marks one group as selected and redraws
 * the left list.
 */
package com.jalrirex.shot.readilyshoot;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ChannelGroupBean;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.adapter.ChannelGroupAdapter;
import com.jalrirex.shot.readilyshoot.adapter.MixedChannelAdapter;
import com.jalrirex.shot.request.ArticleApi;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

public class ChannelListActivity extends BaseActivity {

    LoadingView loadingView;

    private RecyclerView groupRecycler, channelRecycler;

    private ChannelGroupAdapter groupAdapter;
    private MixedChannelAdapter channelAdapter;
    GridLayoutManager channelLayoutManager;
    List<BaseBean> channelItems = new ArrayList<>(); // 右侧列表项，包含分组标题和各分组下的栏目
    List<ChannelGroupBean> groups = new ArrayList<>(); // 一级栏目的数据
    List<Integer> groupPositions = new ArrayList<>(); // 每个分组在右侧列表中的起始位置
    private HeaderView headerView;


    @Override
    public void onClick(View v) {

    }

    // 初始化数据
    public void initData() {
        loadingView.showLoading();
        requestChannelTypes();

    }

    // 初始化布局
    public void initView() {
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        groupRecycler = (RecyclerView) findViewById(R.id.recycler_group);
        channelRecycler = (RecyclerView) findViewById(R.id.recycler_channel);
        loadingView.setOnClickReloadListener(new ChannelRetryListener(this));

        // 分组
        LinearLayoutManager groupLayoutManager = new LinearLayoutManager(context);
        // The adapters hold the same list objects that bindChannels clears and refills, so these
        // lists must be changed in place and never replaced.
        groupRecycler.setLayoutManager(groupLayoutManager);
        groupAdapter = new ChannelGroupAdapter(context, groups);
        RecyclerAdapterWithHF groupHeaderAdapter = new RecyclerAdapterWithHF(groupAdapter);
        groupHeaderAdapter.setOnItemClickListener(new ChannelItemClickListener(this));
        groupRecycler.setAdapter(groupHeaderAdapter);
        // 分类部分
        channelLayoutManager = new GridLayoutManager(context, 3);

        channelLayoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(this));
        channelRecycler.setLayoutManager(channelLayoutManager);
        channelRecycler.addOnScrollListener(new ChannelScrollListener(this));

        channelAdapter = new MixedChannelAdapter(context, channelItems);
        RecyclerAdapterWithHF channelHeaderAdapter = new RecyclerAdapterWithHF(channelAdapter);
        channelHeaderAdapter.setOnItemClickListener(new TypeItemClickListener(this));
        channelRecycler.setAdapter(channelHeaderAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_activity_channel_list);

        // pageName is set before initHeader runs, so the header shows it.
        pageName = "发现您感兴趣的" + getString(R.string.app_config_shot_category_name);
        initHeader();

        initView();
        // initView must run before initData, because loading needs loadingView.
        initData();
    }

    /**
     * header 栏初始化
     */
    protected void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new ChannelHeaderListener(this));
    }

    // 获取栏目类型
    public void requestChannelTypes() {

        ArticleApi.getInstance().getShootTypes("0", "1", new TypeListCallback(this));

    }

    // 供同包的监听器调用私有方法
    static void selectGroup(ChannelListActivity activity, int position) {
        activity.selectGroup(position);
    }

    // 加载频道
    private void bindChannels(List<ReadilyShootTypeBean> typeBeans) {
        // contentList 类型归入首个“常用推荐”分组，categoryList 类型各自成为一个分组
        List<ReadilyShootTypeBean> typeList = new ArrayList<>();
        // A synthetic first group collects every contentList type, and the loop below fills its
        // children through the reference set here.
        ReadilyShootTypeBean first = new ReadilyShootTypeBean();
        List<ReadilyShootTypeBean> firstChildren = new ArrayList<>();
        first.setChildren(firstChildren);
        first.setName("常用推荐");
        typeList.add(first);
        for (int i = 0; i < typeBeans.size(); i++) {
            ReadilyShootTypeBean bean = typeBeans.get(i);
            if ("contentList".equals(bean.getSwitchType())) {
                firstChildren.add(bean);
            } else if ("categoryList".equals(bean.getSwitchType())) {
                typeList.add(bean);
            }
        }
        // 展开列表信息
        channelItems.clear();
        // All three lists are cleared together so that the groups, their start positions and the
        // flat items stay index-aligned.
        groups.clear();
        groupPositions.clear();
        for (int i = 0; i < typeList.size(); i++) {
            ReadilyShootTypeBean group = typeList.get(i);
            // Groups with no children are skipped, so an index into groups need not equal an index
            // into typeList. For example, with no contentList types the synthetic group is skipped
            // and the first category becomes groups[0].
            if (ObjectUtils.isNotEmpty(group.getChildren())) {
                // The start position is recorded before the header is added, so it points at the
                // header row, or at the first channel for the synthetic group.
                groupPositions.add(channelItems.size());
                ChannelGroupBean groupBean = new ChannelGroupBean();
                groupBean.setName(group.getName());
                groupBean.setId(group.getChannel_id());
                groups.add(groupBean);
                // Only typeList index 0, the synthetic group, gets no header row. For example,
                // with 2 recommended channels and then a category with 3, the positions are 0 and
                // 2 and the items are [c1, c2, header, c3, c4, c5].
                if (i > 0) channelItems.add(groupBean);
                channelItems.addAll(group.getChildren());
            }
        }
        if (ObjectUtils.isNotEmpty(groups)) {
            // The first group starts out selected after each rebind.
            groups.get(0).setSelected(true);
        }
        groupAdapter.notifyDataSetChanged();
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * 切换分组的选中状态
     */
    private void selectGroup(int position) {
        // Exactly one group ends up selected when position is in range; a position out of range
        // clears them all.
        for (int i = 0; i < groups.size(); i++) {
            ChannelGroupBean group = groups.get(i);
            if (i == position) {
                group.setSelected(true);
            } else {
                group.setSelected(false);
            }
        }
        // Only the left list is redrawn, and the right grid is not scrolled here.
        groupAdapter.notifyDataSetChanged();
    }

    // 供同包的回调调用私有方法
    static void bindChannels(ChannelListActivity activity, List list) {
        activity.bindChannels(list);
    }

}
