/*
 * Clickable span set on the channel tag at the end of the post text. A tap either closes the
 * current screen or opens the channel's post list, the same choice DetailShotHeadView.onClick
 * makes for the channel row.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrirex.shot.readilyshoot.ReadilyshootConListAct;

class ChannelLinkSpan extends ClickableSpan {
        final DetailShotHeadView view;

        ChannelLinkSpan(DetailShotHeadView view){
            this.view=view;
        }
        @Override
        public void onClick(@NonNull View widget) {
            // When the header is flagged as coming from the channel activity, only the hosting
            // Activity is finished, and only if the context is an Activity. Otherwise the channel
            // list is started with the post's channel id under the 'id' extra.
            if (view.fromChannelActivity) {
                if (view.context instanceof Activity) {
                    ((Activity) view.context).finish();
                }
            } else {
                Intent intent = new Intent(view.context, ReadilyshootConListAct.class);
                intent.putExtra("id", view.article.getChannel_id());
                view.context.startActivity(intent);
            }
        }

        /**
         * Left empty without calling super, so ClickableSpan's default link colour and underline
         * are not applied and the tag keeps the look set by the other spans.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

        }
    }
