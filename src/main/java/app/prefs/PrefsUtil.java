/*
 * Reads and writes the context's default SharedPreferences. Each method returns early, or returns
 * the given default, when the context is null.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.log.LogUtil;

public final class PrefsUtil {
	public static void setIntPref(Context context, String key, int value)
    {
        // Delegates unchanged to putIntPref.
        putIntPref(context, key, value);
    }
	//以key-value对的形式进行保存一些简单的数据。
    public static void putIntPref(Context context, String key, int value)
    {
        if (context == null)
        {
            return;
        }
        
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        // commit writes synchronously, so the value is persisted before the method returns.
        editor.commit();
    }
    
    public static int getIntPref(Context context, String key, int def)
    {
    	if (context == null)
        {
            return def;
        }
        
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        
        // Returns def when the key is absent; a key stored with another type makes getInt throw
        // ClassCastException.
        return settings.getInt(key, def);
    }
    
    public static void saveLastMessageTime(Context context)
    {
        if (context == null)
        {
            return;
        }
        
        // Stores the current wall-clock time in milliseconds under the key lastTime.
        Long time = System.currentTimeMillis();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("lastTime", time);
        editor.commit();
        LogUtil.info("putLastMessageTime " + time);
        return;
    }
}
