/*
 * Handles taps in the channel grid. A type item opens either the category list screen or the
 * content list screen, depending on its switch type. Both screens receive the channel id under
 * "id" and the whole bean under "typeBean".
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 * 类型项点击监听器
 */
class TypeItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {

    private final ChannelListActivity channelActivity;

    TypeItemClickListener(ChannelListActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
        BaseBean item = channelActivity.channelItems.get(position);
        // Group header items are also in channelItems; they fail this check and nothing happens.
        if (item instanceof ReadilyShootTypeBean) {
            ReadilyShootTypeBean bean = (ReadilyShootTypeBean) item;
            // 是否跳转到分类列表
            if ("categoryList".equals(bean.getSwitchType())) {
                // 根据id进入到指定资讯列表
                Intent intent = new Intent(channelActivity.context, ReadilyshootCategoryListAct.class);
                // The target screen reads these two keys, so renaming one here breaks that
                // screen's lookup.
                intent.putExtra("id", bean.getChannel_id());
                intent.putExtra("typeBean", bean);
                channelActivity.startActivity(intent);
            } else {
                // 根据id进入到指定资讯列表
                Intent intent = new Intent(channelActivity.context, ReadilyshootConListAct.class);
                // Any switch type other than "categoryList", null included, comes here.
                intent.putExtra("id", bean.getChannel_id());
                intent.putExtra("typeBean", bean);
                channelActivity.startActivity(intent);
            }
        }
    }
}
