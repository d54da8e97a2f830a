/*
 * Shows live channels as a three-column grid grouped by category. Each group is a title row, up to
 * six item rows and, when the category has more than six items, a footer row that expands or
 * collapses the rest. loadFromMenu runs once, parses channel ids from the menu's jump value and
 * requests the list; LiveListCallback hands the result to showLiveLists. showLiveLists keeps the
 * full data in liveStructs and rebuilds the flat itemList shown by ChannelAdapter. handleLoadMore
 * and openItem both look up liveStructs by category id and then index into itemList, so the two
 * lists must describe the same response.
 */
package com.jalrirex.main.ui.view.video;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.model.LiveListStruct;
import com.jalrirex.app.common.model.LiveStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.livelist.adapter.ChannelAdapter;
import com.jalrirex.livelist.model.ChannelFooterBean;
import com.jalrirex.livelist.model.ChannelTitleBean;
import com.jalrirex.main.R;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 频道列表页
 */

public class LiveListView extends BaseFrameLayout implements LoadingView.ReloadListener {

    private GridLayoutManager layoutManager;

    /**
     * Package-visible so LiveListCallback can switch it to the error state.
     */
    LoadingView loadingView;

    /**
     * Package-visible so LiveListCallback can end the refresh animation on every outcome.
     */
    PtrClassicFrameLayout refreshLayout;

    private RecyclerView recyclerView;

    private ChannelAdapter adapter;

    /**
     * Stay empty until loadFromJump sets them; LiveListRefreshHandler reuses them for
     * pull-to-refresh.
     */
    String channelId = "", subChannelId = "";

    /**
     * Set only by the (Context, String) constructor; the other constructors leave it null, and it
     * is passed to getLiveList as is.
     */
    private String moduleId;

    /**
     * The full category data, including items past the first six that itemList does not yet show.
     */
    private List<LiveStruct> liveStructs = new ArrayList<>();
    /**
     * The same list instance is given to ChannelAdapter, so it is mutated in place and must never
     * be reassigned.
     */
    private List<BaseBean> itemList = new ArrayList<>();

    /**
     * Guards loadFromMenu so only its first call can start a load.
     */
    private boolean firstLoad = true;


    public LiveListView(Context context) {
        super(context);
        initView(context);
    }

    public LiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LiveListView(Context context, String moduleId) {
        super(context);
        // moduleId is assigned before initView so it is already set if a request is made right
        // after construction.
        this.moduleId = moduleId;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.main_view_live_list, this);
        loadingView = view.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        refreshLayout = view.findViewById(R.id.live_list_pull_to_refresh);
        recyclerView = view.findViewById(R.id.channel_rv);

        initRefresh();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // 3列
        layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);

        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter keeps a reference to itemList, not a copy, so later edits show up after
        // refreshAdapter.
        adapter = new ChannelAdapter(itemList, context);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new LiveListItemClickListener(this));
    }


    private void refreshAdapter() {
        // Every change to itemList is followed by a full rebind; no item-range notifications are
        // used, so positions never need to be reported.
        adapter.notifyDataSetChanged();//刷新适配器
    }

    private void initRefresh() {
        refreshLayout.disableWhenHorizontalMove(true);
        // The refresh layout's own load-more is off; extra rows come only from category footers.
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.setPtrHandler(new LiveListRefreshHandler(this));
    }

    @Override
    public void onReload() {
        // 延时200ms后执行
        refreshLayout.postDelayed(new LiveListAutoRefreshRunnable(this), 200);
    }


    /**
     * 开始加载
     */
    public void loadFromMenu(Block.MenusEntity entity) {

        if (!firstLoad) {
            return;
        }

        // The flag flips before the entity is checked, so an empty first entity stops any later
        // call from loading.
        firstLoad = false;

        if (!ObjectUtils.isNotEmpty(entity)) {
            return;
        }

        if (ObjectUtils.isNotEmpty(entity.getJump())) {
            JumpModel jumpModel = entity.getJump();
            loadFromJump(jumpModel);
        }
    }

    private void loadFromJump(JumpModel jumpModel) {
        if (ObjectUtils.isNotEmpty(jumpModel) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            // switch_value 以 ";;" 分隔两个ID
            String[] switch_value_s = jumpModel.getSwitch_value().split(";;");
            // channelId starts at a fixed default and is overridden by a non-empty first part. For
            // example, "12;;34" gives channelId "12" and subChannelId "34". "12" or "12;;" both
            // split to one part, so subChannelId keeps its previous value. ";;34" keeps the
            // default channelId with subChannelId "34". Three or more parts keep the default
            // channelId and leave subChannelId unchanged.
            channelId = "191";
            if (switch_value_s.length == 1) {
                if (ObjectUtils.isNotEmpty(switch_value_s[0])) {
                    channelId = switch_value_s[0];
                }
            } else if (switch_value_s.length == 2) {
                if (ObjectUtils.isNotEmpty(switch_value_s[0])) {
                    channelId = switch_value_s[0];
                }
                subChannelId = switch_value_s[1];
            }
            loadingView.showLoading();
            requestLiveList(channelId, subChannelId);
        } else {
            // 展示错误界面
            loadingView.showError();
        }
    }

    void requestLiveList(String channelId, String colId) {
        // Every request shares listCallback; colId is sent as the sub-channel id, and moduleId may
        // be null.
        LiveApi.getInstance().getLiveList(listCallback, moduleId, channelId, colId, "");
    }

    private void setData(List<LiveStruct> list) {

        if (!ObjectUtils.isNotEmpty(list)) {
            // An empty list returns before clearing, so the previous rows stay in itemList.
            return;
        }

        // The rows are rebuilt from scratch in a fixed order per category: title, preview items,
        // then the optional footer.
        itemList.clear();
        for (int i = 0; i < list.size(); i++) {
            LiveStruct liveStruct = list.get(i);
            // 头部位置
            setTitleData(liveStruct);
            // 内容预览
            addPreviewItems(liveStruct);
            // 底部查看更多位置
            setFooterData(liveStruct);
        }
    }

    private void setFooterData(LiveStruct liveStruct) {
        if (!ObjectUtils.isNotEmpty(liveStruct)) {
            return;
        }

        int itemNumber = liveStruct.getData().size();
        // Six or fewer items fit in the preview, so no footer row is added. For example, 6 items
        // give no footer and 7 items give one.
        if (itemNumber <= 6) {
            // 不超过6条无需底部查看更多
            return;
        }

        ChannelFooterBean channelBean = new ChannelFooterBean();
        channelBean.setCatId(liveStruct.getCatid());
        channelBean.setCatName(liveStruct.getCatname());
        // STATUS_CONTRACT means collapsed: a click expands it, handleLoadMore sets STATUS_EXPAND once
        // expanded and STATUS_CONTRACT again on collapse.
        channelBean.setStatus(ChannelFooterBean.STATUS_CONTRACT);
        // Footer rows use this layout type; openItem accepts only 65281 and 65282, so a footer
        // never opens.
        channelBean.setItemLayoutType(65284);
        itemList.add(channelBean);
    }

    /**
     * 添加布局标题
     *
     * @param liveStruct
     */
    private void setTitleData(LiveStruct liveStruct) {
        if (!ObjectUtils.isNotEmpty(liveStruct)) {
            // 当前有可能没有数据，不再继续解析
            return;
        }
        String channelTitle = liveStruct.getTitle(); // 频道标题
        String catName = liveStruct.getCatname();
        String channelIcon = liveStruct.getCat_image(); // 频道图标

        // 添加标题
        ChannelTitleBean title = new ChannelTitleBean();
        title.setChannelTitle(channelTitle);
        title.setChannelCatName(catName);
        title.setChannelCatId(liveStruct.getCatid());
        // Title rows use this layout type, which also keeps them out of openItem.
        title.setItemLayoutType(65283);
        title.setChannelImg(channelIcon);
        itemList.add(title);
    }

    /**
     * 展示分类数据
     */
    public void showLiveLists(List<LiveStruct> list) {
        if (!ObjectUtils.isNotEmpty(list)) {
            loadingView.showError();
            return;
        }
        loadingView.hide();
        // liveStructs is replaced wholesale, so any expansion state from the previous response is
        // dropped along with the old rows.
        liveStructs.clear();
        liveStructs.addAll(list);

        // 数据过滤
        setData(list);

        // 刷新改变列表
        refreshAdapter();
    }

    /**
     * 添加频道预览数据
     *
     * @param liveStruct
     */
    private void addPreviewItems(LiveStruct liveStruct) {
        if (!ObjectUtils.isNotEmpty(liveStruct)) {
            // 当前有可能没有数据，不再继续解析
            return;
        }
        // This local list shadows the field, and this.itemList is the adapter list. The copy
        // shares the LiveItemStruct objects held in liveStructs, so the layout types set here also
        // apply to those objects.
        List<LiveItemStruct> itemList = new ArrayList<>();
        itemList.addAll(liveStruct.getData());
        // 超过6条时只添加前6条
        if (ObjectUtils.isNotEmpty(itemList) && itemList.size() > 6) {
            // With, say, 9 items, only indexes 0 to 5 are added; handleLoadMore inserts indexes 6
            // to 8 later.
            for (int i = 0; i < 6; i++) {
                // 按展示样式设置布局类型
                if ("list".equals(liveStruct.getShow_style())) {
                    // "box" gives 65282; "list" and any other or null style give 65281, the same
                    // mapping used in handleLoadMore.
                    itemList.get(i).setItemLayoutType(65281);
                } else if ("box".equals(liveStruct.getShow_style())) {
                    itemList.get(i).setItemLayoutType(65282);
                } else {
                    itemList.get(i).setItemLayoutType(65281);
                }
                this.itemList.add(itemList.get(i));
            }
        } else if (ObjectUtils.isNotEmpty(itemList) && itemList.size() <= 6) {
            for (LiveItemStruct item : itemList) {
                if ("list".equals(liveStruct.getShow_style())) {
                    item.setItemLayoutType(65281);
                } else if ("box".equals(liveStruct.getShow_style())) {
                    item.setItemLayoutType(65282);
                } else {
                    item.setItemLayoutType(65281);
                }
                this.itemList.add(item);
            }
        }
    }

    /**
     * 频道列表Callback
     */
    JsonCallback<SingleResult<LiveListStruct>> listCallback = new LiveListCallback(LiveListView.this);


    /**
     * Toggles one category footer: a collapsed footer gets the hidden items inserted before it,
     * and an expanded one gets them removed again. position is the footer's adapter position.
     */
    void handleLoadMore(BaseBean item, int position) {

        boolean isFooter = item instanceof ChannelFooterBean;
        // 状态为2时点击展开
        boolean isExpand = isFooter && ChannelFooterBean.STATUS_CONTRACT == ((ChannelFooterBean) item).getStatus();
        // The cast happens even when isFooter is false, so callers must pass a ChannelFooterBean.
        ChannelFooterBean footerBean = (ChannelFooterBean) item;

        if (isExpand) {
            // 展开更多：找到对应分类，把第6条之后的数据插入到底部之前
            for (LiveStruct liveStruct : liveStructs) {
                // The category is matched by id between the footer and the stored response data.
                if (!footerBean.getCatId().equals(liveStruct.getCatid())) {
                    continue;
                }
                if (ObjectUtils.isNotEmpty(liveStruct) && ObjectUtils.isNotEmpty(liveStruct.getData())) {
                    List<LiveItemStruct> data = liveStruct.getData();
                    // Each insert goes at the footer's current index and position then advances,
                    // so the items stay in order ahead of the footer. For example, with the footer
                    // at 10 and 9 items, items 6, 7 and 8 land at 10, 11 and 12, and the footer
                    // moves to 13.
                    for (int i = 6; i < data.size(); i++, position++) {
                        if ("list".equals(liveStruct.getShow_style())) {
                            data.get(i).setItemLayoutType(65281);
                        } else if ("box".equals(liveStruct.getShow_style())) {
                            data.get(i).setItemLayoutType(65282);
                        } else {
                            data.get(i).setItemLayoutType(65281);
                        }
                        itemList.add(position, data.get(i));
                    }
                    // The footer is marked expanded only when the matching category had data to
                    // insert.
                    footerBean.setStatus(ChannelFooterBean.STATUS_EXPAND);
                }
                break;
            }
        } else {
            // 点击收起
            for (int i = 0; i < position; i++) {
                if (itemList.get(i) instanceof ChannelTitleBean) {
                    if (((ChannelTitleBean) itemList.get(i)).getChannelCatId().equals(footerBean.getCatId())) {
                    }
                }
            }

            // titleCount counts this category's title plus its items in list order. The title
            // makes 1 and preview items 1 to 6 make 2 to 7, so from the seventh item on the count
            // exceeds 7 and each row is removed.
            int titleCount = 0;
            boolean end = false;

            Iterator<BaseBean> iterator = itemList.iterator();
            while (iterator.hasNext()) {
                BaseBean item1 = iterator.next();
                // 统计当前分类的标题和数据
                if (((item1 instanceof ChannelTitleBean) &&
                        ((ChannelTitleBean) item1).getChannelCatId().equals(footerBean.getCatId())) ||
                        (item1 instanceof LiveItemStruct && ((LiveItemStruct) item1).getCatid().equals(footerBean.getCatId()))) {
                    titleCount++;
                }

                // 到达当前分类的底部
                if (item1 instanceof ChannelFooterBean && ((ChannelFooterBean) item1).getCatId().equals(footerBean.getCatId())) {
                    // The footer test comes before the removal test, so the loop stops before the
                    // footer can be removed.
                    end = true;
                }

                if (end) {
                    break;
                }

                // 保留标题和前6条，删除之后的数据
                if (titleCount > 7) {
                    iterator.remove();
                }
            }
            // 翻转标志
            footerBean.setStatus(ChannelFooterBean.STATUS_CONTRACT);
        }
        // 刷新适配器
        refreshAdapter();
    }

    /**
     * Opens a single item row. Layout types 65281 and 65282 are set in this view only on
     * LiveItemStruct rows, which keeps the cast below valid.
     */
    final void openItem(BaseBean item, int position) {

        if (65281 != item.getItemLayoutType()
                && 65282 != item.getItemLayoutType()) {
            return;
        }
        LiveItemStruct liveItemStruct = (LiveItemStruct) item;

        Bundle bundle = new Bundle();
        bundle.putString("title", liveItemStruct.getTitle());
        bundle.putString("playBillID", liveItemStruct.getPlaybillid());
        bundle.putString("catID", liveItemStruct.getCatid());
        bundle.putString("conID", liveItemStruct.getId());
        bundle.putString("android_url_hf", liveItemStruct.getAndroid_url_hf());
        bundle.putString("ios_url_hf", liveItemStruct.getIos_url_hf());
        bundle.putSerializable("liStruct", liveItemStruct);

        // 有跳转配置时按跳转处理
        if (ObjectUtils.isNotEmpty(liveItemStruct.getJump())
                && ObjectUtils.isNotEmpty(liveItemStruct.getJump().getSwitch_type())) {

            // With a jump that has a switch type, JumpUtils handles navigation and the tv/fm
            // routing below is skipped.
            JumpUtils.openJump(context, liveItemStruct.getJump(), false, "", "", liveItemStruct);

        } else {

            // 判断跳转界面（音频/视频）
            if ("tv".equals(liveItemStruct.getTvorfm())) {
                // 去播放界面
                ARouter.getInstance().build("/universal_video/VideoZB").with(bundle).navigation();

            } else if ("fm".equals(liveItemStruct.getTvorfm())) {

                if (ObjectUtils.isNotEmpty(liveItemStruct.getTitleSplit())) {
                    Logger.debug("fm:" + liveItemStruct.getTitleSplit()[0] + ",ti: " + liveItemStruct.getTitleSplit()[1]);
                }

                // 设置分类列表
                for (LiveStruct liveStruct : liveStructs) {
                    // switchList is the whole category from liveStructs, including items past six
                    // that may not be shown.
                    if (liveItemStruct.getCatid().equals(liveStruct.getCatid())) {
                        bundle.putSerializable("switchList", (Serializable) liveStruct.getData());
                        break;
                    }
                }

                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i) instanceof LiveItemStruct && liveItemStruct.getCatid().equals(((LiveItemStruct) itemList.get(i)).getCatid())) {
                        // The index becomes the offset inside the category. For example, with the
                        // title at 0 and the first item of this category at 1, tapping position 3
                        // gives index 2, matching switchList order.
                        position = position - i;
                        break;
                    }
                }
                bundle.putInt("index", position);
                // 去收音机界面
                ARouter.getInstance().build("/universal_audio/AudioBroadcast").with(bundle).navigation();
            } else {
                // 去播放界面
                ARouter.getInstance().build("/universal_video/VideoZB").with(bundle).navigation();
            }
        }
        // The click event is sent after every navigation branch, including the jump branch.
        BtnClickEventBean eventBean = new BtnClickEventBean();
        eventBean.setBtn_id(" ");
        eventBean.setLabel(liveItemStruct.getTitle());
        eventBean.setCurrent_page(context.getClass().getSimpleName());
        eventBean.setSegmentation("");
        MATool.getInstance().sendBtnClick(context, pageName, eventBean, 1);
    }



}
