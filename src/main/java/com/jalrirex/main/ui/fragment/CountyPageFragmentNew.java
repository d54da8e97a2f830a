/*
 * Shows a county service page built from a menu entry passed in the arguments under
 * "cms_county_page". The header uses its home configuration and takes the entry's name as title,
 * and the page requests the block detail named by the entry's type data. onActivityCreated reads
 * the arguments, sets the title and loads, in that order, after onCreateView has found the views.
 * The block response goes to CountyBlockCallback and grid taps go to CountyServiceClickListener;
 * both are given this fragment.
 */
package com.jalrirex.main.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.ServiceGridView;
import com.jalrirex.sys.api.SysContentApi;

import core.util.base.CheckUtil;

import java.util.ArrayList;
import java.util.List;

public class CountyPageFragmentNew extends BaseFragment implements LoadingView.ReloadListener{
    String title = "区县";
    private HeaderView header;

    LoadingView loadingView;
    ServiceGridView serviceGridView;

    List<Block.MenusEntity> serviceMenus = new ArrayList<>();

    /**
     * Menu entry from the arguments. Without arguments it is null, which leaves the default title
     * and makes loadBlock show the error state.
     */
    private Block.MenusEntity county;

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
        readArguments();
        updateTitle();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onReload()
    {
    }

    /**
     * The loading view is shown before the block request, so an error that loadBlock shows stays.
     */
    private void loadData()
    {
        loadingView.showLoading();
        loadBlock();
    }

    private void updateTitle()
    {
        // A non-empty entry name becomes both the shown title and the stored title; otherwise the
        // default is shown.
        if(CheckUtil.isNotEmpty(county) && CheckUtil.isNotEmpty(county.getName()))
        {
            this.header.setTitle(county.getName());
            this.title = county.getName();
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
            this.county = (Block.MenusEntity)args.getSerializable("cms_county_page");
        }
    }

    protected void initViews()
    {
        this.header = ((HeaderView)this.mView.findViewById(R.id.header_view));
        // The header gets its home configuration; no right-side button is wired here.
        this.header.setHomeConfig();

        this.loadingView = ((LoadingView)this.mView.findViewById(R.id.loading_view));
        this.loadingView.setOnClickReloadListener(this);

        this.serviceGridView = ((ServiceGridView)this.mView.findViewById(R.id.service_grid_view));
        this.serviceGridView.setOnGridViewItemClickListener(new CountyServiceClickListener(this));
    }

    // Only applied on Lollipop and later.
    public void applyStatusBar()
    {
        if (Build.VERSION.SDK_INT < 21)
        {
            return;
        }

        // Skips the call while no host activity is set.
        if(!CheckUtil.isNotEmpty(this.hostActivity)){
            return;
        }
        ActivityUtil.setStatusBar(hostActivity);
    }

    public void loadBlock()
    {
        // The request needs the entry, its type data and a non-empty block id. If any of these is
        // missing, the error state is shown at once and no request is sent.
        if ((CheckUtil.isNotEmpty(this.county)) && (CheckUtil.isNotEmpty(this.county.getType_data())) && (CheckUtil.isNotEmpty(this.county.getType_data().getBlock_id())))
        {
            SysContentApi.getInstance().requestBlockDetail(this.county.getType_data().getBlock_id(), new CountyBlockCallback(this));
        }else{
            loadingView.showError();
        }
    }

    @Override
    public void onClick(View v)
    {
    }
}
