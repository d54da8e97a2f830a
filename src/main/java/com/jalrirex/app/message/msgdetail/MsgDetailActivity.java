/*
 * Shows a single message: onCreate reads a MsgBean from the intent's "msg_bean" extra, initView
 * binds the views and header, then initData fills in the type icon and label, the relative publish
 * time, the text and an optional image-and-tips block. The order matters, because initData reads
 * both the bean and the view fields set up before it. Tapping the content block opens the body's
 * jump target through JumpUtils.
 */
package com.jalrirex.app.message.msgdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.message.R;
import com.jalrirex.app.message.msgs.model.bean.MsgBean;
import com.jalrirex.app.message.widget.ContentView;

/**
 * 消息详情
 */
@Route(path = "/universal_message/MsgDetail")
public class MsgDetailActivity extends BaseActivity {

    private HeaderView headerView;
    ImageView typeImage;
    TextView typeText;
    TextView publishTimeText;
    TextView contentText;
    /**
     * Holds the attached image and tips; it is hidden when the body is empty or carries neither an
     * image nor tips.
     */
    ContentView contentView;
    private MsgBean msgBean;

    /**
     * Stops at once unless ObjectUtils.isNotEmpty accepts the bean. send_time is parsed with the
     * pattern yyyy-MM-dd HH:mm:ss into milliseconds and then formatted as a relative time.
     */
    public void initData() {
        if (!ObjectUtils.isNotEmpty(msgBean)) {
            return;
        }

        // 设置消息类型图标及文本
        switch (msgBean.getSystype()) {
            // 系统消息
            case MsgBean.MSG_TYPE_SYS:
                ImageLoader2.getInstance().displayResource(context, typeImage,
                        R.drawable.message_icon_msg_type_sys,
                        R.drawable.app_config_placeholder_img_320x320);
                typeText.setText("系统消息");
                break;
            // 互动消息
            case MsgBean.MSG_TYPE_INTERACTION:
                ImageLoader2.getInstance().displayResource(context, typeImage,
                        R.drawable.message_icon_msg_type_interaction,
                        R.drawable.app_config_placeholder_img_320x320);
                typeText.setText("互动消息");
                break;
            // 活动消息
            case MsgBean.MSG_TYPE_ACTION:
                ImageLoader2.getInstance().displayResource(context, typeImage,
                        R.drawable.message_icon_msg_type_action,
                        R.drawable.app_config_placeholder_img_320x320);
                typeText.setText("活动消息");
                break;
            // Any systype other than the three known ones gets the generic icon and the label for
            // other messages.
            default:
                ImageLoader2.getInstance().displayResource(context, typeImage,
                        R.drawable.message_icon_msg_type_other,
                        R.drawable.app_config_placeholder_img_320x320);
                typeText.setText("其他消息");
                break;
        }

        // 设置消息发布时间
        publishTimeText.setText(DateUtils.formatRelativeTime(Long.valueOf(DateUtils.parseToMillis(msgBean.getSend_time(), "yyyy-MM-dd HH:mm:ss"))));

        // 设置消息内容
        if (!ObjectUtils.isNotEmpty(msgBean.getBody())) {
            // Without a body there is no text, image or jump, so the block is hidden and the rest
            // is skipped, leaving contentText as it was laid out.
            contentView.setVisibility(View.GONE);
            return;
        }
        contentText.setText(msgBean.getBody().getMessage());

        // 设置消息附带的图片和标题
        String imgUrl = "";
        if (ObjectUtils.isNotEmpty(msgBean.getBody().getImg())) {
            // Only the first image of the list is shown; imgUrl stays empty when the list is
            // empty.
            imgUrl = msgBean.getBody().getImg().get(0);
        }
        // Either an image or tips is enough to show the block; setData receives an empty URL when
        // only tips exist.
        if (ObjectUtils.isNotEmpty(imgUrl) || ObjectUtils.isNotEmpty(msgBean.getBody().getTips())) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setData(imgUrl, msgBean.getBody().getTips());
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    public void initView() {
        typeImage = findViewById(R.id.msg_type_img);
        typeText = findViewById(R.id.msg_type_txt);
        publishTimeText = findViewById(R.id.msg_publish_time_txt);
        contentText = findViewById(R.id.msg_content_txt);
        contentView = findViewById(R.id.content_view);
        // Clicks arrive in onClick below, which reacts only to this view's id.
        contentView.setOnClickListener(this);

        headerView = findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new HeaderCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Nothing opens unless the body exists and carries a jump model.
        if (v.getId() == R.id.content_view && ObjectUtils.isNotEmpty(msgBean.getBody()) && ObjectUtils.isNotEmpty(msgBean.getBody().getJump())) {
            JumpModel jump = msgBean.getBody().getJump();
            JumpUtils.openJump(context, jump, false, "", "", msgBean.getBody());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.message_act_msg_detail);

        // Read before initData, which checks the bean with ObjectUtils.isNotEmpty before using it.
        msgBean = (MsgBean) (getIntent().getSerializableExtra("msg_bean"));

        // Set before initView, which copies pageName into the header title.
        pageName = "消息详情";

        initView();
        initData();
    }
}
