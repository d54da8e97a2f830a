/*
 * Fetches paged content lists for a category and hands the reply to a JsonCallback. getConList
 * posts a signed JSON body to a page-specific .html path with _version=v2. getConListByStatus
 * sends an unsigned GET with status and pagesize in the query string. In both, an error while
 * building is only printed.
 */
package com.jalrirex.action.api;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

/**
 * 新闻列表接口(请求分页等操作)
 * @ClassName: ConListApi 
 */
public class ConListApi {
	
	public static ConListApi instance;
	private ConListApi(){}
	public static ConListApi getInstance(){
		if(instance == null){
			instance = new ConListApi();
		}
		return instance;
	}
	
	/**
	 * 获取内容列表 
	 * @Title: getConList 
	 * @param catId     资讯分类ID
	 * @param psz     每页显示条数
	 * @param page    int 正在显示的页码  
	 * @param kind    排序方式
	 */
	public void getConList(JsonCallback<SingleResult<ConListData>> callback, String catId,
			int psz, int page, String kind,String _lk){
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("catid", catId);
			jsonObject.put("pagesize", psz);
			jsonObject.put("page", page);
			jsonObject.put("order", kind);
			jsonObject.put("_lk", _lk);
			
			ApiEndpoints.signJson(jsonObject);
		    // catId and page go into the path as well as the body: catId "12" and page 3 give
		    // baseHost + listPath + "/12/3.html?_version=v2&" followed by the signature query.
		    String url =ApiEndpoints.Hosts.baseHost+ApiEndpoints.listPath+"/" + catId+"/"+page+".html"+"?_version=" + "v2" + "&" + ApiEndpoints.getSignature(jsonObject);
			OkHttpUtils.postString()
				.url(url)
				.headers(ApiEndpoints.getHeaders())
				.mediaType(ApiEndpoints.getJsonMediaType())
				.content(jsonObject.toString())
				.build()
				.execute(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getConListByStatus(String catId, int page, int psz, String status, JsonCallback<SingleResult<ConListData>> callback){
        try {
            // Values are joined in as given: catId "5", page 1, status "a" and psz 20 give
            // .../5/1.html?status=a&pagesize=20 before the version parameter is added.
            String url =ApiEndpoints.Hosts.baseHost+ApiEndpoints.listPath+"/" + catId+"/"+page+".html?status=" + status + "&pagesize=" + psz;
            url = ApiEndpoints.appendVersionParam(url);

            OkHttpUtils
                    .get().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

}
