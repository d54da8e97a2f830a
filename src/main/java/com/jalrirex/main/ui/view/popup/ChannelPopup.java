/*
 * Builds a full-screen channel manager: a draggable grid of the user's subscribed channels sits
 * above one grid per RSS category, and loadChannels fills all of them once from ChannelManager.
 * Tapping a user channel outside edit mode reports its position and closes the popup. Tapping one
 * in edit mode, or tapping any category item, snapshots the cell and adds the channel to the
 * destination adapter; 50 ms later a runnable flies the snapshot there, and FlyAnimationListener
 * removes the channel from the source. The animating flag blocks new taps until that ends, and on
 * dismiss PopupDismissListener saves and broadcasts any changes.
 */
package com.jalrirex.main.ui.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.app.common.model.RssEvent;
import com.jalrirex.app.common.model.RssInfo;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.main.R;
import com.jalrirex.main.adapter.ChannelGridAdapter;
import com.jalrirex.main.ui.view.ChannelOtherViewNew;
import com.jalrirex.main.ui.view.DragGridNew;
import com.jalrirex.main.util.ChannelManager;
import com.jalrirex.main.util.preferences.AreaChannelPrefs;
import com.jalrirex.main.util.preferences.GpsPrefs;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel selection panel with user channel drag grid and additional category grids.
 *
 */
public class ChannelPopup extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LayoutInflater inflater;
    private View contentView;
    /**
     * Grid of subscribed channels, backed by adapter; its item taps come to onItemClick and its
     * edit-mode start goes to EditModeHintListener.
     */
    DragGridNew userGridView;
    TextView doneText;

    Context context;

    /**
     * Not read or written by any code here.
     */
    private boolean dirty = false;
    ChannelGridAdapter adapter;
    /**
     * One entry per category, in the same order as the child views of otherChannelsLayout, so an
     * index into this list is also a child index there.
     */
    List<RssInfo.RssChannelEntity> rssChannels = new ArrayList<RssInfo.RssChannelEntity>();
    private List<ChannelEntity> userChannels = null;
    ChannelSelectListener callback;
    /**
     * Set true when a move starts and cleared in FlyAnimationListener.onAnimationEnd; while it is
     * true, taps on either kind of grid are ignored so two moves never overlap.
     */
    boolean animating = false;
    LinearLayout otherChannelsLayout = null;
    /**
     * Index of the category involved in the current move, valid for both rssChannels and
     * otherChannelsLayout; removeUserChannel and FlyAnimationListener set it by matching cate_id.
     */
    int selectedGroupIndex = 0;
    private View closeLayout;
    TextView categoryTitle;
    TextView categoryTip;

    public ChannelPopup(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_windows_channelnew, null);

        userGridView = contentView.findViewById(R.id.userGridView);
        otherChannelsLayout = contentView.findViewById(R.id.otherChannel);

        userGridView.setOnItemClickListener(this);
        userGridView.setOnEditListener(new EditModeHintListener(this));

        doneText = contentView.findViewById(R.id.done_tv);
        doneText.setOnClickListener(this);

        closeLayout = contentView.findViewById(R.id.close_layout);
        closeLayout.setOnClickListener(this);
        categoryTitle = contentView.findViewById(R.id.my_category_text);
        categoryTip = contentView.findViewById(R.id.my_category_tip_text);

        // Match-parent size with a fully transparent background, and focusable so the popup takes
        // key and touch focus while shown.
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.CulturePopupWindowAnimation);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new PopupDismissListener(this));

        // Runs last because it needs userGridView and otherChannelsLayout already found in the
        // inflated layout.
        loadChannels();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.close_layout) {
            // Dismissing triggers PopupDismissListener, which leaves edit mode and saves if the
            // adapter reports changes.
            dismiss();
        } else if (id == R.id.done_tv) {
            resetEditState();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Category grids have their own OtherChannelClickListener, so only taps on the user grid
        // are handled below.
        if (animating) return;

        int parentId = parent.getId();
        if (parentId == R.id.userGridView) {
            if (adapter == null) return;
            // In edit mode a tap moves the channel back to its category; otherwise it selects the
            // channel and closes the popup.
            if (adapter.isEditMode()) {
                removeUserChannel(pos);
            } else {
                if (callback != null) callback.onChannelSelected(pos);
                dismiss();
            }
        }
    }

    private void loadChannels() {
        userChannels = ChannelManager.getInstance().getSubscribedChannels();
        rssChannels = ChannelManager.getInstance().getRssChannels();

        // The area channel is added only when area info is enabled and a non-empty name is stored.
        String areaChannelName = AreaChannelPrefs.getChannel();
        if (GpsPrefs.isAreaInfoEnabled() && ObjectUtils.isNotEmpty(areaChannelName)) {
            ChannelEntity areaChannel = new ChannelEntity();
            areaChannel.setFixed("1");
            areaChannel.setName(areaChannelName);
            areaChannel.setAuto(true);
            // insert the area channel right after the fixed channels
            for (int i = 0; i < userChannels.size(); i++) {
                // Example: fixed flags "1","1","0" put the area channel at index 2. If the list is
                // empty or every entry is fixed, the loop finds no slot and nothing is inserted.
                if (!"1".equals(userChannels.get(i).getFixed())) {
                    userChannels.add(i, areaChannel);
                    break;
                }
            }
            // Runs whether or not the area channel was inserted above.
            AreaChannelPrefs.clearChannel();
        }

        adapter = new ChannelGridAdapter(context, userChannels);
        userGridView.setAdapter(adapter);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every category grid reuses this one params object, each with a top margin from the dp40
        // dimension.
        params.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp40);

        for(RssInfo.RssChannelEntity entity : rssChannels) {
            ChannelOtherViewNew channelView = new ChannelOtherViewNew(context);
            Logger.debug("频道: " + entity.getName());
            channelView.setData(entity.getLists(), entity.getName());
            // Each category grid gets its own listener holding its view, so a tap knows which
            // group adapter to take the item from.
            channelView.gridView.setOnItemClickListener(new OtherChannelClickListener(this, channelView));
            otherChannelsLayout.addView(channelView, params);
        }
    }

    /**
     * Undoes what EditModeHintListener.onEditModeStart shows: hides the done button, turns off
     * adapter edit mode and restores the default title and tip texts.
     */
    final void resetEditState() {
        doneText.setVisibility(View.GONE);
        if (adapter != null) adapter.setEditMode(false);
        categoryTitle.setText(context.getResources().getString(R.string.subscribe_my_categorynew));
        categoryTip.setText(context.getResources().getString(R.string.subscribe_manager_category_info_new));
    }

    /**
     * Persists the user list as the adapter now holds it, after any moves, along with the category
     * lists, then posts an RssEvent on RxBus so subscribers can reload.
     */
    final void saveChannels() {
        ChannelManager.getInstance().saveSubscribes(adapter.getChannelList());
        ChannelManager.getInstance().saveRssList(rssChannels);
        RssEvent event = new RssEvent();
        RxBus.getInstance().post(event);
    }

    private void removeUserChannel(int pos) {
        // Out-of-range positions and fixed channels ("1") cannot be removed, so the tap does
        // nothing.
        if (adapter == null || pos >= adapter.getCount() || userChannels.get(pos).getFixed().equals("1")) return;

        View itemView = userGridView.getChildAt(pos);
        ImageView imageView = captureView(itemView);
        if (imageView != null) {
            TextView textView = itemView.findViewById(R.id.text_item);
            int[] location = new int[2];
            // The text view's screen position is the start point of the fly animation.
            textView.getLocationOnScreen(location);
            ChannelEntity channel = adapter.getItem(pos);

            for (int i = 0; i < rssChannels.size(); i++) {
                // The channel goes back to the category whose cate_id matches its own; if no
                // category matches, nothing changes and animating stays false.
                if (rssChannels.get(i).getCate_id().equals(channel.getCate_id())) {
                    selectedGroupIndex = i;
                    animating = true;

                    ChannelOtherViewNew otherView = (ChannelOtherViewNew) otherChannelsLayout.getChildAt(selectedGroupIndex);
                    // Hides the group's last cell while the snapshot is in flight; the cell is
                    // revealed again in FlyAnimationListener when the flight ends.
                    otherView.adapter.setLastItemVisible(false);
                    // The index returned by addItem is used by UserChannelMoveRunnable to find the
                    // target cell in the group grid.
                    int index = otherView.adapter.addItem(channel);

                    Handler handler = new Handler();
                    UserChannelMoveRunnable runnable = new UserChannelMoveRunnable(this, index, imageView, location, channel, pos);
                    // The 50 ms delay gives the group grid time to lay out the added cell before
                    // the runnable reads its position.
                    handler.postDelayed(runnable, 50L);
                    break;
                }
            }
        }
    }

    ImageView captureView(View view) {
        // Discards any old cache so the snapshot shows the cell as drawn now; the bitmap is copied
        // because disabling the cache releases the cached one.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    /**
     * startLocation and endLocation are screen coordinates. gridView names the source grid:
     * userGridView means user to category, and a category grid means category to user.
     * FlyAnimationListener uses it to pick which adapter loses the item.
     */
    final void animateChannelMove(View itemView, int[] startLocation, int[] endLocation, ChannelEntity channel, GridView gridView) {
        int[] location = new int[2];
        itemView.getLocationInWindow(location);

        // The snapshot flies in a full-size layer added to the activity's decor view, so it can
        // cross both grids during the 300 ms translation.
        ViewGroup container = createOverlay();
        placeViewAt(container, itemView, location);

        TranslateAnimation animation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        animation.setDuration(300L);

        AnimationSet animationSet = new AnimationSet(true);
        // With fillAfter false the snapshot does not stay at the end point; FlyAnimationListener
        // removes it once the animation ends.
        animationSet.setFillAfter(false);
        animationSet.addAnimation(animation);
        itemView.startAnimation(animationSet);

        animationSet.setAnimationListener(new FlyAnimationListener(this, container, itemView, channel, gridView));
    }

    private ViewGroup createOverlay() {
        // Casts the constructor's Context to Activity, so this popup must be built from an
        // Activity or the cast throws ClassCastException.
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        decorView.addView(layout);
        return layout;
    }

    private View placeViewAt(ViewGroup container, View view, int[] location) {
        int x = location[0];
        int y = location[1];

        container.addView(view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins inside the match-parent LinearLayout overlay place the view at the given window
        // coordinates.
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Stores the listener that receives channel selection and dismissal notices.
     */
    public void setOnEditListener(ChannelSelectListener listener) {
        callback = listener;
    }

    private ChannelEntity pendingChannel;

    public void addChannel(ChannelEntity channel) {
        // Returns when ObjectUtils reports the channel, the adapter or its list empty;
        // pendingChannel is set before the adapter checks.
        if (!ObjectUtils.isNotEmpty(channel)) return;
        pendingChannel = channel;

        if (!ObjectUtils.isNotEmpty(adapter)) return;
        List<ChannelEntity> list = adapter.getChannelList();
        if (!ObjectUtils.isNotEmpty(list)) return;

        int size = list.size();
        int index = 0;

        // insert before the first channel whose sort value is lower
        while(true) {
            if (index >= size) {
                index = -1;
                break;
            }

            // Inserts before the first entry whose sort is lower. Example: sorts 5,3,1 with new
            // sort 4 give compare(5,4)=1, then compare(3,4)=-1, so the result is 5,4,3,1. An entry
            // whose sort fails to parse returns -2 and is passed over.
            if (compareSort(list.get(index).getSort(), channel.getSort()) == -1) {
                list.add(index, channel);
                break;
            }

            ++index;
        }

        // No lower sort was found, so the channel goes to the end.
        if (index == -1) list.add(channel);
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses both strings as ints and returns 1, 0 or -1. Any parse failure (null or non-numeric
     * text) prints the exception and returns -2, which callers treat as not lower.
     */
    private int compareSort(String first, String second) {
        try {
            int a = Integer.parseInt(first);
            int b = Integer.parseInt(second);
            return a > b ? 1 : a == b ? 0 : -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -2;
        }
    }

    /**
     * onChannelSelected gets the user-grid position tapped outside edit mode. onVisibilityChanged
     * gets the adapter's changed flag when the popup is dismissed.
     */
    public interface ChannelSelectListener {
        void onChannelSelected(int pos);
        void onVisibilityChanged(boolean visible);
    }
}
