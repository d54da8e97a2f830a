/*
 * Static helpers that answer questions about the device and install: a manifest meta-data channel
 * flag, screen and keyguard state from system services, and the screen size class.
 */
package com.jalrirex.app.base.image;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.PowerManager;

/**
 * 获取当前设备的一些硬件属性 and some tool methods
 *
 */
public class ChannelUtil {
	
	public ChannelUtil(){
	}

	/**
	 * A distribution channel (manifest meta-data CHANNEL) that hides channel-specific pages.
	 */
	public static boolean isSpecialChannel(Context context) {
		// Any failure while reading the application info is caught and reported as not special.
		try {
			android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					android.content.pm.PackageManager.GET_META_DATA).metaData;
			return meta != null && "special".equals(meta.getString("CHANNEL"));
		} catch (Exception e) {
			return false;
		}
	}

	
	/**
	 * 判断设备当前屏幕是否锁屏
	 * @param context
	 * @return
	 */
	public static boolean isScreenOffOrLocked(Context context) {
		// The screen counts as off or locked when it is dark, or when it is lit but the keyguard
		// still restricts input.
		if(!isScreenOn(context))
			return true;
		if(isScreenOn(context)&&isKeyguardLocked(context))
			return true;
		return false;
	}
	
	public static boolean isKeyguardLocked(Context context) {
		KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return mKeyguardManager.inKeyguardRestrictedInputMode();
	}
	
	/**
	 * 判断屏幕是否已亮屏
	 * @param context
	 * @return
	 */
 	public static boolean isScreenOn(Context context) {
		PowerManager powerManager = ((PowerManager) context.getSystemService(Context.POWER_SERVICE));
		return powerManager.isScreenOn();
	}
    
 	
 	/**
 	 * 是否大屏
 	 * @param context
 	 * @return
 	 */
 	public static boolean isLargeScreen(Context context) {  
	    // The masked size bits are compared by order, so both large and xlarge layouts count as
	    // large.
	    boolean isLarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	    return isLarge;
     }
    
}
