/*
 * One day's play bill as a ListView. setData refills the shared items list, flags each item by air
 * state when the day is today, refreshes the adapter and then, 200 ms later, scrolls the airing
 * item toward the middle through ScrollToPlayingTask. Row clicks reach the
 * OnSingleItemSelectedListener through SingleItemClickListener.
 */
package com.jalrirex.audio.bill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jalrirex.app.common.model.PlayBillItemStruct;
import com.jalrirex.app.common.model.PlayBillStruct;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.audio.R;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioBillSingleListView extends FrameLayout {

	/**
	 * Same list instance that PlayBillAdapter and SingleItemClickListener read; it is refilled in
	 * place, never replaced.
	 */
	List<PlayBillItemStruct> items;
	OnSingleItemSelectedListener listener;

	private ListView listView;
	private PlayBillAdapter adapter;

	private ViewGroup container;

	private Context context;

	public AudioBillSingleListView(Context context) {
		super(context);
		this.context = context;
		setUp();
	}

	private void initAdapter() {
		items = new ArrayList<>();
		adapter = new PlayBillAdapter(items, context);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SingleItemClickListener(this));
	}

	private void findViews() {
		listView = (ListView) container.findViewById(R.id.broadcast_list_view);
	}

	public void setData(PlayBillStruct billItem) {
		// A null bill or one with empty content leaves the old items on screen.
		if (!ObjectUtils.isNotEmpty(billItem)
				|| !ObjectUtils.isNotEmpty(billItem.getBillcontent())) {
			return;
		}

		items.clear();
		items.addAll(buildItems(billItem));
		notifyAdapter();

		// Delayed so the visible positions that scrollToPlaying reads reflect the refreshed rows.
		listView.postDelayed(new ScrollToPlayingTask(this, billItem), 200);
	}

	public void setOnItemSelectedListener(
			OnSingleItemSelectedListener listener) {
		this.listener = listener;
	}

	private void setUp() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		container = (ViewGroup) inflater.inflate(R.layout.audio_view_broadcast_list,
				this);

		findViews();
		initPlaceholder();
		initAdapter();

	}

	/**
	 * The new list holds the same item objects, so the flags are written onto the bill's own data.
	 * Against server time t: start < t < end gives 1, end > t gives 3, otherwise 0; on other days
	 * flags stay as they were. With t = 1000, items 900–1100, 1000–1200 and 800–900 get 1, 3 and
	 * 0.
	 */
	private List<PlayBillItemStruct> buildItems(PlayBillStruct billItem) {
		List<PlayBillItemStruct> items = new ArrayList<>();
		items.addAll(billItem.getBillcontent());

		if (billItem.getPlaydate().equals(DateUtils.today())) {
			long currentMillis = ServerTimePrefs.getServerTimeMillis();
			for (PlayBillItemStruct item : items) {
				if (item.getStart_time() < currentMillis
						&& currentMillis < item.getEnd_time()) {
					item.setFlag(1);
				} else if (item.getEnd_time() > currentMillis) {
					item.setFlag(3);
				} else {
					item.setFlag(0);
				}
			}
		}
		return items;
	}

	private void initPlaceholder() {
	}

	public interface OnSingleItemSelectedListener {
		void onItemSelected(PlayBillItemStruct item, int position);
	}

	public AudioBillSingleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setUp();
	}

	public AudioBillSingleListView(Context context, AttributeSet attrs,
                                   int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setUp();
	}

	/**
	 * Selects the first item flagged 1, offset back by half the visible row count: with rows 0–8
	 * visible and item 20 airing, 20 - 8/2 = 16.
	 */
	final void scrollToPlaying(PlayBillStruct billItem) {
		if (!billItem.getPlaydate().equals(DateUtils.today())) {
			return;
		}

		int count = items.size();
		for (int i = 0; i < count; i++) {
			if (1 == items.get(i).getFlag()) {
				int visibleCount = listView.getLastVisiblePosition()
						- listView.getFirstVisiblePosition();
				listView.setSelection(i - visibleCount / 2);
				return;
			}
		}

	}

	private void notifyAdapter() {
		adapter.notifyDataSetChanged();
	}
}
