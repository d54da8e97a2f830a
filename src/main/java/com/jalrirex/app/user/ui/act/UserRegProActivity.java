/*
 * Screen that shows the registration agreement. onCreate sets the layout and the title, then
 * initPage sets up the header, binds the text view and requests the agreement text through
 * getRegisterLicense. RegProSmsCallback handles that reply.
 */
package com.jalrirex.app.user.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi2;

/**
 * 注册协议页面
 */
public class UserRegProActivity extends BaseActivity{
    //初始化控件
    private HeaderView header;

    /**
     * Package-visible field, bound in initView to the agreement detail text view.
     */
    TextView contentText;

    JsonCallback<SingleResult<String>> regCallback = new RegProSmsCallback(this);

    /**
     * Clicks routed to this activity are ignored.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_reg_pro);
        // pageName is set before initPage because initHeader uses it as the header title.
        pageName = "注册协议";
        initPage();
    }

    void initPage() {
        // context is assigned first so every later init step runs with it already set.
        context = this;
        initHeader();
        initView();
        initData();
    }

    public void initView() {
        contentText = (TextView) findViewById(R.id.xiangqing_detail_text);
    }

    public void initData() {
        loadProtocol();
    }


    /**
     * The agreement is requested through getRegisterLicense; regCallback receives the result.
     */
    private void loadProtocol() {
        UserApi2.getInstance().getRegisterLicense(regCallback);
    }

     /*------ 头部导航 ------*/
    //头部标题，后退按钮
    protected void initHeader() {
        header = (HeaderView) findViewById(R.id.header_view);
        header.setTitle(pageName);
        header.setClickCallback(new RegProHeaderListener(this));
    }
}
