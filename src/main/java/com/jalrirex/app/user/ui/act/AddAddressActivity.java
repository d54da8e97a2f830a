/*
 * Screen for entering or editing a shipping address: name, mobile, postcode, area and detail.
 * Intent extras choose edit mode and preload a serialized UserAddress; tapping the area field
 * opens ActCityOne, and onResume renders whatever the public static selectedAreas list holds.
 * Submitting validates the fields, picks an area id and calls UserApi2 editAddress or addAddress
 * with a result callback. The static activityStack holds activities registered from outside, which
 * are finished when this screen is destroyed.
 */
package com.jalrirex.app.user.ui.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.user.UserAddress;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi2;
import com.jalrirex.app.user.ui.act.area.ActCityOne;
import com.jalrirex.app.user.ui.act.area.AreaBean;
import com.jalrirex.app.user.ui.act.area.AreaManager;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：添加地址
 */
@Route(path = "/universal_user/AddAddress")
public class AddAddressActivity extends BaseActivity {

    /**
     * Static, so registered activities outlive any one instance of this screen; entries stay until
     * onDestroy finishes them and clears the list.
     */
    private static List<Activity> activityStack = new ArrayList<>();

    /**
     * 页面头部
     */
    private HeaderView headerView;

    /**
     * 收件人姓名
     */
    private EditText nameEdit = null;

    /**
     * 手机号
     */
    private EditText phoneEdit = null;

    /**
     * 邮编号
     */
    private EditText postcodeEdit = null;

    /**
     * 地区
     */
    TextView areaView = null;

    /**
     * 详细地址
     */
    EditText addressEdit  = null;

    /**
     * 选择的地区
     */
    public static List<AreaBean> selectedAreas = null;

    /**
     * 提交
     */
    private TextView submitView = null;

    private CustomDialog discardDialog;

    /**
     * Read from the intent extra "formeActivity"; onDestroy compares it with two screen names to
     * decide where to navigate next.
     */
    private String fromActivity = "";

    /**
     * 地址bean
     */
    UserAddress address = null;

    /**
     * 是否为编辑模式
     */
    private boolean editMode = false;

    private void loadIntentData() {
        context = this;
        editMode = getIntent().getBooleanExtra("isEdit", false);
        if (editMode) {
            address = (UserAddress) getIntent().getSerializableExtra("address");
        }
        fromActivity = getIntent().getStringExtra("formeActivity");

        initHeaderView();
        initView();
        initData();
    }

    /**
     * 提交地址信息
     */
    private void submitAddress() {
        String name = nameEdit.getText().toString().trim();
        String address_detail = addressEdit.getText().toString().trim();
        String mobile = phoneEdit.getText().toString().trim();
        String postal_code = postcodeEdit.getText().toString().trim();

        // Checks run in the order name, mobile, area, detail and stop at the first empty one with
        // a toast; postcode is not checked, so it may be sent empty.
        if (!ObjectUtils.isNotEmpty(name)) {
            ToastUtil.show(context,"用户名不能为空");
            return;
        }
        if (!ObjectUtils.isNotEmpty(mobile)) {
            ToastUtil.show(context,"手机号不能为空");
            return;
        }
        // Area is checked through the displayed text, so in edit mode the preloaded address_base
        // passes without a new selection.
        if (!ObjectUtils.isNotEmpty(areaView.getText().toString().trim())) {
            ToastUtil.show(context,"请选择地区");
            return;
        }
        if (!ObjectUtils.isNotEmpty(addressEdit.getText().toString().trim())) {
            ToastUtil.show(context,"详细地址不能为空");
            return;
        }

        showDataLoading();

        // Precedence: a full three-level selection wins, else the edited address's own id, else
        // "0"; a one- or two-level selection is ignored. Example: editing an address whose area id
        // is 12 with no new pick sends 12, and picking three levels sends the third level's id.
        String area_id = "0";
        if (this.editMode && address != null) {
            area_id = address.getArea_id();
        }
        // 选满三级地区时取最后一级的id
        if (selectedAreas != null && selectedAreas.size() == 3) {
            area_id = selectedAreas.get(2).getId();
        }

        // Edit mode needs the address extra, since its id names the record to update.
        if (this.editMode) {
            UserApi2.getInstance().editAddress("app" , UserSession.getAuth(), address.getId(), name, area_id, address_detail, postal_code, mobile,new AddAddressSimpleCallback(AddAddressActivity.this));
        } else {
            UserApi2.getInstance().addAddress("app",UserSession.getAuth(), name, area_id, address_detail, postal_code, "0", mobile,new AddAddressResultCallback(AddAddressActivity.this));
        }
    }

    public static void registerActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes each registered activity but leaves the list itself in place; onDestroy clears it
     * right after.
     */
    public static void finishRegisteredActivities() {
        for(Object objec: activityStack) {
            Activity activity = ((Activity)objec);
            activity.finish();
        }
    }

    protected void showDiscardDialog() {
        // Built once on first use and then reused, so later calls only reshow it if it is hidden.
        if (discardDialog == null) {
            CustomDialog.CustomDialogBuilder dialogBuilder = new CustomDialog.CustomDialogBuilder(context);
            dialogBuilder.setTitle(getResources().getString(R.string.common_notice_title));
            dialogBuilder.setMessage("确定要放弃此处编辑");
            dialogBuilder.setPositiveButton("确定",new AddAddressExitListener(AddAddressActivity.this));
            dialogBuilder.setNegativeButton("取消", new AddAddressDismissListener(AddAddressActivity.this));
            discardDialog = dialogBuilder.create(true);
            discardDialog.show();
        } else {
            if (!discardDialog.isShowing()) {
                discardDialog.show();
            }
        }
    }

    /**
     * 加载数据
     */
    public void initData() {
        if (editMode) {
            headerView.setTitle("编辑收货地址");
        } else {
            headerView.setTitle("添加收货地址");
        }

        areaView.setOnClickListener(this);
        submitView.setOnClickListener(this);

        // Clears and drops any selection left in the static list by an earlier visit, so onResume
        // does not overwrite the preloaded area text with stale areas.
        if (selectedAreas != null) {
            selectedAreas.clear();
        }
        selectedAreas = null;

        // Runs only when an address came with the intent; in add mode the fields start empty.
        if (address != null) {
            nameEdit.setText(address.getName());
            areaView.setText(address.getAddress_base());
            phoneEdit.setText(address.getMobile());
            addressEdit.setText(address.getAddress());
            postcodeEdit.setText(address.getPostcode());
        }
    }

    /**
     * 加载视图
     */
    public void initView() {
        nameEdit = (EditText) findViewById(R.id.recipient_name);
        phoneEdit = (EditText) findViewById(R.id.recipient_phone);
        postcodeEdit = (EditText) findViewById(R.id.recipient_postal_code);
        areaView = (TextView) findViewById(R.id.recipient_area);
        addressEdit = (EditText) findViewById(R.id.recipient_address);
        submitView = (TextView) findViewById(R.id.submit_tv);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recipient_area) {
            // On return to this screen, onResume renders selectedAreas if it has been set.
            ActivityNav.startActivity(context,ActCityOne.class);
        } else if (id == R.id.submit_tv) {
            submitAddress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_address);
        // Must follow setContentView, because it looks up views by id.
        loadIntentData();
        AreaManager.getInstance().loadAreas(this);
        if (editMode) {
            pageName = "修改收货地址";
        } else {
            pageName = "添加收货地址";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finishRegisteredActivities();
        activityStack.clear();

        // Only add mode navigates onward, passing address to the store screen that matches
        // fromActivity and only when address is not empty.
        if (!editMode) {
            if ("NXDHLPActivity".equals(fromActivity) && ObjectUtils.isNotEmpty(address)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("address",address);
                ARouter.getInstance().build("/universal_store/NXDHLP").with(bundle).navigation();
            } else if ("Cdtv5GetAwardToMailActivity".equals(fromActivity) && ObjectUtils.isNotEmpty(address)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("address",address);
                ARouter.getInstance().build("/universal_store/Cdtv5GetAwardToMail").with(bundle).navigation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume from the static list, each name followed by a space: areas named
        // A and B give "A B ".
        if (selectedAreas != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for(AreaBean areaBean: selectedAreas) {
                stringBuilder.append(areaBean.getArea_name() + " ");
            }
            areaView.setText(stringBuilder.toString());
        }
    }

    /**
     * Closing asks for confirmation through the discard dialog instead of finishing at once.
     */
    @Override
    public void closeActivity() {
        showDiscardDialog();
    }

    protected void initHeaderView() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setClickCallback(new AddAddressHeaderCallback(AddAddressActivity.this));
    }
}
