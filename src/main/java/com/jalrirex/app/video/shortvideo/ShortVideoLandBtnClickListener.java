/*
 * Keeps a reference to its holder and adds no methods of its own.
 */
package com.jalrirex.app.video.shortvideo;

class ShortVideoLandBtnClickListener implements ShortVideoPlayer.LandBtnClickListener {
    private final ShortVideoHolder item;

    ShortVideoLandBtnClickListener(ShortVideoHolder item) {
        this.item = item;
    }
}
