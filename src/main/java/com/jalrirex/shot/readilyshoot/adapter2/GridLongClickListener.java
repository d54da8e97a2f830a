/*
 * When the image grid reports a touch on no valid cell, this treats it as a tap on the holder's
 * article and reports the touch as consumed.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import com.jalrirex.app.base.ui.view.NoScrollGridView1;

class GridLongClickListener implements NoScrollGridView1.OnTouchInvalidPositionListener {
    final ArticleAdapter holder;
    GridLongClickListener(ArticleAdapter holder){
        this.holder = holder;
    }

    @Override
    public boolean onInvalidPositionTouch(int i) {
        holder.onArticleClick(holder, holder.article);
        return true;
    }
}
