/*
 * Colors the status bar from a color resource and then clears dark status bar icons. How the color
 * is applied depends on the API level: from Lollipop the window paints the bar itself, and on
 * KitKat the bar is made translucent with a view of status bar height behind it. Below KitKat
 * nothing changes. Dark icons are cleared through vendor window flags, reached by reflection, when
 * SystemUtils reports one of two vendor ROMs. Otherwise they are cleared through system UI
 * visibility from Marshmallow on.
 */
package com.jalrirex.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
	/**
	 *  <p>状态栏美化设计</p>
	 *  <p>提供修改状态栏颜色接口</p>
	 *
	 * @param activity context
	 * @param resId
	 */
	public static void setStatusBarColor(Activity activity, int resId) {
		//状态栏颜色
		applyStatusBarColorCompat(activity, ContextCompat.getColor(activity,resId));

		//状态栏字体颜色
		setStatusBarDarkMode(activity);
	}

	private static void applyStatusBarColorCompat(Activity activity, int color) {
		Window window = activity.getWindow();
		ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			// Set for KitKat. The Lollipop branch removes it again, because setStatusBarColor has
			// no effect while the translucent flag is set.
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(color);
				// Fitting system windows keeps the content root below the colored bar instead of
				// under it.
				View mContentChild = contentView.getChildAt(0);
				if(null != mContentChild)
					mContentChild.setFitsSystemWindows(true);
			}else{
				ViewGroup decorView = (ViewGroup) contentView.getParent();
				View statusViewChild = decorView.getChildAt(0);
				// A first decor child exactly as tall as the status bar is taken to be the view
				// added by an earlier call, so it is recolored instead of stacking another view.
				if(statusViewChild != null && statusViewChild.getLayoutParams() != null && statusViewChild
						.getLayoutParams().height == getStatusBarHeight(activity)) {
					statusViewChild.setBackgroundColor(color);
					return;
				}
				View mStatusViewContent = new View(activity);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
				mStatusViewContent.setBackgroundColor(color);
				decorView.addView(mStatusViewContent, 0, lp);
				View mContentChild = contentView.getChildAt(0);
				if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && null != mContentChild){
					mContentChild.setFitsSystemWindows(false);
				}
			}
		}
	}

	/**
	 * 取消状态栏字体图标的深色设置
	 * @param activity
	 * @return boolean 成功执行返回true
	 */
	private static boolean setStatusBarDarkMode(Activity activity) {
		if (Build.VERSION.SDK_INT >= 19) {
			// Only this branch tries the reflection calls. If both fail it returns false without
			// trying the visibility path, and setStatusBarColor ignores the result.
			if (SystemUtils.hasSmartBar() || SystemUtils.isMiuiRom()) {
				if (setMiuiDarkIcon(activity.getWindow(), false))
					return true;
				else if(setMeizuDarkIcon(activity.getWindow(), false))
					return true;
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Visibility 0 clears the light status bar flag along with every other system UI
				// visibility flag on the decor view.
				activity.getWindow().getDecorView().setSystemUiVisibility(0);
				return true;
			}
		}

		return false;
	}

	/**
	 * 需要MIUIV6以上
	 *
	 * @param window
	 * @param dark   是否把状态栏文字及图标颜色设置为深色
	 * @return boolean 成功执行返回true
	 */
	private static boolean setMiuiDarkIcon(Window window, boolean dark) {
		boolean result = false;
		if (window != null) {
			Class clazz = window.getClass();
			try {
				int darkModeFlag = 0;
				Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				// The field is static, so the object passed to getInt is not used.
				darkModeFlag = field.getInt(layoutParams);
				Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
				if (dark) {
					extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
				} else {
					// setExtraFlags takes a value and a mask: value 0 with the dark flag as the
					// mask clears only that bit, while passing the flag as both sets it.
					extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
				}
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 设置魅族状态栏图标颜色
	 * @param window 需要设置的窗口
	 * @param dark 是否把状态栏字体及图标颜色设置为深色
	 * @return  boolean 成功执行返回true
	 *
	 */
	private static boolean setMeizuDarkIcon(Window window, boolean dark){
		boolean result = false;
		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (dark) {
					value |= bit;
				} else {
					// Example: flags 0b101 with bit 0b100 become 0b001 when clearing, and stay
					// 0b101 when setting.
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				// The LayoutParams object is edited in place, so setAttributes is needed for the
				// window to apply the change.
				window.setAttributes(lp);
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 获取状态栏高度
	 * @param context
	 * @return
	 */
	private static int getStatusBarHeight(Context context) {
		// 获得状态栏高度
		int result = 0;
		// Looks up the platform's status bar height dimension; if the resource is absent, 0 is
		// returned.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelOffset(resourceId);
		}
		return result;
	}

}
