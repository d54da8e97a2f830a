/*
 * Shows one area's child menus in a grid, loaded by a menu id taken from the "menuid" extra or
 * from jumpModel's first value. initView builds a header that starts fully transparent, a
 * pull-to-refresh layout with load-more off, a scroll listener, the grid and a footer. initData
 * shows loading and calls loadMenus, whose callback is AreaMenuCallback, and setMenus replaces the
 * grid's contents in place. Tapping an item either closes the screen, routes to another area list,
 * or opens the menu through JumpUtils.
 */
package com.jalrirex.gov.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.gov.R;
import com.jalrirex.gov.repository.GovAffairApi;
import com.jalrirex.sys.adapter.ServiceGridAdapter;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 政务区县
 */
@Route(path= "/universal_gov/GovAreaSelected")
public class GovAreaSelectedActivity extends BaseActivity implements LoadingView.ReloadListener, AdapterView.OnItemClickListener {
    private String menuId="";
    /**
     * When true, tapping a "sys_menu_children" item closes this screen instead of opening a new
     * area list.
     */
    private boolean fromAreaList;
    private MyScrollView scrollView;
    PtrClassicFrameLayout refreshLayout;

    HeaderView headerView;
    private RelativeLayout titleLayout;
    ImageView titleImg;
    private LinearLayout areaLayout;
    TextView govAreaTxt;
    private NoScrollGridView gridView;
    LoadingView loadingView;
    private DetailBottomView3 footerView;

    /**
     * menus is the same list handed to the adapter. setMenus changes it in place so the adapter
     * sees new items after notifyDataSetChanged.
     */
    private List<Block.MenusEntity> menus;
    private ServiceGridAdapter menuAdapter;

    /**
     * dp80 converted to whole pixels with getDimensionPixelOffset.
     */
    int scrollThreshold;

    public void initData() {
        loadingView.showLoading();
        loadMenus();
    }


    private void setupGrid(){
        menus = new ArrayList<>();
        menuAdapter = new ServiceGridAdapter(context,menus);
        gridView.setAdapter(menuAdapter);
        gridView.setOnItemClickListener(this);
    }

    public void initView() {
        scrollView = (MyScrollView) this.findViewById(R.id.main_scroll_view);
        refreshLayout = (PtrClassicFrameLayout) this.findViewById(R.id.pull_to_refresh);
        headerView = (HeaderView)findViewById(R.id.header_view);
        titleLayout = (RelativeLayout)findViewById(R.id.gov_area_title_layout);
        titleImg = (ImageView)findViewById(R.id.gov_area_title_img);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)titleImg.getLayoutParams();
        param.width = ScreenUtil2.getScreenWidth(context);
        // Keeps the title image at a 75:22 width-to-height ratio. Example: 1080 px wide gives
        // 23760 / 75 = 316 px tall, because integer division drops .8. Multiplying first keeps
        // that precision.
        param.height = param.width*22/75;
        titleImg.setLayoutParams(param);
        titleLayout.setVisibility(View.VISIBLE);
        areaLayout = (LinearLayout)findViewById(R.id.gov_area_layout);
        areaLayout.setVisibility(View.VISIBLE);
        govAreaTxt = (TextView)findViewById(R.id.gov_area_txt);
        gridView = (NoScrollGridView)findViewById(R.id.gov_area_grid_view);

        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.setPtrHandler(new AreaRefreshHandler(this));
        loadingView = (LoadingView)findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);

        headerView.setStatusBarHeight();
        headerView.setBackground(R.color.app_config_header_bg_color);
        headerView.setTitleColor(getResources().getColor(R.color.white));
        headerView.setLeftVisibility(false);
        headerView.setLineVisible(false);
        // The header starts invisible, and the scroll listener is created right after with the
        // threshold.
        headerView.setAlpha(0f);
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp80);
        scrollView.setScrollListener(new AreaScrollAlphaListener(this));

        setupGrid();

        footerView = (DetailBottomView3)this.findViewById(R.id.footer_view);
        footerView.setShareEnable(false);
        footerView.setClickListener(new AreaBottomViewListener(this));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_area);
        setStatusBarTranslucent();
        // The translucent status bar lets the title image extend under it. The header reserves
        // that space with setStatusBarHeight.
        setLightStatusBar(true);
        menuId = getIntent().getExtras().getString("menuid");
        fromAreaList = getIntent().getExtras().getBoolean("isFromAreaList");
        // A jumpModel switch replaces only the menu id. isFromAreaList still comes from the
        // extras.
        if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
            menuId = jumpModel.getFirstValue();
        }
        pageName="政务区县列表-单个区县";
        initView();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Block.MenusEntity entity = (Block.MenusEntity)parent.getItemAtPosition(position);
        String[] values = null;
        // This screen was opened from an area list, so finishing returns to that list rather than
        // stacking a new one.
        if("sys_menu_children".equals(entity.getType_data().getSwitch_type())&&fromAreaList){
            finish();
        }else if("sys_menu_children".equals(entity.getType_data().getSwitch_type())){
            // switch_value_android holds a menu id and an optional show style joined by ";;". For
            // example, "88;;grid" sends menuid 88 with show_style grid, and "88" sends only
            // menuid. String.split never returns null or an empty array here.
            values = entity.getJump().getSwitch_value_android().split(";;");
            Bundle params = new Bundle();
            if(ObjectUtils.isNotEmpty(values)&&values.length>1){
                params.putString("menuid",values[0]);
                params.putString("show_style",values[1]);
            }else if(ObjectUtils.isNotEmpty(values)&&values.length>0){
                params.putString("menuid",values[0]);
            }
            params.putString("pageName","政务区县列表");
            // Passes the current menu id along so the next area list knows which menu it was
            // opened from.
            params.putString("lastMenuId",menuId);
            ARouter.getInstance().build("/universal_sys/GovArea").with(params).navigation();
        }else{
            // Any other item type is opened by JumpUtils, with this page's name attached.
            JumpUtils.openMenu(context,entity,pageName);
        }
    }

    /**
     * 获取区县数据
     */
    JsonCallback<SingleResult<ChildrenMenuList>> menuCallback = new AreaMenuCallback(this);

    public void loadMenus() {
        // An empty menu id sends no request, so the loading view started in initData stays in its
        // loading state.
        if(ObjectUtils.isNotEmpty(menuId)){
            GovAffairApi.getInstance().loadChildMenus(menuId,menuCallback);
        }
    }


    @Override
    public void onReload() {
        // The reload itself happens after the scroll: scrollToTop posts AreaLoadRunnable 200 ms
        // later.
        loadingView.showLoading();
        scrollToTop();
    }

    /**
     * 回到列表顶部
     */
    public void scrollToTop(){
        // fullScroll with FOCUS_UP jumps to the top of the content before the delayed load is
        // posted.
        scrollView.fullScroll(View.FOCUS_UP);
        refreshLayout.postDelayed(new AreaLoadRunnable(this),200);
    }

    public void setMenus(List<Block.MenusEntity> menus) {
        // Clears the list and adds every new item, so the grid shows exactly the passed menus and
        // no earlier ones remain.
        this.menus.clear();
        this.menus.addAll(menus);
        menuAdapter.notifyDataSetChanged();
    }
}
