/*
 * Fills a recent-place holder with the place name as text, a chip background matching the light or
 * night theme, and a star drawable on the right that appears only for pinned places.
 */
package com.evtania.cyclenow.activity.stations.placesList;

import android.content.Context;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlace;
import com.evtania.cyclenow.config.AppConfig;

public class PlacesListItemBinder {

    private final Context context;

    public PlacesListItemBinder(Context context) {
        this.context = context;
    }

    /**
     * Every view property is set on each call because holders are reused for other places; a null
     * place leaves the holder showing its previous content.
     */
    void bind(PlacesListItemHolder holder, RecentPlace recentPlace) {
        if (recentPlace == null) {
            return;
        }
        holder.recentPlaceName.setText(recentPlace.getName());
        int currentTheme = AppConfig.getTheme(context);
        int defaultChipBackgroundResource = R.drawable.shape_chip_drawable_unclicked_light;
        if (currentTheme == R.style.AppThemeNightMode) {
            defaultChipBackgroundResource = R.drawable.shape_chip_drawable_unclicked_dark;
        }
        holder.recentPlaceName.setBackgroundResource(defaultChipBackgroundResource);
        boolean isPinned = recentPlace.isPinned();
        // Resource id 0 means no drawable, which clears a star left over from an earlier pinned
        // place.
        int drawableIntRes = 0;
        if (isPinned) {
            drawableIntRes = R.drawable.ic_star_white_12dp;
        }
        holder.recentPlaceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableIntRes, 0);
    }
}
