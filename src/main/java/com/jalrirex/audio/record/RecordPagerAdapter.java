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
        // The size check skips removal when the list was cleared or shrank before the pager
        // destroyed this position.
        if (records.size() > position)
            ((ViewPager) container).removeView(records.get(position));
    }
}
