/*
 * A FrameLayout showing one news card made of a title, a thumbnail and a play icon. The card gets
 * a random size between the dp80 and dp120 dimensions, with the text and icon scaled to match.
 * setData stores the content and refresh binds it to the views. A click calls startFlip, which
 * rebuilds a front and a back AnimatorSet that spin the card content and its background one full
 * turn while switching their alpha. When the front set ends with notifyOnEnd, JumpUtils opens the
 * content. The package-private frontRunning and backRunning flags are written by the listener
 * classes, and startFlip does not start a flip while either flag is set.
 */
package com.jalrirex.qrcode.arnews.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.qrcode.R;

public class NewsView extends FrameLayout implements View.OnClickListener {
    private Context context;

    /**
     * Pixel bounds for the random card width, read from resources in init.
     */
    private int minSize, maxSize;
    private int titleTextSize;
    private int playIconMaxSize;
    private ViewGroup contentView;
    private LinearLayout contentLayout;
    private TextView titleView;
    private RelativeLayout thumbLayout;
    private ImageView thumbView, playIcon;
    private View backgroundView;
    /**
     * First built from animator resources in initAnimators, then replaced on every startFlip call.
     */
    private AnimatorSet frontAnimator;
    private AnimatorSet backAnimator;

    /**
     * Package-private so the animator listener classes can set and clear them.
     */
    boolean frontRunning = false;
    boolean backRunning = false;
    private ContentStruct data;

    public NewsView(@NonNull Context context) {
        this(context, null);
    }

    public NewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 加载资讯
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout to this view and returns the root,
        // so contentView is this NewsView itself.
        contentView = (ViewGroup) inflater.inflate(R.layout.view_news_layout,this);
        maxSize = (int)getResources().getDimension(R.dimen.dp120);
        minSize = (int)getResources().getDimension(R.dimen.dp80);
        titleTextSize = (int)getResources().getDimension(R.dimen.text_size_8);
        playIconMaxSize = (int)getResources().getDimension(R.dimen.dp40);
        // findViews must run before randomizeSize, which reads and changes those views' layout
        // params.
        findViews();
        randomizeSize();
        initAnimators();
    }
    private void initAnimators() {
        frontAnimator = (AnimatorSet)AnimatorInflater.loadAnimator(context, R.animator.anim_front);
        frontAnimator.setInterpolator(new LinearInterpolator());
        frontAnimator.addListener(new FrontAnimatorListener(this));

        backAnimator = (AnimatorSet)AnimatorInflater.loadAnimator(context, R.animator.anim_back);
        backAnimator.setInterpolator(new LinearInterpolator());
        backAnimator.addListener(new BackAnimatorEndListener(this));
    }
    private void findViews() {
        backgroundView = contentView.findViewById(R.id.ar_news_bg);
        contentLayout = (LinearLayout)contentView.findViewById(R.id.ar_news_layout);
        titleView = (TextView)contentView.findViewById(R.id.ar_news_title);
        thumbLayout = (RelativeLayout)contentView.findViewById(R.id.ar_news_thumb_layout);
        thumbView = (ImageView)contentView.findViewById(R.id.ar_news_thumb);
        playIcon = (ImageView)contentView.findViewById(R.id.ar_news_video_play);
        contentLayout.setOnClickListener(this);
    }
    // 随机大小MinSize ~ MaxSize
    private void randomizeSize() {
        // Example: minSize 240 and maxSize 360 give a size in [240, 360). A size of 300 makes the
        // content and background 300 by 225.
        int size = (int)(minSize + (Math.random() * (maxSize - minSize)));
        // 内容区域
        LayoutParams cLayoutParams = (LayoutParams)contentLayout.getLayoutParams();
        cLayoutParams.width = size;
        cLayoutParams.height = size * 3 / 4;
        contentLayout.setLayoutParams(cLayoutParams);
        LayoutParams bLayoutParams = (LayoutParams)backgroundView.getLayoutParams();
        bLayoutParams.width = cLayoutParams.width;
        bLayoutParams.height = cLayoutParams.height;
        backgroundView.setLayoutParams(bLayoutParams);
        // 文字区域
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize * size / maxSize);
        // 播放按钮
        RelativeLayout.LayoutParams pLayoutParams = (RelativeLayout.LayoutParams)playIcon.getLayoutParams();
        // The play icon stays square and scales by the same size-to-max ratio. Its parent must be
        // a RelativeLayout.
        pLayoutParams.width = size * playIconMaxSize / maxSize;
        pLayoutParams.height = pLayoutParams.width;
        playIcon.setLayoutParams(pLayoutParams);
    }

    @Override
    public void onClick(View view) {
        // Each click on the content layout runs a 500 ms flip that opens the content when it ends.
        startFlip(500, true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
    public void setData(ContentStruct data) {
        // Null or empty data is ignored and the previous data is kept. refresh still runs and
        // binds that previous data again.
        if (ObjectUtils.isNotEmpty(data)) {
            this.data = data;
        }
        refresh();
    }
    public void refresh() {
        // With no data yet, the views keep their inflated contents.
        if (!ObjectUtils.isNotEmpty(this.data)) {
            return;
        }
        titleView.setText(this.data.getTitle());
        ImageLoader2.getInstance().displayImage(context, thumbView, this.data.getThumb(), R.drawable.app_config_placeholder_img_330x240);
        // 允许播放的内容 视频/电视听播放按钮显示
        boolean flag = false;
        if (ObjectUtils.isNotEmpty(this.data.getJump()) && ObjectUtils.isNotEmpty(this.data.getJump().getSwitch_type())) {
            // Both prefixes are stripped: "rmt_vod" becomes "vod", and "official_account_vod_list"
            // becomes "vod_list".
            String type = this.data.getJump().getSwitch_type().replace("rmt_", "").replace("official_account_", "");
            if (type.equals("vod") || type.equals("vod_list")) { // 视频、电视听允许播放
                flag = true;
            }
            // Visibility changes only when a switch type exists. Otherwise the icon keeps its
            // previous visibility.
            playIcon.setVisibility(flag ? VISIBLE : GONE);
        }
    }
    public void startFlip(int duration, boolean notifyOnEnd) {
        // Both sets are rebuilt with the new duration on each call, but they start only when
        // neither flag is set. A click during a running flip therefore does not restart it.
        buildFrontAnimator(contentLayout, duration, notifyOnEnd);
        buildBackAnimator(backgroundView, duration);

        if( !frontRunning && !backRunning ) {
            frontAnimator.start();
            backAnimator.start();
        }
    }

    private void buildFrontAnimator(View contentView, int duration, boolean notifyOnEnd) {
        // front
        frontAnimator = new AnimatorSet();
        // A linear full turn: with 500 ms, the card is edge-on at 125 ms (90°) and at 375 ms
        // (270°).
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(contentView, "RotationY", 0, 360);
        rotationAnimator.setDuration(duration);
        rotationAnimator.setInterpolator(new LinearInterpolator());

        ObjectAnimator alphaHiddenAnimator = ObjectAnimator.ofFloat(contentView, "alpha" , 1f, 0f);
        alphaHiddenAnimator.setDuration(0); // hide immediately
        // Hidden at a quarter of the duration and shown again at three quarters, so the content is
        // invisible while its reverse side faces the viewer.
        alphaHiddenAnimator.setStartDelay(duration / 4);

        ObjectAnimator alphaShowAnimator = ObjectAnimator.ofFloat(contentView, "alpha" , 0f, 1f);
        alphaShowAnimator.setDuration(0);
        alphaShowAnimator.setStartDelay(duration * 3 / 4);

        frontAnimator.addListener(new FlipActionListener(this, notifyOnEnd));

        frontAnimator.play(rotationAnimator).with(alphaHiddenAnimator).with(alphaShowAnimator);
    }

    /**
     * synchronized together with the frontRunning check means the end work runs once per flip, and
     * clearing the flag allows the next flip.
     */
    final synchronized void onFrontFinished(boolean notifyOnEnd) {
        if (frontRunning) {
            frontRunning = false;
            if (notifyOnEnd) {
                // 打开资讯内容
               JumpUtils.openContent(context, data, "", "");
            }
        }
    }

    private void buildBackAnimator(View backgroundView, int duration) {
        // back
        backAnimator = new AnimatorSet();
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(backgroundView, "RotationY", 0, 360);
        rotationAnimator.setDuration(duration);
        rotationAnimator.setInterpolator(new LinearInterpolator());

        // This starts at time 0, so the background is hidden as soon as the flip begins.
        ObjectAnimator alphaHiddenAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 1f, 0f);
        alphaHiddenAnimator.setDuration(0);

        ObjectAnimator alphaShowAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha" , 0f, 1f);
        alphaShowAnimator.setDuration(0);
        // With 500 ms, the background is visible from 125 ms to 375 ms, standing in for the card's
        // back. It is hidden again after that and stays at alpha 0 once the flip ends.
        alphaShowAnimator.setStartDelay(duration / 4);

        ObjectAnimator alphaHidePar2Animator = ObjectAnimator.ofFloat(backgroundView, "alpha" , 1f, 0f);
        alphaHidePar2Animator.setDuration(0);
        alphaHidePar2Animator.setStartDelay(duration * 3 / 4);

        // BackAnimatorListener sets backRunning on start and clears it on either end callback.
        backAnimator.addListener(new BackAnimatorListener(this));

        backAnimator.play(rotationAnimator).with(alphaHiddenAnimator).with(alphaShowAnimator).with(alphaHidePar2Animator);
    }
}
