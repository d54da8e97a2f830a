/*
 * Shows an update download panel whose single button label and notice text follow the download
 * state. A caller sets the state, the progress and a DownloadViewListener. The state chooses the
 * labels here and, through CloseClickListener, which listener method a tap calls.
 */
package com.jalrirex.app.common.upgrade.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;

public class UpdateDownloadView extends BaseFrameLayout {

    private ViewGroup container;
    private TextView titleText;
    private TextView progressText;
    private TextView noticeText;
    private TextView closeButtonText;
    private Context context;
    /**
     * Package-visible so CloseClickListener can read it; null until setOnCloseBtnClickListener is
     * called.
     */
    DownloadViewListener listener;

    /**
     * 当前下载状态
     * 1 .下载完成
     * 2 .正在下载
     * 3 .下载失败
     */
    int downloadState = -1;

    public UpdateDownloadView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public UpdateDownloadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public UpdateDownloadView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        findViews();
    }

    private void findViews(){
        // With this view as root, inflate attaches the layout and returns this view, so the
        // lookups below search this view.
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.common_view_update_download, this);
        titleText = container.findViewById(R.id.download_title_tv);
        progressText = container.findViewById(R.id.download_progress_tv);
        noticeText = container.findViewById(R.id.download_notice_tv);
        closeButtonText = container.findViewById(R.id.download_close_btn_tv);
        closeButtonText.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Before setDownloadStates is called the state is -1; that value, like any value other than 1
     * to 3, gets the same labels as 2.
     */
    private void updateButtonsByState(){
        if(downloadState == 1){
            closeButtonText.setText("点击安装");
            noticeText.setText("安装包已下载完成，请点击安装！");
        }else if(downloadState == 2){
            closeButtonText.setText("后台下载");
            noticeText.setText("部分功能需要更新app才能正常使用，请稍等……");
        }else if(downloadState == 3){
            closeButtonText.setText("点击重试");
            noticeText.setText("安装包下载失败，请稍后重试！");
            // Failure clears the percentage so an old value is not shown next to the retry
            // message.
            progressText.setText("");
        }else{
            closeButtonText.setText("后台下载");
            noticeText.setText("部分功能需要更新app才能正常使用，请稍等……");
        }
    }

    public void setDownloadStates(int downloadState) {
        this.downloadState = downloadState;
        updateButtonsByState();
    }

    public void setOnCloseBtnClickListener(DownloadViewListener listener){
        this.listener = listener;
    }

    public void setProgress(int progress){
        // Only 0 to 100 is shown, so 42 shows 42%; any other value, such as -1 or 101, clears the
        // text.
        if(progress >=0 && progress <= 100)
        progressText.setText(progress + "%");
        else progressText.setText("");
    }



    /**
     * CloseClickListener calls exactly one of these per tap, chosen by downloadState.
     */
    public interface DownloadViewListener{
        void onBackgroundClick(View view);
        void onInstallClick(View view);
        void onRetryBtnClick(View view);
    }

}
