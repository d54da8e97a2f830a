/*
 * Fixed name tables for beauty, skin, filter and theme effects. filterLevels has the same length,
 * four, as filterNames.
 */
package recorder.util;

public class EffectNames {

    public static final String[] beautyNames = new String[] { "Empty",
            "Meiyan", "Bling" };

    public static final String[] skinNames = new String[] { "BiKong",
            "BaiYe" };

    public static final String[] filterNames = new String[] { "Filter",
            "MeiYan", "BiKong", "BaiYe" };

    public static final int[] filterLevels = new int[] { 2, 2, 2, 2 };

    public static final String[] themeNames = new String[] { "Sakura",
            "Honey" };

}
