/*
 * Names the two station list modes: favourites and nearby.
 */
package com.evtania.cyclenow.activity.stations;

public enum ListConfiguration {
    FAVOURITES, NEARBY
}
