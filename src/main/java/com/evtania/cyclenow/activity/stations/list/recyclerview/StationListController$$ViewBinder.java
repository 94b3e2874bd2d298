/*
 * Binds the controller's list and pull-to-refresh fields to the views with ids stop_list and
 * swipe_container, found in the given source. Each is looked up as a required view and cast to its
 * widget type, and unbind sets both fields back to null.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evtania.cyclenow.R;

// Classe injectée par Butter Knife
public class StationListController$$ViewBinder<T extends StationListController> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Lier le RecyclerView
        target.stopsRecyclerView = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.stop_list, "field 'stopsRecyclerView'"),
                R.id.stop_list,
                "field 'stopsRecyclerView'"
        );

        // Lier le SwipeRefreshLayout
        target.stopsSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.swipe_container, "field 'stopsSwipeRefreshLayout'"),
                R.id.swipe_container,
                "field 'stopsSwipeRefreshLayout'"
        );
    }

    /**
     * Nulling the refresh layout also makes the controller's readiness check report the view as
     * not created.
     */
    @Override
    public void unbind(T target) {
        // Dissocier les vues
        target.stopsRecyclerView = null;
        target.stopsSwipeRefreshLayout = null;
    }
}
