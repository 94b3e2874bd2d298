/*
 * Connects a ToggleExpandListItemViewHolder to its row layout through ButterKnife. bind looks up
 * the expand/collapse button, the helper message text and the container layout by id. A missing
 * view fails the bind, and the found views are stored in the holder's package-private fields.
 * Clicks on the button reach onClickToggleFavourites through a debouncing listener. unbind clears
 * all three fields.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtania.cyclenow.R;

public class ToggleExpandListItemViewHolder$$ViewBinder<T extends ToggleExpandListItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.expand_or_collapse_btn, "field 'expandCollapseIcon' and method 'onClickToggleFavourites'");
        target.expandCollapseIcon = (ImageButton) finder.castView(view, R.id.expand_or_collapse_btn, "field 'expandCollapseIcon'");
        // The debouncing listener lets only one click through per short interval, so a rapid
        // double tap on the button triggers a single toggle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickToggleFavourites(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.helper_msg, "field 'helperMsg'");
        target.helperMsg = (TextView) finder.castView(view, R.id.helper_msg, "field 'helperMsg'");
        view = (View) finder.findRequiredView(source, R.id.expand_or_collapse_layout, "field 'layout'");
        target.layout = (RelativeLayout) finder.castView(view, R.id.expand_or_collapse_layout, "field 'layout'");
    }

    @Override public void unbind(T target) {
        target.expandCollapseIcon = null;
        target.helperMsg = null;
        target.layout = null;
    }
}
