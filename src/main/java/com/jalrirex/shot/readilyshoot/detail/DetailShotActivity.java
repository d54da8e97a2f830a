/*
 * Shows a snapshot article with its comment list. onCreate reads the channel flag and article id
 * from the intent, lets a jump model with both a switch type and a value replace the id and the
 * detail type, then sets up the views, bottom bar, comment list and data in that order. initData
 * shows the loading view and starts the article-detail and common-config requests. bindArticle
 * fills the header from the article field and turns comments, load-more and sharing on or off from
 * the article's flags.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.comment.model.CommentEvent;
import com.jalrirex.app.comment.scroll.ListScrollHelper;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.share.sdk.ShareManager;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.request.ArticleApi;
import core.util.base.ObjectUtils;

@Route(path = "/universal_shot/DetailShotActivity")
public class DetailShotActivity extends BaseActivity {

    /*评论来源类型*/
    private String sourceType = "suishoupai";
    private String articleId = "";
    /*是否从频道页面进入*/
    private boolean fromChannelActivity;
    /*父布局*/
    private RelativeLayout mainLayout;
    /*文章Item列表，对应于评论列表*/
    ScrollListView listView;
    /*列表刷新框架*/
    PtrClassicFrameLayout listFrame;
    /*列表底部，存在回复、收藏、分享*/
    DetailBottomView bottomView;
    LoadingView loadingView;

    LinearLayout commentTitleLayout;
    TextView commentTypeTitle;

    /*文章头部显示*/
    DetailShotHeadView headView;
    /*评论列表*/
    CommentListManager commentPresenter;
    /*文章数据*/
    AticleBean article;
    /*评论弹框*/
    private CommentPopup commentPopup;
    /*滚动时间*/
    long scrollTime = 0;
    /*详情页类型*/
    private String shotDetailType = "shot_detail";
    /*稳定位置*/
    private int savedFirstPosition = 0;
    private int savedFirstTop = 0;
    /*最新位置*/
    private int lastFirstPosition = 0;
    private int lastFirstTop = 0;
    private String pendingPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_activity_detail);
        applyStatusBarColor(getResources().getColor(R.color.white));
        // Defaults to false when the extra is missing; the header view receives it in initView.
        fromChannelActivity = getIntent().getBooleanExtra("isFromChannelActivity",false);
        articleId = getIntent().getStringExtra("articleId");
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) &&
                ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
            articleId = jumpModel.getFirstValue();
            // The switch type replaces the default "shot_detail" and is later passed to the
            // comment list and the reply popup as the detail type.
            shotDetailType = jumpModel.getSwitch_type();
        }
        // initView must come first, because initBottomView and initCommentView use the views it
        // finds and the header it creates.
        initView();
        initBottomView();
        initCommentView();
        initData();
    }

    private void initBottomView() {
        // Praise clicks and collecting are both disabled, and the other bottom actions go to
        // DetailBottomActionListener2.
        bottomView.setPraiseClickEnable(false);
        bottomView.setCollectEnable(false);
        bottomView.setClickListener(new DetailBottomActionListener2(this));
    }

    /**
     * 设置评论属性
     */
    private void initCommentView() {
        // The header created in initView becomes the list's first row, and pull refresh and load
        // more are wired to the frame.
        commentPresenter = new CommentListManager(context,listView);
        commentPresenter.addHeaderView(headView);
        listView.setOnScrollChangeListener(new ListScrollListener(this));
        listFrame.setLoadMoreEnable(true);
        listFrame.setPtrHandler(new PtrRefreshListener(this));
        listFrame.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 调用相关配置接口
     */
    private void loadConfig() {
        ArticleApi.getInstance().getCommonConfig(new CommonConfigCallback(this));
    }

    /**
     * 调用文章获取接口
     */
    public void initData(){
        // The article and config requests start together, and neither waits for the other.
        loadingView.showLoading();
        loadArticle(articleId);
        loadConfig();
    }

    public void initView() {
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        listFrame = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
        listView = (ScrollListView)findViewById(R.id.list_view);
        bottomView = (DetailBottomView) findViewById(R.id.bottom_view);
        loadingView = (LoadingView)findViewById(R.id.loading_view);
        // A reload tap is handled by LoadingRetryListener2.
        loadingView.setOnClickReloadListener(new LoadingRetryListener2(this));
        headView = new DetailShotHeadView(context);
        headView.setFromChannelActivity(fromChannelActivity);
        commentTitleLayout = (LinearLayout) findViewById(R.id.comment_title_layout);
        commentTypeTitle = (TextView) findViewById(R.id.comment_type_title_txt);
    }

    final void loadCategoryInfo(String categoryId) {
        // A null or empty category id sends no request; otherwise the column list request goes out
        // with the fixed arguments 1, 1 and "rmt_cat_small".
        if (!ObjectUtils.isNotEmpty(categoryId)){
            return ;
        }
        ApiRequests.getInstance().getColumnListWithSize(categoryId,1,1,"rmt_cat_small", new AdListCallback(this));
    }

    /**
     * 加载文章详情
     */
    private void loadArticle(String articleId) {
        ArticleApi.getInstance().getArticleDetail(articleId,new DetailArticleCallback(this));
    }

    /**
     * Does nothing while article is still empty.
     */
    final void bindArticle() {
        if (!ObjectUtils.isNotEmpty(article)) {
            return;
        }
        // 设置页面
        headView.setData(article);

        // Only the exact string "1" enables comments. Any other value, null included, disables
        // both the comment button and load-more and skips loading comments.
        if ("1".equals(article.getAllow_comment())) {
            bottomView.setCommentEnable(true);
            listFrame.setLoadMoreEnable(true);
            loadComments();
        } else {
            bottomView.setCommentEnable(false);
            listFrame.setLoadMoreEnable(false);
        }
        // Sharing is enabled only when the article has a non-empty redirect, which share() uses as
        // the page link.
        if (ObjectUtils.isNotEmpty(article.getRedirect())){
            bottomView.setShareEnable(true);
        } else {
            bottomView.setShareEnable(false);
        }
    }

    /**
     * 根据文章数据更新评论列表
     */
    private void loadComments() {
        if (ObjectUtils.isNotEmpty(article)) {
            // allow_audio_comment is passed as is here, with no default for an empty value.
            commentPresenter.configure(sourceType,shotDetailType,article.getChannel_id(), article.getArticle_id(),
                    article.getAllow_audio_comment(),
                    false, false,
                    false, false, false, new LoadMoreCallback(this));
            commentPresenter.setStatusListener(new CommentCountCallback(this));
            commentPresenter.setViewCallback(new CommentListener(this));
            // A new count callback and a new view callback are attached on every call before the
            // list refreshes.
            commentPresenter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // The header is disposed before super.onDestroy runs.
        headView.dispose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK){
            return;
        }

        // Code 20 calls relikeSelected on the comment manager, 21 closes its reply popup, and 22
        // sends the comment only while the popup is still showing.
        switch (requestCode){
            case 20:
                if(null!= commentPresenter){
                    commentPresenter.relikeSelected();
                }
                break;
            case 21:
                if(null!= commentPresenter){
                    commentPresenter.dismissReplyPopup();
                }
                break;
            case 22:
                if(null!= commentPopup && commentPopup.isShowing()){
                    commentPopup.sendComment();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bottom bar's user image is set on each resume and cleared by onRefresh.
        bottomView.setUserImage();
    }

    @Override
    public void onRefresh() {
        bottomView.clearUserImage();
    }

    /**
     * 稳定评论的位置
     */
    final void updateCommentScroll() {
        // Works like the scroll handling on the other detail screen, except that the header's
        // comment top and the title height are both passed as 0.
        int listTop = listFrame.getTop() + headView.getBottom();
        int bottomTop = bottomView.getMeasuredHeight();
        int contentBottom = mainLayout.getBottom();

        // 数据准备
        int firstPos = listView.getFirstVisiblePosition();
        int firstTop = 0;
        View view = listView.getChildAt(0);
        int firstBottom = 0;
        if (ObjectUtils.isNotEmpty(view)) {
            firstTop = view.getTop();
            firstBottom = view.getBottom();
        }

        // 获取滚动像素值
        ListScrollHelper.ScrollResult result = ListScrollHelper.scrollToTarget(listView,scrollTime,
                savedFirstPosition, savedFirstTop, lastFirstPosition, lastFirstTop,0, listTop, bottomTop, contentBottom, 0);
        if (ObjectUtils.isNotEmpty(result) && result.state==1){ //成功
            if (result.offset>0){
                // A positive offset posts PendingRunnable after that many milliseconds; a zero or
                // negative offset does nothing on this screen.
                listView.postDelayed(new PendingRunnable(this),result.offset);
            }
        }

        // With the title height at 0 here, row 0 is saved once its bottom is more than 5 px, so 6
        // is saved and 5 is not. Any other first row updates the last position.
        if (firstPos==0) {
            if (firstBottom>5) {
                savedFirstPosition = firstPos;
                savedFirstTop = firstTop;
            }
        } else {
            lastFirstPosition = firstPos;
            lastFirstTop = firstTop;
        }
    }

    /**
     * 跳转其他APP分享文章
     */
    final void share() {
        if (ObjectUtils.isNotEmpty(article)){
            // The share image is the first image file's URL, or else the video's cover URL, or
            // else empty, and it fills two argument slots.
            String imageUrl = "";
            if(ObjectUtils.isNotEmpty(article.getImgFileList())) {
                // The first list item is cast to FileItem, so the image list must hold FileItem
                // objects.
                imageUrl = ((FileItem) article.getImgFileList().get(0)).getImgurl();
            } else if(ObjectUtils.isNotEmpty(article.getVideoItem())){
                imageUrl = article.getVideoItem().getImgurl();
            }
            ShareManager.shareWebPage(context, article.getRedirect(), imageUrl, imageUrl, article.getArticle_content(), "", pageName, "content_view_share", "长按二维码\n阅读全文", null);
        }
    }

    final void showCommentPopup() {
        // No popup is shown until the article is loaded.
        if (!ObjectUtils.isNotEmpty(article)) {
            return;
        }

        // The popup is created once with the article's ids and the detail type, then reused.
        if (commentPopup ==null) {
            commentPopup =new CommentPopup(this,article.getChannel_id(),article.getArticle_id(), sourceType, shotDetailType, "");
        }
        commentPopup.dimBackground(true);
        commentPopup.showAtLocation(mainLayout, Gravity.BOTTOM,0,0);
        commentPopup.setReplyListener(new CommentPostListener(this));
        // Reply and dismiss listeners are attached anew on each show, and WindowDimResetListener
        // handles the dismiss.
        commentPopup.setOnDismissListener(new WindowDimResetListener(this));
    }

    /**
     * 发送回复评论事件，通知相关页面
     */
    final void postCommentEvent(String contendId) {
        // Posts a CommentEvent carrying the content id on the RxBus so any subscriber can react.
        CommentEvent event = new CommentEvent();
        event.setCommentContentId(contendId);
        RxBus.getInstance().post(event);
    }
}
