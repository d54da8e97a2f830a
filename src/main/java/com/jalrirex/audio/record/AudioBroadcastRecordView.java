/*
 * One record page of the turntable pager, inflated into this FrameLayout, shows a station's disc
 * image, FM logo, name and current program. AudioBroadcastView fills each page through the setters
 * when it builds the pager. The arm end listeners call startRotation and stopRotation to spin or
 * pause the disc. A pause keeps the disc angle: stopRotation stores the animator's play time and
 * startRotation seeks back to it.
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
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.audio.R;
import core.util.base.ObjectUtils;

public class AudioBroadcastRecordView extends FrameLayout {

    private Context context;
    private ViewGroup rootView;
    private ImageView recordImg;
    private RelativeLayout descLayout;
    private ImageView fmImg;
    private TextView nameTv;
    private TextView currentProgramTv;

    /**
     * The first startRotation call creates this animator, and stopRotation cancels it but keeps
     * it.
     */
    private ObjectAnimator rotateAnimator;
    /**
     * Milliseconds into the spin at the last stop. For example, 1250 ms of the 5000 ms cycle is a
     * quarter turn, so the disc resumes at 90 degrees.
     */
    private long playTime = 0;

    public AudioBroadcastRecordView(Context context){
        super(context);
        this.context = context;

        initView();
    }

    public AudioBroadcastRecordView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;

        initView();
    }

    public AudioBroadcastRecordView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootView = (ViewGroup)inflater.inflate(R.layout.audio_view_broadcast_record, this);

        bindViews();
        onInit();
    }

    private void onInit() {
    }



    private void createRotateAnimator() {
        // One full turn every 5000 ms at constant speed, repeating until stopRotation cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(recordImg, "rotation", 0f, 360f);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    private void bindViews() {
        this.recordImg = (ImageView)this.rootView.findViewById(R.id.broadcast_record_img);
        this.descLayout = (RelativeLayout)this.rootView.findViewById(R.id.broadcast_desc_layout);
        this.fmImg = (ImageView)this.rootView.findViewById((R.id.broadcast_fm_img));
        this.nameTv = (TextView)this.rootView.findViewById(R.id.broadcast_name_tv);
        this.currentProgramTv = (TextView)this.rootView.findViewById((R.id.broadcast_current_program_tv));
    }

    public void startRotation() {
        if(!ObjectUtils.isNotEmpty(rotateAnimator)) {
            createRotateAnimator();
        }

        if(!rotateAnimator.isStarted()){
            // Seeking right after start makes the run begin at the stored offset instead of 0
            // degrees. The isStarted check keeps a second call from rewinding a spin that is
            // already running.
            rotateAnimator.start();
            rotateAnimator.setCurrentPlayTime(playTime);
        }
    }

    public void stopRotation() {
        if(ObjectUtils.isNotEmpty(rotateAnimator) && rotateAnimator.isStarted()){
            // The play time is read before cancel so the next start can resume from this angle.
            playTime = rotateAnimator.getCurrentPlayTime();
            rotateAnimator.cancel();
        }
    }

    public void setBroadcastFmImg(String imgUrl) {
        // An empty URL sets the bundled FM drawable directly; otherwise the loader gets that same
        // drawable as its default.
        if(!ObjectUtils.isNotEmpty(imgUrl)) {
            fmImg.setImageResource(R.drawable.audio_img_broadcast_fm);
        }else {
            ImageLoader2.getInstance().displayImage(context, fmImg, imgUrl, R.drawable.audio_img_broadcast_fm);
        }
    }

    public void setBroadcastName(String name) {
        if(!ObjectUtils.isNotEmpty(name)) {
            nameTv.setText("");
        }else {
            String txt = "";
            try {
                // A name containing FM keeps only its second space-separated token, so "FM 88.0
                // News" shows "88.0". A name with no space keeps its full text.
                if(name.contains("FM")){
                    String[] params = name.split(" ");
                    if(params.length>1){
                        name = params[1];
                    }
                }
                // This assignment is the last step in the try, so if anything above throws, txt
                // stays empty and the name view is cleared.
                txt = name;
            }catch (Exception e){
                e.printStackTrace();
            }
            nameTv.setText(txt);
        }
    }

    public void setBroadcastRecordImg(String imgUrl) {
        if(!ObjectUtils.isNotEmpty(imgUrl)) {
            recordImg.setImageResource(R.drawable.app_config_placeholder_img_broadcast_record);
        }else {
            ImageLoader2.getInstance().displayImage(context, recordImg, imgUrl, R.drawable.app_config_placeholder_img_broadcast_record);
        }
    }

    public void setCurrentProgram(String program) {
        if(!ObjectUtils.isNotEmpty(program)) {
            // An empty program shows a fixed no-schedule text; otherwise the title follows a
            // now-listening prefix.
            currentProgramTv.setText("暂无节目单");
        }else {
            currentProgramTv.setText("正在收听："+program);
        }
    }
}
