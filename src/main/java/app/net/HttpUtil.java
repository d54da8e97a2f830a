/*
 * Blocking HttpURLConnection helpers for the ad-tracking calls. pingUrl fires a request and
 * discards the body. httpGet turns a parameter map into a query string, optionally encrypts it,
 * appends it to ServerUrls.baseUrl, and returns the response text. Failures are printed rather
 * than thrown, so callers see an empty string. Android forbids this network I/O on the main
 * thread.
 */
package app.net;

import android.content.Context;
import android.util.Log;

import app.config2.AdConfig;
import app.config2.ServerUrls;
import app.config3.TimeoutConfig;

import com.geewise.mobsdk.util.SdkCipher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class HttpUtil {
	
	/**
	 * URL编码
	 * @param str
	 * @return
	 */
	public static String urlEncode(String str){
		// UTF-8 is always supported, so the catch branch, which would return the input unchanged,
		// does not run in practice. For example, "a b&c" becomes "a+b%26c".
		try {
			str = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}
	
   /**
    * 请求指定地址，不读取返回内容
    * 
    * @param imageUrl
    */
	public static void pingUrl(String imageUrl){
		// A null or empty URL returns before any connection is opened.
		if (imageUrl == null || "".equals(imageUrl)) {
			return;
		}
		URLConnection conn = null;
		try{
		    URL url = new URL(imageUrl);
			if (AdConfig.debugEnabled) 
				Log.d("url-request-only",  imageUrl);
			conn = url.openConnection();
			conn.setConnectTimeout(TimeoutConfig.getTimeout());
			conn.setReadTimeout(TimeoutConfig.getTimeout());
			conn.setDoOutput(false); 
			conn.connect();
			// Reading the content length and opening then closing the input stream forces the
			// request out and the response headers in, without reading the body.
			conn.getContentLength();
			conn.getInputStream().close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (conn instanceof HttpURLConnection)
				((HttpURLConnection) conn).disconnect();
		}
	}
	
	/**
	 * http GET请求服务端接口，返回请求返回值的字符串
	 * 
	 * @param map
	 * @param serverUrl
	 * @param mContext
	 * @param encrypt
	 * @return
	 */
	public static String httpGet(Map<String, Object> map, String serverUrl,
			Context mContext, boolean encrypt) {

		String response = "";
		BufferedReader br = null;

		StringBuffer strBuf = new StringBuffer();
		Set<Entry<String, Object>> set = map.entrySet();
		Iterator<Entry<String, Object>> it = set.iterator();
		// Each entry becomes key=encodedValue&; keys themselves are not encoded.
		while (it.hasNext()) {
			Entry<String, Object> entry = it.next();
			strBuf.append(entry.getKey() + "=");
			strBuf.append(urlEncode(entry.getValue().toString()) + "&");
		}
		
		// This trims the trailing '&'; for example, {a=1, b="x y"} gives "a=1&b=x+y". The map
		// needs at least one entry, because on an empty buffer deleteCharAt(-1) throws.
		strBuf.deleteCharAt(strBuf.length() - 1);
		String data = strBuf.toString();
		
		// When set, the whole query string is replaced by SdkCipher's output and sent after "?".
		if(encrypt == true) {
			data = SdkCipher.encrypt(mContext, data);
		}

		try {
			URL url = new URL(ServerUrls.baseUrl + serverUrl + "?" + data);

			if (AdConfig.debugEnabled) {
				Log.d("url", ServerUrls.baseUrl + serverUrl + "?" + data);
			}

			HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
			httpCon.setRequestProperty("accept", "*/*");
			httpCon.setRequestProperty("connection", "Keep-Alive");
			httpCon.setRequestMethod("GET");
			httpCon.setConnectTimeout(TimeoutConfig.getTimeout());
			httpCon.setReadTimeout(TimeoutConfig.getTimeout());
			httpCon.setDoOutput(false);
			httpCon.connect();

			// 读取服务端返回值
			br = new BufferedReader(new InputStreamReader(
					httpCon.getInputStream()));
			String temp;

			// readLine drops line terminators, so a multi-line body is joined without newlines.
			while ((temp = br.readLine()) != null) {
				response += temp;
			}

			if (AdConfig.debugEnabled) {
				Log.d("response", "responseGet: " + response);
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			try {
				if (br != null)
					br.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This is "" on any failure, or whatever was read before a failure.
		return response;
	}

}
