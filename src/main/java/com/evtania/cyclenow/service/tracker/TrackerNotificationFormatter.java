/*
 * Turns a tracked station's live counts and the tracker's saved settings into the two text parts
 * of the tracking notification. getContent builds a one-line title from the bike and dock counts.
 * It then builds a longer body from the station name, a caption from compileCaption and, when the
 * station carries a timestamp, the local time of its last update. compileCaption is static and
 * reads only its arguments, so the availability type, the original counts and the trigger minute
 * all reach it through getContent from the TrackerManager.
 */
package com.evtania.cyclenow.service.tracker;

import android.content.Context;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.constants.UIConstants;

public class TrackerNotificationFormatter {

    private final TrackerManager trackerManager;
    private final Context context;
    /**
     * Resolved once, at construction, with a trailing space so it can be joined directly in front
     * of the formatted time.
     */
    private final String lastUpdated;
    private final StationListItemAdapter stationListItemAdapter;

    public TrackerNotificationFormatter(TrackerManager trackerManager, Context context, StationListItemAdapter stationListItemAdapter) {
        this.trackerManager = trackerManager;
        this.context = context;
        this.stationListItemAdapter = stationListItemAdapter;
        lastUpdated = context.getString(R.string.tracker_notification_last_updated_at) + " ";
    }

    TrackerNotificationContent getContent(final Station station) {

        // Empty slots can be null and are shown as 0.
        Integer freeDocks = station.getEmptySlots();
        // Example: 3 free bikes and null empty slots give "3 <bikes> - 0 <docks>", with the words
        // taken from string resources.
        String contentTitle = String.format(BODY_TEMPLATE, station.getFreeBikes(),
                context.getString(R.string.bikes), freeDocks == null ? 0 : freeDocks,
                context.getString(R.string.docks));

        // Only the BIKES and ELECTRIC_BIKES types set a flag, so any other type falls through to
        // the docks wording. The electric original is 0 when there is no current configuration,
        // which selects the new-availability wording.
        String contentSecondPage = station.getName() + "\n\n" + compileCaption(trackerManager.getAvailabilityType() == TrackerConfiguration.AvailabilityType.BIKES,
                trackerManager.getAvailabilityType() == TrackerConfiguration.AvailabilityType.ELECTRIC_BIKES,
                trackerManager.getOriginalFreeBikes(),
                trackerManager.getCurrentTrackerConfiguration() != null ? trackerManager.getCurrentTrackerConfiguration().getOriginalFreeElectricBikes() : 0,
                trackerManager.getOriginalFreeDocks(),
                context, trackerManager.getTriggerMinute() > -1,
                trackerManager.getTriggerMinute());

        long timestampMillis = StationListItemAdapter.getTimestampMillis(station, stationListItemAdapter.getTimestampKeyConfig());
        // A timestamp of 0 or less counts as unknown, and the "last updated" suffix is left off.
        if (timestampMillis > 0) {
            contentSecondPage += " " + lastUpdated + UIConstants.convertToLocalTimeWithSeconds(timestampMillis) + ".";
        }
        return new TrackerNotificationContent(contentTitle, contentSecondPage);
    }

    private static final String BODY_TEMPLATE = "%s %s - %s %s";

    static String compileCaption(boolean isBikes, boolean isElectricBikes, int originalFreeBikes,
                                         int originalFreeElectricBikes, int originalFreeDocks, Context context,
                                         boolean displayTriggerMinute, int triggerMinute) {

        // Formatted on every call, but appended only when displayTriggerMinute is true.
        String triggerMinutesMsg = context.getString(R.string.tracker_dialog_departure_caption_timer, triggerMinute);

        String caption;
        // Electric bikes are checked first, so they win if both flags are set.
        if (isElectricBikes) {
            boolean isElectricBikesAvailable = originalFreeElectricBikes > 0;
            String noMoreAvailability = context.getString(isElectricBikesAvailable ? R.string.electric_bikes : R.string.electric_bike);
            // A positive original count means units were there when tracking began, so the
            // no-more-availability wording is used with the plural noun. Otherwise the
            // new-availability wording is used with the singular noun. Example: an original of 0
            // gives new_availability with "electric_bike".
            caption = context.getString(isElectricBikesAvailable ? R.string.tracker_dialog_departure_caption_no_more_availability : R.string.tracker_dialog_departure_caption_new_availability, noMoreAvailability);
        } else if (isBikes) {
            boolean isBikesAvailable = originalFreeBikes > 0;
            String noMoreAvailability = context.getString(isBikesAvailable ? R.string.bikes : R.string.bike);
            caption = context.getString(isBikesAvailable ? R.string.tracker_dialog_departure_caption_no_more_availability : R.string.tracker_dialog_departure_caption_new_availability, noMoreAvailability);
        } else {
            boolean isDocksAvailable = originalFreeDocks > 0;
            String noMoreAvailability = context.getString(isDocksAvailable ? R.string.docks : R.string.dock);
            caption = context.getString(isDocksAvailable ? R.string.tracker_dialog_departure_caption_no_more_availability : R.string.tracker_dialog_departure_caption_new_availability, noMoreAvailability);
        }
        // The timer message is separated from the caption by a blank line.
        if (displayTriggerMinute) {
            caption += "\n\n" + triggerMinutesMsg;
        }
        return caption;
    }
}
