/*
 * Shows a grid of child menus for an area or service menu. onCreate reads menuid, lastMenuId,
 * show_style, block, forResult and canRefresh; a jump model with switch values overrides menuid
 * and the style. Then initView wires the views and picks the adapter, and initData either requests
 * the children through SysContentApi or shows the menus already in the block. The request reply
 * goes to GovAreaMenuCallback, and reloads go through scrollToTop, which posts GovAreaReloadTask.
 * A tap either returns a result, closes the page when the previous menu is chosen again, or opens
 * the entry.
 */
package com.jalrirex.sys.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import core.util.base.ObjectUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.widget.MyScrollView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.sys.R;
import com.jalrirex.sys.adapter.GovAreaAdapter;
import com.jalrirex.sys.adapter.GovServiceGridAdapter;
import com.jalrirex.sys.api.SysContentApi;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/universal_sys/GovArea")
public class GovAreaActivity extends BaseActivity implements LoadingView.ReloadListener, AdapterView.OnItemClickListener {

    HeaderView headerView;

    HeaderView stickyHeaderView;

    private DetailBottomView3 bottomView;

    //刷新控件
    PtrClassicFrameLayout refreshLayout;

    //置顶标题栏
    RelativeLayout titleLayout;

    //图片
    ImageView titleImage;

    //悬浮状态栏
    View statusBarView;

    private MyScrollView scrollView;

    //网格视图
    private NoScrollGridView gridView;

    LoadingView loadingView;

    /**
     * Either GovServiceGridAdapter (default style) or GovAreaAdapter; only GovAreaAdapter has a
     * selected index, hence the instanceof checks below.
     */
    private BaseAdapter adapter;

    /**
     * Shared list handed to the adapter in setupAdapter; showMenus refills this same instance so
     * the adapter sees the new items.
     */
    private List<Block.MenusEntity> menuList;

    /**
     * Id whose children are requested; when it is empty, the menus can only come from block.
     */
    private String menuId = "";

    //上一级栏目id
    private String lastMenuId = "";

    private String showStyle = "";

    private Block block;

    private boolean forResult = false;

    /**
     * Taken from the canRefresh extra, default true; it chooses the pull handler and whether the
     * bottom bar's refresh button is enabled.
     */
    private boolean canRefresh = true;

    private boolean isDefaultStyle;

    /**
     * Pixel value of the dp80 dimension, set in initView.
     */
    int scrollOffset;

    /**
     * Created during field initialisation with this activity, so it exists before loadMenus can
     * run.
     */
    JsonCallback<SingleResult<ChildrenMenuList>> childrenMenuCallback = new GovAreaMenuCallback(this);


    /**
     * Must run after isDefaultStyle is decided in initView; the default style also switches the
     * grid to 4 columns.
     */
    private void setupAdapter(){
        menuList = new ArrayList<>();
        if (isDefaultStyle){
            gridView.setNumColumns(4);
            adapter = new GovServiceGridAdapter(context,menuList);
        }else {
            adapter = new GovAreaAdapter(context,menuList);
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }



    public void initData() {
        loadingView.showLoading();
        // With neither a menuId nor a block holding menus, the loading view stays shown and
        // nothing is loaded.
        if (ObjectUtils.isNotEmpty(menuId)) {
            loadMenus();
        }else if (ObjectUtils.isNotEmpty(block) && ObjectUtils.isNotEmpty(block.getMenus())){
            // The block path needs no request, so loading is hidden at once; the block name goes
            // to both headers and into title, which click tracking later uses.
            loadingView.hide();
            headerView.setTitle(block.getName());
            stickyHeaderView.setTitle(block.getName());
            this.title = block.getName();
            showMenus(block.getMenus());
        }
    }

    public void initView() {
        headerView = findViewById(R.id.header_view);
        stickyHeaderView = findViewById(R.id.header_view1);
        bottomView = findViewById(R.id.footer_view);
        refreshLayout = findViewById(R.id.pull_to_refresh);
        titleLayout = findViewById(R.id.gov_area_title_layout);
        titleImage = findViewById(R.id.gov_area_title_img);
        statusBarView = findViewById(R.id.status_bar_view);
        scrollView = findViewById(R.id.main_scroll_view);
        gridView = findViewById(R.id.gov_area_grid_view);
        loadingView = findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);

        headerView.setStatusBarHeight();
        headerView.setBackground(R.color.app_config_header_bg_color);
        headerView.setTitleColor(getResources().getColor(R.color.white));
        headerView.setLeftVisibility(true);
        headerView.setLineVisible(false);
        headerView.setClickCallback(new GovAreaHeaderListener(this));

        stickyHeaderView.setStatusBarHeight();
        stickyHeaderView.setBackground(R.color.app_config_header_bg_color);
        stickyHeaderView.setTitleColor(getResources().getColor(R.color.white));
        stickyHeaderView.setLeftVisibility(false);
        stickyHeaderView.setLineVisible(false);
        stickyHeaderView.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
        params.width = ScreenUtil2.getScreenWidth(context);
        // Keeps the banner at a 75:22 width-to-height ratio; on a 1080 px wide screen the height
        // is 1080*22/75 = 316 px after integer division.
        params.height = params.width*22/75;
        titleImage.setLayoutParams(params);

        statusBarView.setVisibility(View.GONE);
        // The spacer starts hidden and is sized to the real status bar height.
        statusBarView.getLayoutParams().height = ActivityUtil.getStatusBarHeight(context);

        refreshLayout.setLoadMoreEnable(false);
        // Both handlers receive this activity; canRefresh alone decides which one is installed.
        if (canRefresh) {
            refreshLayout.setPtrHandler(new GovAreaRefreshHandler(this));
        }else {
            refreshLayout.setPtrHandler(new GovAreaPullChecker(this));
        }

        scrollOffset = getResources().getDimensionPixelOffset(R.dimen.dp80);

        // The gov style hides the normal header and shows the banner, the bottom bar and a sticky
        // header that starts fully transparent, with a scroll listener attached.
        if ("gov".equals(showStyle)){
            titleLayout.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
            stickyHeaderView.setVisibility(View.VISIBLE);
            stickyHeaderView.setAlpha(0);
            scrollView.setScrollListener(new GovAreaScrollListener(this));
        }else {
            titleLayout.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
        }

        // Must be decided before setupAdapter, which reads isDefaultStyle.
        if ("default".equals(showStyle)){
            isDefaultStyle = true;
        }

        setupAdapter();

        bottomView.setShareEnable(false);
        if (!canRefresh) {
            bottomView.setRefreshEnable(false);
        }else {
            bottomView.setRefreshEnable(true);
        }

        bottomView.setClickListener(new GovAreaBottomListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_activity_gov_area);
        setStatusBarTranslucent();
        setLightStatusBar(false);
        // Precondition: the intent carries extras, since getExtras() is dereferenced directly for
        // all three values.
        menuId = getIntent().getExtras().getString("menuid");
        lastMenuId = getIntent().getExtras().getString("lastMenuId");
        showStyle = getIntent().getExtras().getString("show_style");
        // A jump model with both switch type and value overrides the extras: its first value
        // becomes menuId and, when it has at least two values, the second becomes showStyle.
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            this.menuId = this.jumpModel.getFirstValue();
            if (this.jumpModel.getValues().length >= 2) {
                this.showStyle = this.jumpModel.getSecondValue();
            }
        }
        if (ObjectUtils.isNotEmpty(getIntent().getSerializableExtra("block"))){
            block = (Block) getIntent().getSerializableExtra("block");
        }
        // Read before initView, because initView uses canRefresh to choose the handlers.
        forResult = getIntent().getBooleanExtra("forResult",false);
        canRefresh = getIntent().getBooleanExtra("canRefresh",true);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Block.MenusEntity menusEntity = (Block.MenusEntity) parent.getItemAtPosition(position);
        // Tapping the menu this page was opened from records a button click labelled title_name
        // and closes the page instead of navigating.
        if (ObjectUtils.isNotEmpty(lastMenuId) && lastMenuId.equals(menusEntity.getMenu_id())){
            BtnClickEventBean bean = new BtnClickEventBean();
            bean.setBtn_id(" ");//按钮id(栏目id)
            bean.setCurrent_page(context.getClass().getSimpleName());//当前页面类名
            bean.setLabel(title+"_"+menusEntity.getName());//标题_子栏目名
            bean.setSegmentation("");
            MATool.getInstance().sendBtnClick(context,title, bean,1);//按钮埋点
            finish();
            return;
        }
        // The selection highlight is updated before any navigation or finish.
        if (adapter instanceof GovAreaAdapter){
            ((GovAreaAdapter)adapter).setSelectedIndex(position);
        }
        adapter.notifyDataSetChanged();
        // In result mode the tapped entry's name and code go back to the caller; if the entry has
        // no type data, the page still finishes but sets no result.
        if (forResult){
            if (ObjectUtils.isNotEmpty(menusEntity) && ObjectUtils.isNotEmpty(menusEntity.getType_data())){
                Intent intent = new Intent();
                intent.putExtra("name",menusEntity.getName());
                intent.putExtra("code",menusEntity.getType_data().getCode());
                setResult(Activity.RESULT_OK,intent);
            }
            finish();
        }else {
            // Entries with pid "487" open nothing in normal mode.
            if (!"487".equals(menusEntity.getPid())) {
                // District entries open the area selection route with the jump's switch value as
                // menuid; all other entries go through JumpUtils.openMenu with this page's title.
                if (ObjectUtils.isNotEmpty(menusEntity.getJump())
                        && "gov_service_district".equals(menusEntity.getJump().getSwitch_type())){
                    ARouter.getInstance()
                            .build("/universal_gov/GovAreaSelected")
                            .withCharSequence("menuid",menusEntity.getJump().getSwitch_value())
                            .withBoolean("isFromAreaList",true)
                            .navigation();
                }else {
                    JumpUtils.openMenu(context, menusEntity, title);
                }
            }
        }
    }


    /**
     * An empty menuId sends nothing; the reply goes to childrenMenuCallback.
     */
    public void loadMenus() {
        if (ObjectUtils.isNotEmpty(menuId)) {
            SysContentApi.getInstance().requestChildrenMenus(menuId, childrenMenuCallback);
        }
    }


    public void scrollToTop(){
        // Scrolls to the top at once, then posts GovAreaReloadTask on the refresh layout after 200
        // ms.
        scrollView.fullScroll(View.FOCUS_UP);
        refreshLayout.postDelayed(new GovAreaReloadTask(this),200);
    }

    public void showMenus(List<Block.MenusEntity> list){
        // Replaces the contents in place rather than swapping the list, since the adapter holds
        // this exact list.
        menuList.clear();
        menuList.addAll(list);
        // Marks the entry matching lastMenuId as selected; the first match wins, and with no match
        // the previous selection is left unchanged.
        if (ObjectUtils.isNotEmpty(lastMenuId)) {
            for (int i = 0; i < menuList.size(); i++) {
                if (lastMenuId.equals(menuList.get(i).getMenu_id())) {
                    if (adapter instanceof GovAreaAdapter) {
                        ((GovAreaAdapter) adapter).setSelectedIndex(i);
                    }
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onReload() {
        // A reload shows the loading view and then takes the same scroll-and-reload path as a
        // refresh.
        loadingView.showLoading();
        scrollToTop();
    }


}
