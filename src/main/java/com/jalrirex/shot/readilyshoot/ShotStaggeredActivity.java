/*
 * Hosts a staggered grid of shots whose query comes from the jump model, and forwards pause and
 * resume to the grid. The header starts with a default title that a non-empty "title" extra in the
 * intent replaces.
 */
package com.jalrirex.shot.readilyshoot;

import android.os.Bundle;
import android.view.View;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.shot.R;
import com.jalrirex.shot.view.ReadilyShotStaggeredGridView;

@Route(path = "/universal_shot/ShotStaggeredActivity")
public class ShotStaggeredActivity extends BaseActivity{
    private ReadilyShotStaggeredGridView staggeredView;
    private HeaderView headerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_act_staggered);
        // initHeader must come first, because it assigns the headerView that initData may
        // retitle. initView must come before initData, which uses staggeredView.
        initHeader();
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        staggeredView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        staggeredView.onResume();
    }

    public void initData(){
        // Without a jump model the user sees a data error toast, and the grid is never given
        // parameters.
        if(!ObjectUtils.isNotEmpty(jumpModel)){
            ToastUtil.show(context,getString(R.string.data_error));
            return;
        }
        String title = getIntent().getStringExtra("title");
        if(ObjectUtils.isNotEmpty(title)){
            headerView.setTitle(title);
        }
        // The jump model's first and second values become the grid's type and value parameters, in
        // that order.
        String switch_type = jumpModel.getFirstValue();
        String switch_value = jumpModel.getSecondValue();
        staggeredView.setParams(switch_type,switch_value);
        // Called after setParams, so the grid already has its parameters when it is marked
        // visible.
        staggeredView.setUserVisibleHint(true);
    }

    public void initView(){
        staggeredView = (ReadilyShotStaggeredGridView)findViewById(R.id.shot_staggered_view);
    }
     /**
      * Sets the default title, which only a non-empty title extra replaces later.
      */
     protected void initHeader() {
         headerView = (HeaderView) findViewById(R.id.header_view);
         headerView.setTitle("好看成都");
         headerView.setClickCallback(new ShotStaggeredHeaderListener(this));
     }

    @Override
    public void onClick(View v) {

    }
}
