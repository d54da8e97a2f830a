/*
 * Shows the categories in a centered dialog list sized to its content, and reports a tapped
 * category to a listener. The constructor fixes the maximum width and height from the screen size,
 * builds the views, attaches a CategoryAdapter and sizes the window right away; onCreate sets the
 * content view and sizes it again. Window height is the measured height of all rows plus a fixed
 * dp88 extra, capped at maxHeight, while width is always maxWidth. Item taps only notify the
 * listener, which must dismiss the dialog itself; the cancel text dismisses it through
 * DismissClickListener.
 */
package com.jalrirex.qa.act.add;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrirex.app.common.model.qa.QaCategoryBean;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.shot.R;

import java.util.List;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 * 弹窗列表Dialog
 */
public class CategoryDialog extends Dialog implements AdapterView.OnItemClickListener {

    private Context context;
    private View contentView;
    private int maxHeight;
    private int maxWidth;
    private TextView titleView;
    private ListView listView;
    private TextView cancelView;

    private CategoryAdapter adapter;
    private List<QaCategoryBean> categories;
    private OnCategorySelectedListener listener;

    public CategoryDialog(Context context, List<QaCategoryBean> categories,
                          OnCategorySelectedListener listener) {
        super(context, R.style.ActDialogTheme);
        this.context = context;
        this.listener = listener;
        this.categories = categories;
        // The height cap leaves dp140 of the screen free and the width leaves dp80; both are
        // computed once, at construction.
        maxHeight = SystemUtils.getScreenHeight(this.context) - this.context.getResources().getDimensionPixelSize(R.dimen.dp140);
        maxWidth = SystemUtils.getScreenWidth(this.context) - this
                .context.getResources().getDimensionPixelSize(R.dimen.dp80);
        setupViews(this.context);
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.shot_qa_category_dialog, null);
        listView = (ListView) contentView.findViewById(R.id.lv_popup_list);
        titleView = (TextView) contentView.findViewById(R.id.top_title_tv);
        cancelView = (TextView) contentView.findViewById(R.id.bottom_cancle_tv);
        cancelView.setOnClickListener(new DismissClickListener(this));
        adapter = new CategoryAdapter(context, categories);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Must run after setAdapter, because measureListHeight returns 0 while the list has no
        // adapter.
        adjustWindow();
    }

    private void adjustWindow() {
        int height = measureListHeight();
        int finalHeight = height + context.getResources().getDimensionPixelSize(R.dimen.dp88);
        // Example: rows measuring 400 px plus a dp88 of 176 px give 576, which is kept if
        // maxHeight is 1000; rows of 1200 px give 1376, which is cut to 1000.
        finalHeight = maxHeight < finalHeight ? maxHeight : finalHeight;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = finalHeight;
        params.width = maxWidth;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        adjustWindow();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only notifies; position indexes the same list the adapter shows, and dismissing is left
        // to the listener.
        if (ObjectUtils.isNotEmpty(listener)) {
            listener.onCategorySelected(categories.get(position));
        }
    }

    public void setDialogTitle(String title) {
        if (ObjectUtils.isNotEmpty(title)) {
            titleView.setText(title);
        }
    }

    // 动态计算listview
    public int measureListHeight() {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        // Rows are measured at most dp26 narrower than the dialog width so wrapped text gets its
        // real height; a height spec of 0 leaves the height unconstrained.
        int listViewWidth = maxWidth - context.getResources().getDimensionPixelSize(R.dimen.dp26);
        int totalHeight = 0;
        int measureSpec = View.MeasureSpec.makeMeasureSpec(listViewWidth, View.MeasureSpec.AT_MOST);
        View child;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is inflated fresh with no convert view, so every sizing pass costs one
            // inflation per category.
            child = adapter.getView(i, null, listView);
            child.measure(measureSpec, 0);
            totalHeight += child.getMeasuredHeight();
        }
        // Adds dividerHeight × (count − 1). For example, 5 rows with 2 px dividers add 8 px,
        // and an empty list adds 0.
        int finalHeight = totalHeight + (listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
        Logger.debug("--hh-- listViewHeight = " + finalHeight);
        return finalHeight;
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(QaCategoryBean category);
    }
}
