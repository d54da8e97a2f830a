/*
 * Holds its adapter only; attached to a holder, it enables video play.
 */
package com.jalrirex.shot.readilyshoot.detail;

class ItemExtraForwarder implements ShotViewHolder.ItemExtraListener {
    final ShotDetailAdapter adapter;

    ItemExtraForwarder(ShotDetailAdapter shotDetailAdapter) {
        this.adapter = shotDetailAdapter;
    }
}
