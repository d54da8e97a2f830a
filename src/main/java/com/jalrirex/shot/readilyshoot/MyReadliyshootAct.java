/*
 * Activity with three pager tabs (published, participated and followed), plus a header, a tab
 * indicator and a publish button. onCreate sets the layout and a default title. initView then
 * builds an empty pager, and initData names the page and fills the tabs through setupTabs. The
 * activity is the item listener for the first two tabs. It turns share taps into a web-page share
 * and comment taps into a bottom CommentPopup. Activity results for request code 201 go to the
 * followed-channel view.
 */
package com.jalrirex.shot.readilyshoot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.comment.model.CommentEvent;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.CommonIndicator;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.share.sdk.ShareManager;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.readilyshoot.adapter2.ArticleAdapter.ArticleItemListener;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 我的随手拍
 */
@Route(path = "/universal_shot/MyReadliyshootAct")
public class MyReadliyshootAct extends BaseActivity implements ArticleItemListener {
    private HeaderView headerView;
    ViewPager viewPager;
    private CommonIndicator indicator;
    private View publishButton;

    private MyFollowChannelListView followListView;

    /**
     * setupTabs matches on these strings. A title with no matching branch still gets a title but
     * no view, so the indicator and the pager fall out of step.
     */
    private String[] tabTitles = { "我发布的", "我参与的" , "我关注的" }; //顶部分类导航标题
    private List<String> tabTitleList = new ArrayList<>();                 //顶部分类导航标题
    /**
     * The same list instance is handed to pagerAdapter. setupTabs refills it in place and
     * notifies.
     */
    private List<View> tabViews = null;                                    //顶部分类导航对应控件列表
    private ViewPagerAdapter pagerAdapter = null;
    private CommentPopup commentPopup;
    private AticleBean selectedArticle;

    /**
     * Reads title, which onCreate fills first. Must run before initData, because setupTabs needs
     * the tabViews and pagerAdapter created in setupViewPager.
     */
    public void initView() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(title);
        headerView.setClickCallback(new ReadilyShootHeaderListener(this));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (CommonIndicator) findViewById(R.id.common_indicator);
        setupViewPager();

        publishButton = findViewById(R.id.img_publish);
        publishButton.setOnClickListener(new OpenEditClickListener(this));
    }

    public void initData() {
        String pageTitle = getIntent().getStringExtra("page_title");
        // The page_title extra overrides pageName only when it is non-empty. Otherwise the title
        // set in onCreate stays.
        pageName = !ObjectUtils.isNotEmpty(pageTitle) ? pageName : pageTitle;

        headerView.setTitle(pageName);

        //初始化顶部参数
        setupTabs();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置viewpager 切换控件
     */
    private void setupViewPager(){
        //构建菜单控件
        tabViews = new ArrayList<>();
        // The adapter keeps tabViews, which is empty at this point. setupTabs fills the same list
        // later.
        pagerAdapter = new ViewPagerAdapter(tabViews);
        viewPager.setAdapter(pagerAdapter);
        ViewPagerHelper.bind(indicator, viewPager);
        indicator.setCallBack(new IndicatorPageListener(this));
    }
    /**
     * 初始化栏目控件
     */
    private void setupTabs(){
        // Both lists are cleared first, so calling setupTabs again rebuilds the tabs instead of
        // duplicating them.
        tabViews.clear();
        tabTitleList.clear();
        for(int i = 0 ; i < tabTitles.length ; i ++){
            CategoryStruct channel = new CategoryStruct();
            if("我发布的".equals(tabTitles[i])){
                channel.setCatname("我发布的");
                channel.setCatid("0");
                MyPublishReadliyshootView view = new MyPublishReadliyshootView(context);
                // start sends the first request at once, so this tab loads when the activity
                // opens, not when the tab is first shown.
                view.start();
                view.setOnButtonClickListener(this);
                tabViews.add(view);
            }else if("我参与的".equals(tabTitles[i])){
                channel.setCatname("我参与的");
                channel.setCatid("1");
                MyReadliyshootView view = new MyReadliyshootView(context);
                view.start();
                view.setOnButtonClickListener(this);
                tabViews.add(view);
            }else if("我关注的".equals(tabTitles[i])){
                // Kept in a field so onActivityResult can forward results to it.
                followListView = new MyFollowChannelListView(context);
                tabViews.add(followListView);
            }
            tabTitleList.add(tabTitles[i]);
        }
        // The adapter is notified before the indicator gets the titles, so both see the same three
        // entries.
        pagerAdapter.notifyDataSetChanged();
        indicator.setData(tabTitleList);
    }

    /**
     * Posts a CommentEvent carrying the content id on the RxBus for any subscriber.
     */
    final void postCommentEvent(String id){
        CommentEvent event = new CommentEvent();
        event.setCommentContentId(id);
        RxBus.getInstance().post(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // followListView is created in setupTabs during onCreate, so it is set before any result
        // can arrive.
        if(requestCode == 201) {
            followListView.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssp_mine_layotu_act);
        // An empty title falls back to the app's configured shot name, which also becomes
        // pageName.
        if(!ObjectUtils.isNotEmpty(title)){
            title = getString(R.string.app_config_shot_name);
        }
        pageName = title;
        initView();
        initData();

    }

    @Override
    public void onShare(int position ,AticleBean bean) {
        // Any non-empty statusNew blocks sharing and shows a toast instead.
        if(ObjectUtils.isNotEmpty(bean.getStatusNew())){
            ToastUtil.show(context,context.getString(R.string.not_share_str));
            return;
        }
        String imgUrl = "";
        // Cover image: the first image's url if there is one, else the video item's image url,
        // else "". Example: no images plus a video whose cover url is V passes V for both image
        // arguments.
        imgUrl = bean.getImgFileList() == null || bean.getImgFileList().isEmpty() ? "" : bean.getImgFileList().get(0).getImgurl();
        if(!ObjectUtils.isNotEmpty(imgUrl)){
            imgUrl = ObjectUtils.isNotEmpty(bean.getVideoItem()) ? bean.getVideoItem().getImgurl() : "";
        }
        ShareManager.shareWebPage(MyReadliyshootAct.this.context , bean.getRedirect() , imgUrl ,imgUrl , bean.getArticle_content()  , ""   , pageName,
                "content_view_share" , "长按二维码\n阅读全文" ,null);
    }

    @Override
    public void onComment(int position ,AticleBean bean , String replayId, String replayName) {
        // Remembers the article the comment is for, alongside the popup.
        selectedArticle = bean;

        showCommentPopup(bean,replayId, replayName);
    }
    /**
     * 创建评论弹出层
     * @param replayId  回复评论ID
     * @param replayName  回复用户
     */
    private void showCommentPopup(AticleBean bean , String replayId , String replayName){

        if(!ObjectUtils.isNotEmpty(bean))
            return;

        // A new popup replaces commentPopup on every comment tap, set up for this bean and reply
        // target.
        createCommentPopup(bean , replayId , replayName);
        String  target = bean.getChannel_id();
        String  appointid = bean.getArticle_id();
        commentPopup.setTarget(target , appointid);

        commentPopup.dimBackground(true);
        // Casting context to Activity requires this screen's context to be an Activity.
        commentPopup.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
        commentPopup.setReplyListener(new CommentSubmitListener2(this,bean));
    }
    /**
     * 创建评论框
     * @param replayId 回复评论ID
     * @param replayName 回复用户
     */
    private void createCommentPopup(AticleBean bean ,String replayId , String replayName){

        if(!ObjectUtils.isNotEmpty(bean))
            return;

        // A null or empty replayId becomes "" before it reaches the popup.
        if(!ObjectUtils.isNotEmpty(replayId)){
            replayId = "";
        }
        //评论框默认语
        String replayHint = "";
        // With a reply name, the hint reads 回复"A"的评论 for name A. Without one, the hint stays
        // empty.
        if(ObjectUtils.isNotEmpty(replayName)){
            replayHint = "回复\""+replayName+"\"的评论";
        }

        commentPopup = new CommentPopup((Activity) context ,
                bean.getChannel_id() ,
                bean.getArticle_id() ,
                "suishoupai" , "shot_detail" , replayId , "" , replayHint);
    }
}
