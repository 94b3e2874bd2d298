/*
 * ButterKnife binder that looks up BillingActivity's views in the inflated layout, stores them in
 * the activity's fields and wires three of them to click handlers. unbind clears the same five
 * fields.
 */
package com.evtania.cyclenow.activity.billing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtania.cyclenow.R;

public class BillingActivity$$ViewBinder<T extends BillingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description string if the id is absent from the layout,
   * so every view here must exist in the bound layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buttonRemoveAds, "field 'buttonRemove' and method 'removeAds'");
    target.buttonRemove = view;
    // A debouncing listener drops a second click that arrives right after the first, so a double
    // tap starts one purchase attempt, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.removeAds(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rateApp, "field 'buttonRateApp' and method 'rateApp'");
    target.buttonRateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rateApp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.happyFace, "field 'happyFace'");
    target.happyFace = view;
    view = finder.findRequiredView(source, R.id.shareWithFriends, "field 'buttonShareWithFriends' and method 'inviteFriends'");
    target.buttonShareWithFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.inviteFriends(p0);
      }
    });
    // explanation is the only binding cast to a concrete widget type, because the activity calls
    // setText on it.
    target.explanation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.explanation, "field 'explanation'"), R.id.explanation, "field 'explanation'");
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.buttonRemove = null;
    target.buttonRateApp = null;
    target.happyFace = null;
    target.buttonShareWithFriends = null;
    target.explanation = null;
  }
}
