/*
 * Feeds one vlayout DelegateAdapter section with staggered article cards. The constructor fixes a
 * card width from half the screen, and each ArticleViewHolder sizes its image area from the first
 * file's width and height, loads the thumbnail and marks videos with an icon. Playback is started
 * from outside through startPlay, which asks LiveApi for a play URL; PlayUrlCallback later swaps
 * the icon for the muted SimpleJZVideoPlayer and starts it, while stopPlay returns the card to its
 * thumbnail state. The holder keeps the bound AticleBean so these later calls know which file to
 * play.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.app.common.ui.simplevideoplayer.SimpleJZVideoPlayer;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.List;

public class ArticleDelegateAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type returned for ChildrenMenuList items; every other bean gets 0.
     */
    private final int defaultType = 1;
    private Context context;
    private LayoutHelper layoutHelper;
    private List<BaseBean> items;
    /**
     * Card width in pixels: half the screen width minus the dp20 dimension, e.g. a 1080px screen
     * with dp20 at 60px gives 540 - 60 = 480.
     */
    private int itemWidth;
    /**
     * Fallback image height, equal to itemWidth, so a card without usable size data gets a square
     * image.
     */
    private int defaultImageHeight;

    public ArticleDelegateAdapter(Context context, LayoutHelper layoutHelper, List<BaseBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
        itemWidth = (SystemUtils.getScreenWidth(this.context)) / 2 - this.context.getResources().getDimensionPixelSize(R.dimen.dp20);
        defaultImageHeight = itemWidth;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows instead of failing.
        if (ObjectUtils.isNotEmpty(items)) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        BaseBean bean = items.get(position);
        if (bean instanceof ChildrenMenuList) {
            return defaultType;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseBean bean = items.get(position);
        // onCreateViewHolder returns an ArticleViewHolder for every view type, so in practice
        // every row is bound here.
        if (holder instanceof ArticleViewHolder) {
            ((ArticleViewHolder) holder).bind(bean);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper passed to the constructor decides how vlayout arranges this section.
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type; attachToRoot is false so RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.shot_item_staggered, parent, false);
        return new ArticleViewHolder(view);
    }


    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbView;
        private View imageLayout;
        private ImageView videoTypeIcon;
        private TextView titleView;
        /**
         * Bean from the last bind; startPlay reads its first file, so startPlay needs a prior bind
         * of an AticleBean with a non-empty file list.
         */
        AticleBean article;

        SimpleJZVideoPlayer videoPlayer;
        private View clickView;
        private int thumbHeight;
        private int imageLayoutHeight;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.img_thumb);
            videoTypeIcon = itemView.findViewById(R.id.img_video_type);
            imageLayout = itemView.findViewById(R.id.img_layout);
            titleView = itemView.findViewById(R.id.tv_title);
            videoPlayer = itemView.findViewById(R.id.video_player);
            clickView = itemView.findViewById(R.id.view_click);
            // Heights from the inflated XML, kept so bind can restore them when a recycled view
            // was resized for another item.
            thumbHeight = thumbView.getLayoutParams().height;
            imageLayoutHeight = imageLayout.getLayoutParams().height;

            // The player is set up once per holder: muted, with status changes going to
            // VideoPlayerListener along with this holder and its adapter.
            videoPlayer.setMute(true);
            videoPlayer.setOnStatusChangeListener(new VideoPlayerListener(this, ArticleDelegateAdapter.this));
        }

        /**
         * Package-visible so PlayUrlCallback can show the player once a URL arrives; the video
         * icon is hidden while the player shows.
         */
        final void showPlayer() {
            videoPlayer.setVisibility(View.VISIBLE);
            videoTypeIcon.setVisibility(View.GONE);
        }

        /**
         * Reverse of showPlayer, used by stopPlay.
         */
        private void showThumb() {
            videoPlayer.setVisibility(View.GONE);
            videoTypeIcon.setVisibility(View.VISIBLE);
        }

        public void bind(BaseBean item) {
            if (item instanceof AticleBean) {
                article = (AticleBean) item;
                // Each bind hides the player and makes it unclickable, so a recycled holder does
                // not keep a previous item's video on screen.
                videoPlayer.setClickable(false);
                videoPlayer.setVisibility(View.GONE);
                titleView.setText(article.getArticle_content());
                //缩略图，获取尺寸
                if (ObjectUtils.isNotEmpty(article.getFileList())) {
                    // Only the first file decides the card's size, thumbnail and video icon.
                    FileItem fileItem = article.getFileList().get(0);

                    int width = 0;
                    int height = 0;
                    // Width and height arrive as strings; a non-numeric value leaves one or both
                    // at 0, which selects the default height below.
                    try {
                        width = Integer.valueOf(fileItem.getWidth());
                        height = Integer.valueOf(fileItem.getHeight());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    int tempHeight;
                    if (ObjectUtils.isNotEmpty(fileItem) && width > 0 && height > 0) {
                        // Keeps the file's aspect ratio at itemWidth with integer division, e.g.
                        // 1920x1080 at itemWidth 480 gives 480 * 1080 / 1920 = 270.
                        tempHeight = (itemWidth * height) / width;
                    } else {
                        tempHeight = defaultImageHeight;
                    }

                    // The image layout is the image height plus the dp16 dimension.
                    tempHeight = tempHeight + context.getResources().getDimensionPixelSize(R.dimen.dp16);
                    LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) imageLayout.getLayoutParams();
                    para.height = tempHeight;
                    imageLayout.setLayoutParams(para);
                    ViewGroup.LayoutParams thumbPara = thumbView.getLayoutParams();
                    // Resets the thumbnail to its XML height, undoing the default height the
                    // no-file branch may have set on this recycled view.
                    thumbPara.height = thumbHeight;
                    thumbView.setLayoutParams(thumbPara);

                    ImageLoader2.getInstance().displayImage(context, thumbView, fileItem.getImgurl(), R.color.color_D3D3D3);
                    // Filetype 2 marks a video, which shows the video icon.
                    if (fileItem.getFiletype() == 2) {
                        videoTypeIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoTypeIcon.setVisibility(View.GONE);
                    }
                } else {
                    // Without files the thumbnail gets the square default height, the image layout
                    // its XML height, and a grey placeholder colour.
                    LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) thumbView.getLayoutParams();
                    para.height = defaultImageHeight;
                    thumbView.setLayoutParams(para);
                    ViewGroup.LayoutParams layoutPara = imageLayout.getLayoutParams();
                    layoutPara.height = imageLayoutHeight;
                    imageLayout.setLayoutParams(layoutPara);
                    thumbView.setImageResource(R.color.color_D3D3D3);
                    videoTypeIcon.setVisibility(View.GONE);
                }

                // Listeners are recreated on every bind with this holder, so they act on the
                // article bound now.
                itemView.setOnClickListener(new ArticleDetailClickListener(this));
                clickView.setOnClickListener(new ArticleDetailTitleClickListener(this));
            }
        }

        public void stopPlay() {
            Logger.debug("--hh-- stopPlay");
            showThumb();
        }

        public void startPlay() {
            Logger.debug("--hh-- startPlay");
            FileItem fileItem = article.getFileList().get(0);
            // The player's cover reuses the card's thumbnail URL; the file URL is sent as the
            // video id and PlayUrlCallback completes the start asynchronously.
            ImageLoader2.getInstance().displayImage(context, videoPlayer.thumbImageView, fileItem.getImgurl(), R.color.color_D3D3D3);

            String videoId = fileItem.getFileurl();
            LiveApi.getInstance().getVideoPlayUrl(new PlayUrlCallback(this), videoId);

        }
    }
}
