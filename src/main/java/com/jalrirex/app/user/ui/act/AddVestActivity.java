/*
 * Creates a vest from a name and an avatar. The avatar button opens ChoosePicPopup, whose listener
 * leads to the permission-guarded gallery or camera methods. The picture comes back in
 * onActivityResult, AvatarFiles turns it into a cache file, and it is uploaded behind a loading
 * state. submitVest then sends the trimmed name together with avatarTempPath.
 */
package com.jalrirex.app.user.ui.act;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.popup.ChoosePicPopup;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.AvatarUploader;
import com.jalrirex.app.user.api.UserApi2;

import java.io.File;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 添加马甲: an alias account with a name and an avatar. The avatar is uploaded first
 * (/api/2/fake/avatar); the header's right button then creates the vest (/api/2/fake/add).
 */
public class AddVestActivity extends BaseActivity {

    ImageLayoutUserFans avatarImageLayout;
    ChoosePicPopup avatarPopup;
    /**
     * Starts empty and nothing in this class assigns it, so submitVest sends whatever other code
     * stored, or an empty path when no avatar was uploaded.
     */
    String avatarTempPath = "";
    String avatarUrl = "";
    private EditText nameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_vest);
        pageName = "添加马甲";
        HeaderView header = (HeaderView) findViewById(R.id.header_view);
        header.setTitle("添加马甲");
        header.setRightVisibility(true);
        header.setRightName("保存");
        header.setClickCallback(new AddVestHeaderListener(this));
        avatarImageLayout = (ImageLayoutUserFans) findViewById(R.id.vest_avatar_layout);
        nameEt = (EditText) findViewById(R.id.vest_name_et);
        findViewById(R.id.vest_avatar_btn).setOnClickListener(this);
        avatarPopup = new ChoosePicPopup(this, new AddVestPickClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vest_avatar_btn) {
            avatarPopup.showAtLocation((View) findViewById(R.id.vest_avatar_btn), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The popup is dismissed before the permission request so it does not stay on top of the
     * system dialog.
     */
    void pickImageWithPermission() {
        avatarPopup.dismiss();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtil2.requestPermissions(new AddVestCameraPermissionCallback(this, permissions), context, permissions);
    }

    void takePhotoWithPermission() {
        String[] permissions = {Manifest.permission.CAMERA};
        PermissionUtil2.requestPermissions(new AddVestStoragePermissionCallback(this, permissions), context, permissions);
    }

    void pickImageFromGallery() {
        AvatarFiles.openGallery(this);
    }

    void captureImage() {
        AvatarFiles.openCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or photo ends here, with no upload and no loading state.
        if (resultCode != RESULT_OK) {
            return;
        }
        File file = AvatarFiles.resultFile(context, requestCode, data);
        // resultFile returns null for an unknown request code, missing data or a failed copy, and
        // nothing is uploaded then.
        if (file != null) {
            showLoading("上传中...");
            // The uploader takes the directory, with its trailing separator, apart from the file
            // name, e.g. ".../cache/" and "avatar_camera.jpg".
            AvatarUploader.getInstance().uploadAvatarSigned(AvatarFiles.dirOf(file), file.getName(), new AddVestAvatarCallback(this));
        }
    }

    void submitVest() {
        String name = nameEt.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces is rejected with a toast and no
        // request.
        if (!ObjectUtils.isNotEmpty(name)) {
            ToastUtil.show(context, "请输入马甲昵称");
            return;
        }
        showLoading("数据提交中...");
        UserApi2.getInstance().addVest(UserSession.getAuth(), name, avatarTempPath, new AddVestResultCallback(this));
    }
}
