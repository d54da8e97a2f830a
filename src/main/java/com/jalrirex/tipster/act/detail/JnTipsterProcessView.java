/*
 * Draws a vertical list of process steps from a list of TipsterEventProcess items. Each
 * constructor inflates the container layout into this view and finds the LinearLayout that holds
 * the rows. setListData stores non-empty data and rebuilds every row from scratch. Each row's icon
 * and text colour follow its done flag. A done step also recolours the connector line of the row
 * before it.
 */
package com.jalrirex.tipster.act.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.common.model.tipster.model.TipsterEventProcess;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 线索进程
 *
 */
public class JnTipsterProcessView extends BaseFrameLayout {

    private Context context;
    private View contentView;
    private LinearLayout processLayout;
    /**
     * Only replaced by non-empty lists, and stays null until the first such call.
     */
    private List<TipsterEventProcess> processEvents;//事件数据源
    private boolean loaded = false;

    public JnTipsterProcessView(Context context){
        super(context);
        init(context);
    }

    public JnTipsterProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JnTipsterProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        contentView = LayoutInflater.from(this.context)
                .inflate(R.layout.shot_tipster_jn_view_process_layout,this);
        findViews();
    }

    /** 渲染事件列表内容  */
    private void renderProcessItems(){
        if (!ObjectUtils.isNotEmpty(processEvents)) return;
        int size = processEvents.size();
        // Rows are rebuilt on every call. Clearing first also keeps child index i-1 pointing at
        // the previous event's row for the line recolouring below.
        processLayout.removeAllViews();
        for (int i=0;i<size;i++){
            TipsterEventProcess item = processEvents.get(i);

            View processItemView = LayoutInflater.from(context)
                    .inflate(R.layout.shot_tipster_jn_item_process_item_layout,null);
            ImageView statusImg = (ImageView) processItemView.findViewById(R.id.tipster_process_status_img);
            TextView statusTv = (TextView) processItemView.findViewById(R.id.tipster_process_status_tv);
            View lineView = processItemView.findViewById(R.id.tipster_process_line);
            TextView timeTv = (TextView) processItemView.findViewById(R.id.tipster_process_time_tv);

            statusTv.setText(item.getEvent_name()); //赋值状态名字
            if (item.isDone()){ //结束状态
                statusImg.setImageResource(R.drawable.shot_tipster_jn_process_status_done);
                statusImg.setColorFilter(context.getResources().getColor(R.color.app_config_theme_color));
                statusTv.setTextColor(getResources().getColor(R.color.app_config_theme_color));
                // The line under the previous row leads into this step, so it turns done when this
                // step is done. Example: if steps 0 and 1 are done and step 2 is not, step 1
                // recolours step 0's line, and step 1's own line stays normal.
                if(i > 0){
                    ImageView imageView = (ImageView) processLayout.getChildAt(i-1).findViewById(R.id.tipster_process_line);
                    if(ObjectUtils.isNotEmpty(imageView)) {
                        imageView.setImageResource(R.drawable.shot_tipster_jn_shape_process_line_done);
                    }
                }
            }else{
                statusImg.setImageResource(R.drawable.shot_tipster_jn_process_status_normal);
                statusTv.setTextColor(getResources().getColor(R.color.app_config_text_assist_color));
            }
            // The last row has no following step, so it shows the event description instead of a
            // formatted date and hides its connector line.
            if (i>=size-1){
                timeTv.setText(item.getEvent_desc());
                lineView.setVisibility(GONE);
            }else{
                timeTv.setText(DateUtils.formatMinuteTimestamp(item.getEvent_date()));
                lineView.setVisibility(VISIBLE);
            }
            processLayout.addView(processItemView);
        }


    }

    private void findViews(){
        processLayout = (LinearLayout) contentView.findViewById(R.id.process_layout);
    }

    /** 设置数据  */
    public void setListData(List<TipsterEventProcess> data){
        // Null or empty input is ignored, which leaves the rows from the previous call on screen.
        if (!ObjectUtils.isNotEmpty(data)) return;
        processEvents = data;
        renderProcessItems();
    }
}
