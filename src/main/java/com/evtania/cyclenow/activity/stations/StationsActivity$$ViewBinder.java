/*
 * ButterKnife view binder for StationsActivity: bind looks up five required views in the inflated
 * layout, casts and stores them in the activity's package-private fields, and sets debounced click
 * listeners that call onFabUnlock and onSearchDestinationFabClicked; unbind clears the stored
 * views.
 */
package com.evtania.cyclenow.activity.stations;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.navigation.NavigationView;
import com.evtania.cyclenow.R;

public class StationsActivity$$ViewBinder<T extends StationsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.nav_view_menu, "field 'navigationViewMenu'");
    target.navigationViewMenu = finder.castView(view, R.id.nav_view_menu, "field 'navigationViewMenu'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = view;
    view = finder.findRequiredView(source, R.id.fab_unlock_persistent, "field 'fabUnlockPersistent' and method 'onFabUnlock'");
    target.fabUnlockPersistent = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap triggers one unlock.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFabUnlock();
      }
    });
    view = finder.findRequiredView(source, R.id.directions_info_view, "field 'directionsInfoView'");
    target.directionsInfoView = finder.castView(view, R.id.directions_info_view, "field 'directionsInfoView'");
    // This view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.search_destination_fab, "method 'onSearchDestinationFabClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchDestinationFabClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.drawerLayout = null;
    target.navigationViewMenu = null;
    target.coordinatorLayout = null;
    target.fabUnlockPersistent = null;
    target.directionsInfoView = null;
  }
}
