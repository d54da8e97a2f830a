/*
 * Handles a tap on a category tag: it takes the CateEntity at the tapped position and opens the
 * program home route with its catId. It then sends a button-click statistics event labelled with
 * the category name, using the context and pageName of the DianBoViewNew it was built with.
 * cateList must list categories in the same order as the tags.
 */
package com.jalrirex.main.demand;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.CateEntity;
import com.jalrirex.app.common.ui.view.flowlayout.FlowLayout;
import com.jalrirex.app.common.ui.view.flowlayout.TagFlowLayout;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

import java.util.List;

/**
 * 分类标签点击监听器
 * 处理栏目标签的点击事件
 */
class CategoryTagClickListener implements TagFlowLayout.OnTagClickListener {
    final DianBoViewNew dianBoView;
    /**
     * Raw list whose elements are cast to CateEntity on each tap, so it must hold only CateEntity
     * items.
     */
    final List cateList;

    CategoryTagClickListener(DianBoViewNew dianBoView, List cateList) {
        this.dianBoView = dianBoView;
        this.cateList = cateList;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // 跳转到对应栏目的节目首页
        Bundle intentBundle = new Bundle();
        intentBundle.putString("catId", ((CateEntity) cateList.get(position)).getCatid());
        ARouter.getInstance().build("/universal_program_home/ProgramHome").with(intentBundle).navigation();

        // 埋点统计：记录点击按钮
        BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
        btnClickEventBean.setBtn_id(" ");
        btnClickEventBean.setCurrent_page(dianBoView.context.getClass().getSimpleName());
        btnClickEventBean.setLabel(((CateEntity) cateList.get(position)).getCatname());
        btnClickEventBean.setSegmentation("");
        MATool.getInstance().sendBtnClick(dianBoView.context, dianBoView.pageName, btnClickEventBean, 1);
        return false;
    }
}
