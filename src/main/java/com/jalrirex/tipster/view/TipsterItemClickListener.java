/*
 * Routes row clicks by the clicked bean's layout type. For 65285 it passes a JumpModel with the
 * rmt_cat_small switch type and the view's switch value to JumpUtils.openJump. For 65281 it opens
 * the detail route with the TipsterDetail id. Any other type does nothing.
 */
package com.jalrirex.tipster.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;
import com.jalrirex.app.common.util.JumpUtils;

class TipsterItemClickListener implements TipsterListView.ItemClickListener {

    final TipsterContentListView view;

    TipsterItemClickListener(TipsterContentListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is used directly as an index into the list view's data; the parameter named
        // view shadows the field, hence this.view.
        BaseBean bean = this.view.listView.getListData().get(position);
        if (65285 == bean.getItemLayoutType()){
            JumpModel model = new JumpModel();
            model.setSwitch_type("rmt_cat_small");
            model.setSwitch_value(this.view.switchValue);
            JumpUtils.openJump(this.view.context,model,false,"","",null);
        }else if(65281 == (bean.getItemLayoutType())){ //爆料
            Bundle bundle = new Bundle();
            bundle.putString("id", ((TipsterDetail)bean).getId());
            ARouter.getInstance().build("/universal_shot/JnTipsterDetailActivity").with(bundle).navigation();
        }

    }
}
