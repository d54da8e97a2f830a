/*
 * A full-width popup that lists quality options and lets the user pick one. The constructor
 * inflates dlna_popup_layout and wires the title, the close image and a vertical RecyclerView. Its
 * DLNAQualityAdapter shares the mDatas list with this popup. setData appends items to that list. A
 * row click marks only that row selected, dismisses the popup, then reports the choice to
 * OnItemSelectedListener. A tap outside the window or on the close image also dismisses it.
 */
package com.syvorix.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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
import com.syvorix.model.QualityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 清晰度弹窗
 */

public class DLNAQualityPop extends PopupWindow {
    private Activity mContext;
    private LayoutInflater inflater;
    private View mRootView;
    private LinearLayout mMainLayout;
    private TextView mPopTitleTv;
    private ImageView mCloseBtn;
    private RecyclerView mQualityRv;
    private DLNAQualityAdapter mAdapter;
    private List<QualityBean> mDatas;
    private LinearLayoutManager mManager;
    private OnItemSelectedListener mOnItemSelectedListener;


    public DLNAQualityPop(Context context) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mContext = (Activity) context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.dlna_popup_layout, null);
        initView();
        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Outside touch is enabled so that the interceptor below receives ACTION_OUTSIDE events.
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside tap dismisses the popup and consumes the event. Any other event
                // returns false, so the content views handle it normally.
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

    public DLNAQualityPop(Context context, int height) {
        this(context);
        // This must run after this(context), because setParam needs mMainLayout, which initView
        // assigns.
        setParam(height);
    }

    private void initRv() {
        // mDatas is created here and handed to the adapter, so later changes made by setData and
        // changeStatus are what the list displays.
        mDatas = new ArrayList<>();
        mAdapter = new DLNAQualityAdapter(mDatas);
        mManager = new LinearLayoutManager(mContext);
        mQualityRv.setLayoutManager(mManager);
        mQualityRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new DLNAQualityAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, QualityBean model, int position) {
                // Selection is updated before the dismiss and before the callback, so the listener
                // receives a model whose selected flag is already true.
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
        mPopTitleTv.setText("请选择清晰度");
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
        // Every item is visited, so exactly one flag ends true, and a position outside 0..size-1
        // clears them all. The adapter is notified even when the list is empty.
        if (mDatas != null && mDatas.size() > 0) {
            int length = mDatas.size();
            QualityBean model;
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
        // A height of zero or less keeps the inflated height. The cast assumes main_layout sits
        // inside a LinearLayout.
        if (height > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMainLayout.getLayoutParams();
            layoutParams.height = height;
            mMainLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置控件数据源
     */
    public void setData(List<QualityBean> list) {
        // Null or empty input is ignored. Items are appended, not replaced, so calling this twice
        // with the same 3 items shows 6 rows.
        if (list != null && list.size() > 0) {
            mDatas.addAll(list);
            notifyData();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    /**
     * 回调接口
     */
    public interface OnItemSelectedListener {
        void onItemSelected(QualityBean model, int position);
    }
}
