/*
 * Holds one saved favourite: a network id, a station id, an optional label and a priority, with -1
 * as the default priority. Equality and hashing use the station id only. As a result, list lookups
 * in the favourites code match entries by station, whatever their network, label or priority.
 */
package com.evtania.cyclenow.favourites;

public class Favourite {

    static final int DEFAULT_PRIORITY = -1;

    private String stationId;
    private String networkId;
    private String label;
    private int priority;

    Favourite(String networkId, String stationId, String label, int priority) {
        this.stationId = stationId;
        this.networkId = networkId;
        this.label = label;
        this.priority = priority;
    }

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Unlike equals, this compares the network id as well as the station id, and ignores case for
     * both.
     */
    boolean isSame(String networkId, String stationId, String label) {
        return this.networkId.equalsIgnoreCase(networkId)
                && this.stationId.equalsIgnoreCase(stationId);
    }

    @Override
    public String toString() {
        return String.format("%s, %s, %s ", networkId, stationId, label);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Two favourites with non-null station ids are equal when those ids match exactly. For
     * example, (network A, station 12, label Home, priority 3) equals (network B, station 12, no
     * label, -1). If either id is null, it falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Favourite) {
            Favourite otherObj = (Favourite) obj;
            if (otherObj.getStationId() != null && getStationId() != null) {
                return otherObj.getStationId().equals(getStationId());
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes the station id alone, in line with equals; a null id hashes to 0.
        return stationId == null ? 0 : stationId.hashCode();
    }
}
