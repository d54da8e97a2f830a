/*
 * Binds one feed entry into a row view: author header, name, relative publish time, optional text,
 * at most one of a video cover or an image, and an optional audio block. It also sets click
 * handlers on the media views. Video takes priority over image, so when both are present only the
 * video layout shows. Clicks reach outside code through the listener field, which the adapter
 * assigns after bind; the click handler classes read it only when tapped.
 */
package com.jalrirex.graphic.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.MoreLiveListItem;
import com.jalrirex.app.common.ui.view.FilletImageView;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.graphic.live.R;
import core.util.base.ObjectCheckUtils;

/**
 * 互动条目控制器
 */
public class LiveItemViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private ImageLayoutUserFans userHeader;

    private TextView userName;

    private TextView publishTime;

    private ImageView shareButton;

    private TextView content;

    private FilletImageView thumb;

    private View videoLayout;

    private View audioLayout;

    private FilletImageView videoThumb;

    private View divider;

    /**
     * Package-visible so the click handler classes can read it at click time; while it is null,
     * their clicks are ignored.
     */
    ItemActionListener listener;

    public LiveItemViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();

        userHeader = itemView.findViewById(R.id.user_header_img);
        userName = itemView.findViewById(R.id.user_name_tv);
        publishTime = itemView.findViewById(R.id.publish_time_tv);
        shareButton = itemView.findViewById(R.id.share_btn_img);
        content = itemView.findViewById(R.id.content_tv);
        thumb = itemView.findViewById(R.id.thumb_img);
        videoLayout = itemView.findViewById(R.id.video_layout);
        audioLayout = itemView.findViewById(R.id.audio_layout);
        videoThumb = itemView.findViewById(R.id.video_thumb_img);
        divider = itemView.findViewById(R.id.divider_view);
    }

    /**
     * Each media view's visibility is set on every branch, so a recycled row never shows media
     * left over from its previous item.
     */
    public void bind(int position, MoreLiveListItem item) {

        userHeader.setBorder(context.getResources().getDimensionPixelSize(R.dimen.dp0_5), context.getResources().getColor(R.color.base_color_FFFFFF));
        userHeader.setData(item.getUid(), item.getAvatar());
        userName.setText(item.getNickname());

        // 秒转毫秒
        long publishLong = Long.parseLong(item.getCreate_time() + "000");

        // publishLong is create_time with "000" appended as text, so "42" becomes 42000 ms. The
        // string must be digits only, or Long.parseLong throws out of bind, because no try covers
        // that line.
        publishTime.setText(DateUtils.formatRelativeTime(publishLong));

        // 正文内容
        if (ObjectCheckUtils.isNotEmpty(item.getContent())) {
            content.setVisibility(View.VISIBLE);
            content.setText(item.getContent());
        } else {
            content.setVisibility(View.GONE);
        }

        // 视频（点播）
        if (ObjectCheckUtils.isNotEmpty(item.getVideo())) {
            // Video wins over image: thumb is hidden here even if an image URL is also present,
            // and that URL is then used as the video cover below.
            videoLayout.setVisibility(View.VISIBLE);
            thumb.setVisibility(View.GONE);

            // Width is the screen width minus a dp147 margin. Height keeps the item's aspect
            // ratio: w=600, height "720" and width "1280" give 600*720/1280 = 337. Without both
            // sizes it falls back to 16:9 (600/1.7777778 = 337). A non-numeric or zero width, or
            // params that are not LinearLayout.LayoutParams, throw here; the exception is caught
            // and logged, and setLayoutParams is skipped.
            try {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
                int w = (int) (SystemUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp147));
                params.width = w;
                if (ObjectCheckUtils.isNotEmpty(item.getHeight()) && ObjectCheckUtils.isNotEmpty(item.getWidth())) {
                    int newh = w * Integer.parseInt(item.getHeight()) / Integer.parseInt(item.getWidth());
                    params.height = newh;
                } else {
                    params.height = (int) (w / 1.7777778f);
                }
                videoLayout.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 显示封面
            ImageLoader2.getInstance().displayImageCached(context, videoThumb, item.getImage(), R.drawable.common_img_def_480_480_dark);

            // The handler captures this holder and the item, so a later click reports this
            // binding's item.
            videoLayout.setOnClickListener(new VideoClickListener(this, item));
        }
        // 图片
        else if (ObjectCheckUtils.isNotEmpty(item.getImage())) {

            thumb.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);

            // Same width and height rule as the video branch, applied to the image view.
            try {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) thumb.getLayoutParams();
                int w = (int) (SystemUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp147));
                params.width = w;
                if (ObjectCheckUtils.isNotEmpty(item.getHeight()) && ObjectCheckUtils.isNotEmpty(item.getWidth())) {
                    int newh = w * Integer.parseInt(item.getHeight()) / Integer.parseInt(item.getWidth());
                    params.height = newh;
                } else {
                    params.height = (int) (w / 1.7777778f);
                }
                thumb.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 显示封面
            ImageLoader2.getInstance().displayImage(context, thumb, item.getImage(), R.drawable.common_img_def_480_480_dark);

            // Only the image path carries a position, which the caller gets back through
            // onThumbClick.
            thumb.setOnClickListener(new ThumbClickListener(this, item, position));
        }
        else {
            // With neither video nor image, both media views are hidden.
            videoLayout.setVisibility(View.GONE);
            thumb.setVisibility(View.GONE);
        }

        // 音频
        if (ObjectCheckUtils.isNotEmpty(item.getAudio())) {
            // Audio is independent of the video/image choice and can show alongside either one.
            audioLayout.setVisibility(View.VISIBLE);
            audioLayout.setOnClickListener(new AudioClickListener(this, item));
        } else {
            audioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置分割线显示
     * @param visibility
     */
    public void setDividerVisible(boolean visibility) {
        if (visibility) {
            // GONE rather than INVISIBLE, so a hidden divider takes no space.
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks raised by the click handler classes; LiveListAdapter fills this slot with an
     * ItemListenerBridge.
     */
    public interface ItemActionListener {

        /**
         * 播放点击
         * @param item
         */
        void onVideoClick(MoreLiveListItem item);

        /**
         * 封面点击
         * @param item
         * @param position
         */
        void onThumbClick(MoreLiveListItem item, int position);

        /**
         * 播放点击
         * @param item
         */
        void onAudioClick(MoreLiveListItem item);
    }
}
