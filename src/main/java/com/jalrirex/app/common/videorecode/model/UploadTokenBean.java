/*
 * Holds a token with a slice size and an uploaded size, set and read through plain accessors.
 */
package com.jalrirex.app.common.videorecode.model;

import java.io.Serializable;

/**上传返回token实体类
 */
public class UploadTokenBean implements Serializable {
    /**
     * Package-private fields, so code in the same package can read or write them without the
     * accessors; all three stay null until set.
     */
    Long slice_size;
    String token;
    Long uped_size;

    public Long getSlice_size() {
        return slice_size;
    }

    public String getToken() {
        return token;
    }

    public Long getUped_size() {
        return uped_size;
    }

    public void setSlice_size(Long slice_size) {
        this.slice_size = slice_size;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUped_size(Long uped_size) {
        this.uped_size = uped_size;
    }

    @Override
    public String toString() {
        // Prints token first, unlike the declaration order.
        return "UploadTokenBean{" +
                "token='" + token + '\'' +
                ", uped_size=" + uped_size +
                ", slice_size=" + slice_size +
                '}';
    }
}
