/*
 * Adapts the toggle dialog's item list to RecyclerView rows of a single view type. Holders are
 * created with the click listener set at that moment. Each row is bound by NetworkOrAppBinder from
 * the item at its position and the list configuration read from AppConfig on every bind.
 */
package com.evtania.cyclenow.activity.stations.toggleNetworkOrAppDialog.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.AbstractViewHolder;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.uicommon.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NetworkOrAppAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
    private static final String TAG = NetworkOrAppAdapter.class.getSimpleName();
    private final AppConfig appConfig;
    /**
     * The only view type: getItemViewType returns it for every position, so the null return in
     * onCreateViewHolder is not reached.
     */
    private static final int ITEM_TYPE_AGENCY_ITEM = 0;
    private final List<NetworkOrAppListItem> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public NetworkOrAppAdapter(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM_TYPE_AGENCY_ITEM:
                ViewGroup agencyLayout = (ViewGroup) inflater.inflate(R.layout.list_item_toggle_network_or_app, parent, false);
                // The holder gets whatever listener is set now; a listener set later through
                // setItemClickListener is only passed to holders created after that.
                return new NetworkOrAppHolder(agencyLayout, itemClickListener);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {
        if (holder.getItemViewType() == ITEM_TYPE_AGENCY_ITEM) {
            NetworkOrAppListItem item = getItem(position);
            NetworkOrAppBinder.bind((NetworkOrAppHolder) holder, item, appConfig.getListConfiguration());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_AGENCY_ITEM;
    }

    /**
     * Replaces the contents with the elements of the given list; a null list leaves the current
     * items unchanged.
     */
    public void init(List<NetworkOrAppListItem> items)
    {
        if (items != null)
        {
            this.items.clear();
            for (NetworkOrAppListItem networkOrAppListItem : items)
            {
                this.items.add(networkOrAppListItem);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null rather than an item for any position at or past the item count, e.g. position 5
     * in a five-item list.
     */
    public NetworkOrAppListItem getItem (int position)
    {
        NetworkOrAppListItem result = null;
        if (position < items.size())
        {
            try
            {
                result = items.get(position);
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                Log.e(TAG, e.getMessage());
                CrashReporter.report(e);
                result = null;
            }
        }
        return result;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
