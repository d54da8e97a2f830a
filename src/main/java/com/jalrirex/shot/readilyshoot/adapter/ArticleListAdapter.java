/*
 * Binds a mixed list of beans to RecyclerView rows, picking the holder class from the bean type
 * and the pinned flag. The load methods gather user ids, article ids or comment content ids,
 * either from the list or from an entity. They send these through UserApi, ArticleApi or
 * CommentRequest and pass each reply to a callback class built around this adapter;
 * CommentLoadCallback, for one, edits the beans in items directly. subscribeEvents attaches three
 * RxBus consumers that also hold this adapter, and unsubscribeEvents disposes them, so the two
 * calls should bracket the owner's lifetime.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.comment.model.CommentEvent;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.common.adapter.holder.BaseViewHolder;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.shot.model.ArticleConEntity;
import com.jalrirex.shot.model.ArticleEntity;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.model.GroupBean;
import com.jalrirex.shot.model.LikeUserBean;
import com.jalrirex.shot.model.LogoBean;
import com.jalrirex.shot.readilyshoot.adapter2.ArticleAdapter;
import com.jalrirex.shot.readilyshoot.adapter2.GroupTitleHolder;
import com.jalrirex.shot.readilyshoot.adapter2.GroupChildHolder;
import com.jalrirex.shot.readilyshoot.adapter2.LogoHolder;
import com.jalrirex.shot.readilyshoot.adapter2.TopArticleHolder;
import com.jalrirex.shot.readilyshoot.adapter.holder.listener.ArticleDetailListener;
import com.jalrirex.shot.request.ArticleApi;

import java.util.ArrayList;
import java.util.List;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import io.reactivex.disposables.Disposable;

/**
 * Description : 通用列表适配器.<br>
 * 1.使用setShowFollow/setShowActions/setShowTop控制所显示的信息<br/>
 * 2.使用loadXXX方法可获取对应的数据<br/>
 */

public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * showFollow and showActions are copied onto every ArticleAdapter holder in onBindViewHolder.
     * showTop is read in getItemViewType to give pinned articles their own row type.
     */
    private boolean showFollow;
    private boolean showActions;
    private boolean showTop;

    Context context;
    /**
     * Holds the caller's list itself, not a copy. It is package-visible because callbacks such as
     * CommentLoadCallback read and change its beans, then call notifyDataSetChanged.
     */
    List<BaseBean> items;
    /**
     * Position from the latest getItemViewType call. onCreateViewHolder reads it to know which row
     * it is building, because RecyclerView asks for a position's view type just before creating a
     * holder for it.
     */
    private int currentPosition = 0;
    //此页面名称
    private String pageName = "";

    //事件总线订阅
    private Disposable followSubscription;
    private Disposable messageSubscription;
    private Disposable commentSubscription;
    //条目点击事件监听器
    private ArticleAdapter.ArticleItemListener itemListener;
    //评论数据回调
    private ArticleDetailListener commentListener;
    //操作事件监听器
    private ArticleAdapter.ItemCallback viewListener = new ItemCallbackWrapper(this);
    UpdateListener updateListener;
    boolean flag;
    String label;
    public interface UpdateListener{
        void onChanged();
    }

    /**
     * files becomes the live backing list and must not be null, because getItemCount reads its
     * size. context is used to build every holder.
     */
    public ArticleListAdapter(Context context, List<BaseBean> files) {
        this.context = context;
        this.items = files;
    }

    /**
     * 获取用户关注状态
     *
     * @param ids
     */
    private void fetchUsers(List<String> ids) {
        // Returns at once; the answer goes to a FollowStatusCallback built around this adapter.
        UserApi.getInstance().queryUsersByIds(ids, new FollowStatusCallback(this));
    }

    /**
     * 加载文章信息
     *
     * @param ids
     */
    private void loadArticles(List<String> ids) {
        // Returns at once; the answer goes to an ArticleInfoCallback built around this adapter.
        ArticleApi.getInstance().getArticlesByIds(ids, new ArticleInfoCallback(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps the bean class to a row type: LogoBean gives 8 and GroupBean gives 2. An AticleBean
     * gives 10 when showTop is on and the bean is pinned, otherwise 3. Any other bean falls back
     * to the base class type.
     */
    @Override
    public int getItemViewType(int position) {

        BaseBean item = items.get(position);

        // onCreateViewHolder relies on this side effect, and every call moves the value, including
        // calls made through isGroupItem.
        currentPosition = position;

        if (item instanceof LogoBean) {

            return 8;
        } else if (item instanceof GroupBean) {

            return 2;
        } else if (item instanceof AticleBean) {

            AticleBean bean = (AticleBean) item;
            //置顶文章
            if (showTop && bean.isTop()) {
                return 10;
            } else {
                return 3;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;

        // Holders are recycled, so flags and listeners are applied again on each bind. A listener
        // that is still null is not pushed, and the holder keeps whatever it had before.
        if (viewHolder instanceof ArticleAdapter) {
            ArticleAdapter articleViewHolder = (ArticleAdapter) viewHolder;

            articleViewHolder.setShowFollow(showFollow);
            articleViewHolder.setShowActions(showActions);

            if (ObjectUtils.isNotEmpty(itemListener)) {
                articleViewHolder.setItemListener(itemListener);
            }
            if (ObjectUtils.isNotEmpty(commentListener)) {
                articleViewHolder.setCommentListener(commentListener);
            }
            // viewListener is one ItemCallbackWrapper made for this adapter and shared by every
            // article holder.
            articleViewHolder.setViewListener(viewListener);
        }

        // Every holder, article or not, receives its position and bean here.
        viewHolder.bindData(position, items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;

        // Types 1 and 2 give group holders, 3 gives a plain article holder, 8 gives the logo, and
        // 10 gives a pinned article.
        switch (viewType) {
            case 1:
                holder = new GroupChildHolder(context, parent);
                break;

            case 2:
                holder = new GroupTitleHolder(context, parent);
                break;

            case 3:
                //下一条为分组条目时传入true
                if (currentPosition + 1 < getItemCount() && isGroupItem(currentPosition + 1)) {
                    holder = new ArticleAdapter(context, parent, true);
                } else {
                    holder = new ArticleAdapter(context, parent, false);
                }

                break;

            case 8:
                return new LogoHolder(context, parent);
            case 10:
                return new TopArticleHolder(context, parent);
        }

        return holder;
    }

    /**
     * 加载用户最新关注状态
     *
     * @param uid
     */
    void loadUser(String uid) {
        // Sends a follow request for uid and passes both the adapter and uid to
        // FollowResponseCallback.
        UserApi.getInstance().followUser(uid, new FollowResponseCallback(this, uid));
    }

    /**
     * 是否展示底部操作按钮
     *
     * @param show
     */
    public void setShowActions(boolean show) {
        this.showActions = show;
    }

    /**
     * 根据文章列表封装请求用户id，并加载关注状态
     *
     * @param items
     */
    public void loadFollowStatus(List<BaseBean> items) {
        // A null or empty list returns before any request. Only AticleBean rows add an id, in list
        // order, and repeats are kept: three articles by one author send that author's id three
        // times.
        List<String> ids = new ArrayList<>();
        if (!ObjectUtils.isNotEmpty(items)) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof AticleBean) {
                ids.add(((AticleBean) items.get(i)).getUserid());
            }
        }

        fetchUsers(ids);
    }

    /**
     * 是否展示关注按钮
     *
     * @param show
     */
    public void setShowFollow(boolean show) {
        this.showFollow = show;
    }

    /**
     * 根据AticleBean列表获取用户id并加载关注状态
     *
     * @param abs
     */
    public void loadAuthorStatus(List<AticleBean> abs) {
        // Works like loadFollowStatus, but every element is already an article, so each one adds
        // its user id.
        List<String> ids = new ArrayList<>();
        if (!ObjectUtils.isNotEmpty(abs)) {
            return;
        }

        for (int i = 0; i < abs.size(); i++) {
            ids.add(abs.get(i).getUserid());
        }

        fetchUsers(ids);
    }

    /**
     * 根据文章列表封装文章id并加载文章数据，如点赞
     *
     * @param items
     */
    public void loadArticleStatus(List<BaseBean> items) {
        // A null or empty list sends nothing. A list with no AticleBean rows still sends an empty
        // id list.
        List<String> ids = new ArrayList<>();

        if (!ObjectUtils.isNotEmpty(items)) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof AticleBean) {
                ids.add(((AticleBean) items.get(i)).getArticle_id());
            }
        }

        loadArticles(ids);
    }

    /**
     * 根据评论id列表，分别获取评论数及评论列表
     * 类ArticleAdapter中定义接口用于回调数据，使用setCommentListener方法设置接口类
     *
     * @param ids
     */
    void loadCommentData(String ids) {

        // The same comma-separated id string is sent to both the count request and the comment
        // list request.
        loadCommentCounts(ids);
        loadComments(ids);
    }

    /**
     * 订阅事件总线事件<br/>
     */
    public void subscribeEvents() {

        Logger.debug("--hh-- subscribeFollow");
        // Each event type gets its own consumer holding this adapter, and the Disposable is kept
        // so unsubscribeEvents can stop it. A second call without unsubscribing replaces the
        // stored handles, and only the newer ones are disposed later.
        followSubscription = RxBus.getInstance().toObservable(EventFansFollow.class).subscribe(new FansFollowConsumer(this));
        messageSubscription = RxBus.getInstance().toObservable(MessageEvent.class).subscribe(new MessageEventConsumer(this));
        commentSubscription = RxBus.getInstance().toObservable(CommentEvent.class).subscribe(new CommentEventConsumer(this));
    }


    public void setShowTop(boolean show) {
        this.showTop = show;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public boolean isGroupItem(int position) {
        // Reads the row type, so this call also moves currentPosition to the given position.
        return 2 == getItemViewType(position) || 6 == getItemViewType(position);
    }

    public void setArticleItemListener(ArticleAdapter.ArticleItemListener articleItemListener) {
        this.itemListener = articleItemListener;
    }

    public void loadEntityArticleStatus(ArticleEntity entity) {
        List<String> ids = new ArrayList<>();
        // Ids from getList come first, then those from getNewArticles, and either list may be
        // missing. A null entity sends nothing, but an entity whose two lists are both empty still
        // sends an empty list.
        if (!ObjectUtils.isNotEmpty(entity)) {
            return;
        }

        if(ObjectUtils.isNotEmpty(entity.getList())) {
            for (int i = 0; i < entity.getList().size(); i++) {
                ids.add(entity.getList().get(i).getArticle_id());
            }
        }

        if(ObjectUtils.isNotEmpty(entity.getNewArticles())) {
            for (int i = 0; i < entity.getNewArticles().size(); i++) {
                ids.add(entity.getNewArticles().get(i).getArticle_id());
            }
        }

        loadArticles(ids);
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    public void setCommentListener(ArticleDetailListener listener) {
        this.commentListener = listener;
    }

    /**
     * 取消订阅事件总线事件
     */
    public void unsubscribeEvents() {

        // The null checks let this run before subscribeEvents has ever been called.
        if (ObjectUtils.isNotEmpty(followSubscription)) {
            followSubscription.dispose();
        }
        if (ObjectUtils.isNotEmpty(messageSubscription)) {
            messageSubscription.dispose();
        }
        if (ObjectUtils.isNotEmpty(commentSubscription)) {
            commentSubscription.dispose();
        }
    }

    public void loadConEntityAuthors(ArticleConEntity entity) {
        List<String> ids = new ArrayList<>();
        // A null entity returns early. Only the articles in getList add user ids.
        if (!ObjectUtils.isNotEmpty(entity)) {
            return;
        }

        if(ObjectUtils.isNotEmpty(entity.getList())) {
            for (int i = 0; i < entity.getList().size(); i++) {
                ids.add(entity.getList().get(i).getUserid());
            }
        }

        fetchUsers(ids);
    }

    public void loadEntityComments(ArticleConEntity result) {
        // Joins comment content ids with a comma between each pair, so c1, c2, c3 become
        // "c1,c2,c3". Nothing is requested when the entity or its list is null or empty.
        if(ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result.getList())) {
            StringBuffer sb = new StringBuffer();
            if(ObjectUtils.isNotEmpty(result.getList())){
                int size = result.getList().size();
                for (int i = 0; i < size; i++) {
                    sb.append(result.getList().get(i).getComment_contentid());
                    if(i < size -1){
                        sb.append(",");
                    }
                }
            }


            loadCommentCounts(sb.toString());
            loadComments(sb.toString());
        }
    }

    public void loadEntityAuthors(ArticleEntity entity) {
        List<String> ids = new ArrayList<>();

        // Unlike the other loaders, the entity itself is not checked, so the caller must pass a
        // non-null one.
        if(ObjectUtils.isNotEmpty(entity.getList())) {
            for (int i = 0; i < entity.getList().size(); i++) {
                ids.add(entity.getList().get(i).getUserid());
            }
        }

        if(ObjectUtils.isNotEmpty(entity.getNewArticles())) {
            for (int i = 0; i < entity.getNewArticles().size(); i++) {
                ids.add(entity.getNewArticles().get(i).getUserid());
            }
        }

        fetchUsers(ids);
    }

    /**
     * A null entity returns early. Only the articles in getList add article ids.
     */
    public void loadEntityArticleIds(ArticleConEntity entity) {
        List<String> ids = new ArrayList<>();
        if (!ObjectUtils.isNotEmpty(entity)) {
            return;
        }

        if(ObjectUtils.isNotEmpty(entity.getList())) {
            for (int i = 0; i < entity.getList().size(); i++) {
                ids.add(entity.getList().get(i).getArticle_id());
            }
        }

        loadArticles(ids);
    }

    public void loadEntityCommentIds(ArticleEntity result) {
        String ids;
        // Runs only when at least one of the two lists has items.
        if(ObjectUtils.isNotEmpty(result) && (ObjectUtils.isNotEmpty(result.getList()) || ObjectUtils.isNotEmpty(result.getNewArticles()))) {
            StringBuffer sb = new StringBuffer();
            if(ObjectUtils.isNotEmpty(result.getList())){
                // Each id is followed by a comma, so the built text ends in one, which is cut off
                // below.
                for (int i = 0; i < result.getList().size(); i++) {
                    sb.append(result.getList().get(i).getComment_contentid());
                    sb.append(",");
                }
            }

            if(ObjectUtils.isNotEmpty(result.getNewArticles())){
                for (int i = 0; i < result.getNewArticles().size(); i++) {
                    sb.append(result.getNewArticles().get(i).getComment_contentid());
                    sb.append(",");
                }
            }


            if(ObjectUtils.isNotEmpty(sb.toString())){
                // Example: list [a] and newArticles [b] build "a,b,", which is trimmed to "a,b".
                ids = sb.substring(0, sb.length() - 1);
            }else{
                ids = "";
            }

            loadCommentCounts(ids);
            loadComments(ids);
        }
    }

    private void loadComments(String ids) {
        // The reply goes to CommentLoadCallback, which copies each returned list onto the article
        // with the matching comment content id.
        CommentRequest.getInstance().loadCommentsByIds(ids, new CommentLoadCallback(this));
    }



    /**
     * Sets follow status "0" on every AticleBean in the given list, then redraws all rows. This
     * changes the screen only if those beans are also in items.
     */
    public void resetFollowStatus(List<BaseBean> items) {
        if (!ObjectUtils.isNotEmpty(items)) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof AticleBean) {
                ((AticleBean) items.get(i)).setFollow_status("0");
            }
        }

        notifyDataSetChanged();

    }

    /**
     * Clears the like flag on every AticleBean in the given list and redraws all rows; like counts
     * and liker lists stay as they are.
     */
    public void resetLikeStatus(List<BaseBean> items) {
        if (!ObjectUtils.isNotEmpty(items)) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof AticleBean) {
                ((AticleBean) items.get(i)).setLike(false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Returns on a null or empty id or list. Only the first article with this id changes: its like
     * flag and count take the given values, a missing liker list is created, and a new entry is
     * placed at index 0 so it shows first.
     */
    final void updateLikeStatus(String articleId, boolean isLike, int likes) {
        if (!ObjectUtils.isNotEmpty(articleId)) {
            return;
        }

        if (!ObjectUtils.isNotEmpty(items)) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            BaseBean bean = items.get(i);

            if (bean instanceof AticleBean) {
                AticleBean aticleBean = (AticleBean) bean;
                if (articleId.equals(aticleBean.getArticle_id())) {
                    aticleBean.setLike(isLike);
                    aticleBean.setZan_num(likes);
                    if(!ObjectUtils.isNotEmpty(aticleBean.getZan_list())){
                        aticleBean.setZan_list(new ArrayList<LikeUserBean>());
                    }
                    LikeUserBean likeUserBean = new LikeUserBean();
                    // When the user is logged out, the inserted entry has no user id or avatar.
                    if(UserSession.isLogin()){
                        likeUserBean.setUserid(UserSession.getUserId());
                        likeUserBean.setAvatar(UserSession.getUserInfo().getAvatar());
                    }
                    aticleBean.getZan_list().add(0, likeUserBean);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 多个id以逗号分隔，
     * 例如：id1,id2
     *
     * @param articleIds
     */
    private void loadCommentCounts(String articleIds) {
        // articleIds is one comma-separated string, such as "id1,id2". The counts go to a
        // CommentCountCallback built around this adapter.
        CommentRequest.getInstance().loadCommentNumbers(articleIds, new CommentCountCallback(this));
    }
}
