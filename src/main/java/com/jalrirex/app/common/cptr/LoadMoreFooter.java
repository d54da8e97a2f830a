/*
 * Supplies the load-more footer for the cptr pull-to-refresh library; madeLoadMoreView returns a
 * new FooterViewHolder on each call and ignores its context and layout type. The holder inflates a
 * footer with a tip text and an animated loading image and switches between loading, normal,
 * no-more and failed states. Loading shows only the running animation, normal hides both views,
 * no-more shows a finished message and failed shows a retry message. Only the normal and failed
 * states make the whole footer clickable, using the retry listener passed to init.
 */
package com.jalrirex.app.common.cptr;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;

public class LoadMoreFooter implements ILoadMoreViewFactory {
    private final String tag = LoadMoreFooter.class.getSimpleName();

    @Override
    public ILoadMoreView madeLoadMoreView(Context context, int layoutType) {
        return new FooterViewHolder();
    }

    /**
     * init(footerCreator, retryLister) must run first because the other methods use the views it
     * finds.
     */
    private class FooterViewHolder implements ILoadMoreView {

        /**
         * Attached to the whole footer in the normal and failed states and removed in the others,
         * so taps while loading or after the end do nothing.
         */
        protected View.OnClickListener retryListener;
        protected View footerView;
        protected TextView tipText;
        protected ImageView loadingImage;
        /**
         * Stays null until the first showLoading, which is why every other state checks it before
         * calling stop.
         */
        protected AnimationDrawable loadingAnimation;

        public FooterViewHolder() {
            super();
        }

        @Override
        public void init(FootViewAdder footerCreator, View.OnClickListener retryLister) {
            footerView = footerCreator.addFootView(R.layout.common_cptr_custom_loadmore_footer);
            tipText = (TextView) footerView.findViewById(R.id.loadmore_default_footer_tv);
            loadingImage = (ImageView) footerView.findViewById(R.id.image);
            this.retryListener = retryLister;
        }

        @Override
        public void showLoading() {
            tipText.setVisibility(View.INVISIBLE);
            loadingImage.setVisibility(View.VISIBLE);
            // The image's drawable must be an AnimationDrawable or this cast throws; it is read on
            // every call rather than once in init.
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            loadingAnimation.start();
            footerView.setOnClickListener(null);
        }

        @Override
        public void showNormal() {
            tipText.setVisibility(View.INVISIBLE);
            loadingImage.setVisibility(View.INVISIBLE);
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
            footerView.setOnClickListener(this.retryListener);
        }

        @Override
        public void showNomore(String content) {
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
            tipText.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(content)) {
                // A null or empty content falls back to a fixed finished message.
                tipText.setText("已经加载完毕");
            } else {
                tipText.setText(content);
            }
            loadingImage.setVisibility(View.INVISIBLE);
            footerView.setOnClickListener(null);
        }

        @Override
        public void showFail(String errorMessage) {
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
            if (TextUtils.isEmpty(errorMessage)) {
                tipText.setText("加载失败，点击重新加载");
            } else {
                tipText.setText(errorMessage);
            }
            tipText.setVisibility(View.VISIBLE);
            loadingImage.setVisibility(View.INVISIBLE);
            footerView.setOnClickListener(this.retryListener);
        }

        @Override
        public void showNomore(String content, String color) {
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
            tipText.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(content)) {
                tipText.setText("已经加载完毕");
            } else {
                // The colour is applied only with non-empty content and stays on tipText
                // afterwards, since no other state resets it; Color.parseColor throws
                // IllegalArgumentException on text it cannot read, such as "#12".
                if (!TextUtils.isEmpty(color)) {
                    tipText.setTextColor(Color.parseColor(color));
                }
                tipText.setText(content);
            }
            loadingImage.setVisibility(View.INVISIBLE);
            footerView.setOnClickListener(null);
        }

        @Override
        public void setFooterVisibility(boolean visibility) {
            // false uses GONE, so the footer also gives up its layout space instead of just
            // turning invisible.
            footerView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

    }
}
