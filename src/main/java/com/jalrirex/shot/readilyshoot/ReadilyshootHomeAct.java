/*
 * Hosts a ReadilyShotView under a header. onCreate falls back to the app's shot name string when
 * title is empty, copies it into pageName, then runs initView before initData, because initData
 * searches through the view that initView finds. Results for request code 22 are forwarded to the
 * view, and onDestroy asks the view to refresh its adapter.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import core.util.base.ObjectUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.shot.R;
import com.jalrirex.shot.view.ReadilyShotView;

@Route(path = "/universal_shot/ReadilyshootHomeAct")
public class ReadilyshootHomeAct extends BaseActivity{
    private ReadilyShotView readilyShotView;
    private HeaderView headerView;


    @Override
    public void onClick(View v) {
    }

    public void initData(){
        // pageName is used as the search argument.
        readilyShotView.search(pageName);
    }

    public void initView(){
        readilyShotView = (ReadilyShotView)findViewById(R.id.readilyshot_view);
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(title);
        headerView.setClickCallback(new HeaderBackListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 22 is forwarded, with any result code, and the view handles the rest.
        if(requestCode == 22){
            readilyShotView.handleActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssp_home_page);
        if(!ObjectUtils.isNotEmpty(title)){
            title = getString(R.string.app_config_shot_name);
        }
        pageName = title;
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        readilyShotView.refreshAdapter();
    }
}
