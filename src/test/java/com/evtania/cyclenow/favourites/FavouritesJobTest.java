package com.evtania.cyclenow.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.StationsAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.ListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.worldbikes.responses.WorldBikeStation;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.config.NetworkConfigManager;
import com.evtania.cyclenow.config.PreferenceAccess;
import com.evtania.cyclenow.activity.stations.map.NearbyMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import bikeshare.server.BikeShareStandInServer;

/** The favourites job on the stations screen, Call a Bike Berlin from the stand-in server, device at 52.52,13.405. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobTest {
    /**
     * Every store and config built by the helpers uses this context, so they all see the same
     * saved preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private BikeShareStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Same point as the active network's centre below, so location-based lists start from
        // there.
        AppHost.placeDevice(52.52, 13.405);
        // The network must be active before launch so the screen loads this network's stations.
        appConfig().setActiveNetworkConfig(new NetworkConfig("callabike-berlin", "Call a Bike", 52.52, 13.405,
                "Berlin", "DE", "Deutsche Bahn AG", true, false, 52.4, 13.2, 52.6, 13.6, IdSource.CITYBIKES, null));
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next one starts a fresh server.
        server.stop();
    }

    private AppConfig appConfig() {
        // A new AppConfig on each call, over the same context.
        return new AppConfig(new PreferenceAccess(app), app, new NetworkConfigManager(app));
    }

    private FavouritesManager store() {
        // No migrator is passed here, unlike the manager built in FavouritesRulesTest.
        return new FavouritesManager(app, appConfig(), new FavouriteSerializer(), null);
    }

    @Test
    public void stationMenuAddsLabelledFavouriteShownInItsSectionAndInFavouritesOnlyList() {
        StationsActivity activity = AppHost.launch().get();
        AppHost.settle(5);
        RecyclerView list = activity.findViewById(R.id.stop_list);
        // Tapping a row opens the station's menu dialog, whose items sit in a GridView.
        row(list, "Fernsehturm").performClick();
        clickMenuItem(ShadowDialog.getLatestDialog(), "Add to favourites");

        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The label is entered with surrounding spaces; the stored "Home" shows it is trimmed.
        find(edit.getWindow().getDecorView(), EditText.class).setText(" Home ");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(1);

        assertEquals("Home", store().getFavourite(station("cab-005")).getLabel());
        assertEquals("[Fernsehturm]", favourites(list).toString());
        assertTrue(AppHost.visibleText(row(list, "Fernsehturm")).contains("Home"));
        // Outside favourites-only mode the nearby non-favourite stations are still listed.
        assertTrue(AppHost.visibleText(list).contains("Rotes Rathaus"));

        // On the map the favourite's marker carries its label.
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        AppHost.settle(3);
        // The marker snippet's first line, before "<br>", is the label.
        assertEquals("Home", favouriteMarkerLabel(activity, "Fernsehturm"));

        // Drawer: favourites only, back on the list, the nearby stations go.
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        // Opened and closed without animation so the menu action runs at once.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView nav = activity.findViewById(R.id.nav_view_menu);
        nav.getMenu().performIdentifierAction(R.id.nav_item_favourites, 0);
        drawer.closeDrawer(GravityCompat.START, false);
        AppHost.settle(3);
        assertEquals("[Fernsehturm]", favourites(list).toString());
        // Favourites-only mode drops the non-favourite nearby station, and the title changes to
        // match.
        assertFalse(AppHost.visibleText(list).contains("Rotes Rathaus"));
        assertEquals("Favourites", activity.getSupportActionBar().getTitle().toString());

        // The station menu removes it again.
        row(list, "Fernsehturm").performClick();
        clickMenuItem(ShadowDialog.getLatestDialog(), "Remove from favourites");
        AppHost.settle(3);
        assertFalse(store().isFavourite(station("cab-005")));
        // Still in favourites-only mode, so removing the only favourite leaves no favourite rows.
        assertEquals("[]", favourites(list).toString());
    }

    @Test
    public void sortDialogOrdersFavouritesAndCustomOrderIsKeptAfterFinish() {
        FavouritesManager store = store();
        // Stored in this order, which is what the custom order later shows.
        for (String id : new String[]{"cab-003", "cab-001", "cab-004"}) { // Museumsinsel, Alexanderplatz, Rotes Rathaus
            store.toggleFavourite(station(id));
        }
        store.updateSortOrder(FavouritesManager.SortOrder.LOCATION);
        StationsActivity activity = AppHost.launch().get();
        AppHost.settle(5);
        RecyclerView list = activity.findViewById(R.id.stop_list);

        // Location order shows only the nearby ones (Alexanderplatz is 560 m east, outside the box), nearest first.
        assertEquals("[Rotes Rathaus, Museumsinsel]", favourites(list).toString());

        chooseSortOrder(list, "Name");
        // Name order lists Alexanderplatz too, so unlike location order it does not leave out
        // favourites outside the box.
        assertEquals("[Alexanderplatz, Museumsinsel, Rotes Rathaus]", favourites(list).toString());

        chooseSortOrder(list, "Custom order");
        StationsAdapter adapter = (StationsAdapter) list.getAdapter();
        // Custom order matches the order the favourites were toggled in.
        assertEquals("[Museumsinsel, Alexanderplatz, Rotes Rathaus]", favourites(list).toString());
        int first = position(adapter, "Museumsinsel");
        // Moves Rotes Rathaus to Museumsinsel's index. A snackbar then shows the reorder hint, and
        // its button is clicked to dismiss it.
        adapter.onItemMove(position(adapter, "Rotes Rathaus"), first);
        Snackbar.SnackbarLayout bar = find(activity.getWindow().getDecorView(), Snackbar.SnackbarLayout.class);
        assertTrue(AppHost.visibleText(bar).contains("Drag favourites to reorder them."));
        find(bar, android.widget.Button.class).performClick();

        // The refetch rebuilds the list, so the new order shows the move was stored and not only
        // shown.
        activity.onRefetchStations();
        AppHost.settle(3);
        assertEquals("[Rotes Rathaus, Museumsinsel, Alexanderplatz]", favourites(list).toString());
    }

    /**
     * Gets the map through getMapAsync into a one-element array and settles so the callback runs.
     * It then looks for a marker with the given title whose tag is a favourite StationListItem. It
     * returns null when no map fragment or matching marker exists.
     */
    private static String favouriteMarkerLabel(StationsActivity activity, String title) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NearbyMapFragment) {
                GoogleMap[] map = new GoogleMap[1];
                ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map_container)).getMapAsync(m -> map[0] = m);
                AppHost.settle(0);
                for (Marker m : map[0].getMarkers()) {
                    if (title.equals(m.getTitle()) && m.getTag() instanceof StationListItem && ((StationListItem) m.getTag()).isFavourite()) {
                        // Falls out of the loop with null if no marker both matches the title and
                        // carries a favourite tag.
                        return m.getSnippet().split("<br>")[0];
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only the id matters to the favourites store here; the name copies the id and the counts are
     * dummies.
     */
    private static WorldBikeStation station(String id) {
        return new WorldBikeStation(id, id, 1, 1, 52.52, 13.405, null, false);
    }

    private static void chooseSortOrder(RecyclerView list, String option) {
        // The first visible ImageButton in the list is taken to be the sort button.
        find(list, android.widget.ImageButton.class).performClick();
        AppHost.settle(0.3);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(options.getItemAtPosition(i))) {
                // Clicks each row whose text equals the option; the loop does not stop at the
                // first match.
                options.performItemClick(options.getChildAt(i), i, i);
            }
        }
        System.gc(); // a collection may come while the coach tip hides and the chosen order's snackbar waits
        AppHost.settle(3);
    }

    private static void clickMenuItem(Dialog sheet, String title) {
        // Menu items are searched in the first visible GridView of the dialog.
        GridView grid = find(sheet.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            // contentEquals is used because a menu title is a CharSequence, not always a String.
            if (item instanceof MenuItem && title.contentEquals(((MenuItem) item).getTitle())) {
                grid.performItemClick(grid, i, grid.getAdapter().getItemId(i));
                AppHost.settle(0.5);
                return;
            }
        }
        // Reached only when no item has that title, so the failure names the missing item.
        throw new AssertionError(title + " not in menu");
    }

    /** Station names of the favourite rows the list shows, in order. */
    private static List<String> favourites(RecyclerView list) {
        // Reads the adapter rather than the child views, so rows scrolled off screen are counted.
        // Headers and non-favourite rows are skipped.
        StationsAdapter adapter = (StationsAdapter) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ListItem item = adapter.getItem(i);
            if (item instanceof StationListItem && ((StationListItem) item).isFavourite()) {
                names.add(((StationListItem) item).getStation().getName());
            }
        }
        return names;
    }

    /**
     * Returns the adapter index of the favourite row with that station name. It throws with the
     * name when there is none.
     */
    private static int position(StationsAdapter adapter, String name) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ListItem item = adapter.getItem(i);
            if (item instanceof StationListItem && ((StationListItem) item).isFavourite()
                    && ((StationListItem) item).getStation().getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    private static View row(RecyclerView list, String text) {
        // Only attached child views are searched, so a row outside the laid-out area is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.visibleText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message includes the list's visible text to show what was there instead.
        throw new AssertionError(text + " not in list:\n" + AppHost.visibleText(list));
    }

    /**
     * Searches depth first and returns the first view in child order that is of the type and
     * shown. It returns null when none is; the callers then dereference it, so a miss fails with a
     * NullPointerException.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
