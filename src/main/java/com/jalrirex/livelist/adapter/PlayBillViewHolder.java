/*
 * Shows one live channel row with its title and the program playing now, and wires the replay area
 * to open that channel's schedule. bind(item, hiddenLine) fills the row through bind(data) and
 * then toggles the bottom divider. The current program is picked from the item's bill content list
 * by getCurPlayIndex.
 */
package com.jalrirex.livelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.model.PlayBillItemStruct;
import com.jalrirex.livelist.R;
import core.util.base.ObjectUtils;

public class PlayBillViewHolder extends RecyclerView.ViewHolder{

    /**
     * Package-private so PlayBillClickListener can start the schedule activity from this Context.
     */
    Context context;
    private TextView titleText;
    private TextView curPlayText;
    private LinearLayout replayLayout;
    private View lineView;

    public PlayBillViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleText = (TextView)itemView.findViewById(R.id.video_title);
        curPlayText = (TextView)itemView.findViewById(R.id.cur_play_tit_tv);
        replayLayout = (LinearLayout)itemView.findViewById(R.id.replay_layout);
        lineView = itemView.findViewById(R.id.line_view);
    }

    public void bind(BaseBean item, boolean hiddenLine){
        bind(item);
        if(hiddenLine){
            lineView.setVisibility(View.GONE);
        }else{
            lineView.setVisibility(View.VISIBLE);
        }
    }

    public void bind(BaseBean data){
        if(!ObjectUtils.isNotEmpty(data)){
            return;
        }
        LiveItemStruct item = (LiveItemStruct)data;
        titleText.setText(item.getTitle());

        // Two cases show the same no-schedule text and hide the replay area: an empty bill content
        // list, and a list whose current index is the -99 marker.
        if(!ObjectUtils.isNotEmpty(item.getBillcontent())) {
            curPlayText.setText("暂无节目单");
            replayLayout.setVisibility(View.GONE);
        }else{
            int curIndex = item.getCurPlayIndex();
            // -99 means there is no current program
            if(curIndex == -99){
                curPlayText.setText("暂无节目单");
                replayLayout.setVisibility(View.GONE);
            }else{
                // Any index other than -99 is used directly as a list position, so it must lie
                // between 0 and size minus 1; for example, index 2 on a three-entry list shows the
                // third entry's title.
                PlayBillItemStruct billItem = item.getBillcontent().get(curIndex);
                curPlayText.setText("正在播放:"+billItem.getTitle());
                replayLayout.setVisibility(View.VISIBLE);
            }
        }
        // The listener is replaced on every bind, even when the replay area is hidden, so a
        // recycled row always opens the schedule for the item it currently shows.
        replayLayout.setOnClickListener(new PlayBillClickListener(PlayBillViewHolder.this, item));
    }
}
