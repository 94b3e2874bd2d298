package com.evtania.cyclenow.activity.settings;

import com.evtania.cyclenow.activity.stations.CustomerServiceUI;
import com.evtania.cyclenow.dagger.activity.CycleNowBaseActionBarActivity;
import com.evtania.cyclenow.favourites.FavouritesImporter;
import com.evtania.cyclenow.takeMeHome.TakeMeHomeController;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} for {@link SettingsActivity}.
 */
public final class SettingsActivity$$InjectAdapter extends Binding<SettingsActivity> {
  private Binding<Lazy<TakeMeHomeController>> takeMeHomeControllerLazy;

  private Binding<Lazy<FavouritesImporter>> favouritesImporterLazy;

  private Binding<Lazy<CustomerServiceUI>> customerServiceUILazy;

  private Binding<CycleNowBaseActionBarActivity> supertype;

  public SettingsActivity$$InjectAdapter() {
    super("com.evtania.cyclenow.activity.settings.SettingsActivity", "members/com.evtania.cyclenow.activity.settings.SettingsActivity", false, SettingsActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Lazy fields request the Lazy wrapper key, so nothing is built until get().
    this.takeMeHomeControllerLazy = (Binding<Lazy<TakeMeHomeController>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.takeMeHome.TakeMeHomeController>", SettingsActivity.class, getClass().getClassLoader());
    this.favouritesImporterLazy = (Binding<Lazy<FavouritesImporter>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.favourites.FavouritesImporter>", SettingsActivity.class, getClass().getClassLoader());
    this.customerServiceUILazy = (Binding<Lazy<CustomerServiceUI>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.activity.stations.CustomerServiceUI>", SettingsActivity.class, getClass().getClassLoader());
    this.supertype = (Binding<CycleNowBaseActionBarActivity>) linker.requestBinding("members/com.evtania.cyclenow.dagger.activity.CycleNowBaseActionBarActivity", SettingsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(this.takeMeHomeControllerLazy);
    injectMembersBindings.add(this.favouritesImporterLazy);
    injectMembersBindings.add(this.customerServiceUILazy);
    injectMembersBindings.add(this.supertype);
  }

  @Override
  public SettingsActivity get() {
    SettingsActivity result = new SettingsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsActivity object) {
    object.takeMeHomeControllerLazy = this.takeMeHomeControllerLazy.get();
    object.favouritesImporterLazy = this.favouritesImporterLazy.get();
    object.customerServiceUILazy = this.customerServiceUILazy.get();
    this.supertype.injectMembers(object);
  }
}
