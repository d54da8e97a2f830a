/*
 * Static sharing settings: the app name and slogan from string resources, a share prefix built
 * from the name, fixed logo and download addresses, and the award-info address under the fun host.
 */
package com.jalrirex.share.config;

import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.share.R;

public class ShareConfig {

    /**
     * Read once when the class loads, so BaseApplication.getInstance() must already return the
     * running application by then. These values are not read again later.
     */
    public static String appName = BaseApplication.getInstance().getString(R.string.app_config_name);
    public static String slogan = BaseApplication.getInstance().getString(R.string.app_config_slogan);
    public static String shareFromPrefix = "//分享来自"+appName+"客户端：";

    public static String logoUrl = "https://appstore.example/uploads/images/28/0c/62fc940221c4c3cfb32d96dbcb5eef8d.png";

    public static String appDownloadUrl = "http://appstore.example/index.php?c=app&m=detail&id=104";

    public static String awardInfoUrl = ApiEndpoints.Hosts.funHost + "/share/award/info/";
}
