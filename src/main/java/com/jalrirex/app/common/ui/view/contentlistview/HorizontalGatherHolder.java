/*
 * Shows a recommendation block: a title bar with an optional icon, above a horizontal list of
 * content cards that snaps to the start edge. bind fills the block from a HomePageGather that has
 * a non-empty list. It collapses the row to 1 pixel high when the data is missing, of another type
 * or has no items. The icon loads asynchronously into an IconBitmapTarget, which sizes iconImage
 * later. Taps on the title bar go to a GatherClickListener3 that reads context and pageName from
 * this holder.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.ui.view.bannerview.GravitySnapHelper;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * Description: 推荐位holder
 *
 */
public class HorizontalGatherHolder extends RecyclerView.ViewHolder {

    Context context;
    LinearLayout mainLayout;
    LinearLayout titleLayout;
    ImageView iconImage;
    View dividerLine;
    TextView titleText;
    RecyclerView recyclerView;

    /**
     * GatherClickListener3 uses this as the analytics page name and label prefix; with the empty
     * default, labels look like "_Title".
     */
    String pageName = "";

    public  HorizontalGatherHolder(View view){
        super(view);

        context = view.getContext();
        mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        titleLayout = (LinearLayout) view.findViewById(R.id.type_title_layout);
        iconImage = (ImageView) view.findViewById(R.id.type_title_img);
        titleText = (TextView) view.findViewById(R.id.type_title_tv);
        dividerLine = view.findViewById(R.id.divider_line);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // The layout manager and snap helper are set once per holder; each bind only swaps the
        // adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);

        GravitySnapHelper mSnapHelper = new GravitySnapHelper(Gravity.START);
        mSnapHelper.attachToRecyclerView(recyclerView);
    }

    public void bind(BaseBean data) {

        if(ObjectUtils.isNotEmpty(data) && data instanceof HomePageGather &&
                ObjectUtils.isNotEmpty(((HomePageGather) data).getLists())){
            HomePageGather model = (HomePageGather) data;
            dividerLine.setVisibility(View.VISIBLE);
            // Height goes back to WRAP_CONTENT because a recycled holder may still carry the
            // 1-pixel height from the collapsed case.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams)itemView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(lp);

            if(ObjectUtils.isNotEmpty(model.getIcon())){
                iconImage.setVisibility(View.VISIBLE);
                // The loaded bitmap arrives later in IconBitmapTarget, which sets both the view
                // size and the image.
                Glide.with(itemView.getContext()).load(model.getIcon()).asBitmap().into(new IconBitmapTarget(this));
            }else{
                iconImage.setVisibility(View.GONE);
            }

            titleText.setText(model.getTitle());

            bindContent(model);

            // A new listener is made on each bind so the tap uses this bind's gather.
            titleLayout.setOnClickListener(new GatherClickListener3(this,model));

        }else{
            dividerLine.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams)itemView.getLayoutParams();
            // The row is collapsed to 1 pixel high (layout params are in pixels) and the divider
            // is hidden, so an empty gather shows nothing.
            lp.height = 1;
            itemView.setLayoutParams(lp);
        }
    }

    /**
     * 绑定内容
     * @param model
     */
    private void bindContent(HomePageGather model){
        if(ObjectUtils.isNotEmpty(model) && ObjectUtils.isNotEmpty(model.getLists())){
            List<ContentStruct> list = model.getLists();
            // A new adapter is built on each bind from the model's list.
            ContentListAdapter adapter = new ContentListAdapter(context, list);
            recyclerView.setAdapter(adapter);
        }
    }
}
