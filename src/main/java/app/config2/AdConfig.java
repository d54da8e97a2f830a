package app.config2;

/**
 * 广告平台相关配置
 */
public class AdConfig {
	
	/**
	 * 广告位id
	 */
	public static String appKey = null;

	/**
	 * 设备id
	 */
	public static String deviceId = null;

    /**
     * 操作系统平台
     */
	public static int platform = 1;

	/**
	 * SDK 版本号
	 */
	public static String sdkVersion = "1";

	/**
	 * 是否显示调试日志
	 */
	public static boolean debugEnabled = false;

	/**
	 * 是否保存日志
	 */
	public static boolean logEnabled = false;
	
	/**
	 * 广告展示记录接口地址
	 */
	public static String showLogUrl = null;
	
	/**
	 * 广告点击记录接口地址
	 */
	public static String clickLogUrl = null;
	
}
