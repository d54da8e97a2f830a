/*
 * A frame layout that shows a comment's like count and a row of liker avatars that move closer
 * when space runs short. Construction inflates message_view_like_layout, caches its views, then
 * reads the avatar size and spacing from dimension resources. setData hides the view unless the
 * like bean has a positive count. Otherwise it sets the count text, measures it, and adds one
 * ImageLayoutUserFans per user, each with a left margin that grows by a fixed step.
 */
package com.jalrirex.app.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.message.R;
import com.jalrirex.app.message.commentdetail.model.bean.MsgCommentDetailBean;

import java.util.List;

public class LikeView extends BaseFrameLayout {

    private Context context;
    private View rootView;
    private RelativeLayout mainLayout;
    private TextView likeCountTxt;
    private RelativeLayout likeUserImgLayout;
    private int avatarSize;
    private int avatarSpacing;

    public LikeView(Context context) {
        super(context);
        init(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // initDimens must run after initView because it reads the context field that initView
        // sets.
        initView(context);
        initDimens();
    }

    private void initView(Context context){
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.message_view_like_layout, this);

        mainLayout = (RelativeLayout) rootView.findViewById(R.id.main_layout);
        likeCountTxt = (TextView) rootView.findViewById(R.id.like_count_txt);
        likeUserImgLayout = (RelativeLayout) rootView.findViewById(R.id.like_user_img_layout);
    }

    /**
     * The count must be a non-empty numeric string greater than 0, or the view is hidden. A
     * non-numeric count makes Integer.parseInt throw.
     */
    public void setData(MsgCommentDetailBean.LikeBean likeBean){
        if(!ObjectUtils.isNotEmpty(likeBean)){ //如果点赞信息为空，则该控件不显示
            mainLayout.setVisibility(View.GONE);
            return;
        }else { //否则点赞信息不为空，则判断点赞数
            if(ObjectUtils.isNotEmpty(likeBean) && !ObjectUtils.isNotEmpty(likeBean.getCount())){ //如果点赞数为空，则该控件不显示
                mainLayout.setVisibility(View.GONE);
                return;
            }else {  //否则点赞数不为空，则对点赞数进行判断
                if(ObjectUtils.isNotEmpty(likeBean) && ObjectUtils.isNotEmpty(likeBean.getCount())
                        && Integer.parseInt(likeBean.getCount()) <= 0){ //如果点赞数小于等于0，则该控件不显示
                    mainLayout.setVisibility(View.GONE);
                    return;
                }
            }
        }
        mainLayout.setVisibility(View.VISIBLE);

        // The count text is set before it is measured below, so the measured width matches the
        // current number.
        likeCountTxt.setText(context.getResources().getString(R.string.message_like_count_notice, likeBean.getCount()));

        //计算每个头像之间应隔开的距离
        int spacing = avatarSize + avatarSpacing;

        // Clearing first stops repeated setData calls from stacking avatars left over from earlier
        // data.
        likeUserImgLayout.removeAllViews();
        //添加用户头像
        if(ObjectUtils.isNotEmpty(likeBean.getUsers())){
            List<MsgCommentDetailBean.LikeBean.UsersBean> userList = likeBean.getUsers();

            //计算空间是否足够
            int  avartarCount = userList.size(); //头像个数
            int likeCountTxtWidth = measureWidth(likeCountTxt);
            // The room left for avatars is the screen width minus 48dp and minus the width of the
            // count text.
            int totalWidth = (int) (SystemUtils.getScreenWidth(context)
                    - getResources().getDimension(R.dimen.dp48) - likeCountTxtWidth);
            // Example: avatarSize 93, spacing 117, six users and totalWidth 600. The row would
            // need 93 + 5 × 117 = 678, so spacing becomes (600 − 93) / 5 = 101 by integer
            // division, and the gap between avatars shrinks from 24 to 8 pixels.
            if(totalWidth < avatarSize + (avartarCount - 1) * spacing){ //如果宽度不够,则需要重新计算每个头像之间应隔开的距离
                spacing = (totalWidth - avatarSize) / (avartarCount - 1);
            }

            for(int i = 0; i < userList.size(); i ++){
                MsgCommentDetailBean.LikeBean.UsersBean item = userList.get(i);
                ImageLayoutUserFans layoutUserFans = new ImageLayoutUserFans(context);
                layoutUserFans.setData(item.getUserid(), item.getUseravatar());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(avatarSize,
                        avatarSize);
                // Avatars sit at left margins 0, spacing, 2 × spacing and so on. A spacing smaller
                // than avatarSize makes them overlap.
                layoutParams.leftMargin = i * spacing;
                layoutUserFans.setLayoutParams(layoutParams);
                likeUserImgLayout.addView(layoutUserFans);
            }
        }
    }

    private void initDimens(){
        avatarSize = (int) context.getResources().getDimension(R.dimen.dp31); //头像的宽高
        avatarSpacing = (int) context.getResources().getDimension(R.dimen.dp8); //头像之间的间距
    }

    private int measureWidth(View  v){
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the result is the view's
        // natural size with no width limit.
        v.measure(0, 0);
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        return width;
    }
}
