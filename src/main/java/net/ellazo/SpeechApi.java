/*
 * Singleton wrapper that sends one GET request for a paged speech list, using the shared version
 * parameter and common headers. The response is delivered through the caller's JsonCallback.
 */
package net.ellazo;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

public class SpeechApi {

    private static SpeechApi instance;

    private SpeechApi() {

    }

    /**
     * Creates the instance lazily on the first call and returns that same object on later calls.
     */
    public static SpeechApi getInstance() {
        if (instance == null) {
            instance = new SpeechApi();
        }
        return instance;
    }

    /**
     * 获取 speech 列表数据
     *
     * @param catid    栏目id
     * @param id       id
     * @param page     页码
     * @param pagesize 每页数量
     * @param callback 回调
     */
    public void fetchSpeechList(String catid, String id, String page, String pagesize, JsonCallback<SingleResult<ConListData>> callback) {
        // Arguments are joined into the query verbatim. For example, catid 5, id 0, page 1 and
        // pagesize 20 give /mobile/index/speech?catid=5&id=0&page=1&pagesize=20, and
        // appendVersionParam then adds its parameter to that.
        final String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.baseHost + "/mobile/index/speech?" +
                "catid=" + catid + "&id=" + id + "&page=" + page + "&pagesize=" + pagesize);
        try {
            OkHttpUtils.get().url(url).headers(ApiEndpoints.getCommonHeaders()).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
