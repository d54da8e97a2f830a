/*
 * Path-based image pager that shows String paths with an "index/total" title and a delete button.
 * Paths always come first from the "imgs" extra. Type 1 without "extra_images" replaces them with
 * the serialized "data" list and hides the delete button. ImageBrowseStrPageListener updates
 * currentIndex as pages change, and ConfirmDeleteStrListener reads it when removing a path. This
 * list belongs to the activity rather than any shared store.
 */
package com.jalrirex.shot.readilyshoot.img;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.BaseActivityReadilyshoot;
import com.jalrirex.shot.readilyshoot.adapter.PathPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**图片浏览(删除图片管理)
 */
public class ImageBrowseStrActivity extends BaseActivityReadilyshoot {

    /**图片路径列表源数据*/
    List<String> imageUrls = new ArrayList<>();

    int currentIndex = 0;

    PathPagerAdapter adapter = null;

    private ViewPager viewPager = null;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);

        initTitleBar();

        viewPager = (ViewPager) findViewById(R.id.image_vp);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        // Read before the branch, so the "extra_images" path shows this list and type 1 only
        // replaces it.
        imageUrls= getIntent().getStringArrayListExtra("imgs");
        // Only the presence of "extra_images" matters here; its value is not read.
        if(intent.hasExtra("extra_images")){
            currentIndex = intent.getIntExtra("extra_index", 0);
            adapter = new PathPagerAdapter(this, imageUrls);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
        }else if (type == 1){
            currentIndex = intent.getIntExtra("extra_index", 0);
            // In type 1 mode the "data" extra replaces the list read from "imgs".
            imageUrls = (List<String>) getIntent().getSerializableExtra("data");
            adapter = new PathPagerAdapter(this, imageUrls);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
        }

        viewPager.setOnPageChangeListener(new ImageBrowseStrPageListener(this));

        //界面初始化
        titleText.setText((currentIndex + 1)+"/"+imageUrls.size());
        titleRight.setText("删除");
        // Type 1 is view-only. The delete listener below is still set, but its button is hidden.
        if (type == 1){
            titleRight.setVisibility(View.GONE);
        }else {
            titleRight.setVisibility(View.VISIBLE);
        }
        titleRight.setOnClickListener(new DeleteStrClickListener(this));
    }


}
