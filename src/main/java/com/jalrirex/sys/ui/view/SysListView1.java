/*
 * A pull-to-refresh content list with a search box header, fed by a menu id, a category id or
 * both. Content comes from a category feed when contentId is set, and otherwise from the latest
 * contents of the government accounts named by the menu's children; both requests are answered by
 * the shared callback. Search results are paged by pageNo and use their own callback. The list
 * also tracks the follow state of official accounts: it updates that state on login and follow
 * events, sends follow or unfollow requests on item taps, and remembers taps made while logged
 * out.
 */
package com.jalrirex.sys.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.OfficialApi;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.widget.ClearEditText;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.sys.R;
import com.jalrirex.sys.adapter.MixedListAdapter;
import com.jalrirex.sys.api.SysContentApi;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SysListView1 extends BaseFrameLayout implements LoadingView.ReloadListener{

    /**
     * Wraps listAdapter so the search header sits above the list rows; header insertion and full
     * refreshes go through it.
     */
    com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    PtrClassicFrameLayout ptrLayout;
    LoadingView loadingView ;
    List<BaseBean> dataList;
    MixedListAdapter listAdapter;

    /**
     * Filled by collectGovernmentIds in resetState; used for loading only when contentId is empty.
     */
    List<String> governmentIds = new ArrayList<>();
    /**
     * Page for feed and id-based requests; pageNo is the separate counter for search, and
     * resetState sets both to 1.
     */
    int page = 1;

    private String extraParams = "";

    /**
     * Lets each setData overload that takes a menu or channel act only once per view.
     */
    private boolean firstLoad = true;

    Block.MenusEntity menuEntity;
    String menuId;
    String contentId = ""; // 内容列表参数
    boolean searchMode;
    private String searchKeyword;
    int pageNo = 1;
    Block.MenusEntity currentMenu;

    boolean pendingLogin;
    ContentStruct pendingStruct;

    public SysListView1(Context context) {
        super(context);
        initView(context);
    }

    public SysListView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SysListView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Acts only for a non-null menu on the first call, so the null half of the inner check never
     * fires and only missing type_data shows the empty state. Otherwise the menu id and category
     * id go to setData(String, String).
     */
    public void setData(Block.MenusEntity menu1) {
        if(ObjectUtils.isNotEmpty(menu1) && firstLoad){
            firstLoad = false;
            loadingView.showLoading();
            if(!ObjectUtils.isNotEmpty(menu1)
                    ||!ObjectUtils.isNotEmpty(menu1.getType_data())){
                loadingView.showErrorWithMessage("暂无数据");
                // Ends whichever of refresh or load more is running so its indicator stops; load
                // more shows the empty message on its footer.
                if(ptrLayout.isRefreshing()){
                    ptrLayout.refreshComplete();
                } else if(ptrLayout.isLoadingMore()){
                    ptrLayout.loadMoreComplete(false,"暂无数据");
                }
                return;
            }else{
                setData(menu1.getType_data().getMenuid(),menu1.getType_data().getCatid());
            }
        }
    }

    /**
     * Unlike the menu overload, firstLoad is used up even when menu1 is null, so a later call with
     * valid data is ignored.
     */
    public void setData(ChannelEntity menu1) {
        if(!firstLoad){
            return;
        }
            firstLoad = false;
            this.setBackgroundColor(context.getResources().getColor(R.color.base_color_FFFFFF));
            loadingView.showLoading();
            if(!ObjectUtils.isNotEmpty(menu1)
                    ||!ObjectUtils.isNotEmpty(menu1.getType_data())){
                loadingView.showErrorWithMessage("暂无数据");
                if(ptrLayout.isRefreshing()){
                    ptrLayout.refreshComplete();
                } else if(ptrLayout.isLoadingMore()){
                    ptrLayout.loadMoreComplete(false,"暂无数据");
                }
                return;
            }else{
                setData(menu1.getType_data().getMenuid(),menu1.getType_data().getCatid());
            }
    }

    private void setupAdapter() {
        // dataList is handed to MixedListAdapter and later changed in place, each change followed
        // by a notify on the wrapping adapter.
        dataList = new ArrayList<>();
        listAdapter = new MixedListAdapter(context, dataList);
        listAdapter.setListener(new SysListItemClickListener2(this));
        listAdapter.setListener(new SysListStructClickListener(this));
        // The wrapper must exist before addSearchHeader, which adds the header to it.
        adapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(listAdapter);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        addSearchHeader();
    }

    /**
     * When no menu has arrived but an id is known, the menu is fetched first; otherwise content is
     * reloaded from the current state.
     */
    final void refresh(){
        if(menuEntity == null && !TextUtils.isEmpty(menuId)){
            loadMenuById(menuId);
        }else{
            loadContent();
        }
    }

    private void loadByIds(){
        SysContentApi.getInstance().requestLatestContents(governmentIds, page, callback);
    }

    /**
     * Source order: the category feed when contentId is set, then latest contents by government
     * ids, else the empty message with any running refresh or load more ended.
     */
    final void loadContent(){

        if(ObjectUtils.isNotEmpty(contentId)){
            loadContentFeed();
        }else if(!governmentIds.isEmpty()){
            loadByIds();
        } else {
            loadingView.showErrorWithMessage("暂无数据");
            if(ptrLayout.isRefreshing()){
                ptrLayout.refreshComplete();
            } else if(ptrLayout.isLoadingMore()){
                ptrLayout.loadMoreComplete(false,"暂无数据");
            }
        }

    }

    private void loadContentFeed(){
        // Fetches page `page` of the column, 15 items per page.
        ApiRequests.getInstance().getColumnListWithSize(contentId,page,15,extraParams,callback);
    }

    final void loadSearchResult(){
        String fileds = "is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type," +
                "keywords,switch_value_android,thumb,updatetime,description,seriestotal," +
                "contenttype,pictureurls,full_path,copyfrom,audiourl,videourl";
        ApiRequests.getInstance().searchContent(searchKeyword,"id", pageNo, 15, fileds, new SysListMoreContentCallback(this));
    }

    /**
     * Returns a new list of switch values from children whose jump type is government_home and
     * whose value is non-empty. For example, three children, two of them government_home with
     * values, give two ids. Null or empty children give an empty list.
     */
    final List<String> collectGovernmentIds(List<Block.MenusEntity> children){
        List<String> governmentIds = new ArrayList<>();
        if(ObjectUtils.isNotEmpty(children)){
            for (Block.MenusEntity menusEntity : children) {
                if(ObjectUtils.isNotEmpty(menusEntity.getJump()) && "government_home".equals(menusEntity.getJump().getSwitch_type()) && ObjectUtils.isNotEmpty(menusEntity.getJump().getSwitch_value())){
                    governmentIds.add(menusEntity.getJump().getSwitch_value());
                }
            }
        }
        return governmentIds;
    }

    /**
     * Field initializers run before the constructor body, so this exists before initView; feed and
     * id-based loads share it.
     */
    JsonCallback callback = new SysListContentCallback(this);

    /**
     * Leaves search mode, resets both page counters and turns load more back on. It then shows
     * menuEntity as the only row before reloading content. menuEntity must be non-null here, since
     * its children are read.
     */
    final void resetState(){
        this.searchMode = false;
        this.searchKeyword = "";
        this.pageNo = 1;
        this.page = 1;
        if(!ptrLayout.isLoadMoreEnable()){
            ptrLayout.setLoadMoreEnable(true);
        }
        dataList.clear();
        currentMenu = menuEntity;
        dataList.add(currentMenu);
        adapter.notifyDataSetChanged();
        governmentIds = collectGovernmentIds(menuEntity.getChildren());
        loadContent();
    }

    private void addSearchHeader(){
        View headerView = LayoutInflater.from(context).inflate(R.layout.sys_view_search, null);
        ClearEditText searchEditText = (ClearEditText)headerView.findViewById(R.id.seach_edit_text);
        searchEditText.setOnEditorActionListener(new SysListEditorActionListener(this,searchEditText));
        searchEditText.addTextChangedListener(new SysListSearchTextWatcher(this,searchEditText));
        adapter.addHeader(headerView);
    }

    /**
     * An empty keyword returns to the normal list via resetState; otherwise the list is emptied at
     * once and page 1 of the results is requested.
     */
    void searchKeyword(String keyWord) {
        if(!ObjectUtils.isNotEmpty(keyWord)){
            resetState();
            return;
        }
        dataList.clear();
        adapter.notifyDataSetChanged();
        searchMode = true;
        pageNo = 1;
        searchKeyword = keyWord;
        loadSearchResult();
    }

    private void initPtr() {
        // Pull gestures are ignored while the finger moves horizontally.
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setPtrHandler(new SysListView1RefreshHandler(this));
        ptrLayout.setOnLoadMoreListener(new SysListLoadMoreListener2(this));
        ptrLayout.setLoadMoreEnable(true);
    }

    /**
     * Retry goes through refresh, which refetches the menu if it never arrived.
     */
    @Override
    public void onReload() {
        loadingView.showLoading();
        refresh();
    }

    /**
     * A login value of 1 refetches the follow state for every account in the list; any other value
     * marks each account unfollowed locally, with no request.
     */
    public void onLoginEvent(MessageEvent messageEvent){
        if(ObjectUtils.isNotEmpty(messageEvent) && ObjectUtils.isNotEmpty(dataList)){
            if(messageEvent.getLogin() == 1){
                loadOfficialIds(dataList);
            }else{
                for (BaseBean baseBean : dataList) {
                    if(baseBean instanceof ContentStruct){
                        ContentStruct contentStruct = (ContentStruct)baseBean;
                        if(ObjectUtils.isNotEmpty(contentStruct.getOfficialAccount())){
                            contentStruct.getOfficialAccount().setIsfollow(false);
                        }

                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Updates every row whose account id matches, since one account can appear in several rows.
     */
    public void onOfficialFollowEvent(OfficialFollowEvent officialFollowEvent){
        if(ObjectUtils.isNotEmpty(officialFollowEvent) && ObjectUtils.isNotEmpty(officialFollowEvent.getId()) && ObjectUtils.isNotEmpty(dataList)){
            for (BaseBean baseBean : dataList) {
                 if(baseBean instanceof ContentStruct){
                     ContentStruct contentStruct = (ContentStruct)baseBean;
                     if(ObjectUtils.isNotEmpty(contentStruct.getOfficialAccount()) && officialFollowEvent.getId().equals(contentStruct.getOfficialAccount().getOfficial_id())){
                        contentStruct.getOfficialAccount().setIsfollow(officialFollowEvent.isFollow());
                         listAdapter.notifyDataSetChanged();
                     }
                 }
            }
        }
    }


    /**
     * context and the views are assigned before setupAdapter and initPtr, which use them.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.sys_view_sys_list_layout,this);
        ptrLayout = (PtrClassicFrameLayout)view.findViewById(R.id.ptr_layout);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        loadingView = (LoadingView)view.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        setupAdapter();
        initPtr();
    }

    /**
     * The caller must ensure the official account is non-null; onFollowClick checks it first.
     */
    void unfollowOfficial(final ContentStruct contentStruct){
        final String id = contentStruct.getOfficialAccount().getOfficial_id();
        OfficialApi.getInstance().unfollowOfficial(id, new SysListView1UnfollowCallback(this,contentStruct,id));
    }

    /**
     * catId takes priority and is stored as contentId: with a menuId as well, the menu is fetched;
     * with catId alone, an auto refresh starts content loading. For example, ("", "12") sets
     * contentId to "12" and auto-refreshes. A menuId alone fetches the menu, and neither id shows
     * the empty state.
     */
    public void setData(String menuId,String catId) {
        if (ObjectUtils.isNotEmpty(catId)){
            this.contentId = catId;
            if(ObjectUtils.isNotEmpty(menuId)){
                loadMenuById(menuId);
            }else{
                loadingView.showLoading();
                ptrLayout.autoRefresh();
            }
        }else if (ObjectUtils.isNotEmpty(menuId)){
            loadingView.showLoading();
            loadMenuById(menuId);
        }else{
            loadingView.showErrorWithMessage("暂无数据");
            if(ptrLayout.isRefreshing()){
                ptrLayout.refreshComplete();
            } else if(ptrLayout.isLoadingMore()){
                ptrLayout.loadMoreComplete(false,"暂无数据");
            }
        }

    }

    /**
     * Stores menuId so refresh can retry the fetch while menuEntity is null.
     */
    private void loadMenuById(String menuId) {
        this.menuId = menuId;
        loadingView.showLoading();
        SysContentApi.getInstance().requestChildrenMenus(menuId, new SysListMenuCallback(this));
    }

    /**
     * Gives each item's official account the icon of a child menu whose jump first value equals
     * the account id; if several children match, the last one wins.
     */
    void bindOfficialIcons(List<ContentStruct> structList){
        if(ObjectUtils.isNotEmpty(structList) && ObjectUtils.isNotEmpty(menuEntity) && ObjectUtils.isNotEmpty(menuEntity.getChildren())){
            for (ContentStruct contentStruct : structList) {
                for (Block.MenusEntity child : menuEntity.getChildren()) {
                    String typeId = null;
                    if(ObjectUtils.isNotEmpty(child.getJump())){
                        typeId = child.getJump().getFirstValue();
                    }
                    if(ObjectUtils.isNotEmpty(typeId) && ObjectUtils.isNotEmpty(contentStruct.getOfficialAccount()) && typeId.equals(contentStruct.getOfficialAccount().getOfficial_id())){
                        contentStruct.getOfficialAccount().setImage(child.getIcon());
                    }
                }
            }
        }
    }

    /**
     * Collects one id per item with an account, keeping duplicates, and sends a single status
     * request, even when the id list is empty.
     */
    void loadOfficialFollow(List<ContentStruct> baseBeans){
        if(!ObjectUtils.isNotEmpty(baseBeans)){
            return;
        }
        List<String> officialIds = new ArrayList<>();
        for (ContentStruct contentStruct : baseBeans) {
            if(ObjectUtils.isNotEmpty(contentStruct.getOfficialAccount())){
                officialIds.add(contentStruct.getOfficialAccount().getOfficial_id());
            }
        }
        loadOfficialFollowState(officialIds);
    }

    private void loadOfficialFollowState(List<String> officialIds) {
        OfficialApi.getInstance().getOfficialsByIds(officialIds, new SysListView1OfficialStatusCallback(this));
    }

    /**
     * Same as loadOfficialFollow but over mixed rows, skipping anything that is not a
     * ContentStruct.
     */
    private void loadOfficialIds(List<BaseBean> dataList2) {
        if(!ObjectUtils.isNotEmpty(dataList2)){
            return;
        }
        List<String> officialIds = new ArrayList<>();
        for (BaseBean baseBean : dataList2) {
            if(baseBean instanceof ContentStruct){
                ContentStruct  contentStruct = (ContentStruct)baseBean;
                if(ObjectUtils.isNotEmpty(contentStruct.getOfficialAccount())){
                    officialIds.add(contentStruct.getOfficialAccount().getOfficial_id());
                }
            }
        }
        loadOfficialFollowState(officialIds);
    }

    void followOfficial(final ContentStruct contentStruct) {
        final String id = contentStruct.getOfficialAccount().getOfficial_id();
        OfficialApi.getInstance().followOfficial(id,new SysListView1FollowCallback(this, contentStruct, id));
    }

    /**
     * Login is checked before the account, so a logged-out tap is remembered even for an item with
     * no account. A logged-in tap toggles by the current follow flag.
     */
    void onFollowClick(final ContentStruct contentStruct) {
        if(!UserSession.isLogin()){
            ToastUtil.show(context,"请先登录");
            ARouter.getInstance().build("/universal_user/Login").navigation();
            // remember the item so the follow can be resumed after login
            pendingLogin = true;
            pendingStruct = contentStruct;
            return;
        }
        if(!ObjectUtils.isNotEmpty(contentStruct.getOfficialAccount())){
            return;
        }
        if(contentStruct.getOfficialAccount().isIsfollow()){
            unfollowOfficial(contentStruct);
        }else{
            followOfficial(contentStruct);
        }
    }
}
