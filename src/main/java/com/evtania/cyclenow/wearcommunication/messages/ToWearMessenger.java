package com.evtania.cyclenow.wearcommunication.messages;

import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.evtania.cyclenow.wearcommunication.GoogleApiClientWearFactory;
import com.evtania.cyclenow.wearcommunication.MessageToNodeSender;
import com.evtania.cyclenow.wearcommunication.dto.ParcelableUtil;
import com.evtania.cyclenow.wearcommunication.dto.v1.WearStationListDTO;

import org.parceler.Parcels;

/**
 * Sends messages to the wear device.
 */
public class ToWearMessenger {

    private final GoogleApiClient wearClient;

    /**
     * Constructor.
     *
     * @param factory creates the wear client
     */
    public ToWearMessenger(GoogleApiClientWearFactory factory) {
        // One client is created per messenger and reused for every send.
        this.wearClient = factory.createWearClient();
    }

    /**
     * Sends nearby stations to the wear device
     *
     * @param nodeId
     * @param stationListDto
     */
    public void sendNearby(String nodeId, WearStationListDTO stationListDto) {
        // The payload is a marshalled Parcel of the Parceler-wrapped DTO. The receiver must
        // unmarshal it with the same DTO layout, and Parcel bytes are not meant for persistent
        // storage.
        byte[] uiDataBytes = getBytes(stationListDto);

        MessageToNodeSender.sendMessage(wearClient, WearAppMessagesToWear.MSG_FOUND_NEARBY_TO_WEAR, uiDataBytes, nodeId);
    }

    /**
     * Sends favourite stations to the wear device
     *
     * @param nodeId
     * @param stationListDto
     */
    public void sendFavourites(String nodeId, WearStationListDTO stationListDto) {
        byte[] uiDataBytes = getBytes(stationListDto);
        MessageToNodeSender.sendMessage(wearClient, WearAppMessagesToWear.MSG_FOUND_FAVOURITES_TO_WEAR, uiDataBytes, nodeId);
    }

    /**
     * Sends a failure to find stops
     *
     * @param nodeId
     */
    public void foundNearbyFailed(String nodeId) {
        // The failure has no payload; the subject alone tells the wear device that the search
        // failed.
        byte[] uiDataBytes = null;
        MessageToNodeSender.sendMessage(wearClient, WearAppMessagesToWear.MSG_FAILED_TO_FIND_STOPS_TO_WEAR, uiDataBytes, nodeId);

    }

    /**
     * Get the byte array
     *
     * @param stationListDto
     * @return the marshalled station list
     */
    private byte[] getBytes(WearStationListDTO stationListDto) {
        Parcelable parcelable = Parcels.wrap(stationListDto);
        return ParcelableUtil.marshall(parcelable);
    }
}
