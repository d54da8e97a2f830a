/*
 * Relays the three pager events of a shot holder to the adapter's page listener; the adapter
 * installs it only when that listener is set, and the field is read again at each event.
 */
package com.jalrirex.shot.readilyshoot.detail;

class PageChangeForwarder implements ShotViewHolder.PageChangeListener {
    final ShotDetailAdapter adapter;

    PageChangeForwarder(ShotDetailAdapter shotDetailAdapter) {
        this.adapter = shotDetailAdapter;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        adapter.pageListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        adapter.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        adapter.pageListener.onPageSelected(position);
    }
}
