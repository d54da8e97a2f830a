/*
 * Backs a RecyclerView content feed from a list of BaseBean items, choosing a layout and view
 * holder for each item from the bean's own layout type. getItemViewType reads that type, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then fills the
 * holder and attaches fresh forwarder objects that are given this adapter. When the inherited
 * listener is set, it also attaches per-position click listeners. Callers register the four
 * listener interfaces through the setters, and the forwarders reach those listener fields through
 * the adapter they hold.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.likeview.BubbleView;
import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 内容列表适配器
 */
public class ContentListAdapter2 extends ItemClickAdapter {

    /**
     * The caller's list is kept by reference, not copied, so changes to it show up on the next
     * count, type or bind call. It must not be null, since every size call dereferences it.
     */
    private List<BaseBean> items;
    private Context context;
    /**
     * These listener fields stay null until their setter is called. Being package-private, they
     * can be read from other classes in this package.
     */
    ItemActionListener actionListener;
    ItemBindListener bubbleListener;
    ViewHolderListener viewHolderListener;
    ItemEventListener itemEventListener;

    public ContentListAdapter2(Context context, List<BaseBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Bounds-checked lookup that returns null instead of throwing for a position outside
     * 0..size-1, for example -1 or size itself.
     */
    public Object getItem(int position) {
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions yield 0. Because onCreateViewHolder has no case for 0, such a
        // position ends up with the default news layout.
        if (position < 0 || position >= items.size()) {
            return 0;
        }
        BaseBean part = items.get(position);
        // The bean decides its own row layout. The value must match one of the cases in
        // onCreateViewHolder, or the row falls back to the news holder.
        return part.getItemLayoutType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unlike getItem, this indexes without a bounds check, so the position must be valid for
        // the current list.
        final BaseBean part = items.get(position);
        // Only the first matching instanceof branch runs. If a holder class extends another class
        // in this chain, the order of the chain decides which bind is used.
        if (holder instanceof ContentItemHolder) {
            ((ContentItemHolder) holder).bind(part);
        } else if (holder instanceof VideoViewHolder2) {
            VideoViewHolder2 vh = (VideoViewHolder2) holder;
            vh.bind(part, position);
            // A new forwarder wrapping this adapter is created on every bind rather than reused
            // across binds.
            vh.setCallback(new PagerEventForwarder(this));
        } else if (holder instanceof ContentItemHolder2) {
            ContentItemHolder2 vh = (ContentItemHolder2) holder;
            vh.bind(part);
            vh.setClickListener(new FollowEventForwarder(this));
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder vh = (VideoViewHolder) holder;
            vh.bind(part, position);
            vh.setListener(new ListEventForwarder(this));
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder vh = (ContentViewHolder) holder;
            vh.bind(part, position);
            vh.setItemActionListener(new LikeEventForwarder(this));
            vh.setVideoStatusListener(new ItemEventForwarder(this));
            // ContentViewHolder gets three forwarders, and only the bubble one is handed the
            // bind-time position.
            vh.setViewClickListener(new BubbleClickForwarder(this, position));
        } else if (holder instanceof GatherItemHolder) {
            ((GatherItemHolder) holder).bind(part);
        } else if (holder instanceof MultiLiveGatherHolder) {
            final MultiLiveGatherHolder vh = (MultiLiveGatherHolder) holder;
            vh.bind(part);
            vh.setHolderListener(new ViewHolderCallbackForwarder(this));
            // The position callback is built from both the holder and the bind-time position.
            vh.setPositionListener(new ViewHolderPositionCallback(this, holder, position));
        } else if (holder instanceof HorizontalGatherHolder) {
            ((HorizontalGatherHolder) holder).bind(part);
        } else if (holder instanceof HorizontalVideoHolder) {
            ((HorizontalVideoHolder) holder).bind(part);
        } else if (holder instanceof ContentItemViewHolder) {
            // This holder shows the current item together with the next one. At the last position
            // there is no next item and part2 stays null: with 5 items, position 4 gets null,
            // while position 3 pairs items 3 and 4.
            BaseBean part2 = null;
            if (position + 1 < items.size()) {
                part2 = items.get(position + 1);
            }
            ((ContentItemViewHolder) holder).bindData(part, part2, position);
        } else if (holder instanceof WebViewHolder) {
            ((WebViewHolder) holder).bind(part);
        } else if (holder instanceof CategoryGatherHolder) {
            ((CategoryGatherHolder) holder).bind(part);
        } else if (holder instanceof SmallBannerViewHolder) {
            ((SmallBannerViewHolder) holder).setData(part);
        } else if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).setData(part);
        } else if (holder instanceof NewsFlashViewHolder) {
            ((NewsFlashViewHolder) holder).setData(part);
        } else if (holder instanceof ServiceViewHolder) {
            ((ServiceViewHolder) holder).setData(part);
        } else if (holder instanceof RecommendSectionHolder) {
            ((RecommendSectionHolder) holder).bind(part);
        } else if (holder instanceof GatherViewHolder) {
            ((GatherViewHolder) holder).bindGather(part);
        } else if (holder instanceof SpecialGatherHolder) {
            ((SpecialGatherHolder) holder).bind(part);
        } else if (holder instanceof GatherViewHolder2) {
            ((GatherViewHolder2) holder).bind(part);
        } else if (holder instanceof MenuViewHolder) {
            ((MenuViewHolder) holder).bindMenus(part);
        }

        // Click wiring happens only when the listener inherited from ItemClickAdapter is set.
        // Otherwise nothing is set or cleared here, and the holder keeps whatever click listeners
        // it already had.
        if (ObjectUtils.isNotEmpty(listener)) {
            // Holder types in this exclusion list get no whole-row click. Every other type, for
            // example ContentItemHolder or ContentViewHolder, forwards row taps through
            // ItemClickListener.
            if (!(holder instanceof MultiLiveGatherHolder) && !(holder instanceof HorizontalGatherHolder)
                    && !(holder instanceof HorizontalVideoHolder) && !(holder instanceof WebViewHolder)
                    && !(holder instanceof CategoryGatherHolder) && !(holder instanceof SmallBannerViewHolder)
                    && !(holder instanceof GatherViewHolder) && !(holder instanceof BannerViewHolder)
                    && !(holder instanceof ServiceViewHolder) && !(holder instanceof RecommendSectionHolder)
                    && !(holder instanceof SpecialGatherHolder) && !(holder instanceof MenuViewHolder)
                    && !(holder instanceof GatherViewHolder2)) {
                // The row listener is handed this adapter and the bind-time position.
                holder.itemView.setOnClickListener(new ItemClickListener(this, position));
            } else {
                // Explicitly removes any row click listener from the excluded holder types, so a
                // tap on their root view triggers nothing at row level.
                holder.itemView.setOnClickListener(null);
            }

            // The video holder's block view gets its own position-aware click listener. This is
            // skipped when getBlockView returns nothing.
            if (holder instanceof VideoViewHolder2) {
                VideoViewHolder2 vh = ((VideoViewHolder2) holder);
                if (ObjectUtils.isNotEmpty(vh.getBlockView())) {
                    vh.getBlockView().setOnClickListener(new PositionClickListener(this, position));
                }
            }

            // Same handling as the block above, but using PositionClickListener2 for the other
            // video holder type. The two checks are independent ifs, not else-if.
            if (holder instanceof VideoViewHolder) {
                VideoViewHolder vh = ((VideoViewHolder) holder);
                if (ObjectUtils.isNotEmpty(vh.getBlockView())) {
                    vh.getBlockView().setOnClickListener(new PositionClickListener2(this, position));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each layout type to a layout and a holder class. These numbers must stay in step
        // with the values getItemLayoutType returns and with the instanceof chain in
        // onBindViewHolder.
        switch (viewType) {
            case 65281:
                // Inflating with attachToRoot false lets the RecyclerView attach the view itself
                // while the parent's layout params are still applied.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_news, parent, false);
                return new ContentItemHolder(view);
            case 65283:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_official, parent, false);
                return new ContentItemHolder2(view);
            case 65282:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_video, parent, false);
                return new VideoViewHolder2(view);
            case 65284:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_video_recommend, parent, false);
                return new VideoViewHolder(view);
            case 65285:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_video_play, parent, false);
                return new ContentViewHolder(view);
            case 65286:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_activity_live_list, parent, false);
                return new GatherItemHolder(view);
            case 65287:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_multi_live, parent, false);
                return new MultiLiveGatherHolder(view);
            case 65313:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_video_comment_for_home, parent, false);
                return new HorizontalGatherHolder(view);
            case 65334:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_big_grid_video, parent, false);
                return new HorizontalVideoHolder(view);
            case 65318:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_wap, parent, false);
                return new WebViewHolder(view);
            case 65319:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_cat_big, parent, false);
                return new CategoryGatherHolder(view);
            case 65320:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_small_banner, parent, false);
                return new SmallBannerViewHolder(view);
            case 65328:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_top_banner, parent, false);
                return new BannerViewHolder(view);
            case 65317:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_top, parent, false);
                return new ContentItemViewHolder(view);
            case 65329:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_view_news_flash, parent, false);
                return new NewsFlashViewHolder(view);
            case 65330:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_view_recommend_service, parent, false);
                return new ServiceViewHolder(view);
            case 65331:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_view_recommend_content, parent, false);
                return new RecommendSectionHolder(view);
            case 65332:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_view_video_grid_list, parent, false);
                return new SpecialGatherHolder(view);
            case 65333:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_cat_small, parent, false);
                return new GatherViewHolder2(view);
            case 65288:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_live_list, parent, false);
                return new GatherViewHolder(view);
            case 65360:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_menu_piece, parent, false);
                return new MenuViewHolder(view);
            // Any unlisted type, including the 0 returned for out-of-range positions, gets the
            // news layout and ContentItemHolder, the same as 65281.
            default://newsItem
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_content_news, parent, false);
                return new ContentItemHolder(view);
        }
    }

    /**
     * Each setter simply replaces the stored listener. The forwarders created during bind receive
     * this adapter rather than the listener itself.
     */
    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setBubbleListener(ItemBindListener listener) {
        this.bubbleListener = listener;
    }

    public void setViewHolderListener(ViewHolderListener listener) {
        this.viewHolderListener = listener;
    }

    public void setItemEventListener(ItemEventListener listener) {
        this.itemEventListener = listener;
    }

    /**
     * Callbacks for actions on a content item, each carrying the item's ContentStruct. onItemTouch
     * also passes the holder, the touched view, the raw MotionEvent and the BubbleView.
     */
    public interface ItemActionListener {
        public void onItemClick(ContentStruct contentStruct);

        public void onItemLongClick(ContentStruct contentStruct);

        public void onItemShare(ContentStruct contentStruct);

        public void onItemTouch(RecyclerView.ViewHolder holder, View view, MotionEvent motionEvent, BubbleView bubbleView, ContentStruct contentStruct);
    }

    /**
     * Receives a ContentItemHolder2 together with its ContentStruct. It is registered through
     * setBubbleListener.
     */
    public interface ItemBindListener {
        public void onItemBind(ContentItemHolder2 holder, ContentStruct contentStruct);
    }

    /**
     * Holder-level callbacks: an event code with its holder and position, a readiness signal, and
     * bind and recycle notifications for a given holder.
     */
    public interface ViewHolderListener {
        public void onViewHolderEvent(RecyclerView.ViewHolder holder, int position, int event);

        public void onPrepared();

        public void onViewHolderBind(RecyclerView.ViewHolder holder);

        public void onViewHolderRecycle(RecyclerView.ViewHolder holder);
    }

    /**
     * A single event hook carrying the holder, position and an event code. ItemEventForwarder2
     * implements it by relaying to the list view's grid item click listener.
     */
    public interface ItemEventListener {
        public void onItemEvent(RecyclerView.ViewHolder holder, int position, int event);
    }
}
