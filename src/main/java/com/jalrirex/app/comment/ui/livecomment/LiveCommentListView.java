/*
 * Shows a live stream's comment list, filled by paged loads through CommentRequest and by single
 * comments pushed in with addLiveComment, and runs a queue of user-entered notices above it. The
 * list is laid out in reverse, so index 0 holds the newest comment at the bottom and older pages
 * extend upward. Entered-user notices wait in pendingNotices and are shown one at a time by a
 * chain of animator listeners that ends in NoticeEndListener polling the next one. Tapping a
 * comment opens a CommentPopup for replying, and the start and dismissal of a reply are reported
 * through ReplyPopupListener.
 */
package com.jalrirex.app.comment.ui.livecomment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.refresh.MyCustomFooter;
import com.jalrirex.app.common.ui.refresh.MyCustomHeader;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.websocket.WSCommentBean;
import com.jalrirex.app.common.websocket.WSUserBean;
import core.util.base.ObjectUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 直播评论列表控件.
 */
public class LiveCommentListView extends BaseFrameLayout implements GestureDetector.OnGestureListener{
    private View rootView;

    private Context context;

    private int mode = 1;

    private MyCustomFooter footer;

    /**
     * Lets the host react while the reply popup is open: onReplyStart fires before the popup is
     * shown and onReplyDismiss fires when it closes.
     */
    public interface ReplyPopupListener {
        void onReplyStart();

        void onReplyDismiss();
    }

    public interface ReplySuccessListener {
        void onReplySuccess(String commentId);
    }

    /**
     * Pushes the mode into the adapter and rebinds all rows, because holders only pick up the
     * theme when they are bound.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if(ObjectUtils.isNotEmpty(adapter)){
            adapter.setMode(this.mode);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Value 2 selects the alternate name colour in showUserNotice; any other value uses the
     * default colour.
     */
    public void setNoticeMode(int noticeMode) {
        this.noticeMode = noticeMode;
    }

    public interface ContentClickListener{
        void onContentClick();
    }

    public void setOnContentClickListener(ContentClickListener listener){
        this.contentClickListener=listener;
    }

    public interface CommentLoadEndListener {
        void onLoadEnd(int count);
    }

    private ContentClickListener contentClickListener;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;


    private LinearLayoutManager layoutManager;
    LiveCommentAdapter adapter;
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapterWrapper;
    /**
     * Same list instance as the adapter's, so every change made here must be followed by an
     * adapter notify call.
     */
    List<VideoCommentListStruct.ListsEntity> comments;
    /**
     * Cursor passed to loadComments; setCommentSource and resetAndReload clear it to an empty
     * string.
     */
    String lastCommentId;
    private String module;
    private String catId;
    private String contentId;
    GestureDetector gestureDetector;
    private CommentPopup replyPopup;

    CommentLoadEndListener commentLoadEndListener;
    ReplyPopupListener replyListener;
    ReplySuccessListener replySuccessListener;

    TextView noticeView; // 提示新用户进入

    /**
     * One callback instance is reused for every page request.
     */
    JsonCallback<SingleResult<VideoCommentListStruct>> commentCallback=new LiveCommentLoadCallback(this);
    boolean firstTime=true;

    public void setIsFirstTime(boolean value) {
        firstTime=value;
    }

    /**
     * Entered-user notices waiting to be shown, capped at 1000 by enqueueUserNotice and drained by
     * showUserNotice and NoticeEndListener.
     */
    Queue<WSUserBean> pendingNotices=new LinkedList<>();
    /**
     * True from the moment a notice starts until NoticeEndListener finds the queue empty; while it
     * is set, new notices only wait in the queue.
     */
    boolean noticeShowing =false;

    public LiveCommentListView(Context context) {
        super(context);
        // Every constructor runs initView, so the views and animators exist before any public
        // method is called.
        initView(context);
    }

    public LiveCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveCommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private FrameLayout topFrameLayout;


    /**
     * 设置顶部区域的高度
     * @param topMode
     * @param colorStart
     * @param colorCenter
     * @param colorEnd
     */
    public void setTopMode(int topMode,int colorStart,int colorCenter,int colorEnd) {
        // The cast requires the refresh layout to sit inside a RelativeLayout. Mode 1 clears the
        // top strip and pushes the list down 40dp; any other mode paints the strip with the
        // three-colour gradient and removes the margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        if (topMode == 1) {
            topFrameLayout.setBackgroundResource(R.color.transparent);
            params.topMargin = (int) context.getResources().getDimension(R.dimen.dp40);
        } else {
            topFrameLayout.setBackground(createGradient(colorStart,colorCenter,colorEnd));
            params.topMargin = (int) context.getResources().getDimension(R.dimen.dp0);
        }
        refreshLayout.setLayoutParams(params);
    }

    private AnimatorSet noticeAnimatorSet;
    /**
     * Hold time in milliseconds between the notice sliding in and fading out; updateNoticeDelay
     * retunes it as the queue grows.
     */
    long noticeDelay =1500;
    private int pageNumber=1;
    private int noticeMode =1;

    private void initNoticeAnimator() {
        // Slides the notice 200 pixels in from the left while fading it from 0.3 to full opacity,
        // both over 250 ms.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(noticeView,"translationX",-200,0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(noticeView,"alpha",0.3f,1f);
        // Fade-out played after the hold; its end listener moves on to the next queued notice.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(noticeView,"alpha",1f,0);
        animator1.setDuration(250);
        animator1.addListener(new NoticeEndListener(this));
        noticeAnimatorSet = new AnimatorSet();
        noticeAnimatorSet.setDuration(250);
        noticeAnimatorSet.playTogether(translateAnimator,alphaAnimator);
        // When the entrance ends, NoticeFadeListener waits noticeDelay before starting the
        // fade-out.
        noticeAnimatorSet.addListener(new NoticeFadeListener(this,animator1));
    }

    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        MyCustomHeader header = new MyCustomHeader(context);
        refreshLayout.setRefreshHeader(header);
        footer = new MyCustomFooter(context);
        footer.setMsg("暂无评论");
        refreshLayout.setRefreshFooter(footer);
        // Pulling to refresh calls loadComments through RefreshListener.
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(this));
    }

    private void initRecycler() {
        // reverseLayout is true, so position 0 is drawn at the bottom, which is where
        // addLiveComment inserts the newest comment.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);
        comments = new ArrayList<>();
        adapter = new LiveCommentAdapter(context, comments);
        adapterWrapper = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterWrapper);
        gestureDetector = new GestureDetector(context, this);
        // Touches go to the gesture detector, so a single tap reports onContentClick while the
        // list can still scroll.
        recyclerView.setOnTouchListener(new TouchForwarder(this));
        adapter.setItemClickListener(new CommentSelectHandler(this));
    }

    private void findViews() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.comment_rv);
        noticeView = (TextView) rootView.findViewById(R.id.live_notice_tv);
        topFrameLayout = (FrameLayout) rootView.findViewById(R.id.top_frame_layout);
    }

    /**
     * 判断是否在顶部(最新一条评论)
     *
     * @return
     */
    private boolean isAtTop() {
        // With the reversed layout, a first visible position of 0 means the newest comment is on
        // screen.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        return firstVisibleItem == 0;
    }

    final void loadComments() {
        if (ObjectUtils.isNotEmpty(recyclerView)) {
            // Scrolls to the end that holds the oldest comments before requesting comments before
            // lastCommentId.
            recyclerView.scrollToPosition(comments.size());
        }
        CommentRequest.getInstance().loadCommentsBeforeId(lastCommentId, module, catId, contentId,
                commentCallback);
    }

    private void updateNoticeDelay()
    {
        // The more notices are waiting, the shorter each one is held: above 500 gives 250 ms,
        // above 100 gives 500 ms, above 50 gives 1000 ms, and anything else gives 1500 ms. With
        // 120 queued, for example, each notice is held 500 ms.
        int count=pendingNotices.size();
        if(count>500)
            noticeDelay=250;
        else if(count>100)
            noticeDelay=500;
        else if(count>50)
            noticeDelay=1000;
        else if(count>10)
            noticeDelay=1500;
        else
            noticeDelay=1500;
    }

    /**
     * 设置评论请求参数
     * @param module
     * @param catId
     * @param contentId
     */
    public void setCommentSource(String module, String catId, String contentId){
        // The cursor is cleared before loading so the previous source's position is not reused.
        this.module=module;
        this.catId=catId;
        this.contentId=contentId;
        this.lastCommentId="";
        loadComments();
    }


    /**
     * 刷新评论列表,不需要设置参数
     */
    public void reload(){
        // Keeps the current cursor, unlike resetAndReload.
        loadComments();
    }

    /**
     * 计算view的高度
     * @param view
     * @return
     */
    public int measureHeight(View view) {
        // Measures with unspecified width and height, so the result is the view's natural height
        // whatever its parent allows.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
    public void showReplyPopup(VideoCommentListStruct.ListsEntity dataEntity) {
        String comment_id = dataEntity.getId();
        String hint="回复\"" + dataEntity.getUsername() + "\"的评论";
        // Requires the context to be an Activity. The popup is built for this source's category,
        // content and module, with the comment's id as the reply target and a hint naming its
        // author.
        replyPopup = new CommentPopup((Activity) context,catId,contentId,module,"",comment_id,"",hint);
        replyPopup.dimBackground(false);
        replyPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        replyPopup.setReplyListener(new LiveCommentSendCallback(this));
        // Closing the popup reaches replyListener.onReplyDismiss through PopupDismissForwarder.
        replyPopup.setDismissCallback(new PopupDismissForwarder(this));
    }

    /**
     * 输入框消失(关闭键盘)
     */
    public void dismissReplyPopup() {
        // Acts only while the popup is showing, and in that case calls sendComment on it.
        if (ObjectUtils.isNotEmpty(replyPopup) && replyPopup.isShowing()) {
            replyPopup.sendComment();
        }
    }


    private void initView(Context context) {
        // findViews must run first because the recycler, refresh and animator setup all use the
        // views it finds.
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.comment_view_live_comment_list_view, this);
        findViews();
        initRecycler();
        initRefresh();
        initNoticeAnimator();
    }

    public void setMsg(String msg) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning false leaves the touch unconsumed, so the RecyclerView still handles it.
        if(ObjectUtils.isNotEmpty(contentClickListener)){
            contentClickListener.onContentClick();
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    public void scrollToPosition(int position){
        recyclerView.scrollToPosition(position);
    }

    public void setOnCommentLoadEndListener(CommentLoadEndListener listener) {
        commentLoadEndListener =listener;
    }

    public void setOnReplyCommentListener(ReplyPopupListener listener) {
        replyListener =listener;
    }

    /**
     * 创建渐变色
     * @param colorStart
     * @param colorCenter
     * @param colorEnd
     * @return
     */
    public GradientDrawable createGradient(int colorStart,int colorCenter,int colorEnd){

        int[] colors = { colorStart,colorCenter, colorEnd};
        //创建一个 GradientDrawable对象
        GradientDrawable mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);

        return mGradientDrawable;
    }

    public void setCommentReplySuccessListener(ReplySuccessListener replySuccessListener) {
        this.replySuccessListener = replySuccessListener;
    }

    /**
     * 重置上次加载到哪里的位置,用于刷新评论列表
     */
    public void resetAndReload() {
        lastCommentId="";
        reload();
    }

    /**
     * 添加一条实时评论
     * @param user
     */
    public void addLiveComment(WSCommentBean user) {
        // A null comment is ignored. When logged in, a comment that has an action and whose userid
        // matches the current user is skipped.
        if(!ObjectUtils.isNotEmpty(user)) {
            return;
        }
        //如果是自己发出的,那么不处理
        if(UserSession.isLogin()){
            if(ObjectUtils.isNotEmpty(user.getAction()) && ObjectUtils.isNotEmpty(user.getUserid())){
                if(user.getUserid().equals(UserSession.getUserId())){
                    return;
                }
            }
        }
        // Checked before inserting, because the insert changes which positions are visible.
        boolean isLatest = isAtTop();
        VideoCommentListStruct.ListsEntity listsEntity=new VideoCommentListStruct.ListsEntity();
        listsEntity.setUsername(user.getSender());
        listsEntity.setUserid(user.getUserid());
        listsEntity.setContent(user.getContent());
        // Rows built here carry status and type "1" and no id, so CommentSelectHandler will not
        // open a reply popup for them.
        listsEntity.setStatus("1");
        listsEntity.setType("1");
        comments.add(0,listsEntity);
        adapter.notifyItemInserted(0);
        // Load-more is switched off once live rows are in the list.
        if(ObjectUtils.isNotEmpty(comments)){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Follows the new comment only if the user was already viewing the newest one, so reading
        // older comments is not interrupted.
        if (isLatest) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * 显示用户进入通知
     * @param user
     */
    void showUserNotice(WSUserBean user) {
        // Builds the notice text with the sender's name in bold and coloured by noticeMode, binds
        // a click handler for that user, and starts the entrance animation.
        if(!ObjectUtils.isNotEmpty(user)) {
            return;
        }
        SpannableString spannableString = new SpannableString(user.getSender() + " 进来了，欢迎");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),0, user.getSender().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(2 == noticeMode) {
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_color_FFDFA8)),0, user.getSender().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else{
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.base_color_FFFFFF)),0, user.getSender().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        noticeView.setText(spannableString);
        noticeView.setOnClickListener(new UserAvatarClickListener(this,user));
        noticeView.setVisibility(VISIBLE);
        noticeAnimatorSet.start();
        // Marked as showing so that enqueueUserNotice queues further users instead of starting
        // them.
        noticeShowing=true;
    }
    /**
     * 用户入场通知入队
     * @param user
     */
    public void enqueueUserNotice(WSUserBean user) {
        if(!ObjectUtils.isNotEmpty(user)){
            return;
        }
        // Once 1000 notices are waiting, further users are dropped.
        if(pendingNotices.size()>=1000){
            return;
        }
        pendingNotices.add(user);
        // The delay is recomputed from the queue size after each add.
        updateNoticeDelay();
        // If nothing is on screen, the head of the queue is shown at once, and that head is this
        // user when the queue was empty; otherwise NoticeEndListener picks the user up later.
        if(!noticeShowing){
            showUserNotice(pendingNotices.poll());
        }
    }
}
