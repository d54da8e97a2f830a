// Stand-in for multi-image-selector 1.2 (me.nereo.multi_image_selector): opens the same picker
// screen as the Matisse stand-in (com.zhihu.matisse.ui.MatisseActivity) for images; the picked
// paths come back under "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;

public class MultiImageSelector {
    private int maxCount = 9;
    private ArrayList<String> origin;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** The camera entry is not offered by this picker. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    /** Several images may be picked (up to count). */
    public MultiImageSelector multi() {
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        origin = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        MatisseActivity.filters = new ArrayList<>();
        MatisseActivity.imageEngine = new GlideEngine();
        Intent intent = new Intent(activity, MatisseActivity.class);
        intent.putExtra(MatisseActivity.EXTRA_VIDEO, false);
        intent.putExtra(MatisseActivity.EXTRA_MAX, maxCount);
        if (origin != null) {
            intent.putStringArrayListExtra(MatisseActivity.EXTRA_SELECTED, origin);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
