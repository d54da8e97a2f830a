/*
 * Draws a turntable: a pager of record pages under a rotating border ring, with a tone arm that
 * swings onto and off the disc. setData copies the station list, adds a wrap copy at each end,
 * builds one record page per entry and then places the arm. The arm and page listeners read and
 * write the package-private fields here to spin discs, hold back page moves and jump off the wrap
 * copies. Once the list holds more than one station, a pager index is the list index plus one.
 */
package com.jalrirex.audio.record;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.model.PlayBillItemStruct;
import com.jalrirex.app.common.ui.widget.NoScrollViewPager;
import com.jalrirex.audio.R;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioBroadcastView extends FrameLayout {

    private Context context;
    private ViewGroup rootView;

    private RelativeLayout broadcastLayout;
    private ImageView shadowImg;
    private ImageView borderImg;
    private ImageView armImg;
    private ObjectAnimator armPlaceAnimator;

    /**
     * Package-private so the arm end listeners and PageChangeListener can read the current page
     * and move it.
     */
    NoScrollViewPager recordPager;
    private RecordPagerAdapter recordAdapter;
    /**
     * The adapter reads this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    List<AudioBroadcastRecordView> recordViews;

    private ObjectAnimator borderRotateAnimator;
    private ObjectAnimator armLiftAnimator;

    List<LiveItemStruct> items;
    /**
     * Pager index of the intended page, which is the caller's list index plus one when the list is
     * wrapped.
     */
    int currentIndex  = 0;
    /**
     * The last page onPageSelected reported, wrap copies included; the idle handler uses it to
     * choose the jump.
     */
    int selectedPage = 0;
    /**
     * Set by scrollToPosition so that ArmLiftEndListener moves the pager once the arm is up.
     */
    boolean pendingScroll = false;
    private boolean playing = false;
    /**
     * This value is unboxed at each setCurrentItem call, so it must not be set to null.
     */
    Boolean smoothScroll = false;

    ItemSelectedListener itemSelectedListener;
    ScrollEndListener scrollEndListener;



    public AudioBroadcastView(Context context){
        super(context);
        this.context = context;

        initView();
    }

    public AudioBroadcastView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;

        initView();
    }

    public AudioBroadcastView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootView = (ViewGroup)inflater.inflate(R.layout.audio_view_broadcast, this);

        bindViews();
        initPager();
        initItems();
    }

    private void startArmLiftOff() {
        if(!ObjectUtils.isNotEmpty(armLiftAnimator)){
            createArmLiftAnimator();
        }
        armLiftAnimator.start();
    }

    private void createArmLiftAnimator() {
        // Swings the arm from rest at 0 degrees to -75 degrees in 300 ms, about a pivot read from
        // the dp24 and dp22 dimensions. ArmLiftEndListener runs after each lift.
        armLiftAnimator = ObjectAnimator.ofFloat(armImg,"rotation",0f,-75f);
        armLiftAnimator.setDuration(300);
        float pivotX = context.getResources().getDimension(R.dimen.dp24);
        float pivotY = context.getResources().getDimension(R.dimen.dp22);
        armImg.setPivotX(pivotX);
        armImg.setPivotY(pivotY);

        armLiftAnimator.addListener(new ArmLiftEndListener(this));
    }

    /**
     * Creates the border animator on first use, then starts it; ArmPlaceEndListener calls this
     * once the arm lands.
     */
    final void startBorderRotation() {
        if(!ObjectUtils.isNotEmpty(borderRotateAnimator)){
            createBorderRotateAnimator();
        }
        borderRotateAnimator.start();
    }

    /*
    * resume rotate
    * */
    final void resumeBorderRotation() {
        // Unlike startBorderRotation, this does nothing if the border animator has not been
        // created yet.
        if(ObjectUtils.isNotEmpty(borderRotateAnimator)){
            borderRotateAnimator.start();
        }
    }

    private void startArmPlaceOn() {
        if(!ObjectUtils.isNotEmpty(armPlaceAnimator)) {
            createArmPlaceAnimator();
        }
        armPlaceAnimator.start();
    }

    private void createArmPlaceAnimator() {
        // The reverse of the lift: -75 to 0 degrees in 300 ms about the same pivot.
        armPlaceAnimator = ObjectAnimator.ofFloat(armImg,"rotation",-75f,0f);
        armPlaceAnimator.setDuration(300);
        float pivotX = context.getResources().getDimension(R.dimen.dp24);
        float pivotY = context.getResources().getDimension(R.dimen.dp22);
        armImg.setPivotX(pivotX);
        armImg.setPivotY(pivotY);

        armPlaceAnimator.addListener(new ArmPlaceEndListener(this));
    }

    private void createBorderRotateAnimator() {
        // One border turn every 20000 ms, linear and endless, four times slower than a record
        // page's turn.
        borderRotateAnimator = ObjectAnimator.ofFloat(borderImg,"rotation",0f,360f);
        borderRotateAnimator.setDuration(20000);
        borderRotateAnimator.setInterpolator(new LinearInterpolator());
        borderRotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        borderRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    private void initItems() {
        items = new ArrayList<LiveItemStruct>();
    }

    private void bindViews() {
        this.broadcastLayout = (RelativeLayout)this.rootView.findViewById(R.id.broadcast_layout);
        this.shadowImg = (ImageView)this.rootView.findViewById(R.id.broadcast_shadow_img);
        this.borderImg = (ImageView)this.rootView.findViewById(R.id.broadcast_border_img);
        this.armImg = (ImageView)this.rootView.findViewById(R.id.broadcast_arm_img);
        this.recordPager = (NoScrollViewPager)this.rootView.findViewById(R.id.broadcast_record_vp);
    }

    private void initPager(){
        this.recordViews = new ArrayList<AudioBroadcastRecordView>();
        this.recordAdapter = new RecordPagerAdapter(this.recordViews);

        ScrollerInjector.injectScroller(context, this.recordPager, 300);
        this.recordPager.setAdapter(this.recordAdapter);
        this.recordPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    private void refreshRecordViews(){
        this.recordViews.clear();

        for(LiveItemStruct item : this.items){
            AudioBroadcastRecordView view = new AudioBroadcastRecordView(this.context);
            view.setBroadcastFmImg(item.getTitle_icon());
            view.setBroadcastRecordImg(item.getPlastic_icon());
            view.setBroadcastName(item.getTitle());
            if(ObjectUtils.isNotEmpty(item.getBillcontent())){
                // The current program is the bill entry at getCurPlayIndex, so that index must lie
                // inside the bill list.
                PlayBillItemStruct currentProgram = item.getBillcontent().get(item.getCurPlayIndex());
                view.setCurrentProgram(currentProgram.getTitle());
            }else {
                view.setCurrentProgram("");
            }
            this.recordViews.add(view);
        }
        this.recordAdapter.notifyDataSetChanged();

        // Keeps every other page alive so each record page stays attached. With one or no entries
        // the value falls below 1, and ViewPager then uses its minimum of 1.
        this.recordPager.setOffscreenPageLimit(items.size()-1);
        this.recordPager.setCurrentItem(currentIndex, smoothScroll);

        // Shows the turntable images for the starting page. startPlayback then places the arm
        // unless playing is already set.
        setRecorderImg(currentIndex);
        startPlayback();
    }


    /**
     * Example: stations [A, B, C] with currentIndex 1 become [C, A, B, C, A] with pager index 2,
     * which shows B. A single station is not wrapped and goes to index 0, whatever index is
     * passed.
     */
    public void setData(List<LiveItemStruct> items, int currentIndex){
        this.items.clear();
        this.items.addAll(items);
        if(this.items.size()>1){
            // wrap with the last item at the front and the first item at the end for looping
            this.items.add(0, this.items.get(this.items.size()-1));
            // After the insert, index 1 holds the original first station, so this appends a copy
            // of it.
            this.items.add(this.items.get(1));
            this.currentIndex = currentIndex+1;
        }else{
            this.currentIndex=0;
        }


        refreshRecordViews();
    }

    final void setRecorderImg(int index){
        // The index is a pager index. An index at or past the end is ignored, and each empty icon
        // falls back to its bundled drawable.
        if(ObjectUtils.isNotEmpty(items) && items.size()>index) {
            LiveItemStruct struct = items.get(index);


            if (ObjectUtils.isNotEmpty(struct.getShadow_icon())) {
                ImageLoader2.getInstance().displayImage(context, shadowImg, struct.getShadow_icon(), R.drawable.audio_img_broadcast_shadow);
            }else {
                shadowImg.setImageResource(R.drawable.audio_img_broadcast_shadow);
            }

            if (ObjectUtils.isNotEmpty(struct.getTrace_icon())) {
                ImageLoader2.getInstance().displayImage(context, borderImg, struct.getTrace_icon(), R.drawable.audio_img_broadcast_border);
            }else {
                borderImg.setImageResource(R.drawable.audio_img_broadcast_border);
            }

            if (ObjectUtils.isNotEmpty(struct.getArm_icon())) {
                ImageLoader2.getInstance().displayImage(context, armImg, struct.getArm_icon(), R.drawable.audio_img_broadcast_arm);
            }else {
                armImg.setImageResource(R.drawable.audio_img_broadcast_arm);
            }
        }
    }




    public void setOnItemSelectedListener(ItemSelectedListener listener){
        this.itemSelectedListener = listener;
    }

    public void setOnScrollEndListener(ScrollEndListener listener){
        this.scrollEndListener = listener;
    }

    public void setSmoothScroll(Boolean value) {
        this.smoothScroll = value;
    }

    public void startPlayback() {
        // The flag turns repeat calls into no-ops so the arm animation is not restarted. It is set
        // when the animation starts, not when it ends.
        if(!playing) {
            startArmPlaceOn();
            playing = true;
        }
    }

    public void stopPlayback() {
        if(playing) {
            startArmLiftOff();
            playing = false;
        }
    }

    // scroll to position
    public void scrollToPosition(int index) {
        // Accepts a list index whose value plus one falls in 0..items.size()-1. With 3 stations (5
        // pages), indexes -1 to 3 pass.
        if((index+1)>=0 && (index+1)<items.size()) {
            Logger.debug("view current position :"+this.currentIndex);
            currentIndex = index+1;
            pendingScroll = true;
            // While playing, the move waits for the lift: the arm animation runs first and
            // ArmLiftEndListener calls setCurrentItem. Otherwise the pager moves at once.
            if(playing) {
                playing = false;
                startArmLiftOff();
            }else{
                recordPager.setCurrentItem(currentIndex,smoothScroll);
            }
        }

    }


    public interface ItemSelectedListener {
        /**
         * listIndex is the caller's list index, which is the pager index minus one.
         */
        void onItemSelected(LiveItemStruct item, int listIndex);
    }

    public interface ScrollEndListener {
        /**
         * Called 200 ms after the pager settles, through ScrollEndRunnable.
         */
        void onScrollEnd();
    }
}
