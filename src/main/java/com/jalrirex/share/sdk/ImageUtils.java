/*
 * Turns a View into a Bitmap, either by drawing it onto a new white-filled ARGB_8888 bitmap or by
 * taking the view's drawing cache. It also writes a bitmap to disk as a JPEG. saveBitmap picks one
 * of two AppConstants directories from type, names the file from the current time, and asks the
 * media scanner to index it.
 */
package com.jalrirex.share.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.params.AppConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {
	/**
	 * 获取指定View的截图
	 * @param view 需要截图的View
	 */
	public static Bitmap captureView(View view) {
		// A view that has not been laid out reports 0 here, and Bitmap.createBitmap throws
		// IllegalArgumentException for a zero width or height.
		int width = view.getWidth();
		int height = view.getHeight();
		Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); //创建长宽相同于该view截图范围的bitmap
		final Canvas c = new Canvas(snapshot);
		c.drawColor(Color.WHITE); //这里设置整个view的背景颜色
		// Lays the view out at its current position and size so draw fills the whole bitmap.
		view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
		view.draw(c);
		return snapshot;
	}

	/**
	 * 获取指定View的缓存
	 * @param view 需要截图的View
	 */
	public static Bitmap buildViewCache(View view) {
		// The returned bitmap is the view's own cache object, and caching stays enabled after this
		// returns.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	/**
	 * 保存生成的指定View的截图
	 * @param context
	 * @param bitmap
	 * @return 返回生成的截图的本地链接
	 */
	public static String saveBitmap(Context context, Bitmap bitmap, String type) {

		// An empty string is also the failure result below, so callers must read "" as no file
		// saved.
		if (!ObjectUtils.isNotEmpty(bitmap)) {
			return "";
		}
		String PATH;
		// Only the exact string "share" selects posterShareDir; null or any other type uses
		// posterDir.
		if ("share".equals(type)) {
			PATH = AppConstants.posterShareDir;
		} else {
			PATH = AppConstants.posterDir;
		}
		File path = new File(PATH);
		// 图片文件路径
		if(!path.exists()){
			path.mkdirs();
		}
		long currentTimeMillis = System.currentTimeMillis();
		// The stamp is 15 characters with one-second resolution, so each name is 19 characters.
		// Two saves in the same second to the same directory get the same name, and the later one
		// overwrites the earlier.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
		Date date = new Date(currentTimeMillis);
		String dateFName = format.format(date);
		String screenshotName = dateFName + ".jpg";

		File file = new File(path, screenshotName);
		String localUrl;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();

			// 更新照片库
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
			localUrl = PATH + File.separator + screenshotName;
			return localUrl;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}
}
