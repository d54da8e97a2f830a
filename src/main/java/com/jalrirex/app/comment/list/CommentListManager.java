/*
 * Drives a comment list shown in a ScrollListView. It owns the item list the adapter displays and
 * the callback classes edit, and it sends list, page and like requests through CommentRequest.
 * configure must supply module, catId and contentId before refresh, loadNextPage or retryLoad send
 * anything. setupAdapter or addHeaderView must run before refresh on an empty list, which notifies
 * the adapter. The loading flag allows one list request at a time; CommentAppendCallback clears it
 * in onAfter. Like and reply actions from the adapter and popups come back into likeComment and
 * showReplyDialog.
 */
package com.jalrirex.app.comment.list;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.adapter.CommentListAdapter;
import com.jalrirex.app.comment.model.CommentTypeBean;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.comment.popup.ReplyListPopup;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.UserSession;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentListManager {

    protected CommentListAdapter adapter;
    protected boolean isTxtImg;
    protected boolean isFirstCheck;
    protected boolean isCdtv5;
    protected boolean isAward;
    protected boolean isTopic;
    Activity activity;
    /**
     * Shared, mutable list backing the adapter. Callback classes add and remove rows in it
     * directly, while getItems hands out only a copy.
     */
    List<BaseBean> items = new ArrayList<>();
    /**
     * Page requested by refresh and retryLoad; refresh resets it to 1.
     */
    int page = 1;
    /**
     * Page asked for by loadNextPage. CommentAppendCallback treats 1 as the first page and
     * advances it from the response's pagebar.
     */
    int nextPage = 1;
    boolean loading = false;
    boolean hideTypeBar = false;
    /**
     * These defaults hold unless the six-argument constructor replaces them. emptyText and
     * noMoreText feed retryLoad's messages, and latestLabel titles the type bar row.
     */
    String emptyText = "暂无评论";
    String noMoreText = "暂无更多评论";
    String latestLabel = "最新评论";
    String hotLabel = "精华评论";
    ScrollListView.OnDetachedFromWindowListener detachListener = new ScrollDetachListener(this);
    boolean hasLoaded = false;
    /**
     * refreshCallback serves refresh, loadMoreCallback serves retryLoad and appendCallback serves
     * loadNextPage.
     */
    JsonCallback<SingleResult<VideoCommentListStruct>> refreshCallback = new CommentListCallback(this);
    JsonCallback<SingleResult<VideoCommentListStruct>> loadMoreCallback = new CommentPageCallback(this);
    JsonCallback<SingleResult<VideoCommentListStruct>> appendCallback = new CommentAppendCallback(this);
    CommentStateCallback stateCallback;
    private ItemCallback itemCallback;
    private ViewCallback viewCallback;
    /**
     * Last checkbox and entry picked in the options popup, kept so relikeSelected can repeat the
     * like.
     */
    CheckBox selectedCheckBox;
    VideoCommentListStruct.ListsEntity selectedEntity;
    StatusListener statusListener;
    private ScrollListView listView;
    private String module;
    private String catId;
    private String contentId;
    private String allowAudioComment;
    private CommentPopup replyPopup;
    private boolean autoLoad;
    ReplyListPopup optionsPopup;
    /**
     * A value of 1 gives the type bar style 1; any other value gives style 2.
     */
    int style;
    private String extraParam;
    ReplySubmitListener replySubmitListener;


    public interface ReplySubmitListener {
        void onSubmit(String commentId);
    }

    public interface ViewCallback {
    }

    public interface ItemCallback {

    }


    public interface StatusListener {
        void onStatusChanged(int status);
    }

    public CommentListManager(Context context, ScrollListView listView) {
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        this.listView = listView;
        listView.setOnDetachedFromWindowListener(detachListener);
        listView.setOnItemClickListener(new MoreItemClickListener(this, listView));
    }


    public CommentListManager(Context context, ScrollListView listView, String emptyText, String noMoreText, String latestLabel, String hotLabel) {
        this(context, listView);
        this.emptyText = emptyText;
        this.noMoreText = noMoreText;
        this.latestLabel = latestLabel;
        this.hotLabel = hotLabel;
    }


    final void likeComment(final CheckBox v, final VideoCommentListStruct.ListsEntity entity) {
        // A like_status of "1" means already liked: a toast is shown and the box re-enabled.
        // Otherwise a logged-in user sends the like, and anyone else is routed to login with
        // request code 20.
        if ("1".equals(entity.getLike_status())) {
            ToastUtil.show(activity, activity.getString(R.string.have_praise));
            v.setEnabled(true);
        } else if (UserSession.isLogin()) {
            requestLike(v, "like", entity);
        } else { // goto login
            ARouter.getInstance().build("/universal_user/Login")
                    .navigation(activity, 20);
        }

    }

    private void requestLike(final CheckBox v, String act, final VideoCommentListStruct.ListsEntity entity) {
        // The box is disabled before the request so repeated taps cannot send it again;
        // LikeCallback receives the box and the entry.
        v.setEnabled(false);
        // The act argument is the action ("like"), and module is the list's module. Both are
        // sent.
        CommentRequest.getInstance().likeComment(act, catId, contentId, entity.getId(), extraParam,
                this.module, new LikeCallback(this, entity, v));
    }

    void showReplyDialog(VideoCommentListStruct.ListsEntity entity) {
        String commentId = entity.getId();
        String userName = entity.getUsername();
        // The default hint quotes the author's name, and title stays empty unless the module is
        // "qa".
        String hint = "回复\"" + userName + "\"的评论";
        String title = "";
        // The "qa" module switches the title and hint to answer wording.
        if (ObjectUtils.isNotEmpty(module) && "qa".equals(module)) {
            hint = "回复\"" + userName + "\"的回答";
            title = "回答";
        }
        

        // Each call builds a new popup, replacing any earlier one held in replyPopup.
        replyPopup = new CommentPopup(activity, catId, contentId, module,
                extraParam, commentId, title, hint);

        replyPopup.dimBackground(true);
        replyPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        replyPopup.setReplyListener(new ReplyListener(this));
    }


    public void dismissReplyPopup() {
        if (ObjectUtils.isNotEmpty(replyPopup) && replyPopup.isShowing()) {
            // Acts only when a reply popup exists and is showing, and then calls its sendComment.
            replyPopup.sendComment();
        }
    }

    public boolean isLoaded() {
        return hasLoaded;
    }

    public void configure(String module, String extraParam, String catId,
                          String contentId, String allowAudioComment, boolean isTopic, boolean isTxtImg,
                          boolean isFirstCheck, boolean isCdtv5, boolean isAward, CommentStateCallback callback) {
        this.module = module;
        this.catId = catId;
        this.contentId = contentId;
        this.allowAudioComment = allowAudioComment;
        this.stateCallback = callback;
        this.isTopic = isTopic;
        this.isTxtImg = isTxtImg;
        this.isFirstCheck = isFirstCheck;
        this.isCdtv5 = isCdtv5;
        this.isAward = isAward;
        // A null or empty extraParam leaves any earlier value in place.
        if (ObjectUtils.isNotEmpty(extraParam)) {
            this.extraParam = extraParam;
        }
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setReplySubmitListener(ReplySubmitListener replySubmitListener) {
        this.replySubmitListener = replySubmitListener;
    }

    public void refresh() {
        // Without module, catId and contentId, no request is sent and the callback is only
        // told to stop refreshing.
        if (ObjectUtils.isNotEmpty(module) && ObjectUtils.isNotEmpty(catId) && ObjectUtils.isNotEmpty(contentId)) {
            // A request already in flight makes refresh return at once rather than queue.
            if (loading) {
                return;
            }
            loading = true;
            page = 1;

            // For an empty list, a type bar row titled latestLabel is added unless hidden. The
            // adapter is notified before the request returns.
            if (!ObjectUtils.isNotEmpty(items)) {

                CommentTypeBean typeBean = new CommentTypeBean();
                typeBean.setmCommentType(latestLabel);
                if (1 == style) {
                    typeBean.setmTypeStyle(1);
                } else {
                    typeBean.setmTypeStyle(2);
                }


                if (!hideTypeBar) {
                    items.add(typeBean);
                }

                adapter.notifyDataSetChanged();
            }
            CommentRequest.getInstance().loadCommentLists(module, page, catId, contentId, "", extraParam, refreshCallback);
        } else {
            if (stateCallback != null) {
                stateCallback.hideRefresh();
                stateCallback.showResult(true);
            }
        }
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void loadNextPage() {
        if (ObjectUtils.isNotEmpty(module) && ObjectUtils.isNotEmpty(catId) && ObjectUtils.isNotEmpty(contentId)) {
            if (loading) {
                return;
            }
            loading = true;
            // Unlike refresh, this uses loadEssenceLists with nextPage, and it does nothing at all
            // when an id is missing.
            CommentRequest.getInstance().loadEssenceLists(module, nextPage, catId, contentId, extraParam, appendCallback);
        }
    }


    public void setupAdapter() {
        // The adapter gets the items list itself, so edits show after notifyDataSetChanged.
        // Calling this again replaces the adapter and both listeners.
        adapter = new CommentListAdapter(activity, items);
        listView.setAdapter(adapter);
        adapter.setActionListener(new CommentActionListener(this));
        adapter.setSelectListener(new DeleteListener(this));
    }


    public void clear() {
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void retryLoad() {


        // Re-requests the current page without resetting it. Without the ids, it instead reports
        // emptyText when the list is empty or holds only the type bar row, and noMoreText
        // otherwise.
        if (ObjectUtils.isNotEmpty(module) && ObjectUtils.isNotEmpty(catId) && ObjectUtils.isNotEmpty(contentId)) {
            if (loading) {
                return;
            }
            loading = true;
            CommentRequest.getInstance().loadCommentLists(module, page, catId, contentId, "", extraParam, loadMoreCallback);
        } else if (stateCallback != null && ObjectUtils.isNotEmpty(items)) {
            if (items.size() == 1 && items.get(0) instanceof CommentTypeBean) { // 无评论数据
                stateCallback.showResultMessage(false, emptyText);
            } else { //有评论数据，分页结束
                stateCallback.showResultMessage(false, noMoreText);
            }
        } else if (stateCallback != null && !ObjectUtils.isNotEmpty(items)) {
            stateCallback.showResultMessage(false, emptyText);
        }
    }


    public void setHideTypeBar(boolean hideTypeBar) {
        this.hideTypeBar = hideTypeBar;
    }

    public void addHeaderView(View headerView) {
        listView.addHeaderView(headerView);
        // Each call also rebuilds and reattaches the adapter through setupAdapter.
        setupAdapter();
    }


    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }


    /**
     * 重现点赞状态改变
     */
    public void relikeSelected() {
        // Does nothing until the options popup has recorded both a checkbox and an entry.
        if (ObjectUtils.isNotEmpty(selectedCheckBox) && ObjectUtils.isNotEmpty(selectedEntity)) {
            likeComment(selectedCheckBox, selectedEntity);
        }
    }


    void showOptionsPopup(VideoCommentListStruct.ListsEntity entity) {
        // Each call builds a new popup. Its dismiss listener restores the window alpha and clears
        // the dim flag.
        optionsPopup = new ReplyListPopup(activity, module, catId, contentId, entity);
        optionsPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        optionsPopup.setReplyActionListener(new CommentActionListener2(this));
        optionsPopup.setOnDismissListener(new WindowAlphaResetListener(this));

    }

    public List<BaseBean> getItems() {
        // Callers get a copy, so adding or removing rows in it does not change the adapter's list.
        List<BaseBean> copy = new ArrayList<>();
        copy.addAll(items);
        return copy;
    }

    /**
     * refresh calls hideRefresh and showResult(true) when ids are missing, and retryLoad calls
     * showResultMessage.
     */
    public interface CommentStateCallback {

        void showLoading();

        void showResult(boolean hasData);

        void showResultMessage(boolean hasData, String message);

        void showResultDetail(boolean hasData, String message, String dialog);

        void hideRefresh();

    }
}
