/*
 * Opens EditAct from the take-photo button, forwarding the matched category type when one exists.
 */
package com.jalrirex.shot.view;

import android.content.Intent;
import android.view.View;

import com.jalrirex.shot.readilyshoot.EditAct;

import core.util.base.ObjectUtils;

class EditClickListener implements View.OnClickListener {
    final ReadilyShotView readilyShotView;

    EditClickListener(ReadilyShotView readilyShotView) {
        this.readilyShotView = readilyShotView;
    }

    @Override
    public void onClick(View v) {
        // selectedType is assigned only when findTypeByChannel finds a type whose channel id
        // equals channelId, so before config and types arrive the intent carries no "typeBean"
        // extra.
        Intent intent = new Intent(readilyShotView.context, EditAct.class);
        //如果当前分类下有选中的分类类型则在调转页面的时候也传过去
        if (ObjectUtils.isNotEmpty(readilyShotView.selectedType))
            intent.putExtra("typeBean", readilyShotView.selectedType);
        readilyShotView.context.startActivity(intent);
    }
}
