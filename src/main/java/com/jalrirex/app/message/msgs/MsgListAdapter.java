/*
 * Binds a list of message beans to RecyclerView rows. onCreateViewHolder inflates a row and wraps
 * it in a MsgViewHolder. Each time a row is bound, bind fills in the type icon and label, a
 * relative send time, templated content text, the unread dot, the arrow, the expand or collapse
 * state and the optional image-and-tips view. onBindViewHolder then attaches fresh click, touch,
 * long-click and content-click listeners for that position. The adapter keeps the caller's list by
 * reference, so the caller's edits to that list are what the rows show.
 */
package com.jalrirex.app.message.msgs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.message.R;
import com.jalrirex.app.message.msgdetail.MsgDetailListener;
import com.jalrirex.app.message.msgs.model.bean.MsgBean;
import com.jalrirex.app.message.widget.ContentView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 消息列表适配器
 */

public class MsgListAdapter extends ItemClickAdapter {

    Context context;

    /**
     * May be null or empty; getItemCount then reports zero rows instead of touching the list.
     */
    private List<MsgBean> msgs;

    /**
     * Two-element array returned as-is by getLocation, so every caller shares this same instance;
     * the adapter itself never writes to it.
     */
    int[] location = new int[2];

    public int[] getLocation() {
        return location;
    }

    public MsgListAdapter(List<MsgBean> msgs, Context context) {
        this.msgs = msgs;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (ObjectUtils.isNotEmpty(msgs)) {
            return msgs.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MsgViewHolder instances.
        MsgViewHolder viewHolder = (MsgViewHolder) holder;
        final MsgBean bean = msgs.get(position);
        viewHolder.bind(bean, position);
        // Listeners are set again on every bind because a recycled row view still carries the
        // previous row's listeners; each new listener captures the position at bind time.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
        viewHolder.itemView.setOnTouchListener(new ItemTouchListener(this));
        viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position));
        viewHolder.contentView.setOnClickListener(new MsgClickListener(this, bean, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.message_list_item_msg,
                parent, false);
        MsgViewHolder holder = new MsgViewHolder(view);
        return holder;
    }

    /**
     * Looks up the row's child views once per inflated row, so bind only sets values on cached
     * references.
     */
    public class MsgViewHolder extends RecyclerView.ViewHolder implements MsgDetailListener {
        final MsgListAdapter adapter = MsgListAdapter.this;

        ImageView typeIcon;
        TextView typeText;
        TextView timeText;
        View statusView;
        TextView contentText;
        ContentView contentView;
        RelativeLayout contentLayout;
        ImageView goIcon;
        TextView expandBtn;

        public MsgViewHolder(View itemView) {
            super(itemView);
            typeIcon = (ImageView) itemView.findViewById(R.id.item_msg_type_img);
            typeText = (TextView) itemView.findViewById(R.id.item_msg_type_txt);
            timeText = (TextView) itemView.findViewById(R.id.item_msg_publish_time_txt);
            statusView = itemView.findViewById(R.id.item_msg_status_view);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_msg_content_layout);
            contentText = (TextView) itemView.findViewById(R.id.item_msg_content_txt);
            goIcon = (ImageView) itemView.findViewById(R.id.go_btn_img);
            contentView = (ContentView) itemView.findViewById(R.id.item_content_view);
            expandBtn = (TextView) itemView.findViewById(R.id.expand_collapse_btn_txt);
        }

        public void bind(MsgBean bean, int position) {
            // An empty bean returns early and leaves the recycled row showing whatever it held
            // before.
            if (!ObjectUtils.isNotEmpty(bean)) {
                return;
            }

            //绑定消息类型
            switch (bean.getSystype()) {
                // Any systype that matches none of the three cases falls to the default branch,
                // which uses the "other" icon and label; every branch passes the same placeholder
                // image.
                case MsgBean.MSG_TYPE_SYS:
                    ImageLoader2.getInstance().displayResource(context, typeIcon, R.drawable.message_icon_msg_type_sys,
                            R.drawable.app_config_placeholder_img_320x320);
                    typeText.setText("系统消息");
                    break;
                case MsgBean.MSG_TYPE_INTERACTION:
                    ImageLoader2.getInstance().displayResource(context, typeIcon, R.drawable.message_icon_msg_type_interaction,
                            R.drawable.app_config_placeholder_img_320x320);
                    typeText.setText("互动消息");
                    break;
                case MsgBean.MSG_TYPE_ACTION:
                    ImageLoader2.getInstance().displayResource(context, typeIcon, R.drawable.message_icon_msg_type_action,
                            R.drawable.app_config_placeholder_img_320x320);
                    typeText.setText("活动消息");
                    break;
                default:
                    ImageLoader2.getInstance().displayResource(context, typeIcon, R.drawable.message_icon_msg_type_other,
                            R.drawable.app_config_placeholder_img_320x320);
                    typeText.setText("其他消息");
                    break;
            }

            //绑定消息推送时间
            long timeMillis = DateUtils.parseToMillis(bean.getSend_time(), "yyyy-MM-dd HH:mm:ss");
            // The send time string must match "yyyy-MM-dd HH:mm:ss" to be parsed to millis before
            // it is shown as relative text.
            timeText.setText(DateUtils.formatRelativeTime(timeMillis));

            //绑定消息内容
            SpannableStringBuilder spanContent = buildContent(bean);
            contentText.setText(spanContent);

            //绑定读取状态
            if (UserSession.isLogin()) {
                // The unread dot needs both a logged-in session and an unread status; when logged
                // out it is always hidden.
                if (bean.getIfreaded() == MsgBean.MSG_STATUS_UNREAD) {
                    statusView.setVisibility(View.VISIBLE);
                } else {
                    statusView.setVisibility(View.GONE);
                }
            } else {
                statusView.setVisibility(View.GONE);
            }

            // 查看的箭头
            if (bean.getUitype() == MsgBean.MSG_JUMP_TYPE_CAN_NOT_JUMP) {
                //不带跳转的消息
                goIcon.setVisibility(View.GONE);
            } else if(MsgBean.MSG_JUMP_TYPE_COMMENT == bean.getUitype()) {
                //带跳转的消息
                goIcon.setVisibility(View.VISIBLE);
            }

            //取消息的第一张图片
            String img = "";
            // Only the first image is used; img stays "" when the list is empty.
            if (ObjectUtils.isNotEmpty(bean.getBody().getImg())) {
                img = bean.getBody().getImg().get(0);
            }
            // Only the exact string "collapse" limits the text to 3 lines; any other value,
            // including null, expands it. Both branches set the max lines because a recycled row
            // may still hold the other state.
            if ("collapse".equals(bean.getBody().getMsgExpandStatus())) {
                //设置内容TextView收缩
                contentText.setMaxLines(3);
                //设置按钮显示展开文本
                expandBtn.setText(context.getResources().getString(R.string.message_expand));
            } else {
                //设置内容TextView展开
                contentText.setMaxLines(Integer.MAX_VALUE);
                //设置按钮显示收缩文本
                expandBtn.setText(context.getResources().getString(R.string.message_collapse));
            }
            // Posted so it runs after the current layout pass, once the TextView has laid out the
            // new text under its new line limit.
            contentText.post(new EllipsisCheckRunnable(this));
            // A new listener is built on each bind so it refers to the bean now in this row.
            expandBtn.setOnClickListener(new ExpandToggleListener(this, bean));//展开收起按钮点击添加监听


            // The content view is shown when there is either an image or tips; with neither it is
            // hidden so the row collapses.
            if (ObjectUtils.isNotEmpty(img) || ObjectUtils.isNotEmpty(bean.getBody().getTips())) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setData(img, bean.getBody().getTips());
            } else {
                contentView.setVisibility(View.GONE);
            }
        }

        /**
         * Tests the lowest bit: 3 & 1 = 1 is odd, 4 & 1 = 0 is even.
         */
        private boolean isOddIndex(int i) {
            return (i & 1) != 0;
        }

        /**
         * Builds the getter name from the field, so "title" becomes "getTitle". getDeclaredMethod
         * finds only methods declared on the bean's own class, not inherited ones. A null return
         * is treated as empty text, so it falls back to body as well. A
         * missing getter or an empty result on a MsgBean is retried on its body. Any other failure
         * returns "".
         */
        private String getFieldText(Object bean, String field) {
            String outTxt = "";
            if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(field)) {
                try {
                    // For example "title" gives "getTitle"; field is non-empty here, so
                    // substring(0, 1) is valid.
                    String fieldGetMethod = "get" + field.substring(0, 1).toUpperCase() + field.substring(1);
                    Method method = bean.getClass().getDeclaredMethod(fieldGetMethod);
                    Object selfTxt = method.invoke(bean);
                    //匹配到
                    outTxt = selfTxt == null ? "" : selfTxt + "";

                    // The fallback to body happens only when the bean is a MsgBean; for the body
                    // itself an empty result stays empty.
                    if (!ObjectUtils.isNotEmpty(outTxt)) {
                        if (bean instanceof MsgBean) {
                            //不符合匹配条件，轮询body
                            outTxt = getFieldText(((MsgBean) bean).getBody(), field);
                        }
                    }

                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    // A getter missing on a MsgBean gets the same retry on its body as an empty
                    // value does.
                    if (bean instanceof MsgBean) {
                        //不符合匹配条件，轮询body
                        outTxt = getFieldText(((MsgBean) bean).getBody(), field);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return outTxt;
        }

        private SpannableStringBuilder buildContent(MsgBean bean) {
            String msgCon = bean.getBody().getMessage();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (msgCon.contains("<{")) {
                // Splitting "Hi <{title}> now" on either delimiter gives ["Hi ", "title", " now"],
                // so field names land on odd indexes. A message that starts with "<{" yields a
                // leading "" at index 0, which keeps that order.
                String[] arr1 = msgCon.split("<\\{|\\}>");
                for (int i = 0; i < arr1.length; i++) {
                    if (isOddIndex(i)) {
                        String str = getFieldText(bean, arr1[i]);
                        ssb.append(str);

                        // The color span covers only the text just appended, from length minus str
                        // length up to length. With INCLUSIVE_EXCLUSIVE, the plain segment
                        // appended next does not take on the color.
                        int color = context.getResources().getColor(R.color.app_config_assist_color);
                        ssb.setSpan(new ForegroundColorSpan(color),
                                ssb.length() - str.length(),
                                ssb.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        ssb.append(arr1[i]);
                    }
                }
            } else {
                // With no placeholder marker the message is added as plain, uncolored text.
                ssb.append(msgCon);
            }
            return ssb;
        }
    }

    /**
     * Holds the listener given to setOnMsgClickListener; it is null until that is called.
     */
    OnMsgClickListener listener4;

    public void setOnMsgClickListener(OnMsgClickListener listener) {
        this.listener4 = listener;
    }

    /**
     * Receives the clicked message bean and its adapter position.
     */
    public interface OnMsgClickListener {
        public void onMsgClick(MsgBean msgBean, int adapterPosition);
    }

}
