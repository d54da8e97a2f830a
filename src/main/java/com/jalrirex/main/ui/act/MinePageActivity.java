/*
 * Shows MinePageFragment on its own screen outside the main tab pager. The fragment is placed in
 * R.id.content once, reused after a restore, and refreshed through refreshView when the user logs
 * out.
 */
package com.jalrirex.main.ui.act;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseFragmentActivity;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.fragment.MinePageFragment;

@Route(path = "/universal_main/MinePageActivity")
public class MinePageActivity extends BaseFragmentActivity{

    MinePageFragment minePageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_page);
        setTranslucentStatusBar();
        // Passes false here, where MainActivity passes true.
        setLightStatusBar(false);
        initView();
        initData();

    }

    @Override
    public void onClick(View v) {

    }

    public void initView() {

    }

    public void initData() {
        // The page is added to R.id.content unless a restored one is already there.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The instanceof test is also false for a null result, so an empty container gets a new
        // fragment.
        if (fragmentManager.findFragmentById(R.id.content) instanceof MinePageFragment) {
            minePageFragment=(MinePageFragment) fragmentManager.findFragmentById(R.id.content);
        } else {
            minePageFragment=new MinePageFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.content, minePageFragment);
            fragmentTransaction.commit();
        }
        // The callback reads minePageFragment when it fires, so it acts on whichever instance
        // initData kept. onLogin does nothing.
        setLogoutCallback(new LogoutCallback() {
            @Override
            public void onLogout() {
                if (minePageFragment!=null){
                    // As the Mine tab in MainActivity, this page rebinds its view on logout.
                    minePageFragment.refreshView();
                }
            }

            public void onLogin() {

            }
        });
    }

}
