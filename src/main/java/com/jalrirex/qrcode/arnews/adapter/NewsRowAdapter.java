/*
 * Lays out a flat list of news items three to a row and gives each of the three views a random
 * margin and an endless up-and-down float. getItemCount turns the list size into a row count.
 * onBindViewHolder maps a row position to three list indices and passes the items to the holder,
 * which shows or hides each view. It then restarts each view's float animation and sets its
 * margins. The animator for each view is stored as a tag on that view, so rebinding a recycled row
 * cancels the old animation before starting a new one.
 */
package com.jalrirex.qrcode.arnews.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.qrcode.R;
import com.jalrirex.qrcode.arnews.view.NewsView;

import java.util.List;

public class NewsRowAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    
    /**
     * Used only to inflate row layouts and to read the dimension resources in the constructor.
     */
    private Context context = null;
    
    /**
     * Backing list shared with the caller; each row covers three consecutive entries.
     */
    private List<ContentStruct> items = null;
    
    // 每栏最大移动范围
    private int maxMargin;
    // 最小移动范围
    private int minMargin;
    
    // 垂直的最大移动范围
    private int verticalMargin;
    
    /**
     * Read from the dp15 dimension but not used by any code here.
     */
    private int spacing;
    
    public NewsRowAdapter(Context context, List<ContentStruct> items)
    {
        this.context = context;
        this.items = items;
        // Dimensions are read once in pixels and truncated to int; margins picked at bind time
        // fall between these bounds.
        minMargin = (int)context.getResources().getDimension(R.dimen.dp0);
        verticalMargin = (int)context.getResources().getDimension(R.dimen.dp30);
        maxMargin = (int)context.getResources().getDimension(R.dimen.dp80);
        spacing = (int)context.getResources().getDimension(R.dimen.dp15);
    }
    
    /**
     * 给View添加浮动动画
     */
    private void startFloatAnimation(View view)
    {
        // A view keeps its running AnimatorSet under this tag key, so a recycled view does not end
        // up with two animations moving translationY at once.
        Object previous = view.getTag(R.id.news_item_view1);
        if (previous instanceof AnimatorSet)
        {
            ((AnimatorSet) previous).cancel();
        }
        AnimatorSet set = new AnimatorSet();
        view.setTag(R.id.news_item_view1, set);
        // The view moves from -30 to 30 and back to -30 pixels in each cycle, so each restart
        // begins where the last cycle ended and the loop has no jump.
        ValueAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -30, 30, -30);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        set.play(animator);
        // A random start delay of 0 to 2000 ms keeps the views in a row out of step with each
        // other.
        set.setStartDelay((long)(Math.random()*2000));
        set.start();
    }
    
    @Override
    public int getItemCount()
    {
        int size = 0;
        if(ObjectUtils.isNotEmpty(items))
        {
            // Rounds up so a partial last row still appears, e.g. 7 items give ceil(7/3.0) = 3
            // rows. A null or empty list gives 0 rows.
            size = (int)Math.ceil(items.size()/3.0);
        }
        return size;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof NewsRowViewHolder)
        {
            NewsRowViewHolder rowViewHolder = (NewsRowViewHolder) holder;
            // view_1、view_2、view_3三个子项的下标
            int view1Index = (position+1)*3-3;
            int view2Index = (position+1)*3-2;
            int view3Index = (position+1)*3-1;
            // The first index of a row is always below items.size() because the row count is
            // rounded up, so only the second and third indices need a bounds check. For 7 items,
            // row 2 uses indices 6, 7 and 8, so content2 and content3 are null.
            ContentStruct content1 = ObjectUtils.isNotEmpty(items.get(view1Index))?items.get(view1Index):null;
            ContentStruct content2 = view2Index < items.size() && ObjectUtils.isNotEmpty(items.get(view2Index))?items.get(view2Index):null;
            ContentStruct content3 = view3Index < items.size() && ObjectUtils.isNotEmpty(items.get(view3Index))?items.get(view3Index):null;
            rowViewHolder.bindData(content1, content2, content3);
            // Runs on every bind, whether or not the slot has content, so hidden views keep
            // floating too.
            startFloatAnimation(rowViewHolder.newsView1);
            startFloatAnimation(rowViewHolder.newsView2);
            startFloatAnimation(rowViewHolder.newsView3);
            
            // Margins are re-randomised on every bind, so a row that scrolls back into view gets a
            // new layout. The cast assumes the parent of each news view is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rowViewHolder.newsView1.getLayoutParams();
            // 随机设置上下左右的边距
            layoutParams.topMargin = (int)(Math.random()*(verticalMargin));
            // Vertical margins fall in [0, verticalMargin). Horizontal margins fall in [minMargin,
            // maxMargin); for example, min 0, max 80 and a random value of 0.5 give 40.
            layoutParams.bottomMargin = (int)(Math.random()*(verticalMargin));
            layoutParams.leftMargin = (int)(minMargin+ (maxMargin-minMargin)*Math.random());
            layoutParams.rightMargin = (int)(minMargin+ (maxMargin-minMargin)*Math.random());
            // Setting the params again asks the view to lay itself out with the new margins.
            rowViewHolder.newsView1.setLayoutParams(layoutParams);
            
            layoutParams = (LinearLayout.LayoutParams) rowViewHolder.newsView2.getLayoutParams();
            layoutParams.topMargin = (int)(Math.random()*(verticalMargin));
            layoutParams.bottomMargin = (int)(Math.random()*(verticalMargin));
            layoutParams.leftMargin = (int)(minMargin+ (maxMargin-minMargin)*Math.random());
            layoutParams.rightMargin = (int)(minMargin+ (maxMargin-minMargin)*Math.random());
            rowViewHolder.newsView2.setLayoutParams(layoutParams);
            
            layoutParams = (LinearLayout.LayoutParams) rowViewHolder.newsView3.getLayoutParams();
            layoutParams.topMargin = (int)(Math.random()*(verticalMargin));
            layoutParams.bottomMargin = (int)(Math.random()*(verticalMargin));
            layoutParams.leftMargin = (int)(minMargin+ (maxMargin-minMargin)*Math.random());
            layoutParams.rightMargin = (int)(minMargin+ (maxMargin-minMargin)*Math.random());
            rowViewHolder.newsView3.setLayoutParams(layoutParams);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position)
    {
        // 创建子项
        RecyclerView.ViewHolder viewHolder =  new NewsRowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_item_linear_layout, viewGroup, false));
        // Only one row layout exists, so the viewType argument (here named position) is ignored.
        return viewHolder;
    }
    
    /**
     * Holds the three NewsView slots of one row layout; their ids are fixed by the layout
     * resource.
     */
    private class NewsRowViewHolder extends RecyclerView.ViewHolder
    {
        NewsView newsView1;
        NewsView newsView2;
        NewsView newsView3;
        
        public NewsRowViewHolder(View itemView)
        {
            super(itemView);
            newsView1 = itemView.findViewById(R.id.news_item_view1);
            newsView2 = itemView.findViewById(R.id.news_item_view2);
            newsView3 = itemView.findViewById(R.id.news_item_view3);
        }
        
        public void bindData(ContentStruct content1, ContentStruct content2, ContentStruct content3)
        {
            // An empty slot is made INVISIBLE rather than GONE, so it still takes its space and
            // the visible views in the row stay in place.
            if(ObjectUtils.isNotEmpty(content1))
            {
                newsView1.setVisibility(View.VISIBLE);
                newsView1.setData(content1);
            }
            else
            {
                newsView1.setVisibility(View.INVISIBLE);
            }

            if(ObjectUtils.isNotEmpty(content2))
            {
                newsView2.setVisibility(View.VISIBLE);
                newsView2.setData(content2);
            }
            else
            {
                newsView2.setVisibility(View.INVISIBLE);
            }

            if(ObjectUtils.isNotEmpty(content3))
            {
                newsView3.setVisibility(View.VISIBLE);
                newsView3.setData(content3);
            }
            else
            {
                newsView3.setVisibility(View.INVISIBLE);
            }
        }
    }
}
