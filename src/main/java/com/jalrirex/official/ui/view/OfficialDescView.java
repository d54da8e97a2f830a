/*
 * Shows a block of description text as the single row of a vertical RecyclerView. Each constructor
 * inflates the layout into this frame and sets up an empty content list handed to a DescAdapter.
 * setContent replaces that list's only entry and refreshes the adapter. scrollToTop jumps to the
 * first row.
 */
package com.jalrirex.official.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrirex.official.R;
import com.jalrirex.official.adapter.DescAdapter;

import java.util.ArrayList;
import java.util.List;

public class OfficialDescView extends FrameLayout{

    private Context context;
    private View rootView;

    /*************************** 控件绑定调用 ***************************/

    private RecyclerView recyclerView;

    /*************************** 自定义变量 ***************************/
    private List<String> contents;
    private DescAdapter adapter;


    public OfficialDescView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OfficialDescView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public OfficialDescView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Order matters: initAdapter uses recyclerView, which inflateView looks up.
        inflateView();
        initHooks();
        initAdapter();
    }

    private void initAdapter() {
        // contents is handed to DescAdapter and afterwards changed only in place by setContent,
        // followed by notifyDataSetChanged.
        contents = new ArrayList<>();
        adapter = new DescAdapter(context,contents);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }



    private void inflateView() {
        // With this frame as root, inflate attaches the layout as a child of this frame and
        // returns the frame itself, so findViewById below searches the new children.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.view_official_desc_view,this);
        /*************************** 控件绑定调用 ***************************/

        recyclerView = (RecyclerView) rootView.findViewById(R.id.main_recyclerview);

    }

    /*************************** 监听器 ***************************/

    private void initHooks() {
    }

    public void scrollToTop() {
        // Unlike the list and service tabs, this jumps to the top without a smooth scroll.
        recyclerView.scrollToPosition(0);
    }

    /*************************** 数据变量 ***************************/


    public void setContent(String desc) {
        // Any earlier text is dropped, so after this call the list holds exactly one entry.
        contents.clear();
        contents.add(desc);
        adapter.notifyDataSetChanged();
    }
}
