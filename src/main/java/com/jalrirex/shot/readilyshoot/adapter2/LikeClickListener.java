/*
 * On a tap, sets the like checkbox back to the article's current like state, undoing the toggle
 * the click already made, and then asks the holder to send the like for this position.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import android.view.View;

import com.jalrirex.shot.model.AticleBean;

class LikeClickListener implements View.OnClickListener {
   final ArticleAdapter holder;
   final AticleBean article;
   final int position;
    LikeClickListener(ArticleAdapter holder, AticleBean article, int position){
        this.holder = holder;
        this.article = article;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        holder.likeCheckBox.setChecked(article.isLike());
        holder.onLike(position, article); //上传点赞
    }
}
