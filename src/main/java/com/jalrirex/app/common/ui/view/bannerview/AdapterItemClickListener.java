/*
 * Opens the tapped banner page's content through JumpUtils, using the banner view's item list and
 * context.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;

/**
 * Opens the content of a tapped banner page.
 */
class AdapterItemClickListener implements BannerAdapter.ItemClickListener {

    final RecycleBannerView bannerView;

    AdapterItemClickListener(RecycleBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onItemClick(int index) {
        BaseBean item = bannerView.items.get(index);
        // Items that are not ContentStruct do nothing on tap. The title is passed along and the
        // last argument is left empty.
        if (item instanceof ContentStruct) {
            ContentStruct content = (ContentStruct) item;
            JumpUtils.openContent(bannerView.context, content, content.getTitle(), "");
        }
    }
}
