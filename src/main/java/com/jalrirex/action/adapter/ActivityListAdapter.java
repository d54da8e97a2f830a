/*
 * Feeds a ListView with one row per ContentStruct. Each row shows a thumbnail sized to the screen
 * width, the title, a status label picked from the activity status code, and a date range built
 * from the begin and end times. Rows are inflated once and then reused. A ViewHolder kept in the
 * row's tag saves repeated view lookups, and every bind rewrites the thumbnail, title, status and
 * date views, so no text from an earlier position is left behind.
 */
package com.jalrirex.action.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.action.R;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.SystemUtils;

import java.util.List;

/**
 * 活动列表adapter
 */
public class ActivityListAdapter extends BaseAdapter {

	private List<ContentStruct>		data;
	private Context					context;
	private LinearLayout.LayoutParams layoutParams = null;
	private ForegroundColorSpan		highlightSpan;

	public ActivityListAdapter(List<ContentStruct> data, Context context) {
		this.data = data;
		this.context = context;
		highlightSpan = new ForegroundColorSpan(Color.parseColor("#E64A46"));
		// The thumbnail is the full screen width with a 310:640 height. Multiplication runs before
		// integer division, so a 1080-pixel width gives 1080*310/640 = 523 pixels.
		layoutParams = new LinearLayout.LayoutParams(SystemUtils.getScreenWidth(context), SystemUtils.getScreenWidth(context)*310/640);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ContentStruct _contentStruct = (ContentStruct)getItem(position);
		ViewHolder holder = null;
		// Only a newly inflated row has its views looked up and the thumbnail size applied. A
		// reused row takes the same holder back from its tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.list_item_clhonlist, viewGroup, false);
			holder = new ViewHolder();

			holder.thumb = (ImageView) view.findViewById(R.id.thumb_iv);
			holder.title = (TextView) view.findViewById(R.id.title_tv);
			holder.updateTime = (TextView) view.findViewById(R.id.updatetime_tv);
			holder.status = (TextView) view.findViewById(R.id.action_status_tv);
			holder.thumb.setLayoutParams(layoutParams);

			view.setTag(holder);
		}
		else {
			holder = (ViewHolder) view.getTag();
		}
		ImageLoader2.getInstance().displayImageCached(context, holder.thumb, _contentStruct.getThumb()
				, R.drawable.app_config_placeholder_img_960x465);
		String title = _contentStruct.getTitle();
		holder.title.setText(title);

		String status = "";
		// Codes "0", "1" and "2" map to three labels and two colors. Any other code, or an empty
		// one, leaves the label empty.
		if(ObjectUtils.isNotEmpty(_contentStruct.getAct_status())){
			switch (_contentStruct.getAct_status()){
				case "0":
					holder.status.setTextColor(context.getResources().getColor(R.color.app_config_assist_color));
					status ="活动预告";
					break;
				case "1":
					holder.status.setTextColor(context.getResources().getColor(R.color.app_config_assist_color));
					status = "进行中";
					break;
				case "2":
					holder.status.setTextColor(context.getResources().getColor(R.color.app_config_text_assist_color));
					status = "已结束";
					break;
			}
		}
		holder.status.setText(status);

		String leftTime = "";
		String begintime = DateUtils.formatUnixSeconds("yyyy-MM-dd",_contentStruct.getAct_begin_time());
		String endtime = DateUtils.formatUnixSeconds("yyyy-MM-dd",_contentStruct.getAct_end_time());


		// With both dates the text is "begin 至 end". With only one date, that date is shown alone.
		// With neither, the text stays empty.
		if(ObjectUtils.isNotEmpty(begintime) && ObjectUtils.isNotEmpty(endtime) ){
			leftTime  =  begintime+" 至 "+ endtime;
		}else if(!ObjectUtils.isNotEmpty(begintime) && ObjectUtils.isNotEmpty(endtime)){
			leftTime  = endtime;
		}else if(ObjectUtils.isNotEmpty(begintime) && !ObjectUtils.isNotEmpty(endtime)){
			leftTime  = begintime;
		}

		// The bar is added only when a status label is shown, so the range reads " | begin 至 end"
		// beside a label and has no leading bar when the label is empty.
		if(ObjectUtils.isNotEmpty(status)  && ObjectUtils.isNotEmpty(leftTime)){
			leftTime = " | " + leftTime;
		}

		holder.updateTime.setText(leftTime);

		return view;
	}

	class ViewHolder {
		ImageView		thumb;
		TextView		title;
		TextView		updateTime;
		TextView		status;
	}
}
