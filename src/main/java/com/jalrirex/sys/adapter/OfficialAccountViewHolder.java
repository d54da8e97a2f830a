/*
 * Shows a content item with an optional official-account header made of an avatar, a name and a
 * follow icon above the content body. bind draws the header only for a ContentStruct whose account
 * has an id. The body is drawn by a ContentItemHolder wrapped around a sub-layout of the row.
 * Clicks on the name or avatar open the account page through ARouter, and clicks on the follow
 * icon go to the ContentClickListener set through setListener.
 */
package com.jalrirex.sys.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.OfficialAccount;
import com.jalrirex.app.common.ui.view.contentlistview.ContentItemHolder;
import com.jalrirex.sys.R;
import core.util.base.ObjectUtils;

/**
 * 带智能号头像、名称和关注按钮的内容条目
 */

public class OfficialAccountViewHolder extends RecyclerView.ViewHolder {
    private View officialLayout;
    private ImageView headerImage;
    //关注
    private ImageView followImage;
    private TextView nameText;
    private ContentItemHolder contentHelper;

    ContentClickListener listener;


    public OfficialAccountViewHolder(Context mContext, ViewGroup parent) {
        // The inflated layout becomes itemView, and every sub-view below is looked up inside it.
        super(LayoutInflater.from(mContext).inflate(R.layout.sys_content_item_layout, parent, false));
        contentHelper = new ContentItemHolder(itemView.findViewById(R.id.main_news_layout));
        contentHelper.setDividerVisible(false);

        officialLayout = itemView.findViewById(R.id.official_layout);
        headerImage = (ImageView) itemView.findViewById(R.id.img_header);
        followImage = (ImageView) itemView.findViewById(R.id.img_follow);
        nameText = (TextView) itemView.findViewById(R.id.tv_name);

    }

    public void bind(final BaseBean bean, boolean highlight) {
        // Anything other than a ContentStruct returns at once, leaving the header and body as they
        // were last bound.
        if (!(bean instanceof ContentStruct)) {
            return;
        }
        final ContentStruct c = (ContentStruct) bean;

        final OfficialAccount officialAccount = c.getOfficialAccount();
        // The header needs both an account object and a non-empty id. Without an id, the else
        // branch hides it.
        if (ObjectUtils.isNotEmpty(officialAccount) && ObjectUtils.isNotEmpty(officialAccount.getOfficial_id())) {
            officialLayout.setVisibility(View.VISIBLE);
            nameText.setText(officialAccount.getName());

            //头像
            if (ObjectUtils.isNotEmpty(officialAccount.getImage())) {
                ImageLoader2.getInstance().displayCircleImage(headerImage.getContext(),headerImage, officialAccount.getImage()
                        , R.drawable.app_config_placeholder_img_circle_270x270);
            } else {
                headerImage.setImageResource(R.drawable.app_config_placeholder_img_circle_270x270);
            }
            final String officialId = officialAccount.getOfficial_id();
            // New listeners are created on every bind, so a recycled holder opens the account of
            // the item it now shows.
            nameText.setOnClickListener(new OfficialNameClickListener(this,officialId));

            headerImage.setOnClickListener(new OfficialIconClickListener(this,officialId));


            // The icon shows the followed drawable when isIsfollow is true and the follow drawable
            // otherwise.
            int folRes = officialAccount.isIsfollow() ? R.drawable.common_channel_followed : R.drawable.common_channel_follow;

            followImage.setImageResource(folRes);
            followImage.setOnClickListener(new FollowClickListener(this,c));
        } else {
            // The hidden header is also reset to a blank name and placeholder images, so a
            // recycled row shows nothing of its previous account.
            officialLayout.setVisibility(View.GONE);
            nameText.setText("");
            //头像
            headerImage.setImageResource(R.drawable.app_config_placeholder_img_circle_270x270);
            //关注
            followImage.setImageResource(R.drawable.common_channel_follow);
        }

        // The body is bound for every ContentStruct, whether or not the header is shown.
        contentHelper.bindHighlighted(bean, highlight);
    }

    /**
     * 设置关注点击监听
     */
    public void setListener(ContentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the content item whose follow icon was clicked.
     */
    public interface ContentClickListener {
        public void onFollow(ContentStruct struct);

    }
}
