/*
 * Dialog showing a list of shoot types for picking a channel, sized to fit that list. The
 * constructor copies the channels, derives a maximum height and a fixed width from the screen
 * size, and builds the view. The two listener classes then switch the list between the top-level
 * adapter and the child adapter and call updateWindowSize after each switch. Height is the
 * measured list plus a fixed margin, capped at the maximum.
 */
package com.jalrirex.shot.view.channelselect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.adapter.ReadilyShootTypeSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:ChannelSelectDialog
 * @Description:频道选择dialog
 */

public class ChannelSelectDialog extends Dialog {

    private View contentView;
    private List<ReadilyShootTypeBean> channels;
    private int maxHeight;
    /**
     * Receives the chosen leaf type; when null, taps on leaf items do nothing.
     */
    ChannelSelectListener listener;
    ListView listView;
    /**
     * Initialised with the field, before the constructor body runs, so it is ready when initView
     * wires the cancel and back buttons.
     */
    View.OnClickListener clickListener = new ChannelDialogClickListener(this);
    private TextView cancelView;
    Context context;
    ReadilyShootTypeSelectAdapter channelAdapter;
    /**
     * Stays null until a type with children is first tapped, when ChannelItemClickListener creates
     * it.
     */
    ReadilyShootTypeSelectAdapter subAdapter;
    ImageView backButton;
    private TextView titleView;
    private int dialogWidth;

    public ChannelSelectDialog(Context context, List<ReadilyShootTypeBean> channels, ChannelSelectListener listener) {
        super(context, R.style.ActDialogTheme);
        this.context = context;
        this.listener = listener;
        // The given items are copied into a new list, so later changes to the caller's list do not
        // reach the dialog; a null or empty argument gives an empty list.
        this.channels = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(channels)) {
            this.channels.addAll(channels);
        }
        // Height cap is the screen height less the dp140 dimension; the width is the screen width
        // less the dp80 dimension and does not change later.
        this.maxHeight = SystemUtils.getScreenHeight(context) - context.getResources().getDimensionPixelSize(R.dimen.dp140);
        this.dialogWidth = SystemUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.dp80);
        // Runs in the constructor so listView and its adapter exist before updateWindowSize
        // measures them.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view was already inflated in the constructor; onCreate only attaches it.
        setContentView(contentView);

        //设置窗口的显示位置
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.CENTER);
        updateWindowSize();
    }

    private void initView() {
        // Inflated with no parent, so the root layout params of the layout are not applied; the
        // window size is set by hand in updateWindowSize instead.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.shot_channel_select_dialog, null);
        listView = contentView.findViewById(R.id.list_view);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        backButton = contentView.findViewById(R.id.img_back);
        titleView = contentView.findViewById(R.id.title_tv);
        titleView.setText("请选择发布的" + context.getResources().getString(R.string.app_config_shot_category_name));
        cancelView.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        listView.setOnItemClickListener(new ChannelItemClickListener(this));
        channelAdapter = new ReadilyShootTypeSelectAdapter(context);
        channelAdapter.setItems(channels);
        listView.setAdapter(channelAdapter);
        updateWindowSize();
    }

    /**
     * Example: if the dp88 dimension is 176px, the rows total 900px and maxHeight is 1000px,
     * dHeight is 1076 and the window gets 1000px; a list measuring 500px gives a 676px window.
     */
    final void updateWindowSize() {
        int dHeight = context.getResources().getDimensionPixelSize(R.dimen.dp88) + measureListHeight();
        int dialogHeight = (maxHeight < dHeight) ? maxHeight : dHeight;
        //设置窗口的宽和高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = dialogHeight;
        lp.width = dialogWidth;
        getWindow().setAttributes(lp);
    }

    /**
     * Builds and measures a fresh view for every adapter row, sums their heights, then adds one
     * divider between each pair of rows; a null adapter gives 0. Rows are limited to dialogWidth
     * less the dp26 dimension, and the height spec 0 is UNSPECIFIED, so each row takes its natural
     * height. Example: 4 rows of 100px with 2px dividers give 400 + 3 × 2 = 406.
     */
    public int measureListHeight() {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int listViewHeight = 0;
        int adaptCount = adapter.getCount();
        int width = dialogWidth - context.getResources().getDimensionPixelSize(R.dimen.dp26);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adaptCount; i++) {
            View temp = adapter.getView(i, null, listView);
            temp.measure(widthMeasureSpec, 0);
            listViewHeight += temp.getMeasuredHeight();
        }
        listViewHeight = listViewHeight
                + (listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
        Logger.debug("--hh-- listViewHeight = " + listViewHeight);
        return listViewHeight;
    }

    public interface ChannelSelectListener {

        void onTypeSelected(ReadilyShootTypeBean type);
    }
}
