package app.config2;

/**
 * 服务接口地址定义
 *
 */
public class ServerUrls {
	
	/**
	 * 基础url地址
	 */
	public static String baseUrl = "http://app.ssp.example/";
}
