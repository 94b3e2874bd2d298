/*
 * Applies a ToggleExpandListItem's state to a toggle row. The arrow icon follows the expanded
 * flag, the helper message takes the icon's place when flagged, and the background depends on the
 * collapsible type and on the colouring setting in AppConfig. The constructor loads both arrow
 * drawables once. It also writes the expanded and collapsed description strings into the shared
 * FAVOURITE and MORE enum constants, which StationsAdapter reads when it retitles the favourites
 * header. A binder must therefore be built before those descriptions are used.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.ToggleExpandListItem;
import com.evtania.cyclenow.config.AppConfig;

public class ToggleExpandListItemViewHolderBinder {

    private final Drawable icExpandLess;
    private final Drawable icExpandMore;
    private final AppConfig appConfig;

    public ToggleExpandListItemViewHolderBinder(Context context, AppConfig appConfig) {
        this.appConfig = appConfig;
        // The same two Drawable instances are set on every row this binder binds.
        icExpandLess = ContextCompat.getDrawable(context, R.drawable.ic_expand_less_grey_500_24dp);
        icExpandMore = ContextCompat.getDrawable(context, R.drawable.ic_expand_more_grey_500_24dp);

        ToggleExpandListItem.CollapsibleType.FAVOURITE.setCollapsedDescription(context.getString(R.string.list_item_favourites_header_nearby));
        ToggleExpandListItem.CollapsibleType.FAVOURITE.setExpandedDescription(context.getString(R.string.list_item_favourites_header_all));

        ToggleExpandListItem.CollapsibleType.MORE.setExpandedDescription(context.getString(R.string.txt_inactive_header_expanded));
        ToggleExpandListItem.CollapsibleType.MORE.setCollapsedDescription(context.getString(R.string.txt_more_stations_header_collapsed));
    }

    void bind(ToggleExpandListItemViewHolder holder, ToggleExpandListItem item) {
        if (item.isExpanded()) {
            holder.expandCollapseIcon.setImageDrawable(icExpandLess);
        } else {
            holder.expandCollapseIcon.setImageDrawable(icExpandMore);
        }
        // When the helper msg is shown, it replaces the expand/collapse icon
        if (item.isHelperMsgDisplayed()) {
            // The icon is set to GONE rather than INVISIBLE, so the helper message takes over its
            // space.
            holder.helperMsg.setVisibility(View.VISIBLE);
            holder.expandCollapseIcon.setVisibility(View.GONE);
        } else {
            holder.helperMsg.setVisibility(View.GONE);
            holder.expandCollapseIcon.setVisibility(View.VISIBLE);
        }
        toggleBackgroundBasedOnType(item, holder.layout);
    }

    private void toggleBackgroundBasedOnType(ToggleExpandListItem item, RelativeLayout layout) {
        // MORE toggles get the theme's selectableItemBackground, resolved through the row's own
        // context. Other types get white_ripple when the list is not coloured, and fav_ripple only
        // for FAVOURITE when it is coloured. A coloured toggle of any other type keeps whatever
        // background its recycled view already had.
        if (item.getCollapsibleType() == ToggleExpandListItem.CollapsibleType.MORE) {
            int[] attrs = new int[]{R.attr.selectableItemBackground};
            TypedArray ta = layout.getContext().obtainStyledAttributes(attrs);
            // getResourceId returns 0 when the theme lacks the attribute, and passing 0 to
            // setBackgroundResource leaves the row with no background.
            layout.setBackgroundResource(ta.getResourceId(0, 0));
            ta.recycle();
        } else {
            if (!appConfig.isStopListColored()) {
                layout.setBackground(ContextCompat.getDrawable(layout.getContext(), R.drawable.white_ripple));
                return;
            }
            if (item.getCollapsibleType() == ToggleExpandListItem.CollapsibleType.FAVOURITE) {
                layout.setBackground(ContextCompat.getDrawable(layout.getContext(), R.drawable.fav_ripple));
            }
        }
    }
}
