/*
 * Shows news as floating cards over a live camera preview and moves a large scrollable layer as
 * the phone turns, so the cards seem to hang around the user. onCreate initialises the camera
 * manager, initView sizes the layers and hooks the preview surface, and initData requests the news
 * list. Cards are added by showNews, either when the intro frame animation's listener reports its
 * end or, if orientationReady is set, when the phone is held nearly upright. After that, a Handler
 * loop flips two random cards every three seconds. onResume registers whichever sensor set the
 * device has and reopens the camera, and onPause releases both; sensor events end in
 * scrollToAngle.
 */
package com.jalrirex.qrcode.arnews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.LogicListener;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.qrcode.R;
import com.jalrirex.qrcode.camera.CameraFrameManager;
import com.jalrirex.qrcode.arnews.animation.FrameAnimator;
import com.jalrirex.qrcode.arnews.view.HVScrollView;
import com.jalrirex.qrcode.arnews.view.NewsView;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * AR新闻页
 */
@Route(path = "/universal_qr_code/ArNews")
public class ArNewsActivity extends BaseActivity implements SurfaceHolder.Callback, SensorEventListener {

    /**
     * News items to show as cards; showNews splits them into rows of up to ten.
     */
    List<ContentStruct> newsList = new ArrayList<>();
    private ImageView backButton;
    private View statusBarView;
    /**
     * Stays empty unless the jump model carries both a switch type and a value.
     */
    private String newsUrl = "";
    private String switchType = "";
    private boolean surfaceReady;
    private int contentWidth;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private LinearLayout thirdLayout;
    private LinearLayout contentView;
    private HVScrollView scrollView;
    private int screenWidth;
    private int screenHeight;
    private int contentHeight;
    /**
     * Half the vertical scroll range: a vertical fraction of 0 scrolls here, -1 scrolls to the top
     * and +1 scrolls to twice this value.
     */
    private int scrollOffsetY;
    ImageView animImage;
    FrameAnimator animImageAnimator;
    private ImageView recycleImage;
    FrameAnimator recycleImageAnimator;
    private int minMargin;
    private int maxVerticalMargin;
    private int maxHorizontalMargin;
    private int quarterWidth;
    private int measuredContentWidth;
    boolean orientationReady = false;
    /**
     * Divisor that turns a rotation angle into a horizontal scroll fraction; it starts at π,
     * becomes 2π after an edge wrap, and onAnimationEnd may make it negative, which mirrors the
     * scroll direction.
     */
    private double angleRange = Math.PI;
    private double halfPi = Math.PI / 2;
    /**
     * Gyroscope rotation integrated per axis, in radians; index 0 drives vertical scroll and is
     * clamped to ±π/2, and index 1 drives horizontal scroll.
     */
    private float[] gyroAngles = new float[3];
    private float use_x = 0,use_y = 0;
    /**
     * Half the horizontal scroll range, also used as the pixels moved per unit of angle fraction;
     * after an edge wrap it equals contentWidth.
     */
    private int scrollOffsetX = 0;
    /**
     * Nanosecond time of the last gyroscope event; 0 means the next event only sets this value.
     */
    private long lastGyroTimestamp;
    /**
     * These hold the latest event.values arrays themselves, not copies.
     */
    private float[] accelValues = new float[3];
    private float[] magnetValues = new float[3];
    /**
     * Row-major 3x3 rotation matrix filled by SensorManager.getRotationMatrix.
     */
    private float[] rotationMatrix = new float[9];
    /**
     * Azimuth, pitch and roll in radians, from SensorManager.getOrientation.
     */
    private float[] orientationAngles = new float[3];
    private boolean hasGyroscope = false;
    private boolean hasAccelerometer = false;
    private boolean hasMagnetometer = false;
    private boolean hasOrientationSensor = false;
    private int angleSampleCount = 20;
    /**
     * Last 20 azimuth samples in whole degrees; all start at 0, so early averages lean toward 0
     * until the window fills.
     */
    private float[] angleHistory = new float[angleSampleCount];
    private boolean scrolledToStart = false;
    private boolean scrolledToEnd = false;
    /**
     * Scroll x that an angle fraction of 0 maps to.
     */
    private int scrollBaseX = 0;
    /**
     * Set once cards are added; gyroscope scrolling waits for it, and it stops the sensor path
     * from calling showNews again.
     */
    private boolean contentLoaded = false;
    /**
     * Built on first need and then reused.
     */
    private NoTitleDialog unsupportedDialog;
    private SensorManager sensorManager;
    private int itemPadding;
    private Sensor accelerometer;
    private Sensor magnetometer;
    private Sensor gyroscope;


    /**
     * Created during activity construction on the main thread, so messages run on the main looper;
     * onDestroy removes all of them.
     */
    Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg1){
            // Message 1 is the first tick; it queues message 2 and flashes. Message 2 flashes and
            // re-queues itself, so after showNews cards flash at 3 s, 6 s, 9 s and so on.
            if (msg1.what == 1){
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessageDelayed(msg,3000);
                flashRandomNews();
            }else if (msg1.what == 2){
                flashRandomNews();
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessageDelayed(msg,3000);
            }
        }};

    /**
     * 显示新闻列表
     */
    private void showNews(){
        // Empty or null list: no cards, no flash loop, and contentLoaded stays false.
        if (!ObjectUtils.isNotEmpty(newsList)){
            return;
        }

        // Items 0-9 go to thirdLayout, 10-19 to secondLayout and 20-29 to firstLayout, the same
        // mapping flashRandomNews uses. With more than 30 items no branch matches and no card is
        // added, yet contentLoaded is still set.
        int size = newsList.size();

        //1-10
        if (size >0 && size <= 10){
            addNewsViews(thirdLayout,newsList);
        }else if (size >10 && size <= 20){ //11-20
            addNewsViews(thirdLayout,newsList.subList(0,10));
            addNewsViews(secondLayout,newsList.subList(10,size));
        }else if (size >20 && size <= 30){ //21-30
            addNewsViews(thirdLayout,newsList.subList(0,10));
            addNewsViews(secondLayout,newsList.subList(10,20));
            addNewsViews(firstLayout,newsList.subList(20,size));
        }

        // Each call appends another set of cards and starts another flash loop.
        contentLoaded = true;

        scheduleDelayedMessage();
        // Must run after the cards are added and before updateContentWidth, which reads the width
        // measured here.
        measureContentWidth();

        updateContentWidth();


    }

    private void scheduleDelayedMessage(){
        Message msg = new Message();
        msg.what = 1;
        mHandler.sendMessageDelayed(msg,3000);
    }

    /**
     * Random margins scatter the cards. Top and bottom fall in [0, maxVerticalMargin) and left and
     * right in [minMargin, maxHorizontalMargin); e.g. maxVerticalMargin 60 and a draw of 0.5 give
     * a top margin of 30.
     */
    private LinearLayout.LayoutParams createRandomLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = (int)(Math.random() * maxVerticalMargin);

        params.bottomMargin = (int)(Math.random() * maxVerticalMargin);

        params.leftMargin = (int) (minMargin + Math.random() * (maxHorizontalMargin - minMargin));

        params.rightMargin = (int) (minMargin + Math.random() * (maxHorizontalMargin - minMargin));

        return params;
    }

    private void measureContentWidth() {
        // UNSPECIFIED specs let the row of cards report its natural width, unbounded by the
        // screen.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);

        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        measuredContentWidth = width;

        quarterWidth = screenWidth / 4;
    }

    /**
     * Sizes the content as a cylinder of radius screenHeight and centres the scroll on it. For a
     * 1080x1920 screen: contentWidth = (int)(1920·2π) = 12063, contentHeight = 5760, scrollOffsetX
     * = (12063-1080)/2 = 5491, scrollOffsetY = 1920, and the scroll view is 1440 tall.
     */
    private void initLayoutSizes() {
        screenWidth = SystemUtils.getScreenWidth(context);
        screenHeight = SystemUtils.getScreenHeight(context);

        contentWidth = (int)(screenHeight * 2 * Math.PI);

        contentHeight = 3 * screenHeight;

        scrollOffsetX = (contentWidth - screenWidth) / 2;
        scrollOffsetY = (contentHeight - screenHeight) / 2;

        Logger.debug("view size : " + contentWidth + " | " + contentHeight);
        Logger.debug("offset size : " + scrollOffsetX + " | " + scrollOffsetY);

        LinearLayout.LayoutParams contentViewParams = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        contentViewParams.width = contentWidth;
        contentViewParams.height = contentHeight;
        contentView.setLayoutParams(contentViewParams);

        RelativeLayout.LayoutParams scrollViewParams = (RelativeLayout.LayoutParams)scrollView.getLayoutParams();
        scrollViewParams.height = 3 * screenHeight / 4;
        scrollView.setLayoutParams(scrollViewParams);

        // Starts the view at the centre, which matches angle fractions of 0.
        scrollView.scrollTo(scrollOffsetX, scrollOffsetY);

        LinearLayout.LayoutParams firstLayoutParams = (LinearLayout.LayoutParams)firstLayout.getLayoutParams();
        // The first row is pushed far down, so the rows sit near the middle of the tall content.
        firstLayoutParams.topMargin = (int)getResources().getDimension(R.dimen.dp640);
        firstLayout.setLayoutParams(firstLayoutParams);

        LinearLayout.LayoutParams secondLayoutParams = (LinearLayout.LayoutParams)secondLayout.getLayoutParams();
        secondLayoutParams.topMargin = (int)getResources().getDimension(R.dimen.dp20);
        secondLayout.setLayoutParams(secondLayoutParams);

        LinearLayout.LayoutParams thirdLayoutParams = (LinearLayout.LayoutParams)thirdLayout.getLayoutParams();
        thirdLayoutParams.topMargin = (int)getResources().getDimension(R.dimen.dp20);
        thirdLayout.setLayoutParams(thirdLayoutParams);

        minMargin = (int)getResources().getDimension(R.dimen.dp0);

        maxVerticalMargin = (int)getResources().getDimension(R.dimen.dp30);

        maxHorizontalMargin = (int)getResources().getDimension(R.dimen.dp80);

        itemPadding = (int)getResources().getDimension(R.dimen.dp15);

        // Centre x becomes the base that scrollToAngle adds the angle fraction to.
        scrollBaseX = scrollOffsetX;
    }

    final void flashRandomNews(){
        if (!ObjectUtils.isNotEmpty(newsList)){
            return;
        }

        int size = newsList.size();

        int childCount = 0;

        // With size 3 the draw is from {0, 1, 2}, which has enough distinct values for two.
        // Any fewer would never finish the draw.
        if (size < 3){
            return;
        }

        // Indices are in [0, size) and are mapped to a row by tens; e.g. index 14 flips child 4 of
        // secondLayout.
        List<Integer> indices = pickRandomIndices(2, 0, size);

        childCount = contentView.getChildCount();

        for (int viewIndex : indices){
            if (viewIndex >= 0 && viewIndex < 10){
                // The instanceof check skips children that are not cards and null from an index
                // past the row's child count.
                View newsView = thirdLayout.getChildAt(viewIndex % 10);
                if (newsView instanceof NewsView){
                    NewsView newsView1 = (NewsView)newsView;
                    newsView1.startFlip(2000,false);
                }
            }else if (viewIndex >= 10 && viewIndex < 20){
                View newsView = secondLayout.getChildAt(viewIndex % 10);
                if (newsView instanceof NewsView){
                    NewsView newsView1 = (NewsView)newsView;
                    newsView1.startFlip(2000,false);
                }
            }else if (viewIndex >= 20 && viewIndex < 30){
                View newsView = firstLayout.getChildAt(viewIndex % 10);
                if (newsView instanceof NewsView){
                    NewsView newsView1 = (NewsView)newsView;
                    newsView1.startFlip(2000,false);
                }
            }
        }


    }

    /**
     * Draws from [start, end) until count distinct values are collected. The loop only ends when
     * end - start is at least count, and nextInt needs end > start.
     */
    public static List pickRandomIndices(int count, int start, int end) {
        List<Integer> range = new ArrayList<>();
        Random random = new Random();
        while (range.size() != count) {
            int num = random.nextInt(end - start) + start;
            if (!range.contains(num)) {
                range.add(num);
            }
        }
        return range;
    }

    /**
     * Used for devices with only an accelerometer and magnetometer. The content is only dp20
     * taller than the screen, so scrollOffsetY is about half of dp20, and this path always passes
     * a vertical fraction of 0.
     */
    private void initLayoutSizesAlt() {
        screenWidth = SystemUtils.getScreenWidth(context);
        screenHeight = SystemUtils.getScreenHeight(context);

        contentWidth = (int)(screenHeight * 2 * Math.PI);

        // The rows get small top margins here, since the content is barely taller than the screen.
        contentHeight = (int)(screenHeight + getResources().getDimension(R.dimen.dp20));

        scrollOffsetX = (contentWidth - screenWidth) / 2;
        scrollOffsetY = (contentHeight - screenHeight) / 2;

        LinearLayout.LayoutParams contentViewParams = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        contentViewParams.width = contentWidth;
        contentViewParams.height = contentHeight;
        contentView.setLayoutParams(contentViewParams);



        RelativeLayout.LayoutParams scrollViewParams = (RelativeLayout.LayoutParams)scrollView.getLayoutParams();
        scrollViewParams.height = 3 * screenHeight / 4;
        scrollView.setLayoutParams(scrollViewParams);

        scrollView.scrollTo(scrollOffsetX, scrollOffsetY);

        LinearLayout.LayoutParams firstLayoutParams = (LinearLayout.LayoutParams)firstLayout.getLayoutParams();
        firstLayoutParams.topMargin = (int)getResources().getDimension(R.dimen.dp5);
        firstLayout.setLayoutParams(firstLayoutParams);

        LinearLayout.LayoutParams secondLayoutParams = (LinearLayout.LayoutParams)secondLayout.getLayoutParams();
        secondLayoutParams.topMargin = (int)getResources().getDimension(R.dimen.dp10);
        secondLayout.setLayoutParams(secondLayoutParams);

        LinearLayout.LayoutParams thirdLayoutParams = (LinearLayout.LayoutParams)thirdLayout.getLayoutParams();
        thirdLayoutParams.topMargin = (int)getResources().getDimension(R.dimen.dp10);
        thirdLayout.setLayoutParams(thirdLayoutParams);

        minMargin = (int)getResources().getDimension(R.dimen.dp0);

        maxVerticalMargin = (int)getResources().getDimension(R.dimen.dp30);

        maxHorizontalMargin = (int)getResources().getDimension(R.dimen.dp80);

        itemPadding = (int)getResources().getDimension(R.dimen.dp15);

        scrollBaseX = scrollOffsetX;

    }

    /**
     * Replaces the cylinder width with the cards' measured width plus one screen of blank space on
     * each side, then re-centres. E.g. measured 6000 on a 1080-wide screen gives contentWidth 8160
     * and scrollOffsetX 3540. The height is left unchanged.
     */
    private void updateContentWidth() {
        contentWidth = measuredContentWidth + screenWidth * 2;
        scrollOffsetX = (contentWidth - screenWidth) / 2;

        LinearLayout.LayoutParams contentViewParams = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        contentViewParams.width = contentWidth;
        contentView.setLayoutParams(contentViewParams);
        scrollBaseX = scrollOffsetX;
    }

    /**
     * The dialog is built once; later calls only re-show it if it is hidden.
     */
    public void showUnsupportedDialog(){
        if (unsupportedDialog == null){
            NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(context);
            String message = "该设备不支持陀螺仪传感器，暂不能使用AR新闻功能";
            builder.setMessage(message);
            builder.setPositiveButton("确认", getResources().getColorStateList(R.color.app_config_assist_color),new ExitDialogClickListener());
            unsupportedDialog = builder.create(true);
            unsupportedDialog.show();
        }else if (!unsupportedDialog.isShowing()){
            unsupportedDialog.show();
        }
    }

    /**
     * Confirming the dialog dismisses it and closes the page.
     */
    private class ExitDialogClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which){
            dialog.dismiss();
            finish();
        }

    }

    public void unregisterSensors(){
        if (ObjectUtils.isNotEmpty(sensorManager)){
            sensorManager.unregisterListener(this);
            // Cleared so registerSensors fetches the service again and re-scans the sensors on
            // resume.
            sensorManager = null;
        }
    }

    @Override
    protected void onPause() {
        // The preview is stopped before the driver is closed, and sensors stop before the activity
        // pauses.
        CameraFrameManager.get().stopPreview();
        CameraFrameManager.get().closeDriver();
        unregisterSensors();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A surface kept through the pause gets no new surfaceCreated, so the camera reopens here.
        SurfaceHolder previewHolder = ((SurfaceView)findViewById(R.id.preview_view)).getHolder();
        if (previewHolder.getSurface() != null && previewHolder.getSurface().isValid()){
            openCamera(previewHolder);
        }
        registerSensors(context);
    }

    @Override
    protected void onDestroy() {
        // Ends the repeating flash messages so none run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void initData() {
        // loadNewsList runs either way, with the default empty URL when the jump model lacks
        // either field.
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
            newsUrl = jumpModel.getFirstValue();
            switchType = jumpModel.getSwitch_type();
        }
        this.loadNewsList();
    }

    public void initView() {
        statusBarView = findViewById(R.id.status_bar_view);
        setViewHeightToStatusBar(statusBarView);
        backButton = (ImageView) this.findViewById(R.id.ar_back_img);
        backButton.setOnClickListener(this);
        animImage = (ImageView)findViewById(R.id.ar_anim_img);
        // Frame resource ids come from the anim_list_ar array; the listener shows the news when
        // the animation ends.
        animImageAnimator = new FrameAnimator(animImage,getResourceIds(R.array.anim_list_ar),40,false);
        animImageAnimator.setListener(new AnimRecycleListener());
        recycleImage = (ImageView)findViewById(R.id.ar_anim_recycle_img);
        initPreview();
        scrollView = (HVScrollView)findViewById(R.id.scroll_view);
        contentView = (LinearLayout)findViewById(R.id.content_view);
        firstLayout = (LinearLayout)findViewById(R.id.content_layout_first);
        secondLayout = (LinearLayout)findViewById(R.id.content_layout_secord);
        thirdLayout = (LinearLayout)findViewById(R.id.content_layout_third);
        // Must come after the scroll and content views are looked up, since it changes their
        // layout params.
        initLayoutSizes();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.ar_back_img == id){
            closeActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the page is open, since it is driven by motion and not by
        // touch.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_ar_news);
        pageName = "AR新闻";
        setStatusBarTransparent();
        ActivityUtil.setTranslucentStatusBar(this, null);
        // The camera manager must be initialised before initView, because initPreview may open
        // the camera through it.
        CameraFrameManager.init(this.getApplication()); //初始化
        initView();
        initData();
    }

    /**
     * Scales the card from half size while it fades in over 10 ms, then bobs it between -30 and 30
     * px on a 3 s loop that never ends. A random start delay of up to 2 s staggers the cards.
     */
    private void animateEntrance(View card) {
        AnimatorSet entryAnimatorSet = new AnimatorSet();

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(card, "scaleX", 0.5f, 1f);
        scaleXAnimator.setDuration(300);
        scaleXAnimator.setInterpolator(new LinearInterpolator());

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(card, "scaleY", 0.5f, 1f);
        scaleYAnimator.setDuration(300);
        scaleYAnimator.setInterpolator(new LinearInterpolator());

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(card, "alpha", 0.0f, 1f);
        alphaAnimator.setDuration(10);

        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(card, "translationY", -30f, 30f,-30f);
        translationYAnimator.setDuration(3000);
        translationYAnimator.setInterpolator(new LinearInterpolator());
        translationYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translationYAnimator.setRepeatMode(ObjectAnimator.RESTART);

        entryAnimatorSet.play(scaleXAnimator)
                .with(scaleYAnimator)
                .with(alphaAnimator)
                .before(translationYAnimator);
        entryAnimatorSet.setStartDelay((long) (Math.random() * 2000));
        entryAnimatorSet.start();
    }


    /**
     * Reads each entry of a typed array resource as a resource id, with -1 for an entry that is
     * not one. The array is recycled before returning.
     */
    int[] getResourceIds(int list){
        TypedArray typedArray = getResources().obtainTypedArray(list);
        int n = typedArray.length();
        int[] resourceIds = new int[n];
        for (int i = 0; i < n; ++i){
            resourceIds[i] = typedArray.getResourceId(i,-1);
        }
        typedArray.recycle();
        return resourceIds;
    }

    //动画完成之后开启实时预览并显示新闻列表
    private class AnimRecycleListener implements FrameAnimator.AnimationListener {
        public void onAnimationStart(){

        }

        public void onAnimationRepeat(){

        }

        /**
         * Starts the camera preview. If the news has already arrived, cards are shown now;
         * otherwise only the scroll direction is set.
         */
        public void onAnimationEnd(){
            CameraFrameManager.get().startPreview();
            if (ObjectUtils.isNotEmpty(newsList)){
                showNews();
            }else{
                // rotationMatrix[8] is the z-z entry of the rotation matrix, and its sign tells
                // which way the screen faces. A negative angleRange flips the sign of every
                // horizontal fraction.
                if (rotationMatrix[8] > 0){
                    angleRange = Math.PI;
                }else{
                    angleRange = -Math.PI;
                }
                //在动画完成之后判断是那面朝向实时预览的
            }

        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType()  == Sensor.TYPE_ORIENTATION){
            String mes = "";
            float[] values = event.values;
            for (float v : values) {
                mes += v + " | ";
            }
            Logger.debug("orientation : " + mes);
        }

        // Stored by reference, so the arrays track each new event of their sensor type.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
            accelValues = event.values;
        }else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){
            magnetValues = event.values;
        }

        // Recomputed on every event, including gyroscope events, so the pitch is current for the
        // checks below.
        SensorManager.getRotationMatrix(rotationMatrix,null,accelValues,magnetValues);
        SensorManager.getOrientation(rotationMatrix,orientationAngles);

        //手机垂直放置准备操作
        if (Math.abs(Math.toDegrees(orientationAngles[1])) > 75 && Math.abs(Math.toDegrees(orientationAngles[1])) < 90 && ObjectUtils.isNotEmpty(newsList) && !contentLoaded && orientationReady){
            // Reached when the pitch is between 75° and 90°, that is, the phone is nearly upright,
            // the list is non-empty, no cards exist yet and orientationReady is set.
            showNews();
        }

        // Gyroscope path: it only scrolls once cards exist, and the first event after registration
        // only records the timestamp.
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE && contentLoaded && hasGyroscope) {
            if (lastGyroTimestamp == 0) {
                lastGyroTimestamp = event.timestamp;
                return;
            }

            // Converts the nanosecond gap to seconds; e.g. 16,000,000 ns gives deltaT 0.016.
            float deltaT = (event.timestamp - lastGyroTimestamp) * 1e-9f;

            double angleY = gyroAngles[0], angleX = gyroAngles[1],angleZ = gyroAngles[2];

            // Angular speed in rad/s times seconds, added up into an angle per axis.
            gyroAngles[0] += event.values[0] * deltaT;
            gyroAngles[1] += event.values[1] * deltaT;
            gyroAngles[2] += event.values[2] * deltaT;

            angleY = gyroAngles[0];
            angleX = gyroAngles[1];
            angleZ = gyroAngles[2];

        // Keeps the vertical tilt within a quarter turn, so the vertical fraction stays in [-1,
        // 1].
        if (angleY > halfPi){
            angleY = halfPi;
            gyroAngles[0] = (float)halfPi;
        }else if (angleY < -halfPi){
            angleY = -halfPi;
            gyroAngles[0] = (float) -halfPi;
        }

        Logger.debug("values[1]" + Math.toDegrees(orientationAngles[1]));
        Logger.debug("angleZ" + Math.toDegrees(angleZ));

            // When the accelerometer-magnetometer pitch is near 0° or near 90°, the integrated
            // tilt is reset to ±(π/2 - |pitch|), keeping its sign, to stop drift. The local angleY
            // is not updated, so the reset takes effect from the next event.
            if(Math.abs(Math.toDegrees(orientationAngles[1])) > 0.0 && Math.abs(Math.toDegrees(orientationAngles[1])) < 5.0){
                if (gyroAngles[0] > 0){
                    gyroAngles[0] = (float) (halfPi - Math.abs(orientationAngles[1]));
                }else if (gyroAngles[0] < 0){
                    gyroAngles[0] = (float) (-halfPi + Math.abs(orientationAngles[1]));
                }
            }else if (Math.abs(Math.toDegrees(orientationAngles[1])) > 85.0 && Math.abs(Math.toDegrees(orientationAngles[1])) < 90.0 && Math.abs(Math.toDegrees(gyroAngles[0])) < 85  &&  Math.abs(Math.toDegrees(gyroAngles[0])) < 90){
                if (gyroAngles[0] > 0){
                    gyroAngles[0] = (float) (halfPi  - Math.abs(orientationAngles[1]));
                }else if (gyroAngles[0] < 0){
                    gyroAngles[0] = (float) (-halfPi + Math.abs(orientationAngles[1]));
                }
            }

            Logger.debug("angle[0] X " + -gyroAngles[0]);
            Logger.debug("angle X " + -angleY);

            // Horizontal fraction: e.g. angleX = -π/4 with angleRange π gives 0.25. Vertical
            // fraction: e.g. angleY = -π/4 gives 0.5.
            scrollToAngle((float)(-angleX % angleRange / angleRange),(float)(-angleY / halfPi));
            lastGyroTimestamp = event.timestamp;
        }else if (hasAccelerometer && hasMagnetometer && !hasGyroscope && event.sensor.getType() == Sensor.TYPE_ORIENTATION){
            // Orientation-sensor path: values are in degrees, and values[1] is the pitch.
            if (Math.abs(event.values[1]) > 75 && Math.abs(event.values[1]) < 90 && ObjectUtils.isNotEmpty(newsList) && !contentLoaded && orientationReady){
                // Azimuth 90° gives π/2 % π / π = 0.5.
                scrollToAngle((float)(Math.toRadians(event.values[0]) % angleRange / angleRange),0);
                showNews();
            }
            scrollToAngle((float)(Math.toRadians(event.values[0]) % angleRange / angleRange),0);
        }else if (hasAccelerometer && hasMagnetometer && !hasGyroscope && !hasOrientationSensor) {
            // Accelerometer-magnetometer-only path: the azimuth is smoothed because raw compass
            // readings jitter.
            float azimuthDegrees = averageAngle(orientationAngles[0], angleHistory);

            double azimuthRadians = Math.toRadians(azimuthDegrees);
            // The fraction ranges over (-1, 1) as the averaged azimuth ranges over (-180°, 180°]
            // with angleRange π.
            scrollToAngle((float) (azimuthRadians % angleRange / angleRange), 0);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera once per surface; surfaceChanged clears the flag, so the next
        // surfaceCreated opens it again.
        if (!surfaceReady){
            surfaceReady = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceReady = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void initPreview(){
        SurfaceView previewView = (SurfaceView)findViewById(R.id.preview_view);
        SurfaceHolder holder = previewView.getHolder();
        // surfaceReady is only set in surfaceCreated, so on first start the callback path is
        // taken.
        if (surfaceReady){
            openCamera(holder);
        }else{
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    public void loadNewsList() {
        ApiRequests.getInstance().getColumnListDefault(newsUrl,1,new NewsListCallback(this));
    }

    /**
     * Opens the driver on the holder before starting the preview; the exceptions are caught here
     * and not passed on.
     */
    private void openCamera(SurfaceHolder holder){
        try{
            CameraFrameManager.get().openDriver(holder);
            CameraFrameManager.get().startPreview();
        }catch (IOException ex){

        }catch (RuntimeException ex){

        }
    }

    /**
     * Detects the sensors, then picks a mode: gyroscope with accelerometer and magnetometer; the
     * orientation sensor alone; accelerometer and magnetometer alone; or the unsupported dialog.
     */
    public void registerSensors(Context context){
        if (!ObjectUtils.isNotEmpty(context)){
            return;
        }

        if (!ObjectUtils.isNotEmpty(sensorManager)){
            sensorManager = (SensorManager)context.getSystemService(SENSOR_SERVICE);
        }

        if (ObjectUtils.isNotEmpty(sensorManager)){
            // The has* flags are only ever set to true here, never reset.
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
            for (Sensor sensor : sensors){
                if (sensor.getType() == Sensor.TYPE_GYROSCOPE){
                    hasGyroscope = true;
                }
                if (sensor.getType() == Sensor.TYPE_ACCELEROMETER){
                    hasAccelerometer = true;
                }
                if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){
                    hasMagnetometer = true;
                }
                if (sensor.getType() == Sensor.TYPE_ORIENTATION){
                    hasOrientationSensor = true;
                }
            }

            // The accelerometer and magnetometer are registered with the gyroscope because the
            // pitch correction in onSensorChanged needs them.
            if (hasGyroscope && hasAccelerometer && hasMagnetometer) {
                gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                sensorManager.registerListener(this,gyroscope,SensorManager.SENSOR_DELAY_UI);

                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
                sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
            } else if (!hasGyroscope && hasAccelerometer && hasMagnetometer && hasOrientationSensor){
                Sensor common;

                // Only the orientation sensor is registered; its events carry azimuth and pitch in
                // degrees.
                common = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                sensorManager.registerListener(this,common,SensorManager.SENSOR_DELAY_GAME);
            }else if (hasGyroscope || hasOrientationSensor || !hasAccelerometer || !hasMagnetometer){
                // Every other mix ends here, e.g. a gyroscope without a magnetometer, or an
                // orientation sensor without an accelerometer. It returns before lastGyroTimestamp
                // is reset.
                showUnsupportedDialog();
                return;
            }else{
                if (!contentLoaded){
                    // Switches to the short layout only before the cards exist, since it
                    // re-centres the whole content.
                    initLayoutSizesAlt();
                }
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
                sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
            }


        }
        // Stops the first gyroscope event after a resume from integrating over the whole paused
        // time.
        lastGyroTimestamp = 0;
    }

    // 滑动平均：保留最近 angleSampleCount 个角度（度）并返回平均值
    private float averageAngle(float currentAngle, float[] history){
        // Rounds the sample to whole degrees before storing it; the last 20 samples are averaged.
        float currentAngleDegrees = Math.round(Math.toDegrees(currentAngle));

        float sumSin = 0;
        float sumCos = 0;

        // Shifts the window left by one and sums the sines and cosines of the kept samples, so
        // angles that wrap average correctly: 179° and -179° average to about 180°, not 0°.
        for (int i = 1; i < angleSampleCount; i++){
            history[i - 1] = history[i];
            sumSin += Math.sin(Math.toRadians(history[i]));
            sumCos += Math.cos(Math.toRadians(history[i]));
        }

        history[angleSampleCount - 1] = currentAngleDegrees;
        sumSin += Math.sin(Math.toRadians(currentAngleDegrees));
        sumCos += Math.cos(Math.toRadians(currentAngleDegrees));

        // atan2 of the summed components gives the circular mean in degrees, in (-180, 180].
        float average = (float) Math.toDegrees(Math.atan2(sumSin, sumCos));

        return average;
    }

    /**
     * Scrolls to x = scrollBaseX + scrollOffsetX·angle and y = scrollOffsetY·(1 + yAngle). Near
     * either end of the horizontal range it jumps to the other end instead, so turning keeps going
     * round.
     */
    public void scrollToAngle(float angle, float yAngle){
        Logger.debug("offset x : " + ((scrollBaseX + scrollOffsetX * angle)) + " | y : " + (scrollOffsetY + scrollOffsetY * yAngle));
        // Moving left to within 100 px of the start wraps to the far end.
        if (scrollBaseX + scrollOffsetX * angle <= 100 && angle < 0) {
            Logger.debug("scroll a");
            scrollView.scrollTo(contentWidth, (int)(scrollOffsetY + scrollOffsetY * yAngle));
            scrolledToStart = true;
            scrolledToEnd = false;
            // After a wrap, one unit of fraction spans the whole content width and angleRange
            // becomes a full turn. E.g. base contentWidth and angle -0.25 give x =
            // 0.75·contentWidth.
            scrollBaseX = contentWidth;
            scrollOffsetX = contentWidth;
            angleRange = 2 * Math.PI;

            // Restarts the integrated gyroscope angle, so the next fraction is measured from the
            // new base; the orientation paths use the absolute azimuth instead.
            gyroAngles[1] = 0;

        } else if (scrollBaseX + scrollOffsetX * angle >= contentWidth - screenWidth  - 100 && angle > 0) {
            Logger.debug("scroll b");
            // Moving right to within 100 px of the largest scroll (contentWidth - screenWidth)
            // wraps to the start.
            scrollView.scrollTo(0, (int)(scrollOffsetY + scrollOffsetY * yAngle));
            scrolledToStart = false;
            scrolledToEnd = true;
            scrollBaseX = 0;
            scrollOffsetX = contentWidth;
            angleRange = 2 * Math.PI;

            gyroAngles[1] = 0;

        } else {
            Logger.debug("scroll c");
            // Neither edge reached: a plain scroll to the computed position.
            scrollView.scrollTo((int)(scrollBaseX + scrollOffsetX * angle),(int)(scrollOffsetY + scrollOffsetY * yAngle));
        }
    }

    /**
     * Each item becomes a padded card with random margins. Null container or empty list adds
     * nothing.
     */
    private void addNewsViews(LinearLayout container, List<ContentStruct> newsList){
        if (!ObjectUtils.isNotEmpty(container)){
            return;
        }

        if (!ObjectUtils.isNotEmpty(newsList)){
            return;
        }

        int n = newsList.size();

        for (int i = 0;i < n;i++){
            ContentStruct contentStruct = newsList.get(i);
            NewsView newsView = new NewsView(context);
            newsView.setData(contentStruct);
            newsView.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
            container.addView(newsView,createRandomLayoutParams());
            // Starts hidden so the entrance animation can fade it in.
            newsView.setAlpha(0);
            newsView.setScaleX(0.5f);
            newsView.setScaleX(0.5f);
            // The tag is the index within this row's sublist (0-9), not within newsList.
            newsView.setTag(i);
            animateEntrance(newsView);
            newsView.setOnClickListener(new NewsViewClickListener());
        }

    }

    /**
     * Tapping a card makes the same startFlip(2000, false) call that the timed flash makes.
     */
    private class NewsViewClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view instanceof NewsView){
                NewsView newsView = (NewsView)view;

                newsView.startFlip(2000,false);
            }
        }
    }
}
