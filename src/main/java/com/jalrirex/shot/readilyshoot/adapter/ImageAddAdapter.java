/*
 * Backs a grid of picked images or videos plus a trailing add button, showing a thumbnail, upload
 * progress and a delete icon for each entry. Files arrive through addFile or replaceFiles, and
 * both call notifyDataSetChanged. Each bind attaches FileDeleteClickListener and
 * FileItemClickListener. These listeners read files, paths, activity and callback directly through
 * the package-private fields and report back through ResultCallback.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.b.ResultCallback;
import com.jalrirex.shot.readilyshoot.img.storage.UriUtils;

import java.util.ArrayList;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 * 添加图片列表 item 加上 删除图片可查看图片（点击添加按钮取消）
 */
public class ImageAddAdapter extends RecyclerView.Adapter<ImageAddAdapter.ImageAddHolder> {

    /**
     * Package-private and changed directly by FileDeleteClickListener; getFiles also hands out
     * this live list, and changes made through it do not trigger a redraw.
     */
    ArrayList<FileItem> files = new ArrayList<>();
    Activity activity;
    ResultCallback callback;
    /**
     * Image paths that FileItemClickListener passes to ImageBrowseStrActivity; kept by reference
     * and replaceable through setPaths.
     */
    ArrayList<String> paths;


    public ImageAddAdapter(Activity activity, ResultCallback callback, ArrayList<String> paths) {
        this.activity = activity;
        this.callback = callback;
        this.paths = paths;
    }



    @Override
    public int getItemCount() {
        // Adds one cell for the add button while fewer than 9 files are held: 3 files give 4
        // cells, and 9 or more give exactly the file count with no add button.
        return files.size() < 9 && files.size() >= 0 ? files.size() + 1 : files.size();
    }

    @Override
    public void onBindViewHolder(final ImageAddHolder viewHolder, int position) {

        Logger.debug("pos==" + position + "/" + getItemCount());

        // The add slot is the only position equal to files.size(), so it alone gets a null file.
        FileItem file = position == files.size() ? null : files.get(position);
        //那删除按钮的所有都显示

        viewHolder.deleteView.setVisibility(View.VISIBLE);
        // Every visibility is reset first because holders are recycled; a holder last used for the
        // add slot would otherwise keep its delete icon and progress text hidden.
        viewHolder.progressText.setVisibility(View.VISIBLE);
        viewHolder.imageView.setVisibility(View.VISIBLE);
        viewHolder.videoFlag.setVisibility(View.GONE);
        if (file == null) {
            viewHolder.imageView.setImageResource(R.drawable.ssp_btn_tianjia_normal);
            viewHolder.deleteView.setVisibility(View.GONE);
            viewHolder.progressText.setVisibility(View.GONE);

        }
        //正常获取值
        if (position < files.size()) {
            String path = file.getImgurl();
            if (file.getFiletype() == 1) {
                if (!path.startsWith("http")) {
                    try {
                        //本地的，前面加file://
                        ImageLoader2.getInstance().displayImage(activity, viewHolder.imageView
                                , "file://" + path, R.drawable.app_config_placeholder_img_320x320);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        ImageLoader2.getInstance().displayImage(activity, viewHolder.imageView
                                , path, R.drawable.app_config_placeholder_img_320x320);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (file.getFiletype() == 2) {
                //如果是视频
                if (file != null && file.getImagePath() != null) {
                    // Videos show a Glide thumbnail from the file URI of getImagePath, using the
                    // placeholder both while loading and on error.
                    DrawableRequestBuilder<String> requestBuilder = Glide.with(activity).load(UriUtils.toFileUri(file.getImagePath()));
                    requestBuilder.placeholder(R.drawable.app_config_placeholder_img_320x320);
                    requestBuilder.error(R.drawable.app_config_placeholder_img_320x320);
                    requestBuilder.into(viewHolder.imageView);
                } else {
                    viewHolder.imageView.setImageResource(R.drawable.app_config_placeholder_img_320x320);
                }
                viewHolder.videoFlag.setVisibility(View.VISIBLE);
            }
            //删除当前这张图,解除与本地绝对路径的引用
            viewHolder.deleteView.setOnClickListener(new FileDeleteClickListener(this, file, position));

            //根据进度显示信息
            if (file.getProgress() == 0) {
                // A progress of 0 means not yet uploaded, a positive value is shown as a
                // percentage such as 45%, and any negative value means the upload failed.
                viewHolder.progressText.setText("未上传");
            } else if (file.getProgress() > 0) {
                viewHolder.progressText.setText(file.getProgress() + "%");
            } else if (file.getProgress() < 0) {
                viewHolder.progressText.setText("上传失败");
            }

        } else {
            //添加图片框

            viewHolder.imageView.setImageResource(R.drawable.ssp_btn_tianjia_normal);
            viewHolder.deleteView.setVisibility(View.GONE);
            viewHolder.progressText.setVisibility(View.GONE);
        }

        //图的监听
        viewHolder.imageView.setOnClickListener(new FileItemClickListener(this, position));

    }

    /**
     * 给paths赋值的set方法
     */

    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
    }

    @Override
    public ImageAddHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the root gets no layout params from the RecyclerView;
        // ImageAddHolder sizes the inner layout view itself instead.
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_addation_img, null);

        return new ImageAddHolder(view);
    }


    /***** 文件列表 ****************************/

    //链表
    public ArrayList<FileItem> getFiles() {
        return files;
    }

    //清空数据源管理的链表
    public void clear() {
        this.files.clear();
        notifyDataSetChanged();
    }

    public FileItem findByFilePath(String filepath) {
        for (int i = 0; i < files.size(); i++) {
            // Matches on getFilepath, not the image path, and returns the first match or null;
            // filepath must be non-null because equals is called on it.
            if (filepath.equals(files.get(i).getFilepath())) {
                return files.get(i);
            }
        }

        return null;
    }

    /**
     * A list that fails ObjectUtils.isNotEmpty clears all files.
     */
    public void replaceFiles(ArrayList<FileItem> files) {
        // Entries are copied into the adapter's own list, so later changes to the argument do not
        // reach the grid.
        if (ObjectUtils.isNotEmpty(files)) {
            this.files.clear();
            this.files.addAll(files);
            notifyDataSetChanged();
        } else {
            this.files.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 添加具体文件，1图片 2视频,用来往list里添加的
     *
     * @param file
     */
    public void addFile(FileItem file) {
        if (ObjectUtils.isNotEmpty(file)) {
            if (files.size() > 0) {
                // When the first entry is a video, a file with a different image path replaces it
                // at index 0 and a file with the same path is ignored. Otherwise new files go in
                // front, so the newest shows first.
                if (files.get(0).getFiletype() == 2) {
                    if (!files.get(0).getImagePath().equals(file.getImagePath())) {
                        files.remove(0);
                        files.add(0, file);
                    }
                } else {
                    files.add(0, file);
                }
            } else {
                files.add(file);
            }


        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ImageAddHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteView;
        TextView progressText;
        View layout;
        public View videoFlag;

        ImageAddHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img);
            deleteView = (ImageView) view.findViewById(R.id.img_del);
            progressText = (TextView) view.findViewById(R.id.tv_progress);
            layout = view.findViewById(R.id.layout);
            videoFlag = view.findViewById(R.id.img_video_flag);
            // Cells are square, one third of the screen width minus the dp68 dimension: a 1080 px
            // screen with that dimension at 204 px gives 876 / 3 = 292 px per side.
            int width = SystemUtils.getScreenWidth(activity);
            int padding = activity.getResources().getDimensionPixelOffset(R.dimen.dp68);
            int imageWidth = (width - padding) / 3;
            ViewGroup.LayoutParams layoutParams = new AbsListView.LayoutParams(imageWidth, imageWidth);
            layout.setLayoutParams(layoutParams);
        }
    }
}
