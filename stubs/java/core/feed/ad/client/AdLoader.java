// Stand-in for the feed ad SDK's loader (no ad service here): it loads no ad and leaves the ad
// image empty and its close button hidden, so the page runs without the ad.
package core.feed.ad.client;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

public class AdLoader {

    public static void load(Activity activity, ImageView image, View close) {
        if (image != null) {
            image.setImageDrawable(null);
        }
        if (close != null) {
            close.setVisibility(View.GONE);
        }
    }
}
