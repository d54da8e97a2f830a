package com.jalrirex.audio.record;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager Adapter
 * <p>
 */

public class RecordPagerAdapter extends PagerAdapter {

    /**
     * Shared with AudioBroadcastView, which refills this list and then calls notifyDataSetChanged.
     */
    private List<AudioBroadcastRecordView> records;

    public RecordPagerAdapter(List<AudioBroadcastRecordView> records) {
        this.records = records;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page view is also its own key, matching the identity check in isViewFromObject.
        container.addView(this.records.get(position));
        Object targetView = this.records.get(position);
        return targetView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Remove the view the pager handed back, since the list may have been cleared or
        // refilled before the pager destroyed this position.
        ((ViewPager) container).removeView((View) object);
    }
}
