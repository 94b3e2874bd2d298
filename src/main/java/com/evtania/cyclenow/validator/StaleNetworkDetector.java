/*
 * Checks whether loaded station data is stale and searches for a better data source for the active
 * network. It can also prompt the user once per suggested network to switch to it.
 * findAlternativeSource reads the active configuration, passes a per-network rate limit, asks the
 * requester for the network list, and then matches a non-Citybikes network against the active
 * Citybikes id. promptUserChange records the prompted id in a static field. That field is shared
 * by every caller in the process, so the same suggestion is not shown twice. isNetworkStale judges
 * freshness from the first station's timestamp alone.
 */
package com.evtania.cyclenow.validator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.common.Network;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.util.InvokeLimiter;

import java.util.List;

/**
 * Detects stale station data and looks for an alternative source for the active network.
 */
public class StaleNetworkDetector {

    private static final String TAG = "StaleNetworkDetector";

    /**
     * Supplies the candidate network list that findAlternativeSource searches.
     */
    private final NetworkSelectionRequester requester;
    private final AppConfig appConfig;
    /**
     * Throttles how often the alternative-source search runs for a given network.
     */
    private final InvokeLimiter invokeLimiter;
    /**
     * Id of the network the user was last prompted to switch to.
     */
    public static String LAST_PROMPT_NETWORK_ID;

    public StaleNetworkDetector(NetworkSelectionRequester requester, AppConfig appConfig, InvokeLimiter invokeLimiter) {
        this.requester = requester;
        this.appConfig = appConfig;
        this.invokeLimiter = invokeLimiter;
    }


    public static void promptUserChange(final NetworkSelectionManager networkSelectionManager,
                                        final NetworkConfig newConfig, Activity activity,
                                        final NetworkConfig activeConfig) {

        // Matching ignores case, and the first call always prompts because equalsIgnoreCase
        // returns false while the stored id is still null.
        if (newConfig.getId().equalsIgnoreCase(LAST_PROMPT_NETWORK_ID)) {
            Log.d(TAG, "Already prompted user for: " + LAST_PROMPT_NETWORK_ID);
            return;
        }
        // The id is recorded before the dialog is built, so a dialog that later fails to show
        // still counts as prompted and is not retried for that id.
        LAST_PROMPT_NETWORK_ID = newConfig.getId();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.prompt_better_source_title);
        // The message names the active network's id and source, while the positive button below
        // names the new config's source.
        builder.setMessage(
                activity.getString(R.string.prompt_better_source_msg, activeConfig.getId(), activeConfig.getIdSource()));
        builder.setIcon(R.drawable.ic_error_outline_grey_500_36dp);

        builder.setPositiveButton(activity.getString(R.string.prompt_better_source_ok, newConfig.getIdSource()),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Switching happens only on the positive button; the neutral button just
                        // closes the dialog and leaves the active network unchanged.
                        networkSelectionManager.switchNetwork(newConfig);
                    }
                });

        builder.setNeutralButton(R.string.remind_me_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Any failure while creating or showing the dialog is sent to the crash reporter instead
        // of propagating to the caller.
        try {
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
            // Lets links in the message text respond to taps; the lookup only works once show()
            // has run.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            CrashReporter.log(e);
        }
    }


    /**
     * Tries to figure out whether user's current location has alternative city bike source.
     */
    public Network findAlternativeSource() {
        final NetworkConfig config = appConfig.getActiveNetworkConfig();
        if (config == null) {
            Log.w(TAG, "No active network setup.");
            return null;
        }

        // The limiter key joins id and source, so the same id from two sources is throttled
        // separately.
        final String invokeNetwork = config.getId() + config.getIdSource(); // Unique ID for network
        // allowing only sometimes operation
        if (!invokeLimiter.canInvoke(InvokeLimiter.RESOURCE_DETECT_ALT_NETWORK, invokeNetwork, true)) {
            Log.d(TAG, "Can't invoke for: " + invokeNetwork);
            return null;
        }

        // Every path other than a USER_NETWORK_SELECTION_REQUIRED result, including a null
        // package, falls to the final else and returns null.
        final NetworkSelectionRequester.ResultPackage resultPackage = requester.requestNetworks(true);

        if ((resultPackage != null)
                && (resultPackage.getResult() == NetworkSelectionRequester.Result.USER_NETWORK_SELECTION_REQUIRED)) {
            final List<Network> networks = resultPackage.getNetworks();
            if ((networks == null) || networks.isEmpty()) {
                Log.e(TAG, "null or empty network for requesting network list.");
                return null;
            }

            final String activeNetworkId = config.getId().toLowerCase();

            // Only a network sourced from Citybikes is searched for a replacement; for any other
            // source the method falls through to "No alternative source found".
            if (config.getIdSource() == IdSource.CITYBIKES) {
                // Look for a non-Citybikes network with a matching id
                for (Network network : networks) {
                    // The ids are compared case-insensitively as substrings in either direction,
                    // and the first match in list order wins. For example, active "velib" and
                    // candidate "Velib-Paris" match because "velib-paris" contains "velib".
                    final String candidateId = network.getId().toLowerCase();
                    if ((network.getIdSource() != IdSource.CITYBIKES)
                            && (activeNetworkId.contains(candidateId) || candidateId.contains(activeNetworkId))) {
                        Log.i(TAG, "Found alternative network " + candidateId);
                        GoogleAnalyticsHelper.trackEvent("alt_network_detected");
                        return network;
                    }
                }
            }
            Log.w(TAG, "No alternative source found");
            return null;

        } else {
            // Can't detect
            Log.e(TAG, "null result for requesting network list.");
            return null;
        }
    }


    /**
     * Returns true if station data is stale.
     * Checks only the first station in the list. If that is not stale, then ignoring others.
     */
    public static boolean isNetworkStale(StationListData stationListData) {
        // Null data, a null item list or an empty list all count as not stale.
        if ((stationListData != null) && (stationListData.getAllStationListItems() != null) && !stationListData.getAllStationListItems()
                .isEmpty()) {

            final StationListItem firstStationObject = stationListData.getAllStationListItems().get(0);
            final long millis = StationListItemAdapter.getTimestampMillis(firstStationObject.getStation(), null);


            // Stale if older than 24 hours
            if ((System.currentTimeMillis() - millis) > 86400000L) {
                return true;
            }
        }
        return false;
    }


}
