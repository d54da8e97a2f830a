/*
 * Shows awards already obtained. Each row has a title, source, status, an optional return code
 * and, for uncollected awards that have a code, a button that asks for a new code. A click goes
 * through RefreshCodeClickListener to refreshVerificationCode, which shows a progress dialog and
 * calls AwardApi. RefreshCodeCallback then closes the dialog, puts the returned award into the
 * list through replaceAward and calls notifyDataSetChanged. The adapter owns the single
 * ProgressDialog and the list that the callback changes.
 */
package com.jalrirex.store.award;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.AwardStruct;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.store.R;
import com.jalrirex.store.award2.AwardApi;

import core.util.base.ObjectUtils;

import java.util.List;

public class DoneAwardAdapter extends BaseAdapter {

	private List<AwardStruct> awards;

	/** 上下文 **/
	Context context;
	/**
	 * Created lazily by showProgress and reused for every later refresh.
	 */
	private ProgressDialog progressDialog;

	public DoneAwardAdapter(List<AwardStruct> awards, Context context) {
        this.awards = awards;
		this.context = context;
	}
	
	/**
	 * Finds the first award whose fre_id matches the new one, ignoring case, and replaces it at
	 * the same index so row order is kept. A null award does nothing. The new award's fre_id must
	 * be non-null, and the caller must call notifyDataSetChanged afterwards to redraw.
	 */
	final void replaceAward(final AwardStruct award) {
		if (null == award) {
			return;
		}
		int index = -1;
		for (int i = 0; i < awards.size(); i++) {
			if (award.fre_id.equalsIgnoreCase(awards.get(i).fre_id)) {
				index = i;
				break;
			}
		}
		awards.remove(index);
		awards.add(index, award);
	}

	@Override
	public int getCount() {
		return awards.size();
	}

	@Override
	public Object getItem(int position) {
		return awards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getItem returns the AwardStruct at this position, so the cast holds.
		AwardStruct award = (AwardStruct) getItem(position);
		DoneAwardHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_award_done_conlist, parent, false);
			holder = new DoneAwardHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title_tv);
			holder.source = (TextView) convertView.findViewById(R.id.source_tv);
			holder.statusText = (TextView) convertView.findViewById(R.id.zt_tv);
			holder.returnCode = (TextView) convertView.findViewById(R.id.return_code_tv);
			holder.codeTitle = (TextView) convertView.findViewById(R.id.yzm_til_tv);
			holder.getButton = (TextView) convertView.findViewById(R.id.get_tv);
			holder.thumb = (ImageView) convertView.findViewById(R.id.thumb_iv);
			holder.bottomLayout = convertView.findViewById(R.id.bottom_layout);
			convertView.setTag(holder);
		} else {
			holder = (DoneAwardHolder) convertView.getTag();
		}
		holder.title.setText(award.getFa_title());
		holder.source.setText(award.getFrig_way_info());
		holder.statusText.setText(award.getFrig_ifget_info());
		
		// The code title and the code itself are shown or hidden together, depending only on
		// whether a return code is present.
		if(ObjectUtils.isNotEmpty(award.getFre_return_code())){
			holder.codeTitle.setVisibility(View.VISIBLE);
			holder.returnCode.setVisibility(View.VISIBLE);
			holder.returnCode.setText(award.getFre_return_code());
		}else{
			holder.codeTitle.setVisibility(View.GONE);
			holder.returnCode.setVisibility(View.GONE);
		}

		// The refresh row appears only when there is a return code and fre_ifget equals "0",
		// ignoring case; an award with a code but fre_ifget "1" gets no refresh row.
		if (ObjectUtils.isNotEmpty(award.getFre_return_code())
				&& ObjectUtils.isNotEmpty(award.getFre_ifget())
				&& "0".equalsIgnoreCase(award.getFre_ifget())) {
			holder.bottomLayout.setVisibility(View.VISIBLE);
			holder.getButton.setVisibility(View.VISIBLE);
			// A new listener on each bind ties the button to this row's current award, so a
			// recycled row never refreshes the award it showed before.
			holder.getButton.setOnClickListener(new RefreshCodeClickListener(DoneAwardAdapter.this, award));
		} else {
			holder.bottomLayout.setVisibility(View.GONE);
			holder.getButton.setVisibility(View.GONE);
		}
		ImageLoader2.getInstance().displayImageCached(context, holder.thumb, award.getFa_pic_small(), R.drawable.app_config_placeholder_img_320x320);
		
		return convertView;
	}

	/**
	 * One callback instance serves every refresh and reports back to this adapter.
	 */
	JsonCallback<SingleResult<AwardStruct>> refreshCallback = new RefreshCodeCallback(DoneAwardAdapter.this);

	/**
	 * The dialog is shown before the request starts and stays up until the callback closes it on
	 * either success or error.
	 */
	void refreshVerificationCode(AwardStruct award) {
		showProgress("验证码刷新中...");
		AwardApi.getInstance().renewAwardCode(refreshCallback,
				award.getFre_id(), UserSession.getUserId());
	}

	/**
	 * Because the dialog is cancelable, the user can close it; the code does not cancel the
	 * request, and its callback still runs.
	 */
	protected void showProgress(String content) {
		if (null == progressDialog) {
			progressDialog = new ProgressDialog(context);
		}
		progressDialog.setMessage(content);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * Does nothing when the dialog was never created or is not showing, so both callback paths can
	 * call it unconditionally.
	 */
	protected void dismissProgress(){
		if(null != progressDialog && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	
	/**
	 * Inner holder caching one row's views; bottomLayout wraps the refresh button.
	 */
	class DoneAwardHolder {
		TextView title;
		TextView source;
		TextView statusText;
		TextView returnCode;
		TextView getButton;
		TextView codeTitle;
		ImageView thumb;
		View bottomLayout;
	}

}
