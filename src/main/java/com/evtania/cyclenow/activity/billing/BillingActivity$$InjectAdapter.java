/*
 * Dagger 1 binding that builds BillingActivity and fills its injected fields. attach must run
 * first: it asks the Linker for the three field bindings and for the base class's members binding.
 * Without it, get and injectMembers would dereference null fields. getDependencies reports all
 * four to the graph as members-injection dependencies. injectMembers sets this class's fields and
 * then delegates to the base class's binding.
 */
package com.evtania.cyclenow.activity.billing;

import com.evtania.cyclenow.activity.stations.CustomerServiceUI;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.dagger.activity.CycleNowBaseActionBarActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BillingActivity$$InjectAdapter extends Binding<BillingActivity> {
  private Binding<AppConfig> appConfig;

  private Binding<BillingConfig> billingConfig;

  private Binding<CustomerServiceUI> customerServiceUI;

  private Binding<CycleNowBaseActionBarActivity> supertype;

  public BillingActivity$$InjectAdapter() {
    // The provide key and the "members/" key identify this type in the graph, and false marks it
    // as not a singleton, so each get() builds a new activity.
    super("com.evtania.cyclenow.activity.billing.BillingActivity", "members/com.evtania.cyclenow.activity.billing.BillingActivity", false, BillingActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    this.appConfig = (Binding<AppConfig>) linker.requestBinding("com.evtania.cyclenow.config.AppConfig", BillingActivity.class, getClass().getClassLoader());
    this.billingConfig = (Binding<BillingConfig>) linker.requestBinding("com.evtania.cyclenow.activity.billing.BillingConfig", BillingActivity.class, getClass().getClassLoader());
    this.customerServiceUI = (Binding<CustomerServiceUI>) linker.requestBinding("com.evtania.cyclenow.activity.stations.CustomerServiceUI", BillingActivity.class, getClass().getClassLoader());
    // The supertype is looked up by its "members/" key, so it injects fields declared on
    // CycleNowBaseActionBarActivity rather than creating an instance.
    this.supertype = (Binding<CycleNowBaseActionBarActivity>) linker.requestBinding("members/com.evtania.cyclenow.dagger.activity.CycleNowBaseActionBarActivity", BillingActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(this.appConfig);
    injectMembersBindings.add(this.billingConfig);
    injectMembersBindings.add(this.customerServiceUI);
    injectMembersBindings.add(this.supertype);
  }

  @Override
  public BillingActivity get() {
    // A plain constructor call; all dependencies arrive by field assignment, not through the
    // constructor.
    BillingActivity result = new BillingActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BillingActivity object) {
    object.appConfig = this.appConfig.get();
    object.billingConfig = this.billingConfig.get();
    object.customerServiceUI = this.customerServiceUI.get();
    // Base-class fields are injected after this class's own fields.
    this.supertype.injectMembers(object);
  }

}
