/*
 * Draws the activity's FileItem list as grid cells. filetype 1 is an image with a delete icon, 2
 * is a video with a flag and a 视频 label, and any other value, such as the placeholder's -1, is the
 * add cell. The list is kept by reference, so the activity changes it in place and calls
 * notifyDataSetChanged to redraw. Every cell uses the same layout, sized in the holder's
 * constructor to a third of the usable screen width.
 */
package com.jalrirex.tipster.act.add;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.img.storage.UriUtils;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 已选择图片显示列表适配器
 */
public class SelectedPictureAdapter extends ItemClickAdapter {

    public interface OnPictureClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Set through setOnPictureClickListener, separately from the listener inherited from
     * ItemClickAdapter.
     */
    OnPictureClickListener pictureClickListener;

    private Context context;

    /**
     * The same list object the activity edits; it is not copied here.
     */
    private List<FileItem> items;

    public SelectedPictureAdapter(Context context, List<FileItem> filePathList) {
        this.context = context;
        this.items = filePathList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int item){
        // A position outside the list gives view type 0.
        if (item < 0 || item >= items.size()) {
            return 0;
        }
        return items.get(item).getItemLayoutType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileItem filePath = items.get(position);
        PictureViewHolder productHolder = (PictureViewHolder) holder;
        productHolder.bind(filePath);
        // The whole-cell click handler is attached only when the inherited listener is set, while
        // the delete icon gets its handler on every bind.
        if(ObjectUtils.isNotEmpty(listener)) {
            holder.itemView.setOnClickListener(new RemoveClickListener(this, position));
        }

        productHolder.deleteImage.setOnClickListener(new GuardedRemoveClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; bind decides what each cell shows.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.shot_tipster_jn_item_selected_picture, parent, false);
        return new PictureViewHolder(inflate);
    }

    public void setOnPictureClickListener(OnPictureClickListener pictureClickListener) {
        this.pictureClickListener = pictureClickListener;
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mainLayout;
        ImageView deleteImage;
        private ImageView picImage;
        private ImageView videoFlag;
        private TextView statusText;

        private Context context;

        public PictureViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            mainLayout = (RelativeLayout)itemView.findViewById(R.id.main_layout);
            deleteImage = (ImageView)itemView.findViewById(R.id.item_delete_pic_img);
            picImage = (ImageView)itemView.findViewById(R.id.item_pic_img);
            videoFlag = (ImageView)itemView.findViewById(R.id.item_video_flag_img);
            statusText = (TextView)itemView.findViewById(R.id.update_status_tv);

            // Width is the screen width minus dp42, split three ways, and height is width times
            // 0.7582418. For example, a 1080 px screen with dp42 at 126 px gives 954 / 3 = 318 px
            // wide and 241 px high.
            float screenWidth = SystemUtils.getScreenWidth(context);
            screenWidth = screenWidth - context.getResources().getDimension(R.dimen.dp42);
            float itemWidth = screenWidth / 3;

            RelativeLayout.LayoutParams mainLayoutParams = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
            mainLayoutParams.width = (int)itemWidth;
            //小图尺寸
            mainLayoutParams.height = (int)(mainLayoutParams.width * 0.7582418f);

            mainLayout.setLayoutParams(mainLayoutParams);
        }

        public void bind(FileItem filePath ) {

            if (filePath.getFiletype() == 1) {

                String imgurl = filePath.getImgurl();
                if (!imgurl.startsWith("http")) {
                    try {
                        ImageLoader2.getInstance().displayImage(context, picImage, "file://" + imgurl, R.drawable.app_config_placeholder_img_273x207);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else{
                    try {
                        ImageLoader2.getInstance().displayImage(context, picImage, imgurl, R.drawable.app_config_placeholder_img_273x207);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                deleteImage.setVisibility(View.VISIBLE);
                videoFlag.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            } else if (filePath.getFiletype() == 2) {
                // Video cells load a thumbnail from the file's URI. Without a path they show the
                // placeholder picture instead.
                if (ObjectUtils.isNotEmpty(filePath) && ObjectUtils.isNotEmpty(filePath.getImagePath())){
                    ImageLoader2.getInstance().displayImage(context, picImage, UriUtils.toFileUri(filePath.getImagePath()), R.drawable.app_config_placeholder_img_273x207);
                } else {
                    picImage.setImageResource(R.drawable.app_config_placeholder_img_273x207);
                }

                deleteImage.setVisibility(View.VISIBLE);
                videoFlag.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("视频");
            } else {
                // Add cells hide the delete icon, video flag and status text, because a recycled
                // holder may still show them from an earlier binding.
                deleteImage.setVisibility(View.GONE);
                videoFlag.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                // The add cell's own picture also replaces any picture left over from a recycled holder.
                picImage.setImageResource(R.drawable.shot_tipster_icon_choice_pic);
            }
        }
    }

}
