// Stand-in for the Countly analytics SDK (ly.count.android.sdk): user properties; kept in memory
// only, never sent.
package ly.count.android.sdk;

import java.util.HashMap;
import java.util.Map;

public class UserData {
    private static final Map<String, String> data = new HashMap<>();

    public void setUserData(Map<String, String> values) {
        data.putAll(values);
    }

    public void save() {
    }

    /** Forgets the user's data. */
    public static void clear() {
        data.clear();
    }
}
