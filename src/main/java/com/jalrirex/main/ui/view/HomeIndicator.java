/*
 * Channel tab strip built on MagicIndicator's CommonNavigator. initNavigator stores the channel
 * list, sets default title colors and attaches an adapter, and refreshNavigator rebuilds the
 * titles and adds dividers. applySelectedColors picks the title colors for the selected channel
 * from the theme's rss JSON and restyles the titles. The constructors leave navigator and
 * navigatorAdapter null, so initNavigator must run before refreshNavigator.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.app.common.model.ThemeInfo;
import com.jalrirex.main.R;
import com.jalrirex.main.util.ColorHexUtil;

import java.util.List;

import core.util.base.ObjectUtils;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomeIndicator extends MagicIndicator {
    Context                    context;
    private CommonNavigator    navigator;
    private CommonNavigatorAdapter                            navigatorAdapter;
    List<ChannelEntity>        channels;
    private String defaultSelectedColor;
    private String defaultUnselectedColor;
    /**
     * These hold the colors currently chosen for titles. They start as the view defaults and are
     * replaced by applySelectedColors.
     */
    String selectedColor;
    String unselectedColor;
    private ThemeInfo theme;
    OnIndexSelectedListener indexListener;
    private String themeSelectedColor;

    public HomeIndicator(Context context){
        super(context);
    }

    public void setCallBack(OnIndexSelectedListener listener){
        this.indexListener=listener;
    }

    /**
     * The rss text is parsed as JSON and only its default selected title color is kept. An empty
     * theme leaves themeSelectedColor as it was.
     */
    public void setmTheme(ThemeInfo theme) {
        this.theme = theme;

        if(ObjectUtils.isNotEmpty(theme)){
            JSONObject obj=JSON.parseObject(theme.getRss());
            if(ObjectUtils.isNotEmpty(obj)){
                themeSelectedColor=obj.getString("rss_default_selected_title_color");
            }
        }
    }

    public interface OnIndexSelectedListener{
        void onIndexSelected(int position);
    }

    public HomeIndicator(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * Dividers are drawn between titles only, by an IndicatorDrawable that holds this view.
     */
    private void setupDividers() {
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new IndicatorDrawable(this));
    }

    private void updateTitleStyles(int index) {
        // Titles are restyled only when the navigator has title children and their count equals
        // the channel count. A title list that does not match the current channels is left alone.
        if (ObjectUtils.isNotEmpty(navigator) && ObjectUtils.isNotEmpty(navigator.getTitleContainer()) && navigator.getTitleContainer().getChildCount() > 0 && ObjectUtils.isNotEmpty(channels)) {
            int totalCount = navigator.getTitleContainer().getChildCount();
            if (totalCount != channels.size()) {
                return;
            }

            for (int i = 0; i < totalCount; i++) {
                View titleContainer = navigator.getTitleContainer().getChildAt(i);
                if (titleContainer instanceof IPagerTitleView) {
                    if (index == i) {
                        ((IPagerTitleView) titleContainer).onSelected(index, totalCount);
                    } else {
                        ((IPagerTitleView) titleContainer).onDeselected(index, totalCount);
                    }
                }
            }
        }
    }

    public void initNavigator(List<ChannelEntity> channels){
        context=getContext();
        this.channels=channels;
        // The selected default comes from the white color resource and the unselected default is a
        // fixed hex string. Both are also the last fallback in applySelectedColors.
        defaultSelectedColor= ColorHexUtil.toHexColor(context, R.color.white);
        defaultUnselectedColor="#E9FFDD";
        selectedColor=defaultSelectedColor;
        unselectedColor=defaultUnselectedColor;
        navigator = new CommonNavigator(context);
        navigatorAdapter = new HomeIndicatorAdapter(this);

        navigator.setAdapter(navigatorAdapter);
        setNavigator(navigator);
    }

    /**
     * Each color is looked up in order: the channel entry, then the theme default, then the view
     * default, separately for selected and unselected. The channel entry is the object stored
     * under the channel's rss_id in the theme's rss. For example, rss
     * {"rss_default_selected_title_color":"#111111","c1":{"unselected_title_color":"#222222"}}
     * with rss_id "c1" gives selected "#111111" and unselected "#222222". The method returns
     * without restyling when theme or channels is empty.
     */
    public void applySelectedColors(int position){
        if(!ObjectUtils.isNotEmpty(theme)||!ObjectUtils.isNotEmpty(channels)){
            return;
        }

        try{
            ChannelEntity channel=channels.get(position);
            String channelSelectedColor="";
            String channelUnselectedColor="";
            // These locals shadow the fields of the same name, which is why the fallbacks below
            // use this.
            String defaultSelectedColor="";
            String defaultUnselectedColor="";
            JSONObject obj= JSON.parseObject(theme.getRss());
            if(ObjectUtils.isNotEmpty(obj)){
                defaultSelectedColor=obj.getString("rss_default_selected_title_color");
                defaultUnselectedColor=obj.getString("rss_default_unselected_title_color");

                JSONObject channelObj=obj.getJSONObject(channel.getRss_id());
                if(ObjectUtils.isNotEmpty(channelObj)){
                    channelSelectedColor=channelObj.getString("selected_title_color");
                    channelUnselectedColor=channelObj.getString("unselected_title_color");
                }
            }

            if(ObjectUtils.isNotEmpty(channelSelectedColor)){
                selectedColor=channelSelectedColor;
            }else{
                if(ObjectUtils.isNotEmpty(defaultSelectedColor)){
                    selectedColor=defaultSelectedColor;
                }else{
                    selectedColor=this.defaultSelectedColor;
                }
            }

            if(ObjectUtils.isNotEmpty(channelUnselectedColor)){
                unselectedColor=channelUnselectedColor;
            }else{
                if(ObjectUtils.isNotEmpty(defaultUnselectedColor)){
                    unselectedColor=defaultUnselectedColor;
                }else{
                    unselectedColor=this.defaultUnselectedColor;
                }
            }
        }catch (Exception e){
            // Any failure, such as a position outside the channel list or unparsable rss, resets
            // both colors to the view defaults, and the titles are still restyled below.
            e.printStackTrace();
            selectedColor=this.defaultSelectedColor;
            unselectedColor=this.defaultUnselectedColor;
        }


        updateTitleStyles(position);
    }

    /**
     * Dividers are set after notifyDataSetChanged, on the title container the navigator returns at
     * that point.
     */
    public void refreshNavigator(){
        navigatorAdapter.notifyDataSetChanged();
        setupDividers();
    }

}
