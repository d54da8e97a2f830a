/*
 * Adapter for a two-column grid of content cards, each with a thumbnail, a title, and an optional
 * source and video marker. The constructor computes one shared thumbnail size and two padding
 * sizes from the screen width and dimension resources. getView reuses rows through a holder, pads
 * each card by its column and fills it from the ContentStruct at that position.
 */
package com.jalrirex.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.category.R;

import java.util.List;

import core.util.base.ObjectUtils;

public class ContentAdapter extends BaseAdapter
{
    private Context context = null;

    private List<ContentStruct> items = null;

    /**
     * Shared by every thumbnail: the width is (screen width minus dp30) / 2 and the height is
     * (screen width minus dp30) * 3 / 8, a 4:3 box; e.g. 1080 px with dp30 at 90 px gives 495 by
     * 371.
     */
    private RelativeLayout.LayoutParams thumbParams;

    private int paddingLarge = 0;

    private int paddingSmall = 0;

    public ContentAdapter(Context context, List<ContentStruct> items)
    {
        this.items = items;
        this.context = context;
      
        //缩略图
        thumbParams = new RelativeLayout.LayoutParams((int) (SystemUtils.getScreenWidth(this.context) - this.context.getResources().getDimension(R.dimen.dp30)) / 2, 
        		(int) (SystemUtils.getScreenWidth(this.context) - this.context.getResources().getDimension(R.dimen.dp30)) * 3 / 8);
        
        // The small padding sits on the inner edge between the columns and the large padding on
        // the outer edges; see getView.
        paddingSmall = (int)context.getResources().getDimension(R.dimen.dp5);
        paddingLarge = (int) this.context.getResources().getDimension(R.dimen.dp10);
    }

    /**
     * A null or empty list yields 0 rows.
     */
    public int getCount()
    {
        int result = 0;
        if (ObjectUtils.isNotEmpty(items))
        {
            result = items.size();
        }
        return result;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ContentViewHolder holder;

        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_conlist_video, parent, false);
            holder = new ContentViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.thumb_iv);
            holder.flagView = (ImageView) convertView.findViewById(R.id.video_flag_iv);
            holder.typeView = (ImageView) convertView.findViewById(R.id.video_type_img);
            holder.sourceView = (TextView) convertView.findViewById(R.id.source_txt);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.main_item_layout);
            convertView.setTag(holder);
        } else
        {
            holder = (ContentViewHolder) convertView.getTag();
        }

        // Position 0 is a left-column card (1 is odd), so it gets large left and small right
        // padding; position 1 is a right-column card with small left and large right padding.
        if(isOdd(position+1))
        {
        	holder.layout.setPadding(paddingLarge, paddingLarge, paddingSmall, paddingLarge);
        	
        } else {
        	holder.layout.setPadding(paddingSmall, paddingLarge, paddingLarge, paddingLarge);
        	
        }

        ContentStruct content = items.get(position);

        // Rows whose layout lacks a thumbnail, title or flag view are returned without content.
        if(holder == null || holder.thumbView == null||holder.titleView == null|| holder.flagView == null)
		{
			return convertView;
		}
        
        holder.thumbView.setLayoutParams(thumbParams);

        ImageLoader2.getInstance().displayImageCached(context, holder.thumbView, content.getThumb(),
            R.drawable.app_config_placeholder_img_960x720);

        holder.titleView.setText(content.getTitle());
        // With no source, both the source text and the video-type icon are hidden; with a source,
        // the icon shows only when a video URL is present.
        if(!ObjectUtils.isNotEmpty(content.getCopyfrom()))
        {
        	holder.typeView.setVisibility(View.GONE);
        	holder.sourceView.setVisibility(View.GONE);
        }else
        {
	        if(ObjectUtils.isNotEmpty(content.getVideourl()))
	        {
	        	holder.typeView.setVisibility(View.VISIBLE);
	        }else
	        {
	        	holder.typeView.setVisibility(View.GONE);
	        }
        	holder.sourceView.setVisibility(View.VISIBLE);
        	holder.sourceView.setText(content.getCopyfrom());
        }

        return convertView;
    }

    /**
     * Tests the lowest bit, which also works for negative numbers, e.g. -3 counts as odd.
     */
    public boolean isOdd(int n)
    {
        return (n & 1) != 0;
    }
    
    /**
     * Returns the position, not the ContentStruct.
     */
    public Object getItem(int position)
    {
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    private static class ContentViewHolder
    {
        //标题
        TextView titleView = null;

        //缩略图
        ImageView thumbView = null;

        //视频(播放)标识
        ImageView flagView = null;
        
        ImageView typeView =null;

        TextView sourceView=null;
        
        LinearLayout layout = null;
    }
}
