/*
 * Holds one static, process-wide list of chosen FileItems that any code can read or change
 * directly.
 */
package com.jalrirex.shot.readilyshoot.img.storage;

import com.jalrirex.app.common.videorecode.model.FileItem;

import java.util.ArrayList;

/**
 * 保存已选择的文件列表
 */
public class SelectedFiles {

    public static ArrayList<FileItem> files = new ArrayList<FileItem>();

}
