/*
 * Shows the signed-in user's reports behind two gates: a login and a mobile-binding check. Each
 * missing step is opened for a result. onActivityResult then either goes on to the next gate or
 * loads the list, and it closes the screen if a step returns anything but RESULT_OK.
 */
package com.jalrirex.tipster.act.mytipster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import core.util.base.ObjectUtils;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.shot.R;

@Route(path = "/universal_shot/MyTipster")
public class MyTipsterActivity  extends BaseActivity {

    private HeaderView headerView;
    private MyTipsterListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_tipster_activity_my_tipster);
        initHeader();
        // initView must run before initData, because initData uses listView.
        initView();
        if (UserSession.isLogin()) {
            if (UserSession.getUserInfo().isMobile_checked()) {
                initData();
            } else {
                // Request code 101 marks the binding screen, and onActivityResult handles its
                // result.
                ARouter.getInstance().build("/universal_user/PlatformCheckBind").navigation((Activity) context, 101);
            }
        } else {
            // Request code 100 marks the login screen.
            ARouter.getInstance().build("/universal_user/Login").navigation(this, 100);
        }
    }

    public void initView() {
        listView = (MyTipsterListView) findViewById(R.id.my_tipster_view);
    }

    public void initData() {
        // The list loads only on its first initialize call, so later calls here do nothing more.
        listView.initialize(UserSession.getUserId());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 100:
                if (Activity.RESULT_OK == resultCode) {

                    // Even after a successful login, the binding check still applies before data
                    // loads.
                    if (UserSession.getUserInfo().isMobile_checked()) {
                        initData();
                    } else {
                        ARouter.getInstance().build("/universal_user/PlatformCheckBind").navigation((Activity) context, 101);
                    }

                } else {
                    // Any result other than RESULT_OK, such as the cancel result from a back
                    // press, closes the screen.
                    closeActivity();
                }
                break;
            case 101:
                if (Activity.RESULT_OK == resultCode) {
                    initData();
                } else {
                    closeActivity();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        // Uses the title held by the base class when it is set, and a fixed default otherwise.
        if (ObjectUtils.isNotEmpty(title)) {
            headerView.setTitle(title);
        } else {
            headerView.setTitle("我的报料");
        }
        headerView.setClickCallback(new MyTipsterHeaderListener(this));
    }

}
