/*
 * Shows a gather block inside a content list: a title row with an optional icon above a
 * horizontal, snapping strip of thumbnails. The constructor configures the inner RecyclerView
 * once; bind either fills the block or collapses it to 1 px when the bean is not a gather or has
 * no items. Icon loading goes to ThumbTarget2, title taps to GatherClickListener2 and thumbnail
 * taps to ThumbClickListener, and all three reach back into this holder's fields.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.jalrirex.app.common.ui.view.CmsThumbView;
import com.jalrirex.app.common.ui.view.PairSpacingDecoration;
import com.jalrirex.app.common.ui.view.bannerview.GravitySnapHelper;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 内容列表中的聚合ViewHolder2
 */
public class GatherViewHolder2 extends RecyclerView.ViewHolder{

    Context context;

    /**
     * Stays empty here; the click listener prefixes it to the analytics label and passes it as the
     * event name.
     */
    String text = "";
    LinearLayout mainLayout;
    LinearLayout titleLayout;
    ImageView titleImage;
    TextView titleText;
    RecyclerView recyclerView;

    public GatherViewHolder2(View view) {
        super(view);
        context=view.getContext();
        mainLayout= (LinearLayout) view.findViewById(R.id.main_layout);
        titleLayout= (LinearLayout) view.findViewById(R.id.type_title_layout);
        titleImage= (ImageView) view.findViewById(R.id.type_title_img);
        titleText= (TextView) view.findViewById(R.id.type_title_tv);
        recyclerView = view.findViewById(R.id.recycler_view);

        // Layout manager, spacing decoration and snap helper are set up once per holder; adding
        // the decoration in bind would stack another one on every rebind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PairSpacingDecoration(context.getResources().getDimensionPixelSize(R.dimen.dp5), context.getResources().getDimensionPixelSize(R.dimen.dp10)));

        //用于滚动停靠在一个固定位置的 SnapHelper
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(recyclerView);

    }

    public void bind(BaseBean bean){
        if(ObjectUtils.isNotEmpty(bean) && bean instanceof HomePageGather){

            HomePageGather gatherData = (HomePageGather) bean;
            if(ObjectUtils.isNotEmpty(gatherData.getLists())){

                // Restores WRAP_CONTENT because a recycled holder may still carry the 1 px height
                // from an earlier empty bind.
                RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                itemParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(itemParams);

                if(ObjectUtils.isNotEmpty(gatherData.getIcon())){

                    titleImage.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext())
                            .load(gatherData.getIcon())
                            .asBitmap()
                            .into(new ThumbTarget2(this));

                }else{
                    titleImage.setVisibility(View.GONE);
                }
                titleText.setText(gatherData.getTitle());

                bindLists(gatherData);

                // Setting a new listener on every bind replaces the previous one, so a tap always
                // uses this bind's gather.
                titleLayout.setOnClickListener(new GatherClickListener2(this,gatherData));

                return;
            }
        }
        // Reached for a null bean, a non-gather bean or a gather with no items; the 1 px height
        // hides the row while it keeps its slot in the outer adapter.
        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemParams.height = 1;
        itemView.setLayoutParams(itemParams);
    }

    private void bindLists(HomePageGather gatherData) {
        if(ObjectUtils.isNotEmpty(gatherData) && ObjectUtils.isNotEmpty(gatherData.getLists())) {
            List<ContentStruct> lists = gatherData.getLists();
            // A new adapter is created on every bind, replacing the previous gather's list.
            ItemAdapter adapter = new ItemAdapter(lists);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * item 视图的适配器
     */
    class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        // 供点击监听访问外层 ViewHolder
        final GatherViewHolder2 gatherHolder = GatherViewHolder2.this;

        /**
         * The list is kept by reference; item count and binding read it directly.
         */
        List<ContentStruct> lists;
        public ItemAdapter(List<ContentStruct> lists) {
            this.lists = lists;
        }

        @Override
        public int getItemCount() {
            return lists.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns an ItemViewHolder.
            ItemViewHolder itemViewHolder =( ItemViewHolder) holder;
            itemViewHolder.bind(lists.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_view_cat_small_item_layout,parent,false);
            return new ItemViewHolder(itemView);
        }

        class ItemViewHolder extends RecyclerView.ViewHolder{

            // 供点击监听访问所属适配器
            final ItemAdapter adapter = ItemAdapter.this;

            CmsThumbView thumbView;
            public ItemViewHolder(View itemView) {
                super(itemView);
                thumbView = itemView.findViewById(R.id.thumb_view);
            }

            public void bind(ContentStruct contentStruct){
                // A null item returns before the thumbnail, tag and listener are set.
                if(!ObjectUtils.isNotEmpty(contentStruct)) return;
                thumbView.setUrl(contentStruct.getThumb(), 160, 90);
                // The item is stored in the view's tag, which ThumbClickListener reads back on tap
                // to open the content.
                itemView.setTag(contentStruct);
                itemView.setOnClickListener(new ThumbClickListener(this));
            }

        }
    }

}
