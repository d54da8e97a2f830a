/*
 * Shows a camera preview behind a horizontal news list that the user scrolls by turning the phone.
 * onCreate keeps the screen on, sets up the camera, the intro frame animation and the
 * RecyclerView, then requests the news; ContentListCallback fills newsList and calls
 * computeDimensions. onResume opens the camera and registers sensors, choosing a gyroscope set or
 * an orientation-sensor set, and onPause releases both. Once the intro animation has ended and the
 * pitch magnitude is between 75° and 90°, the adapter is refreshed and a 3-second auto-scroll tick
 * starts. Rotation readings then become fractions of totalWidth, which scrollRecycler turns into
 * relative scrolls.
 */
package com.jalrirex.qrcode.arnews;

import android.app.Service;
import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.qrcode.R;
import com.jalrirex.qrcode.camera.CameraFrameManager;
import com.jalrirex.qrcode.arnews.adapter.NewsRowAdapter;
import com.jalrirex.qrcode.arnews.animation.FrameAnimator;
import com.jalrirex.qrcode.arnews.layoutmanager.GalleryLayoutManager;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Route(path = "/universal_qr_code/ArNews1")
public class ArNewsActivity1 extends BaseActivity implements SurfaceHolder.Callback, SensorEventListener{
	
	/**
	 * Plays the frame animations; AnimRecycleListener reads it to build the looping animator.
	 */
	ImageView animImage ;
	/**
	 * animation is the intro sequence built in initView; recycleAnimation is created by
	 * AnimRecycleListener when animation ends.
	 */
	FrameAnimator recycleAnimation, animation;
	/**
	 * Set when surfaceCreated starts the preview; surfaceChanged clears it so the next
	 * surfaceCreated starts the preview again.
	 */
	private boolean previewCreated;
	private RecyclerView recyclerView;
	private NoTitleDialog unsupportedDialog;
	private NewsRowAdapter adapter;
	
	private SensorManager sensorManager;
	
	private GalleryLayoutManager layoutManager;

	// 重力传感器
	private Sensor accelerometer;
	// 地磁传感器
	private Sensor magnetometer;

	private Sensor gyroscope;//陀螺仪
	
	/**
	 * Degrees per turn, used to map an accumulated angle to a scroll fraction.
	 */
	private double fullCircle = 360;
	/**
	 * Clamp limit in degrees for the x-axis angle; dividing by it gives a tilt between -1 and 1.
	 */
	private double maxTilt = 90;
	
	private int animDelay = 1000;
	
	private int itemHeight = 0;
	private int totalWidth = 0;
	private int itemWidth = 0;
	/**
	 * Last horizontal target given to smoothScrollBy, so each call scrolls only by the difference.
	 */
	private int scrollOffset = 0;
	
	private boolean flag = false;
	/**
	 * Set by the first qualifying pitch reading; it enables gyroscope scrolling and keeps the
	 * refresh and tick from being started twice.
	 */
	private boolean tiltTriggered = false;
	
	/**
	 * Set by AnimRecycleListener when the intro animation ends; no tilt trigger fires before that.
	 */
	boolean animationFinished = false;
	
	private View statusBarView;
	private ImageView backButton;
	
	List<ContentStruct> newsList = new ArrayList<>();
	
	/**
	 * Stays empty unless initData finds both a switch type and a switch value.
	 */
	private String requestId = "";
	private String switchType = "";
	
	
	/**
	 * Filled by the scan in registerSensors; they are only ever set to true, so a detected sensor
	 * stays marked across resumes.
	 */
	private boolean hasAccelerometer = false;
	private boolean hasMagnetometer = false;
	private boolean hasGyroscope = false;
	private boolean hasOrientationSensor = false;
	
	/**
	 * Latest accelerometer and magnetometer readings, combined in onSensorChanged into a rotation
	 * matrix and then azimuth, pitch and roll in radians.
	 */
	private float[] gravity = new float[3];
    private float[] geomagnetic = new float[3];
    private float[] rotationMatrix = new float[9];
    private float[] orientationAngles = new float[3];
    /**
     * Gyroscope rates integrated over time, in radians per axis.
     */
    private float[] gyroAngles = new float[3];
    
    /**
     * Nanosecond time of the previous gyroscope event; 0 means the next event only seeds it.
     */
    private long lastGyroTimestamp;
    
    private List<List<ContentStruct>> contentGroups = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
		        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView (R.layout.activity_ar_news_1);
		
		pageName = "AR新闻";
		
		setStatusBarTransparent();
		ActivityUtil.setTranslucentStatusBar(this, null);
		
		// Must run before initView, because initPreview may start the preview through
		// CameraFrameManager.get().
		CameraFrameManager.init(getApplication());
		
		initView();
		initData();
	}
    
	public void initData(){
		// Both values must be non-empty; otherwise loadNews still runs, with an empty id.
		if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
			requestId = jumpModel.getFirstValue();
			switchType = jumpModel.getSwitch_type();
		}
		loadNews();
	}
	
	public void initView(){
		statusBarView = findViewById(R.id.status_bar_view);

		setViewHeightToStatusBar(statusBarView);
				
		backButton = (ImageView)findViewById(R.id.ar_back_img);
		backButton.setOnClickListener(this);
		
		animImage = (ImageView)findViewById(R.id.ar_anim_img);
		animation = new FrameAnimator(animImage, getResourceIds(R.array.anim_list_ar), 40, false);
		animation.setListener(new AnimRecycleListener(this));
		
		initPreview();
		
		initRecyclerView();
	}
	
	Handler mHandler = new AutoScrollHandler(this);
	
	/**
	 * AutoScrollHandler posts the message again each time it runs, so one call starts a tick every
	 * 3 seconds.
	 */
	private void scheduleTick(){
		Message message = new Message();
		message.what = 1;
		mHandler.sendMessageDelayed(message, 3000);
	}
	
	/**
	 * 计算尺寸
	 */
	final void computeDimensions(){
		itemWidth = (int)getResources().getDimension(R.dimen.dp310);
		
		if(ObjectUtils.isNotEmpty(newsList)){
			// Items are counted in groups of three: 7 items give ceil(7 / 3.0) = 3, so totalWidth
			// is 3 × itemWidth. An empty list leaves the previous totalWidth.
			totalWidth = (int) (Math.ceil(newsList.size() / 3.0) * itemWidth);
		}
	}
	
	private void initRecyclerView(){
		recyclerView = (RecyclerView) findViewById(R.id.news_recycler_view);
		
		adapter = new NewsRowAdapter(context, newsList);
		layoutManager = new GalleryLayoutManager(context, 0, 0, false);
		
		layoutManager.setLoopEnabled(true);
		
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// The listener claims every touch and then ignores it, so the list moves only through
		// sensor-driven scrolls.
		recyclerView.addOnItemTouchListener(new InterceptTouchListener(this));
	}
	
	final void autoScroll(){
		if(!ObjectUtils.isNotEmpty(newsList)){
			return;
		}
		int size = newsList.size();
		// randomIndices(2, 0, size - 1) draws from 0 to size - 2, so at least 3 items are needed
		// for two distinct values; with 2 items only 0 is possible and its loop would not end.
		if(size < 3){
			return;
		}
		randomIndices(2, 0, size - 1);
	}
	
	private void refreshAdapter(){
		if(ObjectUtils.isNotEmpty(newsList)){
			// The adapter was built on the same newsList instance, so the new items show after
			// this notify.
			adapter.notifyDataSetChanged();
		}
	}
	
	public void showUnsupportedDialog(){
		// Built once and reused; a later call only shows it again if it is hidden. Its button
		// closes the activity.
		if (unsupportedDialog == null) {
			NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(context);
			builder.setMessage("该设备不支持陀螺仪传感器，暂不能使用AR新闻功能");
			builder.setPositiveButton("确认", getResources().getColorStateList(R.color.app_config_assist_color), new ExitDialogClickListener(this));
			unsupportedDialog = builder.create(true);
			unsupportedDialog.show();
		}else if((!unsupportedDialog.isShowing())){
			unsupportedDialog.show();
		}
	}

	
	@Override
	public void onClick(View v) {
		if (R.id.ar_back_img == v.getId()) {
			this.closeActivity();
		}
	}

	
	@Override
	protected void onPause() {
		// The camera is released before the sensors and before the superclass pause.
		CameraFrameManager.get().stopPreview();
		CameraFrameManager.get().closeDriver();
		
		unregisterSensors();
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder previewHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		// When returning from a pause the surface is usually still valid, so the preview starts
		// here; otherwise surfaceCreated starts it.
		if(previewHolder.getSurface() != null && previewHolder.getSurface().isValid()){
			startPreview(previewHolder);
		}
		registerSensors(context);
	}
	
	public void unregisterSensors(){
		if(ObjectUtils.isNotEmpty(sensorManager)){
			sensorManager.unregisterListener(this);
			// Clearing the manager makes registerSensors fetch it again on the next resume.
			sensorManager = null;
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Each event updates only its own sensor's array, but the rotation is recomputed on every
		// event, including gyroscope and orientation ones.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values;
        }		
		
		SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
        SensorManager.getOrientation(rotationMatrix, orientationAngles);
		
        // orientationAngles[1] is pitch; for example, -1.45 rad is about -83°, whose magnitude
        // lies in the window and triggers the start.
        if(Math.abs(Math.toDegrees(orientationAngles[1])) > 75 && Math.abs(Math.toDegrees(orientationAngles[1])) < 90){
			if(ObjectUtils.isNotEmpty(newsList) && !tiltTriggered && animationFinished){
				tiltTriggered = true;
				refreshAdapter();
				scheduleTick();
			}
		}
        
        // Integration runs only after the tilt trigger, so rotation before that is not counted.
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE && tiltTriggered) {
	         if(lastGyroTimestamp == 0){
	        	 lastGyroTimestamp = event.timestamp;
	         }else{
	        	 // Timestamps are nanoseconds: a gap of 20,000,000 ns gives dT = 0.02 s, and a
	        	 // rate of 1.5 rad/s then adds 0.03 rad.
	        	 float dT = (event.timestamp - lastGyroTimestamp) * 1.0f / 1000000000.0f;
	             Logger.debug("event.values : " + event.values[0] +" | "+event.values[1]) ;
	 			
	             gyroAngles[0] += event.values[0] * dT;
	             gyroAngles[1] += event.values[1] * dT;
	             gyroAngles[2] += event.values[2] * dT;
	 			
	            // 将弧度转为角度
	            double angle = Math.toDegrees(gyroAngles[1]);
	            // 将弧度转为角度
	            double zeroAngle = Math.toDegrees(gyroAngles[0]);
	            Math.toDegrees(event.values[2]);
	 			
	            // The x-axis angle is clamped to ±90°, so a value of 120° becomes 90° and then a
	            // tilt of 1.
	            if(zeroAngle > maxTilt){
	            	zeroAngle = maxTilt;
	            }else if(zeroAngle < -maxTilt){
	            	zeroAngle = -maxTilt;
	            }
	 			
	 			Logger.debug("angle : " + angle +" | "+zeroAngle);
	 			
	 			Logger.debug("progress : "+(angle % fullCircle)/fullCircle);
	 			
	 			// Java % keeps the sign: 450° gives 90 / 360 = 0.25, and -90° gives -0.25.
	 			float per = (float)((angle % fullCircle)/ fullCircle);
	 			
	 			float tilt = (float)(zeroAngle/ maxTilt);
	 			scrollRecycler(per, tilt);
	 			
	 		   	// The timestamp advances after the step, so the next dT is measured from this
	 		   	// event.
	 		   	lastGyroTimestamp = event.timestamp;
	         }
		}else if(hasAccelerometer && hasMagnetometer && !hasGyroscope && (event.sensor.getType() == Sensor.TYPE_ORIENTATION)){
			// The orientation sensor reports degrees: values[1] is pitch and values[0] is azimuth.
			// This branch scrolls on every orientation event, even before the tilt trigger, with a
			// tilt of 0.
			if(Math.abs(event.values[1]) > 75 && Math.abs(event.values[1]) < 90){
				if(ObjectUtils.isNotEmpty(newsList) && !tiltTriggered && animationFinished){
					tiltTriggered = true;
					refreshAdapter();
					scheduleTick();
				}
			}
			double angle = event.values[0];
			 			
			// An azimuth of 180° gives 0.5, that is, half of totalWidth.
			float per = (float)((angle % fullCircle)/ fullCircle);
			scrollRecycler(per, 0);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if(!previewCreated){
			previewCreated = true;
			startPreview(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		previewCreated = false;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}
	
	/**
	 * 初始化预览 SurfaceView
	 */
	public void initPreview(){
    	SurfaceView svPreview = (SurfaceView) findViewById(R.id.preview_view);
    	SurfaceHolder holder = svPreview.getHolder();
        // On the first call from initView this is false, so the callback is registered and
        // surfaceCreated starts the preview.
        if(previewCreated){
        	startPreview(holder);
        }else{
    		holder.addCallback(this);
    		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
	}
	
	/**
	 * 加载新闻数据
	 */
	public void loadNews(){
		// Page 1 of the column; the callback replaces newsList and recomputes widths.
		ApiRequests.getInstance().getColumnListDefault(requestId, 1, new ContentListCallback(this));
	}
	
	int[] getResourceIds(int resArray){
		
		TypedArray ta = getResources().obtainTypedArray(resArray);
		int n = ta.length();
		int[] ids = new int[n];
		for (int i = 0; i < n; i++) {
		    // An entry that is not a resource reference becomes -1; the array is recycled once all
		    // ids are read.
		    ids[i] = ta.getResourceId(i, -1);
		}
	    ta.recycle();
		
		return ids;
	}
	
	private void startPreview(SurfaceHolder holder) {
		// The driver is opened on the holder before the preview starts; an IOException or
		// RuntimeException ends the attempt with no retry or message.
		try {
			CameraFrameManager.get().openDriver(holder);
			CameraFrameManager.get().startPreview();
		} catch (IOException e) {
		} catch (RuntimeException runtimeException) {
		}
	}
	
    
    /**
     * 注册传感器
     */
    public void registerSensors(Context context){
		if(!ObjectUtils.isNotEmpty(context)){
			return;
		}
    	// The manager is fetched lazily because unregisterSensors clears it on each pause.
    	if(!ObjectUtils.isNotEmpty(sensorManager)){
	        sensorManager = (SensorManager) context.getSystemService(Service.SENSOR_SERVICE);
    	}
    	
    	if(ObjectUtils.isNotEmpty(sensorManager)){
    		List<Sensor> deviceSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
    		
    		// Any sensor of each type counts, even if several are listed.
    		for(Sensor sensor : deviceSensors){
    			if(sensor.getType() == Sensor.TYPE_GYROSCOPE){
    				hasGyroscope = true;
    			}
    			if(sensor.getType() == Sensor.TYPE_ACCELEROMETER){
    				hasAccelerometer = true;
    			}
    			if(sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){
    				hasMagnetometer = true;
    			}
    			if(sensor.getType() == Sensor.TYPE_ORIENTATION){
    				hasOrientationSensor = true;
    			}
    		}
    		
    		// The gyroscope set is preferred; the accelerometer and magnetometer are registered in
    		// both branches because onSensorChanged always derives pitch from them.
    		if((hasAccelerometer && hasMagnetometer && hasGyroscope)){
    			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    	        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    	        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    	        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);

    	        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    	        sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
    		}else if((hasAccelerometer && hasMagnetometer && hasOrientationSensor)){
    			//不存在陀螺仪，但是存在方向传感器
    			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    	        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    	        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    	        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
    	        
    			// onSensorChanged uses these events only when hasGyroscope is false.
    			Sensor oriSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    			sensorManager.registerListener(this, oriSensor, SensorManager.SENSOR_DELAY_GAME);
    		}else{
    			// With neither sensor set the feature cannot run, and the dialog's button closes
    			// the activity.
    			showUnsupportedDialog();
    		}
    	}
    }
    
    public void scrollRecycler(float progress, float tilt){
    	
    	Logger.debug("scroll : "+((totalWidth * progress)));
    	// scrolled is the unsigned distance: totalWidth 3000 and progress -0.25 give 750, so with
    	// an itemWidth of 1000, totalCount is 0 and leftWidth is 750.
    	int scrolled = (int) Math.abs(totalWidth * progress);
    	// 数据加载前 itemWidth 为 0
    	int totalCount = itemWidth == 0 ? 0 : scrolled / itemWidth;
    	int leftWidth = itemWidth == 0 ? 0 : scrolled % itemWidth;
    	
    	// The target position is the negated share of totalWidth. For example, totalWidth 3000 and
    	// progress 0.25 give -750, and dx is the change from the last target. dy is itemHeight ×
    	// (1 + tilt), which ranges from 0 to 2 × itemHeight.
    	int target = -(int)(totalWidth * progress);
    	recyclerView.smoothScrollBy(target - scrollOffset, (int)(itemHeight + (itemHeight * tilt)));
    	// Stored so the next call's dx is relative to this target.
    	scrollOffset = target;
    }
    
    /**
     * 获取随机数，不重复
     * @param count 数量
     * @param min 最小值（包含）
     * @param max 最大值（不包含）
     * @return 随机数列表
     */
    public static List randomIndices(int count, int min, int max) {
        // Draws from [min, max) via nextInt(max - min) + min and loops until count distinct values
        // are found, so it returns only if max - min ≥ count; nextInt throws when max - min is not
        // positive.
        List list = new ArrayList();
        Random random = new Random();
        while (list.size() != count) {
            int number = random.nextInt(max - min) + min;
            if (!list.contains(number)) {
                list.add(number);
                
            }
        }

        return list;
    }

}
