/*
 * Click listener that opens the holder's current article through the holder's onArticleClick.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
   final ArticleAdapter holder;
    ReloadClickListener(ArticleAdapter holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onArticleClick(holder, holder.article);
    }
}
