// Stand-in for Google Play services wearable: MessageEvent, a message from the watch as
// WearableListenerService.onMessageReceived gets it. A host makes one to deliver a watch message.
package com.google.android.gms.wearable;

public final class MessageEvent {
    private final String sourceNodeId;
    private final String path;

    public MessageEvent(String sourceNodeId, String path) {
        this.sourceNodeId = sourceNodeId;
        this.path = path;
    }

    public String getSourceNodeId() {
        return sourceNodeId;
    }

    public String getPath() {
        return path;
    }
}
