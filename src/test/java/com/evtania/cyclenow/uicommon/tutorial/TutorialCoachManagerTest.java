/*
 * Tests the order and pacing of coach tips on the stops list with one TutorialCoachManager, then
 * with a second one built over the same preferences. The tracker tip is disabled first so the
 * list's own tips are served. Backdating the last-tip time in those preferences puts it outside
 * the hour, and acknowledging a tip takes it out of later answers.
 */
package com.evtania.cyclenow.uicommon.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager.CoachMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TutorialCoachManagerTest {

    /** Highest priority first; within the hour only critical tips; an acknowledged tip never again. */
    @Test
    public void tipsByPriorityAndPace() {
        // Disables the any-screen tracker tip, so the answers start with the stops-list tips.
        CoachMessage.ANY_SCREEN_AVAILABILITY_TRACKER.disable();
        TutorialCoachManager manager = new TutorialCoachManager(RuntimeEnvironment.getApplication());
        assertEquals(CoachMessage.STATION_LIST_WIDGET_TIP, manager.getTutorialMessageForStopsList());
        // Asked again at once, without the widget tip being acknowledged, the manager moves on to
        // the next tip.
        assertEquals(CoachMessage.STATION_LIST_SHOW_MAP, manager.getTutorialMessageForStopsList());
        manager.acknowledge(CoachMessage.STATION_LIST_SHOW_MAP);
        // With show-map acknowledged and a tip given moments ago, nothing more is offered within
        // the hour.
        assertNull(manager.getTutorialMessageForStopsList());

        // Sets the last tip 61 minutes back, one minute past the hour, so ordinary tips are
        // allowed again.
        RuntimeEnvironment.getApplication().getSharedPreferences("TutorialCoachManager", 0).edit()
                .putLong("PROPERTY_LAST_COACH_TIMESTAMP", System.currentTimeMillis() - Duration.ofMinutes(61).toMillis()).commit();
        manager.acknowledge(CoachMessage.STATION_LIST_WIDGET_TIP);
        // A new manager reads the backdated time and the acknowledgements from the preferences.
        // Widget and show-map are done, so the appearance tip comes next.
        TutorialCoachManager later = new TutorialCoachManager(RuntimeEnvironment.getApplication());
        assertEquals(CoachMessage.STATION_LIST_APPEARANCE_TIP, later.getTutorialMessageForStopsList());
    }
}
