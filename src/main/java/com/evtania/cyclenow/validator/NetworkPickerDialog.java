/*
 * Builds and shows the network chooser on top of GenericPickerDialog. showDialog turns a sorted
 * list of Network objects into picker rows: an optional popular section of promoted networks, then
 * a section with every network, and the currently stored network is highlighted in both. Picking a
 * network row stores that network's config in AppConfig, shows a toast, and sends the new config
 * through the shared NetworkSelectionListenerNotifier. Cancelling sends the config that is already
 * active. The dialog can only be cancelled when a network id is already stored.
 */
package com.evtania.cyclenow.validator;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.api.common.Network;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.uicommon.genericpicker.GenericPickerDialog;
import com.evtania.cyclenow.uicommon.genericpicker.GenericPickerDialogConfig;
import com.evtania.cyclenow.uicommon.genericpicker.GenericPickerHeaderListItem;
import com.evtania.cyclenow.uicommon.genericpicker.GenericPickerListItem;
import com.evtania.cyclenow.uicommon.genericpicker.GenericPickerOnItemClickedListener;
import com.evtania.cyclenow.uicommon.genericpicker.GenericPickerRecyclerAdapter;
import com.evtania.cyclenow.uicommon.genericpicker.PickeableItem;
import com.evtania.cyclenow.util.NotificationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class NetworkPickerDialog extends GenericPickerDialog {

    private static final String TAG = "NetworkPickerDialog";

    /**
     * Ids that get a second copy in the popular section, but only when the list is not sorted by
     * distance.
     */
    private final Set<String> PROMOTED_NETWORK_IDS = new HashSet<>(Arrays.asList("bixi-toronto", "bixi-montreal", "citi-bike-nyc", "velib", "santander-cycles", "hubway"));

    private final NetworkSelectionListenerNotifier networkSelectionListenerNotifier;

    public NetworkPickerDialog(Activity activity, GenericPickerRecyclerAdapter arrayAdapter, AppConfig appConfig, NetworkSelectionListenerNotifier networkSelectionListenerNotifier) {
        super(activity, arrayAdapter, appConfig);
        this.networkSelectionListenerNotifier = networkSelectionListenerNotifier;

    }

    /**
     * For a list [velib, X, hubway] not sorted by distance, the rows are: popular header, velib,
     * hubway, all header, velib, X, hubway. Promoted rows keep the input order, and each one
     * appears twice as two separate item objects.
     */
    void showDialog(List<Network> sortedNetworkList, boolean isSortedByDistance) {
        String activeNetworkId = appConfig.getNetworkId();
        List<PickeableItem> items = new ArrayList<>(sortedNetworkList.size());

        List<GenericPickerListItem> promotedNetworks = new ArrayList<>();
        List<GenericPickerListItem> allNetworks = new ArrayList<>(sortedNetworkList.size());

        for(int i = 0; i < sortedNetworkList.size(); ++i) {
            Network network = sortedNetworkList.get(i);
            // A network with a blank id is left out of both sections and is reported to analytics
            // and to the crash reporter, so one bad entry cannot break the list.
            if (StringUtils.isBlank(network.getId())) {
                GoogleAnalyticsHelper.trackEvent("network_id_null");
                CrashReporter.report(new IllegalStateException("Network id was null."));
                continue;
            }

            // Every valid network goes into the full section, whether or not it is promoted.
            allNetworks.add(createNetworkPickerListItem(activeNetworkId, network));

            // When the list is sorted by distance, nothing is promoted, so the popular header is
            // never added and only the sorted header appears.
            if (isSortedByDistance || !PROMOTED_NETWORK_IDS.contains(network.getId())) {
                continue;
            }

            // A new item is made here rather than reusing the one above, so each row has its own
            // highlight state.
            promotedNetworks.add(createNetworkPickerListItem(activeNetworkId, network));
        }

        // The popular header is added only when at least one promoted network was found, which
        // avoids an empty section.
        if (!promotedNetworks.isEmpty()) {
            items.add(new GenericPickerHeaderListItem(activity.getString(R.string.network_picker_header_popular)));
            items.addAll(promotedNetworks);
        }

        items.add(new GenericPickerHeaderListItem(activity.getString(isSortedByDistance ? R.string.network_picker_sorted : R.string.network_picker_header_all)));
        items.addAll(allNetworks);

        GenericPickerOnItemClickedListener onItemClickedListener = new GenericPickerOnItemClickedListener() {
            @Override
            public void onItemClick(int pos, GenericPickerListItem item) {
                // A click on anything other than a network row, such as a header, only logs. The
                // dialog is still dismissed below.
                if (item instanceof NetworkPickerListItem) {
                    Network network = ((NetworkPickerListItem) item).getNetwork();

                    // An unofficial data source only triggers a warning dialog. The selection
                    // still goes ahead.
                    if (network.isUnofficialSource()) {
                        GoogleAnalyticsHelper.trackEvent("warning_data_src_user_select");
                        NotificationUtil.showGenericDialog(activity, activity.getString(R.string.better_data_source_title), activity.getString(R.string.better_data_source_body));
                    }

                    NetworkConfig networkConfig = NetworkConfig.fromNetwork(network);

                    // The config is stored before the toast, so appConfig.getNetworkId() in the
                    // message already gives the new network's id.
                    appConfig.setActiveNetworkConfig(networkConfig);

                    Toast.makeText(activity, activity.getString(R.string.toast_changed_network, network.getName(), appConfig.getNetworkId()), Toast.LENGTH_LONG).show();

                    // Listeners hear about the new network only after AppConfig holds it, so a
                    // listener that reads AppConfig sees the same config it is passed.
                    networkSelectionListenerNotifier.notifyNewNetworkSelected(networkConfig);
                } else {
                    Log.e(TAG, "Wrong type for network on item click listener.");
                }

                dismissDialog();
            }
        };

        // On cancel, listeners get the currently active config again, so they react just as they
        // would to a selection.
        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                networkSelectionListenerNotifier.notifyNewNetworkSelected(appConfig.getActiveNetworkConfig());
            }
        };

        GenericPickerDialogConfig genericPickerDialogConfig = new GenericPickerDialogConfig();
        genericPickerDialogConfig.setItems(items);
        genericPickerDialogConfig.setGenericPickerOnItemClickedListener(onItemClickedListener);
        genericPickerDialogConfig.setFilteringEnabled(true);
        genericPickerDialogConfig.setHighlightItemEnabled(true);
        genericPickerDialogConfig.setItemIndicatorEnabled(false);
        genericPickerDialogConfig.setOnCancelListener(onCancelListener);
        genericPickerDialogConfig.setTitle(activity.getString(R.string.selector_pick_network));
        genericPickerDialogConfig.disableAutoPopup();
        // With no stored network id, as on a first run, the dialog cannot be cancelled, so the
        // user has to pick a network.
        genericPickerDialogConfig.setCancelable(StringUtils.isNotBlank(activeNetworkId));

        showDialog(genericPickerDialogConfig);
    }

    /**
     * Highlights the row whose id equals the stored network id. A blank stored id never matches
     * any row.
     */
    private NetworkPickerListItem createNetworkPickerListItem(String activeNetworkId, Network network) {
        NetworkPickerListItem networkPickerListItem = new NetworkPickerListItem(network);

        if(StringUtils.isNotBlank(activeNetworkId) && activeNetworkId.equals(network.getId())) {
            networkPickerListItem.setHighlighted(true);
        }

        return networkPickerListItem;
    }
}
