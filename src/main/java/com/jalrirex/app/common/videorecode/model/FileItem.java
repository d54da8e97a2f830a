/*
 * Holds one selectable media item for a list and its upload: local paths for the original image
 * and thumbnail, an optional loaded Drawable, remote URLs and ids, size and progress counters, an
 * upstate code, an FtpTask reference and a token. All of it is plain get/set state with no
 * synchronisation, so whatever code drives an upload must itself update progress, nowPostion and
 * upstate. Only getFilesize does any work: it falls back to the on-disk length of imagePath when
 * no size was stored.
 */
package com.jalrirex.app.common.videorecode.model;

import android.graphics.drawable.Drawable;

import core.util.base.ObjectUtils;

import com.flyn.ftp.FtpTask;

import java.io.File;
import java.io.Serializable;

public class FileItem extends BaseEntity implements Serializable {
    public String imageId;
    /**
     * 缩略图的路径
     */
    public String thumbnailPath;
    /**
     * 原图的路径
     */
    public String imagePath;
    /**
     * 缩略图
     */
    private Drawable bitmap;

    /**
     * Starts at 1 for every new item, and setFiletype is the only way it changes.
     */
    private int filetype = 1;

    /**
     * Public and also reached through isSelected() and setSelected(), so direct writes and
     * accessor writes hit the same field.
     */
    public boolean isSelected = false;
    /**
     * 进度
     */
    private long progress;

    private long filesize;

    /**
     * Kept apart from progress; nothing here ties the two together, so the caller must set each
     * one.
     */
    private long nowPostion;

    private String filepath;

    private String imgurl;

    private String fileurl;

    private int upstate;

    private String description;

    private String fileid;

    private String fileName;

    private String md5;

    /**
     * 图片的宽度
     */
    private String width;
    /**
     * 图片的高度
     */
    private String height;

    /**
     * Reference to the FtpTask tied to this item, stored and returned as is.
     */
    private FtpTask task;

    private String token;


    public Drawable getBitmap() {
        return bitmap;
    }

    public void setBitmap(Drawable bitmap) {
        this.bitmap = bitmap;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    /**
     * Example: with filesize still 0 and imagePath naming a 2048-byte file this returns 2048, but
     * the field stays 0, so every call reads the file length again; a missing file or a null or
     * empty imagePath gives 0.
     */
    public long getFilesize() {
        // Fall back to the size of the local file when no size was set
        if (filesize == 0) {
            if (ObjectUtils.isNotEmpty(imagePath)) {
                return new File(imagePath).length();
            }

        }
        // Any nonzero stored value, negative included, is returned without looking at the file.
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public int getFiletype() {
        return filetype;
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Returned as stored; no bound against filesize is kept.
     */
    public long getNowPostion() {
        return nowPostion;
    }

    public void setNowPostion(long nowPostion) {
        this.nowPostion = nowPostion;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public FtpTask getTask() {
        return task;
    }

    public void setTask(FtpTask task) {
        this.task = task;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUpstate() {
        return upstate;
    }

    public void setUpstate(int upstate) {
        this.upstate = upstate;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Same field as the public isSelected, so both views always agree.
     */
    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order but leaves out width, height and the inherited
        // text and iconId; bitmap and task are printed through their own toString.
        return "FileItem{" +
                "imageId='" + imageId + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", bitmap=" + bitmap +
                ", filetype=" + filetype +
                ", isSelected=" + isSelected +
                ", progress=" + progress +
                ", filesize=" + filesize +
                ", nowPostion=" + nowPostion +
                ", filepath='" + filepath + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", fileurl='" + fileurl + '\'' +
                ", upstate=" + upstate +
                ", description='" + description + '\'' +
                ", fileid='" + fileid + '\'' +
                ", fileName='" + fileName + '\'' +
                ", md5='" + md5 + '\'' +
                ", task=" + task +
                ", token='" + token + '\'' +
                '}';
    }
}
