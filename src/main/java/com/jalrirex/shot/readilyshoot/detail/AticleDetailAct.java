/*
 * Shows one article with its comments. onCreate takes the article id from the intent, or from the
 * jump model when that model carries both a switch type and a value, then builds the views and
 * requests the article detail. The header view is the first row of the comment list inside a
 * pull-to-refresh frame, with a bottom action bar below. Helper listener and callback classes are
 * each constructed with this activity. The article field must be set before loadComments,
 * showCommentPopup or a video tap, since these read it without a null check.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.comment.scroll.ListScrollHelper;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.readilyshoot.ApiPaths;
import com.jalrirex.shot.readilyshoot.vrecorder.VideoPlayerActivity;
import com.jalrirex.shot.request.ArticleApi;
import com.jalrirex.shot.view.AticleHeadView;
import com.zhy.http.okhttp.OkHttpUtils;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/universal_shot/AticleDetail")
public class AticleDetailAct extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Reply input popup, created on the first showCommentPopup call and reused for later ones.
     */
    protected CommentPopup commentPresenter;

    /**
     * Fixed source tag handed to both the comment list and the reply popup.
     */
    private String sourceType = "suishoupai";
    private String articleId;
    /**
     * Filled in onCreate and sent with each like request, together with deviceId.
     */
    private String userId = "";
    private String deviceId = "";

    /**
     * Current article. praise checks it for emptiness, but loadComments, showCommentPopup and the
     * video branch of onItemClick dereference it directly.
     */
    AticleBean article;

    /*ViewGroup的根布局*/
    private RelativeLayout mainLayout;

    ScrollListView listView;
    PtrClassicFrameLayout listFrame;
    DetailBottomView bottomView;
    LoadingView loadingView;

    LinearLayout commentTitleLayout;
    TextView commentTypeTitle;

    AticleHeadView headView;
    CommentListManager commentListPresenter;
    /**
     * Passed to ListScrollHelper.scrollToTarget along with the saved and last positions.
     */
    long scrollTime = 0;

    DetailBottomView.OnBottomClickListener bottomClickListener = new DetailBottomActionListener(this);
    /*稳定位置*/
    private int savedFirstPosition = 0;
    private int savedFirstTop = 0;
    /*最新位置*/
    private int lastFirstPosition = 0;
    private int lastFirstTop = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_snapshot);

        // The extra may be absent, which leaves articleId null unless the jump model below
        // supplies a value.
        articleId = getIntent().getStringExtra("articleId");
        // The jump model's first value replaces the intent's id only when both its switch type and
        // its switch value are non-empty.
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) &&
                ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
            articleId = jumpModel.getFirstValue();
        }

        userId = UserSession.getUserId();
        deviceId = ScreenUtil2.getDeviceId(context);

        pageName = "随手拍详情";
        // initView runs before initData so every view exists before the detail request starts.
        initView();
        initData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    /**
     * 获得文章数据
     */
    public void initData() {
        ArticleApi.getInstance().getArticleDetail(articleId, detailCallback);
    }

    public void initView() {
        listView = (ScrollListView) findViewById(R.id.list_view);
        listFrame = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
        bottomView = (DetailBottomView) findViewById(R.id.detail_bottom_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        mainLayout = (RelativeLayout) findViewById(R.id.main);
        commentTitleLayout = (LinearLayout) findViewById(R.id.comment_title_layout);
        commentTypeTitle = (TextView) findViewById(R.id.comment_type_title_txt);

        // The header becomes the list's first row, and taps on its image items come back to
        // onItemClick.
        headView = new AticleHeadView(context);
        headView.setImageItemClickListener(this);

        commentListPresenter = new CommentListManager(context, listView);
        commentListPresenter.addHeaderView(headView);
        listView.setOnScrollChangeListener(new CommentHeaderScrollListener(this));

        // The loading state is shown from the start, and a reload tap is handled by
        // LoadingRetryListener.
        loadingView.showLoading();
        loadingView.setOnClickReloadListener(new LoadingRetryListener(this));

        // Collecting is off on this screen, while praising stays on.
        bottomView.setCollectEnable(false);
        bottomView.setPraiseEnable(true);
        bottomView.setClickListener(bottomClickListener);

        listFrame.setLoadMoreEnable(true);
        listFrame.setPtrHandler(new ArticlePullRefreshListener(this));
        listFrame.setOnLoadMoreListener(new ArticleLoadMoreListener(this));
    }


    // 接口回调
    JsonCallback<SingleResult<String>> praiseCallback = new PraiseCallback(this);
    /**
     * These field initializers run at construction, so the callbacks exist before onCreate calls
     * initData. praise() sends praiseCallback, which is a PraiseCallback.
     */
    JsonCallback<SingleResult<String>> unPraiseCallback = new UnPraiseCallback(this);
    /**
     * onDestroy passes this same instance to cancelTag, so it has to stay one shared object rather
     * than be created per request.
     */
    JsonCallback<SingleResult<AticleBean>> detailCallback = new ArticleDetailCallback(this);

    private String pendingPath = "";

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes headView.imageItems. item_type "1" opens the picture viewer, "2" plays
        // the article video, and any other type is ignored.
        Map<String, String> map = headView.imageItems.get(position);
        String type = map.get("item_type");
        if ("1".equals(type)) {
            // Every item's URL is collected, non-image items included, so the list index still
            // matches position. For example, items [image, image, video] tapped at 1 give three
            // URLs and index 1.
            ArrayList<String> photoes = new ArrayList<>();
            for (int i = 0; i < headView.imageItems.size(); i++) {
                String photoUrl = headView.imageItems.get(i).get("item_img_url");
                photoes.add(photoUrl);
            }
            Bundle b = new Bundle();
            b.putSerializable("imageUrls", photoes);
            b.putInt("index", position);
            ARouter.getInstance().build("/universal_images/ShowPicActivity").with(b).navigation();
        } else if ("2".equals(type)) {
            // Avoids stacking a second player when VideoPlayerActivity is already in front.
            if(SystemUtils.isTopActivity(context, VideoPlayerActivity.class))
                return;
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("path", article.getVideoItem().getFileurl());
            // Request code 1000 is the code onActivityResult checks for this player.
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * 根据文章数据更新评论列表
     */
    final void loadComments() {
        // An empty or null allow_audio_comment falls back to "1", and any other value passes
        // through as is, so "0" stays "0".
        String limitAudio = TextUtils.isEmpty(article.getAllow_audio_comment()) ? "1" : article.getAllow_audio_comment();
        commentListPresenter.configure(sourceType, jumpModel.getSwitch_type(), article.getChannel_id(),
                article.getArticle_id(), limitAudio, false, false, false, false, false,
                new CommentLoadMoreListener(this));
        commentListPresenter.setStatusListener(new CommentCountChangeListener(this));
        commentListPresenter.setViewCallback(new ArticleCommentListener(this));
        // refresh runs only after the load-more, status and view listeners are attached.
        commentListPresenter.refresh();
    }

    /**
     * 根据文章更新评论控件的滚动效果
     */
    final void updateCommentScroll() {
        // Collects the layout geometry: the header's comment-head top, the list top as frame top
        // plus header bottom, the bottom-bar height, the main layout bottom and the comment title
        // height. These values and the stored positions go to ListScrollHelper, which returns a
        // state and an offset.
        int headTop = headView.getCommentHeadTop();
        int listTop = listFrame.getTop() + headView.getBottom();
        int bottomTop = bottomView.getMeasuredHeight();
        int contentBottom = mainLayout.getBottom();
        int titleHeight = headView.getCommentTitleHeight();

        // 数据准备
        int firstPos = listView.getFirstVisiblePosition();
        // With no visible child, the first row's top and bottom stay 0.
        View view = listView.getChildAt(0);
        int firstTop = 0, firstBottom = 0;
        if (ObjectUtils.isNotEmpty(view)) {
            firstTop = view.getTop();
            firstBottom = view.getBottom();
        }

        // 获取滚动像素值
        ListScrollHelper.ScrollResult result = ListScrollHelper.scrollToTarget(listView, scrollTime,
                savedFirstPosition, savedFirstTop, lastFirstPosition, lastFirstTop,
                headTop, listTop, bottomTop, contentBottom, titleHeight);
        // Only state 1 acts. A positive offset schedules ArticleRefreshRunnable after that many
        // milliseconds, and a zero or negative offset opens the reply popup instead.
        if (ObjectUtils.isNotEmpty(result) && result.state == 1) { //成功
            if (result.offset > 0) {
                listView.postDelayed(new ArticleRefreshRunnable(this), result.offset);
            } else {          //弹出输入框
                showCommentPopup();
            }
        }


        // 记录位置和上次位置
        if (firstPos == 0) {
            // Positions are recorded after the helper call, so the helper always sees those from
            // the previous call. While row 0 is first, it is saved only when its bottom exceeds
            // the title height by more than 5 px: with titleHeight 40, a bottom of 46 is saved and
            // 45 is not. Any other first row is kept as the last position.
            if (firstBottom > titleHeight + 5) {
                savedFirstPosition = firstPos;
                savedFirstTop = firstTop;
            }
        } else {
            lastFirstPosition = firstPos;
            lastFirstTop = firstTop;
        }
    }

    /**
     * 回复评论，弹出评论输入框
     */
    final void showCommentPopup() {
        // The popup is built once with this article's ids and then reused.
        if (commentPresenter == null) {
            commentPresenter = new CommentPopup(this, article.getChannel_id(),
                    article.getArticle_id(), sourceType, jumpModel.getSwitch_type(), "");
        }
        commentPresenter.dimBackground(true);
        // 显示评论框
        commentPresenter.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        // A new CommentSubmitListener is attached on every show.
        commentPresenter.setReplyListener(new CommentSubmitListener(this));
    }

    /**
     * 同步点赞、评论
     */
    final void syncArticleCounts() {
        // Copies the like state and counts into the shared ApiPaths.currentArticle; with no shared
        // article there is nothing to update.
        AticleBean mutable = ApiPaths.currentArticle;
        if (mutable == null) {
            return;
        }
        mutable.setLike(article.isLike());
        mutable.setZan_num(article.getZan_num());
        mutable.setView_num(article.getView_num());
        mutable.setReply_num(article.getReply_num());
    }

    /**
     * 点赞文章
     */
    public void praise() {
        if (ObjectUtils.isNotEmpty(article)) {
            // Both deviceId and userId are sent with the request.
            ArticleApi.getInstance().likeArticle(article.getArticle_id(), deviceId, userId, praiseCallback);
        }
    }

    /**
     * 设置点赞、评论
     */
    public void bindCounts(AticleBean article) {
        // Any exception, such as one from a null article, is caught and printed, so binding does
        // not throw.
        try {
            // 初始化图标和数字
            String view = article.getView_num() == 0 ? "" : article.getView_num() + "";
            String comment = article.getReply_num()==0 ? "" : article.getReply_num() + "";
            String praise = article.getZan_num()==null?"":article.getZan_num()+"";

            //处理浏览量
            headView.setViewCount("" + view);
            //点赞
            bottomView.setPraise(article.isLike(),article.getZan_num());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case 19:

                break;
            case 1000:
                String path = data.getStringExtra("path");
                break;
        }
    }

    /**
     * 根据Id获取文章详情
     * @param article 文章
     */
    void loadRelated(AticleBean article) {
        // A null or empty article returns without sending a request.
        if (!ObjectUtils.isNotEmpty(article)){
            return ;
        }
        // The by-ids request takes a list, so the one id is wrapped in it.
        // ArticleLikeStatusCallback also receives the article itself.
        List list = new ArrayList<>();
        list.add(article.getArticle_id());
        ArticleApi.getInstance().getArticlesDetailByIds(list,new ArticleLikeStatusCallback(this,article));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests tagged with detailCallback.
        OkHttpUtils.getInstance().cancelTag(detailCallback);
    }

    @Override
    public void onRefresh() {
        // Clears the user image from the bottom bar.
        bottomView.clearUserImage();
    }
}
