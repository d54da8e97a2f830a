/*
 * Estimates a ListView's scroll distance. It caches, per adapter position, the height and top of
 * the child that was first visible, then sums the cached heights above the current first item and
 * subtracts that item's top.
 */
package com.jalrirex.app.comment.scroll;

import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

public class ScrollOffsetTracker {

	private SparseArray itemInfos = new SparseArray(0);
	private int firstVisiblePos = 0;
	private int lastOffset;

	class ItemInfo {
		int height = 0;
		int top = 0;
	}

	public int computeOffset(ListView listView) {

		firstVisiblePos = listView.getFirstVisiblePosition();
		View v = listView.getChildAt(0);

		if (v != null) {
			ItemInfo info = (ItemInfo) itemInfos.get(firstVisiblePos);
			if (info == null)
				info = new ItemInfo();
			info.height = v.getHeight();
			info.top = v.getTop();
			itemInfos.append(firstVisiblePos, info);
			lastOffset = calculateOffset();
		}
		// With no child, the previous result returns, which is 0 before any measurement.
		return lastOffset;
	}

	private int calculateOffset() {
		int offset = 0;
		// Positions never seen as first visible add nothing. Example: heights 100 and 120 cached
		// for positions 0 and 1, with item 2 at top -30, give 250.
		for (int i = 0; i < firstVisiblePos; i++) {
			ItemInfo info = (ItemInfo) itemInfos.get(i);
			if (info != null) {
				offset += info.height;
			}
		}
		ItemInfo info = (ItemInfo) itemInfos.get(firstVisiblePos);
		if (info == null) {
			info = new ItemInfo();
		}

		offset -= info.top;
		return offset;
	}

}
