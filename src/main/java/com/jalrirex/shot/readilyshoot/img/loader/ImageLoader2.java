/*
 * Loads local image files as downsampled bitmaps off the calling thread, backed by an in-memory
 * LRU cache. load answers from the cache when it can; otherwise a request is queued in
 * pendingRequests and dispatched to a three-thread pool, newest first. There a LoadTask decodes
 * the file, posts the bitmap to a ResultHandler and caches it. The handler runs the callback,
 * drops the request from the pending list and dispatches more. loadingRequests, shared with
 * LoadTask, keeps a path that is already decoding from being started again.
 */
package com.jalrirex.shot.readilyshoot.img.loader;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 *
 * 图片异步加载类
 */
public class ImageLoader2 {

	/**
	 * Created eagerly when the class loads; all callers share one cache and one pool.
	 */
	private static ImageLoader2 instance = new ImageLoader2();
	private LruCache<String, Bitmap> memoryCache = null;
	private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
	private ArrayList<ImageRequest> pendingRequests =  new ArrayList<ImageRequest>();
	/**
	 * Requests currently being decoded; LoadTask adds and removes them under this list's lock.
	 */
	ArrayList<ImageRequest> loadingRequests = new ArrayList<ImageRequest>();
	/**
	 * Set on each dispatch and cleared only when the pending list empties, so enqueue dispatches
	 * on its own only while idle; otherwise arriving results drive further dispatch.
	 */
	private boolean busy = false;

	private ImageLoader2(){
		// The budget is a quarter of the maximum heap in kilobytes, matching sizeOf in
		// BitmapLruCache: a 256 MB heap gives 262144 / 4 = 65536 KB.
		int memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 4;
		memoryCache = new BitmapLruCache(this,memCacheSize);
	}

	/**
	 * 任务分发
	 */
	private void dispatchPending(){
		busy = true;
		// Free slots are core threads minus active ones; with none free, nothing starts and
		// requests wait for a later dispatch.
		if(executor.getActiveCount() >= executor.getCorePoolSize()){
			return;
		}
		int dispatch = executor.getCorePoolSize() - executor.getActiveCount();

		synchronized (pendingRequests) {
			// Requests are taken from the tail, most recently queued first: with 5 pending and 2
			// free slots, indices 4 and 3 start. Started requests stay in the list until their
			// result arrives.
			if(pendingRequests.size() < dispatch){
				for(ImageRequest request : pendingRequests){
					startLoad(request);
				}
			}else{
				for (int i=pendingRequests.size()-1;i>=pendingRequests.size()-dispatch; i--) {
					startLoad(pendingRequests.get(i));
				}

			}
		}
	}

	/**
	 * 移除待执行的请求
	 * @param request
	 */
	private void removePending(ImageRequest request){
		if(request == null || TextUtils.isEmpty(request.getPath())){
			return;
		}
		synchronized (pendingRequests) {
			pendingRequests.remove(request);
			if(pendingRequests.size() > 0){
				dispatchPending();
			}else{
				busy = false;
			}
		}
	}

	private ImageRequest findPending(ImageRequest request){
		synchronized (pendingRequests) {
			// ImageRequest equality is by path, so this returns the stored request for the same
			// file, which may be a newer object than the one passed.
			int index = pendingRequests.indexOf(request);
			return index >= 0 ? pendingRequests.get(index) : null;
		}
	}

	public static ImageLoader2 getInstance(){
		return instance;
	}

	@SuppressLint("HandlerLeak")
	public Bitmap load(String path, Point size, Callback2 callback2){
		Bitmap bitmap = getFromCache(path);
		// On a miss the return value is null and the bitmap arrives later through the callback.
		if(bitmap == null){
			enqueue(new ImageRequest(path, size,callback2));
		}
		return bitmap;
	}

	/**
	 * 加入请求队列
	 * @param request
	 */
	private void enqueue(ImageRequest request){
		if(request == null || TextUtils.isEmpty(request.getPath())){
			return;
		}
		synchronized (pendingRequests) {
			// Removing first moves a request for an already queued path to the tail, replacing the
			// older entry and its callback, so it is dispatched next.
			pendingRequests.remove(request);
			pendingRequests.add(request);
		}
		if(!busy){
			dispatchPending();
		}
	}

	private void startLoad(ImageRequest request){
		synchronized (loadingRequests) {
			// A path that is already decoding is not started twice.
			if(loadingRequests.contains(request)){
				return;
			}
		}
		// Handler() binds to the Looper of the thread running startLoad, so results are delivered
		// on that thread, which must have a Looper.
		ResultHandler handler = new ResultHandler(this, request);
		executor.execute(new LoadTask(this, request, handler));
	}

	/**
	 * 缓存图片
	 * @param path
	 * @param bitmap
	 */
	final void cacheBitmap(String path, Bitmap bitmap){
		// A null bitmap is never cached, so a file that failed to decode is tried again on the
		// next load; an existing entry is not replaced.
		if(getFromCache(path) == null && bitmap != null ){
			synchronized (memoryCache) {
				memoryCache.put(path, bitmap);
			}
		}
	}

	/**
	 * 从内存缓存中读取图片
	 * @param path
	 * @return
	 */
	private Bitmap getFromCache(String path){
		synchronized (memoryCache) {
			Bitmap bitmap =  memoryCache.get(path);
			// A hit is removed and put back, re-inserting it as the most recently used entry.
			if(bitmap != null){
				memoryCache.remove(path);
				memoryCache.put(path, bitmap);
				return bitmap;
			}
		}
		return null;
	}

    final Bitmap decodeSampledBitmap(String path, int raw_width, int raw_height, boolean hd) {
        File file = new File(path);
        // Returns null for a missing file, and also for any exception while opening or decoding.
        if (!file.exists()) {
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置只解码图片边界
        options.inJustDecodeBounds = true;
        // 获取图片边界
        BitmapFactory.decodeFile(path, options);
        // 计算图片缩放值
        options.inSampleSize = calculateInSampleSize(options, raw_width, raw_height);

        // Non-HD loads shrink further: a sample size of 2 becomes 2 + 1 + 2 = 5, and 1 becomes 3.
        if (!hd)
            options.inSampleSize += options.inSampleSize / 2 + 2;

        // RGB_565 uses two bytes per pixel and has no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        try {
            FileInputStream is = new FileInputStream(file);
            try {
                return BitmapFactory.decodeStream(is, null, options);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int raw_width, int raw_height) {
        final int raw_height1 = options.outHeight;
        final int raw_width1 = options.outWidth;
        int inSampleSize = 1;
        // Images within the requested width and height keep 1. Example: a 4000x3000 image for
        // 1080x1920 gives ratios round(3000/1920)=2 and round(4000/1080)=4, so 2 is taken;
        // 12,000,000/4 = 3,000,000 is below the cap 1080*1920*2 = 4,147,200, so 2 is returned.
        if (raw_height1 > raw_height || raw_width1 > raw_width) {
            // 计算真实的缩放值
            final int heightRatio = Math.round((float) raw_height1 / (float) raw_height);
            final int widthRatio = Math.round((float) raw_width1 / (float) raw_width);

            // 用最小边缩放
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            // 计算原图像素总数
            final float totalPixels = raw_width1 * raw_height1;

            // 防止过载，但不意味着画质很高，所以画质与大小之间还是折中
            // Anything more than 2x the requested pixels we’ll sample down further
            final float totalReqPixelsCap = raw_width * raw_height * 2;
            // 逐渐增大inSampleSize直到满足要求较小内存
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

	/**
	 * Runs on the thread that owns the ResultHandler's Looper; the bitmap is null when decoding
	 * failed.
	 */
	public static interface Callback2{
		/**
		 * 异步加载图片
		 * @param bitmap
		 * @param path
		 */
		void onImageLoaded(Bitmap bitmap, String path);
	}

    /**
     * Delivers the decoded bitmap for one request. The weak references let the loader and the
     * request be collected while a message waits; if the request was collected, the result is
     * dropped.
     */
    static class ResultHandler extends Handler {

        private final WeakReference<ImageLoader2> loaderRef;
        private final WeakReference<ImageRequest> requestRef;

        public ResultHandler(ImageLoader2 loader, ImageRequest request) {
            super();
            loaderRef = new WeakReference<ImageLoader2>(loader);
            requestRef = new WeakReference<ImageRequest>(request);
        }

        @Override
        public void handleMessage(Message msg) {
            ImageRequest request = requestRef.get();
            if(request == null){
                return;
            }
            ImageLoader2 loader = loaderRef.get();
            // The pending entry is looked up before removal, since a later enqueue for the same
            // path may have replaced the original request; both callbacks then receive the bitmap.
            ImageRequest pending = null;
            if(loader != null){
                pending = loader.findPending(request);
                loader.removePending(request);
            }
            request.getCallback().onImageLoaded((Bitmap) msg.obj, request.getPath());
            if(pending != null && pending != request){
                pending.getCallback().onImageLoaded((Bitmap) msg.obj, pending.getPath());
            }
        }
    }

}
