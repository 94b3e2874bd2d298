// Stand-in for Firebase Remote Config, whose server can't be had: values come from the defaults
// XML resource (<defaultsMap><entry><key/><value/></entry></defaultsMap>) given to setDefaultsAsync,
// read through the application context FirebaseApp holds. A fetch gets no values from a server but
// still counts as a fetch: the first activate after a fetch answers true, later ones false, and a
// fetch within the asked cache age of the last one is served from that one.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private long lastFetchElapsedMs = -1;
    private boolean fetchedNotActivated;

    private final FirebaseApp app;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The default FirebaseApp's instance, as in the library. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        parsed.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /** A fetch within minimumFetchAgeSeconds of the last one is served from that one. */
    public synchronized Task<Void> fetch(long minimumFetchAgeSeconds) {
        long now = SystemClock.elapsedRealtime();
        if (lastFetchElapsedMs < 0 || now - lastFetchElapsedMs >= minimumFetchAgeSeconds * 1000) {
            lastFetchElapsedMs = now;
            fetchedNotActivated = true;
        }
        return Tasks.forResult(null);
    }

    /** True when a fetch not yet activated was activated. */
    public synchronized Task<Boolean> activate() {
        boolean activated = fetchedNotActivated;
        fetchedNotActivated = false;
        return Tasks.forResult(activated);
    }

    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    public synchronized long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
