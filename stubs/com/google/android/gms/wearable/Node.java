// Stand-in for Google Play services wearable: Node, a device (the watch) connected to this one.
// A host makes one and adds it to NodeApi.CONNECTED_NODES.
package com.google.android.gms.wearable;

public final class Node {
    private final String id;
    private final boolean nearby;

    public Node(String id, boolean nearby) {
        this.id = id;
        this.nearby = nearby;
    }

    public String getId() {
        return id;
    }

    /** Directly connected to this device, rather than reached through the cloud. */
    public boolean isNearby() {
        return nearby;
    }
}
