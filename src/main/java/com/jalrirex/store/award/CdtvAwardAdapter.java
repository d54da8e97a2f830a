/*
 * Lists a user's awards, one row per Cdtv5MyAwardStruct, with a status label and an optional claim
 * label derived from two string flags. Rows reuse convertView. A CdtvAwardHolder kept in the
 * view's tag caches the child views, so findViewById runs only once for each inflated row.
 */
package com.jalrirex.store.award;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.Cdtv5MyAwardStruct;
import com.jalrirex.store.R;

import core.util.base.ObjectUtils;

import java.util.List;

public class CdtvAwardAdapter extends BaseAdapter {
	
	private List<Cdtv5MyAwardStruct> awards;

	public CdtvAwardAdapter(List<Cdtv5MyAwardStruct> awards) {
        this.awards = awards;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows instead of touching the list.
		if(ObjectUtils.isNotEmpty(awards))
			return awards.size();
		else 
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return awards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the award.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cdtv5MyAwardStruct award = awards.get(position);
		if (convertView == null) {
			// Only inflated when there is no recycled row; inflating with a null parent means the
			// row is not attached here, and the ListView attaches it.
			convertView = View.inflate(parent.getContext(),R.layout.list_item_cdtv5_award, null);
		}
		CdtvAwardHolder holder = CdtvAwardHolder.bindHolder(convertView);
		holder.title.setText(award.getTitle());
		holder.source.setText(award.getFrom());
		holder.time.setText(award.getEnd_info());
		
		//status
		if("1".equals(award.getStatus())){
			holder.typeLeft.setText("已领取");
			holder.typeRight.setVisibility(View.GONE);
		}else {
			if("0".equals(award.getEnd_mark())){
				holder.typeLeft.setText("未领取");
				holder.typeRight.setVisibility(View.VISIBLE);
				holder.typeRight.setText("领取");
			}else{
				holder.typeLeft.setText("已过期");
				holder.typeRight.setVisibility(View.GONE);
			}
		}
		
		// Loads the award's small picture into the thumb, with the square placeholder drawable
		// passed alongside.
		ImageLoader2.getInstance().displayImageSkipEmpty(parent.getContext(), holder.thumb, award.getPic_small(), R.drawable.app_config_placeholder_img_320x320);
		
		return convertView;
	}

	static public class CdtvAwardHolder {
		public TextView title;
		public TextView source;
		public TextView time;
		public TextView typeLeft;
		public TextView typeRight;
		public ImageView thumb;
		
		/**
		 * Returns the holder cached in the row's tag, or builds one and tags the view with it the
		 * first time. The view must come from list_item_cdtv5_award so that all six ids resolve.
		 */
		public static CdtvAwardHolder bindHolder(View rootview) {
			CdtvAwardHolder holder = (CdtvAwardHolder) rootview.getTag();
			if (holder == null) {
				holder = new CdtvAwardHolder();
				holder.thumb = (ImageView) rootview.findViewById(R.id.thumb);
				holder.title = (TextView) rootview.findViewById(R.id.title);
				holder.source = (TextView) rootview.findViewById(R.id.source);
				holder.time = (TextView) rootview.findViewById(R.id.time);
				holder.typeLeft = (TextView) rootview.findViewById(R.id.type_left);
				holder.typeRight = (TextView) rootview.findViewById(R.id.type_right);
				rootview.setTag(holder);
			}
			return holder;
		}

	}

}
