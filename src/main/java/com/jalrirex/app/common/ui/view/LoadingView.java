/*
 * Switches one overlay between loading, error and no-data states. Each state makes the whole view
 * visible and chooses which inflated child shows. showLoading and both error methods show the
 * loading layout and swap its progress bar with the error text, while showNoData hides the loading
 * layout and shows the no-data layout. hide removes the whole view, and a LoadingRetryListener
 * built with this view handles clicks on the loading layout.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import core.util.base.Logger;

/**
 * 数据加载布局
 */

public class LoadingView extends LinearLayout {

    private View rootView;
    private View loadingLayout;
    private ProgressBar progressBar;
    private TextView errorText;
    /**
     * Package-private. It is true after either error method and false after showLoading;
     * showNoData and hide leave it unchanged.
     */
    boolean isError = false;
    private View noDataLayout;
    private TextView noDataText;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * 显示加载中
     */
    public void showLoading() {
        this.setVisibility(View.VISIBLE);
        this.isError = false;
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(VISIBLE);
        this.errorText.setVisibility(GONE);
        noDataLayout.setVisibility(GONE);
    }

    /**
     * 显示空页面(没有数据的时候)
     */
    public void showNoData(){
        this.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        // Always writes the same fixed text. The progress bar and error text are not touched, but
        // their loading layout is hidden.
        this.noDataText.setText("暂无数据");
    }


    /**
     * 隐藏加载视图
     */
    public void hide() {
        this.setVisibility(GONE);
        Logger.debug("GONE");
    }


    /**
     * 设置黑背景
     */
    public void setBlackMode(){
        // Changes only the loading layout; the no-data layout keeps its own background.
        loadingLayout.setBackgroundResource(R.color.base_color_000000);
    }



    /**
     * Package-private and only stored here. It stays null until setOnClickReloadListener is
     * called.
     */
    ReloadListener reloadListener;

    public void setOnClickReloadListener(ReloadListener l) {
        reloadListener = l;
    }

    public void initView(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.common_view_loading_view, this);
        this.loadingLayout = this.rootView.findViewById(R.id.loading_layout);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.view_loading_progressbar);
        this.errorText = (TextView) this.rootView.findViewById(R.id.error_reminder);
        this.noDataLayout = this.rootView.findViewById(R.id.no_data_layout);
        this.noDataText = (TextView)this.rootView.findViewById(R.id.no_data_tv);
        // The retry listener is attached once at inflation and covers the whole loading layout in
        // every state.
        this.loadingLayout.setOnClickListener(new LoadingRetryListener(this));
    }

    /**
     * 显示加载错误重试
     */
    public void showError() {
        // Does not reset the error text, so after showErrorWithMessage a later showError still
        // shows that custom message.
        this.setVisibility(View.VISIBLE);
        this.isError = true;
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(GONE);
        this.errorText.setVisibility(VISIBLE);
        noDataLayout.setVisibility(GONE);
    }


    public void showErrorWithMessage(String string){
        this.setVisibility(View.VISIBLE);
        this.isError = true;
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(GONE);
        this.errorText.setVisibility(VISIBLE);
        noDataLayout.setVisibility(GONE);
        this.errorText.setText(string);
    }

    /**
     * 错误界面重新加载回调
     */
    public interface ReloadListener {
        public void onReload();
    }
}
