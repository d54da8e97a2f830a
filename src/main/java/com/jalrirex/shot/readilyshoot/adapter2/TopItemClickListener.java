/*
 * Opens the detail screen for the post currently bound to a TopArticleHolder. The holder's article
 * id and fromChannelActivity flag are read at click time and sent as intent extras.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import android.content.Intent;
import android.view.View;

import com.jalrirex.shot.readilyshoot.detail.DetailShotActivity;

class TopItemClickListener implements View.OnClickListener{
    final TopArticleHolder holder;
    TopItemClickListener(TopArticleHolder holder){this.holder=holder;}
    @Override
    public void onClick(View v) {
        Intent intent=new Intent(holder.getContext(), DetailShotActivity.class);
        intent.putExtra("articleId", holder.article.getArticle_id());
        intent.putExtra("isFromChannelActivity", holder.fromChannelActivity);
        holder.getContext().startActivity(intent);
    }
}
