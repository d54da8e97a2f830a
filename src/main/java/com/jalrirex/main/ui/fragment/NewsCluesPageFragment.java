/*
 * Hosts a news-clues page: a header with the home configuration and a title, above a
 * TipsterContentListView that fills the container. onCreateView reads the menu from the arguments,
 * then finds the container, sets up the header, sets the title and builds the list, in that order,
 * since the title needs the header and the list needs the container. refreshContent lets the host
 * scroll and reload the list once it exists.
 */
package com.jalrirex.main.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.TypeDataEntity;
import com.jalrirex.app.common.model.tipster.model.ClassifyBean;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.main.R;
import com.jalrirex.tipster.view.TipsterContentListView;

import core.util.base.ObjectUtils;

@SuppressLint("ValidFragment")
public class NewsCluesPageFragment extends BaseFragment {

    private LinearLayout mContainer;
    private HeaderView header;
    private Block.MenusEntity menu;
    /**
     * Title used when the menu or its name is empty; initTitle replaces it with the menu name
     * otherwise.
     */
    private String defaultTitle = "新闻线索";
    private TipsterContentListView contentList;

    private void initContentList(){
        // Clearing first keeps a single list view in the container.
        mContainer.removeAllViews();
        contentList = new TipsterContentListView(hostActivity);
        // The list is only told what to load when the menu has a jump; otherwise it is added with
        // no data. Loading uses the catid and banner_catid from the menu's type data, with an
        // empty middle argument.
        if (ObjectUtils.isNotEmpty(menu)&&ObjectUtils.isNotEmpty(menu.getJump())) {
            contentList.setClassifyData(new ClassifyBean());
            TypeDataEntity data = menu.getType_data();
            contentList.setCategoryAndLoad(data.getCatid(),"",data.getBanner_catid());
        }

        // -1 is MATCH_PARENT for width and height, so the list fills the container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-1);
        mContainer.addView(contentList,params);

    }

    private void initHeader() {
        header = (HeaderView) mView.findViewById(R.id.header_view);
        header.setHomeConfig();
    }

    private void initTitle() {
        if (ObjectUtils.isNotEmpty(menu)&&ObjectUtils.isNotEmpty(menu.getName())) {
            defaultTitle = menu.getName();
        }
        header.setTitle(defaultTitle);
    }

    protected void initContainer() {
        mContainer = (LinearLayout) mView.findViewById(R.id.main_container);
    }

    public void refreshContent(){
        // Does nothing until onCreateView has built the list.
        if (ObjectUtils.isNotEmpty(contentList)){
            contentList.scrollAndLoad();
        }
    }

    public void applyStatusBar() {
        if (Build.VERSION.SDK_INT < 21) return;

        ActivityUtil.setStatusBar(hostActivity);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.main_fragment_news_clues_page, container, false);

        if (getArguments() != null) {
            // Callers put the menu under "report_list"; without arguments menu stays null and the
            // defaults apply.
            menu = (Block.MenusEntity) getArguments().getSerializable("report_list");
        }

        initContainer();
        initHeader();
        initTitle();
        initContentList();
        return mView;
    }

    @Override
    public void onClick(View v) {

    }

}
