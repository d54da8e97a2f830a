/*
 * Lays out the media attachments of a QA entry in a grid. Tile size comes from the screen width
 * and the number of files. One file gets a size from its own dimensions, or a fixed size if it is
 * a video; two files get half-width squares; three or more get third-width squares. getView
 * applies that size to new cells, requests the image at that size with center crop and rounded
 * corners, and marks video files with an overlay icon.
 */
package com.jalrirex.qa.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.shot.R;
import core.util.base.ObjectUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;

    /**
     * The list is read directly, so its size at the time computeItemSize runs decides the layout.
     */
    private List<QaDetailBean.FileItem> files;

    /**
     * All sizes are in pixels; outerPadding and itemGap are read from dimension resources in the
     * constructor before the first size computation.
     */
    private int screenWidth = 0;
    private int itemWidth = 0;
    private int itemHeight = 0;

    private int outerPadding = 0;
    private int itemGap = 0;

    public ImageGridAdapter(Context context, List<QaDetailBean.FileItem> files) {
        this.context = context;
        this.files = files;

        this.screenWidth = SystemUtils.getScreenWidth(context);
        this.outerPadding = (int)this.context.getResources().getDimension(R.dimen.dp32);
        this.itemGap = (int)this.context.getResources().getDimension(R.dimen.dp5);
        computeItemSize();
    }

    /**
     * Zero files fall to the default branch and get the three-column size.
     */
    public void computeItemSize() {
        switch (files.size()) {
            case 1:
                // 只有一张图片
                // 获取图片的宽高
                String w_value = files.get(0).getWidth();
                String h_value = files.get(0).getHeight();
                // Filetype "2" is treated as video, both here and in getView.
                if ("2".equals(files.get(0).getFiletype())) {
                    // 视频的时候 宽为屏宽的2/3, 高度固定
                    itemWidth = screenWidth * 2 / 3;
                    itemHeight = (int)this.context.getResources().getDimension(R.dimen.dp175);
                } else {
                    // Dimensions arrive as strings; both must be present and not "0" before they
                    // are parsed.
                    if (ObjectUtils.isNotEmpty(w_value) && ObjectUtils.isNotEmpty(h_value) && !"0".equals(w_value) && !"0".equals(h_value)) {
                        int maxSize = screenWidth * 2 / 3;
                        int vSize = screenWidth / 2;
                        // Example on a 1080 px screen: maxSize is 720 and vSize is 540. An 800x600
                        // image gives rate 1.33, height 540 and width 720, and since 540 <= 540
                        // the tile is 720x540. A 600x1200 image gives rate 0.5, height 1440 and
                        // width 270, so the tile becomes 270x540.
                        float rate = Integer.parseInt(w_value) / (float) Integer.parseInt(h_value);
                        itemWidth = maxSize;
                        itemHeight = (int) (itemWidth / rate);

                        // 按照宽度拉伸
                        itemWidth = (int) (vSize * rate);
                        // When the height derived from the full maxSize width fits within vSize,
                        // the tile keeps maxSize width with that height.
                        if (itemHeight <= vSize) {
                            // 高度过小
                            itemWidth = maxSize;
                        } else {
                            // A tall image whose width at vSize height stays within maxSize is
                            // shown at that width and vSize height. Otherwise it falls back to a
                            // square two thirds of the padded screen width.
                            if (itemWidth <= maxSize) {
                                itemHeight = vSize;
                            } else {
                                // 宽高都过大
                                itemWidth = (screenWidth - outerPadding) * 2 / 3;
                                itemHeight = itemWidth;
                            }
                        }
                    } else {
                        // Missing or zero dimensions give a square two thirds of the screen width
                        // minus the outer padding.
                        itemWidth = (screenWidth - outerPadding) * 2 / 3;
                        itemHeight = itemWidth;
                    }
                }
                break;

            // Two files split the screen width, minus the padding and one gap, into two equal
            // square tiles: (screen - padding - gap) / 2.
            case 2:
                // 有两张图片
                itemWidth = (screenWidth - outerPadding - itemGap) / 2;
                itemHeight = itemWidth;
                break;

            default:
                // Three or more files use three columns with two gaps between them, and each tile
                // is square.
                itemWidth = (screenWidth - outerPadding - itemGap * 2) / 3;
                itemHeight = itemWidth;
                break;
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
        QaDetailBean.FileItem item = (QaDetailBean.FileItem)getItem(position);

        ImageGridViewHolder holder;

        // Size and holder are set up only when a cell is inflated; a recycled cell keeps the
        // layout params it was created with and only gets its icon and image updated.
        if(null == convertView){
            convertView = LayoutInflater.from(this.context).inflate(R.layout.shot_qa_item_grid_image, parent, false);

            holder = new ImageGridViewHolder();
            holder.layout = convertView.findViewById(R.id.layout);
            holder.image = (ImageView)convertView.findViewById(R.id.item_img);
            holder.videoIcon = (ImageView)convertView.findViewById(R.id.item_img_video);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            holder.image.setLayoutParams(params);

            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder)convertView.getTag();
        }

        if ("2".equals(item.getFiletype())) {
            // 视频
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }

        // The image URL is built for the tile size, so the request matches the displayed
        // dimensions. CenterCrop fills the tile, and all corners are rounded with radius 12 and
        // margin 0.
        String img_url = SystemUtils.buildImageName(item.getImgurl(), itemWidth, itemHeight);
        ImageLoader2.getInstance().displayWithTransforms(this.context, holder.image, img_url,
                R.drawable.app_config_placeholder_img_320x320,
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(this.context),
                new RoundedCornersTransformation(this.context, 12, 0, RoundedCornersTransformation.CornerType.ALL));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Sizes are recomputed before notifying, because a changed file count can switch between
        // the one-file, two-column and three-column rules.
        computeItemSize();
        super.notifyDataSetChanged();
    }

    /**
     * Caches a cell's views in its tag, so recycled cells skip findViewById.
     */
    class ImageGridViewHolder{

        View layout;
        ImageView image;
        ImageView videoIcon;
    }
}
