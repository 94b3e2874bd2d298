/*
 * Connects DirectionsInfoView's fields and click handlers to the views of its inflated layout.
 * bind looks up each view by id under source, casts it into the matching target field where the
 * target has one, and attaches a ButterKnife DebouncingOnClickListener that forwards the click to
 * the matching target method. Nine views (the progress bar and eight TextViews) are stored in
 * fields, while the seven icons and the share view only get click listeners. DirectionsInfoView
 * runs bind through ButterKnife.bind in its init, so its fields are filled before any update
 * method writes to them.
 */
package com.evtania.cyclenow.activity.stations;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtania.cyclenow.R;

public class DirectionsInfoView$$ViewBinder<T extends com.evtania.cyclenow.activity.stations.DirectionsInfoView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when the id is absent from the inflated layout. The
   * description string names the field and method that needed the view, so the message points at
   * what was being bound. Every lookup below is required, so the layout must contain all seventeen
   * ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.departure_time, "field 'departureTime' and method 'onDepartureTimeClicked'");
    // castView casts the found view to the field's declared type, here TextView, and reports the
    // field name if the view has another type.
    target.departureTime = finder.castView(view, R.id.departure_time, "field 'departureTime'");
    // The listener goes on the same view that was just stored in the field, so tapping the text
    // itself runs the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDepartureTimeClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.destination_time, "field 'destinationTime' and method 'onDestinationTimeClicked'");
    target.destinationTime = finder.castView(view, R.id.destination_time, "field 'destinationTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDestinationTimeClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.walk_time_departure, "field 'walkTimeDeparture' and method 'onWalkTimeDepartureClicked'");
    target.walkTimeDeparture = finder.castView(view, R.id.walk_time_departure, "field 'walkTimeDeparture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalkTimeDepartureClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.walk_time_destination, "field 'walkTimeDestination' and method 'onWalkTimeDestinationClicked'");
    target.walkTimeDestination = finder.castView(view, R.id.walk_time_destination, "field 'walkTimeDestination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalkTimeDestinationClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bike_time, "field 'bikeTime' and method 'onBikeTimeClicked'");
    target.bikeTime = finder.castView(view, R.id.bike_time, "field 'bikeTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBikeTimeClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bikeshare_total_time, "field 'bikeshareTotalTime' and method 'onBikeshareTotalTimeClicked'");
    target.bikeshareTotalTime = finder.castView(view, R.id.bikeshare_total_time, "field 'bikeshareTotalTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBikeshareTotalTimeClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.direct_walking_total_time, "field 'directWalkingTotalTime' and method 'onDirectWalkingTotalTimeClicked'");
    target.directWalkingTotalTime = finder.castView(view, R.id.direct_walking_total_time, "field 'directWalkingTotalTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirectWalkingTotalTimeClicked(p0);
      }
    });
    // The id is direct_transit_total_time, but the field it fills is named
    // directionTransitTotalTime, and the description strings use that field name.
    view = finder.findRequiredView(source, R.id.direct_transit_total_time, "field 'directionTransitTotalTime' and method 'onDirectTransitTotalTimeClicked'");
    target.directionTransitTotalTime = finder.castView(view, R.id.direct_transit_total_time, "field 'directionTransitTotalTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirectTransitTotalTimeClicked(p0);
      }
    });
    // The icon views are never stored on the target. They are only looked up so that a click
    // listener can be attached to them.
    view = finder.findRequiredView(source, R.id.departure_time_ic, "method 'onDepartureTimeIconClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDepartureTimeIconClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.walk_time_departure_ic, "method 'onWalkTimeDepartureIconClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalkTimeDepartureIconClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.walk_time_destination_ic, "method 'onWalkTimeDestinationIconClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalkTimeDestinationIconClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bike_time_ic, "method 'onBikeTimeIconClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBikeTimeIconClicked(p0);
      }
    });
    // The share view is bound the same way, so its click reaches onShareClicked.
    view = finder.findRequiredView(source, R.id.share, "method 'onShareClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bikeshare_total_time_ic, "method 'onBikeshareTotalTimeIconClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBikeshareTotalTimeIconClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.direct_transit_total_time_ic, "method 'onDirectTransitTotalTimeIconClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirectTransitTotalTimeIconClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.direct_walking_total_time_ic, "method 'onDirectWalkingTotalTimeIconClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirectWalkingTotalTimeIconClicked(p0);
      }
    });
  }

  /**
   * Only the nine stored fields are cleared. The click listeners stay attached to the views and
   * keep their reference to target.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.departureTime = null;
    target.destinationTime = null;
    target.walkTimeDeparture = null;
    target.walkTimeDestination = null;
    target.bikeTime = null;
    target.bikeshareTotalTime = null;
    target.directWalkingTotalTime = null;
    target.directionTransitTotalTime = null;
  }
}
