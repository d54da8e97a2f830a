/*
 * Shows a serial number, affair content and status that were passed in through extras, so the
 * first display needs no request. The header uses the "pageName" extra or a default, while
 * pageName itself is always the fixed label. The loading view's reload button calls queryStatus,
 * which sends the same serial number through GovAffairApi to AffairQueryResultStatusCallback.
 */
package com.jalrirex.gov.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.gov.R;
import com.jalrirex.gov.model.GovAffairStatusBean;
import com.jalrirex.gov.repository.GovAffairApi;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 办件状态结果
 */
@Route(path= "/universal_gov/AffairQueryResult")
public class AffairQueryResultActivity extends BaseActivity implements LoadingView.ReloadListener {

    private String headerTitle="";
    /**
     * serialNumber, affairContent and affairStatus come straight from the extras and may be null
     * when a key is missing.
     */
    private String serialNumber;
    private String affairContent;
    private String affairStatus;
    private HeaderView headerView;

    TextView serialNumberTxt;
    TextView affairContentTxt;
    TextView affairStatusTxt;
    LoadingView loadingView;

    public void initData() {
        serialNumberTxt.setText(serialNumber);
        affairContentTxt.setText(affairContent);
        affairStatusTxt.setText(affairStatus);
    }

    public void initView() {
        serialNumberTxt = (TextView)findViewById(R.id.serial_number_txt);
        affairContentTxt = (TextView)findViewById(R.id.affair_content_txt);
        affairStatusTxt = (TextView)findViewById(R.id.affair_status_txt);
        loadingView = (LoadingView)findViewById(R.id.loading_view);
        // Reload taps on the loading view come back to onReload, which leads to queryStatus.
        loadingView.setOnClickReloadListener(this);
        headerView = (HeaderView) this.findViewById(R.id.header_view);
        headerView.setTitle(headerTitle);
        headerView.setClickCallback(new AffairQueryResultHeaderListener(this));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affair_query_result);
        // A missing or empty "pageName" extra falls back to the default result title.
        headerTitle = ObjectUtils.isNotEmpty(getIntent().getExtras().getString("pageName")) ? getIntent().getExtras().getString("pageName") : "办件查询结果";
        serialNumber = getIntent().getExtras().getString("serialNumber");
        affairContent = getIntent().getExtras().getString("affairContent");
        affairStatus = getIntent().getExtras().getString("affairStatus");
        pageName = "办件查询结果";
        initView();
        initData();
    }

    /**
     * 办件状态查询回调接口
     */
    JsonCallback<SingleResult<GovAffairStatusBean>> queryCallback = new AffairQueryResultStatusCallback(this);

    public void queryStatus() {
        // A request goes out only when a serial number exists. Without one, the loading view is
        // still shown and a toast is displayed, but no query is sent.
        if(ObjectUtils.isNotEmpty(serialNumber)){
            loadingView.showLoading();
            GovAffairApi.getInstance().queryStatus(serialNumber,queryCallback);
            return;
        }
        loadingView.showLoading();
        ToastUtil.show(context.getApplicationContext(),"办件流水号为空");
    }

    @Override
    public void onReload() {
        queryStatus();
    }
}
