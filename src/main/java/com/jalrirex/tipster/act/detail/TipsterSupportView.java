/*
 * A custom view showing a support button, a count notice and an overlapping row of supporter
 * avatars. Callers set a click listener, pass supporters and an optional count to setData, and use
 * setSupport to switch the button images. Each setData call rebuilds the avatar row through
 * refreshUsers, which narrows the spacing when the avatars would not fit beside the text.
 */
package com.jalrirex.tipster.act.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.model.tipster.model.TipsterDetail;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.shot.R;
import core.util.base.ObjectUtils;

import java.util.List;

public class TipsterSupportView extends BaseFrameLayout {
    private Context context;
    private View rootView;

    private ImageView supportTopImg;
    private ImageView supportBtnImg;
    private TextView supportCountTv;
    private RelativeLayout userImgLayout;
    /**
     * Avatar size and gap, in pixels, are read once from dimension resources in initDimens and
     * reused by every rebuild.
     */
    private int avatarSize;
    private int avatarSpacing;

    /**
     * Count shown in the notice. Only the two-argument setData sets it, so the one-argument
     * overload reuses the last value, or null if none was ever set.
     */
    private String countText;

    public interface SupportClickListener {
        void onSupportClick(View view);
    }

    /**
     * May be null; taps on the button are ignored until a listener is set.
     */
    SupportClickListener clickListener;

    public TipsterSupportView(Context context) {
        super(context);
        init(context);
    }

    public TipsterSupportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TipsterSupportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * initViews must run first, because initDimens reads the context field that initViews assigns.
     */
    private void init(Context context){
        initViews(context);
        initDimens();
    }

    private void initViews(Context context){
        this.context = context;
        // Inflating with this as the root attaches the layout to this view, and the call returns
        // this view, so rootView is this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.shot_tipster_view_support_layout, this);
        supportTopImg = rootView.findViewById(R.id.support_btn_top_img);
        supportBtnImg = rootView.findViewById(R.id.support_btn_img);
        supportCountTv = rootView.findViewById(R.id.support_count_tv);
        userImgLayout = rootView.findViewById(R.id.support_user_img_layout);

        supportBtnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null){
                    clickListener.onSupportClick(view);
                }
            }
        });
    }

    public void setData(List<TipsterDetail.ZanListBean> images, String count){
        // An explicit count takes priority. Otherwise the count falls back to the list size, or
        // "0" for an empty or null list.
        if(ObjectUtils.isNotEmpty(count)){
            countText = count;
        } else {
            countText = "0";
            if(ObjectUtils.isNotEmpty(images)){
                countText = images.size()+"";
            }
        }
        refreshUsers(images);
    }

    public void setOnSupportBtnClickListener(SupportClickListener listener){
        clickListener = listener;
    }

    public void setSupport(boolean isSupport){
        if(isSupport){
            supportBtnImg.setImageResource(R.drawable.shot_tipster_icon_support_rec_selected);
            supportTopImg.setImageResource(R.drawable.shot_tipster_icon_support_tri_selected);
        } else {
            supportBtnImg.setImageResource(R.drawable.shot_tipster_icon_support_rec_normal);
            supportTopImg.setImageResource(R.drawable.shot_tipster_icon_support_tri_normal);
        }
    }

    public void setData(List<TipsterDetail.ZanListBean> images){
        refreshUsers(images);
    }

    private void initDimens(){
        avatarSize = (int) context.getResources().getDimension(R.dimen.dp34);
        // getDimension returns pixels as a float; the casts truncate them to whole pixels.
        avatarSpacing = (int) context.getResources().getDimension(R.dimen.dp8);
    }

    private void refreshUsers(List<TipsterDetail.ZanListBean> images){
        // With no supporters the avatar row is hidden and a placeholder text replaces the count
        // notice.
        if(!ObjectUtils.isNotEmpty(images)){
            userImgLayout.setVisibility(GONE);
            supportCountTv.setText("暂时没人帮顶");
            return;
        }
        userImgLayout.setVisibility(VISIBLE);
        // The notice is set before measuring, because its measured width decides how much room is
        // left for the avatars.
        supportCountTv.setText(context.getResources().getString(R.string.tipster_support_count_notice, countText));
        // The default step between avatar left edges is one avatar plus the gap.
        int width = avatarSize + avatarSpacing;

        // Old avatars are removed so that repeated setData calls do not stack views.
        userImgLayout.removeAllViews();
        int count = images.size();
        // 测量文字宽度
        int countTvWidth = measureWidth(supportCountTv); // 文本宽度

        // 容器可用总宽度（屏幕宽度 - 左右边距等）
        int containerWidth = (int) (SystemUtils.getScreenWidth(context) - getResources().getDimension(R.dimen.dp140) - countTvWidth) ;

        // 最后一张图的 leftMargin
        int totalMargins = (count - 1) * width;

        // Shrinks the step when the row would overflow. With containerWidth 200, avatarSize 40 and
        // 5 avatars at step 50, the row needs 4*50+40 = 240, so the step becomes (200-40)/4 = 40.
        // Math.max keeps the step at 0 or above when the container is narrower than one avatar.
        if (count > 1 && containerWidth < totalMargins + avatarSize) {
            // 挤占不下：均分宽度
            width = Math.max(0, (containerWidth - avatarSize) / (count - 1));
        }
        for(int i = 0; i < count; i++){
            TipsterDetail.ZanListBean data = images.get(i);
            ImageLayoutUserFans imageLayoutUserFans = new ImageLayoutUserFans(context);
            // Inserting at index 0 puts each later avatar earlier in drawing order. The first
            // supporter is therefore drawn last, on top wherever avatars overlap.
            userImgLayout.addView(imageLayoutUserFans, 0);
            imageLayoutUserFans.setBorder(
                    (int) context.getResources().getDimension(R.dimen.dp1),
                    context.getResources().getColor(R.color.base_color_FFFFFF));

            imageLayoutUserFans.setData(data.getUserid(), data.getAvatar());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
            // Margins place the avatars left to right in list order; they overlap whenever the
            // step is smaller than avatarSize.
            params.leftMargin = i * width;
            imageLayoutUserFans.setLayoutParams(params);
        }
    }

    private int measureWidth(View view) {
        // UNSPECIFIED specs let the text view report its natural width with no limit from a
        // parent.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

}
