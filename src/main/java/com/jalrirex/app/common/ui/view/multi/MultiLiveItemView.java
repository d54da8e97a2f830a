/*
 * Builds a single cell for a three-per-row strip of live items. It inflates the cell layout, looks
 * up its views and sizes the thumbnail to one third of the screen width less dp40, at 16:9. No
 * item data is bound here; the fields only hold the looked-up views.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;

public class MultiLiveItemView extends BaseFrameLayout {

    private Context context;

    private View rootView;
    private RelativeLayout thumbLayout;
    private ImageView thumbImg;
    private ImageView videoPlayImg;
    private LinearLayout viewNumLayout;
    private TextView viewNumTv;
    private ImageView stateImg;
    private RelativeLayout playingLayout;
    private TextView titleTv;
    private ImageView animImg;

    private View shadowView;

    /**
     * Computed once during construction and not updated if the screen width changes afterwards.
     */
    private int itemWidth;
    private int itemHeight;

    /**
     * findViews must run before applySize, which needs thumbLayout; measureSize must also run
     * before it so the sizes are already set.
     */
    private void initView(Context context) {

        this.context = context;

        rootView = LayoutInflater.from(this.context).inflate(R.layout.common_view_multi_live_big_item_layout,
                this);

        findViews();
        measureSize();
        applySize();
    }

    /**
     * 度量宽高
     */
    private void measureSize(){

        itemWidth = (int)((ScreenUtil2.getScreenWidth(context) -
                context.getResources().getDimension(R.dimen.dp40))/3f);
        itemHeight = (int)(itemWidth/(16f/9f));
    }

    private void findViews(){

        thumbLayout = (RelativeLayout) rootView.findViewById(R.id.thumb_layout);
        thumbImg = (ImageView) rootView.findViewById(R.id.thumb_img);
        videoPlayImg = (ImageView) rootView.findViewById(R.id.video_play_img);
        viewNumLayout = (LinearLayout) rootView.findViewById(R.id.view_num_layout);
        viewNumTv = (TextView) rootView.findViewById(R.id.view_num_tv);
        stateImg = (ImageView) rootView.findViewById(R.id.state_img);

        playingLayout = (RelativeLayout) rootView.findViewById(R.id.playing_layout);
        titleTv = (TextView) rootView.findViewById(R.id.camera_title_selected_tv);
        animImg = (ImageView) rootView.findViewById(R.id.anim_iv);

        shadowView = rootView.findViewById(R.id.shadow_view);

    }

    /**
     * The cast requires thumbLayout's parent in the inflated layout to be a LinearLayout.
     */
    private void applySize(){

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbLayout.getLayoutParams();

        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        thumbLayout.setLayoutParams(layoutParams);
    }

    public MultiLiveItemView(Context context) {
        super(context);

        initView(context);
    }

    public MultiLiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public MultiLiveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }
}
