package com.jalrirex.shot.readilyshoot.detail;

/**
 * Relays each holder page event to the adapter's page listener, which is read on every call, so a
 * replacement takes effect at once.
 */
class PageChangeForwarder implements ShotViewHolder.PageChangeListener {
    final ShotDetailAdapter adapter;

    PageChangeForwarder(ShotDetailAdapter shotDetailAdapter) {
        this.adapter = shotDetailAdapter;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        adapter.pageListener.onPageScrollStateChanged(i);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        adapter.pageListener.onPageScrolled(i, v, i1);
    }

    @Override
    public void onPageSelected(int i) {
        adapter.pageListener.onPageSelected(i);
    }
}
