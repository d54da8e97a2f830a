/*
 * Confirms the claim for a physical prize. The award passed in the launch intent decides which
 * delivery details the page shows and what the confirmation text contains. onCreate sets the
 * layout and runs init, which binds views, then the header, then the award data. For express
 * delivery the page loads the user's saved addresses and lets the user pick another one from an
 * address list started for a result. Other delivery ways show a phone field filled from the
 * session, and submit shows a confirmation dialog wired to dialogCallback.
 */
package com.jalrirex.store.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.model.AwardStruct;
import com.jalrirex.app.common.model.user.UserAddress;
import com.jalrirex.app.common.ui.dialog.SureSubmitDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.store.R;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 实物兑换
 */
@Route(path = "/universal_store/NXDHSW")
public class NXDHSWActivity extends BaseActivity implements View.OnClickListener {

    private HeaderView headerView;
    private TextView titleText;
    private LinearLayout phoneLayout;

    EditText phoneInput;

    private LinearLayout addressLayout;
    TextView addressText;

    private TextView noticeText;

    private LinearLayout typeLayout;
    private ImageView typeImage;
    private TextView typeText;
    private LinearLayout timeLayout;
    private TextView timeText;
    private Button submitButton;

    /**
     * Prize read from the "awardStruct" extra. init finishes the activity when it is empty, so the
     * later methods read it without a null check.
     */
    AwardStruct award = null;

    SureSubmitDialog confirmDialog = null;

    /**
     * The early return keeps views from being bound for a page that is already finishing. initView
     * must run before initData, which writes into the views it looks up.
     */
    private void init() {
        pageName = getResources().getString(R.string.NXDHSWActivity);
        award = (AwardStruct) getIntent().getSerializableExtra("awardStruct");
        if (!ObjectUtils.isNotEmpty(award)) {
            finish();
            return;
        }

        context = this;
        pageName = getResources().getString(R.string.NXDHSWActivity);
        initView();
        initHeader();
        initData();
    }

    private void initHeader() {
        headerView = findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new NXDHSWHeaderListener(NXDHSWActivity.this));
    }

    // 收件人信息
    List<UserAddress> addressList = new ArrayList<>();
    /**
     * Recipient shown and summarised for express delivery. It starts as an empty UserAddress and
     * is replaced when the address list returns a result.
     */
    UserAddress address = new UserAddress();

    final void refreshAddressText() {
        addressText.setText(address.getName() + " " + address.getAddress() + " " + address.getMobile());
    }

    /**
     * Requests the current user's addresses with the "app" argument. The reply goes to
     * SwAddressLoadCallback, which holds this activity.
     */
    private void fetchUserAddress() {
        UserApi.getInstance().getUserAddresses("app", UserSession.getUserId(), new SwAddressLoadCallback(NXDHSWActivity.this));
    }

    /**
     * Both objects are built once per activity instance and hold a reference back to it. Each new
     * confirmation dialog receives the same dialogCallback.
     */
    SureSubmitDialog.OnDialogClickListener dialogCallback = new SwSubmitClickListener(NXDHSWActivity.this);
    JsonCallback<SingleResult<String>> submitCallback = new SwExchangeCallback(NXDHSWActivity.this);

    public void initData() {

        addressLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        titleText.setText(award.fa_title);

        if (ObjectUtils.isNotEmpty(award.frig_end_info)) {
            timeLayout.setVisibility(View.VISIBLE);
            timeText.setText("有效期：" + award.frig_end_info);
        } else {
            timeLayout.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(award.fa_way)) {
            typeLayout.setVisibility(View.VISIBLE);
            typeText.setText(award.fa_way);

            // Only these four ways change the icon and notice. Any other non-empty way still shows
            // its text but keeps the layout's default icon and notice.
            switch (award.fa_way) {
                case "快递发货":
                    typeImage.setImageResource(R.drawable.kuaidi);
                    noticeText.setText("奖品将会以快递的方式发送至您的手机中，请注意查收");
                    break;
                case "自动发货":
                    typeImage.setImageResource(R.drawable.duihuan);
                    noticeText.setText("奖品将自动为您发货");
                    break;
                case "定点兑换":
                    typeImage.setImageResource(R.drawable.dingdian);
                    noticeText.setText("请凭借手机、身份证到奖品指定兑换地点兑换");
                    break;
                case "到店自提":
                    typeImage.setImageResource(R.drawable.tiqufangshi_2);
                    noticeText.setText("兑换验证码将以短信的方式发送到您的手机上，请注意查收");
                    break;
            }
        } else {
            typeLayout.setVisibility(View.GONE);
        }

        // Only express delivery needs a postal address, so only it hides the phone field and
        // fetches addresses. Every other way asks for a phone number instead.
        if ("快递发货".equals(award.fa_way)) {
            addressLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
            fetchUserAddress();
        } else {
            addressLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            // Pre-filled with the logged-in user's mobile. The user may edit it, and the edited
            // text is what the submit summary uses.
            phoneInput.setText(UserSession.getUserInfo().getMobile());
        }
    }

    public void initView() {
        titleText = findViewById(R.id.textView_title_name);
        phoneLayout = findViewById(R.id.phone_layout);
        phoneInput = findViewById(R.id.reg_phone);
        addressLayout = findViewById(R.id.address_layout);
        addressText = findViewById(R.id.address_tv);
        noticeText = findViewById(R.id.notice_tv);
        typeLayout = findViewById(R.id.type_layout);
        typeImage = findViewById(R.id.type_img);
        typeText = findViewById(R.id.type_tv);
        timeLayout = findViewById(R.id.time_layout);
        timeText = findViewById(R.id.time_tv);
        submitButton = findViewById(R.id.submit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches the address list navigation in onClick. A cancelled result
        // keeps the address chosen before.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            address = (UserAddress) data.getSerializableExtra("address");
            refreshAddressText();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit) {
            StringBuilder sb = new StringBuilder();
            // The summary mirrors the choice in initData: express delivery lists the recipient's
            // name, mobile and address, while other ways list only the typed phone number. Both
            // start with the title and prize source on separate lines.
            if ("快递发货".equals(award.fa_way)) {
                sb.append(award.fa_title).append("\n");
                sb.append("奖品来源：").append(award.frig_way_info).append("\n");
                sb.append("收件人姓名：").append(address.getName()).append("\n");
                sb.append("手机号：").append(address.getMobile()).append("\n");
                sb.append("收货地址：").append(address.getAddress());
            } else {
                sb.append(award.fa_title).append("\n");
                sb.append("奖品来源：").append(award.frig_way_info).append("\n");
                sb.append("手机号：").append(phoneInput.getText() + "");
            }

            // A new dialog is built on each submit so it carries the latest summary. Gravity.START
            // left-aligns the multi-line text.
            confirmDialog = new SureSubmitDialog(context, R.style.MyDialog, dialogCallback, "确认订单", sb.toString(), Gravity.START);
            confirmDialog.show();
        } else if (id == R.id.address_layout) {
            // The award and this page's name travel with the request, and request code 100 routes
            // the chosen address back to onActivityResult.
            Bundle bundle = new Bundle();
            bundle.putSerializable("awardStruct", award);
            bundle.putString("formeActivity", "NXDHSWActivity");
            ARouter.getInstance().build("/universal_user/AddressList")
                    .with(bundle)
                    .navigation(NXDHSWActivity.this, 100);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up views from it.
        setContentView(R.layout.nx_dusw_layout);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
