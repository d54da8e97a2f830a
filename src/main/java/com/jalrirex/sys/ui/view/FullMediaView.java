/*
 * Shows a menu's children as a pull-to-refresh grid of mixed cells: titles, image-text tiles,
 * image-text pairs and plain images. setMenu stores the menu and asks SysContentApi for its
 * children, and the reply goes to FullMediaMenuCallback. The adapter renders the shared items
 * list, and each cell's view type is the type of its MediaItem. The grid has 12 spans, and each
 * item's span comes from FullMediaSpanSizeLookup. Retries and pulls go through listener objects
 * that receive this view.
 */
package com.jalrirex.sys.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.sys.R;
import com.jalrirex.sys.api.SysContentApi;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全媒体类型视图
 */
public class FullMediaView extends LinearLayout {
    private RecyclerView recyclerView;
    /**
     * adapter, items, loadingView and refreshLayout are package-private, so the helper classes in
     * this package that receive this view can reach them. items is the same list object the
     * adapter holds.
     */
    MediaAdapter adapter;
    List<MediaItem>  items;
    LoadingView loadingView;
    PtrClassicFrameLayout refreshLayout;
    private Block.MenusEntity menu;
    public FullMediaView(Context context) {
        super(context);
        init();
    }

    public FullMediaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullMediaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.sys_view_full_media, this);

        loadingView = (LoadingView)findViewById(R.id.loadView);
        loadingView.setOnClickReloadListener(new FullMediaReloadListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Twelve spans per row. How many spans each item takes is decided by
        // FullMediaSpanSizeLookup, not here.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 12);
        layoutManager.setSpanSizeLookup(new FullMediaSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

        items = new ArrayList<>();
        adapter = new MediaAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        // Only pull-to-refresh is used: load-more is turned off, and horizontal drags do not start
        // a pull.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.setPtrHandler(new FullMediaPtrHandler(this));
    }

    public void setMenu(Block.MenusEntity menu) {
        this.menu = menu;
        loadMenuData();
    }

    /**
     * 获取菜单下子数据
     */
    final void loadMenuData() {
        // Returns without touching the loading view when the menu, its type_data or its menuid is
        // missing, so the view keeps whatever state it had.
        if (!ObjectUtils.isNotEmpty(menu) ||
                !ObjectUtils.isNotEmpty(menu.getType_data()) ||
                !ObjectUtils.isNotEmpty(menu.getType_data().getMenuid())) {
            return;
        }
        final String menuId = menu.getType_data().getMenuid();
        SysContentApi.getInstance().requestChildrenMenus(menuId, new FullMediaMenuCallback(this));
    }


    /**
     * Maps each MediaItem to a holder by its type, and measures image cells from the screen width
     * once, at construction.
     */
    public static class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<MediaItem> items;

        int smallPadding;
        int mediumPadding;
        int largePadding;
        int topMargin;

        private int itemWidth = 0;
        private int itemHeight = 0;

        public MediaAdapter(Context context, List<MediaItem> items) {
            this.items = items;
            smallPadding = (int)context.getResources().getDimension(R.dimen.dp3);
            mediumPadding = (int)context.getResources().getDimension(R.dimen.dp10);
            largePadding = (int)context.getResources().getDimension(R.dimen.dp15);
            topMargin = (int)context.getResources().getDimension(R.dimen.dp24);

            // 每行三张图，扣除两侧留白和图间距
            itemWidth = (SystemUtils.getScreenWidth(context) - largePadding * 2 - smallPadding * 4) / 3;
            // Only the height is used later; image cells still fill their span width. Example: on
            // a 1080 px wide screen with 45 px large and 9 px small padding, (1080 - 90 - 36) / 3
            // = 318, and the height is 318 * 0.55 = 174.9, cast down to 174.
            itemHeight = (int)((float)itemWidth * 0.55);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the item's own type value, which onCreateViewHolder matches.
            return items.get(position).type;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            // A decoration holding this adapter is added each time the adapter is attached to a
            // RecyclerView.
            recyclerView.addItemDecoration(new MediaItemDecoration(this));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MediaItem item = items.get(position);
            // Dispatch is by holder class, so each item's type must lead to a holder that accepts
            // it. Every holder reads only the item's menu.
            if (holder instanceof PageTitleHolder) {
                ((PageTitleHolder)holder).bind(item.getMenu());
            } else if (holder instanceof ItemTitleHolder) {
                ((ItemTitleHolder)holder).bind(item.getMenu());
            } else if (holder instanceof ImageHolder) {
                ((ImageHolder)holder).bind(item.getMenu());
            } else if (holder instanceof ImageTextHolder) {
                ((ImageTextHolder)holder).bind(item.getMenu());
            } else if (holder instanceof ImageTextPairHolder) {
                ((ImageTextPairHolder)holder).bind(item.getMenu());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Types 0, 1, 3 and 4 get their own layouts; any other value, including 2, becomes a
            // plain image cell. Views are inflated with no parent, so only the image cell carries
            // explicit layout params: full width and the height computed above.
            if (viewType == 0) {
                View view = View.inflate(parent.getContext(), R.layout.sys_item_full_media_page_title, null);
                return new PageTitleHolder(view);
            } else if (viewType == 1) {
                View view = View.inflate(parent.getContext(), R.layout.sys_item_full_media_item_title, null);
                return new ItemTitleHolder(view);
            } else if (viewType == 3) {
                View view = View.inflate(parent.getContext(), R.layout.sys_item_full_media_data3, null);
                return new ImageTextHolder(view);
            } else if (viewType == 4) {
                View view = View.inflate(parent.getContext(), R.layout.sys_item_full_media_data4, null);
                return new ImageTextPairHolder(view);
            } else {
                View view = View.inflate(parent.getContext(), R.layout.sys_item_full_media_data, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                return new ImageHolder(view);
            }
        }

        /**
         * PageTitleHolder and ItemTitleHolder bind the same way, showing the menu name. They
         * differ only in the layout chosen for them.
         */
        public static class PageTitleHolder extends RecyclerView.ViewHolder {
            private TextView title;

            public PageTitleHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.tv_title);
            }

            public void bind(Block.MenusEntity menu) {
                title.setText(menu.getName());
            }
        }

        public static class ItemTitleHolder extends RecyclerView.ViewHolder {
            private TextView title;

            public ItemTitleHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.tv_title);
            }

            public void bind(Block.MenusEntity menu) {
                title.setText(menu.getName());
            }
        }

        public static class ImageTextHolder extends RecyclerView.ViewHolder {
            private ImageView image;
            private TextView text;

            public ImageTextHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image_view);
                text = (TextView) itemView.findViewById(R.id.text_view);
            }

            public void bind(Block.MenusEntity menu) {
                text.setText(menu.getName());
                ImageLoader2.getInstance().displayImage(itemView.getContext(), image, menu.getIcon(), R.drawable.app_config_placeholder_img_320x320);
                // A new click listener is set on every bind, so a recycled holder always acts on
                // the menu it currently shows.
                itemView.setOnClickListener(new MenuClickListenerHeader(this, menu));
            }
        }

        public static class ImageTextPairHolder extends RecyclerView.ViewHolder {
            private ImageView image;
            private TextView text;

            public ImageTextPairHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image_view);
                text = (TextView) itemView.findViewById(R.id.text_view);
            }

            public void bind(Block.MenusEntity menu) {
                text.setText(menu.getName());
                ImageLoader2.getInstance().displayImage(itemView.getContext(), image, menu.getIcon(), R.drawable.app_config_placeholder_img_320x320);
                // Binds the same way as ImageTextHolder, but clicks go to MenuClickListenerBanner
                // instead of the header listener.
                itemView.setOnClickListener(new MenuClickListenerBanner(this, menu));
            }
        }

        public static class ImageHolder extends RecyclerView.ViewHolder {
            public ImageHolder(View itemView) {
                super(itemView);
            }

            public void bind(Block.MenusEntity menu) {
                // The whole item view is cast to ImageView, so the image layout's root must be an
                // ImageView. It uses a different placeholder from the text tiles.
                ImageLoader2.getInstance().displayImage(itemView.getContext(), (ImageView) itemView, menu.getIcon(), R.drawable.app_config_placeholder_img_273x207);
                itemView.setOnClickListener(new MenuClickListenerCategory(this, menu));
            }
        }
    }

    /**
     * One grid cell: type picks the view type and holder, and menu supplies the text, icon and
     * click target.
     */
    public static class MediaItem {
        private int type = 0;
        int spanCount = 0;
        private int position = 0;
        private Block.MenusEntity menu;

        /**
         * This constructor leaves spanCount and position at 0.
         */
        public MediaItem(int type, Block.MenusEntity menu) {
            this.type = type;
            this.menu = menu;
        }

        public int getType() {
            return type;
        }

        public Block.MenusEntity getMenu() {
            return menu;
        }

        public MediaItem(int type, int spanCount, int position, Block.MenusEntity menu) {
            this.type = type;
            this.spanCount = spanCount;
            this.position = position;
            this.menu = menu;
        }
    }
}
