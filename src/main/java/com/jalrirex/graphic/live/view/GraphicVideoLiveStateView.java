/*
 * Shows a video live item's state as an icon plus optional text. Both setData forms accept any
 * BaseBean, but only a GraphicVideoLive is drawn. Its status from LiveContentConverter picks the
 * icon and its width in updateStateImage, and the text in updateStateText. The layout is inflated
 * into this view during construction, so stateImage and stateText exist before any setData call.
 */
package com.jalrirex.graphic.live.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.convert.LiveContentConverter;

import core.util.base.ObjectUtils;

/**
 * 直播状态View
 */
public class GraphicVideoLiveStateView extends BaseFrameLayout {

  private View rootView;
  private ImageView stateImage;
  private TextView stateText;

  public GraphicVideoLiveStateView(Context context) {
    super(context);
    initView(context);
  }

  public GraphicVideoLiveStateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public GraphicVideoLiveStateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * 设置数据
   */
  public void setData(BaseBean baseBean) {
   // An empty bean hides the whole view; neither setData form sets it back to VISIBLE.
   if(!ObjectUtils.isNotEmpty(baseBean)){
      setVisibility(GONE);
    }
    // Beans of any other type leave the icon and text as they were.
    if(baseBean instanceof GraphicVideoLive){
      GraphicVideoLive graphicVideoLive = (GraphicVideoLive) baseBean;
      updateStateImage(graphicVideoLive,stateImage);
      updateStateText(graphicVideoLive,stateText);
    }

  }

  /**
   * Works like setData(BaseBean) but lets the caller hide the text. When the text is hidden,
   * updateStateText is skipped, so the old text stays in the view.
   */
  public void setData(BaseBean baseBean,boolean isShowStateText){
    if(!ObjectUtils.isNotEmpty(baseBean)){
      setVisibility(GONE);
    }
    if(baseBean instanceof GraphicVideoLive){
      GraphicVideoLive graphicVideoLive = (GraphicVideoLive) baseBean;
      updateStateImage(graphicVideoLive,stateImage);
      if (isShowStateText) {
        stateText.setVisibility(VISIBLE);
        updateStateText(graphicVideoLive,stateText);
      } else {
        stateText.setVisibility(GONE);
      }
    }
  }

  /**
   * 设置状态文字
   */
  private void updateStateText(GraphicVideoLive live, TextView textView) {
   // Status values, per the case labels: 1 not started, 2 live, 3 ended, 4 replay. Any other value
   // leaves the text and its visibility unchanged.
   int status = LiveContentConverter.getLiveStatus(live);
   switch (status) {
     /** 直播未开始 */
     case 1:
       textView.setVisibility(VISIBLE);
       // start_time is multiplied by 1000L, so the product is computed as a long and a large value
       // does not overflow int.
       textView.setText(DateUtils.formatRelativeTime(live.getStart_time() * 1000L));
       break;
     /** 直播中 */
     case 2:
     /** 直播结束 */
     case 3:
     /** 直播回放 */
     case 4:
       //后台配置显示在线浏览量的显示浏览量
       if("1".equals(live.getIs_show_views()) && ObjectUtils.isNotEmpty(live.getView_num()) && !"0".equals(live.getView_num())){
         // The view count is shown only when is_show_views is "1" and view_num is neither empty
         // nor "0". For example, flag "1" with view_num "0" clears and hides the text.
         textView.setText(NumberFormatUtil.formatCountString(live.getView_num()) + "观看");
         textView.setVisibility(VISIBLE);
       }else{
         textView.setText("");
         textView.setVisibility(GONE);
       }
       break;
   }
  }

  /**
   * 设置状态图片
   */
  private void updateStateImage(GraphicVideoLive live,ImageView imageView) {
    int status = LiveContentConverter.getLiveStatus(live);
    // The cast requires the icon's parent in the inflated layout to be a LinearLayout. The width
    // is changed in place and applied by setLayoutParams at the end.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imageView.getLayoutParams();
    switch (status){
      /** 直播未开始 */
      case 1:
        params.width = (int)this.context.getResources().getDimension(R.dimen.dp29);
        imageView.setImageResource(R.drawable.common_icon_activity_live_item_notice);
        break;
      /** 直播中 */
      case 2:
        params.width = (int)this.context.getResources().getDimension(R.dimen.dp21);
        // The live icon is an animation drawable, started as soon as it is set, at the narrower
        // dp21 width. The other states use static icons at dp29.
        imageView.setImageResource(R.drawable.common_anim_activity_state_living);
        ((AnimationDrawable)imageView.getDrawable()).start();
        break;
      /** 回放 */
      case 4:
        params.width = (int)this.context.getResources().getDimension(R.dimen.dp29);
        imageView.setImageResource(R.drawable.common_icon_activity_live_item_replay);
        break;
      /** 直播结束 */
      case 3:
        params.width = (int)this.context.getResources().getDimension(R.dimen.dp29);
        imageView.setImageResource(R.drawable.common_icon_activity_live_item_finish);

        break;
      // An unknown status keeps the current icon but still re-applies the unchanged params.
      default:
        break;
    }
    imageView.setLayoutParams(params);
  }

  private void initView(Context context) {
    this.context = context;
    // Passing this as root attaches the layout to this view, so inflate returns this view and
    // rootView is this view itself.
    rootView = LayoutInflater.from(this.context).inflate(R.layout.graphic_video_live_view_state_layout, this);
    findViews();
  }

  private void findViews() {
    stateImage = rootView.findViewById(R.id.state_img);
    stateText = rootView.findViewById(R.id.state_tv);
  }


}
