/*
 * Hosts a DianBoViewNew above a bottom bar. onCreate sets the layout and runs initView, which
 * binds the view, its listener and the bar. initData then passes any SELECT_CATID extra to the
 * view as the preselected category and loads the list under parent id "15". initView must come
 * first, because initData uses dianBoView.
 */
package com.jalrirex.main.demand;

import android.os.Bundle;
import android.view.View;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.main.R;

public class DemandHomeActivity extends BaseActivity{

    protected DianBoViewNew dianBoView;

    private DetailBottomView3 footView;

    /**
     * Created when the field is initialised, before onCreate, so it holds only the activity
     * reference. The bar is wired to it in initView.
     */
    DetailBottomView3.OnBottomThreeClickListener footListener = new FootClickListener(this);

    public void initData() {
        Bundle args = getIntent().getExtras();
        if (ObjectUtils.isNotEmpty(args)) {
            String pckCatId = args.getString("SELECT_CATID");
            dianBoView.setSelectCatId(pckCatId);
        }
        dianBoView.loadCategory("15");
    }

    public void initView() {
        dianBoView = findViewById(R.id.dianboview);
        dianBoView.setListenner(new DemandHomeListener(this));
        footView = (DetailBottomView3) this.findViewById(R.id.foot_view);
        footView.setShareEnable(false);
        footView.setClickListener(footListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_demand_home);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks routed here do nothing.
        switch (v.getId()) {
        }
    }

}
