/*
 * Shows a grid of image paths for checking, with the title taken from "extra_title", an "相册"
 * (album) back button and a "完成" (done) button. The grid and its adapter are built only when
 * "extra_images" is supplied. Both Back and Done save the adapter's checked paths to
 * SelectedImagesStore, so the selection is stored on either exit. Done also returns RESULT_OK.
 * Grid item clicks have no effect at this level.
 */
package com.jalrirex.shot.readilyshoot.img;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.BaseActivityReadilyshoot;
import com.jalrirex.shot.readilyshoot.adapter.ImageGridAdapter;
import com.jalrirex.shot.readilyshoot.img.storage.SelectedImagesStore;

import java.util.ArrayList;

public class ImageListActivity extends BaseActivityReadilyshoot implements AdapterView.OnItemClickListener {

    private GridView gridView = null;
    /**已经选中的图片列表*/
    private ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * Stays null unless "extra_images" was passed. Both exit paths check for null before saving.
     */
    ImageGridAdapter adapter = null;

    /**初始化View*/
    private void initView() {
        gridView = (GridView) findViewById(R.id.images_gv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);

        String extra_title = getIntent().getStringExtra("extra_title");


        initTitleBar();
        titleText.setText(extra_title);
        titleLeftImage.setText("相册");
        titleLeftImage.setOnClickListener(new BackClickListener(this));

        titleRight.setText("完成");
        titleRight.setBackgroundResource(R.drawable.conner_white_stroke);
        titleRight.setOnClickListener(new DoneClickListener(this));

        // Must run before setupAdapter, which needs gridView.
        initView();

        if(getIntent().hasExtra("extra_images")){
            // The list passed in is handed directly to the grid adapter.
            selectedImages = getIntent().getStringArrayListExtra("extra_images");
            setupAdapter(selectedImages);
        }
    }

    private void setupAdapter(ArrayList<String> selectedImages) {
        adapter = new ImageGridAdapter(this, selectedImages, gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Saving before super.onBackPressed keeps the checked paths even when the user leaves with
        // Back rather than Done.
        if(adapter != null)
            SelectedImagesStore.saveSelectedImages(this, adapter.getCheckedPaths());
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

}
