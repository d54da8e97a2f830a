/*
 * Supplies one fixed-size ImageView page per banner item for a RecyclerView. From three items on,
 * the adapter reports Integer.MAX_VALUE positions. Every position is folded back onto the list
 * with a modulo, both for the bound image and for the index handed to ItemClickListener. The list
 * is kept by reference from the constructor.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.SystemUtils;

import java.util.List;

/**
 * Banner pages of a RecycleBannerView: one picture per item. With three items or more the list
 * repeats without end, so it can be swiped both ways.
 */
class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<BaseBean> items;
    private ItemClickListener itemClickListener;

    BannerAdapter(Context context, List<BaseBean> items) {
        this.context = context;
        this.items = items;
    }

    void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Item shown at an adapter position. */
    BaseBean getItem(int position) {
        // Positions past the list wrap around: with 4 items, position 10 gives 10 % 4 = 2.
        return items.get(position % items.size());
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) return 0;
        // One or two items scroll as a plain list; only from three items on does the count become
        // effectively endless.
        return items.size() >= 3 ? Integer.MAX_VALUE : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Pages are four fifths of the screen wide with a 16:9 height, so a 1080 px screen gives
        // 864 x 486.
        int width = SystemUtils.getScreenWidth(context) * 4 / 5;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(width, width * 9 / 16));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BaseBean item = getItem(position);
        // Only ContentStruct items carry a thumbnail, so no image is loaded here for other item
        // types.
        if (item instanceof ContentStruct) {
            ImageLoader2.getInstance().displayImage(context, (ImageView) holder.itemView,
                    ((ContentStruct) item).getThumb(), R.drawable.app_config_placeholder_img_1125x630);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw adapter position is folded with the same modulo as getItem, so the
                // listener receives an index into the item list.
                if (itemClickListener != null) itemClickListener.onItemClick(position % items.size());
            }
        });
    }

    interface ItemClickListener {
        void onItemClick(int index);
    }
}
