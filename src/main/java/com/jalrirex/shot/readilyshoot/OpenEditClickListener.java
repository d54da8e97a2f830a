/*
 * Opens EditAct from MyReadliyshootAct's context through ActivityNav on any click, with no extras.
 */
package com.jalrirex.shot.readilyshoot;

import core.util.base.ActivityNav;

/**
 * 打开编辑页面监听器
 */
class OpenEditClickListener implements android.view.View.OnClickListener {

    private final MyReadliyshootAct readilyShootAct;

    OpenEditClickListener(MyReadliyshootAct readilyShootAct) {
        this.readilyShootAct = readilyShootAct;
    }

    @Override
    public void onClick(android.view.View view) {
        ActivityNav.startActivity(readilyShootAct.context, EditAct.class);
    }
}
