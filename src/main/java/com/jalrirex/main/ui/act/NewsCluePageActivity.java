/*
 * Shows one content list screen, routed at /universal_main/ReportList, built from the jump model
 * and title supplied by the base activity. onCreate inflates the layout, then sets up the header,
 * finds the container and builds the list. initView must run before initData because initData
 * writes into container. The jump model's first value becomes the content category id and its
 * second value the banner category id. Both go to a new TipsterContentListView that loads and
 * fills the container.
 */
package com.jalrirex.main.ui.act;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import core.util.base.ObjectUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.TypeDataEntity;
import com.jalrirex.app.common.model.tipster.model.ClassifyBean;
import com.jalrirex.app.common.ui.base.BaseFragmentActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.main.R;
import com.jalrirex.tipster.view.TipsterContentListView;

/**
 * 新闻线索page 页
 *
 */
@Route(path = "/universal_main/ReportList")
public class NewsCluePageActivity extends BaseFragmentActivity {
    private HeaderView headerView;
    private LinearLayout container;

    private TipsterContentListView tipsterListView;


    /****************************************************************************************************
     *                                      初始化                                                       *
     ***************************************************************************************************/

    private void initHeader(){
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(title);
        headerView.setClickCallback(new NewsCluePageHeaderListener(this));
    }

    public void initData() {

        // Without a jump model nothing is built, and the container keeps its inflated content.
        if (!ObjectUtils.isNotEmpty(jumpModel)) {
            return;
        }

        // Wraps the jump model, title and the two category ids in a menu entry; only its type data
        // is read back below.
        Block.MenusEntity entity = new Block.MenusEntity();
        entity.setJump(jumpModel);
        entity.setName(title);
        TypeDataEntity typeDataEntity = new TypeDataEntity();
        typeDataEntity.setCatid(jumpModel.getFirstValue());
        typeDataEntity.setBanner_catid(jumpModel.getSecondValue());
        entity.setType_data(typeDataEntity);

        // Clears the container first, so running initData again replaces the list instead of
        // adding a second one.
        container.removeAllViews();

        tipsterListView = new TipsterContentListView(context);

        if(ObjectUtils.isNotEmpty(entity) && ObjectUtils.isNotEmpty(entity.getJump())){
            tipsterListView.setClassifyData(new ClassifyBean());
            TypeDataEntity typeDataEntity2 = entity.getType_data();

            // Passes the category id and banner category id, with an empty middle argument, which
            // starts the load.
            tipsterListView.setCategoryAndLoad(typeDataEntity2.getCatid(),"",typeDataEntity2.getBanner_catid());
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        container.addView(tipsterListView, layoutParams);

    }

    /**
     * 初始化控件
     */
    public void initView() {

        container = (LinearLayout) findViewById(R.id.container_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_page);
        initHeader();
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {

    }
}
