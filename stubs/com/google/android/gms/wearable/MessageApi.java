// Stand-in for Google Play services wearable: MessageApi. The watch is a device, so a message
// sent to a connected node (see NodeApi.CONNECTED_NODES) is kept in SENT_MESSAGES for a host to
// read; one to any other node id fails with TARGET_NODE_NOT_CONNECTED and is not kept.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageApi {
    public static final int TARGET_NODE_NOT_CONNECTED = 4000;

    public static final List<SentMessage> SENT_MESSAGES = new CopyOnWriteArrayList<>();

    MessageApi() {
    }

    public PendingResult<Status> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        for (Node node : NodeApi.CONNECTED_NODES) {
            if (node.getId().equals(nodeId)) {
                SENT_MESSAGES.add(new SentMessage(nodeId, path, data));
                return new PendingResult<>(Status.RESULT_SUCCESS);
            }
        }
        return new PendingResult<>(new Status(TARGET_NODE_NOT_CONNECTED, "Node " + nodeId + " is not connected"));
    }

    /** A message as sent: the node it went to, its path and its payload (may be null). */
    public static final class SentMessage {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        SentMessage(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }
    }
}
