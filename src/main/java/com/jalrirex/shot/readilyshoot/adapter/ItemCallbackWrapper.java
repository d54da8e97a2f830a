/*
 * Implements ArticleAdapter.ItemCallback while holding an ArticleListAdapter as target, and
 * declares no methods of its own.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import com.jalrirex.shot.readilyshoot.adapter2.ArticleAdapter;

class ItemCallbackWrapper implements ArticleAdapter.ItemCallback {
    final ArticleListAdapter target;

    ItemCallbackWrapper(ArticleListAdapter target) {
        this.target = target;
    }
}
