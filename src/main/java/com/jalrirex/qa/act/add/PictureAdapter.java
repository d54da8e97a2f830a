/*
 * Lists the question's attached media in a RecyclerView as square tiles: images, video thumbnails
 * with a video mark, and an add tile for any other file type, each with an upload progress
 * overlay. Each FileItem's layout type becomes the view type, and every bind attaches fresh click
 * listeners that hold that bind's position. Tile taps go through ItemClickListener2 to the
 * inherited item listener. Delete taps go through DeleteClickListener to listener5, which the
 * owner sets with setOnPictureActionListener.
 */
package com.jalrirex.qa.act.add;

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

public class PictureAdapter extends ItemClickAdapter {

    private Context context;
    private List<FileItem> pictures;

    public PictureAdapter(Context context, List<FileItem> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to view type 0 instead of throwing.
        if (position >= 0 && position < pictures.size()) {
            return pictures.get(position).getItemLayoutType();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileItem picture = pictures.get(position);
        PictureViewHolder viewHolder = (PictureViewHolder) holder;
        viewHolder.bind(picture);
        // Tile clicks are wired only if an item listener exists; the delete click is always wired
        // and checks its own listener when clicked.
        if (ObjectUtils.isNotEmpty(listener)) {
            holder.itemView.setOnClickListener(new ItemClickListener2(this, position));
        }
        viewHolder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type; bind decides what each tile shows.
        return new PictureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R
                .layout.shot_qa_item_selected_picture, parent, false));
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private RelativeLayout container; // 主页
        private RelativeLayout progressLayout; //上传进度层
        ImageView deleteView; //删除
        private ImageView pictureView; //图片
        private ImageView videoFlagView; //视频标识
        private TextView progressView; //上传进度

        public PictureViewHolder(View v) {
            super(v);
            context = v.getContext();
            container = (RelativeLayout) v.findViewById(R.id.main_layout);
            deleteView = (ImageView) v.findViewById(R.id.item_delete_pic_img);
            pictureView = (ImageView) v.findViewById(R.id.item_pic_img);
            videoFlagView = (ImageView) v.findViewById(R.id.item_video_flag_img);
            progressLayout = (RelativeLayout) v.findViewById(R.id.upload_progress_layout);
            progressView = (TextView) v.findViewById(R.id.upload_progress_tv);

            //调整item宽高
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
            params.width = (int) ((SystemUtils.getScreenWidth(context) - context.getResources().getDimension
                    (R.dimen.dp56)) / 3.0f);
            params.height = params.width;
            container.setLayoutParams(params);

        }

        public void bind(FileItem picture) {
            if (picture.getFiletype() == 1) { //图片
                String path = picture.getImgurl();
                if (!path.startsWith("http")) {
                    // Load failures are only printed, and binding carries on.
                    try {
                        ImageLoader2.getInstance().displayImage(context, pictureView,
                                "file://" + path, R.drawable.app_config_placeholder_img_320x320);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        ImageLoader2.getInstance().displayImage(context, pictureView,
                                path, R.drawable.app_config_placeholder_img_320x320);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                deleteView.setVisibility(View.VISIBLE);
                videoFlagView.setVisibility(View.GONE);
            } else if (picture.getFiletype() == 2) {  //视频

                // Video tiles show the thumbnail from getImagePath when it is set, and the
                // placeholder otherwise.
                if (ObjectUtils.isNotEmpty(picture) && ObjectUtils.isNotEmpty(picture.getImagePath())) {
                    ImageLoader2.getInstance().displayImage(context, pictureView, UriUtils.toFileUri(picture.getImagePath()),
                            R.drawable.app_config_placeholder_img_320x320);
                } else {
                    pictureView.setImageResource(R.drawable.app_config_placeholder_img_320x320);
                }
                deleteView.setVisibility(View.VISIBLE);
                videoFlagView.setVisibility(View.VISIBLE);
            } else {
                //点击添加图片
                deleteView.setVisibility(View.GONE);
                videoFlagView.setVisibility(View.GONE);
                pictureView.setImageResource(R.drawable.shot_qa_icon_select_pic);
                // The add tile hides the progress overlay here, but a positive or negative
                // progress below can show it again, because that check runs afterward.
                progressLayout.setVisibility(View.GONE);
            }
            // Progress 0 only changes the text; the overlay's visibility stays as the branch above
            // or a recycled view left it.
            if (picture.getProgress() == 0) { //准备上传
                progressView.setText("未上传");
            } else if (picture.getProgress() > 0) { //上传中
                progressLayout.setVisibility(View.VISIBLE);
                progressView.setText(picture.getProgress() + "%");
            } else if (picture.getProgress() < 0) { //上传失败
                progressLayout.setVisibility(View.VISIBLE);
                progressView.setText("上传失败");
            }
        }
    }

    //删除按钮
    public interface OnPictureActionListener {
        public void onPictureAction(View view, int position);
    }

    /**
     * Delete listener, null until setOnPictureActionListener is called; DeleteClickListener skips
     * the call while it is empty.
     */
    OnPictureActionListener listener5;

    public void setOnPictureActionListener(OnPictureActionListener listener5) {
        this.listener5 = listener5;
    }
}
