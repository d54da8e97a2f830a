/*
 * Last step of the address picker. It lists the districts under the city passed in by ActCityTwo.
 * On a tap it records province, city and district in AddAddressActivity.selectedAreas, then asks
 * AddAddressActivity to close every registered picker screen. Both parent beans arrive as
 * serializable extras, and the result carries the district's name rather than an id.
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

public class ActCityThree extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private CityThreeAdapter adapter;
	/**
	 * Holds the tapped district's name, and stays empty if the user leaves without choosing.
	 */
	private String areaName = "";
	private AreaBean province;
	private AreaBean city;
	private HeaderView header;

	public void initView() {
		header = (HeaderView)findViewById(R.id.header_view);
		header.setTitle(pageName);
		header.setClickCallback(new CityThreeHeaderListener(this));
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
		pageName = "选择所在区";
		AddAddressActivity.registerActivity(this);

		// Both extras must be present. The city is dereferenced right away to fetch its children,
		// and the province is copied into the final selection.
		province = (AreaBean) getIntent().getSerializableExtra("province");
		city = (AreaBean) getIntent().getSerializableExtra("city");
		listView = (ListView) this.findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		// AreaManager.loadAreas must have run, since getChildren walks the full area list.
		List<AreaBean> list = AreaManager.getInstance().getChildren(city.getId());
		adapter = new CityThreeAdapter(this, list);
		listView.setAdapter(adapter);
		initView();
	}

	@Override
	public void finish() {
		// Back press, the header button and the chained close all pass through here, so the result
		// holds areaName under the "area" key.
		Bundle bundle = new Bundle();
		bundle.putString( "area", areaName );
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		AreaBean area = adapter.getItem(position);
		areaName = area.getArea_name();

		// A fresh list replaces any earlier selection, in the order province, city, district. For
		// example, picking district D under city C in province P yields [P, C, D].
		AddAddressActivity.selectedAreas = new ArrayList<AreaBean>();
		AddAddressActivity.selectedAreas.add(province);
		AddAddressActivity.selectedAreas.add(city);
		AddAddressActivity.selectedAreas.add(area);
		// finishRegisteredActivities runs only once the list holds all three entries.
		AddAddressActivity.finishRegisteredActivities();
	}

	/**
	 * Same row adapter as the other steps. It shows each AreaBean's area_name and uses the
	 * position as the item id.
	 */
	private class CityThreeAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<AreaBean> areas;

		public CityThreeAdapter(Context context, List<AreaBean> areas) {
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
			// New rows are inflated against the parent without being attached. Reused rows recover
			// their holder from the tag.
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
