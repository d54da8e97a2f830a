/*
 * Shows a grid of images described by string maps, where each map must hold an item_img_url and an
 * item_type, and type 2 marks a video that gets an overlay icon. Cell width follows the item count
 * and is recomputed before each notifyDataSetChanged; cells are square.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.shot.R;

import java.util.ArrayList;
import java.util.HashMap;

import core.util.base.Logger;

public class MapImageGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, String>> items;
    private int screenWidth = 0;
    private int itemWidth = 0;

    public MapImageGridAdapter(Context context, ArrayList<HashMap<String, String>> arrayList) {
        this.context = context;
        this.items = arrayList;
        this.screenWidth = SystemUtils.getScreenWidth(context);
        computeItemSize();
    }

    /**
     * One item takes two thirds of the screen; two or more split the width minus fixed gaps, e.g.
     * on a 1080 px screen (1080 - 9) / 2 = 535 and (1080 - 18) / 3 = 354; an empty list falls to
     * the three-column width.
     */
    public void computeItemSize() {
        switch (this.items.size()) {
            case 1:
                this.itemWidth = (this.screenWidth * 2) / 3;
                return;
            case 2:
                this.itemWidth = (this.screenWidth - 9) / 2;
                return;
            default:
                this.itemWidth = (this.screenWidth - 18) / 3;
                return;
        }
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getCount() {
        int size = this.items.size();
        Logger.debug("count=" + size);
        return size;
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_gridview, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.layout = view.findViewById(R.id.layout);
            viewHolder.image = (ImageView) view.findViewById(R.id.item_img);
            viewHolder.videoIcon = (ImageView) view.findViewById(R.id.item_img_video);
            // The size is applied only when a cell is inflated, so a recycled cell keeps the width
            // it was created with.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.itemWidth, this.itemWidth);
            viewHolder.image.setLayoutParams(layoutParams);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        HashMap<String, String> hashMap = this.items.get(i);
        // Type 2 shows the icon and type 1 hides it; any other type leaves the icon as the
        // recycled cell had it, and a missing key throws on toString.
        if ("2".equals(hashMap.get("item_type").toString())) {
            viewHolder.videoIcon.setVisibility(0);
        } else if ("1".equals(hashMap.get("item_type").toString())) {
            viewHolder.videoIcon.setVisibility(8);
        }
        // Images load through the cached path with the fixed placeholder and no transforms.
        ImageLoader2.getInstance().displayImageCached(this.context, viewHolder.image, hashMap.get("item_img_url").toString(), R.drawable.app_config_placeholder_img_320x320);
        return view;
    }

    @Override // android.widget.BaseAdapter
    public void notifyDataSetChanged() {
        computeItemSize();
        super.notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView image;
        ImageView videoIcon;
        View layout;

        ViewHolder() {
        }
    }
}
