/*
 * Shows a single affair content list for one category, with a header titled from extras and a
 * fallback title. onCreate reads the extras, lets a jumpModel switch replace the category id with
 * its first value, then initView sets up the list and header, and initData starts the list's load.
 */
package com.jalrirex.gov.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.gov.R;
import com.jalrirex.gov.ui.view.GovAffairContentListView;

import core.util.base.ObjectUtils;

/**
 * 事务列表(内容列表)
 */
@Route(path= "/universal_gov/AffairContent")
public class AffairContentActivity extends BaseActivity {
    private String pageTitle="";
    private String catId="";
    private boolean fromAffair=false;
    private HeaderView headerView;
    private LinearLayout contentLayout;
    private GovAffairContentListView contentListView;

    public void initData() {
        contentListView.lazyLoad();
    }

    public void initView() {
        contentLayout = (LinearLayout)findViewById(R.id._layout);
        // The "_layout" block is visible only when the "isAffair" extra is true. Bundle.getBoolean
        // returns false when that key is missing.
        if(fromAffair){
            contentLayout.setVisibility(View.VISIBLE);
        }else{
            contentLayout.setVisibility(View.GONE);
        }
        contentListView = (GovAffairContentListView)findViewById(R.id.affair_content_list_view);
        // The list must get its category and title here before initData calls lazyLoad. An empty
        // string is passed as the third argument.
        contentListView.setData(catId,pageTitle,"");
        headerView = (HeaderView) this.findViewById(R.id.header_view);
        headerView.setTitle(pageTitle);
        headerView.setClickCallback(new AffairContentHeaderListener(this));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affair_content);
        catId = getIntent().getExtras().getString("catId");
        pageTitle = ObjectUtils.isNotEmpty(getIntent().getExtras().getString("title")) ? getIntent().getExtras().getString("title") : "事务列表";
        fromAffair = getIntent().getExtras().getBoolean("isAffair");
        // Only the category id comes from jumpModel. The title still comes from the extras.
        if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
            catId = jumpModel.getFirstValue();
        }
        initView();
        initData();
    }
}
