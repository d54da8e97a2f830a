/*
 * Shows the children of one menu entry as a three-column grid, sharing its context, menus list and
 * section name with ChildrenItemClickListener. Construction inflates the layout, finds the views
 * and wires a ServiceMenuAdapter over the menus list, which setData later refills in place. Taps
 * go through that listener, which opens the menu and calls requestCredit. requestCredit sends a
 * credit request only for a logged-in user and hands the answer to CreditCallback.
 */
package com.jalrirex.main.ui.view.service;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.api.PointsApi;
import com.jalrirex.main.R;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildrenServiceView extends BaseFrameLayout {

    Context context;

    private View rootView;

    private RecyclerView recyclerView;
    private View dividerView;

    private GridLayoutManager gridLayoutManager;
    private ServiceMenuAdapter adapter;

    /**
     * The adapter holds this same list object, so it must be refilled in place rather than
     * reassigned.
     */
    List<Block.MenusEntity> menus;

    public ChildrenServiceView(Context context) {
        super(context);
        initView(context);
    }

    public ChildrenServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChildrenServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Default section name used in analytics labels until setData supplies a category.
     */
    String sectionName="服务";

    public void setData(Block.MenusEntity block,String categoryName){

        // A null block or one without children leaves the current items untouched, while the
        // section name below is still replaced.
        if(ObjectUtils.isNotEmpty(block)&&ObjectUtils.isNotEmpty(block.getChildren())) {
            menus.clear();
            menus.addAll(block.getChildren());
            adapter.notifyDataSetChanged();
        }

        sectionName=categoryName;

    }

    private void initView(Context context) {

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.main_service_children_service_view_layout, this);
        // Views must be found before initAdapter, which configures recyclerView.
        findViews();
        initAdapter();
    }

    private void initAdapter(){

        menus = new ArrayList<>();

        gridLayoutManager = new GridLayoutManager(context, 3);
        adapter = new ServiceMenuAdapter(context, menus);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The gap width comes from the dp0_5 dimension and the drawn divider height from the dp10
        // dimension.
        recyclerView.addItemDecoration(new GridItemDecoration(context,
                (int)context.getResources().getDimension(R.dimen.dp0_5), (int)context.getResources().getDimension(R.dimen.dp10)) );
        recyclerView.setAdapter(adapter);

        adapter.setListener(new ChildrenItemClickListener(this));

    }

    private void findViews() {

        dividerView = rootView.findViewById(R.id.divider_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.children_service_rv);
    }


    final void requestCredit(){
        // Users who are not logged in get no credit request.
        if(!UserSession.isLogin()){
            return;
        }
        PointsApi.getInstance().postUseCandoService(new CreditCallback(this));
    }

}
