/*
 * Adapter update listener that scrolls ReadilyshootConListAct's list back to the top whenever
 * ArticleListAdapter reports a change.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.shot.readilyshoot.adapter.ArticleListAdapter;

class ConListDialogListener implements ArticleListAdapter.UpdateListener {
    final ReadilyshootConListAct activity;

    ConListDialogListener(ReadilyshootConListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.scrollToTop();
    }
}
