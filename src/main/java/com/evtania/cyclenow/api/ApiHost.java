package com.evtania.cyclenow.api;

/**
 * Points the providers' base URLs at another host when the system property
 * {@value #PROPERTY} is set (e.g. "http://127.0.0.1:8099/"), keeping their paths.
 */
public class ApiHost {

    public static final String PROPERTY = "cyclenow.api.host";

    /**
     * Returns original with its scheme, host and port replaced by the property's value, or
     * original unchanged when the property is unset.
     */
    public static String baseUrl(String original) {
        final String host = System.getProperty(PROPERTY);
        if (host == null || host.isEmpty()) return original;
        final int pathStart = original.indexOf('/', original.indexOf("//") + 2);
        return host.replaceAll("/+$", "") + (pathStart < 0 ? "/" : original.substring(pathStart));
    }
}
