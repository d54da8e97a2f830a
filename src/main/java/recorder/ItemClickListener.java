/*
 * Callback that starts recording and returns a MediaObject.MediaPart.
 */
package recorder;

import com.yixia.weibo.sdk.model.MediaObject;

public interface ItemClickListener {
	public MediaObject.MediaPart startRecord();
}
