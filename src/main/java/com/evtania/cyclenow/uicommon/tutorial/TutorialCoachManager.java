/*
 * Chooses one-time tutorial tips for the station list and station map screens and remembers, in
 * shared preferences, which tips the user has dismissed. The constructor fills each CoachMessage
 * constant's text from string resources and fills a static set of every constant name. A request
 * subtracts the stored completed names, sorts the rest by descending priority, and returns the
 * first enabled tip whose screen matches. Non-critical tips are skipped if a tip was handed out
 * within the last hour. Handing out a tip stamps the current time, and acknowledge, also reached
 * from the popup's positive button, stores its name so it is not offered again.
 */
package com.evtania.cyclenow.uicommon.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.evtania.cyclenow.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

public class TutorialCoachManager {
  /**
   * Both the completed-name set and the last-tip timestamp are kept in this one private
   * preferences file.
   */
  private final static String PREFERENCE_NAME = "TutorialCoachManager";
  private final static String PROPERTY_COMPLETED_ACTIONS = "PROPERTY_COMPLETED_ACTIONS";

  private final static String PROPERTY_LAST_COACH_TIMESTAMP = "PROPERTY_LAST_COACH_TIMESTAMP";
  /**
   * 1000 * 60 * 60 = 3,600,000 ms; wasUserRecentlyCoached compares the time since the last
   * handed-out tip against this.
   */
  private static final long MAX_INTERVAL_FOR_NEXT_COACH_MS = 1000 * 60 * 60; // 1 Hour
  private static final String TAG = "TutorialCoachManager";

  /**
   * Shared by every manager in the process and filled once by the first constructor; readers copy
   * it before removing names, so its contents stay the full list of constant names.
   */
  private static final Set<String> ALL_COACH_MESSAGES = new HashSet<>();

  /**
   * Created lazily, so go through getSharedPreferences rather than reading this field directly.
   */
  private SharedPreferences sharedPreferences;
  private final Context context;

  /**
   * Defines where we can show a coach message
   */
  private enum Screen {
    STATIONS_LIST,
    STATIONS_MAP,

    /**
     * Can be shown on any of the possible screens.
     */
    ANY_SCREEN,
  }

  /**
   * Defines the type a coach message can be.
   */
  public enum CoachType {
    SNACK_BAR,
    POP_UP,
    SNACK_BAR_WITH_ACTION_SUBTITLE, // For Snack bar with sub Title views which can show
    // dialogs
  }

  public interface Coachable {
    void onRequestCoachMessage();
  }

  /**
   * A list of messages which should only be shown once to the user.
   */
  public enum CoachMessage {
    // STATIONS MAP PLAN TRIP
    STATIONS_MAP_PLAN_TRIP_ENTER_DESTINATION(Screen.STATIONS_MAP,
        CoachType.SNACK_BAR,
        12,
        true,
        true),

    STATIONS_MAP_PLAN_TRIP_LONG_CLICK_SET_DESTINATION(Screen.STATIONS_MAP,
        CoachType.SNACK_BAR,
        11,
        true,
        false),

    STATIONS_MAP_PLAN_TRIP_EXTRA_CONTROLS(Screen.STATIONS_MAP, CoachType.SNACK_BAR, 9, false,
        true),

    STATIONS_MAP_PLAN_TRIP_SET_NEW_STATION(Screen.STATIONS_MAP, CoachType.SNACK_BAR, 8, false,
        true),

    STATIONS_MAP_PLAN_TRIP_AUTO_ZOOM(Screen.STATIONS_MAP, CoachType.SNACK_BAR, 11, false, true),

    STATIONS_MAP_PLAN_TRIP_IGNORE_DOCK(Screen.STATIONS_MAP, CoachType.SNACK_BAR, 13, false, true),

    STATIONS_MAP_PLAN_TRIP_CUSTOM_DEPARTURE(Screen.STATIONS_MAP,
        CoachType.SNACK_BAR,
        14,
        false,
        true),


    // ANY SCREEN
    ANY_SCREEN_AVAILABILITY_TRACKER(Screen.ANY_SCREEN, CoachType.SNACK_BAR, 6, false, true),

    // STATION LIST
    STATION_LIST_WIDGET_TIP(Screen.STATIONS_LIST, CoachType.SNACK_BAR, 5, true, false),
    /**
     * Disabled, with priority 0, so it sorts near the end of the candidate order.
     */
    STATION_LIST_BACKUP_FAVOURITES(Screen.STATIONS_LIST, CoachType.SNACK_BAR, 0, false, false),
    STATION_LIST_APPEARANCE_TIP(Screen.STATIONS_LIST, CoachType.SNACK_BAR, 4, true, false),
    /**
     * Priority -1 is the lowest value here, so this tip is the last candidate considered.
     */
    STATION_LIST_SET_QUICK_ALERT(Screen.STATIONS_LIST, CoachType.SNACK_BAR, -1, true, false),
    STATION_LIST_SHOW_MAP(Screen.STATIONS_LIST, CoachType.SNACK_BAR, 2, true, true),
    STATION_LIST_ADD_FAVOURITES(Screen.STATIONS_LIST, CoachType.SNACK_BAR, 1, true, false),

    /**
     * Its screen is ANY_SCREEN, so once enabled it matches both list and map requests; it is the
     * only POP_UP-typed constant.
     */
    STATION_LIST_LONG_PRESS_RECENT_PLACE(Screen.ANY_SCREEN, CoachType.POP_UP, 0, false, false), ;

    /**
     * message and actionText are written by initializeTextForCoaches and stay null until a manager
     * has been constructed.
     */
    private String message;
    private final Screen screen;
    private final CoachType coachType;
    private final int priority;
    private String actionText;
    private String subTitleText;
    /**
     * Mutable and not persisted: enable and disable change the constant for the whole process
     * until it restarts.
     */
    private boolean enabled;
    /**
     * Critical tips are still returned when the user was coached within the last hour.
     */
    private final boolean critical;


    /**
     * Argument order is screen, type, priority (higher is offered first), enabled, critical.
     */
    CoachMessage(Screen screen, CoachType coachType, int priority, boolean enabled,
        boolean critical) {
      this.screen = screen;
      this.coachType = coachType;
      this.priority = priority;
      this.enabled = enabled;
      this.critical = critical;
    }

    /**
     * The constant name is the key stored in preferences and is turned back with valueOf. If a
     * constant is renamed, its old stored name no longer matches, so the tip is offered again.
     */
    public String serialize() {
      return this.name();
    }

    public void enable() {
      this.enabled = true;
    }

    public boolean isEnabled() {
      return enabled;
    }

    public String getMessage() {
      return message;
    }

    public String getActionText() {
      return actionText;
    }

    public String getSubTitleText() {
      return subTitleText;
    }

    public CoachType getCoachType() {
      return coachType;
    }

    public boolean isCritical() {
      return critical;
    }

    public void disable() {
      this.enabled = false;
    }
  }

  // Default comparator for coach messages
  private static final Comparator<CoachMessage> COMPARATOR = new Comparator<CoachMessage>() {
    @Override
    public int compare(CoachMessage o1, CoachMessage o2) {
      // Operands are swapped, so higher priorities sort first. For example, 14 against 12 gives
      // 12.compareTo(14) = -1, putting 14 ahead. Equal priorities, such as the two 11s, keep the
      // HashSet iteration order, which is not fixed.
      Integer priority1 = o2.priority;
      Integer priority2 = o1.priority;
      return priority1.compareTo(priority2);
    }
  };

  /**
   * Text is reassigned on every construction, so the constants carry strings from the most recent
   * context's resources.
   */
  public TutorialCoachManager(Context context) {
    this.context = context;
    initializeTextForCoaches(context);
    initializeAllCoachMessages();
  }

  public CoachMessage getTutorialMessageForStopsList() {
    return getTutorialMessage(Screen.STATIONS_LIST);
  }

  public CoachMessage getTutorialMessageForStopsMap() {
    return getTutorialMessage(Screen.STATIONS_MAP);
  }

  /**
   * Reads a copy of the stored set, adds this name and writes the whole set back. Acknowledging
   * the same tip twice leaves the set unchanged.
   */
  public void acknowledge(CoachMessage coachMessage) {
    long start = System.currentTimeMillis();
    Set<String> completedActions = getCompletedActions();
    completedActions.add(coachMessage.serialize());
    saveCompletedActions(completedActions);
    Log.i(TAG, coachMessage.serialize() + " is acknowledged! in (ms) " + (
        System.currentTimeMillis() - start));
  }

  private void saveCompletedActions(Set<String> completedActions) {
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putStringSet(PROPERTY_COMPLETED_ACTIONS, completedActions);
    // apply updates the in-memory preferences at once and writes to disk in the background.
    editor.apply();
  }

  /**
   * A non-null result also stamps the timestamp, so merely fetching a tip starts the one-hour gap
   * even if the caller never displays it.
   */
  private CoachMessage getTutorialMessage(Screen screen) {
    long start = System.currentTimeMillis();
    CoachMessage coachMessage = getNextUnacknowledgedCoachMessage(screen);
    if (coachMessage == null) {
      Log.v(TAG, "No coach message found in (ms) " + (System.currentTimeMillis() - start));
      return null;
    }
    updateCoachShown();
    Log.v(TAG, "Found coach message " + coachMessage.serialize() + " in (ms) " + (
        System.currentTimeMillis() - start));
    return coachMessage;
  }

  private void updateCoachShown() {
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putLong(PROPERTY_LAST_COACH_TIMESTAMP, System.currentTimeMillis());
    editor.apply();
  }

  private boolean wasUserRecentlyCoached() {
    // A default of 0 when nothing is stored makes the difference huge, so a fresh install counts
    // as not recently coached.
    long lastCoachTimestamp = getSharedPreferences().getLong(PROPERTY_LAST_COACH_TIMESTAMP, 0);
    // For example, a last tip at 10:00 and now 10:30 gives 1,800,000 ms, which is under the hour,
    // so non-critical tips are held back. A clock set backwards gives a negative difference, which
    // also counts as recent.
    long diff = System.currentTimeMillis() - lastCoachTimestamp;
    return diff < MAX_INTERVAL_FOR_NEXT_COACH_MS;
  }

  private CoachMessage getNextUnacknowledgedCoachMessage(Screen screen) {
    Set<String> completedActions = this.getCompletedActions();
    // Copied so that removeAll does not shrink the shared static set.
    Set<String> allCoachMessages = new HashSet<>(ALL_COACH_MESSAGES);
    // Remove the coach messages that are already shown.
    allCoachMessages.removeAll(completedActions);
    // Early exit once every constant name has been acknowledged.
    if (allCoachMessages.isEmpty()) {
      Log.v(TAG, "All coaches have been completed!");
      return null;
    }
    List<CoachMessage> coachMessages = new ArrayList<>();
    for (String message : allCoachMessages) {
      // Names come from ALL_COACH_MESSAGES, which holds only current constant names, so valueOf
      // finds a match for each.
      CoachMessage coachMessage = CoachMessage.valueOf(message);
      coachMessages.add(coachMessage);
    }
    Collections.sort(coachMessages, COMPARATOR);
    Queue<CoachMessage> coachMessageQueue = new ArrayDeque<>();
    coachMessageQueue.addAll(coachMessages);
    // Read once before the loop, so every candidate in this call is judged against the same
    // timestamp.
    boolean isUserRecentlyCoached = wasUserRecentlyCoached();
    while (!coachMessageQueue.isEmpty()) {
      CoachMessage coachMessage = coachMessageQueue.poll();
      if (coachMessage == null) {
        continue;
      }
      if (!coachMessage.isEnabled()) {
        continue;
      }
      // Trace for STATIONS_MAP with nothing completed: 14 and 13 are disabled, and 12
      // ENTER_DESTINATION is enabled and critical, so it is returned even right after another tip.
      // Once it is acknowledged, 11 LONG_CLICK is next but non-critical, so a recent tip makes the
      // method return null.
      if (coachMessage.screen == screen || coachMessage.screen == Screen.ANY_SCREEN) {
        if (!coachMessage.isCritical() && isUserRecentlyCoached) {
          Log.v(TAG, "User was recently coached. Ignoring message " + coachMessage.serialize());
          continue;
        }
        return coachMessage;
      }
    }
    // Reached when no enabled tip matches this screen, or when all that match were held back by
    // the one-hour gap.
    return null;
  }

  private SharedPreferences getSharedPreferences() {
    if (sharedPreferences == null) {
      // MODE_PRIVATE keeps the file readable only by this app.
      sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
    return sharedPreferences;
  }

  /*
   * Including Critical Messages!!
   */
  private Set<String> getCompletedActions() {
    // Copied because the set returned by getStringSet must not be modified; callers may change the
    // copy freely. A missing key yields an empty set.
    return new HashSet<>(
        getSharedPreferences().getStringSet(PROPERTY_COMPLETED_ACTIONS, new HashSet<>()));
  }

  /**
   * Every listed constant reuses the same action text; subTitleText is not assigned here.
   */
  private void initializeTextForCoaches(Context context) {
    CoachMessage.STATION_LIST_ADD_FAVOURITES.message =
        context.getString(R.string.coach_snack_bar_message_add_favourites);
    CoachMessage.STATION_LIST_ADD_FAVOURITES.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);
    CoachMessage.STATION_LIST_SHOW_MAP.message =
        context.getString(R.string.coach_snack_bar_message_show_map);
    CoachMessage.STATION_LIST_SHOW_MAP.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);
    CoachMessage.STATION_LIST_APPEARANCE_TIP.message =
        context.getString(R.string.coach_snack_bar_message_appearance_tip);
    CoachMessage.STATION_LIST_APPEARANCE_TIP.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);
    CoachMessage.STATION_LIST_WIDGET_TIP.message =
        context.getString(R.string.coach_snack_bar_message_widget_tip);
    CoachMessage.STATION_LIST_WIDGET_TIP.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);
    CoachMessage.STATION_LIST_SET_QUICK_ALERT.message =
        context.getString(R.string.coach_snack_bar_message_set_quick_alert);
    CoachMessage.STATION_LIST_SET_QUICK_ALERT.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);
    CoachMessage.STATION_LIST_BACKUP_FAVOURITES.message =
        context.getString(R.string.coach_snack_bar_message_backup_favourites);
    CoachMessage.STATION_LIST_BACKUP_FAVOURITES.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);

    CoachMessage.STATIONS_MAP_PLAN_TRIP_ENTER_DESTINATION.message =
        context.getString(R.string.coach_snack_bar_message_stations_map_plan_trip_enter_destination);
    CoachMessage.STATIONS_MAP_PLAN_TRIP_ENTER_DESTINATION.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);
    CoachMessage.STATIONS_MAP_PLAN_TRIP_LONG_CLICK_SET_DESTINATION.message =
        context.getString(R.string.coach_snack_bar_message_stations_map_plan_long_click);
    CoachMessage.STATIONS_MAP_PLAN_TRIP_LONG_CLICK_SET_DESTINATION.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);
    CoachMessage.STATIONS_MAP_PLAN_TRIP_EXTRA_CONTROLS.message =
        context.getString(R.string.coach_snack_bar_message_stations_map_plan_trip_extra_controls);
    CoachMessage.STATIONS_MAP_PLAN_TRIP_EXTRA_CONTROLS.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);
    CoachMessage.STATIONS_MAP_PLAN_TRIP_SET_NEW_STATION.message =
        context.getString(R.string.coach_snack_bar_message_stations_map_plan_trip_set_new_station);
    CoachMessage.STATIONS_MAP_PLAN_TRIP_SET_NEW_STATION.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);
    CoachMessage.STATIONS_MAP_PLAN_TRIP_AUTO_ZOOM.message =
        context.getString(R.string.coach_snack_bar_message_stations_map_plan_trip_auto_zoom);
    CoachMessage.STATIONS_MAP_PLAN_TRIP_AUTO_ZOOM.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);
    CoachMessage.STATIONS_MAP_PLAN_TRIP_IGNORE_DOCK.message =
        context.getString(R.string.coach_snack_bar_message_stations_map_plan_trip_ignore_dock);
    CoachMessage.STATIONS_MAP_PLAN_TRIP_IGNORE_DOCK.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);

    CoachMessage.STATIONS_MAP_PLAN_TRIP_CUSTOM_DEPARTURE.message =
        context.getString(R.string.coach_snack_bar_message_stations_map_plan_trip_custom_departure);
    CoachMessage.STATIONS_MAP_PLAN_TRIP_CUSTOM_DEPARTURE.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);

    CoachMessage.ANY_SCREEN_AVAILABILITY_TRACKER.message =
        context.getString(R.string.coach_snack_bar_message_availability_tracker);
    CoachMessage.ANY_SCREEN_AVAILABILITY_TRACKER.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);

    CoachMessage.STATION_LIST_LONG_PRESS_RECENT_PLACE.message =
        context.getString(R.string.coach_snack_bar_message_long_press_recent_place);
    CoachMessage.STATION_LIST_LONG_PRESS_RECENT_PLACE.actionText =
        context.getString(R.string.coach_snack_bar_action_text_got_it);
  }

  private void initializeAllCoachMessages() {
    // The isEmpty check makes filling happen once per process, since later managers see the set
    // already populated.
    if (ALL_COACH_MESSAGES.isEmpty()) {
      for (CoachMessage message : CoachMessage.values()) {
        ALL_COACH_MESSAGES.add(message.serialize());
      }
    }
  }

  /**
   * Only the positive button acknowledges the tip. Dismissing with back or outside touch, or
   * choosing remind-me-later, leaves it eligible, subject to the one-hour gap started when it was
   * fetched.
   */
  public void showPopup(final CoachMessage coachMessage, final Activity activity) {
    new AlertDialog.Builder(activity)
        .setTitle(activity.getString(R.string.coach_tip_title))
        .setMessage(coachMessage.getMessage())
        .setCancelable(true)
        .setPositiveButton(coachMessage.getActionText(), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Stores the tip as completed, so getNextUnacknowledgedCoachMessage drops it from
            // later requests.
            acknowledge(coachMessage);
          }
        })
        .setNegativeButton(R.string.remind_me_later, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            // we do nothing
          }
        })
        .create()
        .show();
  }

}
