/*
 * Static helpers for app and OS versions, a device identifier, network state, screen size, local
 * IPv4 address, unit conversion and package lookup. The identifier comes from getDeviceId, which
 * tries its sources in a fixed order, prefixes the first usable value with its source name and
 * keeps the result in a static field for later calls. getUuid is its last resort and persists a
 * random value in shared preferences. The two screen getters share the public static width and
 * height fields, so either call fills both.
 */
package com.jalrirex.app.base.image;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;


import core.util.base.Logger;
import core.util.base.ObjectUtils;

public class ScreenUtil2 {
	/**
	 * Zero means not yet measured; the screen getters fill both fields on first use and reuse them
	 * afterwards.
	 */
	public static int screenWidth = 0;
    public static int screenHeight = 0;
	/**
	 * 获取版本号名称
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pinfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "can_not_find_version_name";
	}
	
	/**
	 * 获取系统版本号
	 * @return
	 */
	public static String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}
    
	/**
	 * Reads the hardware address of an interface whose name starts with "wlan0" and returns it as
	 * uppercase hex pairs joined by colons. Placeholder addresses give null, no matching interface
	 * with an address gives "", and a SocketException gives null.
	 */
	private static String getWlanMac(){
        try {  
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());  
            for (NetworkInterface nif : all) {  
                if(!nif.getName().startsWith("wlan0")){
                	continue;
                }
  
                byte[] macBytes = new byte[0];
                if(android.os.Build.VERSION.SDK_INT >= 9)
                   macBytes =nif.getHardwareAddress();  
                if (macBytes == null || macBytes.length == 0) {  
                    continue;  
                }  
  
                StringBuilder res1 = new StringBuilder();  
                for (byte b : macBytes) {  
                    // Each byte becomes two hex digits plus a colon, so {0x1A, 0x2B} builds
                    // "1A:2B:" before the trailing colon is removed.
                    res1.append(String.format("%02X:",b));  
                }  
  
                if (res1.length() > 0) {  
                    res1.deleteCharAt(res1.length() - 1);  
                }  
                String macAddress = res1.toString();
                if(macAddress.equals("02:00:00:00:00:00")||macAddress.equals("00:00:00:00:00:00"))
                	return null;
                return macAddress;  
            }  
            // no usable wlan interface found
            return "";
        } catch (SocketException ex) {  
            ex.printStackTrace();  
        }
        return null;
    }

	/**
	 * Cached result of getDeviceId, shared by every caller in the process.
	 */
	private static String cachedDeviceId="";
	/**
	 * 获取设备唯一id (androidId/mac/imei/sn/uuid)
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context) {
		// A cached id is reused only when it is non-empty and contains neither placeholder MAC;
		// otherwise the lookup below runs again.
		if(cachedDeviceId!=null&&!cachedDeviceId.equals("")&&cachedDeviceId.indexOf("02:00:00:00:00:00") == -1&& cachedDeviceId.indexOf("00:00:00:00:00:00") == -1)
			return cachedDeviceId;
		StringBuilder sbAppKey = new StringBuilder();
		try {
			String android_id = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID); 
			// Sources are tried in order: Android ID, Wi-Fi MAC, IMEI, SIM serial, then the stored
			// uuid; the first non-empty one wins, e.g. "androidId_" followed by the ID.
			if(!TextUtils.isEmpty(android_id)) {
				Logger.debug("---getDeviceId-->android_id_");
				sbAppKey.append("androidId_");
				sbAppKey.append(android_id);
				cachedDeviceId = sbAppKey.toString();
				return cachedDeviceId;
			}
			
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String macAddress = wm.getConnectionInfo().getMacAddress();
			// A placeholder MAC from WifiManager is replaced by the wlan0 interface address. A
			// null MAC throws here, is caught below, and the method ends in the uuid fallback.
			if(macAddress.equals("02:00:00:00:00:00")||macAddress.equals("00:00:00:00:00:00"))
				macAddress=getWlanMac();
			if (ObjectUtils.isNotEmpty(macAddress)) {
				sbAppKey.append("mac_");
				sbAppKey.append(macAddress);
				cachedDeviceId = sbAppKey.toString();
				return sbAppKey.toString();
			}
			
			// Telephony identifiers are read only below API 23 or when READ_PHONE_STATE is
			// granted; otherwise control skips to the uuid fallback.
			if (android.os.Build.VERSION.SDK_INT < 23
					|| context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				String imei = telephonyManager.getDeviceId();
				if (ObjectUtils.isNotEmpty(imei)) {
					Logger.debug("---getDeviceId-->imei_");
					sbAppKey.append("imei_");
					sbAppKey.append(imei);
					cachedDeviceId = sbAppKey.toString();
					return sbAppKey.toString();
				}
		
				String sn = telephonyManager.getSimSerialNumber();
				if (ObjectUtils.isNotEmpty(sn)) {
					sbAppKey.append("sn_");
					sbAppKey.append(sn);
					Logger.debug("---getDeviceId-->sn_");
					cachedDeviceId = sbAppKey.toString();
					return sbAppKey.toString();
				}
				
				String uuid = getUuid(context);
				if (ObjectUtils.isNotEmpty(uuid)) {
					sbAppKey.append("uuid_");
					sbAppKey.append(uuid);
					cachedDeviceId = sbAppKey.toString();
					return sbAppKey.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached after an exception, or when the permission check fails, so the id then becomes
		// "uuid_" plus the persisted uuid.
		sbAppKey.append("uuid_");
		sbAppKey.append(getUuid(context));
		cachedDeviceId = sbAppKey.toString();
		return sbAppKey.toString();
	}

	/**
	 * 获取设备唯一 uuid
	 * 
	 * @param context
	 * @return
	 */
	public static String getUuid(Context context) {
		Logger.debug("---getDeviceId-->uuid");
		// The uuid is created once and written with a synchronous commit, so later calls and later
		// launches read the same value until app data is cleared.
		SharedPreferences sp = context.getSharedPreferences("uuid_config", Context.MODE_PRIVATE);
		String uuid = sp.getString("uuid", null);
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString(); // 生成一个新的uuid
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("uuid", uuid);
			editor.commit();
		}
		return uuid;
	}

	/**
	 * 判断网络是否连接
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Requires an active network that is actually connected.
		return ni != null && ni.isConnected();
	}
    
    public static int getScreenHeight(Context context)
    {
        // Once the height is non-zero it is returned without measuring again, so later display
        // changes are not picked up here.
        if (screenHeight == 0)
        {
        	
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);

            Display display = wm.getDefaultDisplay();
            int screenWidth = display.getWidth();
            ScreenUtil2.screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context)
    {

        // Like getScreenHeight, this measures only while the cached width is zero and also stores
        // the height.
        if (screenWidth == 0)
        {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);

            Display display = wm.getDefaultDisplay();
            display.getWidth();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }
        return screenWidth;
    }

    
	/**
	 * 获取本地IP函数
	 */
	public static String getLocalIpAddress() {
		try {
			// Returns the first non-loopback IPv4 address in interface enumeration order, or null
			// when none exists or enumeration fails.
			for (Enumeration<NetworkInterface> mEnumeration = NetworkInterface
					.getNetworkInterfaces(); mEnumeration.hasMoreElements();) {
				NetworkInterface intf = mEnumeration.nextElement();
				for (Enumeration<InetAddress> enumIPAddr = intf
						.getInetAddresses(); enumIPAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIPAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof java.net.Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("getLocalIpAddress()", "获取本地IP地址失败");
		}
		return null;
	}
	
	  public static int px2dip(Context context, float pxValue) {  
		   final float scale = context.getResources().getDisplayMetrics().density;  
		   // Adding 0.5 before the int cast rounds to nearest: 15 px at density 2.0 gives 7.5 +
		   // 0.5 = 8 dp.
		   return (int) (pxValue / scale + 0.5f);  
	}

    /** Pixels to scaled pixels (text size units). */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the result also follows the user's font size setting.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /** Device model name, e.g. "Pixel 6". */
    public static String getDeviceModel(Context context) {
        return android.os.Build.MODEL;
    }

    public static int dip2px(Context context, float dpValue) {
		 final float scale = context.getResources().getDisplayMetrics().density;
		 // Rounds to nearest: 10 dp at density 1.5 gives 15.5, truncated to 15 px.
		 return (int) (dpValue * scale + 0.5f);
	 }
	 
	 
	 public static boolean isPackageInstalled(Context context,String packageName)
	 {
	     boolean isInstalled=false;
	     if(packageName==null || "".equals(packageName))    
	         return false;  
	     try {        
	         // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept, so
	         // true means the package manager still knows the name.
	         ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 
	             PackageManager.GET_UNINSTALLED_PACKAGES);  //得到应用程序的信息类，得到AndroidManifest的一些值
	         isInstalled= true;
	     }       
	     catch (PackageManager.NameNotFoundException e)     
	     {    
	     isInstalled= false;
	     }
	     return isInstalled;
}

}
