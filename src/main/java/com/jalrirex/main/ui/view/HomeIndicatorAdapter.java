/*
 * Builds the tab titles for HomeIndicator's navigator from its channels list. Each title is an
 * inflated layout with an icon and a name. It is wired to IndicatorTitleListener for color and
 * scale effects and to TabClickListener, which reports its index. getIndicator returns null, so no
 * indicator shape is supplied.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.main.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import core.util.base.ObjectUtils;

class  HomeIndicatorAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
        final HomeIndicator indicator;

        HomeIndicatorAdapter(HomeIndicator indicator) {
            this.indicator = indicator;
        }

        @Override
        public int getCount() {
            // The tab count follows the size of the channels list, so that list must be filled
            // before the navigator asks for it.
            return indicator.channels.size();
        }

        @Override
        public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {

            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            View itemView = LayoutInflater.from(context).inflate(R.layout.main_simple_pager_title_layout, null);
            ImageView img = (ImageView) itemView.findViewById(R.id.title_img);
            TextView titleText = (TextView) itemView.findViewById(R.id.title_tv);
            // A channel with an icon shows its name until Glide delivers the image; AdImageTarget
            // then sizes the icon and clears the text. A channel without an icon shows only its
            // name.
            if (ObjectUtils.isNotEmpty(((ChannelEntity) indicator.channels.get(index)).getIcon())) {

                titleText.setText(((ChannelEntity) indicator.channels.get(index)).getName());
                com.bumptech.glide.Glide.with(context).load
                        (((ChannelEntity) indicator.channels.get(index)).getIcon()).into(new AdImageTarget(this, img, img, titleText));

            } else {
                titleText.setText(((ChannelEntity) indicator.channels.get(index)).getName());
            }

            commonPagerTitleView.setContentView(itemView);
            // Each title gets its own listener and click handler bound to this index.
            commonPagerTitleView.setOnPagerTitleChangeListener(new IndicatorTitleListener(this, titleText, img, commonPagerTitleView));
            commonPagerTitleView.setOnClickListener(new TabClickListener(this, index));

            return commonPagerTitleView;
        }

        @Override
        public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
            return null;
        }
    }
