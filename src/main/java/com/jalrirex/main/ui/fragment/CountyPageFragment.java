/*
 * Shows a county page with a header, a list, an area grid and a loading view. The header's title
 * comes from a menu entry passed in the arguments, and its right-hand button is set up for
 * switching counties. onCreateView finds and wires the views, and onActivityCreated then reads the
 * arguments, sets the title and starts loading by requesting child menus for a menu id taken from
 * saved system info. A county is loaded by area code in one of three ways: from another screen's
 * result, from a random pick among countyMenus, or by sending the stored coordinates to reverse
 * geocoding. The code last requested is kept in countyCode.
 */
package com.jalrirex.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrirex.app.common.api.AppInfoApi;
import com.jalrirex.app.common.api.OfficialApi;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.LocationHelper;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.GovAreaGridView;
import com.jalrirex.main.ui.view.PublicAccountListView;
import com.jalrirex.sys.api.SysContentApi;

import core.util.base.CheckUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CountyPageFragment extends BaseFragment implements LoadingView.ReloadListener{
    static boolean hasLoaded;

    private String title = "区县";

    HeaderView header;
    PublicAccountListView countyListView;

    GovAreaGridView areaGridView;

    LoadingView loadingView;

    /**
     * Menu entry read from the arguments under "cms_county_page". It is null when no arguments
     * were passed, and then the default title stays.
     */
    Block.MenusEntity countyMenu;

    /**
     * Candidates for pickRandomMenu; while this list is empty, a random pick loads nothing.
     */
    List<Block.MenusEntity> countyMenus = new ArrayList<>();

    String countyCode = "";
    String countyName = "";

    String defaultCountyCode = "510102";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.main_fragment_county_page_layout,container,false);
        hostActivity = this.getActivity();
        initViews();

        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read before updateTitle because the title comes from the menu they carry;
        // the header it touches already exists from onCreateView.
        readArguments();
        updateTitle();
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns early when no result intent came back, so no extras are read from a missing
        // intent.
        if(!CheckUtil.isNotEmpty(data)){
            return;
        }

        // Only request code 100 is handled, and only a non-empty "code" extra reloads the county
        // through loadCounty.
        if(requestCode==100){
            //刷新区县页数据
            data.getStringExtra("name");
            String areaCode = data.getStringExtra("code");

            if(CheckUtil.isNotEmpty(areaCode)){
                loadCounty(areaCode);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onReload()
    {
        // Shows the spinner again, then repeats the same load as the first display.
        loadingView.showLoading();
        loadData();
    }

    private int randomIndex(int num)
    {
        // Returns a value in 0..num-1, for example 0, 1 or 2 when num is 3. num must be positive,
        // which pickRandomMenu ensures by calling this only for a non-empty list.
        Random rand = new Random();
        return rand.nextInt(num);
    }

    private void loadData()
    {
        loadMenuConfig();
        loadingView.showLoading();
    }

    private void updateTitle()
    {
        // A non-empty menu name replaces the default title and is also stored in title; otherwise
        // the default is shown.
        if(CheckUtil.isNotEmpty(countyMenu) && CheckUtil.isNotEmpty(countyMenu.getName()))
        {
            this.header.setTitle(countyMenu.getName());
            this.title = countyMenu.getName();
        }
        else
        {
            this.header.setTitle(this.title);
        }
    }

    private void readArguments()
    {
        Bundle args = getArguments();
        if(CheckUtil.isNotEmpty(args))
        {
            this.countyMenu = (Block.MenusEntity)args.getSerializable("cms_county_page");
        }
    }

    protected void initViews()
    {
        this.header = ((HeaderView)this.mView.findViewById(R.id.header_view));
        this.header.setRightVisibility(true);
        this.header.setRightName("切换区县");
        // Resources are read through hostActivity, so these steps run only while the fragment is
        // attached. When they are skipped, the icon and text keep their existing sizes.
        if (isAdded())
        {
            // Makes the location icon a dp12 square with a dp2 right margin.
            LinearLayout.LayoutParams rightImgLp = (LinearLayout.LayoutParams)this.header.rightImg.getLayoutParams();
            rightImgLp.width = (int)this.hostActivity.getResources().getDimension(R.dimen.dp12);
            rightImgLp.height = rightImgLp.width;
            rightImgLp.rightMargin = (int)this.hostActivity.getResources().getDimension(R.dimen.dp2);

            this.header.rightImg.setLayoutParams(rightImgLp);
        }
        this.header.setRightIcon(R.drawable.main_icon_location);
        if (isAdded())
        {
            this.header.tvRight.setTextColor(this.hostActivity.getResources().getColor(R.color.common_color_909BA8));
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from getDimension is used
            // as is, without being scaled a second time.
            this.header.tvRight.setTextSize(0, this.hostActivity.getResources().getDimension(R.dimen.text_size_15));
        }
        this.header.setClickCallback(new CountyMenuHeaderListener(this));

        this.countyListView = ((PublicAccountListView)this.mView.findViewById(R.id.county_list_view));
        this.areaGridView = ((GovAreaGridView)this.mView.findViewById(R.id.area_grid_view));
        this.areaGridView.setOnGridViewItemClickListener(new CountyMenuClickListener(this));
        this.loadingView = ((LoadingView)this.mView.findViewById(R.id.loading_view));
        this.loadingView.setOnClickReloadListener(this);
    }

    public void loadLocation()
    {
        // The stored position has the form "lng:lat". An empty value, "0.0" or a pair of
        // Double.MIN_VALUE strings counts as no position, and a random county is loaded instead of
        // geocoding.
        if ((!CheckUtil.isNotEmpty(LocationHelper.lngLat)) || ("0.0".equals(LocationHelper.lngLat)) || ("4.9E-324:4.9E-324".equals(LocationHelper.lngLat)))
        {
            pickRandomMenu();
            return;
        }

        String lat = "";
        String lng = "";
        String[] lngLat = LocationHelper.lngLat.split(":");
        // With fewer than two parts, both coordinates stay empty strings and are still sent.
        if (lngLat.length >= 2)
        {
            lng = lngLat[0];
            lat = lngLat[1];
        }

        AppInfoApi.getInstance().reverseGeocode(lng, lat, new CountyAreaCallback(this));
    }

    public void loadMenuConfig()
    {
        // Each block with id "1" that has menus is searched, and the first menu in it whose switch
        // type is "cms_county" supplies the menu id. The break leaves only the inner loop, so a
        // later matching block overrides an earlier one; with no match the default "15" is
        // requested.
        SystemInfo info = SystemInfoHelper.readSavedInfo();
        String menuId = "15";

        if ((CheckUtil.isNotEmpty(info)) && (CheckUtil.isNotEmpty(info.getBlocks())))
        {
            for (Block block : info.getBlocks())
            {
                if ((!"1".equals(block.getBlock_id())) || (!CheckUtil.isNotEmpty(block.getMenus())))
                    continue;
                List<Block.MenusEntity> menus = block.getMenus();

                if (CheckUtil.isNotEmpty(menus))
                {

                    for (Block.MenusEntity menu : menus)
                    {
                        if ((CheckUtil.isNotEmpty(menu)) && (CheckUtil.isNotEmpty(menu.getType_data())) && (CheckUtil.isNotEmpty(menu.getType_data().getSwitch_type())) && ("cms_county".equals(menu.getType_data().getSwitch_type())))
                        {
                            menuId = menu.getType_data().getMenuid();
                            break;
                        }
                    }
                }
            }
        }

        SysContentApi.getInstance().requestChildrenMenus(menuId, new CountyChildrenCallback(this));
    }

    public void loadCounty(String code)
    {
        // An empty code shows the error state and sends no request.
        if(!CheckUtil.isNotEmpty(code)){
            loadingView.showError();
            return;
        }

        // Recorded before the request, so countyCode holds the last requested code even if the
        // request fails.
        countyCode = code;
        OfficialApi.getInstance().getAreaInfo(code,0,0,new CountyAreaListCallback(this));
    }

    public Block.MenusEntity pickRandomMenu()
    {
        Block.MenusEntity menu = null;
        int targetIndex;

        // With an empty list nothing is loaded and null is returned; otherwise the chosen menu's
        // type-data code is loaded and that menu is returned.
        if (CheckUtil.isNotEmpty(this.countyMenus))
        {
            targetIndex = randomIndex(this.countyMenus.size());
            menu = this.countyMenus.get(targetIndex);
            loadCounty(menu.getType_data().getCode());
        }

        return menu;
    }

    @Override
    public void onClick(View v) {

    }

}
