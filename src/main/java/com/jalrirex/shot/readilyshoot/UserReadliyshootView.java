/*
 * Shows one user's articles in a pull-to-refresh list and handles deleting and commenting on them.
 * initView builds the list once: dataList is shared with ArticleListAdapter, which is wrapped in
 * RecyclerAdapterWithHF, and separate refresh and load-more handlers are wired to the frame. Pages
 * are fetched through ArticleApi with listCallback, and fetched batches reach the list through
 * appendArticles. The helper callback and listener objects each receive this view, so they act
 * through its package-visible fields and methods such as page, showDeleteDialog and
 * showCommentPopup.
 */
package com.jalrirex.shot.readilyshoot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.comment.model.CommentEvent;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ArticleConEntity;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.readilyshoot.adapter.ArticleListAdapter;
import com.jalrirex.shot.readilyshoot.adapter2.ArticleAdapter;
import com.jalrirex.shot.readilyshoot.adapter.holder.listener.ArticleDetailListener;
import com.jalrirex.shot.request.ArticleApi;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class UserReadliyshootView extends BaseFrameLayout implements LoadingView.ReloadListener {

    /**
     * Page number sent with the next list request; it starts at 1 and onReload sets it back to 1.
     */
    int page = 1;
    boolean canDoRefresh = false;
    AticleBean article;
    List<BaseBean> dataList;
    ArticleListAdapter adapter;
    private RecyclerView recyclerView;
    PtrClassicFrameLayout ptrFrameLayout;
    View noDataLayout;
    Context context;
    LoadingView loadingView;
    private boolean loaded;
    /**
     * These are built during field initialisation with this view, so they already exist when
     * initView hands adapterListener and actionListener to the adapter.
     */
    JsonCallback<ListResult<AticleBean>> listCallback = new ArticleResultCallback(this);
    ArticleAdapter.ArticleItemListener adapterListener = new ArticleActionListener(this);
    ArticleDetailListener actionListener = new UserListButtonListener(this);
    private CommentPopup commentPopup;
    /**
     * Sent as the first argument of getArticleListByType, so setUserId has to run before the first
     * load.
     */
    private String userId = "";
    private String commentText = "";
    private RecyclerAdapterWithHF wrapperAdapter;

    public UserReadliyshootView(Context context){
        super(context);
        initView(context);
    }

    public UserReadliyshootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserReadliyshootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);initView(context);
    }

    public void setCanDoRefresh(boolean canDoRefresh) {
        this.canDoRefresh = canDoRefresh;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private void initView(Context context){
        // Inflating with this view as the root attaches the layout to it, so the lookups below
        // search the inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.shot_user_readilyshoot_view, this);
        this.context = context;
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);

        ptrFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.list_view_frame);
        noDataLayout = rootView.findViewById(R.id.no_data_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.channel_lv);
        noDataLayout.setVisibility(View.GONE);
        recyclerView.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        dataList = new ArrayList<>();
        adapter = new ArticleListAdapter(getContext(), dataList);
        adapter.setArticleItemListener(adapterListener);
        adapter.setShowActions(true);
        adapter.setCommentListener(actionListener);
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(wrapperAdapter);

        // Load-more is enabled from the start, before any page has been fetched.
        ptrFrameLayout.setPtrHandler(new PullRefreshHandler(this));
        ptrFrameLayout.setOnLoadMoreListener(new LoadMoreHandler(this));
        ptrFrameLayout.setLoadMoreEnable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unsubscribe in onDetachedFromWindow, so the adapter's event
        // subscriptions last only while the view is attached, and re-attaching subscribes again.
        adapter.subscribeEvents();
    }

    @Override
    protected void onDetachedFromWindow() {
        adapter.unsubscribeEvents();
        super.onDetachedFromWindow();
    }

    @Override
    public void onReload() {
        // Shows the loading state and restarts from page 1. It bypasses the loaded flag that
        // loadIfNeeded checks.
        loadingView.showLoading();
        page = 1;
        loadData();
    }

    public void loadIfNeeded(){
        // The flag is set before the request goes out, so later calls never start a second first
        // load, even if the first request fails. onReload is the way to retry.
        if(!loaded){
            loaded = true;
            loadData();
        }
    }

    public void loadData() {
        // Requests 15 articles for the current page; the results arrive in listCallback.
        ArticleApi.getInstance().getArticleListByType(userId, 15, page, listCallback);
    }

    public void appendArticles(List<AticleBean> list) {
        // A batch that ObjectUtils reports as empty is dropped without touching the adapter.
        if (ObjectUtils.isNotEmpty(list)) {
            dataList.addAll(list);
            adapter.notifyDataSetChanged();

            // The entity holds only the new batch, so article ids and comments are loaded for the
            // appended articles and not for the whole list.
            ArticleConEntity ane = new ArticleConEntity();
            ane.setList(list);

            adapter.loadEntityArticleIds(ane);
            adapter.loadEntityComments(ane);
        }
    }



    void loadArticleDetail(AticleBean data) {
        // Sends a delete request for the article's id. DeleteArticleCallback gets both this view
        // and the article so it can act on the outcome.
        ArticleApi.getInstance().deleteArticle(data.getArticle_id(),
                new DeleteArticleCallback(this, data));
    }

    void showDeleteDialog(final AticleBean data) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setTitle("您确定要删除吗?");
        builder.setMessage("删除后不可恢复");
        // The listener that deletes goes on the button labelled with common_delete, and the cancel
        // listener goes on the other button. Both listeners receive this view.
        builder.setNegativeButton(R.string.common_delete, new DeleteConfirmListener(this, data));
        builder.setPositiveButton(R.string.common_cancel, new CancelDialogListener(this));
        builder.create(true).show();
    }

    /********************************
     ** 以下是comment区域的代码
     ********************************/
    private void createCommentPopup(AticleBean article, String commentId, String commentContent) {
        // No popup is built for an empty article, and commentPopup is left as it was.
        if (!ObjectUtils.isNotEmpty(article)) {
            return;
        }

        // Example: a null commentId becomes "", and commentContent nice gives the hint
        // 回复"nice"的评论. Empty content gives an empty hint.
        commentId = (ObjectUtils.isNotEmpty(commentId)) ? commentId : "";
        String hintText = (ObjectUtils.isNotEmpty(commentContent)) ? ("回复" + "\"" + commentContent + "\"" + "的评论") : "";
        // Each call builds a new popup and replaces the field, so onActivityResult can reach only
        // the latest one. The cast requires context to be an Activity.
        commentPopup = new CommentPopup((Activity) context, article.getChannel_id(), article
                .getArticle_id(), "suishoupai", "shot_detail",
                commentId, "", hintText);
    }

    void postCommentEvent(String commentId) {
        // Broadcasts the comment id over RxBus to whatever has subscribed to CommentEvent.
        CommentEvent event = new CommentEvent();
        event.setCommentContentId(commentId);
        RxBus.getInstance().post(event);
    }

    // 返回成功时, 交给正在显示的评论弹窗处理
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 22 is handled, and only while the current popup is on
        // screen; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {

            if (commentPopup != null && commentPopup.isShowing()) {
                commentPopup.sendComment();
            }

        }
    }

    final void showCommentPopup(final AticleBean article, String commentId, String commentContent) {
        // Checked here as well, because createCommentPopup returns silently on an empty article.
        // After this guard createCommentPopup always assigns commentPopup, so the calls below work
        // on a fresh popup.
        if (!ObjectUtils.isNotEmpty(article)) {
            return;
        }
        createCommentPopup(article, commentId, commentContent);

        String channelId = article.getChannel_id();
        String articleId = article.getArticle_id();
        commentPopup.setTarget(channelId, articleId);
        commentPopup.dimBackground(true);
        // Anchored at the bottom centre of the activity's decor view, which again requires context
        // to be an Activity.
        commentPopup.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // The reply listener is attached after the popup is shown and keeps the article for the
        // submit.
        commentPopup.setReplyListener(new CommentSubmitListener(this, article));
    }

}
