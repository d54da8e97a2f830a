package app.net;

import android.app.Activity;
import android.content.Context;

import app.config2.AdConfig;

import com.geewise.mobsdk.util.SdkCrypto;
import com.geewise.mobsdk.util.SdkEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App ad track center
 * 
 */
public class AdTracker {

	/**
	 * 获取广告请求
	 */
	public static String fetchAd(Context context,String adPositionId, int sdkVersion,String pageUrl,
	String appKey,String adColumnId,String adSubColumnId,String adType,String appName,
	String connectionType,String width,String extraType,String extraCode,String longitude,
	String latitude,String mac,String androidId,String imei) {
		
			// Fields that pass through encodeField are always present, as "" when null or empty.
			// Any other null value removes its key, because JSONObject.put with null drops the
			// mapping.
			JSONObject json = new JSONObject();
			try {
				json.put("p", adPositionId);
				json.put("v", sdkVersion);
				json.put("u", encodeField(pageUrl));
				json.put("a", appKey);
				json.put("s", adColumnId);
				json.put("ss", adSubColumnId);
				json.put("st", adType);
				json.put("an", appName);
				json.put("ct", connectionType);
				json.put("w", width);
				json.put("et", extraType);
				json.put("ec", extraCode);
				json.put("lo", longitude);// 经度
				json.put("la", latitude);// 纬度
				json.put("mc", encodeField(mac));// 手机mac地址
				json.put("ai", encodeField(androidId));
				json.put("im", encodeField(imei));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// This blocks on the network, so it must run off the main thread. Passing false skips
			// the SdkCipher step in httpGet.
			String result = HttpUtil.httpGet(SdkCrypto.buildRequestParams(json.toString()), "app/getAd", context, false);
			return result;
	}
	
	/**
	 * Send ad show log
	 * 
	 * @param activity
	 * @param sdkVersion
	 * @param adId
	 * @param adPositionId
	 * @param adColumnId
	 * @param adSubColumnId
	 * @param adType
	 * @param adName
	 * @param adContentId
	 * @param appName
	 * @param pageUrl
	 * @param os
	 * @param osVersion
	 * @param deviceType
	 * @param screenSize
	 * @param ip
	 * @param network
	 * @param operator
	 * @return
	 */
	public static String sendShowLog(Activity activity,int sdkVersion,String adId,
			String adPositionId,String adColumnId,String adSubColumnId,String adType,
			String adName,String adContentId,String appName,String pageUrl,
			String os,String osVersion,String deviceType,String screenSize,String ip,
			String network,String operator){
		
		// Show and click logs use the same keys. Only the endpoint and the pinged URL differ.
		JSONObject json = new JSONObject();
		try {
			json.put("v", sdkVersion);// SDK版本号
			json.put("a", adId);// 广告id
			json.put("p", adPositionId);// 广告位id
			json.put("s", adColumnId);// 展示渠道id
			json.put("ss", adSubColumnId);// 展示子渠道id
			json.put("st", adType);// 广告类型
			json.put("an", adName);// 广告名称
			json.put("ii", adContentId);//广告内容id
			json.put("c", appName);//应用名称
			json.put("u", encodeField(pageUrl));//链接地址
			json.put("o", os);//操作系统
			json.put("ov", osVersion);//操作系统版本号
			json.put("dm", deviceType);//设备类型
			json.put("ds", screenSize);//设备屏幕尺寸
			json.put("ip", ip);//设备IP地址
			json.put("nt", network);//网络类型
			json.put("op", operator);//网络运营商
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The configured show URL is pinged first and skipped when it is null or empty. Its
		// outcome does not affect the server log below.
		HttpUtil.pingUrl(AdConfig.showLogUrl);

		String result = HttpUtil.httpGet(SdkCrypto.buildRequestParams(json.toString()),"app/showLog",activity,false);
		return result;
	}

	/**
	 * Send ad click log
	 * 
	 * @param activity
	 * @param sdkVersion
	 * @param adId
	 * @param adPositionId
	 * @param adColumnId
	 * @param adSubColumnId
	 * @param adType
	 * @param adName
	 * @param adContentId
	 * @param appName
	 * @param pageUrl
	 * @param os
	 * @param osVersion
	 * @param deviceType
	 * @param screenSize
	 * @param ip
	 * @param network
	 * @param operator
	 * @return
	 */
	public static String sendClickLog(Activity activity,int sdkVersion,String adId,String adPositionId,
	String adColumnId,String adSubColumnId,String adType,String adName,String adContentId,String appName,
	String pageUrl,String os,String osVersion,String deviceType,String screenSize,String ip,String network,
	String operator) {

		JSONObject json = new JSONObject();
		try {
			json.put("v", sdkVersion);// SDK版本号
			json.put("a", adId);// 广告id
			json.put("p", adPositionId);// 广告位id
			json.put("s", adColumnId);// 展示渠道id
			json.put("ss", adSubColumnId);// 展示子渠道id
			json.put("st", adType);// 广告类型
			json.put("an", adName);// 广告名称
			json.put("ii", adContentId);//广告内容id
			json.put("c", appName);//应用名称
			json.put("u", encodeField(pageUrl));//链接地址
			json.put("o", os);//操作系统
			json.put("ov", osVersion);//操作系统版本号
			json.put("dm", deviceType);//设备类型
			json.put("ds", screenSize);//设备屏幕尺寸
			json.put("ip", ip);//设备IP地址
			json.put("nt", network);//网络类型
			json.put("op", operator);//网络运营商
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The configured click URL is pinged first and skipped when it is null or empty. Both
		// requests block the calling thread.
		HttpUtil.pingUrl(AdConfig.clickLogUrl);

		String result = HttpUtil.httpGet(SdkCrypto.buildRequestParams(json.toString()), "app/clickLog",activity, false);
		return result;
	}

	/**
	 * 对部分字段进行编码
	 * @param str 需要编码字段
	 * @return 新字段串，空字段返回空串
	 */
	private static String encodeField(String str){
		// Null and empty input both map to "", so the key is still sent, with an empty value.
		if(str != null && !"".equals(str)){
			return SdkEncoder.encode(str);
		} else {
			return "";
		}
	}
}
