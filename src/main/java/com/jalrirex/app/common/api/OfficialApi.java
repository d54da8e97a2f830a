/*
 * Works with the official-account service: follow status, follow and unfollow, and a batch lookup
 * by IDs. It also fetches column lists from the content host and area data from the config host.
 * Every method except getOfficialsByIds returns at once, without calling the callback, when its
 * key argument is empty or null. The rest either build a versioned GET URL with the ID in its path
 * or send a signed JSON POST. Exceptions raised while building a request are printed and the
 * callback gets nothing.
 */
package com.jalrirex.app.common.api;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.official.AreaInfoBean;
import com.jalrirex.app.common.model.official.OfficialStatusBean;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

import core.util.base.ObjectUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 号主API请求
 */
public class OfficialApi{

    /**
     * Private shared instance, created by getInstance under the class lock.
     */
    private static OfficialApi instance;

    /**
     * 获取 OfficialApi 单例
     * @return
     */
    public static OfficialApi getInstance(){
        // Double-checked: the lock is taken only while the instance is still null, and the check
        // is repeated inside it so only one instance is created.
        if (instance == null){
            synchronized (OfficialApi.class){
                if (instance == null){
                    instance = new OfficialApi();
                }
            }
        }
        return instance;
    }



    /**
     * 获取号主id关注状态
     * @param officialId 号主id
     * @param callback
     */
    public void getOfficialStatus(String officialId, JsonCallback<SingleResult<OfficialStatusBean>> callback){
        // An empty or null ID sends no request, and the callback is never called.
        if (!ObjectUtils.isNotEmpty(officialId)) return;

        // Example: ID "42" gives mpHost + "/api/officialAccount/status/id/42" plus the version
        // parameter. This is built outside the try, so anything it throws reaches the caller.
        String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.mpHost+"/api/officialAccount/status/id/"+officialId);
        try{
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);

        }catch(Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 取消关注号主
     * @param officialId 号主id
     * @param callback
     */
    public void unfollowOfficial(String officialId, JsonCallback<ObjResult> callback){
        if (!ObjectUtils.isNotEmpty(officialId)) return;

        // Unfollowing is a GET with the ID in the path; the reply is parsed into a plain
        // ObjResult.
        String url =  ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.mpHost+"/api/officialAccount/unfollow/id/"+officialId);
        try{
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);

        }catch(Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 关注号主
     * @param officialId 号主id
     * @param callback
     */
    public void followOfficial(String officialId, JsonCallback<ObjResult> callback){
        if (!ObjectUtils.isNotEmpty(officialId)) return;

        // Same URL shape as unfollow with "follow" in the path, so the two differ by a single path
        // segment.
        String url =  ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.mpHost+"/api/officialAccount/follow/id/"+officialId);
        try{
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);

        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 根据栏目code获取列表
     * @param code 栏目code
     * @param page 页码
     * @param callback
     */
    public void getColumnListByCode(String code, String page, int pageSize, JsonCallback<SingleResult<ConListData>> callback){
        if (!ObjectUtils.isNotEmpty(code)) return;

        // page is a String put straight into the path, and the page size is always sent, for
        // example "news", "1" and 20 give "/news/1.html?pagesize=20" before the version parameter
        // is added.
        String url = ApiEndpoints.Hosts.baseHost+ApiEndpoints.indexPath+"/"+code+"/"+page+".html?pagesize="+pageSize;
        url = ApiEndpoints.appendVersionParam(url);
        try{
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取地市数据
     * @param areaCode 地市code
     * @param cando_number 可做业务数
     * @param candofalg 可做业务开关
     * @param callback
     */
    public void getAreaInfo(String areaCode,int cando_number,int candofalg, JsonCallback<ListResult<AreaInfoBean>> callback){
        if (!ObjectUtils.isNotEmpty(areaCode)) return;

        try{
            JSONObject json = new JSONObject();
            json.put("area_code",areaCode);
            // cando_number is sent only when candofalg is exactly 1; any other flag value leaves
            // it out of the signed body.
            if (1==candofalg) json.put("cando_number",cando_number);
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.configHost+"/api/Config/getAreaInfo?"+ApiEndpoints.getSignature(json);
            // This is the only request here with its own read timeout, 30 * 1000 = 30000 ms.
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .readTimeOut(30 * 1000)
                    .execute(callback);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 根据号主ID获取号主信息
     * @param ids 号主ID集合
     * @param callback
     */
    public void getOfficialsByIds(List<String> ids, JsonCallback callback){
        try{
            JSONObject json = new JSONObject();
            // Each ID becomes one element of the official_ids array in the signed body.
            JSONArray arrays = new JSONArray(ids);
            json.put("official_ids",arrays);
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.mpHost+ApiEndpoints.officialAccountBatchStatusPath+"?"+ApiEndpoints.getSignature(json);
            // A POST sent to mpHost with getCommonHeaders rather than getHeaders; the callback is
            // a raw JsonCallback, so the caller chooses the result type.
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);

        }catch(Exception e) {
            e.printStackTrace();
        }
    }





}
