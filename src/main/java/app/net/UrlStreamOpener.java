/*
 * Opens a URL and returns its raw input stream with a 10-second connect timeout, or null on any
 * failure. The caller owns the stream and must close it.
 */
package app.net;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class UrlStreamOpener {
	
	/**
	 * service serverUrl open stream
	 * @param serverUrl
	 * @return
	 */
	public static InputStream openStream(String serverUrl){
		InputStream inputStream = null;
		try {
			URL url = new URL(serverUrl);
			URLConnection connection = url.openConnection();
			// 10*1000 ms is 10 s; no read timeout is set.
			connection.setConnectTimeout(10*1000);
			inputStream = connection.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;	
	}
}
