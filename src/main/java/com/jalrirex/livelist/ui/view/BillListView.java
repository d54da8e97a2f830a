/*
 * Shows a play bill's programmes in a vertical RecyclerView and marks each one as live, upcoming
 * or finished against the server clock. setData copies the bill's entries into the items list that
 * the adapter holds, setting a flag on each entry first, and then asks the adapter to redraw. Taps
 * reach the view through a wrapping header/footer adapter. setSelectedLiving schedules a delayed
 * runnable that receives this view.
 */
package com.jalrirex.livelist.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalrirex.app.common.model.PlayBillItemStruct;
import com.jalrirex.app.common.model.PlayBillStruct;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.livelist.adapter.PlayBillAdapter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目单列表
 */
public class BillListView extends FrameLayout
{
    private RecyclerView recyclerView;
    private PlayBillAdapter adapter;
    LinearLayoutManager layoutManager;
    List<PlayBillItemStruct> items;
    PlayBillStruct playBill;
    ItemClickListener itemClickListener;

    public BillListView(@NonNull Context context)
    {
        super(context);
        initViews();
    }

    public BillListView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public BillListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Replaces the shown entries in place, because the adapter was built around this same items
     * list; assigning a new list would leave the adapter showing the old one. Flags are written
     * onto the bill's own entry objects before they are copied, and an empty bill content leaves
     * the list empty.
     */
    public void setData(PlayBillStruct playBill)
    {
        this.playBill = playBill;
        this.items.clear();
        ArrayList<PlayBillItemStruct> playBillItems = this.playBill.getBillcontent();
        updateItemFlags(playBillItems);
        if (ObjectUtils.isNotEmpty(playBillItems))
        {
            this.items.addAll(playBillItems);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新节目单item flag状态
     *
     * @param items
     */
    private void updateItemFlags(List<PlayBillItemStruct> items)
    {
        if (!ObjectUtils.isNotEmpty(items)) return;
        //当前时间
        long currentTimeMillis = ServerTimePrefs.getServerTimeMillis();
        for (PlayBillItemStruct item : items)
        {
            // Both comparisons are strict. With now = 1000, an item running from 1000 to 2000 gets
            // 3 because its start is not below now, and an item ending at 1000 gets 0.
            if (item.getStart_time() < currentTimeMillis && currentTimeMillis < item.getEnd_time())
            {
                //正在直播
                item.setFlag(1);
            } else if (item.getEnd_time() > currentTimeMillis)
            {
                //未开始
                item.setFlag(3);
            } else
            {
                //已结束
                item.setFlag(0);
            }
        }
    }

    /**
     * item 点击事件
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * initViews hands it to the wrapper adapter.
     */
    RecyclerAdapterWithHF.OnItemClickListener mPtrHandler = new BillListItemClickListener(this);

    /**
     * 设置当前选中直播状态
     */
    public void setSelectedLiving()
    {
        // The runnable is queued to run 200 ms later rather than now, so it comes after work
        // already posted, such as the layout that follows setData.
        postDelayed(new ScrollToFlaggedRunnable(this), 200);
    }

    /**
     * 初始化视图
     */
    private void initViews()
    {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        //设置效果
        addView(recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        adapter = new PlayBillAdapter(items, getContext());
        RecyclerAdapterWithHF wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        wrapperAdapter.setOnItemClickListener(mPtrHandler);
        recyclerView.setAdapter(wrapperAdapter);
    }

    public interface ItemClickListener
    {
        void onItemClick(PlayBillStruct playBill, PlayBillItemStruct billItemStruct);
    }
}
