/*
 * Runs the gift-exchange order form for one commodity. onCreate inflates the layout and calls
 * loadIntentData, which finishes at once when no commodity was passed. Otherwise it runs initView,
 * initHeader and initData in that order, since initData uses the views bound by initView. initData
 * chooses the form by the commodity's delivery way: courier delivery shows the recipient block and
 * fetches addresses asynchronously, and the other ways show a phone field filled from the session
 * user. The count buttons update the total, submit opens a confirmation dialog, and the address
 * screens reply through onActivityResult with request code 100.
 */
package com.jalrirex.store.ui.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.model.Commodity;
import com.jalrirex.app.common.model.user.UserAddress;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.SureSubmitDialog;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.store.R;

import java.util.ArrayList;
import java.util.List;

import core.util.base.HashUtils;
import core.util.base.ObjectUtils;

/**
 * 兑换礼品
 */

@Route(path = "/universal_store/NXDHLP")
public class NXDHLPActivity extends BaseActivity implements LoadingView.ReloadListener{

    private TextView titleText = null;
    private TextView unitPriceText = null;
    private Button minusButton = null;
    private Button addButton = null;

    /**
     * Package-private, like several fields below, so the same-package helper classes that receive
     * this activity can reach it.
     */
    EditText countEditor = null;

    TextView totalPriceText = null;

    private TextView getWayText = null;                         //商品领取方式说明

    private ImageView getWayImage;                              //领取方式图片

    private TextView getWayNotice;                              //领取方式提示语

    private TextView storeNameText;                             //店名

    private TextView lastTimeText = null;

    private Button submitButton = null;

    /**
     * Never null once the form is built: loadIntentData finishes the activity before any view
     * setup when the intent has no commodity.
     */
    Commodity commodity = null;

    /**
     * Replaced with a new dialog on every submit tap.
     */
    SureSubmitDialog orderDialog = null;

    private LinearLayout realNameLayout = null;
    private LinearLayout phoneLayout = null;

    TextView noAddressText = null;                          //没有默认收货地址

    LinearLayout hasAddressLayout = null;                   //有默认收货地址

    private TextView userNameText = null;                   //收货人姓名

    TextView userPhoneText = null;                         //收货人手机号

    private TextView userAddressText = null;                //收货人地址

    List<UserAddress> addressList = new ArrayList<UserAddress>();   //地址列表
    /**
     * Starts as an empty UserAddress so refreshAddress always has an object to read;
     * onActivityResult replaces it with the address screen's result.
     */
    UserAddress address = new UserAddress();

    EditText regPhoneEditor = null;                                 //手机号码输入框

    private HeaderView headerView;

    String lastPhone;
    String lastAddressId = "";

    LoadingView loadingView;

    /**
     * One click handler shared by every confirmation dialog; it is passed both to the constructor
     * and to setListener.
     */
    SureSubmitDialog.OnDialogClickListener dialogListener = new LpSubmitClickListener(this);

    JsonCallback<SingleResult<String>> exchangeCallback = new LpExchangeCallback(this);

    /**
     * 获取用户收货地址列表
     */

    private void loadAddresses() {
        // Asynchronous: initData and onReload leave the loading view showing when they call this,
        // and refreshAddress is the shown method that hides it again.
        UserApi.getInstance().getUserAddresses("app", UserSession.getUserId(), new LpAddressLoadCallback(this));
    }

    private void loadIntentData()
    {
        pageName = getResources().getString(R.string.NXDHLPActivity);

        commodity = (Commodity)getIntent().getSerializableExtra("commodity");
        // With no commodity there is nothing to exchange; returning here skips initView,
        // initHeader and initData, which all assume a commodity.
        if(commodity == null)
        {
            finish();
            return;
        }
        // Set here so any later click can build the confirmation or result dialog from it.
        context = this;
        pageName = getResources().getString(R.string.NXDHLPActivity);

        initView();
        initHeader();
        initData();
    }

    /**
     * Relies on pageName from loadIntentData for the title.
     */
    private void initHeader(){
        headerView= (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new NXDHLPHeaderListener(this));
    }

    /**
     * 修改为指定地址
     */
    final void refreshAddress() {
        // With a base part, the two address parts are joined with no separator: base "City A" and
        // address "Road 5" display as "City ARoad 5". Without a base part, only the address is
        // shown.
        if(ObjectUtils.isNotEmpty(address.getAddress_base())){
            userAddressText.setText(address.getAddress_base() + address.getAddress());
        }else {
            userAddressText.setText(address.getAddress());
        }
        userPhoneText.setText(address.getMobile());
        userNameText.setText(address.getName());
        // Ends the loading state that courier mode starts in initData and onReload.
        hideLoading();
    }

    public void initData(){

        // The watcher is attached before the buttons get their listeners, so every button-driven
        // setText on the count passes through it.
        countEditor.addTextChangedListener(new CountTextWatcher(this));

        submitButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        noAddressText.setOnClickListener(this);
        hasAddressLayout.setOnClickListener(this);

        getWayText.setText(commodity.fa_way);
        titleText.setText(commodity.fa_title);
        // The unit price renders as the gold value in red, followed by 个 and the configured point
        // name; with fa_gold 50 the text reads 50个 and then that name.
        unitPriceText.setText(Html.fromHtml("<font color=\"#e74946\" >" + commodity.fa_gold + "</font>个"+ getString(R.string.app_config_point_name)));
        // The total starts at one unit's price, whatever the count field holds at this point.
        totalPriceText.setText(""+commodity.fa_gold);
        showLoadingState();
        // fa_way must be non-null, since a switch on a null String throws NullPointerException. A
        // value matching none of the four cases leaves the loading view showing and the layouts as
        // inflated.
        switch (commodity.fa_way)
        {
            case "快递发货":
                getWayImage.setImageResource(R.drawable.kuaidi);

                realNameLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                // In this mode the recipient name, phone and address come from the chosen address,
                // not from the session user.
                loadAddresses();
                getWayNotice.setText("奖品将会以快递的方式送至您的手中，请注意查收" );
                break;
            case "自动发货":
                getWayImage.setImageResource(R.drawable.duihuan);

                realNameLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
                // Prefills the phone field from the current user, so UserSession.getUserInfo() must
                // not be null here.
                regPhoneEditor.setText(UserSession.getUserInfo().getMobile());
                hideLoading();
                getWayNotice.setText("奖品将自动为您发货" );
                break;
            case "定点兑换":
                getWayImage.setImageResource(R.drawable.dingdian);
                realNameLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
                regPhoneEditor.setText(UserSession.getUserInfo().getMobile());
                hideLoading();
                getWayNotice.setText("请凭借手机、身份证到奖品指定兑换地点兑换" );
                break;
            case "到店自提":
                getWayImage.setImageResource(R.drawable.tiqufangshi_2);
                realNameLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
                regPhoneEditor.setText(UserSession.getUserInfo().getMobile());
                hideLoading();
                getWayNotice.setText("兑换验证码将以短信的方式发送到您的手机上，请注意查收" );
                break;
        }
        lastTimeText.setText("兑换有效期至： " + commodity.fa_end_time);

        // Records the prefilled phone and resets lastAddressId to empty after every initData run.
        lastPhone = ""+regPhoneEditor.getText();
        lastAddressId = "";

    }

    /**
     * Binds every view the other methods use and registers this activity as the loading view's
     * reload listener, so it must run before initData and before any click.
     */
    public void initView()
    {
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        titleText = (TextView) findViewById(R.id.textView_title_name);
        unitPriceText = (TextView) findViewById(R.id.textview_unit_price);
        minusButton =(Button) findViewById(R.id.button_minus);
        addButton = (Button) findViewById(R.id.button_add);
        countEditor = (EditText) findViewById(R.id.editor_count);
        totalPriceText = (TextView) findViewById(R.id.textView_total_price);
        getWayText  = (TextView) findViewById(R.id.get_way);
        lastTimeText = (TextView) findViewById(R.id.last_time);
        submitButton = (Button) findViewById(R.id.submit);
        realNameLayout  = (LinearLayout) findViewById(R.id.linearLayout_realname);
        phoneLayout = (LinearLayout) findViewById(R.id.linearLayout_phone);
        noAddressText = (TextView) findViewById(R.id.no_address);
        hasAddressLayout =(LinearLayout) findViewById(R.id.has_address);
        userNameText = (TextView) findViewById(R.id.user_name);
        userPhoneText = (TextView) findViewById(R.id.user_phone);
        userAddressText = (TextView) findViewById(R.id.user_address);
        regPhoneEditor = (EditText) findViewById(R.id.reg_phone);
        getWayImage = (ImageView) findViewById(R.id.get_way_img);
        getWayNotice = (TextView) findViewById(R.id.get_way_notice_txt);
        storeNameText = (TextView) findViewById(R.id.store_name_tv);
        storeNameText.setText(getString(R.string.app_config_point_name));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both address screens are opened with request code 100, so an OK result from either lands
        // here and replaces the current address before the labels are refreshed; a cancelled
        // result keeps the previous one.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK)
        {
            address = (UserAddress)data.getSerializableExtra("address");
            refreshAddress();
        }
    }

    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();
        if (viewId == R.id.submit) {
            StringBuilder builder = new StringBuilder();
            // Courier orders list the recipient's name, phone and address from the displayed
            // labels, with single line breaks. The other three ways put blank lines between
            // entries and take the phone from the editable field.
            if("快递发货".equals(commodity.fa_way)){
                builder.append(commodity.fa_title);
                builder.append("\n");
                builder.append("单价：");
                builder.append(commodity.fa_gold);
                builder.append(getString(R.string.app_config_point_name));
                builder.append("\n");
                builder.append("数量：");
                builder.append(countEditor.getText());
                builder.append("\n");
                builder.append("总价：");
                // The total is the unit price times the parsed count: fa_gold 50 with count text
                // "3" gives 150.
                builder.append(commodity.fa_gold * HashUtils.parseInt("" + countEditor.getText()));
                builder.append(getString(R.string.app_config_point_name));
                builder.append("\n");
                builder.append("收件人姓名：");
                builder.append("" + userNameText.getText());
                builder.append("\n");
                builder.append("手机号码：");
                builder.append("" + userPhoneText.getText());
                builder.append("\n");
                builder.append("收货地址：");
                builder.append("" + userAddressText.getText());
            }else{
                //其他三种发货
                builder.append(commodity.fa_title);
                builder.append("\n\n");
                builder.append("单价：");
                builder.append(commodity.fa_gold);
                builder.append(getString(R.string.app_config_point_name));
                builder.append("\n\n");
                builder.append("兑换数量：");
                builder.append(countEditor.getText());
                builder.append("\n\n");
                builder.append("总价：");
                builder.append(commodity.fa_gold * HashUtils.parseInt("" + countEditor.getText()));
                builder.append(getString(R.string.app_config_point_name));
                builder.append("\n\n");
                builder.append("手机号码：");
                builder.append("" + regPhoneEditor.getText());
            }
            // Gravity.START left-aligns the multi-line summary; clicks on the dialog go to
            // dialogListener.
            orderDialog = new SureSubmitDialog(context, R.style.MyDialog, dialogListener,"订单确认",builder.toString(), Gravity.START);
            orderDialog.setListener(dialogListener);
            orderDialog.show();
        } else if (viewId == R.id.button_add) {

            // Adds one to the parsed count and writes the total directly; setText also fires the
            // CountTextWatcher attached in initData. Example: count "2" becomes 3 and the total
            // becomes 3 × fa_gold.
            int addNum=HashUtils.parseInt(""+countEditor.getText())+1;
            countEditor.setText(""+addNum);

            totalPriceText.setText("" + addNum * commodity.fa_gold);
        } else if (viewId == R.id.button_minus) {
            int minNum=HashUtils.parseInt(""+countEditor.getText());
            // The minus button never takes the count below 0; at 0 a tap changes nothing.
            if(minNum>0){
                minNum=(minNum-1);
                countEditor.setText(""+minNum);
                totalPriceText.setText("" + minNum * commodity.fa_gold);
            }
        } else if (viewId == R.id.no_address) {
            // Both address routes get formeActivity set to this class's name and are started for a
            // result with request code 100, matching onActivityResult.
            Bundle bundle = new Bundle();
            bundle.putString("formeActivity", "NXDHLPActivity");
            ARouter.getInstance().build("/universal_user/AddAddress").with(bundle).navigation(this,100);
        } else if (viewId == R.id.has_address) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("formeActivity", "NXDHLPActivity");
            ARouter.getInstance().build("/universal_user/AddressList").with(bundle1).navigation(this,100);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nx_dhlp_layout);
        loadIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示加载框
     */

    public void showLoadingState() {
       loadingView.showLoading();
       loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading()
    {
        // Only hides the view; showLoadingState calls showLoading again on its next use.
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 结果提示框
     * result 返回的结果数据
     */
    public void showResultDialog(ObjResult result) {
        // Shows the message from result. The dialog cannot be cancelled, so only its single
        // button, handled by LpDialogDismissListener, closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(false);
        builder.setIcon(R.drawable.info_ico).setTitle("温馨提示");
        builder.setMessage(result.getMessage());
        builder.setPositiveButton("确定",new LpDialogDismissListener(this));
        builder.show();

    }

    @Override
    public void onReload() {
        showLoadingState();
        if ("快递发货".equals(commodity.fa_way)) {
            realNameLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
            loadAddresses();
        } else {
            realNameLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            regPhoneEditor.setText(UserSession.getUserInfo().getMobile());
            hideLoading();
        }
    }
}
