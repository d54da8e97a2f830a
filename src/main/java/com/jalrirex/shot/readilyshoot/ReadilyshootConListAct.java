/*
 * Shows the article feed of one category, loaded page by page in the chosen sort order, with a
 * channel header above the list. onCreate reads the channel id and category bean from the intent,
 * lets the jump model override the id, then builds the views. The first onResume starts an
 * automatic refresh, and its results go through ArticleConCallback. Articles are shared or
 * commented on through the ArticleItemListener methods: a comment opens a CommentPopup anchored to
 * the window bottom, and CommentSubmitListener3 handles what it sends. The adapter's event
 * subscription opened in initView is closed in onDestroy.
 */
package com.jalrirex.shot.readilyshoot;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.comment.model.CommentEvent;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.share.sdk.ShareManager;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.adapter.ArticleListAdapter;
import com.jalrirex.shot.readilyshoot.adapter2.ArticleAdapter;
import com.jalrirex.shot.request.ArticleApi;
import com.jalrirex.shot.view.ReadilyShotListHeaderView;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/universal_shot/ReadilyshootConListAct")
public class ReadilyshootConListAct extends BaseActivity implements LoadingView.ReloadListener,
        ArticleAdapter.ArticleItemListener{
    private ImageView backImg;
    private ImageView controlImg;
    TextView noDataText;
    ImageView takeShotImg;
    private CommentPopup commentPopup;
    private AticleBean selectedArticle;//选择评论的文章
    private String pendingCommentText = "";

    private RecyclerView recyclerView;
    /**
     * Wraps adapter so that headerView sits before the articles in the RecyclerView.
     */
    private RecyclerAdapterWithHF headerAdapter;
    ArticleListAdapter adapter;
    List<BaseBean> adapterData;

    PtrClassicFrameLayout refreshLayout;//刷新控件
    LoadingView loadingView;
    private String channelId;
    private View statusBarView;//状态栏占位

    protected String sortType = "-1";
    private boolean firstLoad = true;

    int page = 1;
    ReadilyShotListHeaderView headerView;
    List<BaseBean> listItems = new ArrayList<>();
    /**
     * Below API 21 nothing changes. Otherwise the placeholder view takes the status bar height, so
     * content starts below the bar that onCreate makes translucent.
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT < 21)
            return;
        statusBarView = this.findViewById(R.id.status_bar_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusBarView
                .getLayoutParams();
        params.height = SystemUtils.getStatusBarHeight();
        statusBarView.setLayoutParams(params);
    }
    ReadilyShootTypeBean typeBean;
    /**
     * When true, the take-shot button shows the ended notice instead of opening EditAct.
     */
    boolean activityEnded = false;
    /** 频道头部已绑定（之后的第一页结果不再重绑） */
    boolean reloading = false;
    boolean scrollFlag = false;
    //分享分类
    private void shareChannel(){
        // Without a category bean there is nothing to share, so the call returns at once.
        if(!ObjectUtils.isNotEmpty(typeBean)){
            return;
        }
        String imgUrl = "";
        // The image link stays empty unless the category has a page URL; in that case getImg
        // supplies it.
        if(ObjectUtils.isNotEmpty(typeBean.getUrl())){
            imgUrl = typeBean.getImg();
        }
        ShareManager.shareWebPage(context,typeBean.getUrl(),imgUrl,
                imgUrl,typeBean.getName(),"",pageName,"content_view_share",
                "长按二维码\n阅读全文",null);
    }

    //显示活动结束对话框
    private void showActivityEndedDialog(){
        // Shows a notice with a single confirm button, which DismissDialogListener handles.
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setTitle(context.getResources().getString(R.string.common_notice_title));
        builder.setMessage("该活动已结束,不能参加此活动");
        builder.setPositiveButton("确定", new DismissDialogListener(this));
        builder.create(false).show();
    }

    /**
     * Both tint methods do nothing below API 21 or when context is empty.
     */
    public void enableStatusBarTint() {
        if (Build.VERSION.SDK_INT < 21)
            return;
        if (!ObjectUtils.isNotEmpty(context))
            return;
        ActivityUtil.enableStatusBarTint(this);
    }

    public void disableStatusBarTint() {
        if (Build.VERSION.SDK_INT < 21)
            return;
        if (!ObjectUtils.isNotEmpty(context))
            return;
        ActivityUtil.disableStatusBarTint(this);
    }

    public void initView() {
        backImg = (ImageView) findViewById(R.id.header_back_img);
        controlImg = (ImageView)findViewById(R.id.header_control_img);
        noDataText= (TextView) findViewById(R.id.no_data_txt);
        // This activity is the click listener for the back, share and take-shot views, and onClick
        // tells them apart by view id.
        backImg.setOnClickListener(this);
        recyclerView = (RecyclerView)findViewById(R.id.listview);
        recyclerView.addOnScrollListener(new TitleAlphaScrollListener(this));

        adapterData = new ArrayList<>();
        adapter = new ArticleListAdapter(context, adapterData);
        adapter.setArticleItemListener(this);
        adapter.setShowTop(true);
        adapter.setShowFollow(true);
        // The subscription opened here is closed by unsubscribeEvents in onDestroy, so keep the
        // two calls paired.
        adapter.subscribeEvents();
        adapter.setUpdateListener(new ConListDialogListener(this));
        headerView = new ReadilyShotListHeaderView(context);
        headerView.setCallBack(new KeywordChangeListener(this));
        headerAdapter = new RecyclerAdapterWithHF(adapter);
        headerAdapter.addHeader(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(headerAdapter);

        //下拉刷新
        refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.pullview);
        // Automatic load-more is switched on, and the next pages come through
        // ConListLoadMoreListener.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setPtrHandler(new ConListRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new ConListLoadMoreListener(this));
        refreshLayout.setOnPositionChangeListener(new ConListHeaderOffsetListener(this));
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        takeShotImg = (ImageView) findViewById(R.id.shot_take_shot_img);
        takeShotImg.setOnClickListener(this);
        // Starts disabled, so taps are ignored until it is enabled.
        takeShotImg.setEnabled(false);
        statusBarView = this.findViewById(R.id.status_bar_view);
        setupStatusBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 22 with RESULT_OK sends the pending comment, but only while the popup is
        // still showing.
        if(resultCode == Activity.RESULT_OK && requestCode == 22){
            if(commentPopup != null && commentPopup.isShowing()){
                commentPopup.sendComment();
            }
        }
        // Request code 201 is passed to the header view whatever the result code.
        if(requestCode == 201){
            headerView.onActivityResult(requestCode,resultCode,data);
        }

    }

    /**
     * This sort key is passed with every list request made from loadArticles.
     */
    String sortOrder = "time";
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.header_back_img){
            finish();
        }else if(id == R.id.header_control_img){
            //分享
            shareChannel();
        }else if(id == R.id.shot_take_shot_img){
            //随手拍
            if(activityEnded){
                // An ended activity blocks posting; otherwise EditAct opens with the category
                // bean.
                showActivityEndedDialog();
            }else{
                Intent intent = new Intent(this,EditAct.class);
                intent.putExtra("typeBean",typeBean);
                startActivity(intent);
            }
        }else if(id == R.id.title_left_img){

        } else if(id == R.id.foot_refresh){
            //刷新
            refreshLayout.autoRefresh(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssp_con_list);
        // The status bar is made translucent here, and setupStatusBar in initView then pads the
        // content for it.
        setStatusBarTranslucent();
        pageName = "随手拍分类列表页";
        channelId = getIntent().getStringExtra("id");
        // Uses the same key that the category list activity uses when it starts this screen.
        typeBean = (ReadilyShootTypeBean)getIntent().getSerializableExtra("typeBean");
        Logger.debug("typeBean=="+typeBean);
        // When the jump model has both a switch type and a value, its first value replaces the
        // intent's channel id.
        if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
            channelId = jumpModel.getFirstValue();
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.unsubscribeEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume shows the loading view and refreshes once; later resumes only redraw.
        if(firstLoad){
            //刷新
            refreshLayout.autoRefresh();
            firstLoad = false;
            loadingView.showLoading();
        }
        if(adapter != null){
            // Runs on every resume, so rows are redrawn whenever the screen returns to the front.
            adapter.notifyDataSetChanged();
        }
    }

    public void loadArticles() {
        // Uses the current channelId, sortOrder and page fields and does not change page itself.
        ArticleApi.getInstance().getArticleListBySort(channelId,sortOrder,page, new ArticleConCallback(this));
    }
    /**
     * Jumps to position 0, which is the header, then posts ConListRefreshRunnable on the refresh
     * layout after 200 ms.
     */
    public void scrollToTop(){
        recyclerView.scrollToPosition(0);
        refreshLayout.postDelayed(new ConListRefreshRunnable(this),200);
    }
    /**
     * Posts a CommentEvent with the given id to the shared RxBus instance; what happens next
     * depends on its subscribers.
     */
    final void postCommentEvent(String contentId) {
        CommentEvent commentEvent = new CommentEvent();
        commentEvent.setCommentContentId(contentId);
        RxBus.getInstance().post(commentEvent);
    }
    /**
     * Swaps the share icon and attaches or removes the click listener, so a disabled control
     * cannot reach shareChannel.
     */
    final void setControlImageEnabled(boolean enabled){
        if(enabled){
            controlImg.setImageResource(R.drawable.common_icon_mini_control);
            //分享点击事件
            controlImg.setOnClickListener(this);
        }else{
            //禁用
            controlImg.setImageResource(R.drawable.common_icon_mini_control_disable);
            //取消点击
            controlImg.setOnClickListener(null);
        }
    }
    /**
     * 获取Recyclerview滑动距离
     **/
    public int getScrollOffset(RecyclerView recyclerView) {
        // Assumes every row has the height of the first visible row. For example, first visible
        // position 2, height 300 and top -50 give 2*300+50 = 650.
        int offset = 0;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstChildView = linearLayoutManager.findViewByPosition(position);
        int itemHeight = firstChildView.getHeight();
        offset = position * (itemHeight) - firstChildView.getTop();
        return offset;
    }

    @Override
    public void onReload() {
        //刷新
        loadingView.showLoading();
        // Called by the loading view's reload button, which initView registers.
        refreshLayout.autoRefresh(true);
    }

    @Override
    public void onShare(int position, AticleBean aticleBean) {
        String imgUrl = "";
        // The first image is preferred. With no images the video cover is used, and otherwise
        // there is no image.
        if(aticleBean.getImgFileList() != null && !aticleBean.getImgFileList().isEmpty()){
            imgUrl = aticleBean.getImgFileList().get(0).getImgurl();
        }
        if(!ObjectUtils.isNotEmpty(imgUrl)){
            if(ObjectUtils.isNotEmpty(aticleBean.getVideoItem()))
                imgUrl = aticleBean.getVideoItem().getImgurl();
            else
                imgUrl = "";
        }
        // Shares the article's redirect link, with its text as the title and the chosen image for
        // both image parameters.
        ShareManager.shareWebPage(context,aticleBean.getRedirect(),imgUrl,
                imgUrl,aticleBean.getArticle_content(),"",pageName,"content_view_share",
                "长按二维码\n阅读全文",null);
    }

    @Override
    public void onComment(int position, AticleBean aticleBean, String commentContentId, String commentAuthor) {
        // Records which article the comment is for.
        selectedArticle = aticleBean;
        showCommentPopup(aticleBean,commentContentId,commentAuthor);
    }
    //显示评论弹框
    private void showCommentPopup(AticleBean aticleBean,String commentContentId,String commentAuthor) {
        // An empty article opens no popup.
        if(!ObjectUtils.isNotEmpty(aticleBean))
            return;
        String channelId = aticleBean.getChannel_id();
        String articleId = aticleBean.getArticle_id();
        String sourceId = "";
        // A comment content id makes this a reply to that comment; without one the source id stays
        // empty.
        if(ObjectUtils.isNotEmpty(commentContentId))
            sourceId = commentContentId;
        String reply_name = "";
        // The reply hint names the author only when one is given.
        if(ObjectUtils.isNotEmpty(commentAuthor))
            reply_name = "回复\""+commentAuthor+"\"的评论";
        // context must be an Activity here, because it is cast both for the popup and for its
        // decor view anchor.
        commentPopup = new CommentPopup((Activity)context, channelId, articleId, "suishoupai", "shot_detail", sourceId, "", reply_name);
        commentPopup.setTarget(channelId,articleId);
        commentPopup.dimBackground(true);
        commentPopup.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // CommentSubmitListener3 handles sent comments and receives this activity and the article.
        commentPopup.setReplyListener(new CommentSubmitListener3(this,aticleBean));
    }
}
