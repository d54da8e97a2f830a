/*
 * Shows scanned text that matched no link or content format, passed in the "data" extra. It adds a
 * notice naming the configured app name and a long-press listener that copies the text, and the
 * header's back button closes the screen.
 */
package com.jalrirex.qrcode.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.qrcode.R;

@Route(path = "/universal_qr_code/QrResultActivity")
public class QrResultActivity extends BaseActivity {

	private TextView contentView;
	private TextView noticeView;
	private HeaderView headerView;


	@Override
	public void onClick(View view){

	}

	public void initData() {
		String data = getIntent().getStringExtra("data");
		contentView.setText(data);
		contentView.setOnLongClickListener(new CopyTextLongClickListener(this, data));
		// The notice says the content was not provided by the app and can be copied with a long
		// press.
		noticeView.setText("扫描所得内容并非" + context.getString(R.string.app_config_name) + "提供，请谨慎使用\n如需使用，可通过长按复制获取内容");
	}

	public void initView() {
		contentView = findViewById(R.id.content);
		noticeView = findViewById(R.id.qr_notice_tv);
		headerView = findViewById(R.id.header_view);
		headerView.setTitle("提示");
		headerView.setClickCallback(new HeaderBackCallback(this));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_result);
		// initView must run before initData, because initData fills the views it looks up.
		initView();
		initData();
	}

}
