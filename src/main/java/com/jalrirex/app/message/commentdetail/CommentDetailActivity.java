/*
 * Shows a comment thread: the detail entry on top, a title row, then pages of replies. onCreate
 * reads the intent extras and picks the page title. initView wires the views and the refresh and
 * load-more handlers. initData creates the presenter and starts a refresh, so the presenter exists
 * before the first handler runs. Pull-to-refresh resets to page 1 and requests the content, while
 * load-more requests replies at pageIndex in pages of 15. The presenter answers through
 * showDetail, showReplies and the load-state callbacks, which edit dataList in place for the
 * adapter.
 */
package com.jalrirex.app.message.commentdetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.comment.model.ZanStruct;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.message.R;
import com.jalrirex.app.message.commentdetail.model.bean.MsgCommentDetailBean;
import com.jalrirex.app.message.commentdetail.model.bean.TitleBean;
import com.jalrirex.app.message.commentdetail.presenter.CommentDetailPresenterImpl;
import com.jalrirex.app.message.msgs.model.bean.MsgBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 评论详情页面
 */
@Route(path = "/universal_message/CommentDetail")
public class CommentDetailActivity extends BaseActivity implements CommentDetailLoadCallback, CommentDetailMarker, CommentDetailView
{
    LoadingView loadingView;

    PtrClassicFrameLayout ptrLayout;

    RecyclerView recyclerView;

    /**
     * Handed to the adapter in initList, and every show method mutates it in place and then
     * notifies the adapter, so the list object must never be replaced.
     */
    private List<BaseBean> dataList;  //数据列表

    private LinearLayoutManager layoutManager;
    private RecyclerAdapterWithHF wrapperAdapter;
    CommentDetailAdapter adapter;
    private HeaderView headerView;

    MsgBean msgBean;  //从上个页面传过来的对象

    CommentDetailPresenter presenter;

    /**
     * Next reply page to request: reset to 1 when a refresh begins and incremented after each page
     * is shown.
     */
    int pageIndex = 1;
    boolean isLoadMoreEnabled = false;
    /**
     * 请求的type
     */
    String switchType = "";
    /**
     * 回复消息体所相关的评论id
     */
    String commentId = "";
    /**
     * 回复消息体所对应的详情内容的类型
     */
    private String activityType = "";
    /**
     * 回复消息体所对应的模块类型
     */
    private String module = "";

    private CommentPopup replyPopup;

    private String emptyText = "暂无回复";
    private String noMoreText = "暂无更多回复";
    /**
     * Set by showDetail. It supplies the cat id, content id and module for likes and reply popups,
     * and it is put back on top whenever showReplies rebuilds the list.
     */
    private MsgCommentDetailBean msgDetailBean;
    private TitleBean titleBean;
    /**
     * True from a refresh until the next load-more; it makes showDetail and showReplies clear the
     * list instead of appending.
     */
    boolean isRefreshing;

    public void initData()
    {
        titleBean = new TitleBean();
        titleBean.setTitle("回复我的");

        presenter = new CommentDetailPresenterImpl(this, this);
        // Runs onRefreshBegin, which makes the first request, so the presenter must already be
        // assigned.
        ptrLayout.autoRefresh();
    }

    public void initView()
    {
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        recyclerView = (RecyclerView) findViewById(R.id.msg_recycler_view);
        loadingView.setOnClickReloadListener(new LoadingView.ReloadListener()
        {

            @Override
            public void onReload()
            {
                loadingView.showLoading();
                ptrLayout.autoRefresh();
            }
        });

        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new HeaderView.ClickCallback()
        {
            @Override
            public void onLeftClick()
            {
                finish();
            }

            @Override
            public void onRightClick()
            {

            }
        });

        setupRefreshListeners();

        initList();
    }

    private void initList()
    {
        dataList = new ArrayList<>();
        // switchType is already set, because onCreate reads the extras before calling initView.
        adapter = new CommentDetailAdapter(dataList, context, switchType);
        layoutManager = new LinearLayoutManager(context);

        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);

        adapter.setListener(new CommentDetailAdapter.OnCommentActionListener()
        {
            @Override
            public void onLikeClick(View view, VideoCommentListStruct.ListsEntity entity)
            {
                // A CheckBox toggles itself when tapped, so the state is flipped back before the
                // like is handled.
                if (view instanceof CheckBox)
                {
                    CheckBox checkBox = (CheckBox) view;
                    checkBox.setChecked(!checkBox.isChecked());
                    CommentDetailActivity.this.onLikeClick(checkBox, entity);
                }
            }

            @Override
            public void onReplyClick(View view, VideoCommentListStruct.ListsEntity entity)
            {
                showReplyPopup(entity);
            }
        });
    }

    private void setupRefreshListeners()
    {
        ptrLayout.setPtrHandler(new PtrDefaultHandler()
        {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                pageIndex = 1;
                isRefreshing = true;

                // An intent MsgBean takes precedence and supplies its app id and body uitype id.
                // Without one, both switchType and commentId are needed, and with neither no
                // request is made.
                if (ObjectUtils.isNotEmpty(msgBean))
                {
                    presenter.loadContent(msgBean.getAppid(), "", msgBean.getBody().getUitype_id());
                } else
                {
                    if (ObjectUtils.isNotEmpty(switchType) && ObjectUtils.isNotEmpty(commentId))
                    {
                        presenter.loadContent(switchType, "", commentId);
                    }
                }

                isLoadMoreEnabled = false;

                // Load-more is switched back on for the new first page.
                if (!ptrLayout.isLoadMoreEnable())
                {
                    ptrLayout.setLoadMoreEnable(true);
                }
            }
        });
        ptrLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void loadMore()
            {
                isRefreshing = false;
                if (ObjectUtils.isNotEmpty(msgBean))
                {
                    presenter.loadReplies(msgBean.getAppid(), "", msgBean.getBody().getUitype_id(), pageIndex, 15);

                } else
                {
                    // Without a MsgBean this request uses switchType and commentId even if they
                    // are empty.
                    presenter.loadReplies(switchType, "", commentId, pageIndex, 15);
                }
            }
        });
    }

    @Override
    public void hideLoading()
    {
        ptrLayout.refreshComplete();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_act_comment_details);

        // The extras must be read before initView, which passes switchType to the adapter and
        // shows pageName in the header.
        msgBean = (MsgBean) getIntent().getSerializableExtra("msg_bean");
        switchType = getIntent().getStringExtra("switch_type");
        commentId = getIntent().getStringExtra("comment_id");
        activityType = getIntent().getStringExtra("activity_type");
        module = getIntent().getStringExtra("module");

        // Module "qa" gets the answer-detail title. Otherwise a MsgBean means an interaction
        // message, and neither means a plain comment detail.
        if (ObjectUtils.isNotEmpty(module) && "qa".equals(module))
        {
            pageName = "回答详情";
            emptyText = "暂无回复";
            noMoreText = "暂无更多回复";
        } else if (ObjectUtils.isNotEmpty(msgBean))
        {
            pageName = "互动消息";
        } else
        {
            pageName = "评论详情";
        }
        initView();
        initData();
    }

    @Override
    public void showLoadError()
    {
        // The contains check stops repeated errors from adding the title row twice.
        if (!dataList.contains(titleBean))
        {
            dataList.add(titleBean);
        }
        adapter.notifyDataSetChanged();
        ptrLayout.loadMoreComplete(false, emptyText);
    }


    @Override
    public void showLoadState(boolean isEmpty, String errMsg)
    {
        ptrLayout.loadMoreComplete(isEmpty, errMsg);
    }

    @Override
    public void showReplies(List<VideoCommentListStruct.ListsEntity> newShowList, int pageIndex)
    {
        ptrLayout.setVisibility(View.VISIBLE);

        // A refresh or first page rebuilds the head as stored detail (if any), then title row,
        // then replies. Example: 15 replies after a refresh give detail, title and 15 rows, and
        // pageIndex goes from 1 to 2.
        if (isRefreshing || pageIndex == 1)
        {
            dataList.clear();
            if (ObjectUtils.isNotEmpty(msgDetailBean))
            {
                dataList.add(msgDetailBean);
            }
            dataList.add(titleBean);
        }
        dataList.addAll(newShowList);
        adapter.notifyDataSetChanged();
        // This advances the field, not the parameter of the same name.
        this.pageIndex++;
    }

    @Override
    public void showDetail(BaseBean bean)
    {
        // The bean must be a MsgCommentDetailBean, or the cast below throws.
        if (isRefreshing)
            dataList.clear();

        msgDetailBean = (MsgCommentDetailBean) bean;
        dataList.add(bean);
        adapter.notifyDataSetChanged();
    }

    private void onLikeClick(CheckBox checkBox, VideoCommentListStruct.ListsEntity entity)
    {
        // like_status "1" means already liked, so only a toast is shown and no request is sent. A
        // logged-out user's tap does nothing.
        if ("1".equals(entity.getLike_status()))
        {  //点过赞，再点给提示，不重复发请求
            ToastUtil.show(context, context.getString(com.jalrirex.app.comment.R.string.have_praise));
            checkBox.setEnabled(true);
        } else
        {  //没点过赞，可点
            if (UserSession.isLogin())
            {
                sendLike(checkBox, "like", entity);
            }
        }
    }

    /**
     * 提交点赞
     */
    private void sendLike(final CheckBox checkBox, String action, final VideoCommentListStruct.ListsEntity entity)
    {
        // The box stays disabled while the request is in flight so repeated taps cannot send
        // duplicate likes; onAfter re-enables it.
        checkBox.setEnabled(false);

        String catId = "";
        String contentId = "";
        String module = "";
        // Until the detail has loaded, empty cat id, content id and module are sent.
        if (ObjectUtils.isNotEmpty(msgDetailBean) && ObjectUtils.isNotEmpty(msgDetailBean.getContent()))
        {
            catId = msgDetailBean.getContent().getCatid();
            contentId = msgDetailBean.getContent().getContentid();
            module = msgDetailBean.getContent().getModule();
        }

        CommentRequest.getInstance().likeComment(action, catId, contentId,
                entity.getId(), switchType, module, new JsonCallback<SingleResult<ZanStruct>>()
                {
                    @Override
                    public void onResponse(SingleResult<ZanStruct> response)
                    {
                        // On success the entity takes the server's like count and is marked liked
                        // locally before the list redraws.
                        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData()))
                        {
                            entity.setLike_count(response.getData().getLike_count());
                            entity.setLike_status("1");

                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e)
                    {
                    }

                    @Override
                    public void onAfter()
                    {
                        checkBox.setEnabled(true);
                    }
                });
    }

    /**
     * 弹出回复弹框
     */
    private void showReplyPopup(VideoCommentListStruct.ListsEntity replyItem)
    {

        String msgId = replyItem.getId();
        String nickname = replyItem.getUsername();
        String catId = "";
        String contentId = "";
        String module = "";
        // Same source as in sendLike: the loaded detail's content, or empty strings until it
        // arrives.
        if (ObjectUtils.isNotEmpty(msgDetailBean) && ObjectUtils.isNotEmpty(msgDetailBean.getContent()))
        {
            catId = msgDetailBean.getContent().getCatid();
            contentId = msgDetailBean.getContent().getContentid();
            module = msgDetailBean.getContent().getModule();
        }

        // In "qa" the popup gets an answer label and a hint naming the user's answer. Otherwise
        // the label is empty and the hint names the user's comment.
        if (ObjectUtils.isNotEmpty(module) && "qa".equals(module))//问答的回复弹窗
        {
            replyPopup = new CommentPopup(this, catId, contentId, module, switchType, msgId, "回答", "回复\"" + nickname + "\"的回答");
        } else
        {
            replyPopup = new CommentPopup(this, catId, contentId, module, switchType, msgId, "", "回复\"" + nickname + "\"的评论");
        }

        replyPopup.dimBackground(false);
        replyPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        replyPopup.setReplyListener(new CommentPopup.CommentSentListener()
        {
            @Override
            public void onCommentSent(String replyId)
            {
            }
        });
    }

    @Override
    public void onClick(View view)
    {

    }

    @Override
    public void showNoMoreData()
    {
        // Ends the load-more spinner showing noMoreText, which is set alongside emptyText.
        ptrLayout.loadMoreComplete(false, noMoreText);
    }

    @Override
    public void onLoadSuccess()
    {
        loadingView.hide();
    }

    @Override
    public void onLoadFailed()
    {
        loadingView.showError();
    }
}
