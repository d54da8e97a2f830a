/*
 * Handles a tap on a top channel tag: the bean's switchType picks the content list screen or the
 * category list screen, and either one receives the channel id under "id" and the bean under
 * "typeBean". Any other switchType opens nothing, but the click is still reported to MATool.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Intent;
import android.view.View;

import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.ReadilyshootCategoryListAct;
import com.jalrirex.shot.readilyshoot.ReadilyshootConListAct;

class TypeClickListener2 implements View.OnClickListener {

    final TopChannelAdapter adapter;
    final ReadilyShootTypeBean bean;

    TypeClickListener2(TopChannelAdapter adapter, ReadilyShootTypeBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        //跳转到列表 或 跳转到分类列表
        if ("contentList".equals(bean.getSwitchType())) {
            Intent intent = new Intent(adapter.context, ReadilyshootConListAct.class);
            intent.putExtra("id", bean.getChannel_id());
            intent.putExtra("typeBean", bean);
            adapter.context.startActivity(intent);

        } else if ("categoryList".equals(bean.getSwitchType())) {
            Intent intent = new Intent(adapter.context, ReadilyshootCategoryListAct.class);
            intent.putExtra("id", bean.getChannel_id());
            intent.putExtra("typeBean", bean);
            adapter.context.startActivity(intent);
        }

        //记录
        BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
        btnClickEventBean.setBtn_id(" ");
        // Label is prefix, underscore, name; e.g. prefix "home" and name "Food" give "home_Food",
        // and the empty default prefix gives "_Food".
        btnClickEventBean.setLabel(adapter.labelPrefix + "_" + bean.getName());
        // The page is recorded as the context's simple class name.
        btnClickEventBean.setCurrent_page(adapter.context.getClass().getSimpleName());
        btnClickEventBean.setSegmentation("");
        MATool.getInstance().sendBtnClick(adapter.context, "", btnClickEventBean, 1);
    }
}
