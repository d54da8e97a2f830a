/*
 * Shows one page of the recommend-service bar as a four-column, non-scrolling grid of menu
 * entries. Each constructor inflates the layout, finds the grid and attaches the adapter and click
 * listener. setData then copies menus into the list shared with ServiceGridAdapter and refreshes
 * it. The click listener reads menus, context and pageName straight from this view, so those
 * fields are package-private.
 */
package com.jalrirex.app.common.ui.view.recommendserviceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐服务栏的子view，几个子view组成主服务view
 *
 */
public class RecommendServiceChildView extends BaseFrameLayout {
    private View rootView;
    Context context;
    String pageName = "";

    private NoScrollGridView gridView;
    private ServiceGridAdapter adapter;

    /**
     * Created once in setupGrid and never replaced, because the adapter holds this same list; it
     * must only be changed in place.
     */
    List<Block.MenusEntity> menus;


    public RecommendServiceChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RecommendServiceChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendServiceChildView(Context context) {
        super(context);
        initView(context);
    }

    public void setData(List<Block.MenusEntity> menus,String pageName){
        if(ObjectUtils.isNotEmpty(pageName)){
            this.pageName = pageName;
        }
        // A null or empty list keeps the menus already shown, though pageName above may still
        // change.
        if(!ObjectUtils.isNotEmpty(menus))return;

        this.menus.clear();
        this.menus.addAll(menus);
        adapter.notifyDataSetChanged();
    }

    private void initView(Context context){
        this.context = context;
        // Inflating with this view as root attaches the layout to it, so rootView is this view
        // itself.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.common_view_recommend_service_child, this);
        findViews();
    }

    private void setupGrid(){
        menus = new ArrayList<>();
        adapter = new ServiceGridAdapter(context, menus);

        int columnNum = 4;
        gridView.setNumColumns(columnNum);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new RecommendServiceChildItemClickListener(this));

    }

    private void findViews() {
        gridView = rootView.findViewById(R.id.recommend_service_grid_view);

        // Must run after gridView is found, since setupGrid sets the grid's adapter and listener.
        setupGrid();
    }
}
