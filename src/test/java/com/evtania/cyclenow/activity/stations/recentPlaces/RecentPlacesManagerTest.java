package com.evtania.cyclenow.activity.stations.recentPlaces;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Order of the recent places strip: newest first, pinned ahead, ten at most, one entry a place. */
@RunWith(RobolectricTestRunner.class)
public class RecentPlacesManagerTest {

    private static RecentPlace place(int i) {
        return new RecentPlace("id" + i, "Place " + i, 52.5, 13.4, RecentPlace.PlaceType.RECENT, 0, 0, 0L, false);
    }

    @Test
    public void newestFirstPinnedAheadDuplicatesOnceAndTenAtMost() {
        RecentPlacesManager manager = new RecentPlacesManager(RuntimeEnvironment.getApplication(), new RecentPlacesSerializer());
        for (int i = 0; i < 3; i++) {
            manager.addRecentPlace(place(i));
        }
        assertEquals("[id2, Place 2, id1, Place 1, id0, Place 0]", manager.getRecentPlaces().toString());

        // Pinning the oldest moves it ahead of the newer ones.
        RecentPlace oldest = manager.getRecentPlaces().get(2);
        oldest.setPinned(true);
        manager.update(oldest);
        assertEquals("[id0, Place 0, id2, Place 2, id1, Place 1]", manager.getRecentPlaces().toString());

        // A tap marks a place as just used: it leads the unpinned ones.
        RecentPlace middle = manager.getRecentPlaces().get(2);
        middle.setLastUsed(System.currentTimeMillis() + 1000);
        manager.update(middle);
        assertEquals("[id0, Place 0, id1, Place 1, id2, Place 2]", manager.getRecentPlaces().toString());

        // Searching a stored place again keeps one entry, in front.
        manager.addRecentPlace(place(2));
        assertEquals("[id2, Place 2, id0, Place 0, id1, Place 1]", manager.getRecentPlaces().toString());

        for (int i = 3; i < 12; i++) {
            manager.addRecentPlace(place(i));
        }
        assertEquals(10, manager.getRecentPlaces().size());
        assertEquals("id11", manager.getRecentPlaces().get(0).getId());
        assertEquals(true, manager.getRecentPlaces().contains(place(0)));

        // Searching a stored place again with the strip full loses no other place.
        manager.addRecentPlace(place(5));
        assertEquals(10, manager.getRecentPlaces().size());
    }
}
