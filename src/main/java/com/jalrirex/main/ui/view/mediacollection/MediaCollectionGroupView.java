/*
 * Shows one menu group: an optional name and divider above a grid of its child menus. setData
 * copies the group's children into a list shared by reference with MenuItemAdapter, sizes the grid
 * to the child count and refreshes the adapter. Taps on grid items reach GroupItemClickListener,
 * which reads that same list and the stored context to open the tapped menu. init must run
 * inflate, findViews and initRecyclerView in that order, since each step uses views or fields set
 * by the step before.
 */
package com.jalrirex.main.ui.view.mediacollection;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.main.R;
import com.jalrirex.shot.readilyshoot.SpacingItemDecoration;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

// 收藏页分组
public class MediaCollectionGroupView extends BaseFrameLayout{

    private TextView groupNameView;
    private RecyclerView recyclerView;
    private View dividerLine;

    /**
     * Set by init before initRecyclerView runs; GroupItemClickListener also uses it to open menus.
     */
    Context context;

    private MenuItemAdapter adapter;

    /**
     * Same list instance the inner adapter holds; it is only assigned in initRecyclerView and is
     * otherwise changed in place.
     */
    List<Block.MenusEntity> menus;

    public MediaCollectionGroupView(Context context) {
        super(context);
        init(context);
    }

    private void initRecyclerView(){
        // Default four-column grid; setData swaps in a new manager sized to the child count
        // whenever the group has children.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 4, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        SpacingItemDecoration decoration = new SpacingItemDecoration(context, context.getResources().getDimensionPixelSize(R.dimen.dp10));
        recyclerView.addItemDecoration(decoration);

        menus = new ArrayList<>();

        adapter = new MenuItemAdapter(menus);
        recyclerView.setAdapter(adapter);

        // The listener gets this view so a click can look up its entry in menus.
        adapter.setListener(new GroupItemClickListener(this));
    }

    private void findViews(){
        groupNameView = findViewById(R.id.group_name);
        recyclerView = findViewById(R.id.group_recycler_view);
        dividerLine = findViewById(R.id.divider_line);
    }

    public void setData(Block.MenusEntity data,boolean isShowTitle){
        // When the title is shown, data must be non-null, since its name is read before the null
        // check below.
        if (isShowTitle){
            groupNameView.setVisibility(VISIBLE);
            groupNameView.setText(data.getName());
            dividerLine.setVisibility(VISIBLE);
        }else {
            groupNameView.setVisibility(GONE);
            dividerLine.setVisibility(GONE);
        }

        // Old children are cleared first, so a group with no children shows an empty grid while
        // the previous width and column count stay as they were.
        menus.clear();

        if(ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getChildren())){
            menus.addAll(data.getChildren());

            int count=data.getChildren().size();
            // One column is a quarter of the screen width; on a 1080-pixel screen that is 270, so
            // one child gives a 270-wide single column, two give 540 with two columns and three
            // give 810.
            int layoutManagerWidth=ScreenUtil2.getScreenWidth(context)/4;
            GridLayoutManager layoutManager ;
            if (count==1){
                layoutManager = new GridLayoutManager(context, 1, LinearLayout.VERTICAL, false);
            }else if (count==2){
                layoutManagerWidth=layoutManagerWidth*2;
                layoutManager = new GridLayoutManager(context, 2, LinearLayout.VERTICAL, false);
            }else if (count==3){
                layoutManagerWidth=layoutManagerWidth*3;
                layoutManager = new GridLayoutManager(context, 3, LinearLayout.VERTICAL, false);
            }else {
                // Four or more children use the full screen width and wrap into rows of four, e.g.
                // six children fill one row and half of the next.
                layoutManagerWidth=ScreenUtil2.getScreenWidth(context);
                layoutManager = new GridLayoutManager(context, 4, LinearLayout.VERTICAL, false);
            }

            // The width is written straight into the existing layout params, so those must already
            // exist from the inflated layout.
            recyclerView.getLayoutParams().width=layoutManagerWidth;
            recyclerView.setLayoutManager(layoutManager);
        }
        // Runs in every case, including when the list was only cleared.
        adapter.notifyDataSetChanged();
    }


    private void init(Context context){
        this.context =context;
        LayoutInflater.from(context).inflate(R.layout.view_media_collection_group_layout, this);
        findViews();
        initRecyclerView();
    }

    public MediaCollectionGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaCollectionGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
