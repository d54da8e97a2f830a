/*
 * FragmentActivity counterpart of BaseActivity, without the cast float view, network listener or
 * loading dialogs. onCreate reports to MATool, registers with ExitApplication and reads the title,
 * pageName, isPush and jump extras; onStart and onStop report the page name. Between onResume and
 * onPause, a receiver for the repeat-login action shows one reusable logout dialog. finish routes
 * to the main page after an ad click, and the status-bar helpers share systemUiFlags.
 */
package com.jalrirex.app.common.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.util.AdCache;
import com.jalrirex.app.common.util.prefs.CommentPrefs;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import core.util.base.HashUtils;
import core.util.base.ObjectUtils;
import com.jalrirex.protollib.util.MATool;
import com.ocean.app.ExitApplication;

/**
 * FragmentActivity 基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener{
	
	/**是否开启严苛模式，仅在开发阶段使用**/
	private boolean strictMode = false;
	/**
	 * Non-null after onCreate, because readLaunchExtras stores an empty JumpModel when no jump
	 * extra is present.
	 */
	protected JumpModel jumpModel;
	protected String TAG = getClass().getName();
	/**页面名称**/
	public String pageName = "";
	/**是否从推送打开**/
	protected String pushFlag = "0";
	public String title;
	
	protected String launchParam = "";
	
	protected Context context = this;
	private CustomDialog logoutDialog ;
	/**
	 * Layout bits stored by setTranslucentStatusBar and kept by setLightStatusBar; 0 until
	 * setTranslucentStatusBar runs.
	 */
	int systemUiFlags;


	private void enableStrictMode(boolean flag){
		if(flag){
			// Logs and then kills the process on leaked SQLite or closeable objects; runs only
			// when strictMode is true.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
	        .detectLeakedSqlLiteObjects()  
	        .detectLeakedClosableObjects() 
	        .penaltyLog()  
	        .penaltyDeath() 
	        .build());
		}
	}
	private void readLaunchExtras(){
		//获取上个界面过来的值
    	String titleValue = getIntent().getStringExtra("title");
    	// A missing or empty value keeps the field default, so pushFlag stays "0" unless isPush is
    	// present.
    	String pageNameValue = getIntent().getStringExtra("pageName");
    	String isPush = getIntent().getStringExtra("isPush");
        JumpModel jump = (JumpModel) getIntent().getSerializableExtra("jump");
        
        if(ObjectUtils.isNotEmpty(titleValue)){
        	this.title = titleValue;
        }
        if(ObjectUtils.isNotEmpty(pageNameValue)){
        	this.pageName = pageNameValue;
        }
        if(ObjectUtils.isNotEmpty(isPush)){
        	this.pushFlag = isPush;
        }
        if(ObjectUtils.isNotEmpty(jump)){
        	this.jumpModel = jump;
        }else{
        	this.jumpModel = new JumpModel();
        }
	}
	/**
	 * <br>功能详细描述:显示重复登录提示框
	 */
	public void showLoginDialog(String message){
		// Built once, with the common multi-login text when msg is empty; later calls only reshow
		// it and keep the first message.
		if (logoutDialog == null) {
			CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
			builder.setTitle(context.getResources().getString(R.string.common_notice_title));
			if(ObjectUtils.isNotEmpty(message)){
				builder.setMessage(message);
			}else{
				builder.setMessage(context.getResources().getString(R.string.common_multi_login));
			}
			builder.setPositiveButton(context.getResources().getString(R.string.common_logout), new FragmentLogoutListener(this));
			builder.setNegativeButton(context.getResources().getString(R.string.common_relogin), new FragmentLoginRedirectListener(this));
			logoutDialog = builder.create(false);
			logoutDialog.show();
		} else 
		if (!logoutDialog.isShowing()){
			logoutDialog.show();
		}
	}

	/**
	 * Package-visible, so classes in this package can read the callback registered through
	 * setLogoutCallback; it stays null until set.
	 */
	LogoutCallback logoutCallback;
	public void setLogoutCallback(LogoutCallback logoutCallback) {
		this.logoutCallback = logoutCallback;
	}
	public interface LogoutCallback{
		void onLogout();
	}
	@Override
	public void finish() {
		// Applies to every subclass, with no welcome-screen exception: an ad click routes to the
		// main page and clears the ad state before the activity closes.
		if(AdCache.isAdClicked()){
			ARouter.getInstance().build("/universal_main/Main").navigation();
			AdCache.clearAdPrefs();
        }

		super.finish();
	}
	/**
	 * Back presses route here, so overriding closeActivity changes the back behavior as well.
	 */
	public void closeActivity(){
		finish();
	}
	@Override
	public void onBackPressed() {
		closeActivity();
	}
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MATool errors are printed rather than thrown, so onCreate continues.
		try {
			MATool.onCreatCdtv(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
        ExitApplication.getInstance().addActivity(this);
         enableStrictMode(strictMode);
    	// The navigation bar color can only be set from API 21.
    	if (Build.VERSION.SDK_INT >= 21) {  
			getWindow().setNavigationBarColor(Color.WHITE); 
	      }
		 // Last step, so subclass code after super.onCreate sees the extras and a non-null
		 // jumpModel.
		 readLaunchExtras();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy inside try, so a prefs or Glide error does not crash destroy.
		try{
			CommentPrefs.clearComments(CommentPrefs.fileName);
			Glide.with(this).pauseRequests();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
    @Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		// Unregisters the receiver from the latest onResume, so the dialog only appears while this
		// screen is in the foreground.
		if(null != repeatLoginReceiver)
		unregisterReceiver(repeatLoginReceiver);
	}
    @Override
	protected void onResume() {
		super.onResume();
		userHash = HashUtils.hash(String.valueOf(ServerTimePrefs.getServerTimeMillis()));
		JPushInterface.onResume(this);
		// A fresh receiver on each resume; on API 33 and later it is registered as not exported,
		// so only broadcasts from this app reach it.
		repeatLoginReceiver = new FragmentRepeatLoginReceiver();
		IntentFilter filter = new IntentFilter();  
		filter.addAction("com.jalrirex.app_com.userinfo.repeat.login");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(repeatLoginReceiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(repeatLoginReceiver, filter, null, null);
		}
	}
	
	private BroadcastReceiver repeatLoginReceiver = null;
	private String userHash = "";
	protected String sessionKey = "";
	private boolean sessionExpired = false;
	//广播接收-批量重复登录
		private class FragmentRepeatLoginReceiver extends BroadcastReceiver {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Intents without an action are ignored; the msg extra becomes the dialog text.
				if(!ObjectUtils.isNotEmpty(action)) return;
				if (action.equals("com.jalrirex.app_com.userinfo.repeat.login")) {
					String msg = intent.getStringExtra("msg");
					showLoginDialog(msg);
				}
			}
		}
	@Override
	protected void onStart() {
		super.onStart();
		try {
			// Falls back to the simple class name when no pageName extra was given.
			MATool.onStartCdtv(this, ObjectUtils.isNotEmpty(pageName) ?
					pageName : context.getClass().getSimpleName(), pushFlag, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			MATool.onStopCdtv(context, ObjectUtils.isNotEmpty(pageName) ?
					pageName : context.getClass().getSimpleName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void setTranslucentStatusBar() {
		Window window = getWindow();
		// From Lollipop, content goes behind a transparent status bar and LAYOUT_FULLSCREEN is
		// saved in systemUiFlags; KitKat uses the translucent flag instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			window.getDecorView().setSystemUiVisibility(systemUiFlags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
	/**
	 * Changing Status Bar Icons
	 */
	public void setLightStatusBar(boolean enabled) {
		View decorView = getWindow().getDecorView();
		if (enabled) {
			// Keeps systemUiFlags while switching to dark icons for light backgrounds.
			decorView.setSystemUiVisibility(systemUiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		} else {
			decorView.setSystemUiVisibility(systemUiFlags | 0);
		}

	}

}
