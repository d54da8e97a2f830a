/*
 * Covers the square camera and the runtime permission page. The first test grants permissions and
 * registers one back camera before opening the camera for the edit form. After the shutter tap it
 * feeds the fragment a JPEG, waits for a one-photo strip and taps next, expecting an OK result
 * that names one non-empty file. The second test confirms the permission reason, checks that a
 * camera request was made while the page stays open, and then returns a grant.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;

import com.jalrirex.shot.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5.10: the square camera takes a photo on the device's camera and hands it to the post form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P5_10_SquareCameraTest {

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void photoTakenIsHandedToTheForm() throws Exception {
        P5Net.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // The shadow reports only the cameras added to it, so index 0 is the single back-facing
        // camera the page can find.
        ShadowCamera.addCameraInfo(0, back);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("from_edit", true);
        CameraActivity camera = P5Net.open(CameraActivity.class, intent);
        // The test waits for the shutter button to exist before it clicks it.
        P5Net.until(() -> camera.findViewById(R.id.capture_image_button) != null);

        camera.findViewById(R.id.capture_image_button).performClick();
        // the host's camera hands the shutter an empty frame; the device's camera hands it a JPEG
        Bitmap frame = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF1E88E5);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The fragment's callback gets the compressed bytes directly, so the saving code works on
        // a real image; the camera argument is null.
        camera.fragment.onPictureTaken(jpeg.toByteArray(), null);
        // There are two waits: first the adapter's URL list gets the photo, then the RecyclerView
        // lays out one child, which assertShown needs.
        P5Net.until(() -> camera.fragment.thumbnailAdapter.getUrls().size() == 1);
        P5Net.until(() -> camera.fragment.recyclerView.getChildCount() == 1);
        com.jalrirex.host.Seen.assertShown(camera.fragment.recyclerView.getChildAt(0));
        com.jalrirex.host.Seen.assertShown(camera.findViewById(R.id.tv_next));
        com.jalrirex.host.Seen.png(camera.findViewById(android.R.id.content), "P5_10_camera_strip");
        camera.findViewById(R.id.tv_next).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        List<String> photos = shadowOf(camera).getResultIntent().getStringArrayListExtra("imgs");
        assertEquals(1, photos.size());
        assertTrue(photos.get(0), new File(photos.get(0).replace("file://", "")).length() > 0);
    }

    /** Confirming the reason for the camera permission asks for it, and a grant is handed back as granted. */
    @Test
    public void permissionIsAskedAfterItsReasonIsConfirmed() {
        // With the rationale flag set, the page is expected to show a reason dialog before it asks
        // for the permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        java.util.ArrayList<String> asked = new java.util.ArrayList<>();
        asked.add(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RuntimePermissionActivity.class)
                .putStringArrayListExtra("requested_permission", asked);
        RuntimePermissionActivity page = P5Net.open(RuntimePermissionActivity.class, intent);
        android.app.Dialog reason = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) reason).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse("the page waits for the answer", page.isFinishing());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is set on the app first, so any re-check inside the callback agrees with the
        // result array passed here.
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // The result intent reports the outcome as a boolean under the same key that carried the
        // requested list.
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("requested_permission", false));
    }
}
