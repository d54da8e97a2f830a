/*
 * Full-screen popup listing shoot types in a list three quarters of the screen wide, dimming the
 * activity window. Top-level types come from the constructor. Tapping a type with children swaps
 * the list to a child adapter and shows the back button in the list footer, tapping back returns
 * to the top level, and tapping a leaf reports it to the listener. Dismissing restores the window
 * alpha through PopupDismissListener.
 */
package com.jalrirex.shot.view.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.adapter.ReadilyShootTypeSelectAdapter;

import java.util.List;

/**
 * Acts as its own item and click listener, so list taps and both footer buttons are routed here.
 */
public class TypeSelectPopup extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView lv_popup_list;
    private View listLayout;
    private TypeSelectListener listener;
    private TextView topTitle;
    /**
     * Both adapters are built once in the constructor; drilling down only replaces the child
     * adapter's items.
     */
    private ReadilyShootTypeSelectAdapter channelAdapter;
    private ReadilyShootTypeSelectAdapter subAdapter;
    private ImageView backButton;
    private TextView bottomCancelButton;
    private View contentView;
    private final View bottomView;

    public TypeSelectPopup(Activity context, List<ReadilyShootTypeBean> datas,
                           TypeSelectListener listener) {
        super(context);
        this.listener = listener;
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(
                R.layout.ssp_type_select_popwindow, null);
        lv_popup_list = (ListView) contentView.findViewById(R.id.lv_popup_list);
        listLayout = contentView.findViewById(R.id.layout_list);
        topTitle = contentView.findViewById(R.id.top);
        // Example: on a 1080px-wide screen the list layout is 3 * 1080 / 4 = 810px wide;
        // multiplying before dividing loses less to integer truncation.
        listLayout.getLayoutParams().width = 3* SystemUtils.getScreenWidth(context)/ 4;
        channelAdapter = new ReadilyShootTypeSelectAdapter(context);
        subAdapter = new ReadilyShootTypeSelectAdapter(context);
        channelAdapter.addItems(datas);
        lv_popup_list.setAdapter(channelAdapter);

        lv_popup_list.setOnItemClickListener(this);
        bottomView = LayoutInflater.from(context).inflate(R.layout.ssp_type_select_popwindow_bottom, null);
        backButton = bottomView.findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        bottomCancelButton = bottomView.findViewById(R.id.tv_cancel2);
        bottomCancelButton.setOnClickListener(this);
        // The back and cancel buttons live in this footer, which belongs to the ListView rather
        // than to an adapter, so it stays in place when the adapter is swapped.
        lv_popup_list.addFooterView(bottomView);
        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);

        // 弹出时调暗背景窗口
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = 0.6f;
        context.getWindow().setAttributes(lp);
        // The window is dimmed as soon as the popup is constructed, not when it is shown; this
        // listener sets the alpha back to 1 on dismiss.
        this.setOnDismissListener(new PopupDismissListener(this, context));
    }

    /**
     * A null or empty title leaves the current title text unchanged.
     */
    public void setTitle(String title) {
        if (ObjectUtils.isNotEmpty(title)) {
            this.topTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            lv_popup_list.setAdapter(channelAdapter);
            lv_popup_list.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        } else if (id == R.id.tv_cancel || id == R.id.tv_cancel2) {
            this.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ReadilyShootTypeBean item = (ReadilyShootTypeBean) parent.getAdapter().getItem(position);
        // Tapping the footer row also arrives here, and the list's wrapping adapter returns null
        // data for it, so this check returns early.
        if (!ObjectUtils.isNotEmpty(item)) {
            return;
        }
        // A type with no children is final and goes to the listener; a type with children opens
        // its child list instead.
        if (!ObjectUtils.isNotEmpty(item.getChildren())) {
            if (listener != null) {
                listener.onTypeSelected(item);
            }
        } else {
            subAdapter.setItems(item.getChildren());
            lv_popup_list.setAdapter(subAdapter);
            backButton.setVisibility(View.VISIBLE);
        }
    }

    public interface TypeSelectListener {
        void onTypeSelected(ReadilyShootTypeBean type);
    }
}
