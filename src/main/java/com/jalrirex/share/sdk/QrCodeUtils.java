/*
 * Encodes text as a UTF-8 QR code with ZXing and trims the white border from the matrix. It then
 * paints the remaining dark area black on white into an RGB_565 Bitmap, so the result is usually
 * smaller than the requested w by h.
 */
package com.jalrirex.share.sdk;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
	public static Bitmap createQrCode(String text, int w, int h) {
		try {
			// Null or empty text returns null before encoding, and so does a WriterException
			// caught below.
			if (text == null || "".equals(text) || text.length() < 1) {
				return null;
			}

			// 配置参数
			Hashtable<EncodeHintType, String> hst = new Hashtable<>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

			// 生成二维码矩阵信息
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hst);
			matrix = cropWhiteMargin(matrix);
			int width = matrix.getWidth();// 矩阵宽度
			int height = matrix.getHeight();// 矩阵高度

			// 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
			int[] pixels = new int[width * height];
			int colorBLACK = 0xff000000;
			int colorWHITE = 0xffffffff;
			// The pixel at (x, y) is stored at y * width + x, row after row, which matches the
			// stride of width passed to setPixels.
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						pixels[y * width + x] = colorBLACK;// 记录黑块信息
					} else {
						pixels[y * width + x] = colorWHITE;// 记录白块信息
					}
				}
			}
			// RGB_565 keeps 2 bytes per pixel and has no alpha, which is enough for pure black and
			// white.
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getEnclosingRectangle gives {left, top, width, height} of the set bits, and each bit is
	 * copied shifted by (left, top). For example, rec {10, 10, 200, 200} copies source columns and
	 * rows 10 to 209 into 0 to 199.
	 */
	private static BitMatrix cropWhiteMargin(BitMatrix matrix) {
		//获取除去空白部分后的边框
		int[] rec = matrix.getEnclosingRectangle();
		int resWidth = rec[2];
		int resHeight = rec[3];

		BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
		resMatrix.clear();
		for (int i = 0; i < resWidth; i++) {
			for (int j = 0; j < resHeight; j++) {
				if (matrix.get(i + rec[0], j + rec[1]))
					resMatrix.set(i, j);
			}
		}
		return resMatrix;
	}
}
