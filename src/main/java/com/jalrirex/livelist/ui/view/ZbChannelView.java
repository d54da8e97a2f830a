/*
 * Inflates widget_zb_channel_view into this layout and keeps references to its category list,
 * category image and name, and the "more" area with its title. Every constructor runs init, and
 * nothing here fills these views with data.
 */
package com.jalrirex.livelist.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.ui.view.NoScrollListView;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.livelist.R;

/**
 * 直播频道
 */
public class ZbChannelView extends BaseFrameLayout {
    //分类节目列表
    private NoScrollListView channelListView;
    //栏目图片
    private ImageView catImage;
    //栏目名称
    private TextView catName;
    //更多
    private RelativeLayout moreLayout;
    //更多标题
    private TextView moreText;

    public ZbChannelView(Context context) {
        super(context);
        init(context);
    }


    private Context baseContext;

    /**
     * Runs after super in each constructor, so all child view fields are set once construction
     * finishes.
     */
    private void init(Context context){
        this.baseContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_zb_channel_view, this);

        // Looked up through the inflated root; each cast must match the widget type declared in
        // the layout.
        channelListView = (NoScrollListView)view.findViewById(R.id.channel_lv);
        catImage = (ImageView)view.findViewById(R.id.catImage );//栏目图片
        catName = (TextView)view.findViewById(R.id.catName );//栏目
        moreLayout = (RelativeLayout)view.findViewById(R.id.sty3);//更多
        moreText = (TextView)view.findViewById(R.id.more);//更多title
    }


    public ZbChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZbChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
