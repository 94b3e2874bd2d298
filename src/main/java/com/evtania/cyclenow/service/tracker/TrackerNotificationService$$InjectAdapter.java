/*
 * Supplies TrackerNotificationService instances with their injected collaborators through the
 * Dagger 1 binding API. The linker calls attach first, which resolves one binding for each
 * injected field plus a members binding for the CycleNowBaseIntentService superclass.
 * getDependencies then reports those same six bindings, and get or injectMembers reads from them.
 * The binding fields stay null until attach has run, so calling get or injectMembers earlier would
 * fail with a NullPointerException.
 */
package com.evtania.cyclenow.service.tracker;

import com.evtania.cyclenow.dagger.service.CycleNowBaseIntentService;
import com.evtania.cyclenow.favourites.FavouritesManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injection adapter for {@link TrackerNotificationService}.
 */
public final class TrackerNotificationService$$InjectAdapter extends Binding<TrackerNotificationService>
{
    private Binding<TrackerNotificationLauncher> trackerNotificationLauncher;
    private Binding<TrackerAlarmManager> trackerAlarmManager;
    private Binding<TrackerSoundPlayer> trackerSoundPlayer;
    private Binding<TrackerManager> trackerManager;
    private Binding<FavouritesManager> favouritesManager;
    /**
     * Holds a members binding, so it injects the superclass's own fields into the service object
     * rather than providing a separate instance.
     */
    private Binding<CycleNowBaseIntentService> supertype;

    public TrackerNotificationService$$InjectAdapter()
    {
        // The first key provides the type and the "members/" key injects into an existing
        // instance. The false flag makes this a non-singleton binding, which matches get building
        // a new service on each call.
        super(
                "com.evtania.cyclenow.service.tracker.TrackerNotificationService",
                "members/com.evtania.cyclenow.service.tracker.TrackerNotificationService",
                false,
                TrackerNotificationService.class);
    }

    /**
     * Links this binding to its dependencies. This step is performed automatically by the
     * dependency injector.
     */
    @Override
    public void attach(Linker linker)
    {
        // Each key is the fully qualified type name, and the service class is passed as the class
        // that requires the binding.
        trackerNotificationLauncher = (Binding<TrackerNotificationLauncher>) linker.requestBinding(
                "com.evtania.cyclenow.service.tracker.TrackerNotificationLauncher",
                TrackerNotificationService.class,
                getClass().getClassLoader());
        trackerAlarmManager = (Binding<TrackerAlarmManager>) linker.requestBinding(
                "com.evtania.cyclenow.service.tracker.TrackerAlarmManager",
                TrackerNotificationService.class,
                getClass().getClassLoader());
        trackerSoundPlayer = (Binding<TrackerSoundPlayer>) linker.requestBinding(
                "com.evtania.cyclenow.service.tracker.TrackerSoundPlayer",
                TrackerNotificationService.class,
                getClass().getClassLoader());
        trackerManager = (Binding<TrackerManager>) linker.requestBinding(
                "com.evtania.cyclenow.service.tracker.TrackerManager",
                TrackerNotificationService.class,
                getClass().getClassLoader());
        favouritesManager = (Binding<FavouritesManager>) linker.requestBinding(
                "com.evtania.cyclenow.favourites.FavouritesManager",
                TrackerNotificationService.class,
                getClass().getClassLoader());
        // Uses the "members/" key so that the resolved binding performs field injection for the
        // superclass instead of creating one.
        supertype = (Binding<CycleNowBaseIntentService>) linker.requestBinding(
                "members/com.evtania.cyclenow.dagger.service.CycleNowBaseIntentService",
                TrackerNotificationService.class,
                getClass().getClassLoader(),
                false,
                true);
    }

    /**
     * Appends the bindings that must be injected into the object graph in order to inject this object.
     * This step is performed automatically by the dependency injector.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // All six go into the members set and none into getBindings, because get uses the
        // no-argument constructor and every dependency is applied by field or superclass
        // injection.
        injectMembersBindings.add(trackerNotificationLauncher);
        injectMembersBindings.add(trackerAlarmManager);
        injectMembersBindings.add(trackerSoundPlayer);
        injectMembersBindings.add(trackerManager);
        injectMembersBindings.add(favouritesManager);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns this object, injecting its dependencies. This step is performed automatically by the
     * dependency injector.
     */
    @Override
    public TrackerNotificationService get()
    {
        // Builds a new instance on every call and returns it only after all of its members are
        // injected.
        TrackerNotificationService result = new TrackerNotificationService();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields or methods of {@code object}. This step is performed
     * automatically by the dependency injector.
     */
    @Override
    public void injectMembers(TrackerNotificationService object)
    {
        // Direct assignment works because the service's fields are package-private and this
        // adapter shares its package.
        object.trackerNotificationLauncher = trackerNotificationLauncher.get();
        object.trackerAlarmManager = trackerAlarmManager.get();
        object.trackerSoundPlayer = trackerSoundPlayer.get();
        object.trackerManager = trackerManager.get();
        object.favouritesManager = favouritesManager.get();
        // Superclass fields are injected last; dropping this call would leave whatever
        // CycleNowBaseIntentService declares for injection unset.
        supertype.injectMembers(object);
    }
}
