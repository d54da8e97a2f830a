/*
 * Shows one question with its answers. onCreate takes the question id from the intent or the jump
 * model, binds views and sets up the bottom bar and the comment list with the header view. It then
 * requests the question detail and a header ad. QaDetailCallback stores the detail and calls
 * updateContent, which fills the header and, when comments are allowed, configures and refreshes
 * the comment list. The package-level fields are shared with the small listener classes in this
 * package, which read and write them directly.
 */
package com.jalrirex.qa.act.detail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.comment.scroll.ListScrollHelper;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.share.sdk.ShareManager;
import com.jalrirex.shot.R;
import app.config.AppConfig;
import net.qa.QaApi;
import core.util.base.ObjectUtils;

/**
 * 问答详情
 */
@Route(path = "/universal_shot/DetailQa")
public class DetailQaActivity extends BaseActivity
{

	@Override
	public void onClick(View v)
	{

	}

	/**
	 * An empty URL skips the request and the ad image stays as laid out. Otherwise it asks for
	 * page 1 with size 1, and QaAdCallback passes the first item to the header.
	 */
	private void loadAd(String url){
		if(ObjectUtils.isNotEmpty(url)) {
			ApiRequests.getInstance().getColumnListWithSize(url,1,1,"rmt_cat_small", new QaAdCallback(this));
		}
	}

	private RelativeLayout	    mainLayout;		//根布局
	/**
	 * These views are package-private because the listener classes in this package use them
	 * directly.
	 */
	PtrClassicFrameLayout 	listFrame;	//列表父容器
	ScrollListView          listView;	//列表
	DetailBottomView 	    bottomView;		//底部栏
	LoadingView             loadingView;    //加载loading
	DetailQaHeadView        headView;       //头部view
	/**
	 * 评论底部标题栏
	 */
	LinearLayout            commentTitleLayout;
	TextView                commentTypeTitle;

	CommentListManager      commentManager; //评论管理

	/**
	 * Overwritten in onCreate from the intent extra and, when present, from the jump model.
	 */
	private String qaId="";//问答id

	/**
	 * Written by CommentScrollListener on every scroll and read by updateScrollAnchor.
	 */
	long scrollDistance = 0L;
	QaDetailBean qaDetail;
	/**
	 * The saved first-row position and top offset for the header and for the comments, which
	 * updateScrollAnchor switches between.
	 */
	private int headPosition = 0;
	private int headTop = 0;
	private int commentPosition = 0;
	private int commentTop = 0;
	/**
	 * The default source type, replaced by the jump model's switch type. It is passed to the
	 * comment manager and the reply popup.
	 */
	private String qaSourceType = "qa_detail";
	private String extraText = "";

	/**
	 * Called from onCreate and again by LoadingReloadListener. The detail and ad requests run
	 * independently, so either callback may arrive first.
	 */
	public void initData()
	{
		//显示加载动画
		loadingView.showLoading();

		//加载问答详情
		loadQaDetail(qaId);

		//广告
		loadAd(AppConfig.mediaUrl);


	}

	/**
	 * Must run after setContentView. The header view is created here, before initCommentList adds
	 * it to the list.
	 */
	public void initView()
	{
		//绑定父布局
		mainLayout=(RelativeLayout) findViewById(R.id.main_layout);
		//绑定列表父容器
		listFrame=(PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
		//绑定列表
		listView=(ScrollListView) findViewById(R.id.list_view);
		//绑定评论输入栏
		bottomView=(DetailBottomView) findViewById(R.id.bottom_view);
		//绑定状态控件
		loadingView=(LoadingView) findViewById(R.id.loading_view);
		//设置重新加载
		loadingView.setOnClickReloadListener(new LoadingReloadListener(this));


		//头view
		headView = new DetailQaHeadView(context);

		// These views are read by CommentScrollListener.
		commentTitleLayout = (LinearLayout)findViewById(R.id.comment_title_layout);
		commentTypeTitle = (TextView)findViewById(R.id.comment_type_title_txt);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		//设置状态栏颜色
		ActivityUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color_FFFFFF));
		//设置状态栏字体颜色为深色
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			// Dark status-bar icons need API 23 or higher. Older devices keep the default icons on
			// the white bar.
			getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		setContentView(R.layout.shot_qa_activity_detail_qa);

		// A jump model with both a switch type and a switch value overrides this id below.
		qaId = getIntent().getStringExtra("qa_id");

		if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value()))
		{
			qaId = jumpModel.getFirstValue();
			qaSourceType = jumpModel.getSwitch_type();
		}

		// The order matters: the init methods use views bound in initView, and initData must come
		// last because its callbacks touch the header and the list.
		initView();

		initBottomView();

		initCommentList();

		initData();
	}

	/**
	 * 初始化底部view
	 */
	private void initBottomView(){
		//输入框提示修改
		bottomView.setCommentNotice("写回答...");
		//问答不支持点赞 收藏
		bottomView.setPraiseClickEnable(false);
		// Share is enabled later by updateContent, and only when the detail has a URL.
		bottomView.setCollectEnable(false);
		//设置底部点击回调
		bottomView.setClickListener(new BottomViewClickListener(this));
	}

	/**
	 * 更新文本内容
	 */
	final void updateContent(){
		// Returns early when the detail is empty, so nothing below runs.
		if(! ObjectUtils.isNotEmpty(qaDetail))return;
		//更新信息数据
		headView.setData(qaDetail);
		//检查是否能加载评论
		if("1".equals(qaDetail.getAllow_comment())){
			// Only the value "1" enables answering and paging. Any other value, including null,
			// disables both and skips loading comments.
			bottomView.setCommentEnable(true);
			listFrame.setLoadMoreEnable(true);
			//加载评论数据
			loadComments();
		}else{
			bottomView.setCommentEnable(false);
			listFrame.setLoadMoreEnable(false);
		}
		if(ObjectUtils.isNotEmpty(qaDetail.getUrl())){
			bottomView.setShareEnable(true);
		}else{
			bottomView.setShareEnable(false);
		}

	}

	private void initCommentList()
	{

		// The four strings are the empty-list text, the no-more text, and the latest and featured
		// section titles.
		commentManager = new CommentListManager(
				context,listView
				,"暂无回答"
				,"暂无更多回答"
				,"最新回答"
				,"精华回答"
		);

		//添加头部
		commentManager.addHeaderView(headView);

		// Sets up the pinned title bar that follows scrolling.
		listView.setOnScrollChangeListener(new CommentScrollListener(this));

		//设置列表属性
		listFrame.setLoadMoreEnable(true);//设置可加载更多
		// Pull-to-refresh hands off to PtrRefreshHandler, which refreshes the comments.
		listFrame.setPtrHandler(new PtrRefreshHandler(this));
		//设置加载更多监听
		listFrame.setOnLoadMoreListener(new LoadMoreHandler(this));

	}

	private CommentPopup replyPopup; //问答底部回答弹框

	/**
	 * 分享问答
	 */
	final void shareQa(){


		// Does nothing until a detail has loaded. The cover is the first file's image URL, or
		// empty when there are no files, and it is passed as both image arguments.
		if (ObjectUtils.isNotEmpty(qaDetail))
		{
			final String title = qaDetail.getTitle();//标题
			String summary = "";//简介
			final String coverimgurl = ObjectUtils.isNotEmpty(qaDetail.getFiles()) ? qaDetail.getFiles().get(0).getImgurl() : "";//封面
			String path = qaDetail.getUrl();//链接

			ShareManager.shareWebPage(
					context,path,coverimgurl,coverimgurl,title,summary,pageName,"content_view_share"
					,"长按二维码\n阅读全文",null);
		}
	}

	/**
	 * 处理页面返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 20:
					// Codes 20 and 21 are forwarded to the comment manager only after it exists,
					// and only for RESULT_OK.
					if (commentManager != null)
					{
						commentManager.relikeSelected();
					}
					break;
				case 21:
					if (commentManager != null)
					{
						commentManager.dismissReplyPopup();
					}
					break;
				case 22:
					// Code 22 resends from the reply popup only while it is still open.
					if (replyPopup != null && replyPopup.isShowing())
					{
						replyPopup.sendComment();
					}
					break;
			}
		}
	}

	/**
	 * 抽屉弹框回答
	 */
	final void showReplyPopup(){
		if(! ObjectUtils.isNotEmpty(qaDetail))return;
		// The popup is built once with the catid and id of the detail current at the first call,
		// then reused. Its listeners are set again on every show.
		if(replyPopup==null){
			replyPopup = new CommentPopup(DetailQaActivity.this,qaDetail.getCatid(),qaDetail.getId(), "qa", qaSourceType, "", "回答", "发表回答，文明上网");
		}
		replyPopup.dimBackground(true);
		replyPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
		replyPopup.setReplyListener(new ReplyPostListener(this));
		//设置弹出窗口关闭监听，这里主要用来设置背景的不透明度
		replyPopup.setOnDismissListener(new QaPopupDismissListener(this));
	}

	/**
	 * 设置评论锚点
	 */
	final void updateScrollAnchor(){

		//获取头部布局底部y轴坐标
		int headBottom=headView.getBottom()+listFrame.getTop();
		int bottomBar=bottomView.getMeasuredHeight();
		//获取可滚动的高度
		int scrollableHeight=mainLayout.getBottom();
		// The first visible position and its child's top and bottom edges are read before
		// scrolling. They are saved below as the anchor for the next call.
		int aa = listView.getFirstVisiblePosition();
		View vv = listView.getChildAt(0);
		int bb =0;
		int cc=0;
		if(ObjectUtils.isNotEmpty(vv)){
			bb = vv.getTop();
			cc = vv.getBottom();
		}

		// Uses the anchors saved on the previous call to decide where to scroll: back to the
		// header or down to the comments.
		final ListScrollHelper.ScrollResult result = ListScrollHelper.scrollToTarget(
				listView,scrollDistance,headPosition,headTop,commentPosition,commentTop,0,headBottom,bottomBar,scrollableHeight,0);
		//如果需要滚动，调用滚动
		if(ObjectUtils.isNotEmpty(result)){
			// The scroll is carried out only for state 1 with a positive offset. The offset is
			// also used as the delay in milliseconds for the posted runnable.
			if(result.state == 1 && result.offset>0){
				listView.postDelayed(new PostDelayedRunnable(this),result.offset);
			}
		}
		//记录评论列表首个位置和top值
		if(aa == 0){
			if(cc > 5){
				headPosition = aa;
				headTop = bb;
			}
		}else{
			commentPosition = aa;
			commentTop = bb;
		}

	}

	/**
	 * 加载评论列表
	 */
	private void loadComments(){
		if(ObjectUtils.isNotEmpty(qaDetail)){
            // The detail's catid, id and audio-comment flag scope the list. CommentLoadListener
            // receives the paging results.
            commentManager.configure(
                    "qa"
                    ,qaSourceType
                    ,qaDetail.getCatid()
                    ,qaDetail.getId()
                    ,qaDetail.getAllow_audio_comment()
                    ,false
                    ,false
					,false
					,false
					,false
                    ,new CommentLoadListener(this)
            );
			//设置状态数量监听器
			commentManager.setStatusListener(new CommentCountListener(this));
			commentManager.setViewCallback(new CommentStateListener(this));
			//主动调用刷新
			commentManager.refresh();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every return to the page, so the bottom bar's avatar follows the current user.
		bottomView.setUserImage();
	}

	@Override
	public void onRefresh()
	{
		//清除头像数据
		bottomView.clearUserImage();
	}

	//获取问答详情
	private void loadQaDetail(String tempId){
		// The result arrives in QaDetailCallback, which either fills the page or shows the error
		// state.
		QaApi.getInstance().getQaDetail(tempId,new QaDetailCallback(this));
	}



}
