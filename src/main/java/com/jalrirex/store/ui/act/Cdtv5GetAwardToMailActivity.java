/*
 * Shows a won prize that is sent by mail and lets the user pick a shipping address and confirm the
 * claim. Loading follows record_id from the intent, then setUp, then loadAward through
 * MailAwardResponseCallback, with showAward painting the award field. While the prize is unclaimed
 * (status other than "1"), addresses are fetched when the award is shown and again on each
 * onResume. An address passed back through onNewIntent replaces the current one. The claim button
 * opens a confirmation dialog, and submitAwardAddress checks the fields before sending them.
 */
package com.jalrirex.store.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.api.AwardApi;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.model.Cdtv5MyAwardStruct;
import com.jalrirex.app.common.model.user.UserAddress;
import com.jalrirex.app.common.ui.dialog.SureSubmitDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.store.R;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

@Route(path = "/universal_store/Cdtv5GetAwardToMail")
public class Cdtv5GetAwardToMailActivity extends BaseActivity implements View.OnClickListener, LoadingView.ReloadListener {
    LoadingView loadingView;
    private HeaderView headerView;
    private LinearLayout topLayout;
    private ImageView thumbView;
    private TextView titleView;
    private TextView sourceView;
    private TextView timeView;
    private LinearLayout bottomLayout;
    RelativeLayout noAddressLayout;
    LinearLayout hasAddressLayout;
    private TextView nameView;
    private TextView mobileView;
    private TextView addressView;
    private TextView contactBusinessView;
    private TextView getAwardButton;
    private ImageView successIcon;
    private LinearLayout infoLayout;
    private ImageView rightArrow;
    private TextView activityTitleView;
    private TextView channelView;
    private TextView programView;

    /**
     * The chosen shipping address. It is set in onNewIntent and is package-visible to the
     * callbacks this class creates. The claim button refuses to go on while it is empty.
     */
    UserAddress address;
    List<UserAddress> addressList = new ArrayList<>();
    Cdtv5MyAwardStruct award;
    SureSubmitDialog confirmDialog;
    /**
     * Starts as an empty string and is replaced in onCreate by the record_id extra, which can be
     * null.
     */
    private String recordId = "";

    private void requestAddress() {
        // Both address loads call the same API with "app" and the session user id. Only the
        // callback differs: AwardAddressLoadCallback here and AwardAddressRefreshCallback in
        // refreshAddress.
        UserApi.getInstance().getUserAddresses("app", UserSession.getUserId(), new AwardAddressLoadCallback(this));
    }


    private void setUp() {
        context = this;
        pageName = "领取奖品";
        initView();
        initHeader();
        initData();
    }

    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new MailAwardHeaderListener(this));
    }

    final void showAddress() {
        if (ObjectUtils.isNotEmpty(address)) {
            noAddressLayout.setVisibility(View.GONE);
            hasAddressLayout.setVisibility(View.VISIBLE);
            mobileView.setVisibility(View.VISIBLE);
            addressView.setVisibility(View.VISIBLE);
            // The base and detail parts are joined with no separator, so "District 5" and "Road
            // 12" show as "District 5Road 12".
            addressView.setText(address.getAddress_base() + address.getAddress());
            mobileView.setText(address.getMobile());
            nameView.setText(address.getName());
        } else {
            // With no address the name line becomes the prompt to choose one and the mobile and
            // address lines are hidden. noAddressLayout and hasAddressLayout keep whatever
            // visibility they had.
            mobileView.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
            nameView.setText("请选择地址");
        }
    }

    final void showAward() {
        if (ObjectUtils.isNotEmpty(award)) {
            headerView.setTitle(award.getTitle());
            titleView.setText(award.getTitle());
            timeView.setText(award.getEnd_info());
            sourceView.setText(award.getGot_time());
            timeView.setText(award.getEnd_info());
            activityTitleView.setText("参与活动:" + award.getCms_title());
            channelView.setText("频道:" + award.getChannel_name());
            programView.setText("节目:" + award.getProgram());
            ImageLoader2.getInstance().displayImageCached(context, thumbView, award.getPic_small(), R.drawable.app_config_placeholder_img_320x320);
            // Claimed: the button and arrow are hidden and the recipient fields come from the
            // award itself rather than from a loaded address, with way_text shown as the contact
            // note.
            if ("1".equals(award.getStatus())) {
                successIcon.setVisibility(View.VISIBLE);
                getAwardButton.setVisibility(View.GONE);
                successIcon.setImageResource(R.drawable.cf_pic_successful);
                addressView.setText(award.getAddress());
                mobileView.setText(award.getPhone());
                nameView.setText(award.getName());
                rightArrow.setVisibility(View.GONE);
                contactBusinessView.setVisibility(View.VISIBLE);
                contactBusinessView.setText(award.getWay_text());
            } else if ("1".equals(award.getEnd_mark())) {
                successIcon.setVisibility(View.VISIBLE);
                getAwardButton.setVisibility(View.GONE);
                successIcon.setImageResource(R.drawable.cf_pic_miss);
                rightArrow.setVisibility(View.VISIBLE);
                contactBusinessView.setVisibility(View.GONE);
            } else {
                successIcon.setVisibility(View.GONE);
                getAwardButton.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
                contactBusinessView.setVisibility(View.GONE);
            }
            // Addresses are fetched only for unclaimed prizes, so a claimed record keeps the
            // recipient shown above.
            if (!"1".equals(award.getStatus())) {
                requestAddress();
            }
        }
    }

    private void refreshAddress() {
        UserApi.getInstance().getUserAddresses("app", UserSession.getUserId(), new AwardAddressRefreshCallback(this));
    }


    final void loadAward() {
        loadingView.showLoading();
        AwardApi.getInstance().submitRecord(recordId, new MailAwardResponseCallback(this));
    }


    public void initData() {
        getAwardButton.setOnClickListener(this);
        noAddressLayout.setOnClickListener(this);
        hasAddressLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        loadingView.setOnClickReloadListener(this);
        loadAward();
    }

    public void initView() {
        thumbView = (ImageView) findViewById(R.id.thumb);
        titleView = (TextView) findViewById(R.id.title);
        sourceView = (TextView) findViewById(R.id.source);
        topLayout = (LinearLayout) findViewById(R.id.t1);
        timeView = (TextView) findViewById(R.id.time);
        bottomLayout = (LinearLayout) findViewById(R.id.t4);
        noAddressLayout = (RelativeLayout) findViewById(R.id.noAddress);
        nameView = (TextView) findViewById(R.id.name);
        mobileView = (TextView) findViewById(R.id.mobile);
        addressView = (TextView) findViewById(R.id.address);
        hasAddressLayout = (LinearLayout) findViewById(R.id.hasAwardAddress);
        contactBusinessView = (TextView) findViewById(R.id.contactBusiness);
        getAwardButton = (TextView) findViewById(R.id.getAward);
        successIcon = (ImageView) findViewById(R.id.getSuccess);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        infoLayout = (LinearLayout) findViewById(R.id.info);
        rightArrow = (ImageView) findViewById(R.id.right);
        activityTitleView = (TextView) findViewById(R.id.actTitle);
        channelView = (TextView) findViewById(R.id.channel);
        programView = (TextView) findViewById(R.id.program);
    }

    /**
     * Created during field initialisation, before onCreate runs, and shared by every confirmation
     * dialog this activity opens.
     */
    SureSubmitDialog.OnDialogClickListener dialogListener = new AwardMailDialogClickListener(this);

    @Override
    public void onClick(View v) {
        Bundle bundles;
        int id = v.getId();
        if (id == R.id.getAward) {
            // The address check comes first, so the toast shows even if the award has not loaded.
            // With an address but no award, the click does nothing.
            if (!ObjectUtils.isNotEmpty(address)) {
                ToastUtil.show(context, "请先填写收货地址！");
            } else if (ObjectUtils.isNotEmpty(award)) {
                String title = award.getTitle();
                String from = award.getFrom() + "\n";
                // The "" + prefix turns each value into a string, so a null name or mobile is
                // shown as the text null.
                String name = "" + address.getName();
                String mobile = "" + address.getMobile();
                String addr = address.getAddress_base() + address.getAddress();

                // The message is the title, then "来自：" plus from and a newline, then name, mobile
                // and the joined address, each on its own line and left-aligned by Gravity.START.
                confirmDialog = new SureSubmitDialog(context, R.style.MyDialog, dialogListener, "订单信息", title + "\n来自：" + from + "收件人姓名：" + name + "\n手机号码：" + mobile + "\n收货地址：" + addr, Gravity.START);
                confirmDialog.setListener(dialogListener);
                confirmDialog.show();
            }
        } else if (id == R.id.noAddress) {
            bundles = new Bundle();
            // Both address rows open the add-address route and pass this class name under the
            // formeActivity key.
            bundles.putString("formeActivity", "Cdtv5GetAwardToMailActivity");
            ARouter.getInstance().build("/universal_user/AddAddress").with(bundles).navigation();
        } else if (id == R.id.hasAwardAddress) {
            // Once the prize is claimed the address row ignores clicks, which fits the arrow that
            // showAward hides.
            if (ObjectUtils.isNotEmpty(award) && "1".equals(award.getStatus())) {
                return;
            }
            bundles = new Bundle();
            bundles.putString("formeActivity", "Cdtv5GetAwardToMailActivity");
            ARouter.getInstance().build("/universal_user/AddAddress").with(bundles).navigation();
        } else if (id == R.id.info) {
            if (ObjectUtils.isNotEmpty(award)) {
                bundles = new Bundle();
                bundles.putString("id", award.getItem_id());
                ActivityNav.startActivity(context, XAwardCdtv5DetailActivity.class, bundles);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cdtv5_get_award_mail);
        recordId = getIntent().getStringExtra("record_id");
        // A missing record_id closes the screen before any view is bound or any request is sent.
        if (ObjectUtils.isNotEmpty(recordId))
            setUp();
        else {
            finish();
            ToastUtil.show(context, "ID为空");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with a non-empty address extra changes the address; any other new intent
        // leaves the current one as it is.
        if (ObjectUtils.isNotEmpty(intent.getSerializableExtra("address"))) {
            address = (UserAddress) intent.getSerializableExtra("address");
            showAddress();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until the award has loaded and once it is claimed. showAward handles the first
        // address load, so this covers later resumes.
        if (ObjectUtils.isNotEmpty(award)) {
            if (!"1".equals(award.getStatus())) {
                refreshAddress();
            }
        }
    }

    @Override
    public void onReload() {
        loadAward();
    }

    /**
     * The address parameter hides the field of the same name, so here it is the text passed in. id
     * and recordId are checked first, each with its own toast. Then name, mobile and address must
     * all be non-empty before both loading indicators appear and submitRecipientInfo is sent with
     * AwardExchangeCallback.
     */
    final void submitAwardAddress(String id, String recordId, String name, String mobile, String address) {
        if (!ObjectUtils.isNotEmpty(id)) {
            ToastUtil.show(context, "商品id为空");
            return;
        }
        if (!ObjectUtils.isNotEmpty(recordId)) {
            ToastUtil.show(context, "兑换id为空");
            return;
        }
        if (ObjectUtils.isNotEmpty(name) && ObjectUtils.isNotEmpty(mobile) && ObjectUtils.isNotEmpty(address)) {
            showDataLoading();
            loadingView.showLoading();
            AwardApi.getInstance().submitRecipientInfo(id, recordId, name, mobile, address, new AwardExchangeCallback(this));
        } else {
            ToastUtil.show(context, "收货地址不完整，请重新填写");
        }
    }


}
