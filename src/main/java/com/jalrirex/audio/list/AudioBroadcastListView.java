/*
 * Shows LiveItemStruct stations in a ListView inflated into this FrameLayout and marks one of them
 * as playing. Construction inflates the layout, finds the list and attaches a BroadcastListAdapter
 * that shares the items list with this view. setData refills that shared list and sets each item's
 * play status before the adapter redraws. Row clicks go through BroadcastItemClickListener to the
 * listener registered here.
 */
package com.jalrirex.audio.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.audio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台列表
 */
public class AudioBroadcastListView extends FrameLayout {

	private Context context;
	private ViewGroup container;

	private ListView listView;
	private BroadcastListAdapter adapter;

	/**
	 * Package-private, like listener, so that BroadcastItemClickListener can read the item at a
	 * clicked position; the adapter holds this same list object.
	 */
	List<LiveItemStruct> items;

	private int selectedIndex = 0;

	OnBroadcastSelectedListener listener;

	public AudioBroadcastListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	public AudioBroadcastListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public AudioBroadcastListView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// Inflating with this as root attaches the layout to this view and returns this view, so
		// container is this view itself.
		container = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.audio_view_broadcast_list, this);
		findViews();
		initEmpty();
		initAdapter();

	}

	private void initEmpty() {
	}

	private void initAdapter() {
		// Created once here; setData only clears and refills it, so the adapter keeps seeing the
		// same list.
		items = new ArrayList<LiveItemStruct>();
		adapter = new BroadcastListAdapter(context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BroadcastItemClickListener(this));
	}

	private void findViews() {
		listView = (ListView) container.findViewById(R.id.broadcast_list_view);
	}

	/**
	 * 设置数据源
	 */
	public void setData(List<LiveItemStruct> items, int index) {
		this.selectedIndex = index;
		this.items.clear();
		this.items.addAll(items);
		refreshPlayStatus();
	}

	/**
	 * item改变监听
	 */
	public void setOnItemSelectedListener(OnBroadcastSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnBroadcastSelectedListener {
		/**
		 * item选中回调
		 */
		void onItemSelected(LiveItemStruct item, int position);
	}

	/**
	 * Marks the item at selectedIndex with status 1 and every other item with 2. With index 1 and
	 * three items this gives 2, 1, 2; an index outside the list leaves every item at 2. Because
	 * addAll copies references, the statuses are written into the caller's own item objects.
	 */
	private void refreshPlayStatus() {
		for (int i = 0; i < items.size(); i++) {
			if (selectedIndex == i) {
				items.get(i).setPlayStatus(1);
			} else {
				items.get(i).setPlayStatus(2);
			}
		}
		adapter.notifyDataSetChanged();
	}

}
