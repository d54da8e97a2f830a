/*
 * Search screen reached through its ARouter path. onCreate sets the layout and reads an optional
 * "hint" extra. It then calls initView, which finds the views and attaches callbacks, followed by
 * initData, which loads history, attaches editor listeners and opens the keyboard after 100 ms.
 * search() swaps the history panel for the result panel, and the back key swaps them back.
 * Listener classes in this package read the package-private fields directly.
 */
package com.jalrirex.app.search.ui.act;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.search.R;
import com.jalrirex.app.search.util.prefs.SearchHistoryUtil;
import com.jalrirex.app.search.ui.view.SearchHistoryView;
import com.jalrirex.app.search.ui.view.SearchResultView;

/**
 * @ClassName: SearchActivity
 * @Description: 搜索
 */
@Route(path = "/universal_search/Search")
public class SearchActivity extends BaseActivity {

    /**
     * Package-private so that the helper listeners can reach these views.
     */
    SearchHistoryView historyView;
    SearchResultView resultView;
    EditText searchEdit;

    private View cancelView;
    private LoadingView loadingView;

    /**
     * Set only when the launch intent carries a "hint" extra. An empty search falls back to it.
     */
    String hint;

    private void showKeyboardDelayed() {
        /**延时弹出输入法 */
        Handler handler = new Handler();
        // The Handler is created on the thread running onCreate, so FocusRunnable runs on that
        // thread 100 ms later rather than during onCreate.
        handler.postDelayed(new FocusRunnable(this), 100);
    }

    final void search(String keyword) {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // The keyboard is hidden before the keyword is checked, so it also closes for an empty
        // keyword.
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        // An empty keyword only shows a toast. History and panel visibility stay unchanged.
        if (ObjectUtils.isNotEmpty(keyword)) {
            // Both the stored history and the on-screen history list are updated, so the panel
            // matches storage when the user goes back to it.
            SearchHistoryUtil.addHistory(keyword);
            historyView.addHistory(keyword);
            showDataLoading();
            historyView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            resultView.search(keyword);

            // A failure while logging the statistics is caught, so it cannot interrupt the search
            // that has already started.
            try {
                //上报搜索关键字
                StatisticsTool.logSearch(
                        UserSession.getUserId(),
                        keyword);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(context, "关键字不能为空");
        }
    }



    private void init() {
        initView();
        initData();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of the back key is consumed here; ACTION_UP still goes to super. With
        // results visible, back clears the field and returns to history instead of closing the
        // screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) //监听返回键
        {
            if (resultView.getVisibility() == View.VISIBLE) {
                searchEdit.setText("");
                resultView.setVisibility(View.GONE);
                historyView.setVisibility(View.VISIBLE);
            }else {
                finish();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    public void initData() {
        //搜索提示语
        if (ObjectUtils.isNotEmpty(hint)) {
            searchEdit.setHint(hint);
        }

        historyView.loadHistory();
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchEdit.addTextChangedListener(new ItemClickListener(this));

        showKeyboardDelayed();
    }

    public void initView() {
        cancelView = findViewById(R.id.cancel);
        // onClick in this class handles the click and closes the screen only for the cancel view.
        cancelView.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.seach_edit_text);

        historyView = (SearchHistoryView)findViewById(R.id.search_history_view);
        resultView = (SearchResultView) findViewById(R.id.search_result_view);

        loadingView = (LoadingView) findViewById(R.id.loading_view);

        // Callbacks are attached here, before initData loads history, so taps on history work from
        // the first load.
        historyView.setCallBack(new HistoryClickListener(this));
        resultView.setCallBack(new SearchResultListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);
        applyStatusBarColor(getResources().getColor(R.color.white));

        // The context field is set before init because search() uses it for its toast.
        context = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            hint = getIntent().getExtras().getString("hint");
        }

        pageName = "搜索";

        // initView must run before initData, which uses searchEdit and historyView.
        this.init();
    }

}
