/*
 * Lists awards that are not yet collected. Each row shows a title, a picture and either a claim
 * button with an optional deadline or an expired notice, chosen by isCanGet. The claim button
 * opens a detail screen through UndoneAwardClickListener, which reads this adapter's context.
 */
package com.jalrirex.store.award;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.AwardStruct;
import com.jalrirex.store.R;

import core.util.base.ObjectUtils;

import java.util.List;

public class UndoneAwardAdapter extends BaseAdapter {

	private List<AwardStruct> awards;
	/** 上下文 **/
	Context context;

	public UndoneAwardAdapter(List<AwardStruct> awards, Context context) {
        this.awards = awards;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list is used directly and must not be null.
		return awards.size();
	}

	@Override
	public Object getItem(int position) {
		return awards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids follow the position, not the award.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AwardStruct award = awards.get(position);
		UndoneAwardHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_award_undone_conlist, parent, false);
			holder = new UndoneAwardHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title_tv);
			holder.getButton = (TextView) convertView.findViewById(R.id.get_tv);
			holder.deadline = (TextView) convertView.findViewById(R.id.deadline_tv);
			holder.jzrqLeft = (TextView) convertView.findViewById(R.id.jzrq_left_tv);
			holder.thumb = (ImageView) convertView.findViewById(R.id.thumb_iv);
			convertView.setTag(holder);
		} else {
			holder = (UndoneAwardHolder) convertView.getTag();
		}
		holder.title.setText(award.getFa_title());
		// The listener is rebuilt on each bind so that it carries the current award even in a
		// recycled row; it is attached even when the button then ends up hidden.
		holder.getButton.setOnClickListener(new UndoneAwardClickListener(this, award));

		ImageLoader2.getInstance().displayImageCached(context, holder.thumb, award.getFa_pic_small(), R.drawable.app_config_placeholder_img_320x320);

		// Claimable rows show the button. The deadline prefix label appears only when the end info
		// is non-empty; otherwise the deadline text is cleared so a recycled row drops its old
		// date.
		if(award.isCanGet()){  //还可以领取
			holder.getButton.setVisibility(View.VISIBLE);
			if(ObjectUtils.isNotEmpty(award.getFrig_end_info())){
				holder.jzrqLeft.setVisibility(View.VISIBLE);
				holder.deadline.setText(award.getFrig_end_info());
			}else{
				holder.jzrqLeft.setVisibility(View.GONE);
				holder.deadline.setText("");
			}
			
		}else{  //这里就是过期了
			// Expired rows hide both the button and the prefix label and show "已过期" (expired) in
			// the deadline field.
			holder.getButton.setVisibility(View.GONE);
			holder.jzrqLeft.setVisibility(View.GONE);
			holder.deadline.setText("已过期");
		}
		
		return convertView;
	}

	/**
	 * Inner holder caching one row's views, stored in the row's tag.
	 */
	class UndoneAwardHolder {
		TextView title;
		TextView getButton;
		TextView deadline;
		TextView jzrqLeft;
		ImageView thumb;
	}

}
