/*
 * Screen for managing a user's vests: listing them, adding one, switching the active one and
 * deleting. onCreate builds the views and shows the loading state, and onResume then requests the
 * list. The list is therefore fetched again each time the page returns to the front, for example
 * after AddVestActivity closes. Switch and delete requests each get a callback holding the chosen
 * vest.
 */
package com.jalrirex.app.user.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.ui.view.NoScrollListView;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.adapter.VestAdapter;
import com.jalrirex.app.user.api.UserApi2;
import com.jalrirex.app.user.model.Vest;
import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 马甲管理
 */
@Route(path = "/universal_user/VestManage")
public class VestManageActivity extends BaseActivity implements LoadingView.ReloadListener, VestAdapter.VestActionListener {
    //初始化控件
    private HeaderView header;
    LoadingView loadingView;

    //马甲管理
    private View contentLayout, addVestLayout;
    private NoScrollListView vestListView;
    VestAdapter vestAdapter;
    /**
     * The list passed to VestAdapter when the adapter is built in initData.
     */
    List<Vest> vests = new ArrayList<>();
    String vestAuth = "";

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_vest_layout) { //添加马甲
            ActivityNav.startActivity(context, AddVestActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vest_manage);
        // pageName is set before initView because the header title is taken from it there.
        pageName = "马甲管理";
        initView();
        initData();
    }

    JsonCallback<ListResult<Vest>> vestCallback = new VestListCallback(this);

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so this is also the first list load; VestListCallback
        // receives the result.
        UserApi2.getInstance().listVests(UserSession.getAuth(), vestCallback);
    }

    /**
     * Hides the content and shows the spinner; showContent reverses both visibilities.
     */
    public void showLoadingState() {
        loadingView.showLoading();
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    public void initView() {
        vestListView = (NoScrollListView) findViewById(R.id.list_view);
        addVestLayout = findViewById(R.id.add_vest_layout);
        contentLayout = findViewById(R.id.content_layout);
        loadingView = (LoadingView) findViewById(R.id.loading_layout);
        // Reload taps on the loading view reach onReload below.
        loadingView.setOnClickReloadListener(this);
        header = (HeaderView) findViewById(R.id.header_view);
        header.setTitle(pageName);
        header.setClickCallback(new VestHeaderListener(this));
    }

    public void initData() {
        // context is assigned here, before VestAdapter is built with it.
        context = this;
        addVestLayout.setOnClickListener(this);
        vestAdapter = new VestAdapter(context, vests);
        vestAdapter.setListener(this);
        vestListView.setAdapter(vestAdapter);
        showLoadingState();
    }


    @Override
    public void onSelect(Vest v) {
        if (!ObjectUtils.isNotEmpty(v)) {
            return;
        }
        // A vest whose is_using is "1" is already active, so selecting it sends no request.
        if(v.getIs_using().equals("1")) return;
        showLoading("请稍候...");
        // Loading is shown first, and VestSwitchCallback receives the response together with the
        // chosen vest.
        UserApi2.getInstance().changeVest(UserSession.getAuth(), v.getUsername(), new VestSwitchCallback(this, v));
    }

    @Override
    public void onDelete(Vest v) {
        if (!ObjectUtils.isNotEmpty(v)) {
            return;
        }

        showLoading("请稍候...");
        // Deleting starts with a deleteVest request; the vest rides along to the
        // callback.
        UserApi2.getInstance().deleteVest(UserSession.getAuth(), v.getUsername(), new VestDeleteCallback(this, v));
    }

    @Override
    public void onReload() {
        // Does the same request as onResume, but first switches back to the loading state.
        showLoadingState();
        UserApi2.getInstance().listVests(UserSession.getAuth(), vestCallback);
    }

    JsonCallback<SingleResult<UserInfo>> userInfoCallback = new AuthRefreshCallback(this);

    /**
     * Requests the session user's info with client type "app", the session auth and this device's
     * id; AuthRefreshCallback receives the reply.
     */
    final void loadUserInfo() {
        //调用用户信息
        UserApi2.getInstance().getUserInfo("app", UserSession.getAuth(), ScreenUtil2.getDeviceId(context), userInfoCallback);
    }

}
