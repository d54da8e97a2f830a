/*
 * Shared base for app screens. On create it registers the activity with ExitApplication, reports
 * to MATool, subscribes to network-state changes, reads launch extras into title, pageName,
 * pushFlag and jumpModel, and creates the DLNA float view. While resumed it listens for the
 * repeat-login broadcast and shows one reusable logout dialog; onPause drops that receiver, so
 * only a resumed screen reacts to it. onResume and the network callbacks show or hide the float
 * view by comparing the current Wi-Fi SSID with the saved one, and the casting item's jump value
 * with this screen's jumpModel. Subclasses also get loading dialogs and status-bar helpers that
 * share systemUiFlags.
 */
package com.jalrirex.app.common.ui.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.util.net.NetStateChangeReceiver;
import com.jalrirex.app.base.util.net.NetStateListener;
import com.jalrirex.app.base.util.net.NetworkType;
import com.jalrirex.app.base.util.net.WifiUtils;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.util.AdCache;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.prefs.CommentPrefs;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import com.jalrirex.protollib.util.MATool;
import com.syvorix.model.MetaData;
import com.syvorix.service.manager.SelectedDeviceManager;
import com.syvorix.ui.view.DLNAFloatView;
import com.ocean.app.ExitApplication;

/**
 * 
 * <br>类描述:Activity 基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, NetStateListener{
	
	/**是否开启严苛模式，仅在开发阶段使用**/
	private boolean strictMode = false;
	/**
	 * Runtime class name of the concrete subclass, not of BaseActivity; finish compares it with
	 * the welcome screen's class name.
	 */
	protected String TAG = getClass().getName();
	/**页面名称**/
	public String pageName = "";
	protected String extraValue = "";
	/**是否从推送打开**/
	public String pushFlag = "0";
	/**跳转数据**/
	public JumpModel jumpModel;
	public String title;
	
	/**
	 * Set to this activity when the object is built; dialogs, the float view and the Wi-Fi checks
	 * all use it as their Context.
	 */
	public Context context = this;
	/**显示进度框**/
	public ProgressDialog loadingDialog;
	/**
	 * Kept apart from loadingDialog so a non-cancellable wait is shown and dismissed independently
	 * of the cancellable one.
	 */
	public ProgressDialog waitingDialog;
	/**
	 * Created once by showLoginDialog and then reused, so repeated broadcasts reshow one dialog
	 * instead of stacking new ones.
	 */
	private CustomDialog logoutDialog ;
	/**
	 * Bits stored by setStatusBarTranslucent and ORed back in by setLightStatusBar, so changing
	 * the icon tone keeps the full-screen layout; 0 until setStatusBarTranslucent runs.
	 */
	int systemUiFlags;
	
	/**
	 * Created at the end of onCreate by setupFloatView, before onResume or any network callback
	 * can use it.
	 */
	public DLNAFloatView floatView;

	/**
	 * Luminance at or above 0.5 counts as light: white (1.0) is light and gets dark icons, black
	 * (0.0) is not.
	 */
	private boolean isLightColor(@ColorInt int color) {
		return ColorUtils.calculateLuminance(color) >= 0.5;
	}
	private void setupFloatView(){
		// An existing float view is kept and a new one is made only when absent; the click
		// listener is rebound to this activity either way.
		if(ObjectUtils.isNotEmpty(floatView)){

		}else{
			floatView = new DLNAFloatView(context);
		}
		floatView.setOnBtnClickListener(new FloatViewClickListener(this));
	}
	/**
	 * <br> 功能描述:读取 Intent 中的跳转参数
	 * <br>参数含义	@param intent
	 */
	public void handleIntent(Intent intent){
		//获取上个界面过来的值
    	String titleValue = intent.getStringExtra("title");
    	// Reads from the intent passed in rather than getIntent, and unlike readLaunchExtras it
    	// ignores isPush; a missing or empty title or pageName keeps the current value.
    	String pageNameValue = intent.getStringExtra("pageName");
        JumpModel jump = (JumpModel) intent.getSerializableExtra("jump");
        
        if(ObjectUtils.isNotEmpty(titleValue)){
        	this.title = titleValue;
        }
        if(ObjectUtils.isNotEmpty(pageNameValue)){
        	this.pageName = pageNameValue;
        }
        // A missing jump extra resets jumpModel to an empty JumpModel, so callers can dereference
        // it afterwards.
        if(ObjectUtils.isNotEmpty(jump)){
        	Logger.debug("获取传参1 " + jump.toString());
        	this.jumpModel = jump;
        }else{
        	this.jumpModel = new JumpModel();
        }
        Logger.debug("获取传参2 " + this.jumpModel.toString());
	}
	/**
	 * 设置状态栏颜色
	 */
   public void setStatusBarColor2(@ColorInt int color) {
        // The status-bar color call needs Lollipop and is skipped on older versions;
        // setLightStatusBar then picks dark or light icons through isLightColor.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
        	getWindow().setStatusBarColor(color);
        	// 状态栏字体颜色与图标随背景颜色修改
            setLightStatusBar(isLightColor(color));
        }    
   }
    /**
	 * <br>功能详细描述:显示重复登录提示框
	 */
	public void showLoginDialog(String message){
		// Nothing is shown for a finishing activity. The message falls back to the common
		// multi-login string when msg is null or empty.
		if (isFinishing()) return;
		// The dialog is built only on the first call; later calls just reshow it if hidden and
		// keep the first message, so a different msg from a later broadcast is not displayed.
		if (logoutDialog == null) {
			CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
			builder.setTitle(context.getResources().getString(R.string.common_notice_title));
			if(ObjectUtils.isNotEmpty(message)){
				builder.setMessage(message);
			}else{
				builder.setMessage(context.getResources().getString(R.string.common_multi_login));
			}
			builder.setPositiveButton(context.getResources().getString(R.string.common_logout), new LogoutConfirmListener(this));
			builder.setNegativeButton(context.getResources().getString(R.string.common_relogin), new LoginRedirectListener(this));
			logoutDialog = builder.create(false);
			logoutDialog.show();
		} else 
		if (!logoutDialog.isShowing()){
			logoutDialog.show();
		}
	}
	
	
	public void showLoading(String tips){
		if(isFinishing()) return;
		// Created lazily and shared with showDataLoading; each call only replaces the message, and
		// the dialog stays cancellable by back press.
		if (loadingDialog == null) {
			if(context != null){
				loadingDialog = new ProgressDialog(context);
			}	
		}
		loadingDialog.setMessage(tips);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}
	
	public void showBlockingLoading(String tips){
		if(isFinishing()) return;
		// The non-cancellable setting is applied only when the dialog is first created and
		// persists; later calls change only the message.
		if (waitingDialog == null) {
			if(context != null){
				waitingDialog = new ProgressDialog(context);
				waitingDialog.setCancelable(false);
			}	
		}
		waitingDialog.setMessage(tips);
		waitingDialog.show();
	}
	@Override
	public void finish() {
		// After an ad click, closing any screen except the welcome one first routes to the main
		// page and clears the ad state. The welcome screen is excluded by matching TAG against its
		// class name.
		if(!"com.jalrirex.main.ui.act.WelcomeActivity".equals(TAG) ) {
			if (AdCache.isAdClicked()) {
				ARouter.getInstance().build("/universal_main/Main").navigation();
				AdCache.clearAdPrefs();
			}
		}
		super.finish();
	}

	/**
	 * Skipped while finishing; onDestroy dismisses the dialogs of a finishing activity instead.
	 */
	public void dismissLoading(){
		if(isFinishing()) return;
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back presses go through closeActivity, so subclasses that override it change the
		// back-button behavior as well.
		closeActivity();
	}
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ExitApplication.getInstance().addActivity(this);
		// MATool exceptions are caught and printed, so they do not abort onCreate.
		try {
	     MATool.onCreatCdtv(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 有网络状态变化获取变化的广播
		NetStateChangeReceiver.register(context);
		// Paired with removeListener and unregister in onDestroy; until then this activity gets
		// onNetConnected and onNetDisconnected.
		NetStateChangeReceiver.addListener(this);
		
		//开启严苛模式
		enableStrictMode(strictMode);
		// The navigation bar color can only be set from API 21.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setNavigationBarColor(Color.WHITE);
		}
		
		// Runs after super.onCreate and before subclass code that follows it, so subclasses can
		// rely on the extras and a non-null jumpModel.
		readLaunchExtras();
        setupFloatView();
	}

	@Override
	protected void onDestroy() {
		// Removing the listener and the receiver here stops network callbacks from reaching a
		// destroyed activity.
		NetStateChangeReceiver.removeListener(this);
		NetStateChangeReceiver.unregister(context);
		// Dialogs still showing are dismissed before the window goes away; a dialog left attached
		// to a destroyed activity is reported as a leaked window.
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		if(waitingDialog != null && waitingDialog.isShowing()){
			waitingDialog.dismiss();
		}
        super.onDestroy();
        // Runs after super inside try, so a failure in the prefs or Glide does not crash destroy;
        // Glide requests for this context are paused.
        try{
        	CommentPrefs.clearComments(CommentPrefs.fileName);
        	Glide.with(context).pauseRequests();
        }catch(Exception e){
        	e.printStackTrace();
        }
	}

	@Override
	public void onNetConnected(NetworkType networkType) {
		Logger.debug("net connect");
		// 投屏切换Wifi
		if(!ObjectUtils.isNotEmpty(WifiUtils.getCurrentSsid(context))||WifiUtils.getCurrentSsid(context).contains("unknown ssid")||( !WifiUtils.getSavedSsid().equals(WifiUtils.getCurrentSsid(context)) )){
			// The cast is torn down when the current SSID is empty, reads as unknown, or differs
			// from the saved one (saved "Home", current "Office"); DLNA data and the selected
			// device are cleared before the view is hidden.
			if(ObjectUtils.isNotEmpty(floatView)){
				MetaData.getInstance().clearDlnaBean();
				SelectedDeviceManager.getInstance().cleanSelectedDevice();
				floatView.dismiss();
			}
		}
	}

	@Override
	public void onNetDisconnected() {
		Logger.debug("net disconnect");
		// Losing the network ends the cast UI whatever the Wi-Fi state was.
		if(ObjectUtils.isNotEmpty(floatView)){
			MetaData.getInstance().clearDlnaBean();
			SelectedDeviceManager.getInstance().cleanSelectedDevice();
			floatView.dismiss();
		}

	}
	/**
	 * True between onResume and onPause, so subclasses can check whether the screen is in the
	 * foreground.
	 */
	public boolean resumed = false;
    @Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		JPushInterface.onPause(this);
		// Unregistered on every pause because onResume registers a fresh receiver each time.
		if (null != repeatLoginReceiver) {
			unregisterReceiver(repeatLoginReceiver);
		}
	}

	//广播接收-批量重复登录
	private class RepeatLoginReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Intents without an action are ignored; only the repeat-login action opens the
			// dialog, passing along the optional msg extra.
			if(!ObjectUtils.isNotEmpty(action)) return;
			if (action.equals("com.jalrirex.app_com.userinfo.repeat.login")) {
				String msg = intent.getStringExtra("msg");
				showLoginDialog(msg);
			}
		}
	}

	/**
	 * Created in onResume and registered only while the activity is resumed.
	 */
	private BroadcastReceiver repeatLoginReceiver = null;
	private String userHash = "";
	public String sessionKey = "";

    @Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// Recomputed on each resume from the stored server time.
		userHash = HashUtils.hash(String.valueOf(ServerTimePrefs.getServerTimeMillis()));
		JPushInterface.onResume(this);
		repeatLoginReceiver = new RepeatLoginReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jalrirex.app_com.userinfo.repeat.login");
		// API 33 and later take an explicit export flag, and RECEIVER_NOT_EXPORTED limits delivery
		// to broadcasts sent from within this app. Older versions use the form with no permission
		// and a null handler, which delivers on the main thread.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(repeatLoginReceiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(repeatLoginReceiver, filter, null, null);
		}


		/**
		 * 切换wifi 隐藏投屏入口
		 */
		if(!ObjectUtils.isNotEmpty(WifiUtils.getCurrentSsid(context))||WifiUtils.getCurrentSsid(context).contains("unknown ssid")||( !WifiUtils.getSavedSsid().equals(WifiUtils.getCurrentSsid(context)) )){
			// Same Wi-Fi check as onNetConnected, because the network may have changed while the
			// screen was paused.
			if(ObjectUtils.isNotEmpty(floatView)){
				MetaData.getInstance().clearDlnaBean();
				SelectedDeviceManager.getInstance().cleanSelectedDevice();
				floatView.dismiss();
			}
		}
		// With an active cast (DLNA data plus a selected device), the float view is hidden when
		// this screen shows the item being cast and shown otherwise. Example: cast switch_value
		// "42" on a screen whose jumpModel has "42" hides it; a screen with "7" shows it. If this
		// screen has no switch_value, the view still shows when the cast item has both switch_type
		// and switch_value.
		if(ObjectUtils.isNotEmpty(MetaData.getInstance().getDlnaBean()) && ObjectUtils.isNotEmpty(SelectedDeviceManager.getInstance().getSelectedDevice()) ){
			JumpModel currentJumpModel =  MetaData.getInstance().getDlnaBean().getJumpModel() ;
			if(ObjectUtils.isNotEmpty(currentJumpModel) && ObjectUtils.isNotEmpty(jumpModel) &&
					ObjectUtils.isNotEmpty(currentJumpModel.getSwitch_value()) &&
					ObjectUtils.isNotEmpty(jumpModel.getSwitch_value()) &&
					jumpModel.getSwitch_value().equals(currentJumpModel.getSwitch_value())){
				floatView.dismiss();
				// floatDismissed is true only in this same-item case; every other branch resets it
				// to false.
				floatDismissed = true;
			}else if(ObjectUtils.isNotEmpty(currentJumpModel) && ObjectUtils.isNotEmpty(jumpModel) &&
					ObjectUtils.isNotEmpty(currentJumpModel.getSwitch_value()) &&
					ObjectUtils.isNotEmpty(jumpModel.getSwitch_value()) &&
					!jumpModel.getSwitch_value().equals(currentJumpModel.getSwitch_value())){
				floatView.show();
				floatDismissed = false;
			} else if (ObjectUtils.isNotEmpty(currentJumpModel) && ObjectUtils.isNotEmpty(currentJumpModel.getSwitch_type()) &&
					ObjectUtils.isNotEmpty(currentJumpModel.getSwitch_value())){
				floatView.show();
				floatDismissed = false;
			}else {
				floatView.dismiss();
				floatDismissed = false;
			}

		}else{
			// No cast is in progress, so the entry point stays hidden.
			floatView.dismiss();
			floatDismissed = false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		try{
			// Pages without a pageName extra are reported under their simple class name; pushFlag
			// is "0" unless the isPush extra set it.
			MATool.onStartCdtv(this, ObjectUtils.isNotEmpty(pageName) ?
                    pageName : context.getClass().getSimpleName(),pushFlag,"");
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		try{
			// Reported before super.onStop, using the same page name as onStart.
			MATool.onStopCdtv(context, ObjectUtils.isNotEmpty(pageName) ?
                    pageName
                    : context.getClass().getSimpleName());
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onStop();
	}

	public void dismissBlockingLoading(){
		if(isFinishing()) return;
		if(waitingDialog != null && waitingDialog.isShowing()){
			waitingDialog.dismiss();
		}
	}

	/**
	 * <br>功能详细描述:父类获取跳转过来的时候参数
	 */
	public void readLaunchExtras() {
		// Called from onCreate. A missing or empty title, pageName or isPush leaves the defaults
		// in place ("" for pageName, "0" for pushFlag); a missing jump extra becomes an empty
		// JumpModel, so jumpModel is non-null afterwards.
		String titleValue = getIntent().getStringExtra("title");
    	String pageNameValue = getIntent().getStringExtra("pageName");
    	String isPush = getIntent().getStringExtra("isPush");
    	JumpModel jump =  (JumpModel) getIntent().getSerializableExtra("jump");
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
			Logger.debug("获取传参1 " + jump.toString());
			this.jumpModel = jump;
		}else{
			this.jumpModel = new JumpModel();
		}
		Logger.debug("获取传参2 " + this.jumpModel.toString());
	}

	/**
	 * 处理异常
	 * @param e
	 */
	protected void handleError(Exception e, Context mContext) {

	}
	protected void enableTranslucentNavigation() {
		// Lets content draw behind a translucent navigation bar.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	}
	
	/**
	 * <br>功能描述:设置沉浸式状态栏
	 */
	protected void setStatusBarTranslucent() {
		// From Lollipop, content is laid out behind a fully transparent status bar, and
		// LAYOUT_FULLSCREEN is saved in systemUiFlags for setLightStatusBar. On KitKat the
		// translucent flag is used instead and systemUiFlags is left unchanged.
		Window window = getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			window.getDecorView().setSystemUiVisibility(systemUiFlags|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		       window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		    getWindow().setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
	/**
	 * 显示数据载入中
	 */
	public void showDataLoading() {
		// Uses the same dialog as showLoading, with a fixed message.
		if (isFinishing()) return;
		if (loadingDialog == null) {
			if(context != null){
				loadingDialog = new ProgressDialog(context);
			}
		}
		loadingDialog.setMessage("数据加载中,请稍候...");
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}
	/*设置状态栏透明*/
	protected void setStatusBarTransparent() {
		// Unlike setStatusBarTranslucent, only the bar color becomes transparent: no layout flags
		// are set and systemUiFlags is left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.getWindow()
					.addFlags(
							WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			this.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			this.getWindow().setStatusBarColor(Color.TRANSPARENT);
		} else {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
	
	private void enableStrictMode(boolean flag){
		if(flag){
			// Any leaked SQLite or closeable object is logged and then kills the process; this
			// runs only when strictMode is true.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
	        .detectLeakedSqlLiteObjects()  
	        .detectLeakedClosableObjects() 
	        .penaltyLog()  
	        .penaltyDeath() 
	        .build());
		}
	}
	/**
	 * 设置View的高度为状态栏高度<br>
	 */
	protected void setViewHeightToStatusBar(View view){
		// Below API 21 the view keeps its height. The view's parent must be a RelativeLayout,
		// because its layout params are cast to RelativeLayout.LayoutParams.
		if (Build.VERSION.SDK_INT < 21) return;
		RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		statusBarParams.height = SystemUtils.getStatusBarHeight();
		view.setLayoutParams(statusBarParams);
	}
	
    protected void applyStatusBarColor(@ColorInt int color) {
        // Applies only from API 23. The visibility is replaced outright with the light flag or 0,
        // so unlike setLightStatusBar the bits in systemUiFlags are not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);  
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
            this.getWindow().setStatusBarColor(color);  
            if (isLightColor(color)) {
            	getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        	}else{
        		getWindow().getDecorView().setSystemUiVisibility(0);
        	} 
        }
    }
    /**
	 * Changing Status Bar Icons
	 */
	public void setLightStatusBar(boolean enabled) {
		// ORing in systemUiFlags keeps the layout bits stored by setStatusBarTranslucent; the
		// light flag gives dark icons for light backgrounds.
		View decorView = getWindow().getDecorView();
		if (enabled) {
			decorView.setSystemUiVisibility(systemUiFlags|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		} else {
			decorView.setSystemUiVisibility(systemUiFlags|0);
		}
	}

	/**
	 * Empty hooks for subclasses to override.
	 */
	public void onRefresh(){};
	/** Screens that build their views and data in two steps override these. */
	public void initView(){}
	public void initData(){}
	/**
	 * Single exit path used by onBackPressed; subclasses override it to change how the screen
	 * closes.
	 */
	public void closeActivity(){
		finish();
	}


	/**
	 * Set by onResume when this screen already shows the item being cast.
	 */
	public boolean floatDismissed = false;
	public void openDlnaJump(){
		// Opens the item currently being cast through JumpUtils, tagged with this page's name; the
		// local jumpModel belongs to the cast, not to this screen's field. With no cast data the
		// float view is just hidden.
		if(ObjectUtils.isNotEmpty(MetaData.getInstance().getDlnaBean())){
			JumpModel jumpModel =  MetaData.getInstance().getDlnaBean().getJumpModel() ;
			JumpUtils.openJump(context,jumpModel,false,pageName,"",null);
		}else{
			floatView.dismiss();
		}
	}


}
