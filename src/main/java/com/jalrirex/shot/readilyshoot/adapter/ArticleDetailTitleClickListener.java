/*
 * Does the same as ArticleDetailClickListener, for a tap on the title. Only the holder is stored,
 * not the article, so a recycled holder sends the id of the article it shows when tapped.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

class ArticleDetailTitleClickListener implements View.OnClickListener {

    final ArticleDelegateAdapter.ArticleViewHolder holder;

    ArticleDetailTitleClickListener(ArticleDelegateAdapter.ArticleViewHolder articleViewHolder) {
        this.holder = articleViewHolder;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("articleId", holder.article.getArticle_id());
        ARouter.getInstance().build("/universal_shot/DetailShotActivity").with(bundle).navigation();
    }
}
