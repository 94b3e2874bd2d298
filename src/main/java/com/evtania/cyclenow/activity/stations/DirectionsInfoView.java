/*
 * A compound LinearLayout that shows a trip summary. It shows the departure and arrival clock
 * times, the walk, bike and walk leg durations, and total times for bikeshare, direct walking and
 * direct transit. Each constructor inflates directions_info into this view and binds the child
 * views. update only acts once a DirectionsInfoData holds all three Directions. It sums their
 * minutes, writes the total back into the data so the arrival timestamp can be derived, and then
 * fills in the texts. Every click handler calls the listener without a null check, so setListener
 * must be called before the view can be clicked.
 */
package com.evtania.cyclenow.activity.stations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.constants.UIConstants;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

public class DirectionsInfoView extends LinearLayout {

    /**
     * Shown or hidden by setLoading.
     */
    View progressBar;

    TextView departureTime;

    TextView destinationTime;

    TextView walkTimeDeparture;

    TextView walkTimeDestination;

    TextView bikeTime;

    TextView bikeshareTotalTime;

    TextView directWalkingTotalTime;

    TextView directionTransitTotalTime;

    /**
     * Receives every click callback and is set through setListener.
     */
    private DirectionsInfoViewListener listener;

    public DirectionsInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DirectionsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DirectionsInfoView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Passing this as the inflate root attaches the layout's children to this view, so ButterKnife
     * can then find them. All three constructors call this method.
     */
    private void init(Context context) {
        View v = inflate(context, R.layout.directions_info, this);
        ButterKnife.bind(this, v);
    }

    /**
     * Returns without touching any view until all three Directions are set, so earlier texts stay
     * on screen.
     */
    public void update(DirectionsInfoData directions) {
        if (!directions.isReady()) {
            return;
        }

        int bikeTimeMinutes = getTotalTripTimeInMinutes(directions.getBike());
        int walkDepTimeMinutes = getTotalTripTimeInMinutes(directions.getWalkDeparture());
        int walkDesTimeMinutes = getTotalTripTimeInMinutes(directions.getWalkDestination());
        // For example, legs of 4, 12 and 6 minutes give a bikeshare total of 22 minutes.
        int totalTimeMinutes = bikeTimeMinutes + walkDepTimeMinutes + walkDesTimeMinutes;

        // Must come before getTimestampEndOfTrip is read two lines below, because the arrival time
        // is derived from this stored total.
        directions.setTotalTripTimeMin(totalTimeMinutes);

        departureTime.setText(UIConstants.convertToLocalTimeForTravelTip(directions.getTimestampStartOfTrip()));
        destinationTime.setText(UIConstants.convertToLocalTimeForTravelTip(directions.getTimestampEndOfTrip()));

        // R.string.min is formatted with the minute count as its argument.
        bikeTime.setText(getContext().getString(R.string.min, bikeTimeMinutes));
        walkTimeDeparture.setText(getContext().getString(R.string.min, walkDepTimeMinutes));
        walkTimeDestination.setText(getContext().getString(R.string.min, walkDesTimeMinutes));
        walkTimeDestination.setText(getContext().getString(R.string.min, walkDesTimeMinutes));

        // The total uses the min_with_min string, unlike the three leg texts above.
        bikeshareTotalTime.setText(getContext().getString(R.string.min_with_min, totalTimeMinutes));
    }

    /**
     * Fills the direct-walking total independently of update. It does not need a
     * DirectionsInfoData to be ready.
     */
    public void updateDirectWalkingTotalTime(final Direction direct) {
        int totalTripTimeInMinutes = getTotalTripTimeInMinutes(direct);
        directWalkingTotalTime.setText(getContext().getString(R.string.min_with_min, totalTripTimeInMinutes));
    }

    public void updateDirectTransitTotalTime(final Direction direct) {
        int totalTripTimeInMinutes = getTotalTripTimeInMinutes(direct);
        directionTransitTotalTime.setText(getContext().getString(R.string.min_with_min, totalTripTimeInMinutes));
    }

    /**
     * Sums the rounded minutes of every leg on every route of the Direction, and returns 0 when
     * there are no routes or legs.
     */
    private int getTotalTripTimeInMinutes(Direction direct) {
        int totalTripTimeMin = 0;
        for (Route route : direct.getRouteList()) {
            for (Leg leg : route.getLegList()) {
                // A leg whose duration value is missing or not a number is reported and skipped,
                // so it adds nothing to the total while the other legs still count.
                try {
                    int legDurationSec = Integer.parseInt(leg.getDuration().getValue());

                    // Round up to the next minute when more than 20 seconds remain
                    int legDurationMin = legDurationSec / 60;
                    // For example, 145 s is 2 min with 25 s left over, so it becomes 3 min. 140 s
                    // leaves exactly 20 s and stays at 2 min.
                    if (legDurationSec - legDurationMin * 60 > 20) {
                        legDurationMin++;
                    }
                    totalTripTimeMin += legDurationMin;
                } catch (Exception e) {
                    CrashReporter.report(e);
                }
            }
        }

        return totalTripTimeMin;
    }

    /**
     * The text view and its icon both route to the same listener callback. The pairs below follow
     * the same pattern.
     */
    public void onDepartureTimeClicked(View v) {
        listener.onDepartureTimeClicked();
    }

    public void onDepartureTimeIconClicked(View v) {
        listener.onDepartureTimeClicked();
    }

    /**
     * The first walking leg maps to onDepartureClicked.
     */
    public void onWalkTimeDepartureClicked(View v) {
        listener.onDepartureClicked();
    }

    public void onWalkTimeDepartureIconClicked(View v) {
        listener.onDepartureClicked();
    }

    public void onWalkTimeDestinationClicked(View v) {
        listener.onDestinationClicked();
    }

    public void onWalkTimeDestinationIconClicked(View v) {
        listener.onDestinationClicked();
    }

    public void onBikeTimeClicked(View v) {
        listener.onBikeClicked();
    }

    public void onBikeTimeIconClicked(View v) {
        listener.onBikeClicked();
    }

    public void onShareClicked(View v) {
        listener.onShareButtonClicked();
    }

    /**
     * The bikeshare total maps to onBikeClicked, the same callback as the bike leg.
     */
    public void onBikeshareTotalTimeClicked(View v) {
        listener.onBikeClicked();
    }

    public void onBikeshareTotalTimeIconClicked(View v) {
        listener.onBikeClicked();
    }

    public void onDirectTransitTotalTimeIconClicked(View v) {
        listener.onDirectTransitClicked();
    }

    public void onDirectTransitTotalTimeClicked(View v) {
        listener.onDirectTransitClicked();
    }

    public void onDirectWalkingTotalTimeIconClicked(View v) {
        listener.onDirectWalkingClicked();
    }

    public void onDirectWalkingTotalTimeClicked(View v) {
        listener.onDirectWalkingClicked();
    }

    /**
     * Calls onShareButtonClicked, the same callback that the share view uses.
     */
    public void onDestinationTimeClicked(View v) {
        listener.onShareButtonClicked();
    }

    /**
     * GONE, rather than INVISIBLE, also frees the space the progress bar takes in the layout.
     */
    public void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? VISIBLE : GONE);
    }

    public void setListener(DirectionsInfoViewListener listener) {
        this.listener = listener;
    }

    /**
     * Receives seven callbacks. Several views can map to one callback, as the handlers above show.
     */
    public interface DirectionsInfoViewListener {
        void onShareButtonClicked();

        void onDepartureTimeClicked();

        void onDepartureClicked();

        void onDestinationClicked();

        void onBikeClicked();

        void onDirectWalkingClicked();

        void onDirectTransitClicked();
    }

    /**
     * Collects the three legs of a bikeshare trip (walk to the station, ride, walk to the
     * destination) and the trip's start time. The owner sets the legs, and update reads them and
     * stores the computed total.
     */
    public static class DirectionsInfoData {

        /**
         * Starts at construction time, and reset moves it to the current time.
         */
        private long timestampStartOfTrip = System.currentTimeMillis();
        /**
         * Stays 0 until update stores the summed minutes.
         */
        private int totalTripTimeMin;

        private Direction walkDeparture;
        private Direction walkDestination;
        private Direction bike;

        public void setWalkDeparture(Direction directionDeparture) {
            walkDeparture = directionDeparture;
        }

        public void setWalkDestination(Direction directionDestination) {
            walkDestination = directionDestination;
        }

        public void setBike(Direction bike) {
            this.bike = bike;
        }

        Direction getWalkDeparture() {
            return walkDeparture;
        }

        Direction getWalkDestination() {
            return walkDestination;
        }

        public Direction getBike() {
            return bike;
        }

        long getTimestampStartOfTrip() {
            return timestampStartOfTrip;
        }

        /**
         * The minutes are converted to milliseconds in int arithmetic and then added to the long
         * start. For example, 25 minutes adds 1,500,000 ms.
         */
        public long getTimestampEndOfTrip() {
            return getTimestampStartOfTrip() + (totalTripTimeMin * 60000);
        }

        /**
         * Clearing the legs makes isReady false until all three are set again. totalTripTimeMin is
         * left as is and is overwritten by the next update.
         */
        public void reset() {
            timestampStartOfTrip = System.currentTimeMillis();
            walkDeparture = null;
            walkDestination = null;
            bike = null;
        }

        public boolean isReady() {
            return walkDeparture != null && walkDestination != null && bike != null;
        }

        void setTotalTripTimeMin(int totalTripTimeMin) {
            this.totalTripTimeMin = totalTripTimeMin;
        }
    }
}
