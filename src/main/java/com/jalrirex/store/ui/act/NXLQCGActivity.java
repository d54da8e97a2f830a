/*
 * Shows the result page after an exchange succeeds. The page reads the item's name, source, phone,
 * address and share fields from the launching intent, fills the text views, and offers buttons
 * that open the mall or the user's prize list. onCreate sets the layout before loadIntentData,
 * which calls initView and then initData, so the views exist before initData writes into them.
 * initData also posts refreshTask to handler with a 500 ms delay. The share popup passes the
 * intent fields to ShareManager.
 */
package com.jalrirex.store.ui.act;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.popup.PositionCallback;
import com.jalrirex.app.common.ui.popup.TwoButtonPopup;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.WeakHandler2;
import com.jalrirex.share.sdk.ShareManager;
import com.jalrirex.store.R;
import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;

@Route(path = "/universal_store/NXLQCG")
public class NXLQCGActivity extends BaseActivity {

	private TextView nameView = null;
	private TextView sourceView = null;
	private TextView phoneView = null;
	private TextView addressView = null;
	private HeaderView headerView;
	private DetailBottomView3 bottomView;
	private Button giftButton = null;
	private Button exchangeButton = null;
	private LinearLayout addressLayout = null;

	/**
	 * These fields are read by ShareDialogListener as well; a missing extra makes getStringExtra
	 * return null, which replaces the empty default.
	 */
	String commodityName = "";
	private String source = "";
	private String phoneNumber = "";
	private String address = "";
	String itemId = "";
	String url = "";
	String imageUrl = "";
	String description = "";

	private void loadIntentData() {
		this.context = this;
		this.commodityName = getIntent().getStringExtra("name");
		// The key is spelled "sorce", so the caller must use the same spelling or source becomes
		// null.
		this.source = getIntent().getStringExtra("sorce");
		this.phoneNumber = getIntent().getStringExtra("phoneNum");
		this.address = getIntent().getStringExtra("address");
		this.itemId = getIntent().getStringExtra("id");
		this.imageUrl = getIntent().getStringExtra("imageUrl");
		this.description = getIntent().getStringExtra("description");
		this.url = getIntent().getStringExtra("url");

		this.context = this;
		// Replaces the title set in onCreate with the string resource.
		this.pageName = context.getResources().getString(
				R.string.NXLQCGActivity);

		initView();
		initData();
	}

	public void initData() {
		headerView.setTitle(pageName);
		// The back arrow is hidden on this page.
		headerView.setLeftVisibility(false);
		headerView.setClickCallback(new LqcgHeaderListener(this));

		bottomView.setRefreshEnable(false);
		bottomView.setClickListener(new LqcgBottomListener(this));

		nameView.setText(commodityName);
		sourceView.setText(source);
		phoneView.setText(phoneNumber);
		// An empty or null address hides the whole address row instead of showing a blank value.
		if (ObjectUtils.isNotEmpty(address)) {
			addressView.setText(address);
		} else {
			addressLayout.setVisibility(View.GONE);
		}
		// handler and refreshTask are field initialisers, so they already exist when this runs
		// inside onCreate.
		handler.postDelayed(refreshTask, 500);
	}

	/**
	 * 实例化控件
	 */
	public void initView() {
		nameView = (TextView) findViewById(R.id.textview_commodity_name);
		sourceView = (TextView) findViewById(R.id.textview_commodity_sorce);
		phoneView = (TextView) findViewById(R.id.textview_phone_num);
		giftButton = (Button) findViewById(R.id.my_gift);
		exchangeButton = (Button) findViewById(R.id.go_on_exchange);
		addressView = (TextView) findViewById(R.id.textview_address);
		addressLayout = (LinearLayout) findViewById(R.id.linearLayout_address);

		// Both buttons are routed to this activity's onClick.
		giftButton.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
		headerView = (HeaderView) findViewById(R.id.header_view);
		bottomView = (DetailBottomView3) findViewById(R.id.footer_layout);
	}

	@Override
	public void onClick(final View view) {
		int id = view.getId();
		// Dispatches by view id; clicks from any other view are ignored.
		if (id == R.id.go_on_exchange) {
			ActivityNav.startActivity(context, OrangeMallActivity.class);
		} else if (id == R.id.my_gift) {
			ActivityNav.startActivity(context, UserAwardActivity.class);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nx_lhcg_layout);
		// Placeholder title, overwritten in loadIntentData.
		this.pageName = "兑换成功";
		loadIntentData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Only the data click shares; plain and long clicks are ignored.
	 */
	class ShareDialogListener implements PositionCallback {

		@Override
		public void onItemClickWithData(float x, float y, Object data) {
			// The image URL is passed twice, and the commodity name is the share title with
			// pageName after it.
			ShareManager.shareContent(context, commodityName, pageName,
					imageUrl, imageUrl, itemId, url, description,
					"长按二维码\n阅读全文", null);
		}

		@Override
		public void onItemClick(float x, float y) {

		}

		@Override
		public void onItemLongClick(float x, float y) {

		}
	}

	/**
	 * Centres a two-button popup on the scroll view, with ShareDialogListener handling its clicks.
	 */
	protected void showSharePopup() {
		TwoButtonPopup popup = new TwoButtonPopup((Activity) context,
				Html.fromHtml("分享"), Html.fromHtml("这么给力 赶紧告诉小伙伴们"), "立即分享",
				"取消", new ShareDialogListener());
		popup.showAtLocation((View) findViewById(R.id.scrollView1), Gravity.CENTER, 0,
				0);
	}

	/**
	 * Both are created with the instance, before onCreate, which initData relies on when it posts.
	 */
	private Runnable refreshTask = new ActivityRunnable(this);
	private WeakHandler2 handler = new LqcgHandler(this, this);
}
