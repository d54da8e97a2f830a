/*
 * Shows a home-page section: a title, an optional icon and a horizontal strip of recommended
 * entries. bind reads a HomePageGather; with a non-empty list it sizes the row to wrap content,
 * loads the icon through BitmapSizeTarget and copies the entries into the list the adapter shares.
 * Otherwise it collapses the row to one pixel. Each entry holder sizes itself to a third of the
 * screen width and, on click, opens its content with the section's context.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.VerifyCategory;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.ui.view.EdgeSpacingDecoration;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.util.VerifyUtils;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

public class RecommendSectionHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;
    private View dividerLine;

    /**
     * Also read by the nested item holders for sizing, verify lookups and the click context.
     */
    Context context;

    private RecommendAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so setItems must change it in place rather
     * than replace it.
     */
    private List<ContentStruct> items;
    /**
     * Package-private; BitmapSizeTarget reads it to resize and fill the icon.
     */
    ImageView typeTitleImg;
    private TextView typeTitleTv;

    public RecommendSectionHolder(View view) {
        super(view);
        context = view.getContext();

        typeTitleImg = view.findViewById(R.id.type_title_img);
        typeTitleTv = view.findViewById(R.id.type_title_tv);
        recyclerView = view.findViewById(R.id.recyclerview);
        dividerLine = view.findViewById(R.id.divider_line);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Entries run in a single horizontal row, decorated by EdgeSpacingDecoration with dp5 in
        // pixels.
        recyclerView.addItemDecoration(new EdgeSpacingDecoration(context,context.getResources().getDimensionPixelSize(R.dimen.dp5)));

        items = new ArrayList<>();
        adapter = new RecommendAdapter(context, items);
        recyclerView.setAdapter(adapter);
    }

    public void bind(BaseBean obj) {

        // Only a HomePageGather with a non-empty list is shown; any other bean, including null,
        // falls through to the collapsed state below.
        if (ObjectUtils.isNotEmpty(obj) && obj instanceof HomePageGather){

            HomePageGather homePageGather = (HomePageGather) obj;
            if (ObjectUtils.isNotEmpty(homePageGather.getLists())){
                dividerLine.setVisibility(View.VISIBLE);

                // Height is reset to wrap content because a recycled holder may have been
                // collapsed to one pixel by an earlier bind.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(params);

                //栏目标题
                if (ObjectUtils.isNotEmpty(homePageGather.getTitle())) {
                    // An empty title leaves the text view unchanged.
                    typeTitleTv.setText(homePageGather.getTitle());
                }
                loadTypeImage(homePageGather.getIcon());
                //内容加载
                setItems(homePageGather.getLists());
                return;
            }
        }

        // Collapsed state: the divider is hidden and the row gets a height of 1 pixel instead of
        // being removed from the list.
        dividerLine.setVisibility(View.GONE);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        params.height = 1;
        itemView.setLayoutParams(params);
    }

    private void loadTypeImage(String imgUrl){
        // A non-empty URL is loaded as a bitmap so BitmapSizeTarget can size the icon from its
        // pixel dimensions; an empty URL hides the icon.
        if (ObjectUtils.isNotEmpty(imgUrl)){

            typeTitleImg.setVisibility(View.VISIBLE);

            Glide.with(itemView.getContext())
                    .load(imgUrl)
                    .asBitmap()
                    .into(new BitmapSizeTarget(this));

        }else{
            typeTitleImg.setVisibility(View.GONE);
        }
    }

    //加载RecyclerView数据
    private void setItems(List<ContentStruct> contents) {
        // Copies into the shared list in place, then notifies the adapter to redraw every entry.
        if (ObjectUtils.isNotEmpty(contents)) {
            recyclerView.setVisibility(View.VISIBLE);
            items.clear();
            items.addAll(contents);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over the holder's shared items list. Every view it creates is a RecommendItemHolder,
     * which the cast in onBindViewHolder relies on.
     */
    class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ContentStruct> items;

        public RecommendAdapter(Context context, List<ContentStruct> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ContentStruct item = items.get(position);
            ((RecommendItemHolder) holder).bind(item);
        }

        @Override
        public RecommendItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.common_view_recommend_content_item, parent, false);
            return new RecommendItemHolder(view);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        protected class RecommendItemHolder extends RecyclerView.ViewHolder {

            private View container;
            private ImageLayoutUserFans userImage;
            private TextView userName;
            private TextView userIdentify;

            public RecommendItemHolder(View view) {
                super(view);

                container = view.findViewById(R.id.cnotainer_layout);
                userImage = view.findViewById(R.id.user_image);
                userName = view.findViewById(R.id.user_name);
                userIdentify = view.findViewById(R.id.user_identify);

                userImage.disableClick();
                userImage.setDefaultUserImg(R.drawable.app_config_placeholder_img_320x320);

                // Item width is a third of the screen and height is 1.1 times that, floored at
                // dp104. Example: a 1080-pixel screen gives 360 wide and 396 high; a 480-pixel
                // screen with dp104 at 208 pixels gives 160 wide and 176 high, raised to 208.
                int minItemHeight = context.getResources().getDimensionPixelSize(R.dimen.dp104);
                int screenWith = ScreenUtil2.getScreenWidth(context);
                int itemWidth = screenWith/3;
                int itemHeight = (int) (itemWidth*1.1f);
                if (itemHeight < minItemHeight)
                    itemHeight = minItemHeight;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;
                container.setLayoutParams(params);
            }

            // 所属栏目holder的Context
            Context getSectionContext() {
                // Resolves to the enclosing section holder's context, since the adapter keeps no
                // context field.
                return context;
            }

            public void bind(ContentStruct item) {

                // Null items are skipped, leaving the previous entry's views in place.
                if (!ObjectUtils.isNotEmpty(item))
                    return;

                JumpModel jumpModel = item.getJump();
                // For a user_index jump, the switch value is the user id, and the identity line
                // prefers that user's verify category name over the item description. Other items
                // reset the avatar and show the description.
                if (ObjectUtils.isNotEmpty(jumpModel) && "user_index".equals(jumpModel.getSwitch_type())){
                    //用户id
                    String userid = jumpModel.getSwitch_value();
                    userImage.setUserid(userid);

                    VerifyCategory category = VerifyUtils.getVerifyCategory(context,userid);
                    if (ObjectUtils.isNotEmpty(category)){
                        userIdentify.setText(category.getCatname());
                    }else{
                        userIdentify.setText(item.getDescription());
                    }
                }else{
                    userImage.reset();
                    userIdentify.setText(item.getDescription());
                }
                userImage.setImgUrl(item.getThumb());
                userName.setText(item.getTitle());

                // A new listener is attached on each bind, so a recycled view opens the item it
                // now shows.
                itemView.setOnClickListener(new ContentClickListener(this,item));
            }
        }

    }
}
