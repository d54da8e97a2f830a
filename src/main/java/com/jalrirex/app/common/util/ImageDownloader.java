/*
 * Saves an image, given either as a URL or as a Base64 data string, into a directory that defaults
 * to AppConstants.imageDir, and reports the outcome through ImageSaveHandler. saveImage chooses
 * the path: strings that URLUtil accepts as URLs are downloaded by FileDownloader and then renamed
 * with an extension read from the file, and anything else is decoded as a data string. Both paths
 * post message 1 with the final file path on success. Only the Base64 path posts message 2 on
 * failure, because a download error is just printed.
 */
package com.jalrirex.app.common.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.util.Base64;
import android.webkit.URLUtil;

import core.util.base.UuidEncoder;
import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

import com.jalrirex.app.common.api.FileDownloader;
import com.jalrirex.app.common.params.AppConstants;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Call;
import okhttp3.Request;

/**
 * <p>图片下载</p>
 */
public class ImageDownloader {
    /**
     * Read by ImageSaveHandler to send the scan broadcast and show toasts, so it must stay usable
     * while results arrive.
     */
    Context context;

    public ImageDownloader(Context context){
        this.context=context;
    }

    /**
     * handler 处理下载结果
     */
    WeakHandler2 handler = new ImageSaveHandler(this,this);

    /**
     * 保存Base64格式的图片
     * @param imagePath
     * @param name
     * @param base64Data
     * @return
     */
    private boolean saveBase64Image(String imagePath, String name, String base64Data) {
        if (!ObjectUtils.isNotEmpty(base64Data))
            return false;
        String bDir = ObjectUtils.isNotEmpty(imagePath) ? imagePath : AppConstants.imageDir;
        String bName = ObjectUtils.isNotEmpty(name) ? name : UuidEncoder.encode(base64Data);
        // Without a comma there is no header to take the format from, so nothing is written.
        if (base64Data.indexOf(",") < 0)
            return false;
        // Example: the header "data:image/jpeg;base64" splits on ':', '/' and ';' into data,
        // image, jpeg and base64, so img[2] is "jpeg"; a header with fewer parts falls back to
        // "png".
        String img[] = base64Data.substring(0, base64Data.indexOf(",")).split(":|/|;");
        String fileExt = 2 < img.length ? img[2] : "png";
        String filePath = new File(bDir, bName+"."+fileExt).toString();
        base64Data = base64Data.substring(base64Data.indexOf(",") + 1, base64Data.length());
        //删除原有路径文件
        PrefsStore.deleteFile(filePath);

        // Decoding runs outside the try, so an exception from Base64.decode goes to the caller and
        // no message is posted.
        byte[] data = Base64.decode(base64Data, Base64.DEFAULT);
        for (int i = 0; i < data.length; i++) {
            if (data[i] < 0) {
                data[i] += 256;
            }
        }
        boolean saved = false;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();
            saved = true;
        } catch (Exception e) {e.printStackTrace();}
        finally {
            // Only failure is handled here: the stream is closed if it was opened and message 2
            // carries the path. Success is reported after this block.
            if (!saved) {
                if (outputStream != null) {
                    try { outputStream.close(); } catch (Exception ignored) {}
                }
                //保存失败，提示路径
                Message msg = new Message();
                msg.what = 2;
                msg.obj = filePath;
                handler.sendMessage(msg);
            }
        }
        if (saved) {
            //保存成功，提示路径
            Message msg = new Message();
            msg.what = 1;
            msg.obj = filePath;
            handler.sendMessage(msg);
            return true;
        }
        return false;
    }

    public void saveImage(String imageUrl) {
        if (!ObjectUtils.isNotEmpty(imageUrl))
            return;
        if (URLUtil.isValidUrl(imageUrl)) {
            saveImageFromUrl(AppConstants.imageDir, UuidEncoder.encode(imageUrl), imageUrl);
        } else {
            saveBase64Image(AppConstants.imageDir, UuidEncoder.encode(imageUrl), imageUrl);
        }
    }

    /**
     * 图片下载
     * @param path
     * @param name
     * @param url
     */
    public void saveImageFromUrl(String path,String name,String url){
        if(!ObjectUtils.isNotEmpty(url)) return;
        String bDir = ObjectUtils.isNotEmpty(path) ? path : AppConstants.imageDir;
        String bName = ObjectUtils.isNotEmpty(name) ? name : UuidEncoder.encode(url);
        FileDownloader.getInstance().downloadFile(url, new FileCallBack(bDir,bName) {
            @Override
            public void inProgress(float progress) {
                //do nothing
            }
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onBefore(Request request) {
                //do nothing
            }
            @Override
            public void onResponse(File response) {
                //补充图片格式
                String picPath = getImageExtension(response);
                File newFile = new File(response.getPath()+"."+picPath);
                response.renameTo(newFile);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = newFile.getPath();
                handler.sendMessage(msg);
            }
        });
    }
    /**
     * 获取图片扩展名
     * @param file
     * @return
     */
    private String getImageExtension(File file){
        String filePath = file.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(filePath, options);
        // inJustDecodeBounds reads only the header and allocates no bitmap; a file the decoder
        // cannot read leaves the MIME type null and gets "png".
        String mimeType = options.outMimeType;
        if (mimeType == null)
            return "png";
        return mimeType.replace("image/","");
    }

}
