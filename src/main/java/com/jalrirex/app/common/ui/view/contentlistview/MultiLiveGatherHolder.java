/*
 * Shows a multi-live recommendation block: a title bar with an optional icon, above one of four
 * live views chosen per bind by the gather's app_show_style. bind fills the block from a
 * HomePageGather with a non-empty list. Otherwise it collapses the row to 1 pixel when the data is
 * missing, of another type or empty. On a fill, exactly one of the four views is made VISIBLE and
 * given the items and title, and the other three are set GONE. pauseVideo, resumeVideo and
 * startVideo act only while the big-video view is the visible one; its video-status and grid-tap
 * listeners are wired once in the constructor.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.ui.view.multi.MultiLiveBannerView;
import com.jalrirex.app.common.ui.view.multi.MultiLiveBigVideoView;
import com.jalrirex.app.common.ui.view.multi.MultiLiveBigView;
import com.jalrirex.app.common.ui.view.multi.MultiLiveView;

import core.util.base.ObjectUtils;

/**
 * @Description: 多直播推荐位容器holder
 */
public class MultiLiveGatherHolder extends RecyclerView.ViewHolder{

    Context context;
    String emptyText = "";
    LinearLayout mainLayout;
    View dividerLine;
    LinearLayout titleLayout;
    ImageView titleImage;
    TextView titleText;
    MultiLiveView multiView;
    MultiLiveBigView bigMultiView;
    MultiLiveBannerView bannerMultiView;
    MultiLiveBigVideoView bigVideoMultiView;
    /**
     * Set through setPositionListener and setHolderListener; both stay null until set.
     */
    PositionListener positionListener;
    HolderListener holderListener;

    public MultiLiveGatherHolder(View view) {
        super(view);
        context = view.getContext();
        mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        dividerLine = view.findViewById(R.id.divider_line);
        titleLayout = (LinearLayout) view.findViewById(R.id.type_title_layout);
        titleImage = (ImageView) view.findViewById(R.id.type_title_img);
        titleText = (TextView) view.findViewById(R.id.type_title_tv);
        multiView = (MultiLiveView) view.findViewById(R.id.multi_view);
        bigMultiView = (MultiLiveBigView) view.findViewById(R.id.big_multi_view);
        bannerMultiView = (MultiLiveBannerView) view.findViewById(R.id.banner_multi_view);
        bigVideoMultiView = (MultiLiveBigVideoView) view.findViewById(R.id.big_video_multi_view);

        // Wired once here, not on each bind, because the big-video view is looked up once and kept
        // for the holder's life.
        initListeners();
    }

    /**
     * 初始化监听
     */
    private void initListeners(){
        // Both listeners are given this holder, whose package-private fields they can read.
        bigVideoMultiView.setOnVideoStatusChangeListener(new VideoListener(this));

        bigVideoMultiView.setOnGridItemClickListener(new ItemIndexListener(this));
    }

    /**
     * 绑定数据
     * @param data
     */
    public void bind(BaseBean data) {

        if(ObjectUtils.isNotEmpty(data) && data instanceof HomePageGather &&
                ObjectUtils.isNotEmpty(((HomePageGather) data).getLists())){
            HomePageGather model = (HomePageGather) data;
            dividerLine.setVisibility(View.VISIBLE);
            // Height goes back to WRAP_CONTENT because a recycled holder may have been collapsed
            // to 1 pixel by the else branch.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams)itemView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(lp);

            if(ObjectUtils.isNotEmpty(model.getIcon())){
                titleImage.setVisibility(View.VISIBLE);
                // The icon bitmap arrives later, through a LiveTarget built on this holder.
                Glide.with(itemView.getContext()).load(model.getIcon()).asBitmap().into(new LiveTarget(this));
            }else{
                titleImage.setVisibility(View.GONE);
            }

            titleText.setText(model.getTitle());

            // Styles "1", "2" and "3" select the big, banner and big-video views; any other value,
            // including null or empty, selects the default multi view. Example: style "2" shows
            // bannerMultiView and hides the other three.
            if(ObjectUtils.isNotEmpty(model.getApp_show_style()) &&
                    "1".equals(model.getApp_show_style())){
                bigMultiView.setVisibility(View.VISIBLE);
                bigMultiView.setData(model.getLists(),model.getTitle());
                multiView.setVisibility(View.GONE);
                bannerMultiView.setVisibility(View.GONE);
                bigVideoMultiView.setVisibility(View.GONE);
            }else if(ObjectUtils.isNotEmpty(model.getApp_show_style()) &&
                    "2".equals(model.getApp_show_style())){
                bannerMultiView.setVisibility(View.VISIBLE);
                bannerMultiView.setData(model.getLists(),model.getTitle());
                bigMultiView.setVisibility(View.GONE);
                multiView.setVisibility(View.GONE);
                bigVideoMultiView.setVisibility(View.GONE);
            }else if(ObjectUtils.isNotEmpty(model.getApp_show_style()) &&
                    "3".equals(model.getApp_show_style())){
                // Only in this style do the video methods below have any effect, since each checks
                // that this view is visible.
                bigVideoMultiView.setVisibility(View.VISIBLE);
                bigVideoMultiView.setData(model.getLists(),model.getTitle());
                multiView.setVisibility(View.GONE);
                bigMultiView.setVisibility(View.GONE);
                bannerMultiView.setVisibility(View.GONE);
            }else{
                multiView.setVisibility(View.VISIBLE);
                multiView.setData(model.getLists(),model.getTitle());
                bigMultiView.setVisibility(View.GONE);
                bannerMultiView.setVisibility(View.GONE);
                bigVideoMultiView.setVisibility(View.GONE);
            }

            // A new title-bar listener is made on each bind so the tap carries the current gather.
            titleLayout.setOnClickListener(new JumpClickListener2(this,model));
        }else{
            dividerLine.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams)itemView.getLayoutParams();
            // When there is nothing to show, the row is collapsed to 1 pixel high and the divider
            // is hidden; the four live views keep whatever visibility they last had.
            lp.height = 1;
            itemView.setLayoutParams(lp);
        }

    }

    public interface PositionListener{
        void onItemEvent(RecyclerView.ViewHolder holder, int position);
    }

    public interface HolderListener{
        void onPrepared();

        void onHolderAttached(RecyclerView.ViewHolder holder);

        void onHolderMoved(RecyclerView.ViewHolder holder, int direction, int offset);

        void onHolderDetached(RecyclerView.ViewHolder holder);
    }

    /**
     * 暂停视频
     */
    public void pauseVideo(){
        // Acts only while the big-video view is showing; with any other style selected, this does
        // nothing.
        if(ObjectUtils.isNotEmpty(bigVideoMultiView) &&
                bigVideoMultiView.getVisibility() == View.VISIBLE){
            bigVideoMultiView.reset();
        }
    }

    /**
     * 重置视频
     */
    public void resumeVideo(){
        if(ObjectUtils.isNotEmpty(bigVideoMultiView) &&
                bigVideoMultiView.getVisibility() == View.VISIBLE){
            bigVideoMultiView.reset();
        }
    }

    /**
     * 开始视频
     */
    public void startVideo(){
        if(ObjectUtils.isNotEmpty(bigVideoMultiView) &&
                bigVideoMultiView.getVisibility() == View.VISIBLE){
            // Starts the big-video view's current item, under the same visibility condition as the
            // other video methods.
            bigVideoMultiView.playCurrent();
        }
    }

    public void setHolderListener(HolderListener holderListener) {
        this.holderListener = holderListener;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }
}
