/*
 * Hosts the camera screen in full screen and hands control to a CameraFragment once the needed
 * permissions are held. onCreate hides the action bar, sets the layout and the full-screen flag,
 * then initData copies the launch intent's extras (type bean, image list, path, edit flag) into
 * fields and runs the permission check. If camera and storage permissions are granted, the
 * fragment is shown at once; otherwise PermissionUtil2 asks for them through a
 * CameraPermissionCallback. onActivityResult either forwards picked images to the shown fragment
 * or shows the fragment again, depending on the request code.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import core.util.base.Logger;

import java.util.ArrayList;

@Route(path="/universal_shot/Camera")
public class CameraActivity extends BaseActivity {

    public final String TAG = CameraActivity.class.getSimpleName();
    /**
     * Set only by showCameraFragment, so it is null until the fragment is first shown.
     */
    CameraFragment fragment;

    ReadilyShootTypeBean shootType;

    private String path ="";
    private boolean fromEdit = false;

    /**
     * show camera control panel
     */
    final void showCameraFragment(){
        // Each call builds a new fragment and replaces whatever is in fragment_container, so the
        // field always points at the latest one; the argument keys mirror the intent extra keys
        // read in initData.
        fragment = CameraFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgs", imageList);
        bundle.putString("path", path);
        bundle.putSerializable("typeBean", shootType);
        bundle.putSerializable("from_edit",fromEdit);
        Logger.debug("imgs="+imageList);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,fragment,CameraFragment.TAG).commit();
    }

    private void checkPermissions(){
        String [] permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Every one of the three permissions must be held; if any is missing, the request covers
        // the full set.
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            showCameraFragment();
        }else {
            PermissionUtil2.requestPermissions(new CameraPermissionCallback(this,permissions), context, permissions);
        }
    }

	public void initData() {

        shootType = (ReadilyShootTypeBean) getIntent().getSerializableExtra("typeBean");
        Logger.debug("typeBean=="+shootType);
        imageList = getIntent().getStringArrayListExtra("imgs");
        path = getIntent().getStringExtra("path");
        // Defaults to false when the extra is missing.
        fromEdit=getIntent().getBooleanExtra("from_edit",false);
        checkPermissions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("reqestcode=="+requestCode+",resultcode="+resultCode+",data=="+data);
        // A result under code 90 is used only when it is RESULT_OK and carries data; the
        // "select_result" list goes to the fragment, which relies on showCameraFragment having run
        // first.
        if(requestCode == 90 && resultCode == Activity.RESULT_OK){
            if(data != null){
                ArrayList<String> selectResult = data.getStringArrayListExtra("select_result");
                fragment.addImages(selectResult);
            }
        }else if(requestCode==10){
            showCameraFragment();
        }
    }

    /**
     * Paths from the intent's "imgs" extra; null if the extra was absent, and passed on to the
     * fragment as it is.
     */
    ArrayList<String> imageList;
    /**
     * close click listener
     */
    public void onCancel(View view) {
        // Pops the top entry of the support fragment manager's back stack, if there is one.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if(getSupportActionBar() !=null){getSupportActionBar().hide();}
        setContentView(R.layout.squarecamera_activity_camera);
        setFullScreen(true);

        initData();
    }

    /**
     * 设置全屏和退出全屏
     * @param fullScreen
     */
    private void setFullScreen(boolean fullScreen){
        // Only the FLAG_FULLSCREEN bit changes: OR sets it, AND with its complement clears it, and
        // all other window flags are kept.
        if(fullScreen){
            WindowManager.LayoutParams params =this.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(params);
        }else{
            WindowManager.LayoutParams params =this.getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(params);
        }
    }
}
