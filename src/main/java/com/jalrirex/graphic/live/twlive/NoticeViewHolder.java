/*
 * Shows notices as a flipping marquee when the list's first entry is GraphicLiveListData with
 * data, and otherwise collapses its row to zero height. bind stops the previous flip, sets the
 * row's height and margins, builds one text per GraphicVideoLive and restarts the marquee. Clicks
 * go to a NoticeItemClickListener that holds this holder and the same list.
 */
package com.jalrirex.graphic.live.twlive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.GraphicLiveListData;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.ui.widget.marqueeview.MarqueeView;
import com.jalrirex.graphic.live.R;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知item
 */
public class NoticeViewHolder extends RecyclerView.ViewHolder{
    /**
     * Package-visible so that the click listener can open jumps with it.
     */
    Context context;
    private LinearLayout layout;
    private MarqueeView marqueeView;
    public NoticeViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        layout = itemView.findViewById(R.id.notice_layout);
        marqueeView = itemView.findViewById(R.id.notice_mv);
    }

    public void bind(List<BaseBean> items) {
        // Stopping first keeps an earlier binding's marquee from flipping while the row is rebuilt
        // or collapsed.
        marqueeView.stopFlipping();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        if (ObjectUtils.isNotEmpty(items) && ObjectUtils.isNotEmpty(items.get(0))){
            if (items.get(0) instanceof GraphicLiveListData && ObjectUtils.isNotEmpty(((GraphicLiveListData) items.get(0)).getDataList())) {
                params.height = (int) context.getResources().getDimension(R.dimen.dp25);
                params.topMargin = (int) context.getResources().getDimension(R.dimen.dp16);
                params.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp6);
                layout.setLayoutParams(params);
                GraphicLiveListData notice = (GraphicLiveListData) items.get(0);
                List texts = new ArrayList();
                for (BaseBean item : notice.getDataList()){
                    if (item instanceof GraphicVideoLive){
                        StringBuffer buffer = new StringBuffer();
                        // Each text is "#", then the category name and a space when present, then
                        // the title. For example, "News" and "Opening" give "#News Opening", and
                        // an empty name gives "#Opening".
                        buffer.append("#");
                        GraphicVideoLive live = (GraphicVideoLive) item;
                        if (ObjectUtils.isNotEmpty(live.getCatname())){
                            buffer.append(live.getCatname());
                            buffer.append(" ");
                        }
                        buffer.append(live.getTitle());
                        texts.add(buffer.toString());
                    }
                }
                marqueeView.startWithList(texts);
                marqueeView.setOnItemClickListener(new NoticeItemClickListener(this, items));
                return;
            }
        }
        // Reached when there is no usable notice: zero height and margins hide the row while it
        // stays in the adapter.
        params.height = 0;
        params.topMargin = 0;
        params.bottomMargin = 0;
        layout.setLayoutParams(params);

    }
}
