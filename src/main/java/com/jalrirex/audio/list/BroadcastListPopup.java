/*
 * A bottom popup that lists radio stations in an AudioBroadcastListView added to the inflated
 * content layout. The constructor computes a height cap, builds the views, and wires the close
 * button, outside-touch and dismiss listeners. showList sizes the panel for the item count and
 * then hands the items to the list. Showing the popup dims the activity window and dismissing it
 * restores it; a station click reaches itemListener through PopupItemSelectListener.
 */
package com.jalrirex.audio.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.audio.R;

import java.util.List;

/**
 * 弹出窗口
 *
 */
public class BroadcastListPopup extends PopupWindow {

    /**
     * Package-private so that PopupDismissListener can restore this activity's window alpha.
     */
    Activity activity;
    private LayoutInflater inflater;
    private View contentView;

    private RelativeLayout mainLayout;
    private TextView titleView;
    private View lineView;
    private Button closeButton;
    private LinearLayout contentLayout;
    private AudioBroadcastListView broadcastListView;

    /**最大高度*/
    private int maxHeight = 0;

    OnPopupItemSelectedListener itemListener;

    /**
     * 列表弹窗
     * @param context      上下文
     */
    public BroadcastListPopup(Context context) {

        // The context must be an Activity because its window is dimmed; any other context fails
        // this cast.
        activity = (Activity) context;
        // Height cap for the list part: three quarters of the screen height minus dp96. For
        // example, a 1920 px screen with dp96 at 288 px gives 1440 - 288 = 1152 px.
        maxHeight = (int) (ScreenUtil2.getScreenHeight(activity) * 3 / 4 - activity.getResources().getDimension(R.dimen.dp96));

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.audio_pop_windows_list, null);

        initViews();
        setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside touchable lets touches outside the popup reach the touch
        // interceptor as ACTION_OUTSIDE.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        setOutsideTouchable(true);

        /** 点击外部弹窗消失监听 */
        this.setTouchInterceptor(new PopupTouchDismissListener(this));
        /**弹窗消失监听*/
        setOnDismissListener(new PopupDismissListener(this));
    }

    /** The window is dimmed each time the popup is shown. Only dismissal restores it. */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Setting alpha 0.6 on the window attributes dims the whole activity behind the popup
        // until PopupDismissListener sets it back to 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 界面初始化及监听事件
     */
    private void initViews() {

        mainLayout = (RelativeLayout) contentView.findViewById(R.id.main_layout);
        titleView = (TextView) contentView.findViewById(R.id.title_tv);
        lineView = contentView.findViewById(R.id.line_view);
        closeButton = (Button) contentView.findViewById(R.id.close_btn);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.content_layout);
        // The list view is built in code and added to contentLayout, so its selection listener is
        // set once here for the popup's whole life.
        broadcastListView = new AudioBroadcastListView(activity);
        broadcastListView.setOnItemSelectedListener(new PopupItemSelectListener(this));
        contentLayout.addView(broadcastListView);

        closeButton.setOnClickListener(new PopupCloseClickListener(this));
    }

    public void showList(List<LiveItemStruct> items, int currentIndex) {
        if (ObjectUtils.isNotEmpty(broadcastListView)) {

            // The height is set before the data, so the panel already fits the new item count when
            // the list redraws.
            adjustHeight(items);
            broadcastListView.setData(items, currentIndex);
        }
        titleView.setText("电台频道列表");
    }

    /**
     * Sets mainLayout to the list height plus dp96, with the list height capped at maxHeight.
     * Continuing the example with dp64 at 192 px: 3 items give 576 + 288 = 864 px, and 10 items
     * (1920 px, over 1152) give 1152 + 288 = 1440 px. An empty list returns early and keeps the
     * previous height.
     */
    private void adjustHeight(List<LiveItemStruct> items){
        if (!ObjectUtils.isNotEmpty(items)){
            return;
        }

        // The cast assumes mainLayout sits inside a RelativeLayout parent.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();

        int itemHeight = (int) (items.size() * activity.getResources().getDimension(R.dimen.dp64));
        if (itemHeight > maxHeight){// 防止超过最大高度
            lp.height =  (int) (maxHeight + activity.getResources().getDimension(R.dimen.dp96));
        }else{
            lp.height = (int) (itemHeight + activity.getResources().getDimension(R.dimen.dp96));
        }

        mainLayout.setLayoutParams(lp);
    }

    public void setItemListener(OnPopupItemSelectedListener listener) {
        this.itemListener = listener;
    }

    public interface OnPopupItemSelectedListener {
        void onItemSelected(LiveItemStruct item, int position);
    }

}
