/*
 * Supplies the CommonIndicator's navigator with one title view per entry in the titles list, plus
 * an optional selection indicator. Colors, text size, padding, indicator style and offset are read
 * from the owning CommonIndicator each time a view is built. Changes to those fields therefore
 * affect only views built afterwards.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.ui.indicator.ImagePagerIndicator;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class CommonIndicatorAdapter extends CommonNavigatorAdapter {
    final CommonIndicator owner;
    final List titles;

    CommonIndicatorAdapter(CommonIndicator commonIndicator,List list){
        this.owner = commonIndicator;
        this.titles = list;
    }

    @Override
    public int getCount() {
        // The navigator's tab count is the size of the held list at the moment it asks.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Each title text view is wrapped in a badge container. Clicking it reports its index
        // through CommonIndicatorClickListener. List elements are cast to CharSequence, so every
        // entry must be one.
        BadgePagerTitleView resultView = new BadgePagerTitleView(context);
        ColorTransitionPagerTitleView textView = new ColorTransitionPagerTitleView(context);
        textView.setNormalColor(owner.normalColor);
        textView.setSelectedColor(owner.selectedColor);
        // textSize is applied as raw pixels, so the owner must store it already converted from dp
        // or sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,owner.textSize);
        textView.setPadding(owner.itemPadding,0,owner.itemPadding,0);
        textView.setText((CharSequence) titles.get(index));
        textView.setOnClickListener(new CommonIndicatorClickListener(this,index));

        resultView.setInnerPagerTitleView(textView);
        return resultView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator with no indicator when showIndicator is off.
        if(!owner.showIndicator){
            return null;
        }
        // A positive drawable id selects an image indicator, decoded without density scaling and 3
        // dp tall. Otherwise a plain line indicator, 2 dp tall and drawn in indicatorColor, is
        // used. Both wrap the title's content width and use indicatorOffset as their Y offset.
        if(owner.indicatorDrawableId > 0){
            ImagePagerIndicator indicator = new ImagePagerIndicator(context);
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = false;
                Bitmap regionBitmap = BitmapFactory.decodeResource(owner.context.getResources(), owner.indicatorDrawableId,options);
                indicator.setLineHeight(ScreenUtil2.dip2px(context,3.0F));
                indicator.setYOffset(owner.indicatorOffset);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setBitmap(regionBitmap);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return indicator;
        }else{
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setLineHeight(ScreenUtil2.dip2px(context,2.0F));
            indicator.setYOffset(owner.indicatorOffset);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(owner.indicatorColor);
            return indicator;
        }
    }
}
