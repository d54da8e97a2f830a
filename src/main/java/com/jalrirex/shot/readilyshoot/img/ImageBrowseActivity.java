/*
 * Pages through FileItem images full-screen, with an "index/total" title and a delete button. With
 * "extra_images" present it shows the shared SelectedFiles.files list, whose entries can be
 * deleted. With type 1 it shows a serialized "data" list and hides the delete button.
 * ImageBrowsePageListener keeps currentIndex up to date, and ConfirmDeleteListener reads it when
 * deleting. With neither extra, no adapter is set and the title reads "1/0".
 */
package com.jalrirex.shot.readilyshoot.img;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.BaseActivityReadilyshoot;
import com.jalrirex.shot.readilyshoot.adapter.FileItemPagerAdapter;
import com.jalrirex.shot.readilyshoot.img.storage.SelectedFiles;

import java.util.ArrayList;
import java.util.List;

/**图片浏览(删除图片管理)
 */
public class ImageBrowseActivity extends BaseActivityReadilyshoot {

    /**图片路径列表源数据*/
    List<FileItem> images = new ArrayList<>();

    /**
     * Zero-based position of the page being shown, matched to the pager by the page listener.
     */
    int currentIndex = 0;

    FileItemPagerAdapter adapter = null;

    private ViewPager viewPager = null;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);

        initTitleBar();

        viewPager = (ViewPager) findViewById(R.id.image_vp);

        Intent intent = getIntent();
        // A missing "type" defaults to 0, which keeps the delete button visible.
        type = intent.getIntExtra("type", 0);
        // Only the presence of "extra_images" is checked; its value is not read.
        if(intent.hasExtra("extra_images")){
            // This is the shared list itself, not a copy, so deletions here change the global
            // selection.
            images = SelectedFiles.files;
            currentIndex = intent.getIntExtra("extra_index", 0);
            adapter = new FileItemPagerAdapter(this, images);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
        }else if (type == 1){
            images = (List<FileItem>) getIntent().getSerializableExtra("data");
            currentIndex = intent.getIntExtra("extra_index", 0);
            adapter = new FileItemPagerAdapter(this, images);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
        }

        // The page listener is attached in every mode so that currentIndex and the title follow
        // swipes.
        viewPager.setOnPageChangeListener(new ImageBrowsePageListener(this));

        //界面初始化
        titleText.setText((currentIndex + 1)+"/"+images.size());
        titleRight.setText("删除");
        // Type 1 is a view-only mode. The delete listener is still attached below, but its button
        // is hidden.
        if (type == 1){
            titleRight.setVisibility(View.GONE);
        }else {
            titleRight.setVisibility(View.VISIBLE);
        }
        titleRight.setOnClickListener(new DeleteClickListener(this));
    }


}
