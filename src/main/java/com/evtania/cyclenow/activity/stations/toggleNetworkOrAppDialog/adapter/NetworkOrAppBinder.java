/*
 * Maps one dialog row to its label and icon by item type. The icon is shown or hidden per type and
 * acts as a marker: the current network, the TransitNow app icon, or the favourites/nearby toggle
 * icon.
 */
package com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.adapter;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.ListConfiguration;
import com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.NetworkOrAppToggleDialog;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;

class NetworkOrAppBinder {
    public NetworkOrAppBinder() {
    }

    static void bind (NetworkOrAppHolder holder, NetworkOrAppListItem item, ListConfiguration listConfiguration) {
        if (item.getType() == NetworkOrAppListItem.Type.ADD_NETWORK)
        {
            holder.agencyTag.setText(R.string.add_network);
            // Add network shows text only; the icon is hidden.
            holder.icon.setVisibility(View.INVISIBLE);

        }
        else if (item.getType() == NetworkOrAppListItem.Type.OPEN_TRANSIT_NOW_APP)
        {
            holder.icon.setVisibility(View.VISIBLE);

            try {
                // Throws NameNotFoundException when TransitNow is not installed, which switches
                // the row to the download label with the icon hidden.
                Drawable transitNowIcon = holder.icon.getContext().getPackageManager().getApplicationIcon(NetworkOrAppToggleDialog.TRANSIT_NOW_PACKAGE_ID);
                holder.agencyTag.setText(R.string.view_transit_predictions);
                holder.icon.setImageDrawable(transitNowIcon);
            } catch (PackageManager.NameNotFoundException e) {
                holder.agencyTag.setText(R.string.download_transit_now);
                holder.icon.setVisibility(View.INVISIBLE);
            }
        }
        else if (item.getType() == NetworkOrAppListItem.Type.NETWORK_OPTION)
        {
            if (item.getNetworkConfig() != null) {
                NetworkConfig networkConfig = item.getNetworkConfig();
                // Networks from the Nextbike source get that source's friendly name appended after
                // a space.
                String networkTag = AppConfig.isNextbikeSource(networkConfig) ?
                        networkConfig.getName() + " " + IdSource.NEXTBIKE.getFriendlyName() :
                        networkConfig.getName();
                holder.agencyTag.setText(networkTag);
                // The icon is visible only on the network in use; a NETWORK_OPTION item without a
                // config leaves the row as it was.
                holder.icon.setVisibility(item.isCurrentlyUsed() ? View.VISIBLE : View.INVISIBLE);
            }
        }
        else if (item.getType() == NetworkOrAppListItem.Type.TOGGLE_FAVOURITES_NEARBY)
        {
            // Offers the configuration not shown now: FAVOURITES gives the nearby label and
            // near-me icon, any other value gives the favourites label and star icon.
            holder.agencyTag.setText(listConfiguration == ListConfiguration.FAVOURITES ?
                    R.string.view_nearby : R.string.view_favourites);
            Drawable icon = ContextCompat.getDrawable(holder.icon.getContext(), listConfiguration == ListConfiguration.FAVOURITES ?
                    R.drawable.ic_near_me_grey_500_24dp : R.drawable.ic_star_grey_500_24dp);
            holder.icon.setImageDrawable(icon);
            holder.icon.setVisibility(View.VISIBLE);
        }
        }

}
