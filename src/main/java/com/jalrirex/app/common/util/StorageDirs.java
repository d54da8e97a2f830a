/*
 * Resolves app directories for GIFs and thumbnails through FileUtil and checks free space. When
 * FileUtil.getAvailableSpace reports less than 200.0, the check shows a long toast that names the
 * limit and returns false.
 */
package com.jalrirex.app.common.util;

import android.widget.Toast;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.ui.BaseApplication;

import recorder.util.FileUtil;

import java.io.File;

public class StorageDirs {
    public static File getGifDir(){
        return FileUtil.getDir(BaseApplication.getInstance(), "gif");
    }

    public static File getThumbsDir(){
        return FileUtil.getDir(BaseApplication.getInstance(), "thumbs");
    }

    /**
     * 检查可用空间
     * @return
     */
    public static boolean checkStorageAvailable() {
        if (FileUtil.getAvailableSpace(BaseApplication.getInstance()) < 200.0) {//可用空间不足200时提示
            // The limit is formatted as the text "200.0" to fill the resource string's
            // placeholder.
            Toast.makeText(BaseApplication.getInstance(), BaseApplication.getInstance().getResources()
                    .getString(R.string.record_check_available_faild, 200.0+""), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
