/*
 * Inflates the same grid layout as ServiceGridView1 and hides its loading view straight away. The
 * layout's static content is shown without any loading or error state. Apart from finding the
 * views and hiding the indicator, construction does no further work. Nothing in this class starts
 * a request.
 */
package com.jalrirex.main.ui.view.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.main.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceGridView2 extends BaseFrameLayout{

    private Context context;

    private View rootView;
    private LinearLayout contentLayout;

    private LoadingView loadingView;

    private List<Block.MenusEntity> menus = new ArrayList<Block.MenusEntity>();
    private String categoryName = "";

    private boolean firstLoad = true;


    public ServiceGridView2(Context context) {
        super(context);
        initView(context);
    }

    public ServiceGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ServiceGridView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflation attaches the content directly to this view, so findViews can look up its children
     * from rootView.
     */
    private void initView(Context context) {


        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.main_service_grid_view_layout, this);
        findViews();

    }

    private void findViews(){
        contentLayout = rootView.findViewById(R.id.content_layout);
        loadingView = rootView.findViewById(R.id.loading_view);
        // Hiding here keeps the shared layout's loading view from showing, since no data request
        // follows.
        loadingView.hide();
    }


}
