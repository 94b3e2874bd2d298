/*
 * Sends a single Wearable message to a watch node over a Google API client. It connects with a
 * blocking call, resolves a nearby node when no target is given, sends, and then disconnects. The
 * client is disconnected on both the success and the failure paths. blockingConnect and await are
 * blocking calls, so callers keep this off the UI thread.
 */
package com.evtania.cyclenow.wearcommunication;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class MessageToNodeSender {

    private final static String TAG = "MessageToNodeSender";
    private final static long CONNECTION_TIME_OUT_MS = 2000;

    public static void sendMessage(GoogleApiClient googleApiClient, String msg,
                                   byte[] payload, String sourceNodeId) {
        try {
            // Waits at most 2000 ms for the connection.
            googleApiClient.blockingConnect(CONNECTION_TIME_OUT_MS, TimeUnit.MILLISECONDS);
            if (StringUtils.isBlank(sourceNodeId)) {
                // A null, empty or whitespace-only node id triggers a lookup of a nearby connected
                // node.
                sourceNodeId = getFirstNode(googleApiClient);
            }
            Wearable.MessageApi.sendMessage(googleApiClient, sourceNodeId, msg, payload);
            googleApiClient.disconnect();
            Log.d(TAG, String.format("Sent google api client msg: sourceNodeId[%s] msg[%s] data[%s]",
                    sourceNodeId, msg, payload));
        } catch (Exception e) {
            googleApiClient.disconnect();
            // Errors are only logged; callers get no signal that the send failed.
            Log.e(TAG, e.toString());
        }
    }

    public static void sendMessage(GoogleApiClient googleApiClient, String msg,
                                   byte[] payload) {
        // Passes a null node id, so the target node is looked up among connected nodes.
        sendMessage(googleApiClient, msg, payload, null);
    }

    private static String getFirstNode(GoogleApiClient googleApiClient) {
        NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(googleApiClient).await();
        List<Node> connectedNodes = nodes.getNodes();
        String nodeId = null;
        // When several nodes are nearby, the last one in the list overwrites the others. With no
        // nearby node the method returns null.
        if (connectedNodes.size() > 0) {
            for (Node node : connectedNodes) {
                if (node.isNearby()) {
                    nodeId = node.getId();
                }
            }
        }
        return nodeId;
    }

}
