package com.jalrirex.shot.model;

/**
 * 本地视频所在的文件夹（按父目录归并的 MediaStore 视频）
 */
public class VideoFolder {
    public long _id;
    /** 文件夹路径 */
    public String path;
    /** 文件夹名 */
    public String name;
    /** 封面视频的路径 */
    public String url;
    /** 封面视频 */
    public Video video;
    /** 视频个数 */
    public int count;
    /** 封面缩略图加载失败 */
    public boolean faild;
}
