/*
 * A full-width, animated popup for switching episodes, laid out as a vertical grid of five
 * columns. The constructor inflates dlna_popup_layout, sets the title, and builds a
 * DLNASeriesGridAdapter over the mDatas list it shares with this popup. setData appends episodes,
 * and the public changeStatus lets a caller mark the current one. Tapping a cell selects it,
 * dismisses the popup, then notifies OnItemSelectedListener. Taps outside the window or on the
 * close image also dismiss it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvorix.R;
import com.syvorix.model.SeriesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换选集弹窗
 */

public class DLNASeriesGridPop extends PopupWindow {
    private Activity mContext;
    private LayoutInflater inflater;
    private View mRootView;
    private LinearLayout mMainLayout;
    private TextView mPopTitleTv;
    private ImageView mCloseBtn;
    private RecyclerView mQualityRv;
    private DLNASeriesGridAdapter mAdapter;
    private List<SeriesBean> mDatas;
    private GridLayoutManager mManager;
    private DLNASeriesGridPop.OnItemSelectedListener mOnItemSelectedListener;


    public DLNASeriesGridPop(Context context) {
        // This requires an Activity context; any other Context fails the cast.
        mContext = (Activity) context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.dlna_popup_layout, null);
        initView();
        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The show and hide animations come from the dlna_style_pop_anim style.
        this.setAnimationStyle(R.style.dlna_style_pop_anim);
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside tap dismisses the popup and is consumed. Other events return false
                // and reach the content views.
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
            }
        });
    }

    public DLNASeriesGridPop(Context context, int height) {
        this(context);
        // This must follow this(context), since mMainLayout is assigned in initView.
        setParam(height);
    }

    private void initRv() {
        mDatas = new ArrayList<>();
        mAdapter = new DLNASeriesGridAdapter(mDatas);
        // The five spans match DLNASeriesGridViewHolder, which sizes each cell to a fifth of the
        // screen width minus a margin.
        mManager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        mQualityRv.setLayoutManager(mManager);
        mQualityRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new DLNASeriesGridAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, SeriesBean model, int position) {
                // Selection changes before the dismiss and the callback, so the listener sees the
                // tapped model already selected.
                changeStatus(position);
                dismiss();
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(model, position);
                }
            }
        });
    }

    private void initView() {
        mMainLayout = mRootView.findViewById(R.id.main_layout);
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
    public void changeStatus(int position) {
        // This is public so a caller can preselect the current episode after setData. Called
        // before any data is set, it only refreshes the empty grid. Exactly one item ends
        // selected, or none if position is out of range.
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
     * 设置view控件高度
     */
    private void setParam(int height) {
        // A height of zero or less keeps the inflated height. The cast needs main_layout's parent
        // to be a LinearLayout.
        if (height > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMainLayout.getLayoutParams();
            layoutParams.height = height;
            mMainLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置控件数据源
     */
    public void setData(List<SeriesBean> list) {
        // Null or empty lists are ignored. Items are appended to existing ones, so positions
        // passed to changeStatus count from the first item ever added.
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
