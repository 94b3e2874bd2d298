/*
 * Signals that fine or coarse location permission has not been granted; it carries no message.
 */
package com.evtania.cyclenow.location;

public class LocationPermissionException extends Exception {

    public LocationPermissionException() {
        super();
    }
}
