/*
 * Like control that turns taps and long presses on likeLayout into like counts, bubbles and one
 * callback per burst. onTouch treats a press released within 200 ms as a tap; taps less than 1000
 * ms apart keep clickCount until PressTimer fires, while a longer press reports as soon as it is
 * released. Depending on keepClickable and liked, onLikeClicked adds a single like, refuses with a
 * toast, or starts LikeTimerTask to add likes while the button is held. savedClickCount counts
 * clicks in a 60-second session run by ResetTimer, and reaching 10 sets stopped so later presses
 * only show a notice.
 */
package com.jalrirex.app.common.ui.view.likeview;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.DelayedTaskScheduler;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;

import java.util.TimerTask;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 点赞控件
 */
public class LikeView extends BaseFrameLayout implements View.OnTouchListener{

    public interface OnLikeListener{
        void onLike(int clickCount);
    }


    /**
     * 点击次数
     */
    int clickCount = 0;

    /**
     * Session click total: unlike clickCount it survives reportClickCount, and it is zeroed only
     * by ResetTimer.onFinish or resetState.
     */
    int savedClickCount = 0;

    /**
     * 是否是按下
     */
    boolean pressed = false;

    /**
     * 是否是在触摸中
     */
    boolean touching = false;

    /**
     * 是否已开始定时器
     */
    boolean timerStarted = false;

    /**
     * 是否已暂停点赞
     */
    boolean stopped = false;

    //最后双击时间
    private long lastTapTime = 0;

    private long pendingTime = 0;

    private long lastDownTime = 0;

    private long lastUpTime = 0;

    /**
     * 根布局
     */
    protected View rootView;

    /**
     * 对外回调接口
     */
    private OnLikeListener listener;
    /**
     * 气泡view
     */
    BubbleView bubbleView;
    /**
     * 包含view
     */
    private LinearLayout likeLayout;
    /**
     * 点赞 checkbox
     */
    private CheckBox likeCheckBox;

    /**
     * 点赞数
     */
    private TextView likeCountText;

    /**
     * 点赞总数
     */
    int count;

    /**
     * 是否能连续点赞
     */
    private boolean keepClickable =false;

    /**
     * 是否点过赞
     */
    private boolean liked =false;

    /**
     * 是否是白色模式
     */
    private boolean whiteMode=false;

    /**
     * 是否点过赞
     */
    boolean alreadyLiked=false;
    /**
     * 定时器
     */
    DelayedTaskScheduler repeatTimer;
    Context context;
    private TimerTask timerTask;

    /**
     * Created during construction, so it is bound to the Looper of the thread that builds the
     * view; LikeTimerTask sends it message 1 to show the stop notice there.
     */
    Handler stopHandler = new StopHandler(this);

    /**
     * 是否已完成
     */
    boolean finished = false;

    /**
     * 会话定时器
     */
    CountDownTimer sessionTimer = new ResetTimer(this, 60000, 100);

    /**
     * 双击判断定时器
     */
    private CountDownTimer doubleTapTimer = new PressTimer(this, 1000, 100);

    public LikeView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * 设置是否是可持续点击
     * @param clickable true:可持续点击；false:不可持续点击
     */
    public void setCanKeepClick(boolean clickable){
        // true sends each press through LikeTimerTask; false allows one like until setLiked(false)
        // is called.
        this.keepClickable =clickable;
    }

    /**
     * 设置点赞数
     * @param count 点赞
     */
    public void setCount(int count){
        this.count =count;
        // A zero count clears the shown text.
        if (0!=count) {
            likeCountText.setText(String.valueOf(count));
        } else {
            likeCountText.setText("");
        }
    }

    /**
     * 设置点赞数据（总数与是否点过赞）
     * @param praised true 点过赞；false 未点过赞
     * @param count 点赞数
     */
    public void setData(boolean praised,String count){
        // Goes through setCount(String), so count must parse as an int.
        setLiked(praised);
        setCount(count);
    }
    /**
     * 设置气泡动画方向
     * @param direction 1朝上，2朝下
     */
    public void setDirection(int direction) {
        // Only 2 is passed on, because initViews already sets 1; the downward mode also hides
        // likeLayout, which is the view that receives touches.
        if (2==direction) {
            bubbleView.setDirection(direction);
            likeLayout.setVisibility(GONE);
        }
    }

    /**
     * 设置是否点赞过
     * @param praised true 已点赞；false 未点赞
     */
    public void setLiked(boolean praised) {
        this.liked =praised;
        if (!praised) {
            alreadyLiked = false;
        }
        likeCheckBox.setChecked(praised);
        if (praised) {
            likeLayout.setBackgroundResource(R.drawable.common_shape_bg_like_selected);
            likeCountText.setTextColor(getResources().getColor(R.color.app_config_assist_color));
        } else {
            // whiteMode affects only the unliked look; the liked look is the same in both modes.
            if (whiteMode) {
                likeLayout.setBackgroundResource(R.drawable.common_shape_bg_like_normal_white);
                likeCountText.setTextColor(getResources().getColor(R.color.base_color_FFFFFF));
            } else {
                likeLayout.setBackgroundResource(R.drawable.common_shape_bg_like_normal);
                likeCountText.setTextColor(getResources().getColor(R.color.app_config_disable_color));
            }
        }
    }

    /**
     * 设置点赞监听事件
     * @param onLikeListener 点赞监听
     */
    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.listener =onLikeListener;
    }

    /**
     * 设置是否是白色模式
     * @param whiteMode true 白色；false 非白色
     */
    public void setWhiteMode(boolean whiteMode){
        // Stores the flag for later setLiked calls and applies the white unliked style right away,
        // whatever the current liked state.
        this.whiteMode=whiteMode;
        likeCheckBox.setBackgroundResource(R.drawable.common_selector_img_like_view_white);
        likeLayout.setBackgroundResource(R.drawable.common_shape_bg_like_normal_white);
        likeCountText.setTextColor(getResources().getColor(R.color.base_color_FFFFFF));
    }

    /**
     * 点赞按钮点击
     */
    private void onLikeClicked() {
        // 关闭定时器
        if (null != repeatTimer) {
            repeatTimer.cancel();
            repeatTimer = null;
        }

        // Each press gets a new scheduler and a new LikeTimerTask; the old scheduler is cancelled
        // and dropped first.
        repeatTimer = new DelayedTaskScheduler();

        timerTask = new LikeTimerTask(this);

        // In single-like mode the burst starts at one click and the total rises by one; the
        // bubble's runnable then calls setLiked(true), so the next press takes the branch below.
        if (!keepClickable && !liked) {
            clickCount = 1;
            savedClickCount = 1;
            count++;
            playBubble();
        } else if (!keepClickable && liked) {
            // setLiked(false) and resetState set this back to false; until then every later touch
            // on this view is swallowed.
            alreadyLiked = true;
            ToastUtil.show(context, context.getResources().getString(R.string.have_praise));
        } else {
            // In repeat mode LikeTimerTask adds likes until ACTION_UP cancels repeatTimer or a
            // count reaches 10.
            repeatTimer.schedule(timerTask, 0, 300);
        }

    }

    /**
     * 显示点赞次数限制的提示
     */
    final void showStopNotice() {
        ToastUtil.show(context.getApplicationContext(), getResources().getString(R.string.common_stop_like_notice));
    }

    /**
     * 播放气泡动画
     */
    final void playBubble() {
        if (ObjectUtils.isNotEmpty(bubbleView)) {
            // Posted to bubbleView so the animation and view updates run on its thread, even when
            // playBubble is called from LikeTimerTask.
            bubbleView.postDelayed(new BubbleShowRunnable(this), 0);
        }
    }

    /**
     * 初始化View
     * @param context 上下文
     */
    private void initViews(Context context){
        // Must run first: it sets context and rootView, which the lookups below need.
        inflateLayout(context);
        bubbleView = rootView.findViewById(R.id.bubble_view);
        bubbleView.setDirection(1);
        likeLayout = rootView.findViewById(R.id.like_layout);
        likeLayout.setSelected(false);
        likeCheckBox = rootView.findViewById(R.id.like_checkbox);
        likeCountText = rootView.findViewById(R.id.like_txt);
        // Touches come from likeLayout, not from this view itself.
        likeLayout.setOnTouchListener(this);
    }

    /**
     * 上报点赞数
     */
    final void reportClickCount() {
        if(ObjectUtils.isNotEmpty(listener)){
            listener.onLike(clickCount);
        }
        // Zeroed after every report, even with no listener, while savedClickCount keeps the
        // session total.
        clickCount = 0;
    }

    public void inflateLayout(Context context) {
        this.context = context;
        // Inflates with this view as parent, so the layout's views become children of LikeView.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.common_view_like_view, this);
    }

    public void setCount(String count){
        // Integer.valueOf throws NumberFormatException for text that is not a whole number; the
        // text is shown as given, and only exactly "0" clears it.
        this.count = Integer.valueOf(count);

        if(!"0".equals(count)){
            likeCountText.setText(count);
        } else {
            likeCountText.setText("");
        }
    }


    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 取消点赞定时器
     */
    public void cancelTimers() {
        // Only cancels: no fields are nulled and no flags reset, so click state stays until
        // resetState is called.
        if (ObjectUtils.isNotEmpty(repeatTimer)){
            repeatTimer.cancel();
        }
        if (ObjectUtils.isNotEmpty(sessionTimer)) {
            sessionTimer.cancel();
        }
        if (ObjectUtils.isNotEmpty(doubleTapTimer)){
            doubleTapTimer.cancel();
        }
    }

    /**
     * 重置定时器与点击状态
     */
    public void resetState() {
        // sessionTimer and timerStarted are left as they are.
        if (null != repeatTimer) {
            repeatTimer.cancel();
            repeatTimer = null;
        }
        alreadyLiked = false;
        clickCount = 0;
        savedClickCount = 0;
        stopped = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Once stopped, every press shows the notice and is consumed until
                // ResetTimer.onFinish or resetState clears the flag.
                if (stopped) {
                    showStopNotice();
                    return true;
                }

                if (alreadyLiked) {
                    return true;
                }

                // Only the first DOWN of a burst opens the session timer; pressed and touching
                // stay set until release or PressTimer clears them.
                if (!pressed && !touching) {
                    pressed = true;
                    touching = true;

                    if (ObjectUtils.isNotEmpty(sessionTimer) && false == timerStarted) {
                        sessionTimer.start();
                        timerStarted = true;
                    }
                }

                lastDownTime = SystemClock.uptimeMillis();
                long duration = lastDownTime - lastTapTime;
                // A gap of 1000 ms or more since the last tap starts a new burst, and since
                // lastTapTime is 0 before any tap, the first press lands here. For example, a tap
                // released at 5100 and a next DOWN at 5600 give 500, which cancels the pending
                // PressTimer so the earlier clicks are reported together later.
                if (duration >= 1000) {
                    clickCount = 0;
                    lastTapTime = 0;
                } else {
                    doubleTapTimer.cancel();
                }

                onLikeClicked();
                return true;
            } // case ACTION_DOWN:

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (stopped) {
                    return false;
                }

                if (alreadyLiked) {
                    return false;
                }

                // 关闭定时器
                if (ObjectUtils.isNotEmpty(repeatTimer)) {
                    // Releasing ends repeat liking in keepClickable mode.
                    repeatTimer.cancel();
                }

                pressed = false;
                lastUpTime = SystemClock.uptimeMillis();
                long duration = lastUpTime - lastDownTime;
                // A press held 200 ms or less is a tap: its report waits 1000 ms in PressTimer for
                // another tap, and lastDownTime is zeroed for the next DOWN. Longer presses report
                // right away.
                if (duration <= 200) {
                    lastTapTime = lastUpTime;
                    lastDownTime = lastUpTime = 0;
                    doubleTapTimer.start();
                } else {
                    if (touching) {
                        touching = false;
                    }

                    reportClickCount();
                }

                // Checked after the report, so the last burst is still delivered; after this, DOWN
                // only shows the stop notice.
                if (10 == savedClickCount) {
                    stopped = true;
                }
                return false;
            } // case ACTION_UP:
            default:
                break;
        }
        return false;
    }
}
