/*
 * Relays channel popup events to the home fragment: a visibility change calls refreshChannels, and
 * a chosen channel only records its position in currentPosition.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.main.ui.view.popup.ChannelPopup;

class HomeViewStateListener implements ChannelPopup.ChannelSelectListener {
    private final HomePageFragment fragment;

    HomeViewStateListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        fragment.refreshChannels(isVisible);
    }

    @Override
    public void onChannelSelected(int position) {
        fragment.currentPosition = position;
    }
}
