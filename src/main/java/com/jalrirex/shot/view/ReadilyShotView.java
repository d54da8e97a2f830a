/*
 * A frame layout hosting a pull-to-refresh, load-more article list with a banner header, a
 * take-photo button and a loading view. The constructors inflate the layout and wire the views.
 * ShotRefreshHandler resets page to 1 and calls loadData, which requests articles and either sets
 * the header's banner id from an already loaded config or requests the config first. Load-more
 * calls getData with the current page. Helper classes read and write the package-private fields
 * (page, refreshLayout, autoRefreshed, selectedType) directly. The view also serves item share and
 * comment actions and maps channelId to a category type for the edit screen.
 */
package com.jalrirex.shot.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.comment.model.CommentEvent;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.share.sdk.ShareManager;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.model.CommonConfig;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.adapter.ArticleListAdapter;
import com.jalrirex.shot.readilyshoot.adapter2.ArticleAdapter;
import com.jalrirex.shot.request.ArticleApi;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 随手拍首页
 */
public class ReadilyShotView extends BaseFrameLayout implements ArticleAdapter.ArticleItemListener, LoadingView.ReloadListener {
	private View rootView;
	/**
	 * The constructor context; showCommentPopup casts it to Activity, so the view must be created
	 * with an Activity context.
	 */
	Context context;
	PtrClassicFrameLayout refreshLayout;
	private RecyclerView recyclerView;
	private ImageView takePhotoImage;
	/**
	 * Created as ReadilyShotHeaderView1 in initRecyclerView; loadData passes it the banner
	 * category id from config.
	 */
	ReadilyShotHeaderBase headerView;
	ArticleListAdapter article_adapter;
	com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF headerFooterAdapter;
	List<BaseBean> dataList;
	LoadingView loadingView;
	CommonConfig config;
	/**
	 * Page number sent by getData; ShotRefreshHandler resets it to 1.
	 */
	int page = 1;
	private String keyword = "";
	String channelId;//用于匹配分类类型的频道id
	ReadilyShootTypeBean selectedType;//与频道id匹配的分类类型bean
	List<ReadilyShootTypeBean> typeList;//随手拍分类列表
	// 是否已执行过自动刷新
	boolean autoRefreshed = false;

	private String placeholder = "";

	private AticleBean article;
	private CommentPopup commentPopup;


	public ReadilyShotView(Context context) {
		super(context);
		initLayout(context);
	}

	public ReadilyShotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public ReadilyShotView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayout(context);
	}

	private void initHook() {

	}

	/**
	 * getData is issued before the config check, so articles are requested even while config is
	 * still loading; the banner id is set here only when config is already held, otherwise
	 * loadConfig requests it through ReadilyShotConfigCallback.
	 */
	final void loadData() {
		getData();
		if (ObjectUtils.isNotEmpty(config)) {//加载完config再加载header
			if (ObjectUtils.isNotEmpty(config.getRmt_banner_catid()))
				headerView.setBannerId(config.getRmt_banner_catid());
		} else {
			loadConfig();
		}
	}

	private void loadConfig() {
		ArticleApi.getInstance().getCommonConfig(new ReadilyShotConfigCallback(this));
	}

	/**
	 * 查询所有分类，和频道id比较匹配当前对应具体的分类
	 */
	private boolean findTypeByChannel(List<ReadilyShootTypeBean> list) {
		// Returns false for a null or empty list; channelId must be non-null, which
		// matchChannelType checks.
		if (!ObjectUtils.isNotEmpty(list))
			return false;
		// Depth-first: each bean is compared before its children are searched, and the first match
		// stops the search. With [A(ch 1, children [B(ch 5)]), C(ch 5)] and channelId "5", B
		// matches through recursion and C is never checked.
		for (ReadilyShootTypeBean bean : list) {
			if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.getChannel_id())
					&& channelId.equals(bean.getChannel_id())) {
				// selectedType is a fresh bean copying only channel_id and name.
				selectedType = new ReadilyShootTypeBean();
				selectedType.setChannel_id(bean.getChannel_id());
				selectedType.setName(bean.getName());
				return true;
			}
			if (ObjectUtils.isNotEmpty(bean.getChildren()) && findTypeByChannel(bean.getChildren())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 加载随手拍类型
	 */
	final void loadChannelTypes() {
		ArticleApi.getInstance().getShootTypes("0", "1", new ShootTypeCallback(this));
	}

	/**
	 * 根据配置的随手拍分类频道id和当前分类类型数据来匹配当前对应的分类类型
	 */
	final void matchChannelType() {
		// Does nothing until both typeList and channelId are set, so it can be called after either
		// arrives; when no match is found selectedType keeps any earlier value.
		if (ObjectUtils.isNotEmpty(typeList) && ObjectUtils.isNotEmpty(channelId))
			findTypeByChannel(typeList);
	}

	private void initViews() {
		refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pullview);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleview_ssp);
		takePhotoImage = (ImageView) rootView.findViewById(R.id.shot_take_shot_img);
		// Views are looked up before initRefreshLayout and initRecyclerView run, because both use
		// refreshLayout and recyclerView.
		takePhotoImage.setOnClickListener(new EditClickListener(this));
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		loadingView.setOnClickReloadListener(this);
		// The loading state is shown at construction and stays until a list response or a reload
		// changes it.
		loadingView.showLoading();
		initRefreshLayout();
		initRecyclerView();
	}


	/**
	 * Publishes a CommentEvent carrying the content id on RxBus for any subscriber.
	 */
	final void postComment(String commentContentId) {
		CommentEvent event = new CommentEvent();
		event.setCommentContentId(commentContentId);
		RxBus.getInstance().post(event);
	}

	private void showCommentPopup(AticleBean fileItemEntity, String title, String nickname) {
		if (!ObjectUtils.isNotEmpty(fileItemEntity))
			return;
		String channel_id = fileItemEntity.getChannel_id();
		String article_id = fileItemEntity.getArticle_id();
		String popupTitle = ObjectUtils.isNotEmpty(title) ? title : "";
		// A nickname N gives the placeholder 回复"N"的评论; without a nickname it is empty.
		String placeholder = ObjectUtils.isNotEmpty(nickname) ? "回复\"" + nickname + "\"的评论" : "";

		commentPopup = new CommentPopup((Activity) context, channel_id, article_id
				, "suishoupai", "shot_detail", popupTitle, "", placeholder);
		commentPopup.setTarget(channel_id, article_id);
		commentPopup.dimBackground(true);
		commentPopup.showAtLocation(((Activity) context).getWindow().getDecorView(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// The reply listener is attached after showing and keeps the article so
		// CommentPostListener can act on it.
		commentPopup.setReplyListener(new CommentPostListener(this, fileItemEntity));
	}


	private void initRecyclerView() {
		dataList = new ArrayList<>();
		article_adapter = new ArticleListAdapter(context, dataList);
		headerFooterAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(article_adapter);
		// The header goes into the header-footer wrapper, not into the article adapter, so adapter
		// positions exclude it.
		article_adapter.subscribeEvents();
		article_adapter.setUpdateListener(new ShotAdapterListener(this));
		headerView = new ReadilyShotHeaderView1(context);
		headerFooterAdapter.addHeader(headerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(headerFooterAdapter);
		article_adapter.setArticleItemListener(this);
	}

	private void initRefreshLayout() {
		refreshLayout.disableWhenHorizontalMove(true);
		refreshLayout.setPtrHandler(new ShotRefreshHandler(this));
		refreshLayout.setOnLoadMoreListener(new ShotLoadMoreListener(this));
	}

	/**
	 * 获取稿件
	 */
	public void getData() {
		// Requests the current page; ArticleListCallback2 handles the response.
		ArticleApi.getInstance().getArticleList(page, new ArticleListCallback2(this));
	}

	public void scrollToTopAndRefresh() {
		recyclerView.scrollToPosition(0);
		// Refresh starts 200 ms after scrolling to the top, through AutoRefreshRunnable, which
		// also sets autoRefreshed.
		refreshLayout.postDelayed(new AutoRefreshRunnable(this), 200);
	}

	@Override
	public void onShare(int floor, AticleBean item) {
		// Cover choice: first image url; if empty, the video item's imgurl; otherwise "". An item
		// with no images but a video shares the video thumbnail.
		List<FileItem> imgFileList = item.getImgFileList();
		String cover = "";
		if (imgFileList != null && !imgFileList.isEmpty())
			cover = item.getImgFileList().get(0).getImgurl();
		if (!ObjectUtils.isNotEmpty(cover)) {
			if (ObjectUtils.isNotEmpty(item.getVideoItem())) {
				cover = item.getVideoItem().getImgurl();
			} else {
				cover = "";
			}
		}
		ShareManager.shareWebPage(context, item.getRedirect()
				, cover, cover, item.getArticle_content(), "", pageName
				, "content_view_share", "长按二维码\n阅读全文", null);
	}

	@Override
	public void onComment(int floor, AticleBean item, String title, String nickname) {
		article = item;
		showCommentPopup(item, title, nickname);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 22 acts, re-sending the comment of a popup that is
		// still showing.
		if (resultCode == Activity.RESULT_OK && requestCode == 22) {
			if (commentPopup != null && commentPopup.isShowing()) {
				commentPopup.sendComment();
			}
		}
	}


	public void refreshAdapter() {
		// Unsubscribes the adapter from the events it subscribed to in initRecyclerView.
		article_adapter.unsubscribeEvents();
	}

	@Override
	public void onReload() {
		// The loading state is shown again before the scroll-to-top refresh.
		loadingView.showLoading();
		scrollToTopAndRefresh();
	}

	public void openUrl(String redirect) {
		ToastUtil.showToastLong(context, redirect);
	}

	public void search(String content) {
		keyword = content;
		if (ObjectUtils.isNotEmpty(article_adapter))
			article_adapter.setPageName(keyword);
		// Only the first search starts an auto refresh; once autoRefreshed is set, later searches
		// only update the adapter's page name.
		if (!autoRefreshed)
			scrollToTopAndRefresh();
	}

	private void initLayout(Context context) {
		this.context = context;
		// Inflating with this as root attaches the views before initViews looks them up.
		rootView = LayoutInflater.from(this.context).inflate(R.layout.shot_readily_shot_view_layout, this);
		initViews();
		initHook();
	}
}
