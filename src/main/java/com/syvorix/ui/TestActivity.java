/*
 * A test screen that hosts a DLNAView and forwards onCreate, onResume, onPause and onDestroy to
 * it. Tapping content_layout calls show() on that view and hands the layout to
 * DLNAUtils.addMiniControlView.
 */
package com.syvorix.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.syvorix.R;
import com.syvorix.ui.view.DLNAView;
import com.syvorix.util.DLNAUtils;

public class TestActivity extends AppCompatActivity {

    private Context mContext;
    private DLNAView mDLNAView;
    private FrameLayout mContentLayout;

    private void initView() {
        mDLNAView = new DLNAView(mContext);
        mContentLayout = findViewById(R.id.content_layout);
        mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDLNAView.show();
                DLNAUtils.addMiniControlView(mContentLayout);
            }
        });
    }

    private void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlna_test_activity);
        // mContext must be set before initView, because initView passes it to the DLNAView
        // constructor.
        mContext = TestActivity.this;
        initView();
        initData();
        // This runs after initView because mDLNAView is only created there.
        mDLNAView.onCreateView();
    }

    @Override
    protected void onDestroy() {
        // onDestroyView is called before super.onDestroy, whereas pause and resume call super
        // first.
        mDLNAView.onDestroyView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDLNAView.onPauseView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDLNAView.onResumeView();
    }
}
