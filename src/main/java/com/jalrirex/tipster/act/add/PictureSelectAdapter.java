/*
 * RecyclerView adapter for the attachments chosen on the add page. Every FileItem is drawn by one
 * holder type whose look depends on its file type: 1 is an image from a local path or URL, 2 is a
 * video shown by its thumbnail path with a flag and label, and anything else is the empty
 * add-picture slot. Row and delete clicks are wired per position in onBindViewHolder through
 * listener classes that are given this adapter.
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
 * 文件选择适配器
 */
public class PictureSelectAdapter extends ItemClickAdapter {
    
    /**
     * Kept apart from the listener field inherited from ItemClickAdapter; onBindViewHolder checks
     * that inherited field, not this one, before wiring row clicks.
     */
    OnItemClickListener itemClickListener;
    
    /**
     * The caller's own list is stored, not a copy, so the caller's changes appear after a notify
     * call.
     */
    private List<FileItem> items;
	
	private Context context;
	
	public PictureSelectAdapter(Context context , List<FileItem> items){
		this.context = context;
		this.items = items;
	}

    @Override
    public int getItemCount()
    {
        return items.size();
    }
    
    /**
     * Out-of-range positions fall back to type 0. onCreateViewHolder ignores the type and always
     * builds the same holder.
     */
    @Override
    public int getItemViewType(int position){
        if (position >= 0 && position < items.size()) {
            return items.get(position).getItemLayoutType();
        }
        return 0;
    }
    
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
	    
	    
	    FileItem fileItem = items.get(position);
	    
	    // This cast holds because onCreateViewHolder only ever creates PictureViewHolder.
	    PictureViewHolder pictureVh = ((PictureViewHolder)holder);
	    pictureVh.bind(fileItem);
		
        // 条目点击事件
        if(ObjectUtils.isNotEmpty(listener)){
            // A new listener is made on each bind, carrying this adapter and the bound position.
            // It is set only when the inherited listener is present.
            holder.itemView.setOnClickListener(new PictureItemClickListener(this, position));
        }
        
        //删除
        pictureVh.deleteImage.setOnClickListener(new NullablePictureClickListener(this, position));
        
        
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		
		// Inflated against the parent for its layout params but not attached, since RecyclerView
		// attaches item views itself.
		return new PictureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shot_tipster_item_selected_picture, parent, false));
	}
	
	
	/**
	 * Sizes each tile once when it is created and restyles it on every bind according to the
	 * item's file type.
	 */
	class PictureViewHolder extends RecyclerView.ViewHolder {
		
		private Context context;
		private RelativeLayout mainLayout;
        private ImageView picImage; //图片显示
        /**
         * Package-visible so onBindViewHolder can attach the delete listener.
         */
        ImageView deleteImage;
        private ImageView videoFlagImage; //是否是视频标识图标
        private TextView statusText; //上传状态
		
		public PictureViewHolder(View itemView) {
			super(itemView);
			this.context = itemView.getContext();
			
			mainLayout = (RelativeLayout) itemView.findViewById(R.id.main_layout);
            deleteImage = (ImageView) itemView.findViewById(R.id.item_delete_pic_img);
			picImage = (ImageView) itemView.findViewById(R.id.item_pic_img);
			videoFlagImage = (ImageView) itemView.findViewById(R.id.item_video_flag_img);
			statusText = (TextView) itemView.findViewById(R.id.update_status_tv);
			
	        // The cast requires main_layout to sit inside a RelativeLayout in the item layout.
	        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();

	        //设置图集图片长宽大小
	        int widthSize = (int) ((SystemUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp42)) /3 );
	        // Three tiles per row: the screen width minus the dp42 dimension, divided by three.
	        // For example, 1080 px with 126 px gives 318 px.
	        layoutParams.width = widthSize;
	        // Height follows width; 318 px wide gives 241 px tall after truncation to int.
	        layoutParams.height = (int) (widthSize * 0.7582418f);
	        mainLayout.setLayoutParams(layoutParams);
		}

		/**
		 * 设置数据
		 * @param fileItem
		 */
		public void bind(FileItem fileItem) {
		    
	          if(fileItem.getFiletype() == 1){  //图片
	                String url = fileItem.getImgurl();
	                if(!url.startsWith("http")){
	                    url = "file://" + url;
	                    try
	                    {
	                        // Loader exceptions are printed and swallowed so binding continues.
	                        ImageLoader2.getInstance().displayImage(context, picImage, url, R.drawable.app_config_placeholder_img_273x207);
	                    } catch (Exception e)
	                    {
	                        e.printStackTrace();
	                    }
	                }else{
	                    try
	                    {
	                        ImageLoader2.getInstance().displayImage(context, picImage, url, R.drawable.app_config_placeholder_img_273x207);
	                    } catch (Exception e)
	                    {
	                        e.printStackTrace();
	                    }
	                }
	                
	                deleteImage.setVisibility(View.VISIBLE); 
	                videoFlagImage.setVisibility(View.GONE); //是否是视频标识图标
	                statusText.setVisibility(View.GONE);
	            }else if(fileItem.getFiletype() == 2){  //视频
	                 
	                // Without a thumbnail path the placeholder is set directly; with one, the path
	                // is turned into a file URI for the loader.
	                if(ObjectUtils.isNotEmpty(fileItem) && ObjectUtils.isNotEmpty(fileItem.getImagePath())){
	                    ImageLoader2.getInstance().displayImage(context, picImage, UriUtils.toFileUri(fileItem.getImagePath()), R.drawable.app_config_placeholder_img_273x207);
	                }else{
	                    picImage.setImageResource(R.drawable.app_config_placeholder_img_273x207);
	                }
	                
	                
	                deleteImage.setVisibility(View.VISIBLE); 
	                videoFlagImage.setVisibility(View.VISIBLE); //是否是视频标识图标
	                statusText.setVisibility(View.VISIBLE);
	                // The label is fixed text and does not reflect upload progress.
	                statusText.setText("视频");
	                
	            }else{ //空
	                // Empty slot: no delete button, flag or label, and the add-picture icon in
	                // place of a thumbnail.
	                deleteImage.setVisibility(View.GONE); 
	                videoFlagImage.setVisibility(View.GONE); //是否是视频标识图标
	                statusText.setVisibility(View.GONE);
	                picImage.setImageResource(R.drawable.shot_tipster_icon_choice_pic);
	            }
		}
	}

    /**
	 * 设置条点击监听.
	 * @param itemClickListener
	 */
	public void setItemClickListener(OnItemClickListener itemClickListener)
	{
	    this.itemClickListener = itemClickListener;
	}
    
	/**
	 * 条点击监听.
	 *
	 */
	public interface OnItemClickListener {
	    public void onItemClick(View v, int position);
	}


}
