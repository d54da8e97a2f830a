/*
 * Backs a list of document categories, showing each as one banner image sized to nearly the screen
 * width. getView takes the DocCategoryViewHolder from a recycled row's tag, or inflates a new row
 * and tags it with a new holder. It then resizes the image and loads the category's mobile image
 * URL, falling back to a placeholder.
 */
package com.jalrirex.gov.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.gov.R;
import com.jalrirex.gov.model.GovAffairCategoryBean;

import java.util.List;

/**
 * 表格下载页面分类菜单Adapter
 */

public class DocCategoryAdapter extends BaseAdapter {

    private List<GovAffairCategoryBean> categories;

    private Context context;

    public DocCategoryAdapter(Context context, List<GovAffairCategoryBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Every row reports id 0, so rows have no distinct ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GovAffairCategoryBean category = (GovAffairCategoryBean) categories.get(position);
        DocCategoryViewHolder docCategoryViewHolder;
        // A non-empty convertView was created by this method, so its tag is always a
        // DocCategoryViewHolder.
        if (ObjectUtils.isNotEmpty(convertView)) {
            docCategoryViewHolder = (DocCategoryViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gov_doc, null);
            docCategoryViewHolder = new DocCategoryViewHolder(convertView);
            convertView.setTag(docCategoryViewHolder);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) docCategoryViewHolder.imageView.getLayoutParams();
        int margin = (int)context.getResources().getDimension(R.dimen.dp30);
        // The width subtracts the dp30 margin from the screen width, and the height keeps a
        // 353:112 ratio. For example, a 1080 px screen with a 90 px margin gives a width of 990
        // and a height of 990*112/353 = 314. Multiplying before dividing keeps the integer result
        // from losing precision.
        int width = ScreenUtil2.getScreenWidth(context) - margin;
        params.width = width;
        params.height = width * 112 / 353;
        docCategoryViewHolder.imageView.setLayoutParams(params);

        if (ObjectUtils.isNotEmpty(category.getMob_image())) {
            // Passes the same placeholder drawable that the empty-URL branch shows.
            ImageLoader2.getInstance().displayImage(context, docCategoryViewHolder.imageView, category.getMob_image(), R.drawable.app_config_placeholder_img_1059x336);
        } else {
            // Setting the placeholder explicitly also clears an image left on a recycled row.
            docCategoryViewHolder.imageView.setImageResource(R.drawable.app_config_placeholder_img_1059x336);
        }

        return convertView;
    }

    public static class DocCategoryViewHolder {

        /**
         * 图片
         */
        private ImageView imageView;

        public DocCategoryViewHolder(View parent) {
            imageView = parent.findViewById(R.id.item_gov_doc_category_img);
        }
    }
}
