/*
 * A full-width popup for switching episodes, shown as a sideways-scrolling grid two rows tall,
 * that dims the host Activity window while open. Both overridden show methods lower the window
 * alpha before showing, and the dismiss listener restores it to 1. The list shares mDatas with its
 * DLNASeriesListAdapter. setData appends episodes, and a tap selects that item, dismisses the
 * popup, then calls OnItemSelectedListener. Outside taps and the close image also dismiss it.
 */
package com.syvorix.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvorix.R;
import com.syvorix.model.SeriesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换选集弹窗
 */

public class DLNASeriesListPop extends PopupWindow {
    private Activity mContext;
    private LayoutInflater inflater;
    private View mRootView;
    private TextView mPopTitleTv;
    private ImageView mCloseBtn;
    private RecyclerView mQualityRv;
    private DLNASeriesListAdapter mAdapter;
    private List<SeriesBean> mDatas;
    private GridLayoutManager mManager;
    private DLNASeriesListPop.OnItemSelectedListener mOnItemSelectedListener;


    public DLNASeriesListPop(Context context) {
        // The cast requires an Activity, because its window is the one that gets dimmed and
        // restored.
        mContext = (Activity) context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.dlna_popup_layout, null);
        initView();
        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // ACTION_OUTSIDE dismisses the popup and is consumed. That path also runs the dismiss
        // listener, so the dim is cleared.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The new alpha takes effect only once the attributes are passed back through
                // setAttributes.
                WindowManager.LayoutParams wl = mContext.getWindow().getAttributes();
                wl.alpha = 1;
                mContext.getWindow().setAttributes(wl);
            }
        });
    }

    // The window is dimmed to 0.6 each time the popup is shown. Only onDismiss restores it to 1.
    private void dimBackground() {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.6f;
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        dimBackground();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        dimBackground();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    private void initRv() {
        mDatas = new ArrayList<>();
        mAdapter = new DLNASeriesListAdapter(mDatas);
        // Two spans laid out horizontally means items fill a column of two rows before moving
        // right. Positions 0 and 1 share the first column, and the list scrolls sideways.
        mManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
        mQualityRv.setLayoutManager(mManager);
        mQualityRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new DLNASeriesListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, SeriesBean model, int position) {
                // Selection is updated first, and dismiss restores the window alpha before the
                // callback runs. So the listener gets an already selected model on an undimmed
                // window.
                changeStatus(position);
                dismiss();
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(model, position);
                }
            }
        });
    }

    private void initView() {
        // There is no height constructor here, so main_layout is never looked up and the popup
        // keeps its inflated height.
        mPopTitleTv = mRootView.findViewById(R.id.pop_title_tv);
        mPopTitleTv.setText("切换选集");
        mCloseBtn = mRootView.findViewById(R.id.close_btn_img);
        mQualityRv = mRootView.findViewById(R.id.quality_rv);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initRv();
    }

    /**
     * 切换选中item
     *
     * @param position 选中item索引
     */
    private void changeStatus(int position) {
        // Exactly one item ends selected, and an out-of-range position clears every flag. The
        // adapter is refreshed even for an empty list.
        if (mDatas != null && mDatas.size() > 0) {
            int length = mDatas.size();
            SeriesBean model;
            for (int i = 0; i < length; i++) {
                model = mDatas.get(i);
                if (i == position) {
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
            }
        }
        notifyData();
    }

    /**
     * 刷新UI
     */
    private void notifyData() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置控件数据源
     */
    public void setData(List<SeriesBean> list) {
        // Null or empty input is ignored. Otherwise items are appended after any already present,
        // keeping their own selected flags.
        if (list != null && list.size() > 0) {
            mDatas.addAll(list);
            notifyData();
        }
    }

    /**
     * 设置子项点击事件监听
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    /**
     * 回调接口
     */
    public interface OnItemSelectedListener {
        void onItemSelected(SeriesBean model, int position);
    }
}
