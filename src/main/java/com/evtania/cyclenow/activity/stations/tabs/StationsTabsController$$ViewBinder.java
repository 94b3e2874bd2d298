/*
 * Wires StationsTabsController's package-visible view fields to views from its layout and clears
 * them again. For each field, bind looks the view up by id in source and then casts it to the
 * field's type. The quoted field name is the description ButterKnife puts in its error when a view
 * is missing or has the wrong type. ButterKnife.bind in StationsTabsController.onCreate reaches
 * this class by its name.
 */
package com.evtania.cyclenow.activity.stations.tabs;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.evtania.cyclenow.R;

public class StationsTabsController$$ViewBinder<T extends StationsTabsController> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so every bound field is non-null once
    // bind returns.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.places_list, "field 'placesList'");
    target.placesList = finder.castView(view, R.id.places_list, "field 'placesList'");
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.nav_view_menu, "field 'navigationViewMenu'");
    target.navigationViewMenu = finder.castView(view, R.id.nav_view_menu, "field 'navigationViewMenu'");
  }

  /**
   * Nulls each bound field so the controller stops referencing the views; any later use of them
   * throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.placesList = null;
    target.drawerLayout = null;
    target.navigationViewMenu = null;
  }
}
