package standin.server;

import com.jalrirex.app.common.params.ApiEndpoints;

/**
 * Points the app's ApiEndpoints.Hosts at a server base URL, with the same host parts as the
 * app's defaults (used when the server runs on another port than the app's server_base_url).
 */
final class AppHosts {
    private AppHosts() {
    }

    static void pointAt(String base) {
        ApiEndpoints.Hosts.baseHost = base + "/mob";
        ApiEndpoints.Hosts.apiHost = base + "/user";
        ApiEndpoints.Hosts.funHost = base + "/fun";
        ApiEndpoints.Hosts.cdnHost = base + "/pai";
        ApiEndpoints.Hosts.webappHost = base + "/microlive";
        ApiEndpoints.Hosts.commentHost = base + "/comment";
        ApiEndpoints.Hosts.configHost = base + "/config";
        ApiEndpoints.Hosts.mpHost = base + "/official_account";
        ApiEndpoints.Hosts.proxyAddress = base + "/qa";
        ApiEndpoints.Hosts.proxyHost = base + "/report";
        ApiEndpoints.Hosts.qHost = base + "/bbs";
        ApiEndpoints.Hosts.qUploadUrl = base + "/bbs/upload/upload_pic";
        ApiEndpoints.Hosts.carlifeHost = base + "/carlife";
        ApiEndpoints.Hosts.chengduGovHost = base + "/chengdu_zhengwu";
        ApiEndpoints.Hosts.cdwhfwHost = base + "/culture_cloud";
        ApiEndpoints.Hosts.candoarHost = base + "/ar/";
        ApiEndpoints.Hosts.mmarOssBaseUrl = base + "/ar_down/";
        ApiEndpoints.Hosts.govHost = base + "/gov";
        ApiEndpoints.Hosts.ossBucket = base + "/ws";
        ApiEndpoints.Hosts.ossHost = base.replaceFirst("^http", "ws") + "/ws";
        ApiEndpoints.Hosts.reportHost = base + "/log";
        ApiEndpoints.Hosts.analyticsHost = base + "/log";
        ApiEndpoints.Hosts.QINIU_UPLOAD = base + "/upload/";
        ApiEndpoints.Hosts.appDetailUrl = base + "/config/app/detail";
        ApiEndpoints.Hosts.appUpdateUrl = base + "/config/app/update";
    }
}
