/*
 * Binds a list of live items as one large 16:9 cover for the first item, with its status icon,
 * view count and title. When there are two or more items, the remaining ones go into a horizontal
 * snapping strip built with MultiLiveSmallAdapter. There is no inline playback: the cover only
 * carries its item as a tag and has a click listener. setData is the entry point and calls
 * bindFirstItem and then bindRestItems.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.bannerview.GravitySnapHelper;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

import static core.util.base.ObjectUtils.isNotEmpty;

/**
 * 多直播大图视图
 */
public class MultiLiveBigView extends BaseFrameLayout {

    private View rootView;
    private RelativeLayout thumbLayout;
    private ImageView thumbImg;
    private ImageView videoPlayImg;
    private LinearLayout viewNumLayout;
    private ImageView stateImg;
    private TextView viewNumTv;
    private TextView titleTv;

    View shadowView;

    private RecyclerView recyclerView;

    Context context;

    private String catId;

    /**
     * Holds a copy of the last non-empty list passed to setData.
     */
    private List<ContentStruct> contentList = new ArrayList<>();

    public MultiLiveBigView(Context context) {
        super(context);

        initView(context);
    }

    /**
     * catId is stored before the list is checked, so it is kept even when the list is empty. An
     * empty or null list leaves the previous binding on screen.
     */
    public void setData(List<ContentStruct> list, String catId){

        if(isNotEmpty(catId)){
            this.catId = catId;
        }

        if(!isNotEmpty(list)) return;

        contentList.clear();
        contentList.addAll(list);

        bindFirstItem(contentList);

        if(contentList.size() > 1){
            bindRestItems(contentList);
            recyclerView.setVisibility(VISIBLE);
        }else {
            recyclerView.setVisibility(GONE);
        }
    }

    /**
     * 初始化
     */
    private void initView(Context context) {

        this.context = context;

        rootView = LayoutInflater.from(this.context).inflate(R.layout.common_view_multi_live_big_layout,
                this);

        initViews();
    }

    private void initViews(){

        //Thumb
        thumbLayout = (RelativeLayout) rootView.findViewById(R.id.big_thumb_layout);
        thumbImg = (ImageView) rootView.findViewById(R.id.big_thumb_img);
        videoPlayImg = (ImageView) rootView.findViewById(R.id.big_video_play_img);
        viewNumLayout = (LinearLayout) rootView.findViewById(R.id.big_view_num_layout);
        stateImg = (ImageView) rootView.findViewById(R.id.big_state_img);
        viewNumTv = (TextView) rootView.findViewById(R.id.big_view_num_tv);
        shadowView = rootView.findViewById(R.id.shadow_view);

        //title
        titleTv = (TextView) rootView.findViewById(R.id.title_tv);

        //RecyclerView
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Horizontal list with a start-gravity snap helper, so items settle against the leading
        // edge after a fling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Reads index 0 of the given list, so the list must be non-empty. The cover is sized to the
     * screen width minus dp20 at 16:9; for example, 1020 px wide gives (int)(1020 / 1.777…) = 573
     * px high.
     */
    public void bindFirstItem(List<ContentStruct> contentList){

        //ImageView宽高重置
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbLayout.getLayoutParams();

        int w = (int)(ScreenUtil2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp20));
        layoutParams.width = w;
        layoutParams.height = (int)(w / (16f / 9f));
        thumbLayout.setLayoutParams(layoutParams);

        ContentStruct item = contentList.get(0);

        videoPlayImg.setVisibility(VISIBLE);
        shadowView.setVisibility(GONE);

        if (isNotEmpty(item.getThumb())) {
            ImageLoader2.getInstance().displayWithListener(context, thumbImg, item.getThumb(),
                            R.drawable.app_config_placeholder_img_320x320, new ImageLoadListener(this));
        } else {
            thumbImg.setImageResource(R.drawable.app_config_placeholder_img_320x320);
        }

        setStateIcon(item, stateImg);
        setViewCount(item, viewNumLayout, viewNumTv);

        // The bound item is stored as the cover's tag, alongside a listener built from this view.
        thumbLayout.setTag(item);
        thumbLayout.setOnClickListener(new BigViewClickListener(this));

        titleTv.setText(item.getTitle());
    }

    public MultiLiveBigView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    /**
     * Items 1 to n-1 are copied into a new list, because subList is only a view backed by the
     * original list. A null list or a single-item list yields an empty adapter. A new adapter is
     * created on every call.
     */
    public void bindRestItems(List<ContentStruct> contentList){

        List<ContentStruct> tempList = new ArrayList<>();

        if(isNotEmpty(contentList)  && contentList.size() > 1){
            tempList.addAll(contentList.subList(1, contentList.size()));  //set data
        }

        MultiLiveSmallAdapter adapter = new MultiLiveSmallAdapter(context, tempList);
        recyclerView.setAdapter(adapter);
    }

    public MultiLiveBigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /* 设置直播状态 */
    private void setStateIcon(ContentStruct item, ImageView imgViw) {
        if (isNotEmpty(item.getLive_status())) {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgViw.getLayoutParams();

            switch (item.getLive_status()) {

                case "1": //未开始
                    layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp29);
                    imgViw.setImageResource(R.drawable.common_icon_activity_live_item_notice);
                    break;
                case "2": //直播中
                    layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp21);
                    imgViw.setImageResource(R.drawable.common_anim_activity_state_living);
                    AnimationDrawable animationDrawable = (AnimationDrawable) imgViw.getDrawable();
                    animationDrawable.start();
                    break;
                case "3": //已结束
                    layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp29);
                    imgViw.setImageResource(R.drawable.common_icon_activity_live_item_finish);
                    break;
                case "4": //回播
                    layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp29);
                    imgViw.setImageResource(R.drawable.common_icon_activity_live_item_replay);
                    break;
            }
            imgViw.setLayoutParams(layoutParams);
        }
    }

    /**
     * Status "1" shows the start time relative to now, converting seconds to milliseconds.
     * Statuses "2" to "4" show the count followed by "观看" only when is_show_views is "1" and
     * view_num is neither empty nor "0"; otherwise the text is cleared and hidden.
     */
    private void setViewCount(ContentStruct item, LinearLayout viewGroup, TextView viewCount) {
        if (isNotEmpty(item.getLive_status())) {
            switch (item.getLive_status()) {

                case "1": //未开始
                    viewCount.setVisibility(VISIBLE);
                    viewCount.setText(DateUtils.formatRelativeTime(item.getStart_time() * 1000L));
                    break;
                case "2": //直播中
                case "3": //已结束
                case "4": //回播
                    if ("1".equals(item.getIs_show_views()) && isNotEmpty(item.getView_num()) && !"0".equals(item.getView_num())) {
                        viewCount.setText(NumberFormatUtil.formatCountString(item.getView_num()) + "观看");
                        viewCount.setVisibility(VISIBLE);

                    } else {
                        viewCount.setText("");
                        viewCount.setVisibility(GONE);
                    }
                    break;
            }
        }
    }
}
