/*
 * Lists video folders with a name, a count and a thumbnail of the folder's video. getView clears
 * each row's icon and, for folders that have a url and are not faild, loadThumbnail shows a known
 * thumb path at once or starts a ThumbnailLoader thread. The static viewUrls map records which URL
 * each ImageView currently expects, and ThumbnailSetter reads it to drop results meant for
 * recycled rows. setFolders replaces the data and redraws.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.common.util.StorageDirs;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.Video;
import com.jalrirex.shot.model.VideoFolder;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class VideoFolderAdapter extends BaseAdapter {

    Context context;

    private List<VideoFolder> folders = new ArrayList<>();

    /**
     * Static and replaced by each constructor, so loaders and setters all use the map of the most
     * recently built adapter; weak keys let entries for discarded ImageViews drop out.
     */
    static Map<ImageView, String> viewUrls;

    /**
     * Thumbnail cache dir; null turns off loading in loadThumbnail.
     */
    File thumbDir;

    /**
     * Column order matters: ThumbnailLoader reads column 0 as the thumbnail path.
     */
    static final String[] thumbProjection = new String[] {
            MediaStore.Video.Thumbnails.DATA,
            MediaStore.Video.Thumbnails.VIDEO_ID
    };

    public VideoFolderAdapter(Context context) {
        this.context = context;
        viewUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
        this.thumbDir = StorageDirs.getThumbsDir();
        // Created when missing so the FFmpeg capture has a place to write.
        if (thumbDir != null && !thumbDir.exists()) {
            thumbDir.mkdirs();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new FolderViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_import_image_folder, null);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.icon);
            viewHolder.titleView = (TextView) view.findViewById(R.id.title);
            viewHolder.countView = (TextView) view.findViewById(R.id.count);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FolderViewHolder) convertView.getTag();
            view = convertView;
        }

        //赋值数据
        VideoFolder folder = (VideoFolder) getItem(position);
        // Folders with no url, or marked faild, skip loading, and the icon is left cleared.
        viewUrls.remove(viewHolder.iconView);
        // Removing the view's entry first means a loader still running for this row's old video
        // fails the URL check in ThumbnailSetter and cannot overwrite the row.
        viewHolder.iconView.setImageDrawable(null);
        if (ObjectUtils.isNotEmpty(folder.url)) {
            if (!folder.faild) {
                loadThumbnail(viewHolder.iconView, folder.video);
            }
        }
        viewHolder.titleView.setText(folder.name);
        viewHolder.countView.setText(folder.count + "");

        return view;
    }

    class FolderViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView countView;
    }

    public void setFolders(List<VideoFolder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    public Uri getFileUri(String path) {
        Logger.debug("getFile Uri>>>" + path);
        return Uri.parse("file:///" + path);
    }

    //加载微缩图
    private void loadThumbnail(ImageView imageView, Video video) {
        // Needs a cache dir, a video and a non-empty video url; otherwise the icon stays cleared.
        if (thumbDir == null || video == null || !ObjectUtils.isNotEmpty(video.url)) return;
        String url = ((Video) video).url;

        // Recorded before loading so ThumbnailSetter can match the result to this view.
        viewUrls.put(imageView, url);
        if (ObjectUtils.isNotEmpty(video.thumb)) {
            imageView.setImageURI(getFileUri(video.thumb));
        } else {
            // Every view without a known thumb starts its own new thread.
            new Thread(new ThumbnailLoader(this, video, imageView, url)).start();
        }
    }
}
