/*
 * Turns a local path into a file URI and leaves existing file, http and https URIs unchanged.
 */
package com.jalrirex.shot.readilyshoot.img.storage;

import android.text.TextUtils;

public class UriUtils {

	public static String toFileUri(String path){
		if(TextUtils.isEmpty(path)){
			return "";
		}else if(path.startsWith("file://")){
			return path;
		}else if(path.startsWith("http://") || path.startsWith("https://")){
			return path;
		}else{
			return "file://" + path;
		}
	}

}
