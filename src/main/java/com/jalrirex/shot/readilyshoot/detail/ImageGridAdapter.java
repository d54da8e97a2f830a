/*
 * Lays out the media files of one article as grid cells whose size depends on how many files there
 * are, and loads each file's image at that size, center-cropped with rounded corners. The size is
 * computed in the constructor and again before every notifyDataSetChanged, and getView applies it
 * to each cell, so the items list must change before notifying. Cells for files of type 2 also
 * show a video icon.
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
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.R;

import java.util.List;

import core.util.base.ObjectUtils;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private List<FileItem> items;
    /**
     * Pixel sizes are read once at construction; itemWidth and itemHeight hold the results of
     * computeItemSize.
     */
    private int screenWidth = 0;
    private int itemWidth = 0;
    private int itemHeight = 0;
    private int horizontalPadding = 0;
    private int gutter = 0;
    private float aspectRatio = 0.75f;

    class ViewHolder {
        ImageView image;
        ImageView videoIcon;
        View layout;

        ViewHolder() {
        }
    }

    public ImageGridAdapter(Context context, List<FileItem> list) {
        this.context = context;
        this.items = list;
        this.screenWidth = SystemUtils.getScreenWidth(context);
        // Dimension resources come back as float pixels and are truncated to int.
        this.horizontalPadding = (int) this.context.getResources().getDimension(R.dimen.dp20);
        this.gutter = (int) this.context.getResources().getDimension(R.dimen.dp5);
        computeItemSize();
    }

    /**
     * Picks the cell size from the item count: one file gets a large cell, two files split the
     * padded width around one gutter, and three or more split it into thirds around two gutters;
     * an empty list also gets the three-column size.
     */
    public void computeItemSize() {
        switch (this.items.size()) {
            case 1:
                String width = this.items.get(0).getWidth();
                String height = this.items.get(0).getHeight();
                // A single video gets two thirds of the screen width and a fixed
                // dimension-resource height, whatever its own size.
                if (2 == this.items.get(0).getFiletype()) {
                    this.itemWidth = (this.screenWidth * 2) / 3;
                    this.itemHeight = (int) this.context.getResources().getDimension(R.dimen.dp175);
                    return;
                } else if (ObjectUtils.isNotEmpty(width) && ObjectUtils.isNotEmpty(height) && !"0".equals(width) && !"0".equals(height)) {
                    int maxWidth = (this.screenWidth * 2) / 3;
                    int maxHeight = this.screenWidth / 2;
                    float ratio = (float) Integer.parseInt(width) / Integer.parseInt(height);
                    // Both candidates are computed first: the height if the image fills maxWidth,
                    // and the width if it fills maxHeight. On a 1080 px screen (720 by 540 at
                    // most), a 1600x900 image gives height 405, which fits, so the cell is
                    // 720x405; a 900x1600 image gives height 1280, too tall, so the cell is
                    // 303x540.
                    this.itemWidth = maxWidth;
                    this.itemHeight = (int) (maxWidth / ratio);
                    this.itemWidth = (int) (maxHeight * ratio);
                    if (this.itemHeight <= maxHeight) {
                        this.itemWidth = maxWidth;
                        return;
                    } else if (this.itemWidth <= maxWidth) {
                        this.itemHeight = maxHeight;
                        return;
                    } else {
                        this.itemWidth = ((this.screenWidth - this.horizontalPadding) * 2) / 3;
                        this.itemHeight = this.itemWidth;
                        return;
                    }
                } else {
                    this.itemWidth = ((this.screenWidth - this.horizontalPadding) * 2) / 3;
                    this.itemHeight = this.itemWidth;
                    return;
                }
            case 2:
                // For example, with a 1080 px screen, 60 px padding and a 15 px gutter, each of
                // two cells is (1080 - 60 - 15) / 2 = 502 px square.
                this.itemWidth = ((this.screenWidth - this.horizontalPadding) - this.gutter) / 2;
                this.itemHeight = this.itemWidth;
                return;
            default:
                this.itemWidth = ((this.screenWidth - this.horizontalPadding) - (this.gutter * 2)) / 3;
                this.itemHeight = this.itemWidth;
                return;
        }
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getCount() {
        return this.items.size();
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
        FileItem fileItem = (FileItem) getItem(i);
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.shot_detail_item_grid_image, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.layout = view.findViewById(R.id.layout);
            viewHolder.image = (ImageView) view.findViewById(R.id.item_img);
            viewHolder.videoIcon = (ImageView) view.findViewById(R.id.item_img_video);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Size is applied to new and recycled views alike, so a recomputed size reaches every cell.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight);
        viewHolder.image.setLayoutParams(layoutParams);
        if (2 == fileItem.getFiletype()) {
            // Visibility 0 is VISIBLE and 8 is GONE, so recycled cells drop an icon left over from
            // a video.
            viewHolder.videoIcon.setVisibility(0);
        } else {
            viewHolder.videoIcon.setVisibility(8);
        }
        // The requested image name is built from the current cell size, then Glide center-crops it
        // and rounds all corners with radius 12 and no margin.
        ImageLoader2.getInstance().displayWithTransforms(this.context, viewHolder.image, SystemUtils.buildImageName(fileItem.getImgurl(), this.itemWidth, this.itemHeight), R.drawable.app_config_placeholder_img_320x320, new com.bumptech.glide.load.resource.bitmap.CenterCrop(this.context), new RoundedCornersTransformation(this.context, 12, 0, RoundedCornersTransformation.CornerType.ALL));
        return view;
    }

    @Override // android.widget.BaseAdapter
    public void notifyDataSetChanged() {
        // The size is recomputed before the base class notifies, so views rebound by the
        // notification read the new size.
        computeItemSize();
        super.notifyDataSetChanged();
    }
}
