/*
 * Holds the views of one official-account row and fills them from a ContentStruct. bind runs three
 * steps in order. bindOfficialIcon picks the centered circle image or the right-side rounded image
 * by account type. layoutText decides whether the description sits beside the image or wraps below
 * it, and bindFollow sets the follow checkbox. The title and description layout params are
 * captured once in the constructor and changed in place on each bind, so each branch must reset
 * what the other branch set. Follow taps reach the FollowListener stored in clickListener through
 * a FollowButtonClickListener made on each bind.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.FollowPrefs;

import core.util.base.ObjectUtils;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Description: 官方号条目holder
 *
 */
public class ContentItemHolder2 extends RecyclerView.ViewHolder {

    private Context context;

    ImageView rightImage; // 右侧缩略图
    ImageView centerImage; // 政府号,居中缩略图

    RelativeLayout titleLayout; // 标题栏
    TextView titleText; // 标题文字
    CheckBox followButton; // 关注按钮
    TextView descText; // 描述文字

    /**
     * Captured once and reused; layoutText overwrites topMargin and both description rules on
     * every call, so a recycled holder carries no layout from a previous item.
     */
    private RelativeLayout.LayoutParams titleParams; // 标题布局参数
    private RelativeLayout.LayoutParams descParams; // 描述文字布局参数


    /**
     * Set through setClickListener and read by FollowButtonClickListener; while it is null, follow
     * taps are not forwarded.
     */
    FollowListener clickListener;

    public ContentItemHolder2(View view) {
        super(view);
        context = view.getContext();
        rightImage = (ImageView) view.findViewById(R.id.item_img_r);
        centerImage = (ImageView) view.findViewById(R.id.item_img_c);
        titleLayout = (RelativeLayout) view.findViewById(R.id.item_title_layout);
        titleText = (TextView) view.findViewById(R.id.item_title_txt);
        followButton = (CheckBox) view.findViewById(R.id.follow_btn_txt);
        descText = (TextView) view.findViewById(R.id.item_desc_txt);

        titleParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        descParams = (RelativeLayout.LayoutParams) descText.getLayoutParams();
    }

    /**
     * 绑定关注
     * @param data
     */
    public void bindFollow(ContentStruct data){
        // 是否关注
        if(UserSession.isLogin() && FollowPrefs.getFollowStatus(UserSession.getUserInfo().getUserid(),data.getSwitch_value_android())){
            // Checked only when a user is logged in and FollowPrefs records a follow for that user
            // id and this item's Android switch value; otherwise it is cleared, so a recycled row
            // does not keep the last item's state.
            followButton.setChecked(true);
        }else{
            followButton.setChecked(false);
        }
    }

    /**
     * 绑定官方号
     * @param data
     */
    public void bindOfficialIcon(ContentStruct data){
        // Rows with no official account or no type skip both branches, as do types other than the
        // three below; in those cases image visibility and content stay as the holder last set
        // them.
        if(ObjectUtils.isNotEmpty(data.getOfficialAccount())
                && ObjectUtils.isNotEmpty(data.getOfficialAccount().getOfficial_type())){
            // 不同的官方号类型
            String type = data.getOfficialAccount().getOfficial_type();
            if("government_home".equals(type)){ // 政府号
                rightImage.setVisibility(View.GONE);
                centerImage.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().displayCircleImage(context,centerImage,data.getThumb()
                        ,R.drawable.app_config_placeholder_img_circle_270x270);
            } else if("video_mini".equals(type) || "program_home".equals(type)){ // 机构号、栏目号
                centerImage.setVisibility(View.GONE);
                rightImage.setVisibility(View.VISIBLE);
                // Corner radius 60 with margin 0, applied to all four corners.
                ImageLoader2.getInstance().displayRoundedCorners(context,rightImage,data.getThumb()
                        ,R.drawable.app_config_placeholder_img_300x162,new RoundedCornersTransformation(context, 60, 0, RoundedCornersTransformation.CornerType.ALL));
            }
        }
    }

    public void bind(BaseBean data) {
        // Anything other than a ContentStruct leaves the row untouched.
        if (data instanceof ContentStruct){
            ContentStruct con = (ContentStruct) data;

            bindOfficialIcon(con);
            layoutText(con);
            bindFollow(con);

            // A new listener is made on each bind so a tap carries the item shown now, not one
            // from before the holder was recycled.
            followButton.setOnClickListener(new FollowButtonClickListener(this, con));
        }
    }


    /**
     * 标题、描述布局
     * @param data
     */
    public void layoutText(ContentStruct data){
        // Measures the description as one line, in pixels, using the TextView's own paint at its
        // own text size; this width is compared with the space beside the image.
        TextPaint paint = descText.getPaint();
        paint.setTextSize(descText.getTextSize());
        int len = (int) paint.measureText(data.getDescription());

        descText.setText(data.getDescription());

        // 文字可用宽度
        int imageWidth = 0;
        // The space is screen width minus a fixed allowance: dp84 for government accounts and
        // dp130 for the other two types. For any other or missing type it stays 0.
        if(ObjectUtils.isNotEmpty(data.getOfficialAccount())
                && ObjectUtils.isNotEmpty(data.getOfficialAccount().getOfficial_type())){
            // 不同的官方号类型
            String type = data.getOfficialAccount().getOfficial_type();
            if("government_home".equals(type)){ // 政府号
               imageWidth = (int) (ScreenUtil2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp84));
            } else if("video_mini".equals(type) || "program_home".equals(type)){ // 机构号、栏目号
                imageWidth = (int)  (ScreenUtil2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp130));
            }
        }

        // If the one-line description is wider than the space, it drops below the image block and
        // the title gets a dp16 top margin; otherwise it sits under the title, right of the image.
        // Example: a 1080px screen with dp130 at 390px leaves 690px, so an 800px description wraps
        // below. With a space of 0, any description of nonzero width wraps below.
        if(len > imageWidth){
            titleParams.topMargin = (int)context.getResources().getDimension(R.dimen.dp16);
            titleLayout.setLayoutParams(titleParams);
            descParams.addRule(RelativeLayout.BELOW, R.id.item_img_layout);
            // An anchor of 0 clears the RIGHT_OF rule that the other branch may have set on these
            // shared params.
            descParams.addRule(RelativeLayout.RIGHT_OF, 0);
            descText.setLayoutParams(descParams);
        }else{
            // Reset explicitly because titleParams still holds the margin from any earlier bind.
            titleParams.topMargin = 0;
            titleLayout.setLayoutParams(titleParams);
            descParams.addRule(RelativeLayout.BELOW, R.id.item_title_layout);
            descParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_img_layout);
            descText.setLayoutParams(descParams);
        }

        titleText.setText(data.getTitle());
        descText.setText(data.getDescription());
    }

    public void setClickListener(FollowListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface FollowListener{
        void onFollowClick(ContentItemHolder2 holder, ContentStruct data);
    }
}
