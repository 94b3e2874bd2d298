/*
 * Converts fetched station list items into Wear DTOs and sends the resulting list to a watch as
 * either a nearby or a favourites list. The base converter supplies the fetcher, location helper,
 * adapter and config. setSourceNodeId and setFavouritesOnly are read when results arrive, so they
 * must be set before the fetch completes. The favourites flag picks both the messenger method and
 * the value returned by getConfig.
 */
package com.evtania.cyclenow.wearcommunication;

import android.content.Context;

import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcher;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.location.LocationHelperSyncImpl;
import com.evtania.cyclenow.util.AbstractStationListFetcherConverter;
import com.evtania.cyclenow.wearcommunication.dto.v1.WearStationDTO;
import com.evtania.cyclenow.wearcommunication.dto.v1.WearStationListDTO;
import com.evtania.cyclenow.wearcommunication.dto.v1.WearStationListItemDTO;
import com.evtania.cyclenow.wearcommunication.messages.ToWearMessenger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WearStationListFetcherConverter extends AbstractStationListFetcherConverter {

    public static final String TAG = "WearStationListFetcherConverter";
    private final ToWearMessenger toWearMessenger;
    /**
     * Target watch node handed to the messenger; it stays null until setSourceNodeId is called.
     */
    private String sourceNodeId;
    private boolean favouritesOnly;

    public WearStationListFetcherConverter(StationsFetcher stationsFetcher, LocationHelperSyncImpl locationHelper,
                                           ToWearMessenger toWearMessenger, StationListItemAdapter stationListItemAdapter,
                                           AppConfig appConfig, Context context) {
        super(stationsFetcher, locationHelper, stationListItemAdapter, appConfig, context);
        this.toWearMessenger = toWearMessenger;
    }

    public void setSourceNodeId(String sourceNodeId) {
        this.sourceNodeId = sourceNodeId;
    }

    public void setFavouritesOnly(boolean favouritesOnly) {
        this.favouritesOnly = favouritesOnly;
    }

    @Override
    public void onReceivedStationListItems(List<StationListItem> stationListItems) {
        // Sized to the input so the output keeps one DTO per station item, in the same order.
        List<WearStationListItemDTO> wearStationListItemDTOS = new ArrayList<>(stationListItems.size());

        for (StationListItem stationListItem : stationListItems) {
            Station station = stationListItem.getStation();

            WearStationDTO wearStationDTO = new WearStationDTO(station.getId(),
                    station.getFreeBikes(),
                    (station.getEmptySlots() != null) ? station.getEmptySlots() : 0,
                    station.getName(),
                    station.getLongitude(),
                    station.getLatitude(),
                    station.getTimestamp());

            // Example: label "Home" and name "Main St" give "Home - Main St", while a blank label
            // sends just "Main St".
            String label = StringUtils.isBlank(stationListItem.getLabel()) ? station.getName() :
                    stationListItem.getLabel() + " - " + station.getName();
            String availabilityTextForWear = stationListItemAdapter.getAvailabilitySummaryHtmlForWear(station);
            WearStationListItemDTO wearStationListItemDTO = new WearStationListItemDTO(wearStationDTO, label,
                    WearStationListItemDTO.Category.valueOf(stationListItem.getCategory().name()), availabilityTextForWear);

            wearStationListItemDTOS.add(wearStationListItemDTO);
        }

        // The list is tagged with the currently configured network id.
        WearStationListDTO wearStationListDTO = new WearStationListDTO(wearStationListItemDTOS, appConfig.getNetworkId());

        if (!favouritesOnly) {
            toWearMessenger.sendNearby(sourceNodeId, wearStationListDTO);
        } else {
            toWearMessenger.sendFavourites(sourceNodeId, wearStationListDTO);
        }
    }

    @Override
    public Config getConfig() {
        // A new Config is built on each call, so a later change to favouritesOnly is reflected the
        // next time the configuration is read.
        return new Config(true, favouritesOnly);
    }

}
