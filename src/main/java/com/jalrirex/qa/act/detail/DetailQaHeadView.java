/*
 * Header for a question detail. It shows the asker, the time, the audit status, the question text
 * with an optional @mention, an attachment grid, the view and answer counts, and an ad banner. The
 * constructors inflate the layout, bind the views and size the ad to a fixed ratio. setData fills
 * everything from a QaDetailBean, and setAdData loads the banner through AdBitmapTarget, which
 * later resizes it to the image's own ratio.
 */
package com.jalrirex.qa.act.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.view.TextViewUserFans;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.qa.view.ImageGridAdapter;
import com.jalrirex.shot.R;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答详情头部
 *
 */
public class DetailQaHeadView extends RelativeLayout implements View.OnClickListener
{

    /**
     * Holds this view itself, because inflating with this as the root attaches the layout to it
     * and returns it.
     */
    private View rootView;

    Context context;

    private String placeholderText = "";

    private ImageLayoutUserFans publisherHeader;	//发布者头像
    private TextViewUserFans publisherName;			//发布者昵称
    private TextView publishDateText;		//发布时间
    private TextView stateText; //状态
    private TextView contentText; //内容
    private NoScrollGridView fileGrid ;	//内容文件列表
    private TextView viewNumText;//浏览数
    private TextView commentCountText;//问答数
    /**
     * Package-private so AdBitmapTarget and QaHeadAdClickListener can use it.
     */
    ImageView adImage ; //广告栏
    private ImageGridAdapter fileAdapter;
    /**
     * setFiles replaces the contents of this list. FileItemClickListener looks items up here by grid position.
     */
    List<QaDetailBean.FileItem> fileItems=new ArrayList<>();

    public DetailQaHeadView(Context context)
    {
        super(context);
        initialize(context);
    }

    @Override
    public void onClick(View v)
    {
        v.getId();
    }

    /**
     * 设置广告数据
     */
    public void setAdData(final ContentStruct content){
        // The banner shows only when content, thumb and jump are all present. Otherwise it is
        // hidden.
        if(ObjectUtils.isNotEmpty(content) && ObjectUtils.isNotEmpty(content.getThumb()) && ObjectUtils.isNotEmpty(content.getJump())){
            adImage.setVisibility(VISIBLE);
            // AdBitmapTarget resizes the image to the bitmap's ratio when the load finishes.
            Glide.with(context).load(content.getThumb())
                    .asBitmap()
                    .into(new AdBitmapTarget(this));
          adImage.setOnClickListener(new QaHeadAdClickListener(this, content));
        }else{
            adImage.setVisibility(GONE);
        }

    }

    /**
     * 设置问答数据
     */

    public void setData(QaDetailBean qaDetailBean){
        // Any exception stops filling at that point and leaves the later fields as they were. For
        // example, a non-numeric q_time makes Long.parseLong throw, so the status, text, files and
        // counts are not set. Appending "000" turns seconds into milliseconds, so "123" becomes
        // 123000.
        try{
            publisherName.setUserid(qaDetailBean.getQ_userid());
            publisherName.setText(qaDetailBean.getQ_username());

            publisherHeader.setUserid(qaDetailBean.getQ_userid());
            //载入头像
            publisherHeader.setData(qaDetailBean.getQ_userid(),qaDetailBean.getQ_useravatar());

            //设置发布日期
            publishDateText.setText(DateUtils.formatRelativeTime(Long.parseLong(qaDetailBean.getQ_time() + "000")));

            //设置状态
            stateText.setVisibility(VISIBLE);
            stateText.setText((qaDetailBean.getAudit_title()));

            //设置内容
            contentText.setText(qaDetailBean.getTitle());

            //设置提问则@用户
            setMentionText(contentText,qaDetailBean.getTo_username(),qaDetailBean.getTo_userid());

            //设置附件信息（图片|视频）
            setFiles(qaDetailBean);

            //设置浏览量
            viewNumText.setText(qaDetailBean.getView_num());

            //设置问答数
            commentCountText.setText(qaDetailBean.getA_num() + "回答");

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    private void initialize(Context context)
    {
        this.context = context;

        // Attaches the inflated layout to this view.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.shot_qa_detail_header_view, this);
        bindViews();

        // Must follow bindViews, since it changes the layout params of adImage.
        adjustAdSize();

    }

    private void bindViews()
    {
        //发布者头像
        publisherHeader = (ImageLayoutUserFans) rootView.findViewById(R.id.publisher_header_img);
        //发布者昵称
        publisherName = (TextViewUserFans) rootView.findViewById(R.id.publisher_nickname_tv);
        //发布时间
        publishDateText = (TextView) rootView.findViewById(R.id.publish_date_tv);
        //状态
        stateText = (TextView) rootView.findViewById(R.id.state_tv);
        //内容
        contentText = (TextView) rootView.findViewById(R.id.qa_content_tv);
        //内容附件列表
        fileGrid = (NoScrollGridView) rootView.findViewById(R.id.grid_view);
        //浏览数
        viewNumText = (TextView) rootView.findViewById(R.id.view_num_tv);
        //问答数
        commentCountText = (TextView) rootView.findViewById(R.id.a_num_tv);
        //广告栏
        adImage = (ImageView) rootView.findViewById(R.id.ad_img);

    }

    public DetailQaHeadView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize(context);
    }

    public DetailQaHeadView(Context context, AttributeSet attrs,
                            int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * 调整广告大小，宽高比3.65:1
     */
    private void adjustAdSize() {
        // The width is the screen width minus the dp32 dimension.
        int realWidth = (int) (SystemUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp32));

        LinearLayout.LayoutParams imgLay = (LinearLayout.LayoutParams) adImage.getLayoutParams();
        imgLay.width = realWidth;
        // Height is the width divided by 3.65 and truncated. A width of 1048 gives 287.
        // AdBitmapTarget replaces this once the bitmap arrives.
        imgLay.height = (int) (realWidth/3.65);
        adImage.setLayoutParams(imgLay);
    }

    /**
     * 设置文本被@用户 并添加点击事件
     */
    private void setMentionText(TextView tv,String userName,String userId){
        // With no user name the text stays as setData set it.
        if(!ObjectUtils.isNotEmpty(userName))return;
        // The current text is read as a String, as set just before by setData.
        String conText = tv.getText().toString() +"  ";
        String mentionUserName = "@"+userName;
        // Both spans run from the end of the padded text to the end, covering only "@name". For
        // "Hi" and "bob", the text becomes "Hi  @bob" and the spans cover 4 to 8.
        SpannableString spanString = new SpannableString(conText+mentionUserName);
        // LinkMovementMethod lets the TextView pass taps on to the span.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        spanString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, (int) context.getResources().getDimension(R.dimen.text_size_14), ColorStateList.valueOf(context.getResources().getColor(R.color.app_config_theme_color)),null), conText.length(), spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        UserLinkSpan userLinkSpan = new UserLinkSpan(this, userId);
        spanString.setSpan(userLinkSpan, conText.length(), spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spanString);
    }

    /**
     * 设置评论
     */
    public void setCommentCount(int commentCount){
        commentCountText.setText(commentCount + "回答");
    }

    /**
     * 设置附件内容信息
     */
    private void setFiles(QaDetailBean qaDetailBean){
        // With no files the grid is hidden and fileItems keeps its previous contents.
        if (ObjectUtils.isNotEmpty(qaDetailBean.getFiles())) {
            fileItems.clear();
            fileItems.addAll(qaDetailBean.getFiles());
            //设置附件列表显示样式，最多3列
            fileGrid.setVisibility(VISIBLE);

            // The column count is the file count, capped at 3: two files give 2 columns, five give
            // 3.
            if (qaDetailBean.getFiles().size() < 3) {
                fileGrid.setNumColumns(qaDetailBean.getFiles().size());
            } else {
                fileGrid.setNumColumns(3);
            }


            // The adapter uses the bean's list, while click lookups use the fileItems copy filled
            // above.
            fileAdapter = new ImageGridAdapter(context,qaDetailBean.getFiles());
            fileGrid.setAdapter(fileAdapter);
            fileGrid.setOnItemClickListener(new FileItemClickListener(this));
        }else{
            fileGrid.setVisibility(GONE);
        }
    }

}
