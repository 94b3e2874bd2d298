/*
 * Holds the contents of one notification as a Parcel-annotated value object: titles and body
 * texts, an int severity value, stop and route identifiers, and several flags. The fields are
 * package-private, so the wrapper in the same package reads and writes them directly. Outside code
 * fills the object through the full constructor and reads it through getters only, since no
 * setters exist.
 */
package com.evtania.cyclenow.wearcommunication.dto.v1;

import org.parceler.Parcel;

@Parcel
public class NotificationDTO {

    String stopTag;
    String routeTag;
    boolean isRealTime;
    boolean isTimeToNotifyUser;
    boolean isTimerSet;
    String contentTitle;
    String secondPageContentText;
    /**
     * Carried as a plain int and copied through unchanged; nothing here checks its range.
     */
    int backgroundSeverityConstant;
    String contentText;
    boolean isFavouriteStop;
    String stopId;
    boolean goingToAlertUser;

    //Parcelers NoArgsConstructor
    public NotificationDTO(){}

    /**
     * The parameters run in a different order from the field declarations, with stopId first, so
     * positional callers must follow this signature and not the field list.
     */
    public NotificationDTO(String stopId, String stopTag, String routeTag, boolean isRealTime, boolean isTimeToNotifyUser, boolean isTimerSet, String contentTitle, String secondPageContentText, int backgroundSeverityConstant, String contentText, boolean isFavouriteStop, boolean goingToAlertUser) {
        this.stopId = stopId;
        this.stopTag = stopTag;
        this.routeTag = routeTag;
        this.isRealTime = isRealTime;
        this.isTimeToNotifyUser = isTimeToNotifyUser;
        this.isTimerSet = isTimerSet;
        this.contentTitle = contentTitle;
        this.secondPageContentText = secondPageContentText;
        this.backgroundSeverityConstant = backgroundSeverityConstant;
        this.contentText = contentText;
        this.isFavouriteStop = isFavouriteStop;
        this.goingToAlertUser = goingToAlertUser;
    }

    public String getStopTag() {
        return stopTag;
    }

    public String getRouteTag() {
        return routeTag;
    }

    public boolean isRealTime() {
        return isRealTime;
    }

    public boolean isTimeToNotifyUser() {
        return isTimeToNotifyUser;
    }

    public boolean isTimerSet() {
        return isTimerSet;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getSecondPageContentText() {
        return secondPageContentText;
    }

    public int getBackgroundSeverityConstant() {
        return backgroundSeverityConstant;
    }

    public String getContentText() {
        return contentText;
    }

    public boolean isFavouriteStop() {
        return isFavouriteStop;
    }

    public boolean isGoingToAlertUser() {
        return goingToAlertUser;
    }

    public String getStopId() {
        return stopId;
    }
}
