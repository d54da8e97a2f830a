/*
 * Shows the exchange-success screen after a gift order. onCreate inflates the layout and calls
 * loadIntentData. That method reads the commodity and several strings from the launching intent,
 * sets context and pageName, then builds the views, the header and the data step in that order.
 * One button reopens the exchange form for the same commodity and closes this screen; the other
 * opens UserAwardActivity with selectItem 1.
 */
package com.jalrirex.store.ui.act;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.model.Commodity;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.widget.MyScrollView;
import com.jalrirex.store.R;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;

/**
 * 兑换成功界面
 */

@Route(path = "/universal_store/NXDHCG")
public class NXDHCGActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Commodity passed in by the caller; null when the intent carries none, in which case
     * continuing an exchange only closes this screen.
     */
    private Commodity commodity;
    private Button myGiftButton = null;
    private Button goOnExchangeButton = null;
    /**
     * Each of these strings is overwritten from an intent extra and becomes null when that extra
     * is missing, since getStringExtra returns null in that case.
     */
    private String name = "";
    private String num = "";
    private String price = "";
    private String id = "";
    private String imageUrl = "";
    private String remark = "";
    private MyScrollView scrollView;
    private HeaderView headerView;

    /**
     * Needs pageName already set, because the title comes from it; loadIntentData assigns pageName
     * before calling this.
     */
    private void initHeader(){
        headerView= (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new NXDHCGHeaderListener(this));
    }

    private void loadIntentData()
    {
        commodity = (Commodity)getIntent().getSerializableExtra("commodity");
        name = getIntent().getStringExtra("name");
        num = getIntent().getStringExtra("num");
        price = getIntent().getStringExtra("price");
        id = getIntent().getStringExtra("id");
        imageUrl = getIntent().getStringExtra("imageUrl");

        // context must be assigned before initView, which passes it to ContextCompat.getDrawable.
        context = this;
        pageName = getResources().getString(R.string.NXDHCGActivity);

        initView();
        initHeader();
        initData();
    }

    public void initView(){
        Drawable drawable= ContextCompat.getDrawable(context, R.drawable.share_bottom);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        myGiftButton = (Button)findViewById(R.id.my_gift);
        goOnExchangeButton = (Button)findViewById(R.id.go_on_exchange);

        myGiftButton.setOnClickListener(this);
        goOnExchangeButton.setOnClickListener(this);
        scrollView= (MyScrollView) findViewById(R.id.scrollView);
    }

    public void initData(){
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.headLeft) {
            closeActivity();
        } else if (viewId == R.id.go_on_exchange) {
            //继续兑换
            if(ObjectUtils.isNotEmpty(commodity)){
                Bundle bundle = new Bundle();
                bundle.putSerializable("commodity", commodity);
                ActivityNav.startActivity(context, NXDHLPActivity.class, bundle);
            }
            this.finish();
        } else if (viewId == R.id.my_gift) {
            Bundle bundle = new Bundle();
            bundle.putInt("selectItem", 1);
            // Unlike the continue-exchange branch, this one leaves the screen open.
            ActivityNav.openWithTransition(context, UserAwardActivity.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nx_dhcg_layout);
        loadIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
