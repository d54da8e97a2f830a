/*
 * A tab strip over a ViewPager of list pages, built from one menu's children. setData requests the
 * children through ChildrenMenuCallback, setTabData keeps the supported ones and bindTabs creates
 * one page per tab. bindTabs fills only the first page at once; the rest are filled as they are
 * selected, which also sends analytics events. Construction subscribes to login and follow events
 * on RxBus, and these subscriptions stay active until disposeSubscriptions is called.
 */
package com.jalrirex.sys.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.CommonIndicator;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.model.ViewEventBean;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.sys.R;
import com.jalrirex.sys.api.SysContentApi;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SysMenuView extends BaseFrameLayout{

    private CommonIndicator indicator;
    ViewPager menuPager;
    LoadingView loadingView;
    private View statusBar;
    private ImageView indicatorBg;

    String menuId = "";

    /**
     * Position i here must describe the same tab as pages at i, since selection uses one index for
     * both.
     */
    List<Block.MenusEntity> tabEntities = new ArrayList<>();
    /**
     * Cleared and refilled in place by bindTabs; initPager hands this list to pagerAdapter.
     */
    List<View> pages = new ArrayList<>();
    /**
     * 滑动分页
     */
    private ViewPagerAdapter pagerAdapter = null;

    /**
     * Kept so disposeSubscriptions can end the subscriptions made in initView.
     */
    private io.reactivex.disposables.Disposable menuDisposable;
    private io.reactivex.disposables.Disposable followDisposable;

    public SysMenuView(Context context) {
        super(context);
        initView(context);
    }

    public SysMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SysMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * A null block is ignored; otherwise loading goes by its menu id.
     */
    public void setData(Block.MenusEntity block) {
        if(!ObjectUtils.isNotEmpty(block)){
            return;
        }
        setData(block.getMenu_id());
    }

    public void setIndicatorBackground(int indicatorBackground){
        indicatorBg.setBackgroundResource(indicatorBackground);
    }

    public void setIndicatorColor(int normalTabColor
                                , int selectedTabColor
                                , int indicatorColor){
        indicator.setColor(normalTabColor,selectedTabColor,indicatorColor);
    }

    public void setIndicatorDrawbleId(int drawbleId){
        indicator.setIndicatorDrawbleId(drawbleId);
    }

    public void setIndicatorOffset(int offset){
        indicator.setIndicatorOffset(offset);
    }
    public CommonIndicator getCommonIndicator(){
        return this.indicator;
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.sys_view_menu_layout,this);
        indicator = (CommonIndicator)view.findViewById(R.id.common_indicator);
        menuPager = (ViewPager)view.findViewById(R.id.menu_list_vp);
        loadingView = (LoadingView)view.findViewById(R.id.loading_view);
        // Inflating into this returns this view, so these lookups search the same layout as the
        // ones above.
        statusBar = findViewById(R.id.statusbar_view);
        indicatorBg = (ImageView)findViewById(R.id.indicator_bg_img);
        loadingView.setOnClickReloadListener(new SysMenuLoadingListener(this));
        // Default indicator look, which the public setters can override later.
        indicator.setColor(getResources().getColor(R.color.common_color_80FFFFFF),getResources().getColor(R.color.white),getResources().getColor(R.color.white));
        indicator.setItemPadding(getResources().getDimensionPixelSize(R.dimen.dp10));
        indicator.setIndicatorDrawbleId(R.drawable.common_config_img_icon_indicator);
        indicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp17));
        initPager();
        // The consumers are given this view, so the subscriptions keep it reachable until they are
        // disposed.
        menuDisposable = RxBus.getInstance().toObservable(MessageEvent.class).subscribe(new MessageEventConsumer(this));
        followDisposable = RxBus.getInstance().toObservable(OfficialFollowEvent.class).subscribe(new OfficialFollowEventConsumer(this));
    }

    public void setOnLoadDataFinishListener(OnLoadDataFinishListener loadDataFinishListener){
        this.loadListener = loadDataFinishListener;
    }

    private void initPager() {
        // bindTabs keeps using this list object, changing it in place before notifying the
        // adapter.
        pages = new ArrayList<>();
        pagerAdapter = new ViewPagerAdapter(pages);
        menuPager.setAdapter(pagerAdapter);
        menuPager.addOnPageChangeListener(new MenuPageChangeListener());
        // Binds the indicator to the pager so tab and page selection stay in step.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(indicator,menuPager);
        indicator.setCallBack(new TabIndicatorListener(this));
    }

    /**
     * Call when the view is discarded; each subscription is disposed only if it was created.
     */
    public void disposeSubscriptions(){
        if(ObjectUtils.isNotEmpty(menuDisposable)){
            menuDisposable.dispose();
        }
        if(ObjectUtils.isNotEmpty(followDisposable)){
            followDisposable.dispose();
        }

    }

    public class MenuPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions without a tab entity are ignored.
            if(tabEntities.size() > position){
                // The page's data is loaded before tracking, and tracking errors are caught and
                // printed so they don't escape the listener.
                loadPageAt(position);
                try{
                    ViewEventBean viewEventBean = new ViewEventBean();
                    viewEventBean.setPage_title(tabEntities.get(position).getName());
                    viewEventBean.setIs_push("0");
                    // The view event names the page by its view's class, and the click event
                    // labels the tab as mTitle_ plus its name.
                    viewEventBean.setCurrent_page(pages.get(position).getClass().getSimpleName());
                    viewEventBean.setReferrer_page("");
                    viewEventBean.setDuration("0");
                    viewEventBean.setVisit("1");
                    viewEventBean.setSegmentation("");
                    //发送代码 浏览事件
                    MATool.getInstance().sendView(viewEventBean,1);

                    BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
                    btnClickEventBean.setBtn_id(" ");
                    btnClickEventBean.setLabel("mTitle_"+tabEntities.get(position).getName());
                    btnClickEventBean.setCurrent_page(context.getClass().getSimpleName());
                    btnClickEventBean.setSegmentation("");
                    MATool.getInstance().sendBtnClick(context,pageName,
                            btnClickEventBean,1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tells the shown page to finish its refresh if it is a list page; any exception is printed
     * and swallowed.
     */
    public void reloadCurrentPage() {
        try{
            int position = menuPager.getCurrentItem();
            if(pagerAdapter.getViewAt(position) instanceof SysListView){
                ((SysListView)pagerAdapter.getViewAt(position)).refreshComplete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    OnLoadDataFinishListener loadListener;

    /**
     * Load outcome callbacks, stored in loadListener by setOnLoadDataFinishListener.
     */
    public interface OnLoadDataFinishListener{
        public void onLoadFailed(String errorMsg);
        public void onMenuLoaded(Block.MenusEntity menu);
    }

    /**
     * An empty id shows the error state and a toast instead of a request; otherwise the id is kept
     * and loading is shown while the children are requested.
     */
    public void setData(String menuId) {
        if(!ObjectUtils.isNotEmpty(menuId)){
            loadingView.showError();
            ToastUtil.show(context, "menuId 不能为空");
            return;
        }
        this.menuId = menuId;
        loadingView.showLoading();
        loadMenu(menuId);
    }

    /**
     * Keeps only entities whose jump type is cando_account_home, rmt_cat_small or cat_small,
     * dropping those with no jump or type. For example, children typed cat_small, none and
     * rmt_cat_small give two tabs. Empty input keeps the old tabs, since the clear comes after the
     * check.
     */
    final void setTabData(List<Block.MenusEntity> entities) {
        if(!ObjectUtils.isNotEmpty(entities)){
            return;
        }
        tabEntities.clear();
        for (Block.MenusEntity entity : entities) {
            if(!ObjectUtils.isNotEmpty(entity.getJump())
                    || !ObjectUtils.isNotEmpty(entity.getJump().getSwitch_type())){

            }else if("cando_account_home".equals(entity.getJump().getSwitch_type()) ||
                    "rmt_cat_small".equals(entity.getJump().getSwitch_type()) ||
                    "cat_small".equals(entity.getJump().getSwitch_type())){
                tabEntities.add(entity);
            }
        }
    }

    void loadMenu(String content) {
        SysContentApi.getInstance().requestChildrenMenus(content, new ChildrenMenuCallback(this));
    }

    /**
     * Clears the old pages and builds one list page per entity, with the entity's name as its tab
     * title. Only page 0 gets its data now; the others get it through loadPageAt when selected.
     * Empty input leaves everything as it was.
     */
    void bindTabs(List<Block.MenusEntity> entities) {
        if(!ObjectUtils.isNotEmpty(entities)){
            return;
        }
        List<String> strTabs = new ArrayList<>();
        pages.clear();
        int size = entities.size();
        for (int i = 0; i<size; i++) {
            Block.MenusEntity entity = entities.get(i);
            strTabs.add(entity.getName());
            SysListView sysListView = new SysListView(context);
            pages.add(sysListView);
            if(0 == i){
                sysListView.setData(entity);
            }
        }
        indicator.setData(strTabs);
        pagerAdapter.notifyDataSetChanged();


    }

    private void loadPageAt(int position){
        // The menu comes from tabEntities and the page from the adapter at the same position, so
        // both must be in the same order; a page that is not a list page is skipped.
        Block.MenusEntity entity = tabEntities.get(position);
        if(pagerAdapter.getViewAt(position) instanceof  SysListView){
            ((SysListView)pagerAdapter.getViewAt(position)).setData(entity);
        }
    }

    /**
     * From API 21 the placeholder height is set to the status bar height; earlier versions keep
     * the layout height. The cast needs the placeholder's parent to be a LinearLayout.
     */
    public void adjustStatusBar(){

        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = SystemUtils.getStatusBarHeight();
        statusBar.setLayoutParams(layoutParams);
    }


}
