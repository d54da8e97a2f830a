/*
 * First step of the address picker. It lists provinces from AreaManager and, on a tap, either ends
 * the chain with that province alone in AddAddressActivity.selectedAreas or opens ActCityTwo for
 * its cities. Each step registers with AddAddressActivity so later steps can close the whole
 * chain. The chosen path lands in the static selectedAreas list. AreaManager.loadAreas must have
 * run before this, since getProvinces returns null until then.
 */
package com.jalrirex.app.user.ui.act.area;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.ui.act.AddAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class ActCityOne extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private CityOneAdapter adapter;
	/**
	 * Empty until a row is tapped, so leaving without a choice returns an empty provinceId.
	 */
	private String provinceId = "";
	private HeaderView header;

	public void initView() {
		header = (HeaderView)findViewById(R.id.header_view);
		header.setTitle(pageName);
		header.setClickCallback(new CityOneHeaderListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bd_city_selector);
		pageName = "选择省份";
		// Registered so that finishRegisteredActivities, called from a later step, can close this
		// screen too.
		AddAddressActivity.registerActivity(this);

		listView = (ListView) this.findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		adapter = new CityOneAdapter(this, AreaManager.getInstance().getProvinces());
		listView.setAdapter(adapter);
		initView();
	}

	@Override
	public void finish() {
		// Back press, the header's left button and a leaf tap all end here, so the result carries
		// the last tapped province id under "provinceId".
		Bundle bundle = new Bundle();
		bundle.putString("provinceId", provinceId);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		AreaBean area = adapter.getItem(position);
		provinceId = area.getId();
		List<AreaBean> list = AreaManager.getInstance().getChildren(provinceId);
		// A province with no children is a complete choice. The static list is replaced rather
		// than appended, so earlier picks are dropped; tapping a childless province gives a
		// selection of size one.
		if( list == null || list.size() == 0 ){
			AddAddressActivity.selectedAreas = new ArrayList<AreaBean>();
			AddAddressActivity.selectedAreas.add(area);
			finish();				
		} else {
			Intent intent = new Intent(this, ActCityTwo.class);
			intent.putExtra("bean", area);
			// Request code 2 is used for the city step. The province bean travels as the "bean"
			// extra because AreaBean is Serializable.
			startActivityForResult(intent, 2);
		}

	}

	/**
	 * Row adapter over the province list. Rows reuse their view through a ViewHolder stored as the
	 * tag, and getItemId returns the position.
	 */
	private class CityOneAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<AreaBean> areas;

		public CityOneAdapter(Context context, List<AreaBean> areas) {
			inflater = LayoutInflater.from(context);
			this.areas = areas;
		}

		@Override
		public int getCount() {
			return areas.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// The name view is looked up once per inflated row. Recycled rows take their holder
			// back from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.bd_city_list_item, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.nameView.setText(areas.get(position).getArea_name());
			return convertView;
		}

		private class ViewHolder {
			TextView nameView;
		}

		@Override
		public AreaBean getItem(int position) {
			return areas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	@Override
	public void onClick(View v) {

	}
}
