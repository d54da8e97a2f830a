/*
 * Shows one won prize that is collected in person, identified by the record_id intent extra.
 * onCreate closes the screen with a toast when that extra is empty. Otherwise setUp binds the
 * views, sets up the header and starts loading. loadAward shows the loading view and asks the
 * common AwardApi for the record, passing this activity to LocaleAwardResponseCallback. showAward
 * paints whatever the award field holds. That field is package-visible and never assigned in this
 * class, and onReload repeats the same request.
 */
package com.jalrirex.store.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.api.AwardApi;
import com.jalrirex.app.common.model.Cdtv5MyAwardStruct;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.store.R;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

@Route(path = "/universal_store/Cdtv5GetAwardToLocale")
public class Cdtv5GetAwardToLocaleActivity extends BaseActivity implements View.OnClickListener, LoadingView.ReloadListener {
    LoadingView loadingView;
    private HeaderView headerView;
    private LinearLayout topLayout;
    private TextView activityTitleView;
    private TextView channelView;
    private TextView programView;
    private ImageView thumbView;
    private TextView titleView;
    private TextView sourceView;
    private TextView timeView;
    private LinearLayout bottomLayout;
    private LinearLayout infoLayout;
    private TextView wayTextView;
    private TextView codeView;
    private ImageView successIcon;
    private TextView noticeView;
    private String recordId;
    Cdtv5MyAwardStruct award;


    /**
     * context and pageName are set before anything else because initHeader uses pageName as the
     * first title, and showAward and onClick use context.
     */
    private void setUp() {
        context = this;
        pageName = "领取奖品";
        // initView must run before initData, since initData attaches listeners to views that
        // initView looks up.
        initView();
        initHeader();
        initData();
    }

    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new LocaleAwardHeaderListener(this));
    }

    final void showAward() {
        // Does nothing while award is empty, so it can be called before the record arrives.
        if (ObjectUtils.isNotEmpty(award)) {
            headerView.setTitle(award.getTitle());
            titleView.setText(award.getTitle());
            sourceView.setText(award.getGot_time());
            timeView.setText(award.getEnd_info());
            wayTextView.setText(award.getWay_text());
            // Without an exchange code the code line is hidden, and nothing in this class makes it
            // visible again.
            if (ObjectUtils.isNotEmpty(award.getExchange_code())) {
                codeView.setText("奖品兑换码：" + award.getExchange_code());
            } else {
                codeView.setVisibility(View.GONE);
            }
            activityTitleView.setText(award.getCms_title());
            channelView.setText("频道:" + award.getChannel_name());
            programView.setText("节目:" + award.getProgram());
            ImageLoader2.getInstance().displayImageCached(context, thumbView, award.getPic_small(), R.drawable.app_config_placeholder_img_320x320);
            // Status "1" takes priority over end_mark, so a record with both set to "1" shows the
            // success image. Only the end_mark case hides the notice; any other record hides the
            // icon.
            if ("1".equals(award.getStatus())) {
                successIcon.setVisibility(View.VISIBLE);
                successIcon.setImageResource(R.drawable.cf_pic_successful);
            } else if ("1".equals(award.getEnd_mark())) {
                successIcon.setVisibility(View.VISIBLE);
                noticeView.setVisibility(View.GONE);
                successIcon.setImageResource(R.drawable.cf_pic_miss);
            } else {
                successIcon.setVisibility(View.GONE);
            }
        }
    }

    private void loadAward() {
        loadingView.showLoading();
        // Sends the recordId taken from the intent, so a retry through onReload asks for the same
        // record.
        AwardApi.getInstance().submitRecord(recordId, new LocaleAwardResponseCallback(this));
    }


    public void initData() {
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
        infoLayout = (LinearLayout) findViewById(R.id.info);
        wayTextView = (TextView) findViewById(R.id.way_text);
        codeView = (TextView) findViewById(R.id.code);
        noticeView = (TextView) findViewById(R.id.notice);
        successIcon = (ImageView) findViewById(R.id.getSuccess);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        activityTitleView = (TextView) findViewById(R.id.actTitle);
        channelView = (TextView) findViewById(R.id.channel);
        programView = (TextView) findViewById(R.id.program);
    }

    @Override
    public void onClick(View v) {
        // Opens the prize detail screen with the award's item_id as the "id" extra.
        if (v.getId() == R.id.info) {
            Bundle bundles = new Bundle();
            bundles.putString("id", award.getItem_id());
            ActivityNav.startActivity(context, XAwardCdtv5DetailActivity.class, bundles);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cdtv5_get_award);
        recordId = getIntent().getStringExtra("record_id");
        // Without a record_id the activity finishes at once and no request is made.
        if (ObjectUtils.isNotEmpty(recordId))
            setUp();
        else {
            finish();
            ToastUtil.show(context, "ID为空");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onReload() {
        loadAward();
    }
}
