/*
 * Wires a HeaderListItemViewHolder to its layout. bind finds the title and header-action views by
 * id and stores them in the holder's fields. It routes action taps to onClickHeaderAction through
 * ButterKnife's debouncing click listener, and unbind clears both fields. findRequiredView fails
 * when an id is absent, and its error names the field from the quoted description.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtania.cyclenow.R;

public class HeaderListItemViewHolder$$ViewBinder<T extends HeaderListItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'titleDescription'");
        target.titleDescription = finder.castView(view, R.id.title, "field 'titleDescription'");
        view = finder.findRequiredView(source, R.id.header_action, "field 'headerAction' and method 'onClickHeaderAction'");
        target.headerAction = finder.castView(view, R.id.header_action, "field 'headerAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickHeaderAction(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleDescription = null;
        target.headerAction = null;
    }
}
