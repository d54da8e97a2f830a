/*
 * Turns a list of LiveStruct groups into one flat row list for a three-column grid, and handles
 * clicks on it. For each group, setData adds a title row, up to six preview items and, past six
 * items, a collapsed footer. After the last group it adds a spacer block sized so that group can
 * fill the visible height. dataList is the list ChannelAdapter renders, so every change edits it
 * in place and is followed by notifyAdapter. Footer clicks insert or remove a group's extra items.
 * Item clicks open a jump target, a video page or an audio page and log a click event.
 */
package com.jalrirex.livelist.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.model.LiveStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.livelist.R;
import com.jalrirex.livelist.adapter.ChannelAdapter;
import com.jalrirex.livelist.model.ChannelBlockBean;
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

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 频道
 */
public class ChannelView extends BaseFrameLayout implements LoadingView.ReloadListener{

    /**
     * Context given at construction; used for inflation, screen sizes, navigation and click
     * statistics.
     */
    Context context;
    /**
     * Event id handed to MATool in onItemClick; nothing in this class assigns it.
     */
    String eventId;
    private View rootView;
    //刷新控件
    PtrClassicFrameLayout refreshLayout;
    //指示器
    MagicIndicator indicator;
    //指示器容器
    RelativeLayout indicatorLayout;
    LoadingView loadingView;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager ;
    private ChannelAdapter adapter;

    /**
     * Ids sent with the list request; parentCatId also goes into the navigation bundle and is
     * appended to jump switch values.
     */
    private String channelId;
    private String parentCatId = "";
    private String catId = "";

    //导航指示器辅助对象
    FragmentContainerHelper navigatorHelper = new FragmentContainerHelper();

    List<ChannelTitleBean> titleList = new ArrayList<>();
    /**
     * Given to the adapter once in initRecycler and never reassigned, so rows change only by
     * clear/add/remove on this list followed by notifyAdapter.
     */
    List<BaseBean> dataList = new ArrayList<>();
    /**
     * Copy of the groups last passed to updateData; onItemClick and onFooterClicked look groups up
     * here by catid.
     */
    private List<LiveStruct> liveStructs = new ArrayList<>();
    private boolean hasMore = true;

    boolean loading = false;

    /**
     * Pixel sizes set once in initDimens and used by addBlockItem; titleHeight also serves as the
     * height of one item row there.
     */
    private int titleHeight = 0;
    private int itemWidth = 0;
    private int footerHeight = 0;
    private int blockSpacing = 0;
    private int availableHeight = 0;

    public ChannelView(Context context) {
        super(context);
        init(context);
    }

    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stores the ids that requestData sends, then triggers the refresh layout's auto refresh 200
     * ms later through its post queue rather than at once.
     */
    public void loadData(String parentCatId, String catId, String channelId){
        this.parentCatId = parentCatId;
        this.channelId = channelId;
        this.catId = catId;
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh(true);
            }
        }, 200);
    }

    /**
     * Null or empty input returns early and keeps the current rows. Otherwise the groups replace
     * liveStructs, which the click handlers search, and dataList is rebuilt.
     */
    public void updateData(List<LiveStruct> data){
        if(!ObjectUtils.isNotEmpty(data)){
            return;
        }

        liveStructs.clear();
        liveStructs.addAll(data);
        setData(data);
        notifyAdapter();
    }

    /**
     * Clears dataList and refills it in group order: title, previews and footer for each group,
     * then one spacer block after the last group.
     */
    private void setData(List<LiveStruct> data) {
        if(!ObjectUtils.isNotEmpty(data)){
            return;
        }

        dataList.clear();
        for(int i = 0; i < data.size(); i++){
            LiveStruct liveStruct = data.get(i);
            setTitleData(liveStruct);
            addPreviewItems(liveStruct);
            setFooterData(liveStruct);

            // Only the last group gets a spacer block. isAddHeight is true just when that group
            // has six or fewer items, where addBlockItem takes its six-or-fewer branch. With more
            // than six it is false and the collapsed-height branch runs.
            if(i == data.size()-1){
                boolean isAddHeight = false;
                if(ObjectUtils.isNotEmpty(liveStruct) && ObjectUtils.isNotEmpty(liveStruct.getData()) && liveStruct.getData().size() <= 6){
                    isAddHeight = true;
                }
                addBlockItem(liveStruct, isAddHeight);
            }
        }
    }

    /**
     * Null groups add nothing. Layout type follows show_style: "box" gives 65282, and "list" or
     * any other value gives 65281. Only the first six items enter dataList; a group of ten adds
     * items 0 to 5, and its footer adds 6 to 9 on expand.
     */
    private void addPreviewItems(LiveStruct liveStruct) {
        if(!ObjectUtils.isNotEmpty(liveStruct)){
            return;
        }

        // The copy changes only which list is iterated; setItemLayoutType still changes the item
        // objects the group holds.
        List<LiveItemStruct> liveItemStructs = new ArrayList<>();
        liveItemStructs.addAll(liveStruct.getData());
        if(ObjectUtils.isNotEmpty(liveItemStructs) && liveItemStructs.size() > 6){
            for(int i = 0 ; i < 6; i++){
                if("list".equals(liveStruct.getShow_style())){
                    liveItemStructs.get(i).setItemLayoutType(65281);
                }else if("box".equals(liveStruct.getShow_style())){
                    liveItemStructs.get(i).setItemLayoutType(65282);
                }else{
                    liveItemStructs.get(i).setItemLayoutType(65281);
                }
                dataList.add(liveItemStructs.get(i));
            }
        }else if(ObjectUtils.isNotEmpty(liveItemStructs) && liveItemStructs.size() <=6){
            for(LiveItemStruct liveItemStruct : liveItemStructs){
                if("list".equals(liveStruct.getShow_style())){
                    liveItemStruct.setItemLayoutType(65281);
                }else if("box".equals(liveStruct.getShow_style())){
                    liveItemStruct.setItemLayoutType(65282);
                }else{
                    liveItemStruct.setItemLayoutType(65281);
                }

                dataList.add(liveItemStruct);
            }
        }

    }

    /**
     * Appends a block row at the end of dataList. Its height is availableHeight minus the height
     * this group already takes. A group with more than six items and isAddHeight true matches
     * neither branch and gets height 0, which is what an expanded last group receives from
     * onFooterClicked.
     */
    private void addBlockItem(LiveStruct liveStruct, boolean isAddHeight) {
        List<LiveItemStruct> liveItemStructs = new ArrayList<>();
        liveItemStructs.addAll(liveStruct.getData());

        int blockHeight = 0;

        //剩余高度 = 内容实际话费高度 - 需要展示的内容高度 - 间隔高度
        if(ObjectUtils.isNotEmpty(liveItemStructs) && liveItemStructs.size() > 6 && !isAddHeight){
            // Collapsed group of more than six: the six previews count as two grid rows in "box"
            // style and six rows otherwise, plus the footer and block spacing.
            if("box".equals(liveStruct.getShow_style())){
                blockHeight = (availableHeight - (titleHeight*2 + footerHeight + blockSpacing));
            }else if("list".equals(liveStruct.getShow_style())){
                blockHeight = (availableHeight - (titleHeight*6 + footerHeight + blockSpacing));
            }else{
                blockHeight = (availableHeight - (titleHeight*6 + footerHeight + blockSpacing));
            }
        }else if(ObjectUtils.isNotEmpty(liveItemStructs) && liveItemStructs.size() <= 6){
            if("box".equals(liveStruct.getShow_style())){
                // Box rows round up. For example, 5 items give 5/3 = 1 plus 1 for the remainder,
                // so 2 rows, and the block height is availableHeight - (2*titleHeight +
                // footerHeight + blockSpacing).
                int line = liveItemStructs.size() / 3  + (liveItemStructs.size() % 3 > 0 ? 1 : 0);
                blockHeight = (availableHeight - (titleHeight*line + footerHeight + blockSpacing));
            }else if("list".equals(liveStruct.getShow_style())){
                // One line per item; 4 items give availableHeight - (4*titleHeight +
                // footerHeight).
                blockHeight = (availableHeight - (titleHeight*liveItemStructs.size() + footerHeight));
            }else{
                blockHeight = (availableHeight - (titleHeight*liveItemStructs.size() + footerHeight));
            }
        }

        ChannelBlockBean channelBlockBean = new ChannelBlockBean();
        channelBlockBean.setItemLayoutType(65285);
        // A group taller than availableHeight yields a negative result, which is stored as 0.
        if(blockHeight > 0){
            channelBlockBean.setHeight(blockHeight);
        }else {
            channelBlockBean.setHeight(0);
        }

        dataList.add(channelBlockBean);

    }

    /**
     * Returns the view's natural width by measuring it with UNSPECIFIED specs in both directions;
     * the view's previous measured size is overwritten.
     */
    public int measureWidth(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
        return (view.getMeasuredWidth());
    }
    /**
     * Title rows get type 65283 and carry the group's catid, which scrollToChannel and footer
     * collapsing match against.
     */
    private void setTitleData(LiveStruct liveStruct) {
        if(!ObjectUtils.isNotEmpty(liveStruct)){
            return;
        }

        ChannelTitleBean channelTitleBean = new ChannelTitleBean();
        channelTitleBean.setChannelTitle(liveStruct.getTitle());
        channelTitleBean.setChannelCatName(liveStruct.getCatname());
        channelTitleBean.setChannelCatId(liveStruct.getCatid());
        channelTitleBean.setItemLayoutType(65283);
        channelTitleBean.setChannelImg(liveStruct.getCat_image());
        dataList.add(channelTitleBean);
    }

    private void setFooterData(LiveStruct liveStruct) {
        if(!ObjectUtils.isNotEmpty(liveStruct)){
            return;
        }
        // Groups with six or fewer items get no footer, since all their items are already shown as
        // previews.
        if(liveStruct.getData().size() <= 6){
            return;
        }

        ChannelFooterBean channelFooterBean = new ChannelFooterBean();
        channelFooterBean.setCatId(liveStruct.getCatid());
        channelFooterBean.setCatName(liveStruct.getCatname());
        // Every footer starts collapsed; onFooterClicked switches it between STATUS_CONTRACT and
        // STATUS_EXPAND.
        channelFooterBean.setStatus(ChannelFooterBean.STATUS_CONTRACT);
        channelFooterBean.setItemLayoutType(65284);
        dataList.add(channelFooterBean);
    }

    /**
     * initViews runs first, so refreshLayout, the loading view and the adapter exist before any
     * public method can use them.
     */
    private void init(Context context) {
        this.context = context;
        initViews();
        initDimens();
    }

    private void initDimens() {
        titleHeight = (int)getResources().getDimension(R.dimen.dp60);

        itemWidth = ScreenUtil2.getScreenWidth(context) / 3;

        footerHeight = (int) getResources().getDimension(R.dimen.dp54_5);
        blockSpacing = (int)getResources().getDimension(R.dimen.dp30);

        // Screen height less the status bar and a fixed dp124_5 dimension.
        availableHeight = (int)(SystemUtils.getScreenHeight(context) - SystemUtils.getStatusBarHeight() - getResources().getDimension(R.dimen.dp124_5));
    }

    private void initIndicator() {
        indicatorLayout = (RelativeLayout) rootView.findViewById(R.id.indicator_layout);
        indicator = (MagicIndicator) rootView.findViewById(R.id.menu_tabs_indicator);
    }

    /**
     * Builds the tab strip: a CommonNavigator fed by ChannelTabAdapter, a ChannelDividerDrawable
     * between tabs, and navigatorHelper attached with tab 0 selected. It uses indicator, so
     * initIndicator must have run first.
     */
    final void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new ChannelTabAdapter(this));
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ChannelDividerDrawable(this));
        navigatorHelper.attachMagicIndicator(indicator);
        navigatorHelper.handlePageSelected(0);
    }

    private void initRefresh() {
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.main_ptr_layout);
        // Only pull-to-refresh is used; load-more paging is switched off.
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.setPtrHandler(new RefreshHandler(this));
    }

    private void initViews() {
        // Inflated straight into this view. The loading view is put in its loading state and calls
        // onReload when its reload is clicked.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_channel_main,this);
        loadingView = (LoadingView)rootView.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(ChannelView.this);
        loadingView.showLoading();

        initIndicator();
        initRefresh();
        initRecycler();
    }

    private void initRecycler() {
        recyclerView = rootView.findViewById(R.id.channel_rv);
        // Three spans per row, matching the divide-by-three row count in addBlockItem.
        layoutManager = new GridLayoutManager(context,3,GridLayoutManager.VERTICAL,false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ChannelAdapter(dataList, context);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new ChannelItemClickListener(this));

        recyclerView.addOnScrollListener(new ChannelScrollListener(this));
    }

    private void notifyAdapter(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Only item rows (types 65281 and 65282) proceed; title, footer and block rows are ignored. A
     * jump with a switch type wins. Otherwise "tv" opens the video page, "fm" the audio page, and
     * anything else the video page.
     */
    final void onItemClick(BaseBean baseBean, int position){
        if(65281 != baseBean.getItemLayoutType()
                && 65282 != baseBean.getItemLayoutType()){
            return;
        }

        LiveItemStruct liveItemStruct = ((LiveItemStruct)baseBean);

        Bundle bundle = new Bundle();
        bundle.putString("title", liveItemStruct.getTitle());
        bundle.putString("playBillID", liveItemStruct.getPlaybillid());
        bundle.putString("catID", liveItemStruct.getCatid());
        bundle.putString("conID", liveItemStruct.getId());
        bundle.putString("android_url_hf", liveItemStruct.getAndroid_url_hf());
        bundle.putString("ios_url_hf", liveItemStruct.getIos_url_hf());
        bundle.putString("parent_catid", parentCatId);
        bundle.putSerializable("liStruct", liveItemStruct);
        //栏目跳转优先
        if(ObjectUtils.isNotEmpty(liveItemStruct.getJump()) && ObjectUtils.isNotEmpty(liveItemStruct.getJump().getSwitch_type())){
            // The parent id is appended once; a repeated click finds it already there.
            String suffix = ";;" + parentCatId;
            if (!String.valueOf(liveItemStruct.getJump().getSwitch_value()).endsWith(suffix)) {
                liveItemStruct.getJump().setSwitch_value(liveItemStruct.getJump().getSwitch_value() + suffix);
            }
            // The jump path uses the item's jump data; the bundle built above is not passed.
            JumpUtils.openJump(context, liveItemStruct.getJump(), false, "", "", liveItemStruct);
        }else if("tv".equals(liveItemStruct.getTvorfm())){
            ARouter.getInstance()
                    .build("/universal_video/VideoZB")
                    .with(bundle)
                    .navigation();
        }else if("fm".equals(liveItemStruct.getTvorfm())){
            if(ObjectUtils.isNotEmpty(liveItemStruct.getTitleSplit())){
                Logger.debug("fm:" + liveItemStruct.getTitleSplit()[0] + ",ti: " + liveItemStruct.getTitleSplit()[1]);
            }

            // switchList is the group's full item list, not just the six previews, found by
            // matching catid.
            for(LiveStruct liveStruct : liveStructs){
                if(liveItemStruct.getCatid().equals(liveStruct.getCatid())){
                    bundle.putSerializable("switchList", (Serializable) liveStruct.getData());
                    break;
                }
            }

            // Converts the adapter position into the item's index within its group by subtracting
            // the row of the group's first item. For example, with the title at 0 and items at 1
            // to 6, clicking row 4 gives 4 - 1 = 3. Expanded items are inserted after the previews
            // in order, so the index still matches the group's data.
            for(int i = 0; i < dataList.size(); i++){
                if(dataList.get(i) instanceof LiveItemStruct){
                    if(liveItemStruct.getCatid().equals(((LiveItemStruct)dataList.get(i)).getCatid())){
                        position -= i;
                        break;
                    }
                }
            }

            bundle.putInt("index", position);
            ARouter.getInstance()
                    .build("/universal_audio/AudioBroadcast")
                    .with(bundle)
                    .navigation();
        }else {
            ARouter.getInstance()
                    .build("/universal_video/VideoZB")
                    .with(bundle)
                    .navigation();
        }

        //事件统计
        BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
        btnClickEventBean.setBtn_id(" ");
        btnClickEventBean.setLabel(liveItemStruct.getTitle());
        // The page logged is the simple class name of the hosting context.
        btnClickEventBean.setCurrent_page(context.getClass().getSimpleName());
        btnClickEventBean.setSegmentation("");
        MATool.getInstance().sendBtnClick(context, eventId, btnClickEventBean, 1);
    }

    /**
     * isPackUp is true when the footer is currently collapsed, meaning this click expands the
     * group; any other status collapses it.
     */
    void onFooterClicked(BaseBean baseBean, int position) {
        boolean isPackUp = false;
        if(baseBean instanceof ChannelFooterBean){
            int status = ((ChannelFooterBean)baseBean).getStatus();
            if(ChannelFooterBean.STATUS_CONTRACT == status){
                isPackUp = true;
            }else{
                if(baseBean instanceof ChannelFooterBean){
                    int footerStatus = ((ChannelFooterBean)baseBean).getStatus();
                    isPackUp = false;
                }
            }
        }

        ChannelFooterBean channelFooterBean = (ChannelFooterBean)baseBean;

        // A block row right after the footer exists only for the last group. It is removed and
        // re-appended through addBlockItem. On expand, isPackUp true gives it height 0; on
        // collapse, the collapsed-height branch recomputes the padding.
        if(dataList.size() > (position + 1)){
            if(dataList.get(position+1) instanceof ChannelBlockBean){
                dataList.remove(position+1);

                for (int j = 0; j < liveStructs.size(); j++) {
                    if(channelFooterBean.getCatId().equals(liveStructs.get(j).getCatid())){
                        addBlockItem(liveStructs.get(j), isPackUp);
                        break;
                    }
                }
            }
        }

        // Inserts items from index 6 onward at the footer's position, advancing position each time
        // so they stay in order before the footer. For example, ten items with the footer at row 7
        // put items 6 to 9 at rows 7 to 10, and the footer moves to 11.
        if(isPackUp){
            for (LiveStruct liveStruct : this.liveStructs) {
                if(channelFooterBean.getCatId().equals(liveStruct.getCatid())){
                    if(ObjectUtils.isNotEmpty(liveStruct) && ObjectUtils.isNotEmpty(liveStruct.getData())) {
                        List<LiveItemStruct> liveItemStructs = liveStruct.getData();
                        for (int i = 6; i < liveItemStructs.size(); i++) {
                            if("list".equals(liveStruct.getShow_style())){
                                liveItemStructs.get(i).setItemLayoutType(65281);
                            }else if("box".equals(liveStruct.getShow_style())){
                                liveItemStructs.get(i).setItemLayoutType(65282);
                            }else{
                                liveItemStructs.get(i).setItemLayoutType(65281);
                            }

                            dataList.add(position++, liveItemStructs.get(i));
                        }

                        ((ChannelFooterBean)baseBean).setStatus(ChannelFooterBean.STATUS_EXPAND);
                    }
                    break;
                }
            }
        }else{
            int catClickedTitlePos = -1;
            for (int i = 0; i < position; i++) {
                if(dataList.get(i) instanceof ChannelTitleBean){
                    if(((ChannelTitleBean)dataList.get(i)).getChannelCatId().equals(channelFooterBean.getCatId())){
                        catClickedTitlePos = i;
                    }
                }
            }

            // Walks dataList from the top, counting this group's title and item rows. Once the
            // count passes 7 (title plus six previews), every row reached is removed until the
            // group's footer, which stops the loop and stays. With ten items, the rows for items 6
            // to 9 are removed.
            int curListIndex = 0;
            boolean whileState = true;
            Iterator<BaseBean> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                BaseBean dataItem = iterator.next();
                if(dataItem instanceof ChannelTitleBean && ((ChannelTitleBean)dataItem).getChannelCatId().equals(channelFooterBean.getCatId())){
                    curListIndex += 1;
                }
                if(dataItem instanceof LiveItemStruct && ((LiveItemStruct)dataItem).getCatid().equals(channelFooterBean.getCatId())){
                    curListIndex += 1;
                }
                if(dataItem instanceof ChannelFooterBean && ((ChannelFooterBean)dataItem).getCatId().equals(channelFooterBean.getCatId())){
                    whileState = false;
                }

                if(!whileState){
                    break;
                }

                if(curListIndex > 7){
                    iterator.remove();
                }

            }

            ((ChannelFooterBean)baseBean).setStatus(ChannelFooterBean.STATUS_CONTRACT);
        }

        // One full refresh after either branch.
        notifyAdapter();
    }

    //请求数据
    final void requestData(){
        // Requests the list for the stored ids; ChannelListCallback, holding this view, receives
        // the reply.
        LiveApi.getInstance().getLiveList(new ChannelListCallback(this), this.channelId, this.parentCatId, this.catId, "");
    }

    @Override
    public void onReload() {
        // Puts the loading view back in its loading state before the new request.
        loadingView.showLoading();
        requestData();
    }

    /**
     * 滚动到某项
     * @param position
     */
    public void scrollToPosition(int position){
        recyclerView.scrollToPosition(position);
    }

    /**
     * The position is used only for its sign. Zero or negative scrolls to the top. Otherwise the
     * title row matching catId is put at the top with no offset, and nothing happens if no title
     * matches.
     */
    public void scrollToChannel(int position, String catId) {
        if(position <= 0){
            scrollToPosition(0);
            return;
        }

        if(position > 0){
            for(int i = 0; i < dataList.size(); i++){
                if(dataList.get(i) instanceof ChannelTitleBean){
                    if(catId.equals(((ChannelTitleBean)dataList.get(i)).getChannelCatId())){
                        GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        }
    }
}
