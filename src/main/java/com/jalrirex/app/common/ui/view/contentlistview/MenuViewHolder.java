/*
 * Lays out a row of up to three menu images from a ChildrenMenuList. The row height is computed
 * from the screen width, and each present entry's background is loaded with ImageLoader2. Each
 * image gets its own click handler that opens that entry. Rows without usable data collapse to one
 * pixel high.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ChildrenMenuList;

import java.util.List;

import core.util.base.ObjectUtils;
import core.util.base.ScreenUtils;

public class MenuViewHolder extends RecyclerView.ViewHolder {
    Context context;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;

    public MenuViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        imageView1 = itemView.findViewById(R.id.image1);
        imageView2 = itemView.findViewById(R.id.image2);
        imageView3 = itemView.findViewById(R.id.image3);
    }

    public void bindMenus(BaseBean data) {
        if (ObjectUtils.isNotEmpty(data) && data instanceof ChildrenMenuList) {
            ChildrenMenuList menuList = (ChildrenMenuList) data;
            if (ObjectUtils.isNotEmpty(menuList.getChildren())) {
                // This is half of the screen width left after subtracting dp30, e.g. a 1080 px
                // screen with dp30 at 90 px gives (1080 - 90) / 2 = 495.
                int availableWidth = (ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.dp30)) / 2;
                // Images are 0.7 times that width, so 495 gives 346 after truncation. The row adds
                // dp32 on top, e.g. 346 + 96 = 442 px if dp32 is 96 px.
                int imageHeight = (int) (availableWidth * 0.7);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.height = (imageHeight + context.getResources().getDimensionPixelSize(R.dimen.dp32));
                itemView.setLayoutParams(layoutParams);
                // All three images start INVISIBLE so a recycled holder shows no stale images
                // while keeping their space in the layout. The checks below reveal only as many
                // images as there are entries.
                imageView1.setVisibility(View.INVISIBLE);
                imageView2.setVisibility(View.INVISIBLE);
                imageView3.setVisibility(View.INVISIBLE);

                List<Block.MenusEntity> list = menuList.getChildren();
                // Entries past the third are not shown.
                if (list.size() >= 1) {
                    Block.MenusEntity menu = list.get(0);
                    imageView1.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().displayImage(context, imageView1, menu.getBackground(), R.drawable.app_config_placeholder_img_960x540);
                    imageView1.setOnClickListener(new MenuItemClickOne(MenuViewHolder.this, menu));
                }
                if (list.size() >= 2) {
                    Block.MenusEntity menu = list.get(1);
                    imageView2.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().displayImage(context, imageView2, menu.getBackground(), R.drawable.app_config_placeholder_img_960x540);
                    imageView2.setOnClickListener(new MenuItemClickTwo(MenuViewHolder.this, menu));
                }
                if (list.size() >= 3) {
                    Block.MenusEntity menu = list.get(2);
                    imageView3.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().displayImage(context, imageView3, menu.getBackground(), R.drawable.app_config_placeholder_img_960x540);
                    imageView3.setOnClickListener(new MenuItemClickThree(MenuViewHolder.this, menu));
                }
                return;
            }
        }
        // Reached for null data, a different BaseBean type or an empty children list.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.height = 1;
        itemView.setLayoutParams(layoutParams);
    }
}
