/*
 * Shows a single-column list of live items in a ContentListView that is added to the inflated
 * container. One of loadFromJump, loadMenu or loadMenuAt sets switchType and catId and then calls
 * reload. reload shows the loading view, resets page to 1 and requests data through loadData,
 * which picks the position endpoint or the list endpoint from switchType. showLiveList converts
 * the returned items into ContentStruct rows for the list. Pull-to-refresh, load-more, item clicks
 * and retry go to separate listener objects that receive this view.
 */
package com.jalrirex.graphic.live.twlive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.api.LiveApi;
import com.jalrirex.graphic.live.convert.LiveContentConverter;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

public class TwLiveListView extends BaseFrameLayout{
    private View rootView;
    private FrameLayout containerLayout;
    ContentListView listView;
    LinearLayout noDataView;
    LoadingView loadingView;

    /**
     * Stays empty until a load method supplies a category id, so requests sent before then carry
     * the empty string.
     */
    private String catId = "";
    private Block.MenusEntity menu;

    public interface OnDataLoadEndListener {
        void onDataLoadEnd(GraphicListData data);
    }

    OnDataLoadEndListener dataLoadEndListener;

    public Block.MenusEntity getmMenu() {
        return menu;
    }

    public void setOnDataLoadEndListener(OnDataLoadEndListener onDataLoadEndListener) {
        this.dataLoadEndListener = onDataLoadEndListener;
    }

    public void setmMenu(Block.MenusEntity menu) {
        this.menu = menu;
    }

    /**
     * Next page number to request. reload resets it to 1, and because it has package access, other
     * classes in this package can advance it.
     */
    int page = 1;
    /**
     * Defaults to the list endpoint. Only the exact value microlive_position makes loadData use
     * the position endpoint.
     */
    private String switchType = "microlive_list";
    private int position = 0;
    /**
     * Cleared by the first call to loadFromJump, loadMenu or loadMenuAt and never set back to true
     * in this class, so later calls to any of them return at once.
     */
    private boolean canLoad = true;

    public TwLiveListView(Context context) {
        super(context);
        initView(context);
    }

    public TwLiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TwLiveListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // Inflating with this view as the root attaches the layout to it, so rootView is this view
        // and the lookups in initViews search the new children.
        rootView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_list_view_layout,this);
        // initViews must run before initListeners, because initListeners adds the list to
        // containerLayout, which initViews looks up.
        initViews();

        initListeners();
    }

    private void initListeners() {
        // The list is created in code and placed into containerLayout; the two boolean flags go to
        // ContentListView unchanged.
        listView = new ContentListView(context,true,false);
        containerLayout.addView(listView);

        listView.setRefreshListener(new PullRefreshListener(this));
        listView.setLoadMoreListener(new LoadMoreListener(this));
        listView.setOnItemClickListener(new ContentItemClickListener(this));
    }

    private void initViews() {
        containerLayout = rootView.findViewById(R.id.container_layout);
        noDataView = rootView.findViewById(R.id.no_data_view);
        loadingView = rootView.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(new LoadingRetryListener(this));
    }

    /**
     * Both callback objects are created once per view and reused for every request made with them.
     */
    JsonCallback<SingleResult<GraphicListData>> reloadCallback = new TwLiveRefreshCallback(this);
    JsonCallback<SingleResult<GraphicListData>> refreshCallback = new TwLiveLoadMoreCallback(this);

    /**
     * Every load method calls this after setting catId and switchType. Page goes back to 1, so the
     * request asks for the first page.
     */
    private void reload() {
        loadingView.showLoading();

        page = 1;
        loadData(reloadCallback);
    }

    public void loadLiveList(JsonCallback callback) {
        LiveApi.getInstance().fetchLiveList(catId,page,0,"-1",callback);
    }

    public void scrollToTop() {
        listView.scrollTo(0);
        listView.postDelayed(new TwLiveListRunnable(this), 200);
    }

    public void loadPositionList(JsonCallback callback) {
        LiveApi.getInstance().fetchLivePosition(catId,page,0,-1,callback);
    }

    public void loadData(JsonCallback callback) {
        // Any other value, including null, falls back to loadLiveList.
        if (ObjectUtils.isNotEmpty(switchType) &&  "microlive_position".equals(switchType)) {
            loadPositionList(callback);
        } else {
            loadLiveList(callback);
        }
    }

    public void loadFromJump(JumpModel jump, int position) {
        // Only the first load call on this view proceeds, because canLoad is never set back to
        // true here.
        if (!canLoad) return;
        canLoad = false;

        this.position = position;

        // A null jump keeps the current switchType and catId, so the request uses the defaults.
        if (ObjectUtils.isNotEmpty(jump)) {
            switchType = jump.getSwitch_type();
            catId = jump.getSwitch_value_android();
        }
        reload();
    }

    public void loadMenu(Block.MenusEntity menu) {
        if (!canLoad) return;
        canLoad = false;

        this.menu = menu;

        // switchType and catId are read only when the menu has type data; otherwise the defaults
        // stay.
        if (ObjectUtils.isNotEmpty(menu) && ObjectUtils.isNotEmpty(menu.getType_data())) {
            switchType = menu.getJump().getSwitch_type();
            if (ObjectUtils.isNotEmpty(menu.getType_data())) {
                catId = menu.getType_data().getCatid();
            }
        }
        reload();
    }

    public void loadMenuAt(Block.MenusEntity menu, int position) {
        if (!canLoad) return;
        canLoad = false;

        this.menu = menu;
        this.position = position;

        if (ObjectUtils.isNotEmpty(menu)) {
            if (ObjectUtils.isNotEmpty(menu.getJump())) {
                switchType = menu.getJump().getSwitch_type();
            }
            // -1 selects the menu itself. With three children, position 2 uses the third child's
            // catid, while position 3, or a child without type data, keeps the previous catId.
            if (-1 == position) {
                if (ObjectUtils.isNotEmpty(menu.getType_data())) {
                    catId = menu.getType_data().getCatid();
                }
            } else {
                if (ObjectUtils.isNotEmpty(this.menu) && ObjectUtils.isNotEmpty(this.menu.getChildren()) && position < this.menu.getChildren().size()) {
                    if (ObjectUtils.isNotEmpty(this.menu.getChildren().get(position).getType_data())) {
                        catId = this.menu.getChildren().get(position).getType_data().getCatid();
                    }
                }
            }
        }
        reload();
    }

    public void showLiveList(boolean isRefresh,List<GraphicVideoLive> beanList) {
        if (isRefresh) {
            // The two branches differ only in the second argument to setListData, which is the
            // value of isRefresh.
            listView.setListData(toBaseBeans(beanList),true);
        } else {
            listView.setListData(toBaseBeans(beanList),false);
        }
    }

    /**
     * Builds a new list with one ContentStruct per live item, in the same order; an empty input
     * gives an empty list.
     */
    private List<BaseBean> toBaseBeans(List<GraphicVideoLive> beanList) {
        List<BaseBean> baseBeans = new ArrayList<BaseBean>();
        for (GraphicVideoLive graphicVideoLive: beanList) {
            ContentStruct content = new ContentStruct();
            // Every converted row gets the same item layout type.
            content.setItemLayoutType(65286);

            content.setThumb(graphicVideoLive.getThumb());
            content.setTitle(graphicVideoLive.getTitle());
            // The status is computed from the live item by LiveContentConverter and stored as its
            // decimal string.
            content.setLive_status(String.valueOf(LiveContentConverter.getLiveStatus(graphicVideoLive)));
            content.setStart_time(graphicVideoLive.getStart_time());
            content.setEnd_time(graphicVideoLive.getEnd_time());
            content.setIs_show_views(graphicVideoLive.getIs_show_views());
            content.setView_num(graphicVideoLive.getView_num());
            content.setJump(graphicVideoLive.getJump());
            baseBeans.add(content);
        }
        return baseBeans;
    }

}
