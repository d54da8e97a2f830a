/*
 * Horizontal RecyclerView banner that snaps items to the start edge and scrolls itself on a timer.
 * A WeakHandler posts RecycleAutoScrollTask after delay milliseconds; touching the view pauses it,
 * and lifting the finger restarts the full delay. setData replaces the items that BannerAdapter
 * shows and, when there are three or more, moves the list far into the adapter before starting
 * autoplay again.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.youth.banner.WeakHandler;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class RecycleBannerView extends BaseFrameLayout {

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    List<BaseBean> items;
    Context context;
    private View rootView;
    private BannerAdapter adapter;
    int delay=5000;
    boolean autoPlay=true;

    public RecycleBannerView(Context context) {
        super(context);
        init(context);
    }

    public RecycleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecycleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    WeakHandler handler = new WeakHandler();
    final Runnable scrollTask = new RecycleAutoScrollTask(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This only runs when autoPlay is set. ACTION_DOWN cancels the pending scroll, and up,
        // cancel or outside posts it again with the full delay. The event is always passed on to
        // the children.
        if(autoPlay){
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoPlay();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    public void setData(List<ContentStruct> list) {
        // A null or empty list returns early and keeps the current items and the current autoplay
        // state.
        if (!ObjectUtils.isNotEmpty(list)) {
            return;
        }
        // Stopping first keeps the scroll task from running while the list is being replaced.
        stopAutoPlay();
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        if(items.size() >=3 ){
            // The start position is a multiple of the item count, so 5 items give position 50000.
            // With fewer than three items the list stays where it is and autoplay is not started
            // again.
            layoutManager.scrollToPosition(items.size()*10000);
            if (autoPlay){
                startAutoPlay();
            }
        }
    }

    private void init(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.common_view_recycle_banner_view_layout, this);
        initViews();
    }

    /**
     * items is created here and shared with the adapter. setData changes it in place, and the
     * adapter picks up the change after notifyDataSetChanged.
     */
    private void initAdapter() {
        items = new ArrayList<>();
        adapter = new BannerAdapter(context, items);
        adapter.setItemClickListener(new AdapterItemClickListener(this));
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        GravitySnapHelper gravitySnapHelper = new GravitySnapHelper(Gravity.START);
        gravitySnapHelper.attachToRecyclerView(recyclerView);
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.banner_rv);
        initAdapter();
    }

    public void stopAutoPlay(){
        handler.removeCallbacks(scrollTask);
    }

    /**
     * Removing first keeps at most one scroll task pending.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask,delay);
    }
}
