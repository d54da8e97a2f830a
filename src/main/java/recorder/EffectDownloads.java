/*
 * Checks whether an effect's file exists under a static base directory. The subfolder of Downloads
 * is chosen from the model's effect type, and the file name comes from effectName.
 */
package recorder;

import android.view.SurfaceHolder;

import com.yixia.weibo.sdk.model.VideoEffectModel;

import java.io.File;

import recorder.util.FileUtil;

public abstract class EffectDownloads implements SurfaceHolder.Callback,
        com.yixia.videoeditor.adapter.UtilityAdapter.OnNativeListener {
    private static File baseDir;

    public static boolean isEffectDownloaded(VideoEffectModel model) {
        // With no base directory set, every effect counts as not downloaded.
        if (baseDir == null) {
            return false;
        }
        File downloads = new File(baseDir, "Downloads");
        if (!downloads.exists()) {
            // This query creates the Downloads folder as a side effect, and a failed mkdirs is
            // ignored.
            downloads.mkdirs();
        }
        File dir;
        switch (model.effectType) {
            case 3:
                dir = new File(downloads, "MusicDownloads");
                break;
            case 5:
                dir = new File(downloads, "MusicVideoDownloads");
                break;
            case 98:
                dir = new File(downloads, "WatermarkRecommendDownloads");
                break;
            case 99:
                dir = new File(downloads, "MusicVideoRecommendDownloads");
                break;
            default:
                // Any other type looks directly in Downloads; for example, type 5 looks in
                // Downloads/MusicVideoDownloads.
                dir = downloads;
        }
        String path = FileUtil.buildPath(dir.getPath(), model.effectName);
        File configFile = new File(path);
        return configFile.exists();
    }




}
