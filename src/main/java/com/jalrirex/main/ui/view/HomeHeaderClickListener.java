/*
 * Routes taps on the home header. The user area opens the mine page through ARouter. The search
 * box or its text field opens the search screen with an empty hint and reports a button-click
 * event through MATool. Any other view id is ignored.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.main.R;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

class HomeHeaderClickListener implements View.OnClickListener {
    final HomeHeaderView host;

    HomeHeaderClickListener(HomeHeaderView homeHeaderView) {
        host = homeHeaderView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_layout) {
            ARouter.getInstance().build("/universal_main/MinePageActivity")
                    .navigation();
        } else if (id == R.id.search_layout || id == R.id.search_et) {
            //搜索
            ARouter.getInstance().build("/universal_search/Search")
                        .withString("hint", "")
                        .navigation();
            BtnClickEventBean eventBean = new BtnClickEventBean();
            eventBean.setBtn_id(" ");

            // The label is defaultTitle followed by _搜索, so a title of Home gives Home_搜索. The
            // page name is the context's simple class name, and fallbackTitle goes to
            // sendBtnClick.
            eventBean.setLabel(host.defaultTitle + "_搜索");
            eventBean.setCurrent_page(host.context.getClass().getSimpleName());
            eventBean.setSegmentation("");

            MATool.getInstance().sendBtnClick(host.context, host.fallbackTitle, eventBean, 1);
        }
    }
}
