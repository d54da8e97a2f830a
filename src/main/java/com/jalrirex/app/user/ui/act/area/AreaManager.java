/*
 * Lazily created singleton that loads the area list from the areas.json asset once and keeps it in
 * memory. loadAreas must run before getProvinces or getChildren: it fills allAreas and then
 * derives the province list, which stays null until then. The picker screens walk the hierarchy by
 * calling getChildren with each chosen id.
 */
package com.jalrirex.app.user.ui.act.area;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaManager {
	private static AreaManager instance;
	private List<AreaBean> allAreas;
	private List<AreaBean> provinces;

	private AreaManager() {

	}

	public static AreaManager getInstance() {
		if (instance == null) {
			instance = new AreaManager();
		}
		return instance;
	}
	
	private void buildProvinces(){
		// Provinces are the entries whose parent_id is "0". The list is rebuilt only when missing
		// or empty, so repeated loadAreas calls reuse it.
		if( provinces == null || provinces.size() == 0 ){
			provinces = new ArrayList<AreaBean>();
			for( AreaBean areaBean : allAreas ){
				if( "0".equals(areaBean.getParent_id()) ){
					provinces.add(areaBean);					
				}
			}
		}
	}

	public List<AreaBean> getProvinces(){
		return provinces;
	}

	public List<AreaBean> parseAreas(String json) {
		try {
			JSONArray jsonArray = new JSONArray(json);
			int length = jsonArray.length();
			// An empty array yields null rather than an empty list. Each object needs all four
			// keys, or getString throws and the JSONException is rethrown unchecked.
			if (length <= 0) {
				return null;
			} else {
				List<AreaBean> list = new ArrayList<AreaBean>();
				for (int i = 0; i < length; i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					AreaBean bean = new AreaBean();
					bean.setId(jsonObject.getString("id"));
					bean.setParent_id(jsonObject.getString("parent_id"));
					bean.setArea_name(jsonObject.getString("area_name"));
					bean.setZipcode(jsonObject.getString("zipcode"));
					list.add(bean);
				}
				return list;
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	public List<AreaBean> loadAreas(Context context) {
		// Parsing happens only on the first call; later calls return the cached list whatever
		// context is passed.
		if (allAreas == null) {
			String areaJson = readAssetFile("areas.json", context);
			allAreas = parseAreas(areaJson);
		}
		buildProvinces();
		return allAreas;
	}

	public String readAssetFile(String fileName, Context context) {
		InputStream is = null;
		try {
			is = context.getResources().getAssets().open(fileName);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			String text = new String(buffer, "UTF-8");
			return text;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}
	
	/**
	 * Linear scan that compares each area's parent_id to areaId. It returns a new list, empty when
	 * nothing matches, and areaId must not be null.
	 */
	public List<AreaBean> getChildren( String areaId ){
		List<AreaBean> arr = new ArrayList<AreaBean>();
		for( AreaBean areaBean : allAreas ){
			if( areaId.equals(areaBean.getParent_id()) ){
				arr.add(areaBean);
			}
		}
		return arr;
	}
}
