/*
 * Carries the four values of one upload callback (a state string, a file URL, a file path and an
 * uploaded size) through plain getters and setters with no checks.
 */
package com.jalrirex.app.common.videorecode.model;

import java.io.Serializable;

/**上传回调实体类
 */
public class UploadBackBean implements Serializable {

    private String up_state;

    private String file_url;

    private String  filepath;

    /**
     * Boxed Long, so it stays null until set; unboxing it to long before then throws
     * NullPointerException.
     */
    private Long uped_size;

    public String getFile_url() {
        return file_url;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getUp_state() {
        return up_state;
    }

    public Long getUped_size() {
        return uped_size;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setUp_state(String up_state) {
        this.up_state = up_state;
    }

    public void setUped_size(Long uped_size) {
        this.uped_size = uped_size;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order; unset fields show as null.
        return "UploadBackBean{" +
                "up_state='" + up_state + '\'' +
                ", file_url='" + file_url + '\'' +
                ", filepath='" + filepath + '\'' +
                ", uped_size=" + uped_size +
                '}';
    }
}
