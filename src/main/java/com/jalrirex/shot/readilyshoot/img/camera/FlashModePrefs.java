/*
 * Persists the chosen flash mode in a private shared-preferences file under a single key, and
 * reads it back. Reading defaults to auto when nothing has been stored. Both methods reach the
 * file through the same private helper, so saving and loading use the same file name.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;

public class FlashModePrefs {
  protected static void saveFlashMode(Context context, String flashMode) {
    SharedPreferences preferences = getPreferences(context);
    if (preferences != null) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putString("squarecamera__flash_mode", flashMode);
      // apply() updates the in-memory preferences at once and writes to disk in the background, so
      // a load right after a save already sees the new value.
      editor.apply();
    }
  }

  private static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences("com.desmond.squarecamera", Context.MODE_PRIVATE);
  }


  protected static String loadFlashMode(Context context) {
    // Auto is the result both when the preferences object is missing and, through the getString
    // default, when the key was never saved.
    String flashMode = Camera.Parameters.FLASH_MODE_AUTO;
    SharedPreferences preferences = getPreferences(context);
    if (preferences != null) {
      flashMode = preferences.getString("squarecamera__flash_mode", Camera.Parameters.FLASH_MODE_AUTO);
    }
    return flashMode;
  }
}
