/*
 * Checks the refresh throttle of StationListDataRefresherUI with a refresher subclass that counts
 * refreshStations calls and returns its input unchanged. A listener counts the success callbacks.
 * Two back-to-back requests must give one refresh and one callback. A second UI instance, marked
 * with updateLastRefresh as if a fetch had just happened, must skip the refresh entirely.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh;

import static org.junit.Assert.assertEquals;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StationListDataRefresherUITest {

    /** A refresh runs at most once in five seconds, and a fresh fetch counts as one. */
    @Test
    public void refreshesAreThrottledToOneInFiveSeconds() {
        // Index 0 counts refreshStations calls and index 1 counts success callbacks; the array
        // lets the anonymous classes change the counters.
        final int[] refreshes = {0, 0};
        // The null dependencies are never used, because the only method the test reaches is
        // overridden.
        StationsListDataRefresher refresher = new StationsListDataRefresher(null, null, null) {
            @Override
            StationListData refreshStations(StationListData currentData) {
                refreshes[0]++;
                return currentData;
            }
        };
        StationListDataRefresherListener listener = new StationListDataRefresherListener() {
            @Override
            public void onStationsRefreshed() {
                refreshes[1]++;
            }

            @Override
            public void onStationsRefreshedFailed() {
            }
        };
        // Empty station list data; the throttle is tested on its own, not the content.
        StationListData data = new StationListData(null, null, new ArrayList<>(), false, false, null, new ArrayList<>(), new ArrayList<>(),
                null, null, new ArrayList<>(), null, null, new ArrayList<>(), null, 0);
        StationListDataRefresherUI ui = new StationListDataRefresherUI(refresher, RuntimeEnvironment.getApplication());

        ui.refreshStationListData(listener, data);
        ui.refreshStationListData(listener, data);
        AppHost.settle(0.5);
        assertEquals(1, refreshes[0]);
        assertEquals(1, refreshes[1]);

        // A fresh instance has no throttle history from the first one, so the count staying at 1
        // is due only to updateLastRefresh.
        StationListDataRefresherUI afterFetch = new StationListDataRefresherUI(refresher, RuntimeEnvironment.getApplication());
        afterFetch.updateLastRefresh();
        afterFetch.refreshStationListData(listener, data);
        AppHost.settle(0.5);
        assertEquals(1, refreshes[0]);
    }
}
