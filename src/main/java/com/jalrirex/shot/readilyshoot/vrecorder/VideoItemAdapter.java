/*
 * List adapter for choosing a video. Each list row shows up to two videos from a VideoRow as
 * square tiles with a thumbnail, name, size and duration. Rows arrive through setItems. getView
 * inflates a two-tile layout only for new views, sizes the tiles and attaches one shared
 * VideoItemClickListener, which reads the Video stored as each icon's tag. Thumbnails are
 * extracted from the file every time a row is bound.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.shot.R;
import com.jalrirex.shot.model.Video;
import recorder.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class VideoItemAdapter extends BaseAdapter{
	private ArrayList<VideoItemSelectActivity.VideoRow> items;
	Activity activity;
	private int itemSize;
	/**
	 * The context must be an Activity, because of the cast; size is the pixel edge of each square
	 * tile. The list starts empty.
	 */
	public VideoItemAdapter(Context context,int size) {
		activity=(Activity) context;
		this.itemSize=size;
		items=new ArrayList<VideoItemSelectActivity.VideoRow>();
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView =null;
		ItemViewHolder holder = null;
		// Sizing and listeners are set only on a newly inflated view; recycled views keep them and
		// get only fresh data.
		if(convertView == null){
			itemView = LayoutInflater.from(activity).inflate(R.layout.list_item_import_video, parent, false);
			holder = new ItemViewHolder(itemView);
			VideoItemClickListener clickListener = new VideoItemClickListener(this);
			for(int i=0;i<2;i++){
				ViewGroup.LayoutParams params = holder.layouts[i].getLayoutParams();
				params.height=itemSize;
				params.width=itemSize;
				holder.icons[i].setOnClickListener(clickListener);
			}
			itemView.setTag(holder);
		}else{
			itemView=convertView;
			holder =(ItemViewHolder) itemView.getTag();
		}
		VideoItemSelectActivity.VideoRow row = (VideoItemSelectActivity.VideoRow) getItem(position);
		List<Video> videos = row.videos;
		int size=videos.size();
		for(int i=0;i<2;i++){
			ImageView icon = holder.icons[i];
			TextView duraion = holder.durations[i];
			TextView size2 = holder.sizes[i];
			TextView name = holder.names[i];
			RelativeLayout layout = holder.layouts[i];
			// Tiles beyond the row's video count become INVISIBLE rather than GONE, so a lone tile
			// keeps its position.
			if(i<size){
				layout.setVisibility(View.VISIBLE);
				Video video = videos.get(i);
				// Videos flagged as failed show a placeholder image instead of an extracted frame.
				if(video.faild){
					icon.setImageResource(R.drawable.pic_thumb);
				}else{
					icon.setImageBitmap(getVideoFrame(video.url));
				}
				// The click listener reads this tag to find the chosen video.
				icon.setTag(video);
				size2.setText(video.sizeStr+"");
				
				// Duration is stored in milliseconds and shown in whole seconds; 65500 becomes 65.
				duraion.setText(TimeFormatter.formatDuration((int)(video.duration/1000)));
				String url =video.url.trim();
				// The name is the text after the last '/'; with no slash, lastIndexOf gives -1, so
				// the whole url is used.
				String videoName=url.substring(url.lastIndexOf("/")+1);
				name.setText(videoName+"");
			}else{
				layout.setVisibility(View.INVISIBLE);
			}
		}
		return itemView;
	}
	/**
	 * Keeps the given list itself, not a copy, and redraws.
	 */
	public void setItems(ArrayList<VideoItemSelectActivity.VideoRow> items){
		this.items=items;
		this.notifyDataSetChanged();
	}
	public static class ItemViewHolder{
		public ImageView[] icons = new ImageView[2] ;
		public TextView[] names = new TextView[2];
		public TextView[] sizes = new TextView[2];
		public TextView[] durations = new TextView[2];
		public RelativeLayout[] layouts = new RelativeLayout[2];
		public ItemViewHolder(View v){
			layouts[0] = (RelativeLayout) v.findViewById(R.id.layout1);
			icons[0] = (ImageView) v.findViewById(R.id.icon1);
			names[0] = (TextView) v.findViewById(R.id.name1);
			sizes[0] = (TextView) v.findViewById(R.id.size1);
			durations[0] =(TextView)v.findViewById(R.id.time1);
			layouts[1] = (RelativeLayout) v.findViewById(R.id.layout2);
			icons[1] = (ImageView) v.findViewById(R.id.icon2);
			names[1] = (TextView) v.findViewById(R.id.name2);
			sizes[1] = (TextView) v.findViewById(R.id.size2);
			durations[1] =(TextView)v.findViewById(R.id.time2);
			
		}
	}
	
	/**
	 * Returns one frame of the file, or null if reading fails; the retriever is released in every
	 * case, after the frame has been taken.
	 */
	public Bitmap getVideoFrame(String uri) {
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			mmr.setDataSource(uri);
			return mmr.getFrameAtTime();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}catch(RuntimeException e){
			e.printStackTrace();
		} finally {
			try {
				mmr.release();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return null;
	}
}
