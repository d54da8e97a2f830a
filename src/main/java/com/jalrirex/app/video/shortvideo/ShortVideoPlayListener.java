/*
 * Keeps a reference to its holder and adds no methods.
 */
package com.jalrirex.app.video.shortvideo;

class ShortVideoPlayListener implements ShortVideoPlayer.PlayListener {
    private final ShortVideoHolder item;

    ShortVideoPlayListener(ShortVideoHolder item) {
        this.item = item;
    }
}
