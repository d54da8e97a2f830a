/*
 * Builds a horizontally scrolling row of channel tabs and tracks which one is selected. setMenus
 * inflates one tab per channel, gives it id 1000 plus its position, records that id in viewIds and
 * tags the tab with a ChannelTag. setCurrentPos later finds the old and new tabs through viewIds
 * and restyles them. Selected tabs use the assist color at text_size_17, and the others use the
 * disable color at text_size_15.
 */
package com.jalrirex.main.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.app.common.ui.widget.MyHorizontalScrollView;
import com.jalrirex.main.R;
import core.util.base.ObjectUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Horizontal tab bar of channel items.
 */

public class YanJieItemView extends FrameLayout {

    /**
     * Index of the tab styled as selected. setMenus keeps it, so a new channel list starts with
     * the same index selected.
     */
    int selectedPos = 0;

    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Integer> viewIds = new HashMap<Integer, Integer>();
    private int currentPos = 0;
    private Context context = null;
    private LinearLayout.LayoutParams layoutParams;
    private int initialPos = 0;
    private List<ChannelEntity> channels = null;
    public MyHorizontalScrollView scrollView;

    /**
     * Tab height in pixels, used directly as the LayoutParams height.
     */
    private int itemHeight = 80;
    private int itemSpacing = 16;
    public LinearLayout container;
    ItemSelectedListener itemSelectedListener;

    /**
     * Item selected listener
     */
    public interface ItemSelectedListener {
        void onItemSelected(View view, ChannelEntity channel, int position);
    }

    public YanJieItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Only this constructor inflates the layout and sets up the scroll view. setMenus,
        // setCurrentPos and setOnScrollChangedListener need container and scrollView, so views
        // made with the other constructors cannot use them.
        View view = LayoutInflater.from(context).inflate(R.layout.column_item_view, this);
        container = view.findViewById(R.id.container);

        scrollView = view.findViewById(R.id.horizontalScrollView);
        scrollView.setOnTouchListener(new YanJieItemTouchListener(this));
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Set current position
     */
    public void setCurrentPos(int pos) {
        int lastPos = selectedPos;
        // Selecting the position that is already selected does nothing.
        if (pos == lastPos) {
            return;
        }
        this.currentPos = pos;

        // Each tab is restyled through both its column view at the position and its TextView,
        // found by the id in viewIds. The old tab is cleared before the new one is marked and
        // selectedPos is updated.
        View lastColumn = container.getChildAt(lastPos);
        TextView lastTabView = container.findViewById(viewIds.get(lastPos));
        updateTabStyle(lastColumn, lastTabView, false);

        View currentColumn = container.getChildAt(pos);
        TextView currentTabView = container.findViewById(viewIds.get(pos));
        updateTabStyle(currentColumn, currentTabView, true);
        selectedPos = pos;
    }

    /**
     * Create scroll tabs for menu items
     */
    public void setMenus(List<ChannelEntity> channels) {
        this.channels = channels;
        // channels must be non-null. An empty list leaves the row empty once the existing tabs are
        // removed.
        int size = channels.size();
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);

        layoutParams.setMargins(ScreenUtil2.px2dip(context, getResources().getDimensionPixelOffset(R.dimen.dp5)), 0,
                ScreenUtil2.px2dip(context, getResources().getDimensionPixelOffset(R.dimen.dp5)), 0);
        // Every tab ends up with only a right margin of dp10 pixels, and all tabs share this one
        // LayoutParams object.
        layoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp10), 0);
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        for (int i = 0; i < size; i++) {
            // Each tab is inflated without a parent; container.addView below attaches it with
            // layoutParams.
            View view = ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.column_view, null);
            TextView tabView = view.findViewById(R.id.content);
            tabView.setText(channels.get(i).getName());
            // Position i maps to id 1000 + i, so the third tab gets id 1002. viewIds is
            // overwritten position by position on each call.
            viewIds.put(i, 1000 + i);
            tabView.setId(1000 + i);
            // The tag carries the position, id and channel, so a handler given only the clicked
            // view can tell which channel it is.
            tabView.setTag(new ChannelTag(i, 1000 + i, channels.get(i)));

            // Each tab gets its own YanJieItemClickListener bound to this view.
            tabView.setOnClickListener(new YanJieItemClickListener(this));

            if (i == selectedPos) {
                updateTabStyle(view, tabView, true);
            } else {
                updateTabStyle(view, tabView, false);
            }
            container.addView(view, layoutParams);
        }
    }

    public YanJieItemView(Context context) {
        super(context);
        this.context = context;
    }

    public YanJieItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set item selected listener
     */
    public void setOnItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    /**
     * Set scroll changed listener
     */
    public void setOnScrollChangedListener(MyHorizontalScrollView.OnScrollChangedListener changedListener) {
        scrollView.setOnScrollChangedListener(changedListener);
    }

    /**
     * Update tab style based on selection
     */
    @SuppressLint("ResourceAsColor")
    private void updateTabStyle(View column, TextView currentTabView, boolean isSelect) {
        // A null tab view leaves both the text and the column's selected state unchanged.
        if (ObjectUtils.isNotEmpty(currentTabView)) {
            if (isSelect) {
                currentTabView.setTextColor(getResources().getColor(R.color.app_config_assist_color));
                // getDimensionPixelSize returns pixels, and COMPLEX_UNIT_PX keeps them from being
                // scaled again as sp.
                currentTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17));
                column.setSelected(true);
            } else {
                currentTabView.setTextColor(getResources().getColor(R.color.app_config_disable_color));
                currentTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15));
                column.setSelected(false);
            }
        }
    }

    /**
     * Channel tag holder
     */
    class ChannelTag {
        private int position;
        private int id;
        private ChannelEntity channel;

        /**
         * Created once per tab in setMenus with the tab's position, its id of 1000 plus the
         * position, and its channel.
         */
        public ChannelTag(int position, int id, ChannelEntity channel) {
            this.position = position;
            this.id = id;
            this.channel = channel;
        }

        public ChannelEntity getChannel() {
            return channel;
        }

        public int getPosition() {
            return position;
        }
    }
}
