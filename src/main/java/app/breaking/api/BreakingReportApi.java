/*
 * Provides a separate singleton whose single call submits a report to the same
 * /api/breaking/report endpoint as BreakingApi. It builds the same Gson body, with two extra
 * contact fields, peopleName and mobile. It applies the same file filtering and image-size lookup
 * before signing with signRequest and posting asynchronously. Results and errors reach the caller
 * only through the JsonCallback.
 */
package app.breaking.api;

import android.graphics.BitmapFactory;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.tipster.model.TipsterListData;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class BreakingReportApi {
    /**
     * This singleton is independent of BreakingApi.instance and is lazily created by getInstance.
     */
    public static BreakingReportApi instance = null;
    private BreakingReportApi(){}

    public static BreakingReportApi getInstance() {
        if (instance == null) {
            instance = new BreakingReportApi();
        }
        return instance;
    }
    /**
     * 爆料
     *
     * @param title            标题
     * @param event_type       事件类型
     * @param event_describe   事件描述
     * @param peopleName       联系人
     * @param mobile           联系人电话
     * @param address          事件发生地点
     * @param is_call_back     是否回电
     * @param is_contact_back  是否允许联系
     * @param formFileInfoList 文件
     */
    public void submitReport(String title, String event_type, String event_describe, String peopleName
            , String mobile, String address, int is_call_back, int is_contact_back,
                             List<FileItem> formFileInfoList, JsonCallback<SingleResult<TipsterListData>> callback) {
        JsonObject param = new JsonObject();
        try {
            param.addProperty("title", title);
            param.addProperty("event_type", event_type);
            param.addProperty("event_describe", event_describe);
            // These two fields are the only difference from BreakingApi.submitReport's body.
            param.addProperty("peopleName", peopleName);
            param.addProperty("mobile", mobile);
            param.addProperty("address", address);
            param.addProperty("is_call_back", is_call_back);
            param.addProperty("is_contact_back", is_contact_back);
            param.addProperty("auth", UserSession.getAuth());
            if(ObjectUtils.isNotEmpty(formFileInfoList)) {
                JsonArray files = new JsonArray();
                for(FileItem fileItem : formFileInfoList) {
                    // Entries with filetype -1 are skipped, but the array is still attached even
                    // if that leaves it empty.
                    if(fileItem.getFiletype() == -1) {
                        continue;
                    }
                    JsonObject file = new JsonObject();
                    file.addProperty("filepath", fileItem.getFilepath());
                    file.addProperty("filesize", fileItem.getFilesize());
                    // The size is read from the local getImgurl path, and unreadable images become
                    // 0 by 0.
                    int imgSize[] = readImageSize(fileItem.getImgurl());
                    file.addProperty("width", imgSize[0]);
                    file.addProperty("height", imgSize[1]);
                    files.add(file);
                }
                param.add("files", files);
            }

            // The body must be complete before signing, because getSignature on the next lines
            // reads this same object.
            ApiEndpoints.signRequest(param);

            final StringBuilder sb = new StringBuilder();
            sb.insert(0, ApiEndpoints.Hosts.proxyHost).append("/api/breaking/report?")
                    .append(ApiEndpoints.getSignature(param));
            OkHttpUtils.postString().url(sb.toString())
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(param.toString())
                    .build().execute(callback);
        } catch(Exception ex) {
            // A build failure is printed only; the callback is not told.
            ex.printStackTrace();
        }
    }

    /**
     * This duplicates BreakingApi.readImageSize: it decodes the header only and clamps Android's
     * -1 failure values to 0.
     */
    private int[] readImageSize(String imgurl) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只读取图片尺寸
        BitmapFactory.decodeFile(imgurl,options);
        int[] size={options.outWidth<0?0:options.outWidth,options.outHeight<0?0:options.outHeight};
        return size;
    }

}
