/*
 * Adapts the shared item list to a two-column staggered grid inside a vlayout DelegateAdapter,
 * using one row layout for every position. Each holder binds a content item's title, thumbnail and
 * video icon, and can play it inline. startPlay builds a VideoInforBean from the item's URLs or
 * current series entry plus the saved watch position, then asks the live API for a play URL;
 * PlayUrlCallback shows and starts the muted player. A VideoStatusListener on each player steps
 * through a series when playback completes. The list view decides which row plays and calls
 * startPlay and stopPlay.
 */
package com.jalrirex.app.common.ui.view.staggeredlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.VideoInforBean;
import com.jalrirex.app.common.ui.simplevideoplayer.SimpleJZVideoPlayer;
import com.jalrirex.app.common.util.SystemUtils;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.List;

public class StaggeredAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned for ChildrenMenuList items, but onCreateViewHolder ignores the type, so both kinds
     * get the same holder.
     */
    private final int viewType = 1;
    private LayoutHelper layoutHelper;
    /**
     * The same list instance the owning StaggeredListView fills, so its changes show after
     * notifyDataSetChanged.
     */
    private List<BaseBean> items;
    private int columnWidth;
    private int itemWidth;
    Context context;

    public StaggeredAdapter(Context context, LayoutHelper layoutHelper, List<BaseBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
        // Half the screen width less the dp20 dimension; e.g. a 1080px screen with dp20 at 60px
        // gives 540 − 60 = 480px.
        this.columnWidth = SystemUtils.getScreenWidth(this.context) / 2
                - this.context.getResources().getDimensionPixelSize(R.dimen.dp20);
        itemWidth = columnWidth;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no rows rather than failing.
        if (ObjectUtils.isNotEmpty(this.items)) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        BaseBean entity = this.items.get(position);
        return entity instanceof ChildrenMenuList ? viewType : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseBean entity = this.items.get(position);
        if (holder instanceof StaggeredAdapter.VideoViewHolder) {
            StaggeredAdapter.VideoViewHolder vvh = (VideoViewHolder) holder;
            vvh.bind(entity);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.common_item_staggered, parent, false);
        return new VideoViewHolder(view);
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder {

        final StaggeredAdapter adapter = StaggeredAdapter.this;

        private ImageView thumbView;

        private ImageView typeIcon;

        private View imgLayout;

        TextView titleView;

        SimpleJZVideoPlayer player;

        ContentStruct content;

        /**
         * pendingSeriesIndex is the episode startPlay requests; currentSeriesIndex is the one
         * playing, updated only when a play URL arrives.
         */
        int pendingSeriesIndex = 0;

        int currentSeriesIndex = 0;

        private View clickView;

        public VideoViewHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.img_thumb);
            typeIcon = view.findViewById(R.id.img_video_type);
            imgLayout = view.findViewById(R.id.img_layout);
            titleView = view.findViewById(R.id.tv_title);
            player = view.findViewById(R.id.video_player);
            clickView = view.findViewById(R.id.view_click);
            // Players start muted and report state changes to the listener that advances series.
            player.setMute(true);
            player.setOnStatusChangeListener(new VideoStatusListener(this, StaggeredAdapter.this));
        }

        private void hideVideo() {
            player.setVisibility(View.GONE);
            typeIcon.setVisibility(View.VISIBLE);
        }

        final void showVideo() {
            player.setVisibility(View.VISIBLE);
            typeIcon.setVisibility(View.GONE);
        }

        /**
         * Moves the pending index one past the current episode when the series has another; e.g.
         * current 1 with 3 entries sets pending 2. Otherwise pending stays and the same entry is
         * requested again. Content must already be bound.
         */
        public void playNextSeries() {
            ContentStruct content = this.content;
            if (ObjectUtils.isNotEmpty(content.getSeries_list())) {
                if (content.getSeries_list().size() > currentSeriesIndex + 1) {
                    pendingSeriesIndex = currentSeriesIndex + 1;
                }
            }
           startPlay();
        }

        /**
         * Only hides the player and restores the type icon; callers release the media themselves
         * through Jzvd.
         */
        public void stopPlay() {
            Logger.debug("--hh-- stopPlay");
            hideVideo();
        }

        public void bind(BaseBean entity) {
            if (entity instanceof ContentStruct) {

                ContentStruct content = (ContentStruct) entity;
                // A recycled holder getting a different item restarts at the first episode;
                // rebinding the same item keeps its series position.
                if (this.content != content) {
                    pendingSeriesIndex = 0;
                    currentSeriesIndex = 0;
                }
                this.content = content;

                // Each bind hides the player, so a recycled row never shows the previous item's
                // video; the icon marks items that could play.
                player.setClickable(false);
                player.setVisibility(View.GONE);

                titleView.setText(content.getTitle());

                if (hasPlayableVideo(content)) {
                    typeIcon.setVisibility(View.VISIBLE);
                } else {
                    typeIcon.setVisibility(View.GONE);
                }

                ImageLoader2.getInstance().displayImage(context, thumbView, content.getThumb(),
                        R.drawable.app_config_placeholder_img_960x720);

                // Both the row and the overlay click view open the same content.
                itemView.setOnClickListener(new ItemClickListener(this));

                clickView.setOnClickListener(new ViewClickListener(this));
            }
        }

        private boolean hasPlayableVideo(ContentStruct struct) {
            if (!ObjectUtils.isNotEmpty(struct)) {
                return false;
            }
            return ObjectUtils.isNotEmpty(struct.getVideourl())
                    || ObjectUtils.isNotEmpty(struct.getVideourl_low())
                    || ObjectUtils.isNotEmpty(struct.getVideourl_fhd())
                    || ObjectUtils.isNotEmpty(struct.getVideourl_hd())
                    || ObjectUtils.isNotEmpty(struct.getSeries_list());
        }

        /**
         * Requires bind to have set content. The resume position comes from the channel record
         * keyed by the jump's two ids when the item has a jump, otherwise by its own category and
         * content ids.
         */
        public void startPlay() {
            ContentStruct content = this.content;

            VideoInforBean video = new VideoInforBean();
            video.setCatId(content.getCatid());
            video.setConnId(content.getId());

            video.setCurrentPostion(ObjectUtils.isNotEmpty(content.getJump()) ?
                    ChannelRecordManager.getInstance(context).getRecord("catID=? and conID=?",
                            new String[]{content.getJump().getFirstValue(), content.getJump().getSecondValue()})
                    :
                    ChannelRecordManager.getInstance(context).getRecord("catID=? and conID=?",
                            new String[]{content.getCatid(), content.getId()}));

            video.setDefinitionType(2);

            // A series plays only the pending entry's URL, set as the HD source; plain items
            // supply all four qualities. pendingSeriesIndex must lie within the series list.
            if (ObjectUtils.isNotEmpty(content.getSeries_list())) {
                video.setHdUrl(content.getSeries_list().get(pendingSeriesIndex).url);
            } else {
                video.setUdUrl(content.getVideourl_fhd());
                video.setHdUrl(content.getVideourl_hd());
                video.setSdUrl(content.getVideourl());
                video.setLdUrl(content.getVideourl_low());
            }

            video.setThumbUrl(content.getThumb());
            ImageLoader2.getInstance().displayImage(context, player.thumbImageView, content.getThumb(), R.color.color_D3D3D3);
            LiveApi.getInstance().getVideoPlayUrl(new PlayUrlCallback(this), VideoInforBean.getVideoUrl(video));
        }
    }
}
