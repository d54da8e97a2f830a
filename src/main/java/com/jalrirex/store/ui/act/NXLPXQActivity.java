/*
 * Shows the details of one physical commodity and gates its exchange. The commodity id comes from
 * the intent or the jump model, and loadCommodity fetches it through AwardApi into
 * commodityCallback. bindCommodity fills the page from the commodity field. applyExchangeStatus
 * and refreshCountdown both read the numeric exchange status, 1 to 5, to set the button label,
 * background and countdown. Tapping the exchange area at status 3 reloads the commodity to
 * re-check stock and sets exchangeRequested, so a status that no longer allows exchange produces a
 * toast. onExchangeClick checks login, account type and phone verification before opening the
 * exchange page with the commodity.
 */
package com.jalrirex.store.ui.act;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Commodity;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.popup.PositionCallback;
import com.jalrirex.app.common.ui.popup.TwoButtonPopup;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.widget.MyScrollView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.store.R;
import com.jalrirex.store.award2.AwardApi;
import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 实物商品详情
 */
@Route(path = "/universal_store/NXLPXQ")
public class NXLPXQActivity extends BaseActivity implements LoadingView.ReloadListener {

    private ImageView titleImage = null;                            //商品图片
    private TextView costText = null;                               //商品所需兑换金额
    private TextView exchangeText = null;                           //兑换按钮文字
    private TextView nameText = null;                               //兑换商品名称
    private TextView detailText = null;                             //兑换商品详情
    private TextView exchangeNumText = null;
    private TextView collectDetailsText = null;                     //兑换商品方式
    private TextView lastTimeText = null;                           //商品剩余数量
    private TextView exchangeDescText = null;                       //兑换说明
    private TextView businessInfoText = null;                       //商家信息

    /**
     * Id sent to AwardApi. A null value makes initIntentData finish the activity before any view
     * is bound.
     */
    private String commodityId = null;
    Commodity commodity = null;

    LoadingView loadingView;
    private RelativeLayout orangeLayout = null;
    private LinearLayout businessLayout;
    private LinearLayout exchangeDescLayout;
    private LinearLayout wayLayout;
    private LinearLayout offShelfLayout = null;
    private MyScrollView scrollView;
    private View lineView;
    private ImageView backImage;
    private ImageView shareImage;
    private RelativeLayout detailImageLayout;
    private TextView storeTitleText;
    private LinearLayout mapLayout = null;
    private boolean isFirst = true;

    private TextView orangeNumText;           // 兑换橙子数
    private TextView needPointText;           // 兑换橙子
    private LinearLayout countDownLayout;
    private TextView countDownNoticeText;     // 距离结束仅剩
    private CountdownView countdownView;

    // 倒计时
    private void refreshCountdown() {

        // The countdown target depends on status: 2 counts to the start time, 3 and 4 count to the
        // end time, and 1 and 5 start at zero. Any other value leaves the countdown untouched.
        switch (commodity.getFa_exchange_status()) {
            case 2:
                try {
                    // Remaining time is measured against the stored server clock rather than the
                    // device clock. One second is taken off before starting: a start 60000 ms
                    // after server time starts the view at 59000 ms.
                    long startTime = parseTimeMillis(commodity.getFa_start_time()) - ServerTimePrefs.getServerTimeMillis();
                    countdownView.start((startTime - 1000));
                } catch (Exception e) {
                    // A start time that cannot be parsed is only logged, so the countdown is not
                    // started.
                    e.printStackTrace();
                }
                break;
            case 3:
            case 4:
                try {
                    // Same calculation as the start case, but aimed at the end time. The notice
                    // text is switched to the "time left until the end" wording.
                    long endTime = parseTimeMillis(commodity.getFa_end_time()) - ServerTimePrefs.getServerTimeMillis();
                    countDownNoticeText.setText("距离结束仅剩");
                    countdownView.start(endTime - 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
            case 5:
                countDownNoticeText.setText("距离结束仅剩");
                // Zero shows an already finished countdown for removed or ended items.
                countdownView.start(0);
                break;
        }

    }

    private void initIntentData() {
        commodityId = getIntent().getStringExtra("commodityId");
        // A jump model with both a switch type and a switch value overrides the intent extra, and
        // its first value becomes the id.
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            commodityId = jumpModel.getFirstValue();
        }

        if (commodityId == null) {
            finish();
            return;
        }

        context = this;
        pageName = getResources().getString(R.string.NXLPXQActivity);

        // Views must be bound before initData, because it shows the loading view and the load
        // result fills these views.
        initView();
        initData();
    }

    /**
     * One callback instance serves every load: the first one, reloads and stock checks.
     */
    JsonCallback<ListResult<Commodity>> commodityCallback = new LpxqCommodityCallback(NXLPXQActivity.this);

    /**
     * 获取商品详情
     */
    final void loadCommodity() {
        // Called from initData, onReload and the exchange tap. The trailing "1" is passed
        // unchanged each time.
        AwardApi.getInstance().loadCommodities(commodityCallback, UserSession.getUserId(), commodityId, "1");
    }

    /**
     * Set by the exchange tap. applyExchangeStatus reads it to add an explanatory toast when the
     * reloaded status no longer allows exchange.
     */
    boolean exchangeRequested = false;

    /**
     * 显示页面信息
     */
    final void bindCommodity() {
        if (ObjectUtils.isNotEmpty(commodity)) {
            // Only the first picture is shown, with a placeholder while it loads. A missing or
            // empty picture array leaves the image view as it is.
            if (commodity.getFapics() != null && commodity.getFapics().length > 0) {
                ImageLoader2.getInstance().displayImageCached(context, titleImage, commodity.getFapics()[0], R.drawable.app_config_placeholder_img_320x320);
            }

            orangeNumText.setText("" + commodity.getFa_gold());
            applyExchangeStatus(commodity.getFa_exchange_status());
            refreshCountdown();

            //到店自提或者定点兑换显示地图兑换
            if ("快递发货".equals(commodity.getFa_way()) || !ObjectUtils.isNotEmpty(commodity.lbs)) {
                // The map entry is hidden for express delivery or when the commodity has no
                // location data. It stays only for items that have a location, such as pick-up or
                // fixed-point exchange.
                mapLayout.setVisibility(View.GONE);
                findViewById(R.id.map_line).setVisibility(View.GONE);
            }

            costText.setText(commodity.fa_gold + "");
            detailText.setText(commodity.fa_gold + "");
            // The exchanged count is total minus remaining stock. For example, fa_number 100 and
            // fa_store 30 show 70 here and 30 as remaining.
            exchangeNumText.setText((commodity.fa_number - commodity.fa_store) + "");
            lastTimeText.setText(commodity.fa_store + "");
            nameText.setText(commodity.fa_title);
            detailText.setText(commodity.fa_info);
            // Each optional text block is shown only when its text is non-empty. Otherwise the
            // whole row is hidden, label included.
            if (ObjectUtils.isNotEmpty(commodity.fa_way_text)) {
                wayLayout.setVisibility(View.VISIBLE);
                collectDetailsText.setText(commodity.fa_way_text);
            } else {
                wayLayout.setVisibility(View.GONE);
            }
            if (ObjectUtils.isNotEmpty(commodity.fa_exchange_text)) {
                exchangeDescLayout.setVisibility(View.VISIBLE);
                exchangeDescText.setText(commodity.fa_exchange_text);
            } else {
                exchangeDescLayout.setVisibility(View.GONE);
            }
            if (ObjectUtils.isNotEmpty(commodity.fa_store_text)) {
                businessLayout.setVisibility(View.VISIBLE);
                businessInfoText.setText(commodity.fa_store_text);
            } else {
                businessLayout.setVisibility(View.GONE);
            }

            // The loading view is hidden only on this path. With no commodity the page shows a
            // toast and closes instead.
            hideLoading();
        } else {
            ToastUtil.show(context, "没有该商品相关数据");
            finish();
        }
    }

    /**
     * Checks run in order: a user who is not logged in goes to login, third-party accounts go to
     * platform binding, and an unverified mobile shows a prompt. Only after these checks is the
     * commodity passed to NXDHLPActivity in a bundle under "commodity".
     */
    final void onExchangeClick() {
        if (UserSession.isLogin()) {
            if (UserSession.getUserInfo().is_thirdpart()) {
                ARouter.getInstance().build("/universal_user/PlatformCheckBind").navigation();
            } else if (!UserSession.getUserInfo().isMobile_checked()) {
                TwoButtonPopup popup = new TwoButtonPopup((Activity) context, Html.fromHtml("友情提示”"), Html.fromHtml("亲,需要认证才能兑换奖品"), "去认证", "取消", new AuthPromptListener());
                popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else if (ObjectUtils.isNotEmpty(commodity)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("commodity", commodity);
                ActivityNav.startActivity(context, NXDHLPActivity.class, bundle);
            }
        } else {
            ARouter.getInstance().build("/universal_user/Login").navigation();
        }
    }

    /**
     * Only a click that carries data leads to phone authentication. Plain and long clicks do
     * nothing.
     */
    class AuthPromptListener implements PositionCallback {
        @Override
        public void onItemClickWithData(float x, float y, Object obj) {
            ARouter.getInstance().build("/universal_user/AuthenticationPhone").navigation();
        }

        @Override
        public void onItemClick(float x, float y) {
        }

        @Override
        public void onItemLongClick(float x, float y) {
        }
    }

    public void initData() {
        showLoadingState();
        loadCommodity();
    }

    public void initView() {
        titleImage = findViewById(R.id.title_image);
        costText = findViewById(R.id.cost);
        exchangeText = findViewById(R.id.now_exchange);
        nameText = findViewById(R.id.commodity_name);
        orangeLayout = findViewById(R.id.relat_orange);
        offShelfLayout = findViewById(R.id.xiajia);
        detailText = findViewById(R.id.commodity_detail);
        exchangeNumText = findViewById(R.id.exchange_num);
        collectDetailsText = findViewById(R.id.collect_details);
        exchangeDescText = findViewById(R.id.exchange_description);
        businessInfoText = findViewById(R.id.business_info);
        lastTimeText = findViewById(R.id.last_time);
        mapLayout = findViewById(R.id.linearLayout_map);
        // All three views report to onClick, which reacts only to the exchange area and the
        // exchange button.
        mapLayout.setOnClickListener(this);
        orangeLayout.setOnClickListener(this);
        exchangeText.setOnClickListener(this);
        loadingView = findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(NXLPXQActivity.this);
        wayLayout = findViewById(R.id.get_award_way_layout);
        exchangeDescLayout = findViewById(R.id.exchange_description_layout);
        businessLayout = findViewById(R.id.business_info_layout);
        lineView = findViewById(R.id.line_view);
        scrollView = findViewById(R.id.scrollView);

        backImage = findViewById(R.id.top_back_img);
        shareImage = findViewById(R.id.top_share_img);
        backImage.setOnClickListener(new LpxqBackClickListener(NXLPXQActivity.this));
        shareImage.setOnClickListener(new LpxqShareClickListener(NXLPXQActivity.this));

        // 动态设置正方形的大小
        detailImageLayout = findViewById(R.id.store_detail_img_layout);
        // Makes the image area square at full screen width, so a 1080 px wide screen gives 1080 x
        // 1080. The cast requires the parent to be a LinearLayout.
        LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) detailImageLayout.getLayoutParams();
        ps.width = ScreenUtil2.getScreenWidth(context);
        ps.height = ps.width;
        detailImageLayout.setLayoutParams(ps);

        countDownLayout = findViewById(R.id.count_down_layout);
        countDownNoticeText = findViewById(R.id.count_down_notice_tv);
        countdownView = findViewById(R.id.start_time_countdownview);
        countdownView.setOnCountdownEndListener(new LpxqCountdownListener(NXLPXQActivity.this));
        orangeNumText = findViewById(R.id.store_orange_num);
        needPointText = findViewById(R.id.store_need_point_tv);
        // The point name from resources is used for both the cost unit label and the store title.
        needPointText.setText(" " + getString(R.string.app_config_point_name));
        storeTitleText = findViewById(R.id.store_title_tv);
        storeTitleText.setText(getString(R.string.app_config_point_name));
    }

    @Override
    public void onClick(View v) {
        // Taps count only when a commodity is loaded and its status is 3. Other statuses leave the
        // button inert.
        int id = v.getId();
        //立即兑换点击
        if ((id == R.id.relat_orange || id == R.id.now_exchange)
                && ObjectUtils.isNotEmpty(commodity) && commodity.getFa_exchange_status() == 3) {
            // Instead of exchanging at once, the commodity is fetched again to check stock, and
            // the flag records that an exchange was asked for.
            showLoading("检测库存中...");
            loadCommodity();
            exchangeRequested = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nx_lpxq_layout);
        initIntentData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showLoadingState() {
        loadingView.showLoading();
    }

    public void hideLoading() {
        loadingView.hide();
    }

    /**
     * Status 3 is the only state with the active background and no toast. Statuses 1, 2, 4 and 5
     * grey the area and show a toast only after an exchange tap.
     */
    private void applyExchangeStatus(int state) {
        switch (state) {
            case 1:
                exchangeText.setText("已下架");
                orangeLayout.setBackgroundColor(getResources().getColor(R.color.store_color_D2D2D2));
                if (exchangeRequested) {
                    ToastUtil.show(context, "很抱歉，该奖品已经下架啦！");
                }
                break;
            case 2:
                countDownLayout.setVisibility(View.VISIBLE);
                // The start time becomes month, day and "H:mm" before the "starts" suffix, with
                // minutes below 10 padded, so hour 9 and minute 5 give "9:05". A parse failure
                // falls back to the "not started" label.
                String startTime = commodity.getFa_start_time();
                try {
                    Calendar calendar = parseCalendar(startTime);
                    calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    String minuteStr = minute < 10 ? "0" + minute : "" + minute;
                    exchangeText.setText(month + "月" + day + "日 " + hour + ":" + minuteStr + "开抢");
                } catch (Exception e) {
                    e.printStackTrace();
                    exchangeText.setText("未开始");
                }

                orangeLayout.setBackgroundColor(getResources().getColor(R.color.store_color_D2D2D2));
                if (exchangeRequested) {
                    ToastUtil.show(context, "很抱歉，该奖品还没开始兑换哦！");
                }
                break;
            case 3:
                exchangeText.setText("立即兑换");
                orangeLayout.setBackgroundResource(R.drawable.common_config_img_btn_bg);
                break;
            case 4:
                exchangeText.setText("抢光了");
                orangeLayout.setBackgroundColor(getResources().getColor(R.color.store_color_D2D2D2));
                if (exchangeRequested) {
                    ToastUtil.show(context, "很抱歉，该奖品已经被抢光啦！");
                }
                break;
            case 5:
                exchangeText.setText("已结束");
                orangeLayout.setBackgroundColor(getResources().getColor(R.color.store_color_D2D2D2));
                if (exchangeRequested) {
                    ToastUtil.show(context, "很抱歉，该奖品已经兑换结束啦！");
                }
                break;
        }
    }


    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and throws ParseException for
     * other formats. Both callers catch it.
     */
    public static Calendar parseCalendar(String s) throws ParseException {
        Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar;
    }

    /**
     * Uses the same pattern as parseCalendar but returns epoch milliseconds, so the result can be
     * subtracted from the server time.
     */
    public static long parseTimeMillis(String s) throws ParseException {
        Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        return d.getTime();
    }

    @Override
    public void onReload() {
        showLoadingState();
        loadCommodity();
    }
}
