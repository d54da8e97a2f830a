// Stand-in for okhttputils 2.x (com.zhy.http.okhttp): form POST, multipart when files are added.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Unlike okhttputils, whose PostFormRequest wraps its body in a CountingRequestBody to report
 * upload progress through the callback, this stub keeps the default wrapRequestBody, so inProgress
 * is never called for uploads.
 */
public class PostFormRequest extends OkHttpRequest {
    private final List<PostFormBuilder.FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                           List<PostFormBuilder.FileInput> files) {
        super(url, tag, params, headers);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        if (files == null || files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                multi.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + e.getKey() + "\""),
                        RequestBody.create(null, e.getValue()));
            }
        }
        for (PostFormBuilder.FileInput in : files) {
            RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(in.filename)), in.file);
            multi.addFormDataPart(in.key, in.filename, fileBody);
        }
        return multi.build();
    }

    private static String guessMimeType(String path) {
        String type = null;
        try {
            type = URLConnection.getFileNameMap().getContentTypeFor(path);
        } catch (Exception ignored) {
        }
        return type != null ? type : "application/octet-stream";
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
