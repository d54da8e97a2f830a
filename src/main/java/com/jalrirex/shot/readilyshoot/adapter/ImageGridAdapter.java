/*
 * Shows image paths in a grid with a checkbox per cell and tracks which paths are checked,
 * starting from the list SelectedImagesStore returns. getView reuses views through ImageGridHolder
 * tags, shows a loaded bitmap or a placeholder, and restores each checkbox from checkedPaths. Taps
 * go to ImageCheckClickListener, which calls check or uncheck here; getCheckedPaths exposes the
 * live list.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.img.loader.ImageLoader2;
import com.jalrirex.shot.readilyshoot.img.storage.SelectedImagesStore;
import com.jalrirex.shot.readilyshoot.img.view.MyImageView;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    private Context context = null;
    private ArrayList<String> paths = new ArrayList<String>();
    // 选中的图片列表
    private ArrayList<String> checkedPaths = new ArrayList<String>();

    /**
     * Root view that ImageLoadListener searches by tag to find the image view for a bitmap that
     * finishes loading later.
     */
    View emptyView = null;

    public ImageGridAdapter(Context context, ArrayList<String> paths, View emptyView) {
        this.paths = paths;
        this.context = context;
        this.checkedPaths = SelectedImagesStore.getSelectedImages(context);
        this.emptyView = emptyView;

    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public String getItem(int position) {
        if (position >= 0 && position < paths.size()) {
            return paths.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        ImageGridHolder holder = null;
		View view = null;

        if (contentView == null) {
            holder = new ImageGridHolder();
            view = LayoutInflater.from(context).inflate(R.layout.image_list_item,
                    parent, false);
            holder.image = (MyImageView) view.findViewById(R.id.list_item_iv);
            holder.clickArea = view.findViewById(R.id.list_item_cb_click_area);
            holder.checkBox = (CheckBox) view.findViewById(R.id.list_item_cb);

            view.setTag(holder);
        } else {
			view = contentView;
            holder = (ImageGridHolder) contentView.getTag();
        }

        String path = getItem(position);
        // Tagging the image view with its path lets ImageLoadListener find it later; a recycled
        // view gets the new path, so a late bitmap for its old path finds no view.
        holder.image.setTag(path);

        Bitmap bitmap = ImageLoader2.getInstance().load(path,
                holder.image.getPoint(), new ImageLoadListener(this));
        // A non-null bitmap from load is shown at once; otherwise pic_thumb is shown until
        // ImageLoadListener sets the bitmap.
        if (bitmap != null) {
            holder.image.setImageBitmap(bitmap);
        } else {
            holder.image.setImageResource(R.drawable.pic_thumb);
        }

        // Reset first because the view may be recycled from a checked cell; the loop then checks
        // the box if the path is in checkedPaths.
        holder.checkBox.setChecked(false);

        // 设置CheckBox选中状态
        for (String picPath : checkedPaths) {
            if (picPath.equals(path)) {
                holder.checkBox.setChecked(true);
            }
        }

        holder.clickArea.setOnClickListener(new ImageCheckClickListener(this,holder,path));
		return view;
	}

    final void check(String path) {
        // Skips duplicates so each path is held at most once; uncheck removes only the first
        // match.
        if (checkedPaths.contains(path))
            return;

        checkedPaths.add(path);
    }

    final void uncheck(String path) {
        checkedPaths.remove(path);
    }

    class ImageGridHolder {
        public MyImageView image;
        public View clickArea;
        public CheckBox checkBox;
    }

    public ArrayList<String> getCheckedPaths() {
        return checkedPaths;
    }

}
