/*
 * Keeps the gallery's dots and title line in step with the selected banner.
 */
package com.jalrirex.store.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final AutoNoSwitchCenterDotGallery gallery;

    GalleryItemSelectedListener(AutoNoSwitchCenterDotGallery auto) {
        gallery = auto;
    }

    /**
     * 图片下面的小圆点，随轮播图移动改变显示状态
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                               long arg3) {
        // Maps the adapter position onto the list, e.g. position 5 with 3 items selects item 2.
        // That item's dot is lit and its title is shown.
        int selected =  arg2%gallery.contentList.size();
        int len = gallery.dotContainer.getChildCount();
        // The loop runs over the dots actually present, which setData rebuilds for each list.
        for(int i=0;i<len;i++) {
            ImageView imageView = (ImageView) gallery.dotContainer.getChildAt(i);
            if(i==selected)
                imageView.setImageDrawable(gallery.dotSelectedDrawable);
            else
                imageView.setImageDrawable(gallery.dotDrawable);
        }
        gallery.descView.setText(gallery.contentList.get(selected).getTitle());
        // A garbage collection is requested after every selection change.
        Runtime.getRuntime().gc();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
