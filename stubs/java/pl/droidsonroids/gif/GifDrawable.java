// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif): the library decodes in
// native code, which the Robolectric host cannot load. This one shows the GIF's first frame
// (decoded by the platform) and reads the animation's length from the frame delays in the file.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {

    private final int duration;
    private int loopCount;

    public GifDrawable(Resources res, int id) throws IOException {
        this(res, readAll(res.openRawResource(id)));
    }

    private GifDrawable(Resources res, byte[] gif) {
        super(res, BitmapFactory.decodeByteArray(gif, 0, gif.length));
        this.duration = frameDelaysMillis(gif);
    }

    /** How many times the animation plays; 0 means forever. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    /** Length of one play of the animation in milliseconds (sum of the frame delays). */
    public int getDuration() {
        return duration;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Sums the delay (1/100 s) of every Graphic Control Extension block (21 F9 04 ..). */
    private static int frameDelaysMillis(byte[] gif) {
        int total = 0;
        for (int i = 0; i + 5 < gif.length; i++) {
            if ((gif[i] & 0xff) == 0x21 && (gif[i + 1] & 0xff) == 0xF9 && gif[i + 2] == 4) {
                total += ((gif[i + 4] & 0xff) | (gif[i + 5] & 0xff) << 8) * 10;
                i += 7;
            }
        }
        return total;
    }
}
