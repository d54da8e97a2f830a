/*
 * Opens the screen for a tapped category card and records the tap. The switch type picks the
 * content list activity or the category list activity, and each is given the channel id and the
 * bean itself; any other type opens nothing. The click is reported in every case, labeled with the
 * page name and the category name.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.content.Intent;
import android.view.View;

import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.ReadilyshootCategoryListAct;
import com.jalrirex.shot.readilyshoot.ReadilyshootConListAct;

import java.io.Serializable;

class TypeClickListener implements View.OnClickListener {

    final int position;
    final ReadilyShootTypeAdapter adapter;

    TypeClickListener(ReadilyShootTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if("contentList".equals(adapter.types.get(position).getSwitchType())){
            Intent intent = new Intent(adapter.context, ReadilyshootConListAct.class);
            intent.putExtra("id", adapter.types.get(position).getChannel_id());
            // The cast requires the bean to implement Serializable, otherwise it throws
            // ClassCastException.
            intent.putExtra("typeBean", (Serializable) adapter.types.get(position));
            adapter.context.startActivity(intent);
        }else if("categoryList".equals(adapter.types.get(position).getSwitchType())){
            Intent intent = new Intent(adapter.context, ReadilyshootCategoryListAct.class);
            intent.putExtra("id", adapter.types.get(position).getChannel_id());
            intent.putExtra("typeBean", (Serializable) adapter.types.get(position));
            adapter.context.startActivity(intent);
        }


        BtnClickEventBean be = new BtnClickEventBean();
        be.setBtn_id(" ");
        // Example: page "home" and category "Food" give the label "home_Food".
        be.setLabel(adapter.pageName+"_"+adapter.types.get(position).getName());
        be.setCurrent_page(adapter.context.getClass().getSimpleName());
        be.setSegmentation("");
        MATool.getInstance().sendBtnClick(adapter.context, "", be, 1);
    }
}
