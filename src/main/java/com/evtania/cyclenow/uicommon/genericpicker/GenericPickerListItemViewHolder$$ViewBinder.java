/*
 * Connects a picker row holder to its views. bind looks up the title, subtitle and item layout by
 * id, each as a required view, and casts them to TextView or ViewGroup; unbind sets all three
 * fields back to null.
 */
package com.evtania.cyclenow.uicommon.genericpicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtania.cyclenow.R;

public class GenericPickerListItemViewHolder$$ViewBinder<T extends GenericPickerListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sub_title, "field 'subTitle'");
    target.subTitle = finder.<TextView>castView(view, R.id.sub_title, "field 'subTitle'");
    // The layout is kept as a ViewGroup because the binder sets the row background on it.
    view = finder.findRequiredView(source, R.id.picker_item_layout, "field 'pickerItemLayout'");
    target.pickerItemLayout = finder.<ViewGroup>castView(view, R.id.picker_item_layout, "field 'pickerItemLayout'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.subTitle = null;
    target.pickerItemLayout = null;
  }
}
