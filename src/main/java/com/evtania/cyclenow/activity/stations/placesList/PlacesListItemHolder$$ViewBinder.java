/*
 * Used by ButterKnife.bind to fill PlacesListItemHolder.recentPlaceName from the view with id
 * recent_place_name.
 */
package com.evtania.cyclenow.activity.stations.placesList;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtania.cyclenow.R;

public class PlacesListItemHolder$$ViewBinder<T extends com.evtania.cyclenow.activity.stations.placesList.PlacesListItemHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.recent_place_name, "field 'recentPlaceName'");
    target.recentPlaceName = finder.castView(view, R.id.recent_place_name, "field 'recentPlaceName'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field drops the holder's reference to the view.
    target.recentPlaceName = null;
  }
}
