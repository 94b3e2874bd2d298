package com.evtania.cyclenow.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.util.Log;

import com.evtania.cyclenow.firebase.crash.CrashReporter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * Helper class for checking the status of onboard system services.
 */
public class SystemInfo {

    /**
     * Null until the first ping, then the last result. It is static, so all callers share it.
     */
    private static Boolean WAS_ABLE_TO_PING;
    private static final String TAG = "SystemInfo";

    /**
     * Returns true if there was an attempt to ping a remote server, and it failed
     */
    public static boolean lastPingFailed() {
        // Never having pinged does not count as a failure.
        return WAS_ABLE_TO_PING != null && !WAS_ABLE_TO_PING;
    }

    /**
     * Checks for connectivity to the onboard Wifi.
     * @return True if the device is connected to Wifi, false if not.
     */
    public boolean isWifiEnabled() {
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Checks to see if user is currently charging their device.
     * @return True if the device is connected to a power source, false otherwise.
     */
    public boolean isConnectedToPower() {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return false;
        }
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

        // Any other value, including wireless charging and the -1 default, counts as not on power.
        return plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB;
    }

    private final Context context;
    private final ConnectivityManager connManager;

    private Boolean internetEnabledCached;
    
    public SystemInfo(Context context) {
        this.context = context;
        connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isOnlineClassic = false;
        // With no connectivity service or no active network, the result is false.
        if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo == null) {
                return false;
            }
            isOnlineClassic = netInfo.isConnectedOrConnecting();
            Log.d(TAG, "isConnectedOrConnecting(): " + netInfo.isConnectedOrConnecting() + " getDetailedState " + netInfo.getDetailedState());
        }

        return isOnlineClassic;
    }

    /**
     * When the classic check fails, this blocks on a socket connect for up to 1500 ms. On Android
     * that must not run on the main thread.
     */
    public static boolean isOnlineAsync(Context context) {
        boolean isOnlineClassic = isOnline(context);
        if (!isOnlineClassic) {
            Log.d(TAG, "is not online, ping servers...");
            pingInternet();
        }

        if (!isOnlineClassic) {
            // Reports the fresh ping result. A never-set value counts as offline.
            return WAS_ABLE_TO_PING != null && WAS_ABLE_TO_PING;
        }
        return true;
    }

    public static void pingInternet() {
        // Updates the shared value read by lastPingFailed and isOnlineAsync.
        setWasAbleToPing(SystemInfo.isInternetAvailable());
    }
    public static void setWasAbleToPing(boolean wasAbleToPing) {
        Log.d(TAG, "setWasAbleToPing: " + wasAbleToPing);
        WAS_ABLE_TO_PING = wasAbleToPing;
    }

    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    
    /**
     * TCP connect to port 53 with a 1500 ms timeout (the system properties cyclenow.internet.check.host
     * and cyclenow.internet.check.port point the check elsewhere, such as this machine). An IOException, including a timeout, means
     * unavailable. Other exceptions and errors are reported and also yield false.
     */
    public static boolean isInternetAvailable() {
        try {
            Socket sock = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(System.getProperty("cyclenow.internet.check.host", "8.8.8.8"),
                    Integer.getInteger("cyclenow.internet.check.port", 53));

            sock.connect(socketAddress, 1500);
            sock.close();

            return true;
        } catch (IOException e) { return false; }
        catch (Exception exception) {
            CrashReporter.report(exception);
        }
        catch (Error error) {
            CrashReporter.report(error);
        }
        return false;
    }


    /**
     * The system version is always considered valid.
     */
    public static boolean isOsVersionValid() {
        return true;
    }
}
