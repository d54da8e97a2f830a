/*
 * A camera scanning screen that reads QR codes live from the preview or from a picture picked in
 * the gallery, then routes the decoded text. onCreate sets up the camera manager and the views,
 * and either opens the camera at once or waits for surfaceCreated; initCamera then opens the
 * driver and creates the CaptureActivityHandler that drives live decoding, and onDecodeResult
 * gives feedback before handing the text on. A gallery pick goes through onActivityResult, a
 * progress dialog and a DecodeImageTask thread, which decodes with decodeImageFile and posts back
 * to mHandler, and that handler calls handleResult on the main thread. handleResult sends the text
 * to a callback event, a canteen page, parsed content, a web page or QrResultActivity. hasSurface
 * links the surface callbacks with onResume, while onPause releases the camera and handler so they
 * can be rebuilt.
 */
package com.jalrirex.qrcode.ui.act;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.EventCanteen;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.util.ContentUrlParser;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.qrcode.R;
import com.jalrirex.qrcode.camera.CameraFrameManager;
import com.jalrirex.qrcode.decoding.BitmapLuminanceSource;
import com.jalrirex.qrcode.decoding.CaptureActivityHandler;
import com.jalrirex.qrcode.decoding.InactivityTimer;
import com.jalrirex.qrcode.ui.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This activity opens the camera and does the actual scanning on a background
 * thread. It draws a viewfinder to help the user place the barcode correctly.
 */
@Route(path = "/universal_qr_code/Capture")
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback ,View.OnClickListener{
	
	/**
	 * Created in initCamera only while null, and quit and cleared in onPause, so each resume
	 * builds a fresh one.
	 */
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * Set true in surfaceCreated and false in surfaceDestroyed and initData; onResume opens the
	 * camera directly only when it is true.
	 */
	private boolean hasSurface;
	/**
	 * Reset to null, like characterSet, on every onResume before being passed to a new
	 * CaptureActivityHandler.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on each onResume from the ringer mode; false means the beep is neither prepared
	 * nor played.
	 */
	private boolean playBeep;
	private boolean vibrate; 
	private String pageTitle;
	private ImageView  back;
	private TextView   tv_title;
	private String description;
	/**
	 * Written on the main thread in onActivityResult and read on the worker thread by
	 * DecodeImageTask.
	 */
	String imagePath;
	/**
	 * Filled by decodeImageFile and passed to handleResult by CaptureMessageHandler for gallery
	 * scans.
	 */
	Bitmap scannedBitmap;
	/**
	 * Taken from the "callback" intent extra; when true, handleResult posts the text as an event
	 * and closes instead of opening anything.
	 */
	private boolean isCallback = false;
	private View status_bar_view;
	private RelativeLayout ar_layout;
	private LinearLayout bottom_layout;
	/**
	 * Empty means no AR category is configured, which keeps the bottom AR bar hidden.
	 */
	private String arNewsCatId = "";

	@SuppressLint("HandlerLeak")
	Handler mHandler = new CaptureMessageHandler(this);
	/**
	 * Shown before the decode thread starts and dismissed by CaptureMessageHandler for any message
	 * it receives.
	 */
	ProgressDialog progressDialog;


	private String getArNewsCatId(){
		//获取本地配置信息
		SystemInfo info = SystemInfoHelper.readSavedInfo();
		// Falls back to "" when there is no saved info or no other-mod section.
		return ObjectUtils.isNotEmpty(info) && ObjectUtils.isNotEmpty(info.getOtherMod())?info.getOtherMod().getAr_news_catid(): "";
	}

	/**
	 * 设置扫描摄像头
	 */
	private void setupCamera(){
		// initView must run first, because initData writes into tv_title and viewfinderView, which
		// it looks up.
		initView();
		initData();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}
	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);
	/**
	 * Builds the player only once; the null check lets repeated onResume calls reuse it, and an
	 * IOException leaves it null, so playBeepAndVibrate stays silent.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// The volume on STREAM_SYSTEM is not adjustable, and users found it
			// too loud,
			// so we now play on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Rewinds after each play so the next start plays the beep from the beginning.
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				// Plays at one tenth of full volume on both channels.
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Sound needs both a normal ringer at the last resume and a prepared player; vibration lasts
	 * 200 ms whenever vibrate is set.
	 */
	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * 根据图片路径解析二维码，失败时返回null
	 */
	public Result decodeImageFile(String path) {

		// Returns null for a null or empty path, like any decode failure, so callers check only
		// for null.
		if (TextUtils.isEmpty(path)) {
			return null;
		}

		// Tells the QR reader to read the encoded bytes as UTF-8 text.
		Hashtable<DecodeHintType, String> hits = new Hashtable<DecodeHintType, String>();
		hits.put(DecodeHintType.CHARACTER_SET, "UTF8");// 设置二维码内容的编码
		// 获得待解析的图片
		// 以较小的分辨率

		Result result = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the size into options, so outHeight is known before any
		// pixels load.
		options.inJustDecodeBounds = true;
		scannedBitmap = BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		// The sample size is the height divided by 200, truncated: 1000 px gives 5, while 150 px
		// gives 0, which is clamped to 1 below so the full size is kept.
		int be = (int) (options.outHeight / (float) 200);

		if (be <= 0)
			be = 1;
		options.inSampleSize = be;
		// The second pass loads the reduced pixels, and the bitmap stays in scannedBitmap for
		// handleResult.
		scannedBitmap = BitmapFactory.decodeFile(path, options);

		BitmapLuminanceSource source = new BitmapLuminanceSource(
				scannedBitmap);

		// HybridBinarizer turns the luminance into the black-and-white matrix the reader works on.
		BinaryBitmap bitmap = new BinaryBitmap(
				new HybridBinarizer(source));
		com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();

		// Not found, bad checksum and bad format each leave result null, so all three reach the
		// caller as a null result.
		try {
			result = reader.decode(bitmap,hits);
		} catch (NotFoundException e) {
			e.printStackTrace();
		} catch (ChecksumException e) {
			e.printStackTrace();
		} catch (FormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * A missing or empty "title" extra becomes an empty title; a new InactivityTimer is created on
	 * each call.
	 */
	public void initData() {
		String str = getIntent().getStringExtra("title");
		isCallback = getIntent().getBooleanExtra("callback",false);
		this.pageTitle = (str == null || str.equals("")) ? "" : str;
		tv_title.setText(pageTitle);
		// 获取要显示到camera中的文字内容
		description = getIntent().getStringExtra("description");
		// 将内容显示到camera中
		viewfinderView.setDescriptionText(description);

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	public void initView() {
		
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		back = (ImageView)findViewById(R.id.capture_back);
		back.setOnClickListener(this);
		tv_title = (TextView)findViewById(R.id.capture_title);
		status_bar_view = findViewById(R.id.status_bar_view);
		ar_layout = (RelativeLayout) findViewById(R.id.ar_layout);
		ar_layout.setOnClickListener(this);
		findViewById(R.id.capture_album).setOnClickListener(this);
		setViewHeightToStatusBar(status_bar_view);
		//二维码扫描判断
		bottom_layout = findViewById(R.id.bottom_layout);
		arNewsCatId = getArNewsCatId();
		// The AR bar shows only when ApiEndpoints.requestCount is exactly 1 and an AR category id
		// is set.
		if(ApiEndpoints.requestCount == 1 && ObjectUtils.isNotEmpty(arNewsCatId)){
			bottom_layout.setVisibility(View.VISIBLE);
		}else{
			bottom_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 扫描相册二维码
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick does nothing, so the live scan keeps running.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {

			// 100 is the request code used by the album button in onClick.
			case 100:

				// Resolves the picked URI to a file path through the MediaStore DATA column; with
				// no cursor or no row, imagePath is not updated.
				Cursor cursor = getContentResolver().query(data.getData(), null,
						null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					imagePath = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
				}
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				// Not cancelable, so the user waits until CaptureMessageHandler dismisses it.
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("正在扫描...");
				progressDialog.setCancelable(false);
				progressDialog.show();
				// Decoding runs off the main thread, and its result comes back through mHandler.
				new Thread(new DecodeImageTask(this)).start();
				break;
			}
		}

	}

	@Override
	public void onClick(View view) {
		// Back closes the screen; album opens the gallery picker with request code 100; the AR bar
		// opens the AR news jump for arNewsCatId and then closes.
		int viewId = view.getId();
		if (viewId == R.id.capture_back) {
			finish();
		}else if (viewId == R.id.capture_album) {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
		}else if(viewId == R.id.ar_layout){
			JumpModel jump = new JumpModel();
			jump.setSwitch_type("ar_news");
			jump.setSwitch_value(arNewsCatId);
			JumpUtils.openJump(context,jump,false,"","",null);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_capture);
		setStatusBarTranslucent();
		setLightStatusBar(true);
		pageName="扫描二维码";
		// 初始化 CameraFrameManager
		CameraFrameManager.init(getApplication());
		setupCamera();

	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the camera while the screen is hidden; clearing handler lets initCamera create
		// a new one on return.
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		CameraFrameManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();

		decodeFormats = null;
		characterSet = null;
		if (hasSurface) {
			// The surface survived the pause, so surfaceCreated() won't be called again.
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			initCamera(surfaceView.getHolder());
		}

		// Any ringer mode other than normal, such as silent or vibrate, turns the beep off.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Called after playBeep is set, because initBeepSound builds the player only when playBeep
		// is true.
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard opens the camera at most once per surface lifetime.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// With the surface gone, the next onResume skips initCamera and waits for surfaceCreated
		// instead.
		hasSurface = false;

	}

	public void clearResultBitmap() {
		viewfinderView.clearResultBitmap();
	}

	public Handler getHandler() {
		return handler;
	}

	

	/**
	 * A valid barcode has been found, so give an indication of success and show
	 * the results.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 * @param barcode
	 *            The scanned image
	 */
	public void onDecodeResult(Result rawResult, Bitmap barcode) {
		inactivityTimer.restart();// 重新计时
		// Feedback comes before handleResult, which usually finishes the activity.
		playBeepAndVibrate();
		handleResult(rawResult.getText(), barcode);
	}

	void handleResult(String result,Bitmap barcode){
		// An empty result only shows a toast and keeps the scanner open.
		if(TextUtils.isEmpty(result)){
			Toast.makeText(this,"Scan failed!",Toast.LENGTH_SHORT).show();
			return;
		}
		 if(isCallback){
			 EventCanteen canteen = new EventCanteen();
			 canteen.setCanteenName(result);
			 RxBus.getInstance().post(canteen);
		 	finish();
		 	return;
		 }
		// Canteen codes open the fourth ";;" field of the service_canteen setting followed by the
		// code: "a;;b;;c;;d" with "canteen_7" opens "dcanteen_7". With fewer than four fields or
		// an empty fourth field, routing falls through below.
		if(result.startsWith("canteen_")){
			String[] strHandles = SystemInfoHelper.getOtherModInfo().getService_canteen().split(";;");
			if(strHandles.length >= 4 && ObjectUtils.isNotEmpty(strHandles[3])){
				JumpUtils.openWebPage(context,strHandles[3] + result,"");
				finish();
				return;
			}
		}

		// Content links are tried first, then valid URLs, and any other text is shown as plain
		// text in QrResultActivity under the "data" extra.
		ContentStruct struct = ContentUrlParser.parseContentStruct(result);
		if(ObjectUtils.isNotEmpty(struct)){
			Logger.debug("jiexi erweima: "+struct);
			JumpUtils.openContent(context,struct,getResources().getString(R.string.code_scanning),"");
		}else if(SystemUtils.isValidUrl(result)){
			JumpUtils.openWebPage(context,result,"");
		}else {
			Bundle bundle = new Bundle();
			bundle.putString("data",result);
			ARouter.getInstance().build("/universal_qr_code/QrResultActivity").with(bundle).navigation();
		}
		finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// If the driver fails to open, the method returns before creating a handler, so no
			// live decoding starts.
			CameraFrameManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,characterSet);
		}
	}

}
