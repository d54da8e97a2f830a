/*
 * Lays out service entries as tags in a TagFlowLayout and opens an entry when its tag is tapped.
 * setData copies the given services into this view's own list. It then builds a fresh
 * OfficialServiceFlowAdapter and click listener over that list. The category it keeps is read by
 * the click listener to label click events.
 */
package com.jalrirex.official.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.ui.view.flowlayout.TagFlowLayout;
import com.jalrirex.official.R;
import com.jalrirex.official.adapter.OfficialServiceFlowAdapter;
import com.jalrirex.official.model.OfficialServiceBean;

import java.util.ArrayList;
import java.util.List;

public class OfficialHomeServiceView extends FrameLayout{

    Context context;
    private View rootView;

    /*************************** 控件绑定调用 ***************************/
    private TagFlowLayout tagLayout;
    private OfficialServiceFlowAdapter adapter;

    /*************************** 自定义变量 ***************************/
    List<OfficialServiceBean> services = new ArrayList<>();


    /**
     * Stays null until a non-empty category reaches setData; until then the click label starts
     * with "null", since Java string concatenation prints null that way.
     */
    String category;


    public OfficialHomeServiceView(@NonNull Context context) {
        super(context);
        this.context = context;
        inflateView();
    }

    public OfficialHomeServiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateView();
    }

    public OfficialHomeServiceView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateView();
    }


    private void refreshAdapter() {
        // Requires initAdapter to have run first, because adapter stays null until then.
        adapter.notifyDataChanged();
    }



    public void setData(List<OfficialServiceBean> services,String category) {

        // An empty category leaves the previous one in place, which is what OfficialListView's
        // call with "" relies on.
        if (ObjectUtils.isNotEmpty(category)){
              this.category = category;
        }
        // A null or empty list returns early, keeping the tags already shown and not touching the
        // adapter.
        if (!ObjectUtils.isNotEmpty(services)){
            return;
        }
        this.services.clear();
        this.services.addAll(services);
        // A new adapter and listener are created on every non-empty call instead of reusing the
        // old ones.
        initAdapter();
        refreshAdapter();
    }

    private void inflateView() {

        rootView = LayoutInflater.from(context).inflate(R.layout.view_home_service_view,this);
        bindViews();
    }

    private void initAdapter() {

        adapter = new OfficialServiceFlowAdapter(services,context);
        tagLayout.setAdapter(adapter);
        tagLayout.setOnTagClickListener(new TagClickListener(this));
    }


    private void bindViews() {
        tagLayout = (TagFlowLayout) rootView.findViewById(R.id.tag_layout);
    }
}
