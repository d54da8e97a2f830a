/*
 * Drives the panel shown before a search runs, with three sections: past keywords, hot-search tags
 * and small banners for recommended topics. Each constructor inflates the layout and wires the
 * adapters and click listeners. loadHistory then fills the history from SearchHistoryUtil and
 * reads two category ids from SystemInfoHelper to start two separate requests, one per network
 * section. A section is hidden when its id is empty, its request fails, the code is non-zero or
 * the data is empty. Clicks on a history row and on a hot tag both reach the one
 * OnHistoryClickListener, with the keyword or the tag's title.
 */
package com.jalrirex.app.search.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.ui.view.NoScrollListView;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.SystemInfoOther;
import com.jalrirex.app.common.model.ZhuanTiInfo;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.ui.view.bannerview.SmallBannerView;
import com.jalrirex.app.common.ui.view.flowlayout.FlowLayout;
import com.jalrirex.app.common.ui.view.flowlayout.TagFlowLayout;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.search.R;
import com.jalrirex.app.search.adapter.HistoryAdapter;
import com.jalrirex.app.search.adapter.HotSearchFlowAdapter;
import com.jalrirex.app.search.util.prefs.SearchHistoryUtil;
import com.jalrirex.category.api.CategoryApi;
import com.youth.banner.listener.OnBannerListener;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索历史tag view
 */

public class SearchHistoryView extends LinearLayout implements View.OnClickListener {
    /**
     * Set from getContext() in initViews; used to build the adapters and to open content from
     * banner clicks.
     */
    Context context;

    /**
     * These three section containers are switched between VISIBLE and GONE as data arrives or is
     * cleared.
     */
    View historyLayout;
    View hotSearchLayout;
    View categoryRecommendLayout;

    /** 热门搜索tag布局 */
    private TagFlowLayout tagFlowLayout;
    /** 专题推荐banner布局 */
    private LinearLayout categoryContainer;
    /** 历史搜索列表 */
    private NoScrollListView historyListView;
    /** 历史搜索清除按钮 */
    private View clearButton;
    private HistoryAdapter historyAdapter;

    /** 历史关键字 */
    List<String> historyKeywords = new ArrayList<>();
    /**
     * Hot-search items given to the tag adapter; a tag click reads the title at the same position
     * from this list, so its order must match the tags shown.
     */
    List<ContentStruct> contentStructs = new ArrayList<>();
    /** 热门搜索tag适配器 */
    HotSearchFlowAdapter tagAdapter;
    /**
     * May be null; every use checks it with ObjectUtils.isNotEmpty first.
     */
    OnHistoryClickListener callBack;

    /**
     * Sent to loadZhuanTiInfo as a string, so 10 becomes "10".
     */
    private int pageSize = 10;
    private String bigCategoryKey = "cat_big";

    @Override

    public void onClick(View v) {
        // Clears the stored history and then the in-memory list, so refreshHistoryVisibility sees
        // an empty list and hides the section.
        if (v.getId() == R.id.clearn_btn) {
            SearchHistoryUtil.clearHistory();
            historyKeywords.clear();
            refreshHistoryVisibility();
        }
    }

    /**
     * Implemented by the host; receives the keyword from a history row or the title of a
     * hot-search tag.
     */
    public interface OnHistoryClickListener {
        void onHistoryClick(String keyword);
    }



    /**
     * Rebuilds the banner stack from scratch, one SmallBannerView per category whose lists is
     * non-empty. For example, three categories where the middle one has an empty list give two
     * banners. Visibility is decided afterwards from the child count, so input whose categories
     * are all empty hides the section.
     */
    final void setCategoryData(List<CategoryStruct> catData) {
        categoryContainer.removeAllViews();
        // One LayoutParams object (80dp high, 15dp top margin) is passed to every addView below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp80);
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp15);

        for (int i=0; i<catData.size(); i++) {
            if (ObjectUtils.isNotEmpty(catData.get(i)) && ObjectUtils.isNotEmpty(catData.get(i).lists)) {
                // Final so each banner's listener keeps its own category's list; the click
                // position indexes into it.
                final List<ContentStruct> allContentData = catData.get(i).lists;
                // Inflated with no parent; the layout params are supplied when the view is added
                // to the container.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_category_item, null);
                SmallBannerView smallBannerView = (SmallBannerView)view.findViewById(R.id.small_banner_view);
                smallBannerView.setRadius(getResources().getDimensionPixelOffset(R.dimen.dp3));
                smallBannerView.setData(allContentData).build();
                smallBannerView.setOnBannerListener(new OnBannerListener() {

                    @Override
                    public void OnBannerClick(int position) {
                        ContentStruct content = allContentData.get(position);
                        // Opens the tapped item, with empty strings for the last two arguments.
                        JumpUtils.openContent(context, content, "", "");
                    }
                });

                categoryContainer.addView(view, layoutParams);
            }
        }

        if (categoryContainer.getChildCount() <= 0) {
            categoryRecommendLayout.setVisibility(GONE);
        } else {
            categoryRecommendLayout.setVisibility(VISIBLE);
        }
    }

    public void setCallBack(OnHistoryClickListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Assigns every view field and adapter, so it must run before any other method; each
     * constructor calls it first.
     */
    private void initViews() {
        context = getContext();

        // Inflates into this view, so the findViewById calls below search the new children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_history, this);
        historyLayout = findViewById(R.id.search_history_layout);
        hotSearchLayout = findViewById(R.id.hot_search_layout);
        categoryRecommendLayout = findViewById(R.id.category_recommend_layout);

        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tag_flow_layout);
        categoryContainer = (LinearLayout) findViewById(R.id.category_container);
        historyListView = (NoScrollListView) findViewById(R.id.sousuolishi);
        clearButton = findViewById(R.id.clearn_btn);
        clearButton.setOnClickListener(this);

        historyAdapter = new HistoryAdapter(historyKeywords, context);
        // 历史搜索item删除监听
        historyAdapter.setOnDeleteListener(new HistoryAdapter.OnDeleteListener() {
            @Override
            public void onDelete(String keyword) {
                // Removes the first equal keyword from the list; the section is hidden only once
                // no keywords remain.
                historyKeywords.remove(keyword);
                // 都归0了，隐藏历史搜索那块view
                if (historyKeywords.size() <= 0) {
                    historyLayout.setVisibility(GONE);
                }
            }
        });
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's item is the keyword string from the adapter.
                String keyword = (String) parent.getItemAtPosition(position);
                if (ObjectUtils.isNotEmpty(callBack))
                    callBack.onHistoryClick(keyword);
            }
        });

        // Runs last because it needs tagFlowLayout and context, both set above.
        this.initTagFlow();
    }

    /**
     * 初始化tag
     */
    private void initTagFlow() {
        tagAdapter = new HotSearchFlowAdapter(contentStructs, context);
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // 热门搜索关键字点击
                if (ObjectUtils.isNotEmpty(callBack))
                    callBack.onHistoryClick(contentStructs.get(position).getTitle());
                // Returning true reports the tag click as handled.
                return true;
            }
        });
    }

    /** 根据情况显示或隐藏 搜索历史layout */
    private void refreshHistoryVisibility() {
        // Only the visible branch notifies the adapter; when the list is empty the section is just
        // hidden.
        if (historyKeywords != null && historyKeywords.size() > 0) {
            historyLayout.setVisibility(VISIBLE);
            historyAdapter.notifyDataSetChanged();
        } else {
            historyLayout.setVisibility(GONE);
        }
    }

    /** 加载历史记录 */
    public void loadHistory() {
        // addAll appends to what the list already holds, so a second call adds the stored keywords
        // again.
        ArrayList<String> history = SearchHistoryUtil.getHistory();
        if (ObjectUtils.isNotEmpty(history))
            this.historyKeywords.addAll(history);
        this.refreshHistoryVisibility();

        String categoryRecommendId = null; // 专题推荐分类id
        String hotSearchCatId = null; // 热门搜索分类id
        // If otherInfo is empty, both ids stay null and both sections are hidden without a
        // request.
        SystemInfoOther otherInfo = SystemInfoHelper.getOtherModInfo();
        if (ObjectUtils.isNotEmpty(otherInfo)) {
            categoryRecommendId = otherInfo.getSearch_ad_catid();
            hotSearchCatId = otherInfo.getSearch_hot_key_catid();
        }

        // Both requests start at once and need no order; each callback touches only its own
        // section.
        this.loadHotSearch(hotSearchCatId);
        this.loadCategoryRecommend(categoryRecommendId);
    }

    /**
     * 添加一条搜索历史
     * @param keyword 关键字
     */
    public void addHistory(String keyword) {
        // Moves or inserts the keyword at the front, so equal keywords never repeat. With [a, b,
        // c], adding "c" gives [c, a, b] and adding "d" gives [d, a, b, c].
        if (!historyKeywords.contains(keyword)) {
            // 没有包含，在列表前面插入，显示
            historyKeywords.add(0, keyword);
            this.refreshHistoryVisibility();
        } else {
            // 已经包含了，提前到前面，再刷新
            historyKeywords.remove(keyword);
            historyKeywords.add(0, keyword);
            this.refreshHistoryVisibility();
        }
    }

    /**
     * Asks for page 1 with 20 items of the given category.
     */
    private void loadHotSearch(String hotSearchCatId) {
        // Negating isNotEmpty means a null or empty id skips the request.
        if (!ObjectUtils.isNotEmpty(hotSearchCatId)) {
            hotSearchLayout.setVisibility(GONE);
            return;
        }
        ApiRequests.getInstance().getColumnListPaged(hotSearchCatId, 1, 20, new JsonCallback<SingleResult<ConListData>>() {
            @Override
            public void onResponse(SingleResult<ConListData> rs) {
                if (!ObjectUtils.isNotEmpty(rs) || rs.getCode() != 0) {
                    hotSearchLayout.setVisibility(GONE);
                } else {
                    if (!ObjectUtils.isNotEmpty(rs.getData()) || !ObjectUtils.isNotEmpty(rs.getData().getLists())) {
                        hotSearchLayout.setVisibility(GONE);
                    } else {
                        hotSearchLayout.setVisibility(VISIBLE);
                        // Appends to contentStructs, so the tag positions used in the click
                        // listener index into it.
                        contentStructs.addAll(rs.getData().getLists());
                        tagAdapter.notifyDataChanged();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                hotSearchLayout.setVisibility(GONE);
            }
        });
    }

    /**
     * Each constructor chains to the matching LinearLayout constructor and then runs initViews.
     */
    public SearchHistoryView(Context context) {
        super(context);
        initViews();
    }

    public SearchHistoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchHistoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Fetches topic data for the given category id, passing field lists for categories and
     * contents, the page size and bigCategoryKey.
     */
    private void loadCategoryRecommend(String recommendCatId) {
        if (!ObjectUtils.isNotEmpty(recommendCatId)) {
            categoryRecommendLayout.setVisibility(GONE);
            return;
        }
        CategoryApi.getInstance().loadZhuanTiInfo(new JsonCallback<SingleResult<ZhuanTiInfo>>() {
            @Override
            public void onResponse(SingleResult<ZhuanTiInfo> rs) {
                if (!ObjectUtils.isNotEmpty(rs) || rs.getCode() != 0) {
                    categoryRecommendLayout.setVisibility(GONE);
                } else {
                    if (!ObjectUtils.isNotEmpty(rs.getData()) || !ObjectUtils.isNotEmpty(rs.getData().getChildren())) {
                        categoryRecommendLayout.setVisibility(GONE);
                    } else {
                        // Shown first; setCategoryData can hide it again if no child category has
                        // content.
                        categoryRecommendLayout.setVisibility(VISIBLE);

                        setCategoryData(rs.getData().getChildren());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                categoryRecommendLayout.setVisibility(GONE);
            }
        },
                recommendCatId,
                "live_status,catid,catname,child,description,image,itv_setting,itv_other,full_path",
               "live_status,catid,catname,child,description,image,itv_setting,itv_other,full_path",""+pageSize,
                "is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl",
                bigCategoryKey);
    }

}
