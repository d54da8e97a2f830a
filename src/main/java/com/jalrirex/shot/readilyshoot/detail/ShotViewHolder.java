/*
 * Shows one article in a feed row: action buttons with counts, text, author, category and a
 * swipeable pager of its files, where video files can be played in place. The constructor finds
 * the views and calls initPager, which creates the page list, adapter and page listener once;
 * bindArticle then fills the row and bindFiles rebuilds the pages for each article. Clicks go to
 * the action listener set by the adapter. One video view is created lazily by playVideo, inserted
 * by VideoPlayClickListener and released by releaseVideo on page change, completion or error.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.view.SimpleVideoView;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;

import java.util.ArrayList;
import java.util.List;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

public class ShotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private AticleBean article;
    /**
     * The three listeners are set by ShotDetailAdapter on each bind; pageListener and
     * extraListener are read directly by ShotPageChangeListener and VideoPlayClickListener.
     */
    private ItemActionListener actionListener;
    ItemExtraListener extraListener;
    PageChangeListener pageListener;
    /**
     * Page views, one per file in file-list order; this is the list given to pagerAdapter, so
     * bindFiles edits it and then notifies the adapter.
     */
    private List<View> pageViews = null;
    ViewPagerAdapter pagerAdapter = null;
    /**
     * Null until playVideo runs, and again after releaseVideo.
     */
    SimpleVideoView videoView;
    DecoratorViewPager viewPager;
    LinearLayout controllerLayout;
    ImageView takeShotImg;
    LinearLayout likeLayout;
    ImageView likeImg;
    TextView likeText;
    LinearLayout commentLayout;
    ImageView commentImg;
    TextView commentText;
    LinearLayout shareLayout;
    ImageView shareImg;
    TextView shareText;
    TextView contentText;
    RelativeLayout userLayout;
    ImageLayoutUserFans avatarImg;
    TextView userNameText;
    TextView categoryText;
    ImageView categoryChangeImg;
    TextView pageText;

    public interface ItemActionListener {
        void onTakeShotClick();

        void onLikeClick(RecyclerView.ViewHolder viewHolder, AticleBean articleBean);

        void onCategoryChangeClick(AticleBean articleBean);

        void onShareClick(AticleBean articleBean);

        void onCommentClick(AticleBean articleBean);
    }

    public interface PageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    public interface ItemExtraListener {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Clicks are dropped when no action listener is set; otherwise the clicked view's id picks
        // the action, and the like action also receives this holder.
        if (ObjectUtils.isNotEmpty(this.actionListener)) {
            int id = view.getId();
            if (R.id.shot_item_take_shot_img == id) {
                this.actionListener.onTakeShotClick();
            } else if (R.id.shot_item_like_layout == id) {
                this.actionListener.onLikeClick(this, this.article);
            } else if (R.id.shot_item_comment_layout == id) {
                this.actionListener.onCommentClick(this.article);
            } else if (R.id.shot_item_share_layout == id) {
                this.actionListener.onShareClick(this.article);
            } else if (R.id.shot_item_category_change_img == id) {
                // the category text is clickable too, but only the change icon triggers the action
                this.actionListener.onCategoryChangeClick(this.article);
            }
        }
    }

    private void initVideoView() {
        // Both the error and the completion listener call releaseVideo, so the player is stopped
        // and dropped whichever way playback ends.
        this.videoView = new SimpleVideoView(this.itemView.getContext());
        this.videoView.setOnVideoPlayErrorListener(new VideoPlayErrorListener(this));
        this.videoView.setOnVideoPlayCompletionListener(new VideoPlayCompletionListener(this));
    }

    public void bindArticle(AticleBean aticleBean) {
        this.article = aticleBean;
        // Articles without data show fixed label text and disable like, comment and share; with
        // data, a count of 0 or less also shows the label instead of the number.
        if (aticleBean.isHasData()) {
            this.likeLayout.setEnabled(true);
            this.commentLayout.setEnabled(true);
            this.shareLayout.setEnabled(true);
            if (aticleBean.getZan_num().intValue() <= 0) {
                this.likeText.setText("点赞");
            } else {
                this.likeText.setText("" + aticleBean.getZan_num());
            }
            if (aticleBean.isLike()) {
                this.likeImg.setImageResource(R.drawable.shot_icon_detail_like_selected);
            } else {
                this.likeImg.setImageResource(R.drawable.shot_icon_detail_like);
            }
            // Comments are shown only when allow_comment is exactly "1"; otherwise the layout is
            // hidden with GONE.
            if ("1".equals(aticleBean.getAllow_comment())) {
                this.commentLayout.setVisibility(0);
                if (aticleBean.getComment_count() <= 0) {
                    this.commentText.setText("评论");
                } else {
                    this.commentText.setText("" + aticleBean.getComment_count());
                }
            } else {
                this.commentText.setText("评论");
                this.commentLayout.setVisibility(8);
            }
        } else {
            this.likeText.setText("点赞");
            this.commentText.setText("评论");
            this.likeLayout.setEnabled(false);
            this.commentLayout.setEnabled(false);
            this.shareLayout.setEnabled(false);
        }
        this.contentText.setText(aticleBean.getArticle_content());
        // An empty avatar leaves the avatar view unchanged.
        if (ObjectUtils.isNotEmpty(aticleBean.getAvatar())) {
            this.avatarImg.setData(aticleBean.getUserid(), aticleBean.getAvatar());
        }
        this.userNameText.setText(aticleBean.getUsername());
        this.categoryText.setText("#" + aticleBean.getChannel_name() + "#");
        bindFiles(aticleBean);
        // Listeners are reassigned on every bind; setting the same listener again has no extra
        // effect.
        this.takeShotImg.setOnClickListener(this);
        this.likeLayout.setOnClickListener(this);
        this.commentLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        this.categoryText.setOnClickListener(this);
        this.categoryChangeImg.setOnClickListener(this);
    }

    public void bindFiles(AticleBean aticleBean) {
        // Nothing changes when the article or its file list is empty, so the pager keeps the pages
        // of the previous bind.
        if (ObjectUtils.isNotEmpty(aticleBean) && ObjectUtils.isNotEmpty(aticleBean.getFileList())) {
            List<FileItem> fileList = aticleBean.getFileList();
            // The old pages are dropped from both the list and the pager before new ones are
            // built.
            this.pageViews.clear();
            this.viewPager.removeAllViews();
            for (FileItem fileItem : fileList) {
                ShotDetailVpView shotDetailVpView = new ShotDetailVpView(this.viewPager.getContext());
                shotDetailVpView.bindItem(fileItem);
                // Only type 2 files, the videos, get a play-button listener.
                if (2 == fileItem.getFiletype()) {
                    shotDetailVpView.setOnVideoPlayBtnClickListener(new VideoPlayClickListener(this));
                }
                this.pageViews.add(shotDetailVpView);
            }
            this.pagerAdapter.notifyDataSetChanged();
            // Binding always returns to the first page without animation, so the counter reads
            // 1/N, e.g. 1/4 for four files.
            this.viewPager.setCurrentItem(0, false);
            this.pageText.setText((this.viewPager.getCurrentItem() + 1) + "/" + fileList.size());
            // The page change listener is registered once, in initPager.
        }
    }

    /**
     * Refreshes only the like count and icon, with the same rules as bindArticle.
     */
    public void updateLikeState(AticleBean aticleBean) {
        if (aticleBean.getZan_num().intValue() <= 0) {
            this.likeText.setText("点赞");
        } else {
            this.likeText.setText("" + aticleBean.getZan_num());
        }
        if (aticleBean.isLike()) {
            this.likeImg.setImageResource(R.drawable.shot_icon_detail_like_selected);
        } else {
            this.likeImg.setImageResource(R.drawable.shot_icon_detail_like);
        }
    }

    public void releaseVideo() {
        // Needs an article with files and a live video view; otherwise it does nothing.
        if (ObjectUtils.isNotEmpty(this.article) && ObjectUtils.isNotEmpty(this.article.getFileList()) && ObjectUtils.isNotEmpty(this.videoView)) {
            Logger.debug("mVideoView : " + this.videoView.toString());
            // Every video file's page is hidden; its file index is used as the page list index.
            int size = this.article.getFileList().size();
            for (int i = 0; i < size; i++) {
                if (2 == ((FileItem) this.article.getFileList().get(i)).getFiletype()) {
                    ((ShotDetailVpView) this.pageViews.get(i)).hideVideo();
                }
            }
            // The view is stopped and then nulled, so the next playVideo builds a new player with
            // fresh listeners.
            this.videoView.stop();
            this.videoView = null;
        }
    }

    public ShotViewHolder(View view) {
        super(view);
        this.viewPager = (DecoratorViewPager) view.findViewById(R.id.shot_item_vp);
        this.controllerLayout = (LinearLayout) view.findViewById(R.id.shot_item_controller_layout);
        this.takeShotImg = (ImageView) view.findViewById(R.id.shot_item_take_shot_img);
        this.likeLayout = (LinearLayout) view.findViewById(R.id.shot_item_like_layout);
        this.likeImg = (ImageView) view.findViewById(R.id.shot_item_like_img);
        this.likeText = (TextView) view.findViewById(R.id.shot_item_like_tv);
        this.commentLayout = (LinearLayout) view.findViewById(R.id.shot_item_comment_layout);
        this.commentImg = (ImageView) view.findViewById(R.id.shot_item_comment_img);
        this.commentText = (TextView) view.findViewById(R.id.shot_item_comment_tv);
        this.shareLayout = (LinearLayout) view.findViewById(R.id.shot_item_share_layout);
        this.shareImg = (ImageView) view.findViewById(R.id.shot_item_share_img);
        this.shareText = (TextView) view.findViewById(R.id.shot_item_share_tv);
        this.contentText = (TextView) view.findViewById(R.id.shot_item_content_tv);
        this.userLayout = (RelativeLayout) view.findViewById(R.id.shot_item_user_layout);
        this.avatarImg = (ImageLayoutUserFans) view.findViewById(R.id.shot_item_user_avatar_img);
        this.userNameText = (TextView) view.findViewById(R.id.shot_item_user_name_tv);
        this.categoryText = (TextView) view.findViewById(R.id.shot_item_category_tv);
        this.categoryChangeImg = (ImageView) view.findViewById(R.id.shot_item_category_change_img);
        this.pageText = (TextView) view.findViewById(R.id.shot_item_vp_page_tv);
        // initPager must run here, before any bind, because bindFiles and releaseVideo use
        // pageViews and pagerAdapter.
        initPager();
        // The share layout is forced visible; bindArticle only enables or disables it.
        this.shareLayout.setVisibility(0);
    }

    public void initPager() {
        this.pageViews = new ArrayList<>();
        this.pagerAdapter = new ViewPagerAdapter(this.pageViews);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(new ShotPageChangeListener(this));
        this.pageViews.clear();
        this.pagerAdapter.notifyDataSetChanged();
    }

    public void setActionListener(ItemActionListener itemActionListener) {
        this.actionListener = itemActionListener;
    }

    public void setPageListener(PageChangeListener pageChangeListener) {
        this.pageListener = pageChangeListener;
    }

    public void setExtraListener(ItemExtraListener itemExtraListener) {
        this.extraListener = itemExtraListener;
    }

    public void playVideo(String str) {
        // Creates the video view on first use; the caller must add videoView to a container, as
        // VideoPlayClickListener does after this call.
        if (!ObjectUtils.isNotEmpty(this.videoView)) {
            initVideoView();
        }
        this.videoView.setData(str);
    }
}
