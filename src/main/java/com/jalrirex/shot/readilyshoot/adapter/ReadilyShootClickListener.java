/*
 * Opens the list screen that a channel tile points to, then logs the tap as a button-click event.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Intent;
import android.view.View;

import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.ReadilyshootCategoryListAct;
import com.jalrirex.shot.readilyshoot.ReadilyshootConListAct;

class ReadilyShootClickListener implements View.OnClickListener {
    final ReadilyShootTypeAdapter2.TypeHolder viewHolder;
    final ReadilyShootTypeBean bean;

    ReadilyShootClickListener(ReadilyShootTypeAdapter2.TypeHolder viewHolder, ReadilyShootTypeBean bean) {
        this.viewHolder = viewHolder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {

        // Only "contentList" and "categoryList" navigate, each passing the channel id and the
        // whole bean; any other switch type opens nothing, but the click is still logged.
        if ("contentList".equals(bean.getSwitchType())) {
            //contentList 跳转内容列表

            Intent intent = new Intent(viewHolder.adapter.context, ReadilyshootConListAct.class);
            intent.putExtra("id", bean.getChannel_id());
            intent.putExtra("typeBean", bean);
            viewHolder.adapter.context.startActivity(intent);

        } else if ("categoryList".equals(bean.getSwitchType())) {
            //categoryList 跳转分类列表

            Intent intent = new Intent(viewHolder.adapter.context, ReadilyshootCategoryListAct.class);
            intent.putExtra("id", bean.getChannel_id());
            intent.putExtra("typeBean", bean);
            viewHolder.adapter.context.startActivity(intent);
        }


        // This local variable shadows the bean field, so the label below reads the channel name
        // through this.bean.
        BtnClickEventBean bean = new BtnClickEventBean();
        bean.setBtn_id(" ");
        // The label is pageName, an underscore and the channel name; with the default empty
        // pageName, a channel named News gives "_News".
        bean.setLabel(viewHolder.adapter.pageName + "_" + this.bean.getName());
        bean.setCurrent_page(viewHolder.adapter.context.getClass().getSimpleName());
        bean.setSegmentation("");
        MATool.getInstance().sendBtnClick(viewHolder.adapter.context, "", bean, 1);
    }
}
