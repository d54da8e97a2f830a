/*
 * Shows channel categories as fixed-height cards in a RecyclerView. Binding sizes each card, sets
 * its background from an image, a color or the layout's own default, writes a count caption based
 * on the switch type, and attaches a MaxLinesLayoutListener and a TypeClickListener.
 * TypeClickListener reads the package-visible types, context and pageName fields straight from
 * this adapter.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 栏目类别
 *
 */

public class ReadilyShootTypeAdapter extends RecyclerView.Adapter<ReadilyShootTypeAdapter.TypeViewHolder> {

    List<ReadilyShootTypeBean> types;
    Context context;
    //列表标签名称
    String pageName = "";

    public ReadilyShootTypeAdapter(Context context, List<ReadilyShootTypeBean> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, final int position) {
        holder.nameView.setText(types.get(position).getName());
        // weigth holds a width in pixels, starting as the full screen width.
        int weigth = ScreenUtil2.getScreenWidth(context);
        int height = (int)context.getResources().getDimension(R.dimen.dp165);
        int item = (int)context.getResources().getDimension(R.dimen.dp12);

        // Three cards or fewer share the screen, with a dp12 gap before, between and after them.
        // On a 1080 px screen with 36 px gaps and three cards, 1080 - 36*4 = 936, so each card is
        // 312 wide. With more cards, each gets a fixed dp108 width.
        if(getItemCount()<=3){
            weigth -= item*(getItemCount()+1);
            holder.layout.setLayoutParams(new LinearLayout.LayoutParams(weigth/getItemCount(), height));
        }else{
            weigth = (int) context.getResources().getDimension(R.dimen.dp108);
            holder.layout.setLayoutParams(new LinearLayout.LayoutParams(weigth, height));
        }

        // A new listener is added on each bind, and it removes itself after the next layout pass.
        holder.nameView.getViewTreeObserver().addOnGlobalLayoutListener(new MaxLinesLayoutListener(this, holder));


        // An image wins over a color when both are set. A card with no color gets the default
        // background even if it has an image.
        if(ObjectUtils.isNotEmpty(types.get(position).getColor())){
            if(ObjectUtils.isNotEmpty(types.get(position).getBg_img())){
                holder.bgImage.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().displayImage(context, holder.bgImage, types.get(position).getBg_img(), R.color.app_config_bg_color);
            }else{
                holder.bgImage.setVisibility(View.GONE);
                String color = "#333333";
                if(ObjectUtils.isNotEmpty(types.get(position).getColor())){
                    color = types.get(position).getColor();
                }
                // setBackground exists only from API 16, so older systems use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The color must be in a form Color.parseColor accepts, such as "#RRGGBB", or
                    // it throws.
                    holder.layout.setBackground(createRoundDrawable(Color.parseColor(color), Color.parseColor(color), 0, 0f));
                }else{
                    holder.layout.setBackgroundDrawable(createRoundDrawable(Color.parseColor(color), Color.parseColor(color), 0, 0f));
                }
            }
        }else{
            holder.bgImage.setVisibility(View.GONE);
            // Restores the drawable captured when the holder was created, because a recycled
            // holder may still carry an earlier item's colored background.
            holder.layout.setBackgroundDrawable(holder.defaultBg);
        }

        // Only these two switch types get a caption; for any other type, the count view keeps
        // whatever text it had before.
        if ("contentList".equals(types.get(position).getSwitchType())) {
            holder.countView.setText(types.get(position).getQuantity() + "个" + context.getResources().getString(R.string.app_config_shot_category_name));
        } else if ("categoryList".equals(types.get(position).getSwitchType())) {
            holder.countView.setText(types.get(position).getQuantity() + "个主题");
        }

        // The listener keeps the position from this bind.
        holder.layout.setOnClickListener(new TypeClickListener(this, position));
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_readliy_type, parent, false);
        return new TypeViewHolder(itemView);
    }
    /**
     * Builds a filled shape with the given fill color, stroke width and color, and corner radius.
     * It is called here with stroke 0 and radius 0, which gives a plain rectangle of one color.
     */
    public static GradientDrawable createRoundDrawable(int bgColor, int strokeColor, int strokeWidth, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);// 内容区的颜色
        drawable.setStroke(strokeWidth, strokeColor); // 描边的宽度，颜色
        drawable.setCornerRadius(radius);
        return drawable;
    }
    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay with its item when the list changes.
        return position;
    }
    protected class TypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        private TextView countView;
        private View layout;
        private ImageView bgImage;
        private Drawable defaultBg;

        public TypeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.tv_name);
            countView = (TextView)itemView.findViewById(R.id.tv_count);
            layout = itemView.findViewById(R.id.layout);
            bgImage = (ImageView) itemView.findViewById(R.id.type_bg_img);
            // Captured once so that binding can later restore the layout's original background.
            defaultBg = layout.getBackground();
        }
    }
}
