/*
 * Custom frame layout for a single radio station. It shows the station logo, a spinning record
 * image, the station name and the programme now playing. setData is the main entry point: it fills
 * every widget from one LiveItemStruct and then starts or stops the record's rotation. The
 * rotation animator is created lazily on the first startRotate and reused after that. Each image
 * and text setter falls back to a bundled drawable or a fixed placeholder text when its input is
 * empty.
 */
package com.jalrirex.audioreport.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.news.R;

import core.util.base.ObjectUtils;

public class BroadcastView extends BaseFrameLayout {
    private Context context;
    private ViewGroup rootView;

    private ImageView recordImageView;
    private RelativeLayout descLayout;
    private ImageView fmImageView;
    private TextView nameTextView;
    private TextView programTextView;

    private ObjectAnimator rotateAnimator;

    /**
     * Assigned here and not read anywhere in this class.
     */
    private long lastUpdateTime = 0;

    public BroadcastView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BroadcastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void afterInit() {

    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the parent attaches the inflated layout to this view, and the returned
        // root is the one the findViewById lookups in bindViews search.
        rootView = (ViewGroup) inflater.inflate(R.layout.main_audio_broadcast_view, this);

        bindViews();
        afterInit();
    }

    /**
     * One full turn every 5000 ms at constant speed, restarting from 0 degrees and repeating with
     * no end until cancelled.
     */
    private void initAnimator(){
        rotateAnimator = ObjectAnimator.ofFloat(recordImageView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    private void bindViews() {
        recordImageView = (ImageView) rootView.findViewById(R.id.broadcast_record_img);
        descLayout = (RelativeLayout) rootView.findViewById(R.id.broadcast_desc_layout);
        fmImageView = (ImageView) rootView.findViewById(R.id.broadcast_fm_img);
        nameTextView = (TextView) rootView.findViewById(R.id.broadcast_name_tv);
        programTextView = (TextView) rootView.findViewById(R.id.broadcast_current_program_tv);
    }

    /**
     * The first call builds the animator. The isStarted check keeps a second call from restarting
     * it, which would make the record jump back to 0 degrees.
     */
    public void startRotate(){
        if (!ObjectUtils.isNotEmpty(rotateAnimator)) {
            initAnimator();
        }
        if (!rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    public void stopRotate(){
        // Cancelling leaves the record at its current angle; a later startRotate runs the same
        // animator again from 0 degrees.
        if (ObjectUtils.isNotEmpty(rotateAnimator) && rotateAnimator.isStarted()) {
            rotateAnimator.cancel();
        }
    }

    /**
     * 加载广播的图片
     * @param url
     */
    public void setBroadcastFmImg(String url){
        // A null or empty url sets the bundled logo at once and makes no load request.
        if (!ObjectUtils.isNotEmpty(url)) {
            fmImageView.setImageResource(R.drawable.main_audio_img_broadcast_fm);
            return;
        }
        // The same bundled drawable is passed as the loader's default image for the remote logo.
        ImageLoader2.getInstance().displayImage(context, fmImageView,
                url, R.drawable.main_audio_img_broadcast_fm);
    }

    /**
     * 加载广播名称
     * @param broadcastName
     */
    public void setBroadcastName(String broadcastName){
        // An empty name clears the label, so text from a previously shown station does not linger.
        if(!ObjectUtils.isNotEmpty(broadcastName)){
            nameTextView.setText("");
            return;
        }
        try {
            // The check is case-sensitive. A name containing "FM" is split on single spaces and
            // only the second token is kept, e.g. "FM101 City" becomes "City". A name with no
            // space is shown whole.
            if(broadcastName.contains("FM")){
                String[] strings = broadcastName.split(" ");
                if(strings.length > 1){
                    broadcastName = strings[1];
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure while splitting blanks the label instead of showing a half-parsed name.
            broadcastName = "";
        }
        nameTextView.setText(broadcastName);

    }

    /**
     * 加载唱片图片
     * @param url
     */
    public void setBroadcastRecordImg(String url){
        if (!ObjectUtils.isNotEmpty(url)) {
            recordImageView.setImageResource(R.drawable.main_audio_img_broadcast_record);
            return;
        }
        ImageLoader2.getInstance().displayImage(context, recordImageView,
                url, R.drawable.main_audio_img_broadcast_record);
    }

    /**
     * 加载当前节目
     * @param program
     */
    public void setCurrentProgram(String program){
        // An empty programme shows a fixed placeholder text; otherwise the title is shown after a
        // fixed "now listening" prefix.
        if (!ObjectUtils.isNotEmpty(program)) {
            programTextView.setText("暂无节目单");
            return;
        }
        programTextView.setText("正在收听："+program);
    }

    /**
     * 数据初始化更新
     * @param liveItemStruct
     */
    public void setData(LiveItemStruct liveItemStruct){
        // A null item is ignored, so the view keeps whatever it showed before.
        if (!ObjectUtils.isNotEmpty(liveItemStruct)) return;
        setBroadcastFmImg(liveItemStruct.getTitle_icon());
        setBroadcastRecordImg(liveItemStruct.getPlastic_icon());
        setBroadcastName(liveItemStruct.getTitle());

        //更新节目单
        if (ObjectUtils.isNotEmpty(liveItemStruct.getBillcontent())){
            // The title is shown only for an index inside the schedule; -99, any other negative
            // value or one at or past the end shows the placeholder. E.g. index 3 with 3 entries
            // falls to the else branch.
            int curPlayIndex = liveItemStruct.getCurPlayIndex();
            if (curPlayIndex != -99
                    && curPlayIndex >= 0
                    && curPlayIndex < liveItemStruct.getBillcontent().size()){
                setCurrentProgram(liveItemStruct.getBillcontent().get(curPlayIndex).getTitle());
            }
            else {
                setCurrentProgram("");
            }
        }
        else {
            setCurrentProgram("");
        }

        // Rotation follows the item's flag on every setData, so switching to a non-rotating item
        // stops a running spin.
        if(liveItemStruct.isRotateRecord())
            startRotate();
        else
            stopRotate();

    }
}
