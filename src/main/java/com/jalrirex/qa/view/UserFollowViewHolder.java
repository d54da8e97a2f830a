/*
 * Row holder for a followed user in a question's user list. It shows the avatar, name,
 * certification type and badge, and reply rate from a UserFollowStatus bean. The avatar and name
 * are made non-clickable on each bind.
 */
package com.jalrirex.qa.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.view.TextViewUserFans;
import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;

/**
 * 问题用户关注列表
 */
public class UserFollowViewHolder extends RecyclerView.ViewHolder{

    private Context context ;

    /**用户信息 */
    private ImageLayoutUserFans avatarImg ;
    private TextViewUserFans nameTv ;
    private TextView certTv;
    private TextView rateTv ;

    public UserFollowViewHolder(View itemView){
        super(itemView);
        context = itemView.getContext();
        avatarImg = (ImageLayoutUserFans)itemView.findViewById(R.id.item_qa_useravater_img);
        nameTv = (TextViewUserFans)itemView.findViewById(R.id.item_qa_username_tv);
        certTv = (TextView)itemView.findViewById(R.id.item_qa_certification_type_tv);
        rateTv = (TextView)itemView.findViewById(R.id.item_qa_reply_rate_tv);
    }

    public void bindData(BaseBean item){
        if(ObjectUtils.isNotEmpty(item) && item instanceof UserFollowStatus){
            UserFollowStatus dataItem =  (UserFollowStatus)item;
            //头像
            avatarImg.setImgUrl(dataItem.getAvatar());
            // The avatar and name take no clicks of their own.
            avatarImg.disableClick();
            //名称
            nameTv.setText(dataItem.getUsername());
            nameTv.setClickable(false);
            //认证
            if(ObjectUtils.isNotEmpty(dataItem.getVerified())){
                certTv.setText(dataItem.getVerified().getCatname());
                avatarImg.setVImageUrl(dataItem.getVerified().getV_img());
            }else{
                certTv.setText("");
                avatarImg.setVImageUrl(null);
            }
            //回复率
            rateTv.setText(dataItem.getRes_rate());
        }
    }
}
