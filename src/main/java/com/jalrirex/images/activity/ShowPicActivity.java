/*
 * Full-screen viewer for a list of image URLs passed in the intent. It opens at the given index
 * and keeps a 1-based page number in step with the pager. A long press offers a bottom popup for
 * saving the image or opening a decoded QR code. Saving first checks storage permissions and only
 * then runs ImageDownloader. The page, item, click and permission helpers each receive this
 * activity.
 */
package com.jalrirex.images.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
 * 图片浏览
 */
@Route(path = "/universal_images/ShowPicActivity")
public class ShowPicActivity extends BaseActivity {

    private LazyViewPager viewPager;
    private TextView pageNumberView;
    private TextView pageCountView;
    /**
     * Stays null when the intent carries no URLs, in which case the activity finishes.
     */
    List<String> imageUrls;
    private PhotoPagerAdapter adapter;
    /**
     * 1-based: page 1 is index 0 in imageUrls and in the pager.
     */
    int currentPage = 1;
    BottomImagePopup sharePopup;
    private WeakHandler2 saveHandler  = new ShowPicDownloadHandler(this,this);
    /**
     * Starts empty, so the popup first opens without the QR entry.
     */
    String qrText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.act_show_pic);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        StatusBarUtil.setStatusBarColor(ShowPicActivity.this,R.color.transparent);
        pageName = "图片浏览";
        // Views must be looked up before initData, because setupImagePager writes to them.
        initView();
        initData();
    }

    /**
     * 数据为空时退出界面
     */
    @Override
    public void initData() {
        // When ObjectUtils reports the extra as empty, the activity finishes at once and the pager
        // is never set up.
        if(!ObjectUtils.isNotEmpty(getIntent().getSerializableExtra("imageUrls"))){
            finish();
        }else {
            imageUrls = (List<String>) getIntent().getSerializableExtra("imageUrls");
            // index is 0-based and defaults to 0; for example, index 2 gives currentPage 3.
            currentPage = getIntent().getIntExtra("index", 0) + 1;
            setupImagePager();
        }
    }

    @Override
    public void initView() {
        viewPager = (LazyViewPager) findViewById(R.id.viewPager);
        pageNumberView = (TextView) findViewById(R.id.pageNumTv);
        pageCountView = (TextView) findViewById(R.id.pageNumCount);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 设置图片列表适配器
     */
    void setupImagePager(){
        if (ObjectUtils.isNotEmpty(imageUrls)) {
            // The adapter is built once and reused if setup runs again.
            if(adapter==null) {
                adapter = new PhotoPagerAdapter(context, imageUrls);
            }
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(adapter);
            // currentPage is turned back into a 0-based item index.
            viewPager.setCurrentItem(currentPage-1);
            viewPager.setOnPageChangeListener(new ShowPicPageListener(this));
            adapter.setItemListener(new ShowPicItemListener(this));
            // updatePageNumber adds one again, so currentPage is unchanged here: 3 becomes 2 and
            // then 3.
            updatePageNumber(currentPage-1);
        }
    }


    /**
     * 弹出层点击事件
     */
    View.OnClickListener popupClickListener = new ShowPicClickListener(this);

    /**
     * 刷新弹出框的显示
     */
    final void refreshPopupState() {
        // Without a popup there is nothing to update.
        if(!ObjectUtils.isNotEmpty(sharePopup)){
            return;
        }
        // The QR-code entry is shown only while qrText holds text.
        if(ObjectUtils.isNotEmpty(qrText)){
            sharePopup.setQrCodeVisible(true);
        }else{
            sharePopup.setQrCodeVisible(false);
        }
    }


    /**
     * 展示长按弹层
     */
    final void showPopup() {
        // The popup is built once with popupClickListener and reused; both branches show it at the
        // bottom centre of root_layout.
        if (sharePopup == null) {
            sharePopup = new BottomImagePopup(this, popupClickListener);
            sharePopup.showAtLocation((View) findViewById(R.id.root_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            sharePopup.showAtLocation((View) findViewById(R.id.root_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 保存图片
     */
    final void saveImage(String url){
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Both read and write storage permissions must be held. Otherwise they are requested, and
        // ShowPicPermissionCallback receives the URL and the permission list.
        if (PermissionUtil2.hasPermissions(context,permissions)) {
            new ImageDownloader(context).saveImage(url);
        } else {
            PermissionUtil2.requestPermissions(new ShowPicPermissionCallback(this,url,permissions),this,permissions);
        }
    }

    /**
     * 更新当前页码
     * @param position 当前页的位置
     */
    void updatePageNumber(int position) {
        // position is the 0-based pager index; for example, position 0 with 5 images shows "1" and
        // "/5". imageUrls must already be set.
        currentPage = position + 1;
        pageNumberView.setText(currentPage + "");
        pageCountView.setText("/" + imageUrls.size());
    }

}
