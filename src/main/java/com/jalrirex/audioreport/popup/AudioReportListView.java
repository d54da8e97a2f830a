/*
 * Wraps a pull-to-refresh ListView that shows report items and marks one of them as playing. Each
 * constructor inflates the layout into this frame and wires the refresh frame and the list in a
 * fixed order. setData then refills a list the adapter shares and sets each entry's play status.
 * Refresh, load-more and row clicks go to helper classes in this package, which read the
 * package-private listener fields and call whichever listener the owner has set.
 */
package com.jalrirex.audioreport.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.news.R;
import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AudioReportListView extends FrameLayout {
    private Context context;
    private ViewGroup rootView;
    PtrClassicFrameLayout ptrLayout;
    private ListView listView;
    /**
     * This is the same list instance the adapter was built with, so it is cleared and refilled
     * rather than replaced. ItemClickListener indexes it by the clicked row.
     */
    List<BaseBean> items;
    private ReportListAdapter adapter;
    /**
     * Index of the row marked playing. An index outside 0..size-1 leaves every row stopped.
     */
    private int selectedPosition = 0;
    /**
     * These are package-private and null until set. The helper classes call them only when
     * ObjectUtils.isNotEmpty accepts them.
     */
    OnItemSelectedListener itemSelectedListener;
    OnRefreshListener refreshListener;
    OnLoadMoreListener loadMoreListener;


    public interface OnItemSelectedListener{
        void onItemSelected(BaseBean item,int pos);
    }

    public interface OnRefreshListener{
        void onRefresh(PtrFrameLayout frame);
    }

    public interface OnLoadMoreListener{
        void onLoadMore();
    }

    public AudioReportListView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public AudioReportListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public AudioReportListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    /**
     * findViews must run first, because bindListeners and setupAdapter use ptrLayout and listView.
     */
    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        rootView = (ViewGroup)inflater.inflate( R.layout.main_audio_view_report_list, this );
        findViews();
        setupHook();
        bindListeners();
        setupAdapter();
    }

    private void findViews(){
        // 绑定下拉刷新
        ptrLayout = (PtrClassicFrameLayout)rootView.findViewById(R.id.main_ptr_layout);
        listView=(ListView)rootView.findViewById(R.id.main_audio_report_list_view);
    }

    private void setupHook(){

    }

    private void setupAdapter(){
        items=new ArrayList<>();
        adapter=new ReportListAdapter(context,items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * 绑定监听器
     */
    private void bindListeners(){
        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setPtrHandler(new RefreshHandler(this));
        ptrLayout.setOnLoadMoreListener(new LoadMoreHandler(this));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l){
        this.itemSelectedListener =l;
    }

    public void setRefreshListener(OnRefreshListener l){
        this.refreshListener=l;
    }

    public void setLoadMoreListener(OnLoadMoreListener l){
        this.loadMoreListener=l;
    }

    /**
     * 展示数据
     * @param datas             展示数据
     * @param currentPosition   当前选择的位置
     */
    public void setData(List<BaseBean> datas,int currentPosition){
        this.selectedPosition=currentPosition;
        // Copies the rows into the shared list. The caller's list object is not kept, so later
        // adds or removes on it do not show here.
        this.items.clear();
        this.items.addAll(datas);
        this.updatePlayStatus();
    }

    /**
     * 刷新完成
     */
    public void refreshComplete(){
        this.ptrLayout.refreshComplete();
    }

    /**
     * 是否允许加载更多
     * @param enabled   true:允许加载更多；false：不允许加载更多
     */
    public void setLoadMoreEnabled(boolean enabled){
        // The flag goes through loadMoreComplete on the refresh frame, not through
        // setLoadMoreEnable.
        this.ptrLayout.loadMoreComplete(enabled);
    }

    /**
     * 加载更多失败
     */
    public void setLoadMoreFail(){
        this.ptrLayout.setLoadMoreFail();
    }

    /**
     * 更新播放状态
     */
    private void updatePlayStatus(){
        // Example: with three items and selectedPosition 1, item 1 gets status 1 and items 0 and 2
        // get status 2. Every item must be a ContentStruct or the cast throws.
        for(int i=0;i<items.size();i++){
            ContentStruct cs=(ContentStruct) items.get(i);
            // 1：正在播放；2：停止
            if(selectedPosition==i){
                cs.setPlayStatus(1);
            }else{
                cs.setPlayStatus(2);
            }
        }
        // Redraws the rows so the adapter picks up both the new contents and the play statuses.
        adapter.notifyDataSetChanged();
    }
}
