/*
 * Builds and shows a dialog at the top of the screen, with no background dim, listing visited
 * bike-share networks and shortcuts: switch network, toggle favourites/nearby, add a network, or
 * open TransitNow. showDialog resolves the TransitNow launch intent, builds the dialog and its
 * RecyclerView, fills the shared adapter and shows it, with this dialog as the adapter's click
 * listener. A click dismisses the dialog and acts on the item's type, and dismissal detaches the
 * listener and clears the cached intent.
 */
package com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.CustomerServiceUI;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.adapter.NetworkOrAppAdapter;
import com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.adapter.NetworkOrAppListItem;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.uicommon.ItemClickListener;
import com.evtania.cyclenow.validator.NetworkSelectionManager;

import java.util.ArrayList;
import java.util.List;

public class NetworkOrAppToggleDialog implements ItemClickListener {
    private static final String TAG = NetworkOrAppToggleDialog.class.getSimpleName();
    public static final String TRANSIT_NOW_PACKAGE_ID = "com.evtania.transitnow";
    private AlertDialog alertDialog;
    private final Activity activity;
    private final NetworkOrAppAdapter networkOrAppAdapter;
    private final AppConfig appConfig;
    private final CustomerServiceUI customerServiceUI;
    private final NetworkSelectionManager networkSelectionManager;
    private RecyclerView agencyOrAppRecyclerView;
    /**
     * Launch intent for the TransitNow package, or null when none is found; it is resolved first
     * in showDialog because generateListItems uses it to place the TransitNow row.
     */
    private Intent transitNowLaunchIntent;

    public NetworkOrAppToggleDialog(Activity activity, NetworkOrAppAdapter networkOrAppAdapter,
                                    AppConfig appConfig, CustomerServiceUI customerServiceUI,
                                    NetworkSelectionManager networkSelectionManager) {

        this.activity = activity;
        this.networkOrAppAdapter = networkOrAppAdapter;

        this.appConfig = appConfig;
        this.customerServiceUI = customerServiceUI;
        this.networkSelectionManager = networkSelectionManager;
    }

    public void showDialog() {
        transitNowLaunchIntent = activity.getPackageManager().getLaunchIntentForPackage(TRANSIT_NOW_PACKAGE_ID);

        // createDialog assigns agencyOrAppRecyclerView and sets the click listener, so it must run
        // before the adapter is attached below.
        alertDialog = createDialog();

        networkOrAppAdapter.init(generateListItems());
        agencyOrAppRecyclerView.setAdapter(networkOrAppAdapter);

        alertDialog.show();
    }

    private List<NetworkOrAppListItem> generateListItems() {
        // This is the NetworkID or agency
        String currentSelectedNetworkId = appConfig.getNetworkId();

        List<NetworkOrAppListItem> listItems = new ArrayList<>();
        for (NetworkConfig networkConfig : appConfig.getVisitedNetworkConfigs()) {
            listItems.add(new NetworkOrAppListItem(NetworkOrAppListItem.Type.NETWORK_OPTION, networkConfig,
                    currentSelectedNetworkId.equals(networkConfig.getId())));
        }

        // Resulting order: the favourites/nearby toggle first, visited networks in config order,
        // then Add network; TransitNow goes to index 1 when its launch intent exists, else last.
        // With networks A and B: installed gives [toggle, TransitNow, A, B, add], not installed
        // gives [toggle, A, B, add, TransitNow].
        listItems.add(0, new NetworkOrAppListItem(NetworkOrAppListItem.Type.TOGGLE_FAVOURITES_NEARBY));
        listItems.add(new NetworkOrAppListItem(NetworkOrAppListItem.Type.ADD_NETWORK));

        if (transitNowLaunchIntent == null) {
            listItems.add(new NetworkOrAppListItem(NetworkOrAppListItem.Type.OPEN_TRANSIT_NOW_APP));
        } else {
            listItems.add(1, new NetworkOrAppListItem(NetworkOrAppListItem.Type.OPEN_TRANSIT_NOW_APP));
        }

        return listItems;
    }

    private AlertDialog createDialog() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_toggle_network_app, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        agencyOrAppRecyclerView = view.findViewById(R.id.agency_or_bikeshareapp_list);
        agencyOrAppRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter hands this listener to each holder when it creates it, so it is set before
        // the adapter is attached and rows are laid out.
        networkOrAppAdapter.setItemClickListener(this);

        AlertDialog dialog = builder.create();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cleanUpDialog();
            }
        });

        moveDialogToTopAndRemoveDim(dialog);

        return dialog;
    }

    /**
     * Anchors the dialog window to the top of the screen and turns off the dim behind it; does
     * nothing if the dialog has no window.
     */
    private void moveDialogToTopAndRemoveDim(AlertDialog dialog) {

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.TOP;
            window.setAttributes(wlp);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

    }

    @Override
    public void onItemLongClick(int position, View view) {
    }

    @Override
    public void onItemClick(int position, View view) {
        // Dismissing before acting means every click closes the dialog, even on the network
        // already in use.
        alertDialog.dismiss();

        // getItem gives null for a position at or past the end of the list; then the click only
        // closes the dialog.
        NetworkOrAppListItem item = networkOrAppAdapter.getItem(position);
        if (item != null) {
            if (item.getType() == NetworkOrAppListItem.Type.OPEN_TRANSIT_NOW_APP) {
                openTransitNowApp();
                GoogleAnalyticsHelper.trackEvent("quick_toggle_transit_now");
            } else if (item.getType() == NetworkOrAppListItem.Type.ADD_NETWORK) {
                networkSelectionManager.changeNetworkManually();
            } else if (item.getType() == NetworkOrAppListItem.Type.TOGGLE_FAVOURITES_NEARBY) {
                // The toggle only takes effect when the host is a StationsActivity; elsewhere the
                // click just closes the dialog.
                if (activity instanceof StationsActivity) {
                    ((StationsActivity)activity).toggleListConfigurationState();
                }
            } else { // NetworkOption
                // Every other type is treated as a network row; of the enum, only NETWORK_OPTION
                // reaches here, and those items carry a config.
                NetworkConfig networkConfig = item.getNetworkConfig();

                // Picking the network already in use only logs: no analytics event and no switch.
                if (appConfig.getNetworkId().equals(networkConfig.getId())) {
                    Log.i(TAG, "Already selected network: " + networkConfig.getId());
                } else {
                    GoogleAnalyticsHelper.trackEvent("quick_toggle_network");
                    networkSelectionManager.switchNetwork(networkConfig);
                }

            }
        }
    }

    private void openTransitNowApp() {
        // A null intent is taken to mean TransitNow is not installed, so the Play Store route is
        // used instead.
        if (transitNowLaunchIntent != null) {
            activity.startActivity(transitNowLaunchIntent);
        } else {
            // Open the Play Store
            customerServiceUI.goToTransitNowPlayStore();
        }
    }

    /**
     * Removes this dialog as the shared adapter's listener and drops the intent, so the next
     * showDialog resolves it again.
     */
    private void cleanUpDialog() {
        Log.d(TAG, "Dismissed dialog");
        networkOrAppAdapter.setItemClickListener(null);
        transitNowLaunchIntent = null;
    }
}
