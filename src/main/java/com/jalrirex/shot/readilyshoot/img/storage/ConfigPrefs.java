/*
 * Process-wide wrapper around one SharedPreferences file of string settings, opened in
 * multi-process mode. getInstance builds it lazily with double-checked locking on the application
 * context, so the first caller's context decides and later ones are ignored.
 */
package com.jalrirex.shot.readilyshoot.img.storage;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {
	private static ConfigPrefs instance;
	private static String prefName = "ic_config";
	public static String selectedImagesKey = "c_selected_images";

	private Context context = null;
	protected SharedPreferences preferences = null;
	protected SharedPreferences.Editor editor = null;
	private static Object lock = new Object();

	@SuppressLint("InlinedApi")
	private ConfigPrefs(Context context) {
		super();
		this.context = context;
		preferences = this.context.getSharedPreferences(prefName, Application.MODE_MULTI_PROCESS);
		// One editor is kept and reused for every write.
		editor = preferences.edit();
	}

	public static ConfigPrefs getInstance(Context context){
		if(instance == null){
			synchronized (lock) {
				if(instance == null){
					instance = new ConfigPrefs(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public String getValue(String key){
		// A missing key reads as an empty string.
		return preferences.getString(key, "");
	}

	public void putValue(String key, String value){
		editor.putString(key, value);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
}
