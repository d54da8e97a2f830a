/*
 * Horizontal menu of play-bill date tabs, one TextView per PlayBillStruct, sharing the screen
 * width equally. setMenus inflates a row per entry, gives its text view id 1000+i recorded in
 * positionToId, and tags it with a MenuItemTag. A tap reads that tag, restyles the old and new
 * selection through setCurrentPos, then reports the play bill and position to the listener.
 * currentPos holds the single selected index, and updateItemStyle switches the background and text
 * color between selected and unselected.
 */
package com.jalrirex.livelist.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.common.model.PlayBillStruct;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.livelist.R;

import core.util.base.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * 节目点播 时间 item menu
 */
public class VetItemMenu extends FrameLayout{
    private Context context;
    private List<PlayBillStruct> menus;
    private LinearLayout container;
    /**
     * Starts at 0, so setMenus styles the first tab as selected unless this was changed first.
     */
    int currentPos = 0;
    private LinearLayout.LayoutParams itemParams;
    /**
     * Position to view id, so setCurrentPos can find a tab's TextView with container.findViewById.
     */
    private HashMap<Integer, Integer> positionToId = new HashMap<>();
    /**
     * Raw pixel sizes given to LayoutParams; the width is replaced in setMenus.
     */
    private int itemWidth = 88;
    private int itemHeight = 50;
    OnItemSelectedListener onItemSelectedListener;

    public VetItemMenu(Context context) {
        super(context);
    }

    /**
     * Re-selecting the current tab does nothing. Otherwise the old tab is unstyled, the new one
     * styled, then currentPos updated; both lookups rely on ids set by setMenus.
     */
    public void setCurrentPos(int pos){
        if(pos == currentPos){
            return;
        }

        TextView v = (TextView) container.findViewById(positionToId.get(currentPos));
        updateItemStyle(v, false);
        TextView cv = (TextView) container.findViewById(positionToId.get(pos));
        updateItemStyle(cv, true);
        currentPos = pos;
    }

    class MenuItemTag{
        int position;
        int id;
        PlayBillStruct playBill;

        public MenuItemTag(int position, int id, PlayBillStruct playBill) {
            this.position = position;
            this.id = id;
            this.playBill = playBill;
        }

        public PlayBillStruct getPlayBill() {
            return playBill;
        }

        public int getPosition() {
            return position;
        }
    }

    public void setMenus(List<PlayBillStruct> menus){
        this.menus = menus;
        // Integer division by the menu count. A 1080 px screen with 7 menus gives 154 px each,
        // with the remainder unused. An empty list throws ArithmeticException here.
        itemWidth = SystemUtils.getScreenWidth(context) / menus.size();
        Logger.debug("init width: " + itemWidth);
        itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        for (int i = 0; i < menus.size(); i++) {
            // Inflated without a parent; the layout params are supplied when the row is added to
            // the container.
            View menuView = ((LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE )).inflate( R.layout.column_view_small, null );
            TextView itemText = (TextView)menuView.findViewById(R.id.content);
            itemText.setText(menus.get(i).weekAndDatStr());
            itemText.setGravity(Gravity.CENTER);
            itemText.setEllipsize(TextUtils.TruncateAt.END);
            positionToId.put(i, 1000 + i);
            itemText.setId(1000 + i);
            // The tag carries the position and play bill, so the click handler reads everything it
            // needs from the clicked view.
            itemText.setTag(new MenuItemTag(i, 1000 + i, menus.get(i)));
            itemText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuItemTag tag = (MenuItemTag) v.getTag();
                    // Selection is updated before the listener runs, so the listener sees the new
                    // currentPos.
                    setCurrentPos(tag.getPosition());
                    if(null != onItemSelectedListener) {
                        onItemSelectedListener.onItemSelected(v, tag.getPlayBill(), tag.getPosition());
                    }
                }
            });

            if(i == currentPos){
                updateItemStyle(itemText, true);
            }else{
                updateItemStyle(itemText, false);
            }

            // The inflated row, not the TextView itself, is added with the shared params.
            container.addView(menuView, itemParams);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void updateItemStyle(TextView textView, boolean isSelected){
        if(isSelected){
            textView.setBackgroundResource(R.drawable.tab_bg);
            textView.setTextColor(ContextCompat.getColor(context, R.color.app_config_assist_color));
        }else{
            textView.setBackgroundResource(R.color.transparent);
            textView.setTextColor(ContextCompat.getColor(context, R.color.app_config_disable_color));
        }
    }

    /**
     * Inflates widget_vet_item_menu into this view and keeps its container, which setMenus fills
     * and setCurrentPos searches. context is kept for inflation, screen width and colors.
     */
    public VetItemMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_vet_item_menu, this);
        container = (LinearLayout)findViewById(R.id.container);
    }

    public VetItemMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called after a tab click has updated the selection, with the clicked TextView, its play bill
     * and its position.
     */
    public interface OnItemSelectedListener{
        void onItemSelected(View view, PlayBillStruct playBill, int position);
    }
}
