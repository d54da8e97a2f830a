/*
 * Supplies the hostname check installed on the app's shared OkHttp client. Each verify call
 * returns whatever the platform default verifier decides for that hostname and session.
 */
package com.jalrirex.app;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AppHostnameVerifier implements HostnameVerifier {
    final CustomApplication application;

    AppHostnameVerifier(final CustomApplication application) {
        this.application = application;
    }

    @Override
    public boolean verify(final String hostname, final SSLSession session) {
        // Delegate to the platform's standard hostname check
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
