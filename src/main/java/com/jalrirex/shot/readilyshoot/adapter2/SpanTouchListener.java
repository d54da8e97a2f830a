/*
 * Touch handler for a TextView that holds comment text. On finger up it finds the character under
 * the touch and fires the first ClickableSpan there. A touch outside the text or on unlinked text
 * opens the holder's article instead. Every event is reported as consumed.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import android.text.Layout;
import android.text.SpannedString;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import core.util.base.Logger;

class SpanTouchListener implements View.OnTouchListener {
    final ArticleAdapter holder;
    SpanTouchListener(ArticleAdapter holder){
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        // Span lookup needs a SpannedString; other text types, including SpannableString, go to
        // the plain branch.
        if(text instanceof SpannedString) {
            SpannedString buffer = (SpannedString) text;

            if (action == MotionEvent.ACTION_UP){
                int x = (int) event.getX();
                int y = (int) event.getY();

                // The touch point is converted into layout coordinates by removing padding and
                // adding scroll.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);

                float sx = (float)x;
                // A tap beside a short line or below the last line falls outside the line box and
                // counts as an article click.
                if (!((sx >= layout.getLineLeft(line)) && (sx <= layout.getLineRight(line))
                        && (y >= layout.getLineTop(line))
                        && (y <= layout.getLineBottom(line)))) {
                    holder.onArticleClick(holder, holder.article);
                    return true;
                }

                int off = layout.getOffsetForHorizontal(line, sx);
                if(off > widget.getText().length()- layout.getEllipsisCount(line))
                {
                    off = -1;
                }
                // getOffsetForHorizontal returns the nearest character boundary. When that
                // boundary lies right of the touch, the offset steps back one to the character
                // actually under the finger.
                if(layout.getPrimaryHorizontal(off)>sx)
                    off = off-1;
                Logger.debug("x:"+ x + ", off:"+ off);

                ClickableSpan[] link = (ClickableSpan[]) buffer.getSpans(off, off + 1, ClickableSpan.class);
                if(link.length != 0) {
                    link[0].onClick(widget);
                }else {
                    holder.onArticleClick(holder, holder.article);
                }

            }
        }else if (action == MotionEvent.ACTION_UP) {
            // In plain text, ACTION_UP opens the article.
            holder.onArticleClick(holder, holder.article);
        }

        return true;
    }
}
