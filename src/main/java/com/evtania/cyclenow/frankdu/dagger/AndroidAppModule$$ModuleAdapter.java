/*
 * Registers AndroidAppModule's two provider methods with Dagger 1's runtime graph. The graph
 * obtains the module from newModule, and getBindings contributes one binding per provider under
 * its string key. Each nested binding keeps the module instance and calls the matching provider
 * method when the graph resolves it.
 */
package com.evtania.cyclenow.frankdu.dagger;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

/**
 * A manifest of {@link AndroidAppModule}.
 */
public final class AndroidAppModule$$ModuleAdapter extends ModuleAdapter<AndroidAppModule> {
  private static final String[] INJECTS = new String[] { };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] { };

  public AndroidAppModule$$ModuleAdapter() {
    // Arguments after the class are the injects list, static injections, overrides = false,
    // includes, complete = false and library = true, matching the module's annotation.
    super(AndroidAppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public AndroidAppModule newModule() {
    return new AndroidAppModule();
  }

  @Override
  public void getBindings(BindingsGroup map, AndroidAppModule module) {
    // Keys take the form "@qualifier()/type". The Context key carries ForApplication, so only
    // @ForApplication Context requests resolve to this binding.
    map.contributeProvidesBinding("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.location.LocationManager", new ProvideLocationManagerProvidesAdapter(module));
  }

  /**
   * A provides method binding for {@link AndroidAppModule#provideApplicationContext()}.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> {
    private final AndroidAppModule module;

    public ProvideApplicationContextProvidesAdapter(AndroidAppModule module) {
      // True marks the binding as a singleton, matching @Singleton on the provider. The last two
      // arguments identify the module class and provider method.
      super("@com.evtania.cyclenow.frankdu.dagger.ForApplication()/android.content.Context", true, "com.evtania.cyclenow.frankdu.dagger.AndroidAppModule", "provideApplicationContext");
      this.module = module;
      // Library bindings are not reported by graph validation when nothing injects them.
      setLibrary(true);
    }

    @Override
    public Context get() {
      // Returns the module's static context, which DaggerApplication.onCreate assigns before it
      // creates the graph.
      return module.provideApplicationContext();
    }
  }

  /**
   * A provides method binding for {@link AndroidAppModule#provideLocationManager()}.
   */
  public static final class ProvideLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager> {
    private final AndroidAppModule module;

    public ProvideLocationManagerProvidesAdapter(AndroidAppModule module) {
      // The key has no qualifier, so any unqualified LocationManager request is served by this
      // binding, also as a singleton.
      super("android.location.LocationManager", true, "com.evtania.cyclenow.frankdu.dagger.AndroidAppModule", "provideLocationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public LocationManager get() {
      // Obtained from the static application context through LOCATION_SERVICE.
      return module.provideLocationManager();
    }
  }
}
