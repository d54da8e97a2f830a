/*
 * Middle step of the address picker, listing the cities under the province received as the "bean"
 * extra. On a tap it either ends the chain with province and city in
 * AddAddressActivity.selectedAreas, or opens ActCityTwo's successor ActCityThree with both beans
 * to pick a district. Like the other steps, it registers with AddAddressActivity so the chain can
 * be closed in one go.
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

public class ActCityTwo extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private CityTwoAdapter adapter;
	/**
	 * Null until a row is tapped, so an early exit puts a null "area" string in the result.
	 */
	private String cityId;
	private AreaBean province;
	private HeaderView header;

	public void initView() {
		header = (HeaderView)findViewById(R.id.header_view);
		header.setTitle(pageName);
		header.setClickCallback(new CityTwoHeaderListener(this));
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
		pageName = "选择城市";
		AddAddressActivity.registerActivity(this);

		// The province extra is required, because its id is read immediately to fetch the city
		// list.
		province = (AreaBean) getIntent().getSerializableExtra("bean");
		listView = (ListView) this.findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		List<AreaBean> list = AreaManager.getInstance().getChildren(province.getId());
		adapter = new CityTwoAdapter(this, list);
		listView.setAdapter(adapter);

		initView();
	}

	@Override
	public void finish() {
		Bundle bundle = new Bundle();
		// The key is "area" but the value is the city id, while ActCityThree uses the same key for
		// a district name.
		bundle.putString( "area", cityId );
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		AreaBean areaBean = adapter.getItem(position);
		cityId = areaBean.getId();

		List<AreaBean> list = AreaManager.getInstance().getChildren(cityId);
		// A city with no districts completes the choice, and the list is rebuilt as [province,
		// city]. Only this screen's finish is called here, unlike ActCityThree, which closes all
		// registered screens.
		if( list == null || list.size() == 0 ){
			AddAddressActivity.selectedAreas = new ArrayList<AreaBean>();
			AddAddressActivity.selectedAreas.add(province);
			AddAddressActivity.selectedAreas.add(areaBean);
			finish();
		} else {
			Intent intent = new Intent(this, ActCityThree.class);
			intent.putExtra("city", areaBean);
			intent.putExtra("province", province);
			// Request code 3 is used for the district step. Both beans travel as serializable
			// extras under "city" and "province".
			startActivityForResult(intent, 3);
		}

	}

	/**
	 * Adapter over the city list. Rows reuse views via the ViewHolder tag, and getItemId returns
	 * the position.
	 */
	private class CityTwoAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<AreaBean> areas;

		public CityTwoAdapter(Context context, List<AreaBean> areas) {
			inflater = LayoutInflater.from(context);
			this.areas = areas;
		}

		@Override
		public int getCount() {
			// The list comes from getChildren, which returns a new list, so a province without
			// cities just shows no rows.
			return areas.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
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
