/*
 * A full-screen popup that lists the replies under one parent comment. The constructor copies the
 * parent's id, username and user id. initView then inflates the layout, wires the adapter,
 * pull-to-refresh, load-more and the reply notice, and requests page 1 before it configures the
 * window. loadReplies requests the current page, and ReplyListCallback fills replies, whose first
 * row is the parent comment. Row and notice clicks go to the caller's ReplyActionListener, and the
 * blank strip or the close image dismisses the popup.
 */
package com.jalrirex.app.comment.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.adapter.ReplyListAdapter;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.common.util.SystemUtils;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 回复列表
 */
public class ReplyListPopup extends  PopupWindow {

	// 界面控件
	private View rootView;
	private RelativeLayout mainLayout;
	private View blankView;
	private LinearLayout replyLayout;
	private TextView replyNoticeView;

	private RecyclerView replyRecyclerView;
	PtrClassicFrameLayout refreshLayout;
	private LinearLayoutManager layoutManager;

	private RecyclerAdapterWithHF wrapperAdapter;
	private ImageView closeButton;

	// 外部数据
	private String module;
	private String catId;
	private String contentId;
	/**
	 * Copied from parentComment. It is the parent id of each list request and the id of the entity
	 * that ReplyButtonClickListener builds.
	 */
	String parentId;
	String parentUsername;
	String parentUserId;
	/**
	 * The page that loadReplies sends. RefreshHandler and reload set it to 1, and a page-1
	 * response replaces the list instead of appending to it.
	 */
	int page = 1;
	VideoCommentListStruct.ListsEntity parentComment;
	/**
	 * Backing list shared with the adapter. ReplyListCallback changes it in place, so it must not
	 * be replaced after setupAdapter.
	 */
	List<VideoCommentListStruct.ListsEntity> replies;
	ReplyListAdapter adapter;
	private Activity activity;
	/**
	 * May be null, and each click path checks it before use.
	 */
	ReplyActionListener listener;


	/**
	 * 一级评论点击事件
	 */
	public interface ReplyActionListener
	{
		// 点击回复信息
		void onReplyClick(View v, VideoCommentListStruct.ListsEntity entity);

		// 点击复选框
		void onCheckClick(View v, VideoCommentListStruct.ListsEntity entity);

	}

	/**
	 * 初始化数据
	 * @param activity
	 * @param module
	 * @param catId
	 * @param contentId
	 * @param parentComment
	 */
	public ReplyListPopup(Activity activity, String module, String catId, String contentId, VideoCommentListStruct.ListsEntity parentComment) {
		super(activity);
		this.activity = activity;
		this.module = module;
		this.catId = catId;
		this.contentId = contentId;
		this.parentComment = parentComment;
		// parentComment must be non-null, because its fields are read right away.
		parentId = parentComment.getId();
		parentUsername = parentComment.getUsername();
		parentUserId = parentComment.getUserid();
		initView();
	}

	private void bindReplyNotice() {
		replyNoticeView.setText("回复 "+parentUsername+":");
		replyNoticeView.setOnClickListener(new ReplyButtonClickListener(this));
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.comment_popup_reply_comment_list, null);

		findViews();

		setupAdapter();
		setupRefresh();
		bindReplyNotice();
		// Requested before setContentView. The response arrives through ReplyListCallback, which
		// needs refreshLayout and adapter, so findViews and setupAdapter run first.
		loadReplies();


		setContentView(rootView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.common_style_anim_bottom);
		// Transparent background, so only the inflated layout shows.
		setBackgroundDrawable(new ColorDrawable(0x0));
	}

	private void setupRefresh() {
		refreshLayout.setPtrHandler(new RefreshHandler(this));
		refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
		refreshLayout.setLoadMoreEnable(true);
	}

	private void setupAdapter() {
		layoutManager = new LinearLayoutManager(activity);
		replies = new ArrayList<>();
		adapter = new ReplyListAdapter(activity, replies);
		wrapperAdapter = new RecyclerAdapterWithHF(adapter);
		replyRecyclerView.setLayoutManager(layoutManager);
		replyRecyclerView.setAdapter(wrapperAdapter);
		adapter.setReplyListener(new ReplyItemListener(this));
	}

	private void findViews() {
		mainLayout = (RelativeLayout) rootView.findViewById(R.id.main_layout);
		closeButton = (ImageView) rootView.findViewById(R.id.close_btn_img);
		refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.reply_ptr_layout);
		replyRecyclerView = (RecyclerView) rootView.findViewById(R.id.reply_rv);
		replyLayout = (LinearLayout) rootView.findViewById(R.id.reply_layout);
		replyNoticeView = (TextView) rootView.findViewById(R.id.reply_notice_tv);
		blankView = rootView.findViewById(R.id.blank_view);
		blankView.setOnClickListener(new BlankViewClickListener(this));
		// 下面将高度设为1/4屏幕
		blankView.getLayoutParams()
				.height = SystemUtils.getScreenHeight(activity)*1/4;
		closeButton.setOnClickListener(new CloseButtonClickListener(this));

	}

	/**
	 * Package-visible so that RefreshHandler and LoadMoreListener can call it. Each call sends a
	 * new request with a new callback.
	 */
	final void loadReplies() {
		CommentRequest.getInstance().loadCommentLists(module, page, catId, contentId, parentId, "", new ReplyListCallback(this));
	}

	/**
	 * 刷新数据
	 */
	public void notifyDataChanged()
	{
		adapter.notifyDataSetChanged();
	}

	/**
	 * 重新加载数据
	 */
	public void reload() {
		// Going back to the first page makes the response replace the list with the parent plus
		// fresh replies.
		page = 1;
		loadReplies();
	}


	public void setReplyActionListener(ReplyActionListener listener)
	{
		this.listener = listener;
	}


}
