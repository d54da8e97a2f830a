/*
 * Shows a vertically paged feed of shot articles, one per screen, starting at the article named by
 * the route jump model or the intent extras. loadPage picks the endpoint (related articles when
 * launched from home, otherwise the article's channel page). Its callbacks feed results back
 * through appendArticles, onPageLoaded and scrollToArticle. The package-visible fields (list,
 * adapter, refresh layout, paging counters, currentPosition) are the shared state that the
 * listener and callback classes read and change. Comments, likes, shares, channel choice and
 * per-article stats start from here, and the MessageEvent subscription made in onCreate is
 * disposed in onDestroy.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.comment.ui.view.CommentListView;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.base.PopupWindowHelper;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.request.ArticleApi;
import com.jalrirex.shot.view.popup.TypeSelectPopup;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.zhy.http.okhttp.OkHttpUtils;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 随手拍详情
 */
@Route(path = "/universal_shot/ShotDetail")
public class ShotDetailActivity extends BaseActivity implements LoadingView.ReloadListener {
    LoadingView loadingView;
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;

    private ImageView backButton;
    LinearLayoutManager layoutManager;
    ShotDetailAdapter adapter;
    RecyclerAdapterWithHF wrapperAdapter;
    /**
     * Backing list shared with ShotDetailAdapter; callers change it in place and then notify
     * wrapperAdapter.
     */
    List<AticleBean> articleList;
    /**
     * Index in articleList of the article on screen. The value -1 means none yet, which makes
     * showCurrentStats do nothing.
     */
    int currentPosition = -1;
    /**
     * Adapter position whose video holder is released in onPause and onDestroy.
     */
    int playingPosition;
    PopupWindowHelper dialog;
    private CommentListView commentView;
    /**
     * Article the comment sheet was last opened for.
     */
    AticleBean currentBean;

    // Channel selection
    String channelId = ""; // Current channel id for loading list
    String articleId = ""; // Target article id to open
    /**
     * topPage and bottomPage track pages added above and below the first page. appendArticles
     * repositions the list only once they are non-zero, and onPageLoaded changes them after each
     * page.
     */
    int topPage = 0;
    int bottomPage = 0;
    /**
     * Taken from the comment view on the first showComments call and null until then, hence the
     * null checks in onActivityResult.
     */
    CommentListManager commentManager;

    // Intent parameters
    boolean fromHome = true;
    /**
     * Set once scrollToArticle has run; ArticleListCallback checks it so the jump to the target
     * article happens once.
     */
    boolean scrolledToTarget = false;

    // Channel selection popup
    List<ReadilyShootTypeBean> typeList;
    TypeSelectPopup typePopup;

    /**
     * Passed to the comment view, the comment popup and the comment count request; replaced by the
     * jump model's switch type when one is given.
     */
    private String switchType = "shot_detail";
    private String extraKey = "";
    private CommentPopup commentPopup;

    private Disposable disposable;

    private void initListeners() {
        // Load-more starts enabled; onPageLoaded and the empty-first-page path turn it off with
        // loadMoreComplete(false) when no more pages exist.
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler(new ArticleRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new ShotLoadMoreListener(this));
    }

    private void initRecycler() {
        articleList = new ArrayList<>();
        adapter = new ShotDetailAdapter(context, articleList);
        // The adapter is wrapped for header and footer support, so change notifications go to
        // wrapperAdapter, not to the inner adapter.
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);
        // The snap helper makes each fling settle on exactly one item, giving the
        // one-article-per-screen paging.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        adapter.setPageListener(new ShotExtraListener(this));
        adapter.setExtraListener(new ShotAdapterEventListener(this));
        adapter.setItemListener(new ShotAdapterListener(this));
        recyclerView.addOnScrollListener(new ShotScrollListener(this));
        recyclerView.addOnChildAttachStateChangeListener(new VideoViewDetachListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_activity_shot_detail);
        pageName = "随手拍详情";
        setStatusBarTransparent(this);
        ActivityUtil.registerActivity(this);

        // A jump model with both a switch type and a value takes precedence, and its first and
        // second values become the article and channel ids. Otherwise the ids come from intent
        // extras, which may be absent and so null.
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            switchType = jumpModel.getSwitch_type();
            articleId = jumpModel.getFirstValue();
            channelId = jumpModel.getSecondValue();
        } else {
            articleId = getIntent().getStringExtra("articleId");
            channelId = getIntent().getStringExtra("channelId");
        }

        // fromHome must be read before initData, because loadPage chooses the endpoint by it and
        // onDestroy builds the cancel tag from it.
        fromHome = getIntent().getBooleanExtra("fromHomeAct", false);
        // initView must run first so the views exist for initRecycler and initListeners, and
        // initData needs the adapter that initRecycler creates.
        initView();
        initRecycler();
        initListeners();

        initData();

        // The subscription is kept so onDestroy can dispose it.
        disposable = RxBus.getInstance().toObservable(MessageEvent.class).subscribe(new MessageEventConsumer2(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Codes 20 and 21 are passed to the comment manager, and 22
        // sends the text in a comment popup that is still showing; other codes do nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    if (commentManager != null) {
                        commentManager.relikeSelected();
                    }
                    break;
                case 21:
                    if (commentManager != null) {
                        commentManager.dismissReplyPopup();
                    }
                    break;
                case 22:
                    if (commentPopup != null && commentPopup.isShowing()) {
                        commentPopup.sendComment();
                    }
                    break;
            }
        }
    }

    /**
     * Resets the list and all paging counters to a first-page state, shows the full-screen loader
     * and requests page 0. It is used at start and by onReload after an error, and it leaves
     * scrolledToTarget as it is.
     */
    public void initData() {
        articleList.clear();
        wrapperAdapter.notifyDataSetChanged();
        listPage = 0;
        topPage = 0;
        bottomPage = 0;
        loadingView.showLoading();
        loadPage(listPage, false);
    }

    public void initView() {
        backButton = findViewById(R.id.shot_detail_top_back_img);
        backButton.setOnClickListener(this);
        refreshLayout = findViewById(R.id.shot_ptr_layout);
        refreshLayout.setPinContent(true);
        recyclerView = findViewById(R.id.shot_detail_rv);
        loadingView = findViewById(R.id.shot_detail_loading_view);
        loadingView.setOnClickReloadListener(this);
    }

    // ========== Lifecycle ==========

    @Override
    protected void onPause() {
        super.onPause();
        // Only the holder at playingPosition is checked. If that row is not laid out, the lookup
        // returns null, instanceof fails, and nothing is released.
        if (ObjectUtils.isNotEmpty(recyclerView) && recyclerView.findViewHolderForAdapterPosition(playingPosition) instanceof ShotViewHolder) {
            ShotViewHolder holder = (ShotViewHolder) recyclerView.findViewHolderForAdapterPosition(playingPosition);
            if (ObjectUtils.isNotEmpty(holder)) {
                holder.releaseVideo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fromHome) {
            // Pending requests are cancelled by tag. The tag is the article id alone when fromHome
            // is set, and otherwise the article and channel ids joined by an underscore, for
            // example "a1_c2".
            OkHttpUtils.getInstance().cancelTag(articleId);
        } else {
            OkHttpUtils.getInstance().cancelTag(articleId + "_" + channelId);
        }
        if (ObjectUtils.isNotEmpty(recyclerView) && recyclerView.findViewHolderForAdapterPosition(playingPosition) instanceof ShotViewHolder) {
            ShotViewHolder holder = (ShotViewHolder) recyclerView.findViewHolderForAdapterPosition(playingPosition);
            if (ObjectUtils.isNotEmpty(holder)) {
                holder.releaseVideo();
            }
        }
        if (ObjectUtils.isNotEmpty(disposable)) {
            disposable.dispose();
        }
    }

    /**
     * 评论
     */
    void showComments(AticleBean item) {
        currentBean = item;
        int w = ScreenUtil2.getScreenWidth(context);
        int h = ScreenUtil2.getScreenHeight(context);
        // The comment view and its manager are built once and reused; later calls only refresh the
        // avatar and reload the view for the new article.
        if (!ObjectUtils.isNotEmpty(commentView)) {
            commentView = new CommentListView(context);
            commentView.setOnCloseBtnClickListener(new CommentInputClickListener(this));
            commentView.setOnEditCommentBtnClickListener(new CommentSortClickListener(this));

            commentManager = commentView.getCommentManager();
        }
        commentView.refreshUserAvatar();
        String type = "suishoupai";
        commentView.setParamsAndLoad(type, switchType, item.getChannel_id(), item.getArticle_id(), item.getAllow_audio_comment());
        // The popup is also created once, at full screen width and three quarters of the screen
        // height; a 1920 px tall screen gives 1440 px.
        if (!ObjectUtils.isNotEmpty(dialog)) {
            PopupWindowHelper.Builder builder = new PopupWindowHelper.Builder(this);
            builder.setContentView(commentView).setSize(w, h * 3 / 4).setFocusable(true).setOutsideTouchable(true);
            dialog = builder.create();
        }
        dialog.showAtLocation(findViewById(R.id.shot_detail_main_layout), Gravity.BOTTOM, 0, 0);
    }

    void showCommentPopup(AticleBean item) {
        if (!ObjectUtils.isNotEmpty(item)) {
            return;
        }
        // The popup is created with the first item's ids, and setTarget points it at the current
        // item on every call.
        if (commentPopup == null) {
            commentPopup = new CommentPopup(this, item.getChannel_id(), item.getArticle_id(), "suishoupai", switchType, "");
        }
        commentPopup.setTarget(item.getChannel_id(), item.getArticle_id());
        commentPopup.dimBackground(true);
        commentPopup.showAtLocation((View) findViewById(R.id.shot_detail_main_layout), Gravity.BOTTOM, 0, 0);
        // The reply and dismiss listeners are set on each show, replacing earlier ones.
        commentPopup.setReplyListener(new CommentPostListener2(this));
        commentPopup.setOnDismissListener(new WindowAlphaResetListener(this));
    }

    /**
     * 分享
     */
    void shareArticle(AticleBean item) {
        if (!ObjectUtils.isNotEmpty(item)) {
            return;
        }
        // Any non-empty statusNew blocks sharing with a toast.
        if (ObjectUtils.isNotEmpty(item.getStatusNew())) {
            ToastUtil.show(context, context.getString(R.string.not_share_str));
            return;
        }

        String imageurl = "";
        // The cover image is the first image file's URL if present, otherwise the video item's
        // cover URL, otherwise empty.
        String imageUrl = item.getImgFileList() == null || item.getImgFileList().isEmpty() ? "" : item.getImgFileList().get(0).getImgurl();
        if (ObjectUtils.isNotEmpty(imageUrl)) {
            imageurl = imageUrl;
        } else {
            String videoUrl = ObjectUtils.isNotEmpty(item.getVideoItem()) ? item.getVideoItem().getImgurl() : "";
            imageurl = videoUrl;
        }
        String title = item.getArticle_content();
        String loadUrl = item.getRedirect();
        String subTitle = "长按二维码\n阅读全文";

        ShareManager.shareWebPage(context, loadUrl, imageurl, imageurl, title, "", pageName,
                "content_view_share", subTitle, null);
    }

    // ========== Methods used by inner classes ==========

    void appendArticles(List<AticleBean> items, boolean toTop) {
        if (toTop) {
            articleList.addAll(0, items);
        } else {
            articleList.addAll(items);
        }
        wrapperAdapter.notifyDataSetChanged();
        // Repositioning happens only after the first page. A top insert lands on the last new
        // item, just above the old first one: 10 new items gives position 9. A bottom insert lands
        // on the first new item: a list of 30 after adding 10 gives position 20.
        if (toTop && topPage != 0) {
            recyclerView.scrollToPosition(items.size() - 1);
            currentPosition = items.size() - 1;
        }
        if (!toTop && bottomPage != 0) {
            recyclerView.scrollToPosition(articleList.size() - items.size());
            currentPosition = articleList.size() - items.size();
        }
    }

    final void onPageLoaded(int page, Pagebar pageInfo, boolean toTop) {
        // This is called after appendArticles. Page 0 and every top load decrement topPage, so
        // after the first page it is -1 and later top inserts reposition the list.
        if (toTop || page == 0) {
            topPage--;
        }
        if (!ObjectUtils.isNotEmpty(pageInfo)) return;
        // For bottom and first loads, nowpage is compared with pages. Page 2 of 5 increments
        // bottomPage and keeps load-more on, while page 5 of 5 turns it off.
        if (!toTop && ObjectUtils.isNotEmpty(pageInfo)) {
            if (pageInfo.getNowpage() >= pageInfo.getPages()) {
                refreshLayout.loadMoreComplete(false);
            } else {
                bottomPage++;
                refreshLayout.loadMoreComplete(true);
            }
        }
    }


    /**
     * 点赞
     */
    public void likeArticle(RecyclerView.ViewHolder holder, AticleBean item) {
        // An already-liked item is rejected locally with a toast and no request. Otherwise the
        // like is sent with the user id and device id, and LikeCallback updates the item and its
        // holder.
        if (ObjectUtils.isNotEmpty(item)) {
            if (item.isLike()) {
                dismissLoading();
                ToastUtil.show(context, getString(R.string.have_praise));
                return;
            }
            String deviceId = ScreenUtil2.getDeviceId(this);
            String userId = UserSession.getUserId();
            ArticleApi.getInstance().likeArticle(item.getArticle_id(), userId, deviceId, new LikeCallback(this, item, holder));
        }
    }

    final void closeComment() {
        // Refreshes the comment view avatar and reloads the current article's counts, so changes
        // made in the comment sheet show up.
        if (ObjectUtils.isNotEmpty(commentView)) {
            commentView.refreshUserAvatar();
        }
        showCurrentStats();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.shot_detail_top_back_img) {
            closeActivity();
        }
    }

    final void showCurrentStats() {
        // A valid currentPosition and a non-empty list are required; an out-of-range index still
        // throws inside the try block and is only printed.
        if (currentPosition == -1 || !ObjectUtils.isNotEmpty(articleList)) {
            return;
        }
        try {
            final AticleBean item = articleList.get(currentPosition);
            // Starts two independent requests, the comment count and the article detail, each with
            // a callback that receives the item.
            loadCommentCount(item);
            loadArticleStats(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ========== 浮层方法 ==========

    public void loadTypes() {
        ArticleApi.getInstance().getShootTypes("0", "1", new TypeListCallback(this));
    }

    final void showTypes() {
        // The cached typeList is used when present; otherwise loadTypes asks the server, and
        // TypeListCallback receives the result.
        if (ObjectUtils.isNotEmpty(typeList)) {
            showTypeDialog(typeList);
            return;
        }
        loadTypes();
    }

    // ========== Data loading ==========

    private void loadArticleStats(AticleBean item) {
        if (!ObjectUtils.isNotEmpty(item)) return;
        // The ids endpoint takes a list, so the single id is wrapped in one.
        List<String> idList = new ArrayList<>();
        idList.add(item.getArticle_id());
        ArticleApi.getInstance().getArticlesDetailByIds(idList, new ShotLikeStatusCallback(this, item));
    }

    final void scrollToArticle() {
        // This runs after a non-empty page is appended, so the list has at least one item. When
        // articleId matches no item, it falls back to index 0, the first article.
        int targetIndex = 0;
        int size = articleList.size();
        for (int i = 0; i < size; i++) {
            AticleBean item = articleList.get(i);
            if (articleId.equals(item.getArticle_id())) {
                targetIndex = i;
                break;
            }
        }
        currentPosition = targetIndex;
        recyclerView.scrollToPosition(currentPosition);
        AticleBean target = articleList.get(currentPosition);
        // Loads the counts for the article now shown, then marks the jump as done.
        showCurrentStats();
        scrolledToTarget = true;
    }

    void showTypeDialog(List<ReadilyShootTypeBean> data) {
        // A null or empty list only shows a toast; each call builds a new TypeSelectPopup, and its
        // selection goes to ReadilyShootTypeCallback.
        if (!ObjectUtils.isNotEmpty(data)) {
            ToastUtil.show(context, "暂无类型可选");
            return;
        }
        typePopup = new TypeSelectPopup(this, data, new ReadilyShootTypeCallback(this));
        typePopup.setTitle("主题列表");
        typePopup.showAtLocation((View) findViewById(R.id.shot_detail_main_layout), Gravity.CENTER, 0, 0);
    }

    private void loadCommentCount(final AticleBean item) {
        if (!ObjectUtils.isNotEmpty(item)) {
            return;
        }
        CommentRequest.getInstance().loadCommentCount(switchType, "suishoupai", item.getChannel_id(), item.getArticle_id(), new CommentCountCallback2(this, item));
    }

    private void setStatusBarTransparent(Activity activity) {
        // Lollipop and later get a transparent status bar color drawn behind the content; older
        // versions fall back to the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onReload() {
        // The loading view's retry reloads from page 0.
        initData();
    }

    /**
     * Used only by initData, which resets it to 0 for the first request.
     */
    private int listPage = 0;

    public void loadPage(int page, final boolean toTop) {
        // fromHome picks the related-articles endpoint with ArticleListCallback2, otherwise the
        // channel content page with ArticleListCallback. Both receive the page number and
        // direction so the response lands at the right end of the list.
        if (fromHome) {
            ArticleApi.getInstance().getRelatedArticles(page, articleId, new ArticleListCallback2(this, page, toTop));
        } else {
            ArticleApi.getInstance().getArticleContentPage(articleId, channelId, page, new ArticleListCallback(this, page, toTop));
        }
    }
}
