/*
 * Clickable text span that opens ReadilyshootConListAct from the holder's context, passing its id
 * as the "id" extra.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrirex.shot.readilyshoot.ReadilyshootConListAct;

class ConListClickSpan extends ClickableSpan {
   final  ArticleAdapter holder;
   final String id;
    ConListClickSpan(ArticleAdapter holder, String id){
        this.holder = holder;
        this.id= id;
    }

    /**
     * Left empty so the span keeps the text's normal paint, without the default link color or
     * underline.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(holder.getContext(), ReadilyshootConListAct.class);
        intent.putExtra("id",id);
        holder.getContext().startActivity(intent);
    }
}
