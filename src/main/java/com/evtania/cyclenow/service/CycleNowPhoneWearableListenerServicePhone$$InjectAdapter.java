/*
 * Dagger binding that builds and field-injects CycleNowPhoneWearableListenerServicePhone. attach
 * must run first: it looks up one binding per injected field by key string, plus a members binding
 * for the base service class. getDependencies reports all of them as members-injection
 * dependencies. get makes an instance with the no-argument constructor, and injectMembers copies
 * each binding's value into the matching field before handing the object to the base-class
 * binding.
 */
package com.evtania.cyclenow.service;

import com.evtania.cyclenow.dagger.service.CycleNowWearPhoneBaseWearableListenerService;
import com.evtania.cyclenow.location.NearbyStationsFinder;
import com.evtania.cyclenow.service.tracker.TrackerAlarmManager;
import com.evtania.cyclenow.wearcommunication.WearStationListFetcherConverter;
import com.evtania.cyclenow.wearcommunication.messages.MessageDeserializer;
import com.evtania.cyclenow.wearcommunication.messages.ToWearMessenger;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CycleNowPhoneWearableListenerServicePhone$$InjectAdapter extends Binding<CycleNowPhoneWearableListenerServicePhone> {
  private Binding<WearStationListFetcherConverter> wearStationListFetcherConverter;
  private Binding<ToWearMessenger> toWearMessenger;
  private Binding<MessageDeserializer> messageDeserializer;
  private Binding<Lazy<TrackerAlarmManager>> trackerAlarmManagerLazy2;
  private Binding<Lazy<NearbyStationsFinder>> nearbyStationsFinderLazy2;
  private Binding<CycleNowWearPhoneBaseWearableListenerService> supertype;

  public CycleNowPhoneWearableListenerServicePhone$$InjectAdapter() {
    // Arguments are the provide key, the members key, not a singleton, and the bound class; each
    // get call makes a new instance.
    super("com.evtania.cyclenow.service.CycleNowPhoneWearableListenerServicePhone", "members/com.evtania.cyclenow.service.CycleNowPhoneWearableListenerServicePhone", false, com.evtania.cyclenow.service.CycleNowPhoneWearableListenerServicePhone.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    wearStationListFetcherConverter = (Binding<WearStationListFetcherConverter>) linker.requestBinding("com.evtania.cyclenow.wearcommunication.WearStationListFetcherConverter", com.evtania.cyclenow.service.CycleNowPhoneWearableListenerServicePhone.class, getClass().getClassLoader());
    toWearMessenger = (Binding<ToWearMessenger>) linker.requestBinding("com.evtania.cyclenow.wearcommunication.messages.ToWearMessenger", com.evtania.cyclenow.service.CycleNowPhoneWearableListenerServicePhone.class, getClass().getClassLoader());
    messageDeserializer = (Binding<MessageDeserializer>) linker.requestBinding("com.evtania.cyclenow.wearcommunication.messages.MessageDeserializer", com.evtania.cyclenow.service.CycleNowPhoneWearableListenerServicePhone.class, getClass().getClassLoader());
    // Requesting the Lazy key yields a Lazy wrapper, so the TrackerAlarmManager is created only
    // when the service calls get on it.
    trackerAlarmManagerLazy2 = (Binding<Lazy<TrackerAlarmManager>>) linker.requestBinding("dagger.Lazy<com.evtania.cyclenow.service.tracker.TrackerAlarmManager>", com.evtania.cyclenow.service.CycleNowPhoneWearableListenerServicePhone.class, getClass().getClassLoader());
    // The key carries the WithoutCache qualifier, so it must match a provider annotated the same
    // way; an unqualified NearbyStationsFinder binding would not satisfy it.
    nearbyStationsFinderLazy2 = (Binding<Lazy<NearbyStationsFinder>>) linker.requestBinding("@com.evtania.cyclenow.frankdu.dagger.WithoutCache()/dagger.Lazy<com.evtania.cyclenow.location.NearbyStationsFinder>", com.evtania.cyclenow.service.CycleNowPhoneWearableListenerServicePhone.class, getClass().getClassLoader());
    // Members-only key for the base class; the last two arguments say it need not have injectable
    // members and may come from a library module.
    supertype = (Binding<CycleNowWearPhoneBaseWearableListenerService>) linker.requestBinding("members/com.evtania.cyclenow.dagger.service.CycleNowWearPhoneBaseWearableListenerService", com.evtania.cyclenow.service.CycleNowPhoneWearableListenerServicePhone.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because the constructor takes no arguments; every dependency
    // is a field.
    injectMembersBindings.add(wearStationListFetcherConverter);
    injectMembersBindings.add(toWearMessenger);
    injectMembersBindings.add(messageDeserializer);
    injectMembersBindings.add(trackerAlarmManagerLazy2);
    injectMembersBindings.add(nearbyStationsFinderLazy2);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CycleNowPhoneWearableListenerServicePhone get() {
    CycleNowPhoneWearableListenerServicePhone result = new CycleNowPhoneWearableListenerServicePhone();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CycleNowPhoneWearableListenerServicePhone object) {
    // Calling injectMembers before attach would dereference null bindings.
    object.wearStationListFetcherConverter = wearStationListFetcherConverter.get();
    object.toWearMessenger = toWearMessenger.get();
    object.messageDeserializer = messageDeserializer.get();
    object.trackerAlarmManagerLazy2 = trackerAlarmManagerLazy2.get();
    object.nearbyStationsFinderLazy2 = nearbyStationsFinderLazy2.get();
    // Base-class fields are filled last, after this class's own fields.
    supertype.injectMembers(object);
  }

}
