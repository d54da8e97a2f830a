/*
 * Fills a Gallery with full-size banner images that repeat without end. With more than one banner,
 * the count is reported as Integer.MAX_VALUE and each position is folded back into the list with a
 * modulo, so scrolling never reaches a last item. A single banner is shown once. Each row is a new
 * ImageView whose picture is loaded from the banner's thumb URL.
 */
package com.jalrirex.store.award;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.store.R;

import core.util.base.ObjectUtils;

import java.util.List;

public class BannerAdapter extends BaseAdapter {

	private List<ContentStruct> banners;
	private Context context;

	/**
	 * Number of banners, taken once in the constructor; it stays 0 for a null or empty list, and
	 * later changes to the list do not update it.
	 */
	private int count;

	public BannerAdapter(List<ContentStruct> banners, Context context) {
		this.banners = banners;
		this.context = context;
		if(ObjectUtils.isNotEmpty(banners)){
			count = banners.size();
		}
	}

	@Override
	public int getCount() {
		// 当最近的数目为1时，显示一个
		if (count == 1) {
			return count;
		}else{
			return Integer.MAX_VALUE; // 返回最大值，理论上用户无限滚动也无法达到的数值
		}
	}

	@Override
	public Object getItem(int position) {
		// Maps a virtual position to a list index; for example, position 7 with 3 banners gives 7
		// % 3 = 1. The returned Object is that index as an Integer, not the banner itself.
		return position >= count ? position % count : position;
	}

	@Override
	public long getItemId(int position) {
		return position >= count ? position % count : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Folds the position the same way as getItem, so position 7 with 3 banners shows banner 1.
		position = position >= count ? position % count : position;
		int width = Gallery.LayoutParams.MATCH_PARENT;
		int height = Gallery.LayoutParams.MATCH_PARENT;
		// A fresh ImageView is built on every call, and convertView is not reused.
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		Gallery.LayoutParams params = new Gallery.LayoutParams(width, height);
		image.setLayoutParams(params);
		ImageLoader2.getInstance().displayWithPicasso(context, image, banners.get(position).getThumb(),
				R.drawable.app_config_placeholder_img_900x390);
		return image;
	}

}
