/*
 * Fills and clears the title field of a header view holder. bind looks up the required title view
 * by id and casts it to TextView; unbind sets the field back to null.
 */
package com.evtania.cyclenow.uicommon.genericpicker;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtania.cyclenow.R;

public class GenericPickerHeaderListItemViewHolder$$ViewBinder<T extends GenericPickerHeaderListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
