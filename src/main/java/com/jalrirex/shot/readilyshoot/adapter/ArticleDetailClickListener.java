/*
 * Handles a tap on an article row. It reads the id of the article the holder shows at tap time,
 * puts it under "articleId" in a Bundle, and navigates through ARouter to the detail screen path.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

class ArticleDetailClickListener implements View.OnClickListener{

    final ArticleDelegateAdapter.ArticleViewHolder holder;

    ArticleDetailClickListener(ArticleDelegateAdapter.ArticleViewHolder articleViewHolder) {
        this.holder = articleViewHolder;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("articleId", holder.article.getArticle_id());
        ARouter.getInstance().build("/universal_shot/DetailShotActivity").with(bundle).navigation();
    }
}
