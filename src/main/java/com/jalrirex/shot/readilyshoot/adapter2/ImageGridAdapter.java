/*
 * Lays out a grid of images or videos and sizes every cell from the item count and the screen
 * width. One item gets a single larger cell, two items share a row in halves, and three or more
 * use thirds. The cell size is recomputed whenever notifyDataSetChanged runs. getView applies that
 * size to each cell, builds an image name for it and loads the image with center crop and rounded
 * corners.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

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

/**
 * 图库grid adapter
 */
public class ImageGridAdapter  extends BaseAdapter {
    private Context context;
    private List<FileItem> files;
    private int screenWidth = 0;
    private int cellWidth = 0;
    private int cellHeight = 0;
    private int padding = 0;//左右边距
    private int spacing = 0;//每格之间的间距
    private float ratio=0.75f; //宽高比例

    public ImageGridAdapter(Context context, List<FileItem> files) {
        this.context = context;
        this.files = files;
        screenWidth = SystemUtils.getScreenWidth(context);
        padding = (int) this.context.getResources().getDimension(R.dimen.dp20);
        spacing = (int) this.context.getResources().getDimension(R.dimen.dp5);
        computeItemSize();
    }

    /**
     * Single-item sizing: a video gets two thirds of the screen width and a fixed dp175 height. An
     * image with missing or zero dimensions gets a square two thirds of (screen width minus
     * padding). Otherwise the image's aspect ratio is fitted into a box of 2/3 screen width by 1/2
     * screen width.
     */
    public void computeItemSize(){
        int size = files.size();
        if(size == 1){ //单张
            String w_str = files.get(0).getWidth();
            String h_str = files.get(0).getHeight();

            if(2 == files.get(0).getFiletype()){ //视频
                cellWidth = screenWidth * 2 / 3;
                cellHeight = (int) context.getResources().getDimension(R.dimen.dp175);
            }else if(!ObjectUtils.isNotEmpty(w_str) || !ObjectUtils.isNotEmpty(h_str)
                    || "0".equals(w_str) || "0".equals(h_str)){
                cellWidth = (screenWidth - padding) * 2 / 3;
                cellHeight = cellWidth;
            }else {
                int w = screenWidth * 2 / 3;
                int h = screenWidth / 2;
                // Both dimension strings must parse as integers, or parseInt throws.
                float r = (float) Integer.parseInt(w_str) / Integer.parseInt(h_str);//比例

                // Example with a 1080 screen, where the box is 720 by 540: a 1600x900 image (r
                // about 1.78) gets height 405, which fits, so the cell is 720x405. A 900x1600
                // image (r 0.5625) would need height 1280, which is too tall, so the width at
                // height 540 is 303 and the cell is 303x540.
                cellWidth = w;
                cellHeight = (int)(cellWidth / r);

                cellWidth = (int)(h * r);
                if(cellHeight <= h){//按宽适配
                    cellWidth = w;
                }else if(cellWidth <= w){//按高适配
                    cellHeight = h;
                }else {
                    cellWidth = (screenWidth - padding) * 2 / 3;
                    cellHeight = cellWidth;
                }
            }
        }else if(size == 2){
            // Example: screen 1080, padding 60, spacing 15 gives (1080-60-15)/2 = 502, a square
            // cell.
            cellWidth = (screenWidth - padding - spacing) / 2;
            cellHeight = cellWidth;
        }else {
            // Any count other than 1 or 2, including an empty list, lands here; the same example
            // gives (1080-60-30)/3 = 330.
            cellWidth = (screenWidth - padding - spacing*2) / 3; //每格宽度：(屏幕宽度-左右边距-2个间距)/3
            cellHeight = cellWidth;
        }
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileItem file = (FileItem) getItem(position);
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, parent, false);
            holder = new ViewHolder();
            holder.layout = convertView.findViewById(R.id.layout);
            holder.image = (ImageView) convertView.findViewById(R.id.item_img);
            holder.videoIcon= (ImageView) convertView.findViewById(R.id.item_img_video);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Cell size is applied to new and recycled views alike, so a recomputed size reaches
        // every cell.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cellWidth, cellHeight);
        holder.image.setLayoutParams(params);

        if(file.getFiletype() == 2){
            holder.videoIcon.setVisibility(View.VISIBLE);
        }else {
            holder.videoIcon.setVisibility(View.GONE);
        }

        //生成带宽高的图片地址
        String name = SystemUtils.buildImageName(file.getImgurl(), cellWidth, cellHeight);

        //图片加载
        ImageLoader2.getInstance().displayWithTransforms(context, holder.image, name, R.drawable.app_config_placeholder_img_320x320,
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                new RoundedCornersTransformation(context, 12, 0, RoundedCornersTransformation.CornerType.ALL));

        return convertView;
    }

    /**
     * The size is recomputed before the base notify, so rows rebound by the refresh read the new
     * size.
     */
    @Override
    public void notifyDataSetChanged() {
        computeItemSize();
        super.notifyDataSetChanged();
    }

    /**
     * Holds the child views found once per inflated row and kept on the row through setTag, so
     * recycled rows skip findViewById.
     */
    class ViewHolder{
        ImageView image;
        ImageView videoIcon;
        View layout;
    }

}
