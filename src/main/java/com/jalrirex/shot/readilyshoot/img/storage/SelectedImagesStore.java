/*
 * Saves and restores a list of selected image paths as one comma-joined string under the
 * ConfigPrefs selected-images key.
 */
package com.jalrirex.shot.readilyshoot.img.storage;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public class SelectedImagesStore {

	public static ArrayList<String> getSelectedImages(Context context){
		ArrayList<String> list = new ArrayList<String>();
		String pathString = ConfigPrefs.getInstance(context).getValue(ConfigPrefs.selectedImagesKey);
		if(TextUtils.isEmpty(pathString)){
			return list;
		}
		// Saving leaves a trailing comma, as in "a.jpg,b.jpg,"; split drops the trailing empty
		// piece, and empty segments are skipped below.
		String[] paths = pathString.split(",");

		for (String path : paths) {
			if(!TextUtils.isEmpty(path))
			list.add(path);
		}
		return list;
	}

	public static void saveSelectedImages(Context context,ArrayList<String> list){
		StringBuffer selectedPath = new StringBuffer("");
		// A null list leaves the stored value unchanged; an empty list stores an empty string,
		// which reads back as an empty list.
		if(list == null) return;
		for (String path : list) {
			selectedPath.append(path).append(",");
		}
		ConfigPrefs.getInstance(context).putValue(ConfigPrefs.selectedImagesKey, selectedPath.toString());
	}
}
