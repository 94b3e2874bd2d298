/*
 * Hand-written Dagger 1 adapter for HostModule. INJECTS holds one "members/" key for each class in
 * HostModule's injects list, and getBindings adds nothing because the module provides nothing.
 */
package com.evtania.cyclenow;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link HostModule}: only its injects list, no bindings of its own.
 */
public final class HostModule$$ModuleAdapter extends ModuleAdapter<HostModule> {
  private static final String[] INJECTS = {
      "members/com.evtania.cyclenow.config.AppConfig",
      "members/com.evtania.cyclenow.favourites.FavouritesManager",
      "members/com.evtania.cyclenow.firebase.config.RemoteAppConfig",
      "members/com.evtania.cyclenow.service.tracker.TrackerManager",
  };

  public HostModule$$ModuleAdapter() {
    // The two trailing flags match complete = false and library = true on HostModule.
    super(HostModule.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
  }

  @Override
  public HostModule newModule() {
    return new HostModule();
  }

  @Override
  public void getBindings(BindingsGroup map, HostModule module) {
  }
}
