/*
 * Fills a store row with a cover image, a 1-based serial number, a title, an optional price prefix
 * and a ¥-prefixed price, and toggles the bottom divider. bind fills the content only for an entry
 * that passes isNotEmpty, but it always sets the serial number.
 */
package com.jalrirex.graphic.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.model.GraphicVideoLiveStroeStruct;
import com.jalrirex.graphic.live.R;
import core.util.base.ObjectCheckUtils;

public class StoreViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private ImageView thumbImage;
    private TextView serialNumber;
    private TextView title;
    private TextView pricePrefix;
    private TextView price;
    private ImageView bugButton;
    private View divider;

    public StoreViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();

        thumbImage = itemView.findViewById(R.id.thumg_img);
        serialNumber = itemView.findViewById(R.id.serial_number_tv);
        title = itemView.findViewById(R.id.title_tv);
        pricePrefix = itemView.findViewById(R.id.price_prefix_tv);
        price = itemView.findViewById(R.id.price_tv);
        bugButton = itemView.findViewById(R.id.bug_btn);
        divider = itemView.findViewById(R.id.divider_view);
    }

    public void bind(GraphicVideoLiveStroeStruct struct, int position) {

        if (ObjectCheckUtils.isNotEmpty(struct)) {
            // bindContent reads struct without a check of its own, so here it runs only after the
            // check above.
            bindContent(struct);
        }

        // Position 0 shows "1" and position 4 shows "5"; concatenating the empty string turns the
        // int into text.
        serialNumber.setText((position + 1) + "");
    }

    /**
     * 绑定内容布局
     * @param struct
     */
    public void bindContent(GraphicVideoLiveStroeStruct struct) {
        // 显示封面
        ImageLoader2.getInstance().displayImage(context, thumbImage, struct.getThumb(), R.drawable.common_img_def_480_480_dark);
        title.setText(struct.getTitle());

        // 价格前缀
        if (ObjectCheckUtils.isNotEmpty(struct.getPrice_prefix())) {
            // A non-empty prefix is shown, otherwise it is cleared. The trailing space separates
            // it from the price.
            pricePrefix.setText(struct.getPrice_prefix() + " ");
        } else {
            // Cleared explicitly so a recycled row does not keep another entry's prefix.
            pricePrefix.setText("");
        }

        // The price is shown after the ¥ sign exactly as given, with no formatting: a price of 9.9
        // appears as ¥9.9.
        price.setText("¥" + struct.getPrice());
    }

    /**
     * 设置分割线显示
     * @param visibility
     */
    public void setDividerVisible(boolean visibility) {
        // GONE, so the last row's hidden divider takes no space.
        if (visibility) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }
}
