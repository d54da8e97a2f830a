/*
 * A dialog for account cancellation whose content and button handling are set up by its nested
 * Builder. build() inflates the layout, stores the notice and mode, binds the views and arranges
 * them for one of three modes: two-button modes 1 and 2, and verification-code mode 3. The Builder
 * is the click listener for all three buttons and sends clicks to the dialog's
 * CancellationCallback. Mode 3 runs a CodeCountdownTimer, which BuilderDismissListener cancels
 * when the dialog closes.
 */
package com.jalrirex.app.user.cancellation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.ui.view.splitedit.SplitEditTextView;
import com.jalrirex.app.user.R;

/**
 * 注销Dialog
 */
public class CancellationDialog extends Dialog{

    /**
     * Held per dialog. setClickListener replaces it only for this instance.
     */
    private CancellationCallback clickListener;

    /**
     * themeResId is the style the dialog window uses; build() passes the privacy-policy dialog
     * style.
     */
    public CancellationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setClickListener(CancellationCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both methods receive the clicked view, so a receiver can tell apart the give-up button and
     * the get-code text by its id.
     */
    public interface CancellationCallback{

        //放弃注销按钮、获取验证码回调
        void onGiveUp(View view);

        //确认注销按钮回调
        void onConfirm(View view);
    }

    /**
     * Each Builder keeps a reference to the last dialog it built, so a Builder should build only
     * one dialog.
     */
    public static class Builder implements View.OnClickListener{

        private Context context;
        private ViewGroup contentView;//主要内容，根据状态来变
        private CancellationDialog dialog;

        /**
         * Field initializers run in declaration order, so this is already 60 when countdownTimer
         * is built below: 60 × 1000 = 60000 ms, ticking every 1000 ms.
         */
        private int countdownSeconds = 60;//倒计时的总时间
        private int mode = 1;//弹窗样式
        TextView getCodeButton;//获取验证码
        TextView verificationNotice;//验证码提醒文字
        /**
         * Created with the Builder, so changing countdownSeconds later does not change the timer's
         * length.
         */
        CountDownTimer countdownTimer = new CodeCountdownTimer(this,countdownSeconds * 1000, 1000);

        //view
        private TextView noticeView;//注销提醒
        private LinearLayout getCodeLayout;//获取验证码布局
        private SplitEditTextView inputView;//验证码输入
        private TextView giveUpButton;//放弃注销
        private TextView confirmButton;//确认注销

        private SpannableString notice;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * All three buttons share this handler, which branches on the view id.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.user_cancellation_one_img_btn){// 放弃注销

                // The dialog is dismissed only when a callback is set; without one the give-up
                // button does nothing.
                if (ObjectUtils.isNotEmpty(dialog.clickListener)){
                    dialog.clickListener.onGiveUp(v);
                    dialog.dismiss();
                }

            }else if (id == R.id.user_cancellation_two_img_btn){// 狠心抛弃/开始注销/提交注销

                // The typed code travels to onConfirm as the view's tag, so the receiver reads
                // v.getTag() rather than the input view.
                if (3 == mode){//验证码模式下把输入的验证码放到tag里派发
                    v.setTag(inputView.getText().toString());
                }

                if (ObjectUtils.isNotEmpty(dialog.clickListener)){
                    dialog.clickListener.onConfirm(v);

                    // In mode 3 the dialog stays open after onConfirm, so the caller must dismiss
                    // it once the code is accepted.
                    if (3 != mode){//验证码模式下不关闭弹窗
                        dialog.dismiss();
                    }

                }

            }else if (id == R.id.user_cancellation_get_code_tv){// 重新获取验证码

                // Restarting the countdown and clearing the input happen even with no callback
                // set.
                if (null != countdownTimer){
                    countdownTimer.start();
                }
                inputView.setText("");

                // The get-code button is disabled only when a callback exists;
                // CodeCountdownTimer.onFinish enables it again after the countdown ends.
                if (ObjectUtils.isNotEmpty(dialog.clickListener)){
                    dialog.clickListener.onGiveUp(v);
                    getCodeButton.setEnabled(false);
                }

            }

        }

        /**
         * Needs bindViews() to have run first, because noticeView is null until then.
         */
        private void applyNotice(){
            noticeView.setText(notice);//提醒文字
        }

        /**
         * Each view is looked up in the inflated content, so the layout must contain all seven ids
         * whatever the mode.
         */
        private void bindViews(){

            noticeView = (TextView)contentView.findViewById(R.id.user_cancellation_notice_tv);
            getCodeLayout = (LinearLayout)contentView.findViewById(R.id.user_cancellation_get_code_layout);
            inputView = (SplitEditTextView)contentView.findViewById(R.id.split_edit);
            verificationNotice = (TextView)contentView.findViewById(R.id.verification_notice_tv);
            getCodeButton = (TextView)contentView.findViewById(R.id.user_cancellation_get_code_tv);
            giveUpButton = (TextView)contentView.findViewById(R.id.user_cancellation_one_img_btn);
            confirmButton = (TextView)contentView.findViewById(R.id.user_cancellation_two_img_btn);

            // A mode other than 1, 2 or 3 matches no case, and the views keep the visibility and
            // text set in the layout.
            switch (mode){
                case 1:{
                    giveUpButton.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    getCodeLayout.setVisibility(View.GONE);

                    giveUpButton.setText("放弃注销");
                    confirmButton.setText("狠心抛弃");

                    giveUpButton.setBackgroundResource(R.drawable.user_cancellation_shape_bg_giveup_btn);
                    confirmButton.setBackgroundResource(R.drawable.user_cancellation_shape_bg_confirm_btn);

                    break;
                }

                case 2:{
                    giveUpButton.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    getCodeLayout.setVisibility(View.GONE);

                    giveUpButton.setText("放弃注销");
                    confirmButton.setText("开始注销");

                    giveUpButton.setBackgroundResource(R.drawable.user_cancellation_shape_bg_giveup_btn);
                    confirmButton.setBackgroundResource(R.drawable.user_cancellation_shape_bg_confirm_btn);

                    break;
                }

                // In mode 3 only the confirm button and the code area show, and the countdown
                // starts as soon as the dialog is built.
                case 3:{
                    giveUpButton.setVisibility(View.GONE);
                    confirmButton.setVisibility(View.VISIBLE);
                    getCodeLayout.setVisibility(View.VISIBLE);

                    if (null != countdownTimer){
                        countdownTimer.start();
                    }

                    confirmButton.setText("提交注销");
                    confirmButton.setBackgroundResource(R.drawable.user_cancellation_shape_bg_giveup_btn);

                    break;
                }

            }

            // Listeners are set in every mode, including on views that are hidden.
            giveUpButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            getCodeButton.setOnClickListener(this);

            inputView.setOnInputListener(new InputTextWatcher(this));

        }

        /**
         * Binding comes before applyNotice because applyNotice writes into a view that bindViews
         * looks up.
         */
        private void init(){
            bindViews();
            applyNotice();
        }

        public CancellationDialog build(boolean cancelable, SpannableString notice, int mode) {

            // Replaces any dialog this Builder built earlier, since onClick always uses the latest
            // one.
            dialog = new CancellationDialog(context, R.style.main_privacy_policy_dialog_style);
            contentView = (ViewGroup)LayoutInflater.from(context)
                    .inflate(R.layout.user_cancellation_user_dialog_layout,null);

            dialog.addContentView(contentView,new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            // Set here so the countdown is cancelled however the dialog is dismissed; a later
            // setOnDismissListener call would replace it.
            dialog.setOnDismissListener(new BuilderDismissListener(this));

            // notice and mode must be stored before init(), because bindViews reads mode and
            // applyNotice reads notice.
            this.notice = notice;
            this.mode = mode;


            init();

            return dialog;
        }

    }

}
