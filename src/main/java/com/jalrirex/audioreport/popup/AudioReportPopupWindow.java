/*
 * Shows the report list in a bottom popup and dims the host activity while it is open. The
 * constructor inflates the popup layout and places an AudioReportListView in its content area. The
 * list's selection, refresh and load-more events go through forwarder objects to this popup's own
 * listener fields, which the owner sets. Data, load-more state and refresh completion flow the
 * other way, from the owner through this popup to the list. Outside touches and the close button
 * dismiss the popup, and the dismiss listener restores the activity window's alpha.
 */
package com.jalrirex.audioreport.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.news.R;
import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * Description:语音播报列表弹窗
 */
public class AudioReportPopupWindow extends PopupWindow {
    Activity activity;
    private View contentView;
    private TextView titleText;
    private View lineView;
    private Button closeButton;
    private LinearLayout contentLayout;
    private RelativeLayout mainLayout;
    private AudioReportListView listView;
    private int popupHeight=0;
    private LayoutInflater inflater;

    /**
     * These are package-private so the forwarders can read them. Each stays null until its setter
     * runs, and until then the forwarders drop the event.
     */
    OnItemSelectedListener itemSelectedListener;
    OnRefreshListener refreshListener;
    OnLoadMoreListener loadMoreListener;


    public interface OnItemSelectedListener{
        void onItemSelected(BaseBean item,int pos);
    }

    public interface OnRefreshListener{
        void onRefresh(PtrFrameLayout frame);
    }

    public interface OnLoadMoreListener{
        void onLoadMore();
    }

    /**
     * context must be an Activity or the cast fails. Its window is dimmed on show and restored on
     * dismiss.
     */
    public AudioReportPopupWindow(Context context) {
        this.activity=(Activity)context;
        // Three quarters of the screen width minus the dp96 dimension. adjustHeight adds dp96
        // back, so a screen 1080 pixels wide gives a main layout about 810 pixels tall.
        this.popupHeight= (int)(ScreenUtil2.getScreenWidth(this.activity)*3/4-this.activity.getResources().getDimension(R.dimen.dp96));
        inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.main_audio_pw_list, null);
        initViews();
        setContentView(contentView);
        // Full width with wrapped height. The main layout's own height is set later by
        // adjustHeight.
        setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 设置PopupWindow可获得焦点
        setFocusable(true);

        // 设置PopupWindow的动画
        setAnimationStyle(R.style.AnimBottom);// 在这里引用我们定义的style，当然也可以直接传完整的路径

        // Lets touches outside the popup arrive as ACTION_OUTSIDE, which the touch interceptor
        // turns into a dismiss.
        setOutsideTouchable(true);
        // 设置监听器
        setTouchInterceptor(new OutsideTouchListener(AudioReportPopupWindow.this));
        setOnDismissListener(new PopupDismissListener(AudioReportPopupWindow.this));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 设置PopupWindow的背景变暗
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dimming happens each time the popup is shown. PopupDismissListener sets alpha back to 1.
        params.alpha = 0.6f;
        // The alpha is set on the activity's window before super shows the popup, so what lies
        // behind the popup is dimmed.
        activity.getWindow().setAttributes(params);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void initViews(){
        mainLayout=(RelativeLayout)contentView.findViewById(R.id.main_layout);
        titleText=(TextView)contentView.findViewById(R.id.title_tv);
        lineView=(View)contentView.findViewById(R.id.line_view);
        closeButton=(Button)contentView.findViewById(R.id.close_btn);
        contentLayout=(LinearLayout)contentView.findViewById(R.id.content_layout);

        // The list is built in code with the activity as its context and added to content_layout.
        // Its listeners are forwarders back to this popup.
        listView=new AudioReportListView(activity);
        listView.setOnItemSelectedListener(new ItemSelectedForwarder(AudioReportPopupWindow.this));
        listView.setRefreshListener(new RefreshForwarder(AudioReportPopupWindow.this));
        listView.setLoadMoreListener(new LoadMoreForwarder(AudioReportPopupWindow.this));
        contentLayout.addView(listView);
        closeButton.setOnClickListener(new CloseClickListener(AudioReportPopupWindow.this));
    }

    /**
     * 展示数据
     * @param datas             数据列表
     * @param currentPosition   当前选择的行数
     */
    public void showData(List<BaseBean> datas,int currentPosition){
        if(ObjectUtils.isNotEmpty(listView)){
            // The height is adjusted before the rows are set. The title is set even when the list
            // check fails.
            this.adjustHeight(datas);
            listView.setData(datas,currentPosition);
        }
        titleText.setText("播单列表");
    }

    public void loadMoreFailed(){
        if(ObjectUtils.isNotEmpty(listView)){
            listView.setLoadMoreFail();
        }
    }

    private void adjustHeight(List<BaseBean> data){
        // When ObjectUtils.isNotEmpty rejects the data, the layout height stays as it was.
        if(!ObjectUtils.isNotEmpty(data)){
            return;
        }
        // This cast needs main_layout's parent in the popup layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
        layoutParams.height=(int)(this.popupHeight+this.activity.getResources().getDimension(R.dimen.dp96));
        mainLayout.setLayoutParams(layoutParams);
    }

    public void setItemSelectedListener(OnItemSelectedListener l){
        this.itemSelectedListener=l;
    }

    public void stopRefresh(){
        if(ObjectUtils.isNotEmpty(listView)){
            listView.refreshComplete();
        }
    }

    public void setLoadMoreEnabled(boolean enabled){
        if(ObjectUtils.isNotEmpty(listView)){
            listView.setLoadMoreEnabled(enabled);
        }
    }

    public void setRefreshListener(OnRefreshListener l){
        this.refreshListener=l;
    }

    public void setLoadMoreListener(OnLoadMoreListener l){
        this.loadMoreListener=l;
    }

}
