/*
 * Turns a tap on the applications list into navigation by looking up the enum at that position in
 * the host's applyItems. The points mall branch opens ActionActivity with a store category id and
 * no login check. The other five branches first require checkLogin() and then navigate by ARouter
 * path. Each navigation is followed by a button-click analytics event labelled with the header
 * title joined to the entry's label and sent with the header subtitle. An entry that matches no
 * branch does nothing.
 */
package com.jalrirex.main.ui.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.main.ui.act.ActionActivity;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import core.util.base.ActivityNav;

class MineApplyClickListener implements RecyclerAdapterWithHF.OnItemClickListener {
    final MineMyApplication application;

    MineApplyClickListener(MineMyApplication mineMyApplication) {
        this.application = mineMyApplication;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
        // position is used directly as an index into applyItems, so the adapter's rows must line
        // up one to one with that list.
        MineMyApplication.MineApplyEnum mineApplyEnum = application.applyItems.get(position);
        // With the constant on the left, a null entry falls through every branch instead of
        // throwing.
        if (MineMyApplication.MineApplyEnum.POINTS_MALL.equals(mineApplyEnum)) {
            Bundle bundle = new Bundle();
            // The store category id comes from SystemInfoHelper's other-module info and is passed
            // under "catid", with the page title under "title".
            bundle.putString("catid", SystemInfoHelper.getOtherModInfo().getStore_catid());
            bundle.putString("title", "积分商城");
            // Navigation runs before the analytics event in every branch; this is the only branch
            // that skips the login check.
            ActivityNav.startActivity(application.context, ActionActivity.class, bundle);

            BtnClickEventBean eventBean = new BtnClickEventBean();
            // Every event in this listener uses a single space as button id and an empty
            // segmentation; only the label differs between entries.
            eventBean.setBtn_id(" ");
            // The label is the header title, an underscore, then the entry's label; a header title
            // "A" gives "A_活动".
            eventBean.setLabel(application.headerTitle + "_" + "活动");
            eventBean.setCurrent_page(application.context.getClass().getSimpleName());
            eventBean.setSegmentation("");
            // All events from this listener carry the same headerSubtitle and the current
            // activity's simple class name as the page.
            MATool.getInstance().sendBtnClick(application.context, application.headerSubtitle, eventBean, 1);
        } else if (MineMyApplication.MineApplyEnum.MY_PRIZE.equals(mineApplyEnum)) {
            // checkLogin() gates both the navigation and the event, so a tap while it returns
            // false records nothing.
            if (application.checkLogin()) {
                ARouter.getInstance().build("/universal_store/UserAward").navigation();

                BtnClickEventBean eventBean = new BtnClickEventBean();
                eventBean.setBtn_id(" ");
                eventBean.setLabel(application.headerTitle + "_" + "我的奖品");
                eventBean.setCurrent_page(application.context.getClass().getSimpleName());
                eventBean.setSegmentation("");
                MATool.getInstance().sendBtnClick(application.context, application.headerSubtitle, eventBean, 1);
            }
        } else if (MineMyApplication.MineApplyEnum.FANS.equals(mineApplyEnum)) {
            if (application.checkLogin()) {
                // The fans page is opened for the current session's user id, passed as the
                // "userid" extra.
                String userId = UserSession.getUserId();
                ARouter.getInstance().build("/universal_main/FansHomeActivity")
                    .withString("userid", userId).navigation();

                BtnClickEventBean eventBean = new BtnClickEventBean();
                eventBean.setBtn_id(" ");
                eventBean.setLabel(application.headerTitle + "_" + "粉丝主页");
                eventBean.setCurrent_page(application.context.getClass().getSimpleName());
                eventBean.setSegmentation("");
                MATool.getInstance().sendBtnClick(application.context, application.headerSubtitle, eventBean, 1);
            }

        } else if (MineMyApplication.MineApplyEnum.MY_SHOT.equals(mineApplyEnum)) {
            if (application.checkLogin()) {
                Bundle bundle = new Bundle();
                // The title is read from the enum constant through getName() and handed to the
                // route in a Bundle via with().
                bundle.putString("title", MineMyApplication.MineApplyEnum.MY_SHOT.getName());
                ARouter.getInstance().build("/universal_shot/MyReadliyshootAct")
                    .with(bundle)
                    .navigation();

                BtnClickEventBean eventBean = new BtnClickEventBean();
                eventBean.setBtn_id(" ");
                eventBean.setLabel(application.headerTitle + "_" + "我的随手拍");
                eventBean.setCurrent_page(application.context.getClass().getSimpleName());
                eventBean.setSegmentation("");
                MATool.getInstance().sendBtnClick(application.context, application.headerSubtitle, eventBean, 1);
            }

        } else if (MineMyApplication.MineApplyEnum.MY_QA.equals(mineApplyEnum)) {
            if (application.checkLogin()) {
                ARouter.getInstance().build("/universal_shot/MyQa").navigation();

                BtnClickEventBean eventBean = new BtnClickEventBean();
                eventBean.setBtn_id(" ");
                eventBean.setLabel(application.headerTitle + "_" + "我的问答");
                eventBean.setCurrent_page(application.context.getClass().getSimpleName());
                eventBean.setSegmentation("");
                MATool.getInstance().sendBtnClick(application.context, application.headerSubtitle, eventBean, 1);
            }

        } else if (MineMyApplication.MineApplyEnum.MY_TIPSTER.equals(mineApplyEnum)) {
            if (application.checkLogin()) {
                Bundle bundle = new Bundle();
                // This branch reads the enum's name field directly and reuses it as the analytics
                // label below, so a change to that field alters both the page title and the event
                // label.
                bundle.putString("title", MineMyApplication.MineApplyEnum.MY_TIPSTER.name);
                ARouter.getInstance().build("/universal_shot/MyTipster")
                    .with(bundle)
                    .navigation();

                BtnClickEventBean eventBean = new BtnClickEventBean();
                eventBean.setBtn_id(" ");
                eventBean.setLabel(application.headerTitle + "_" + MineMyApplication.MineApplyEnum.MY_TIPSTER.name);
                eventBean.setCurrent_page(application.context.getClass().getSimpleName());
                eventBean.setSegmentation("");
                MATool.getInstance().sendBtnClick(application.context, application.headerSubtitle, eventBean, 1);

            }
        }
    }
}
