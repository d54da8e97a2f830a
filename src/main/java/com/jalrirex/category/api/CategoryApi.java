/*
 * Sends the category screen's three HTTP requests through OkHttpUtils and hands each parsed reply
 * to the caller's JsonCallback. The two POST calls put their parameters in a JSON body and sign it
 * with ApiEndpoints, then append the resulting signature as the query string. The list call is a
 * plain GET whose path carries the category id and the page. Callers reach it through one lazily
 * created shared instance.
 */
package com.jalrirex.category.api;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.app.common.model.ZhuanTiInfo;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

/**
 * 分类相关接口
 */
public class CategoryApi {
	public static CategoryApi instance;

	private CategoryApi() {
	}

	/**
	 * Creates the instance on the first call and returns that same one on every later call.
	 */
	public static CategoryApi getInstance() {
		if (instance == null) {
			instance = new CategoryApi();
		}
		return instance;
	}

	/**
	 * 加载专题专栏信息
	 * @param catId			专题id
	 */
	public void loadZhuanTiInfo(JsonCallback<SingleResult<ZhuanTiInfo>> callback, String catId, String ck, String nk, String ckCNum, String ckCKey, String currentPageCache) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("catid", catId);
			jObj.put("_ck", ck);
			jObj.put("_nk", nk);
			jObj.put("_ck_c_num", ckCNum);
			jObj.put("_ck_c_key", ckCKey);

			// Signing runs before the query signature and the body text are read from jObj, so
			// both come from the signed object.
			ApiEndpoints.signJson(jObj);
			String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.categoryIndexPath + "?"+ApiEndpoints.getSignature(jObj);
			OkHttpUtils.postString()
							.url(url)
							.headers(ApiEndpoints.getHeaders())
							.mediaType(ApiEndpoints.getJsonMediaType())
							.content(jObj.toString())
							.build()
							.execute(callback);
		} catch (Exception e) {
			// A failure while building or dispatching the request is only printed here, and the
			// callback is not invoked from this path.
			e.printStackTrace();
		}
	}

	public void loadContentList(JsonCallback<SingleResult<ConListData>> callback,
								String catId,
								int size,
								int page,
								String ck, String nk, String ckCNum, String ckCKey
								) {
		try {
			// For catId "12" and page 2 the path ends in "/12/2.html" before the version parameter
			// is appended.
			String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.listPath + "/" + catId + "/" + page + ".html";
			url = ApiEndpoints.appendVersionParam(url);
			OkHttpUtils.get()
					.url(url)
					.headers(ApiEndpoints.getCommonHeaders())
					.build()
					.execute(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取菜单二层三层菜单数据
	 * @param callback
	 * @param menuId
	 */
	public void loadChildrenMenu(JsonCallback<SingleResult<ChildrenMenuList>> callback,String menuId){
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("menu_id", menuId);
			ApiEndpoints.signJson(jObj);

			// Unlike the other two calls, this request goes to the config host.
			String url = ApiEndpoints.Hosts.configHost + ApiEndpoints.menuTreePath + "?"+ApiEndpoints.getSignature(jObj);
			OkHttpUtils.postString()
					.url(url)
					.headers(ApiEndpoints.getHeaders())
					.mediaType(ApiEndpoints.getJsonMediaType())
					.content(jObj.toString())
					.build()
					.execute(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
