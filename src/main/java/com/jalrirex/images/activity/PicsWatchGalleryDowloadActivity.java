/*
 * Shows a full-screen pager of the image URLs passed in the "imageUrls" extra, opening at the
 * "index" extra, with a counter such as "3" and "/10". The activity finishes at once if that extra
 * is missing or empty. Page changes, item actions, share-popup clicks and saving go through helper
 * objects built with this activity. Saving asks for storage permissions first when they are not
 * already granted.
 */
package com.jalrirex.images.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.popup.BottomImagePopup;
import com.jalrirex.app.common.util.ImageDownloader;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.StatusBarUtil;
import com.jalrirex.app.common.util.WeakHandler2;
import com.jalrirex.images.R;
import com.jalrirex.images.adapter.PhotoPagerAdapter;
import com.jalrirex.images.view.LazyViewPager;
import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 图片预览页
 */
@Route(path = "/universal_images/PicsWatchGalleryDowloadActivity")
public class PicsWatchGalleryDowloadActivity extends BaseActivity {
    private LazyViewPager viewPager;

    LinearLayout atlasContentLayout;

    BottomImagePopup sharePopup;//分享弹窗
    View  headLayout;
    private TextView pageNumber;
    private ImageView backBtn;
    /**
     * One-based: an "index" extra of 0 gives 1, and the pager is given currentIndex - 1.
     */
    int currentIndex=1;
    private  TextView pageCount;
    private PhotoPagerAdapter imagePagerAdapter;
    List<String> imageUrls=null;
    /**
     * 恢复popup状态
     */
    final void updateSharePopupState() {
        if (!ObjectUtils.isNotEmpty(sharePopup)) {
            return;
        }
        // qrText starts empty, so the QR code stays hidden until text is set.
        if (ObjectUtils.isNotEmpty(qrText)) {
            sharePopup.setQrCodeVisible(true);
        } else {
            sharePopup.setQrCodeVisible(false);
        }
    }
    final void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new BottomImagePopup(this, clickListener);
        }
       sharePopup.showAtLocation((View) findViewById(R.id.headVpRl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }



    @Override
    public void initData() {
        // initView has already run by the time this check can finish the activity.
        if(!ObjectUtils.isNotEmpty(getIntent().getSerializableExtra("imageUrls"))) {
            finish();
        }else {
            imageUrls=(List<String>)getIntent().getSerializableExtra("imageUrls");
            // Example: an index of 2 gives currentIndex 3, and setupImagePager opens pager item 2.
            currentIndex=getIntent().getIntExtra("index",0)+1;
            setupImagePager();
        }
    }


    @Override
    public void initView() {
        viewPager = (LazyViewPager) this.findViewById(R.id.viewPager);
        pageNumber=findViewById(R.id.pageNumTv);
        pageCount=findViewById(R.id.pageNumCount);
        atlasContentLayout = (LinearLayout) this.findViewById(R.id.atlas_content_layout);
        headLayout = findViewById(R.id.headRl);
        backBtn = findViewById(R.id.left_img);
        backBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_img) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pics_watch_gallery_dowload);
        StatusBarUtil.setStatusBarColor(this, R.color.base_color_000000);
        initPage();
    }



    void setupImagePager() {

        // An empty list leaves the pager without an adapter and the counter unset.
        if (ObjectUtils.isNotEmpty(imageUrls)) {
            if (imagePagerAdapter == null) {
                imagePagerAdapter = new PhotoPagerAdapter(context, imageUrls);
            }
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(imagePagerAdapter);
            viewPager.setCurrentItem(currentIndex-1);
            viewPager.setOnPageChangeListener(new GalleryPageListener(this));
            imagePagerAdapter.setItemListener(new PicsWatchItemListener(this));
            updatePageNumber(currentIndex-1);
        }

    }
    String qrText = "";

    /**
     * initView runs before initData, so the pager and counter views exist when setupImagePager
     * uses them.
     */
    void initPage() {
        context = this;
        pageName = "图片预览";
        initView();
        initData();
    }

    final void saveImage(String url) {
        final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            ImageDownloader downloader = new ImageDownloader(context);
            downloader.saveImage(url);
        } else {
            // Without both permissions, the URL and the permission list go to
            // PicsWatchPermissionCallback along with the request.
            PermissionUtil2.requestPermissions(new PicsWatchPermissionCallback(this, url, permissions), this, permissions);
        }
    }

    /**
     * 更新页码
     *
     * @param index 当前图片位置
     */
    void updatePageNumber(int index) {
        // Example: index 4 of 10 images shows "5" and "/10".
        this.currentIndex = index + 1;
        pageNumber.setText(currentIndex + "");
        pageCount.setText("/"+imageUrls.size());
    }

    /**
     * Built when the activity object is created; showSharePopup passes it to the share popup.
     */
    View.OnClickListener clickListener = new PicsWatchClickListener(this);
    private WeakHandler2 saveHandler = new PicsWatchDownloadHandler(this, this);
}
