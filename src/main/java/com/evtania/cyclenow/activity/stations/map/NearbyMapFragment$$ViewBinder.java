/*
 * Connects NearbyMapFragment's view fields and click handlers to the inflated layout through
 * ButterKnife. bind looks up each id in source and casts it where the field type is narrower than
 * View. It stores the view on the target and, for clickable views, installs a debounced listener
 * that forwards to the fragment's handler method. unbind nulls the stored fields.
 */
package com.evtania.cyclenow.activity.stations.map;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evtania.cyclenow.R;

/**
 * A class representing this application fragment's view binder.
 */
public class NearbyMapFragment$$ViewBinder<T extends NearbyMapFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the field or method in that error.
        view = finder.findRequiredView(source, R.id.center_focus_indicator, "field 'centerButton'");
        target.centerButton = (Button) finder.castView(view, R.id.center_focus_indicator, "field 'centerButton'");

        view = finder.findRequiredView(source, R.id.pin_custom_location, "field 'setCustomLocationButton' and method 'onSetCustomLocationClicked'");
        target.setCustomLocationButton = (Button) finder.castView(view, R.id.pin_custom_location, "field 'setCustomLocationButton'");
        // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts to the
        // main thread after a click. That gate is shared by every debounced view here, so two
        // quick taps on different buttons fire only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSetCustomLocationClicked(view);
            }
        });
        // No cast is needed because the field is a plain View.
        target.mapLoadingIndicator = finder.findRequiredView(source, R.id.map_loading_indicator, "field 'mapLoadingIndicator'");
        view = finder.findRequiredView(source, R.id.button_switch_camera, "field 'buttonSwitchCamera' and method 'onSwitchCameraClicked'");
        target.buttonSwitchCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSwitchCameraClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.button_my_location, "field 'buttonMyLocation' and method 'onMyLocationClicked'");
        target.buttonMyLocation = (FloatingActionButton) finder.castView(view, R.id.button_my_location, "field 'buttonMyLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMyLocationClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.fab_tracker, "field 'fabTracker' and method 'onFabTrackerClicked'");
        target.fabTracker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFabTrackerClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.fab_unlock, "field 'fabUnlock' and method 'onFabUnlockClicked'");
        target.fabUnlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFabUnlockClicked(view);
            }
        });
        // The zoom buttons only get listeners; the fragment keeps no field for them.
        view = finder.findRequiredView(source, R.id.button_zoom_in, "method 'onZoomInClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onZoomInClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.button_zoom_out, "method 'onZoomOutClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onZoomOutClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only view fields are cleared; the listeners stay on the views and keep referencing the
        // target until those views are dropped.
        target.centerButton = null;
        target.setCustomLocationButton = null;
        target.mapLoadingIndicator = null;
        target.buttonSwitchCamera = null;
        target.buttonMyLocation = null;
        target.fabTracker = null;
        target.fabUnlock = null;
    }
}
