/*
 * Frame view that inflates the comment list layout into itself and wires pull-to-refresh,
 * load-more, a close button and an edit bar. All list loading is handed to a CommentListManager.
 * Every constructor runs init, which finds views, builds the manager around the found list, then
 * attaches listeners. setParamsAndLoad stores the content parameters and starts loading, and
 * resetView clears the list and count text for reuse. Several fields are package-private, so
 * same-package classes such as the listeners and callbacks built here can reach them.
 */
package com.jalrirex.app.comment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.UserSession;
import core.util.base.ObjectUtils;

/**
 * 评论区列表视图控件
 */

public class CommentListView extends BaseFrameLayout {

    private Context viewContext;

    private View rootView;
    private View blankView;
    PtrClassicFrameLayout ptrLayout;
    ScrollListView commentListView;
    LinearLayout titleLayout;
    TextView typeTitleText;
    TextView countText;
    private ImageView closeImage;
    private RelativeLayout editLayout;
    OnCloseListener closeListener;
    OnEditCommentListener editListener;
    private ImageLayoutUserFans userImage;

    CommentListManager commentManager;

    private String allowAudioComment;
    private String commentType;
    private String switchType;
    private String catId;
    private String contentId;

    boolean autoLoaded = false;

    public CommentListManager getCommentManager() {
        return commentManager;
    }

    public void setOnCloseBtnClickListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnEditCommentBtnClickListener(OnEditCommentListener editListener) {
        this.editListener = editListener;
    }

    private void init(Context context) {
        viewContext = context;
        // With this view as root and attachment on, inflate returns this view, so
        // rootView.findViewById and findViewById search the same tree.
        rootView = LayoutInflater.from(viewContext).inflate(R.layout.comment_view_list_view, this);

        findViews();
        // Must follow findViews, because the manager is built around commentListView, which is
        // null until it is looked up.
        initCommentManager();
        initListeners();
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // configure receives the stored parameters and a load callback. The status and view
        // callbacks are set next and refresh comes last, so every callback is in place before the
        // first request.
        commentManager.configure(commentType, switchType, catId, contentId, allowAudioComment, false, false, false, false, false, new CommentLoadCallback(this));
        commentManager.setStatusListener(new CommentCountCallback(this));
        commentManager.setViewCallback(new CommentViewCallback(this));
        commentManager.refresh();
    }

    private void initCommentManager() {
        commentManager = new CommentListManager(viewContext, commentListView);
        commentManager.setHideTypeBar(true);
        commentManager.setupAdapter();
        commentManager.setStyle(2);
    }

    /**
     * 绑定监听器
     */
    private void initListeners() {
        ptrLayout.setLoadMoreEnable(true);
        //下拉刷新
        ptrLayout.setPtrHandler(new PullRefreshHandler(this));
        ptrLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        ptrLayout.setOnPositionChangeListener(new RefreshOffsetListener(this));
    }

    /**
     * 寻找View
     */
    private void findViews() {
        blankView = rootView.findViewById(R.id.blank_view);
        ptrLayout = rootView.findViewById(R.id.comment_ptr_layout);
        commentListView = rootView.findViewById(R.id.comment_lv);
        titleLayout = findViewById(R.id.comment_title_layout);
        typeTitleText = findViewById(R.id.comment_type_title_txt);
        countText = rootView.findViewById(R.id.comment_count_tv);
        closeImage = rootView.findViewById(R.id.comment_list_close_img);
        closeImage.setOnClickListener(new TopButtonClickListener(this));
        editLayout = rootView.findViewById(R.id.edit_comment);
        editLayout.setOnClickListener(new BottomButtonClickListener(this));
        userImage = rootView.findViewById(R.id.user_image);
        // The avatar is set only for a logged-in user with a non-empty avatar; otherwise the
        // layout's default image stays.
        if (UserSession.isLogin() && ObjectUtils.isNotEmpty(UserSession.getUserInfo().getAvatar())) {
            userImage.setData(UserSession.getUserId(), UserSession.getUserInfo().getAvatar());
        }

        commentListView.setOnScrollChangeListener(new ListScrollHintListener(this));
    }

    /**
     * Repeats the findViews check. It never clears the image, so an avatar once set stays until
     * another logged-in user's replaces it.
     */
    public void refreshUserAvatar() {
        if (ObjectUtils.isNotEmpty(userImage)) {
            if (UserSession.isLogin() && ObjectUtils.isNotEmpty(UserSession.getUserInfo().getAvatar())) {
                userImage.setData(UserSession.getUserId(), UserSession.getUserInfo().getAvatar());
            }
        }
    }

    /**
     * Assumes blankView's parent is a LinearLayout, since its layout params are cast to
     * LinearLayout.LayoutParams. The height is in pixels and is written into the existing params
     * object.
     */
    public void showBlankView(int height, OnClickListener clickListener) {
        blankView.setVisibility(VISIBLE);
        blankView.setOnClickListener(clickListener);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) blankView.getLayoutParams();
        params.height = height;
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CommentListView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 设置评论区参数并加载评论
     *
     * @param commentType 评论类型
     * @param switchType        内容的跳转类型
     * @param catId             栏目id
     * @param contentId         内容id
     * @param allowAudioComment 是否允许语音评论
     */
    public void setParamsAndLoad(String commentType, String switchType, String catId,
                                 String contentId, String allowAudioComment) {
        // All five parameters are replaced on every call before reloading, so a second call
        // switches the panel to new content.
        this.commentType = commentType;
        this.switchType = switchType;
        this.catId = catId;
        this.contentId = contentId;
        this.allowAudioComment = allowAudioComment;
        loadComments();
    }

    /**
     * 重置评论区评论列表数据，到初始状态
     */
    public void resetView() {
        // 重置评论数量显示
        if (ObjectUtils.isNotEmpty(countText)) {
            countText.setText("评论");
        }
        // 清除评论列表原有的数据
        if (ObjectUtils.isNotEmpty(commentManager)) {
            // Only the manager's data is cleared; the stored parameters and callbacks are kept.
            commentManager.clear();
        }
    }

    public interface OnCloseListener {
        void onClick(View v);
    }

    public interface OnEditCommentListener {
        void onClick(View v);
    }
}
