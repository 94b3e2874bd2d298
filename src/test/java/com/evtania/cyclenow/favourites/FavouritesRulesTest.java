/*
 * Tests rules under the favourites feature through FavouritesManager and the settings screen.
 * These rules are: stored order when location sort has no location, merging an import by station
 * id, a backup written to a document and read back, and one-time migration of legacy Toronto ids.
 * manager() builds a new manager on each call, so every step goes through stored state. Before
 * each test the "velib" network is made active, and favourites record that network id.
 */
package com.evtania.cyclenow.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceFragment;

import com.evtania.cyclenow.AppHost;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.settings.SettingsActivity;
import com.evtania.cyclenow.api.citybikes.CityBikesServiceProvider;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.api.worldbikes.responses.WorldBikeStation;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.config.NetworkConfig;
import com.evtania.cyclenow.config.NetworkConfigManager;
import com.evtania.cyclenow.config.PreferenceAccess;
import com.evtania.cyclenow.util.InvokeLimiter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bikeshare.server.BikeShareStandInServer;

/** Rules under the favourites job: stored order, import merge, backup file round trip, Toronto id migration. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesRulesTest {
    /**
     * Holds the backup file and is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();
    private final AppConfig appConfig = new AppConfig(new PreferenceAccess(app), app, new NetworkConfigManager(app));

    @Before
    public void setUp() {
        activate("velib");
    }

    private void activate(String networkId) {
        // The network id serves as its name too; the bounds enclose the point the stations use.
        appConfig.setActiveNetworkConfig(new NetworkConfig(networkId, networkId, 48.8, 2.3, "City", "FR", null,
                true, false, 48.7, 2.2, 48.9, 2.4, IdSource.CITYBIKES, null));
    }

    private FavouritesManager manager() {
        FavouritesMigrator migrator = new FavouritesMigrator(new InvokeLimiter(app), appConfig,
                () -> new CityBikesServiceProvider(app).provideCityBikesService(false));
        return new FavouritesManager(app, appConfig, new FavouriteSerializer(), migrator);
    }

    private static Station station(String id, String name) {
        // Every station sits at the network centre with dummy counts.
        return new WorldBikeStation(id, name, 1, 2, 48.8, 2.3, null, false);
    }

    private static List<String> names(List<FavouriteStation> favourites) {
        List<String> names = new ArrayList<>();
        for (FavouriteStation favourite : favourites) {
            names.add(favourite.getStation().getName());
        }
        return names;
    }

    @Test
    public void locationOrderWithoutLocationKeepsStoredOrderAndStationsGoneFromTheNetworkStayStored() {
        Map<String, Station> stations = new HashMap<>();
        for (String[] s : new String[][]{{"b", "Bastille"}, {"a", "Alma"}}) {
            stations.put(s[0], station(s[0], s[1]));
            // Stored in the order Bastille, Alma.
            manager().toggleFavourite(stations.get(s[0]));
        }
        // Stored as a favourite but left out of the stations map, as if removed from the network.
        manager().toggleFavourite(station("gone", "Closed"));
        manager().updateSortOrder(FavouritesManager.SortOrder.LOCATION);

        // With a null location, LOCATION order keeps the stored Bastille, Alma rather than sorting
        // by name. The favourite without a station is absent here but stays among the three
        // stored.
        assertEquals("[Bastille, Alma]", names(manager().getFavouritesSorted(stations, null)).toString());
        assertEquals(3, manager().getFavourites().size());
    }

    @Test
    public void importMergesByStationIdWithTheBackupEntryWinning() {
        manager().toggleFavourite(station("s1", "One"));
        manager().toggleFavourite(station("s3", "Three"));
        // The backup relabels s1 as Work with priority 2 and adds s2; s3 is only in the store.
        String backup = "{\"favourites\":[{\"stationId\":\"s1\",\"networkId\":\"velib\",\"label\":\"Work\",\"priority\":2},"
                + "{\"stationId\":\"s2\",\"networkId\":\"velib\",\"label\":null,\"priority\":1}]}";

        new FavouriteBackupManager(new FavouriteSerializer(), manager(), app).importFavourites(new BufferedReader(new StringReader(backup)));

        List<Favourite> stored = manager().getFavourites();
        // Each entry prints as network, station id, then label. s1 takes the backup's label, s2 is
        // added and s3 is kept. Here the backup entries come first in backup order, then s3.
        assertEquals("[velib, s1, Work , velib, s2, null , velib, s3, null ]", stored.toString());
        assertEquals(2, manager().getFavourite(station("s1", "One")).getPriority());
    }

    @Test
    public void settingsBackupWritesAFileThatSettingsImportRestores() throws Exception {
        manager().toggleFavourite(station("s1", "One"));
        Favourite favourite = manager().getFavourite(station("s1", "One"));
        favourite.setLabel("Home");
        // The label reaches storage only through updateFavourite, so the backup below includes it.
        manager().updateFavourite(favourite);
        // The document the picker hands back, a content URI backed by a real file.
        File file = new File(folder.getRoot(), "favourites.json");
        Uri document = Uri.parse("content://com.android.externalstorage.documents/document/favourites.json");
        // Writes the app makes to this URI go into the temporary file.
        shadowOf(app.getContentResolver()).registerOutputStream(document, new FileOutputStream(file));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        answerPicker(settings, "pref_key_backup_favourites", FavouritesImporter.WRITE_FAVOURITES_REQUEST_CODE, document);
        // The toast confirms the write finished without an error.
        assertEquals("Favourites saved.", ShadowToast.getTextOfLatestToast());

        // A document that cannot be written gets the error dialog, not the saved toast.
        Uri full = Uri.parse("content://com.android.externalstorage.documents/document/full.json");
        // Every write throws, as a full disk would.
        shadowOf(app.getContentResolver()).registerOutputStream(full, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        });
        int toasts = ShadowToast.shownToastCount();
        answerPicker(settings, "pref_key_backup_favourites", FavouritesImporter.WRITE_FAVOURITES_REQUEST_CODE, full);
        // No new toast appeared, and an error dialog is showing instead.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Toggling the only favourite removes it, and getFavourites then gives null rather than an
        // empty list.
        manager().toggleFavourite(station("s1", "One"));
        assertNull(manager().getFavourites());
        // The import reads back the same file the backup wrote.
        shadowOf(app.getContentResolver()).registerInputStream(document, new FileInputStream(file));
        answerPicker(settings, "pref_key_import_favourites", FavouritesImporter.READ_FAVOURITES_REQUEST_CODE, document);

        assertEquals("Favourites imported.", ShadowToast.getTextOfLatestToast());
        assertEquals("[velib, s1, Home ]", manager().getFavourites().toString());
        // The whole backup is written as a single line.
        assertEquals(1, Files.readAllLines(file.toPath()).size());
    }

    /**
     * Clicking the preference must start a document picker with the expected request code. The
     * picker is then answered with RESULT_OK and the given URI, as if the user had chosen that
     * document.
     */
    private static void answerPicker(SettingsActivity settings, String key, int requestCode, Uri file) {
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);
        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), fragment.findPreference(key));
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(requestCode, picker.requestCode);
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
    }

    @Test
    public void torontoLegacyIdsAreMigratedOnce() throws Exception {
        BikeShareStandInServer server = AppHost.startServer();
        try {
            activate("bixi-toronto");
            manager().toggleFavourite(station("5c6a1f0e2d9b4e7f8a3b1c2d4e5f6a70", "legacy"));
            Map<String, Station> stations = new HashMap<>();
            stations.put("7000", station("7000", "Union Station"));
            stations.put("7001", station("7001", "King St W / Bay St"));

            // Reading the sorted list maps the legacy id to station 7000, and the stored favourite
            // now has that id.
            assertEquals("[Union Station]", names(manager().getFavouritesSorted(stations, null)).toString());
            assertEquals("7000", manager().getFavourites().get(0).getStationId());

            // A legacy id added after the migration has run is not migrated. Its favourite keeps
            // the old id and has no station in the list.
            manager().toggleFavourite(station("5c6a1f0e2d9b4e7f8a3b1c2d4e5f6a71", "legacy"));
            assertEquals("[Union Station]", names(manager().getFavouritesSorted(stations, null)).toString());
            assertEquals("5c6a1f0e2d9b4e7f8a3b1c2d4e5f6a71", manager().getFavourites().get(1).getStationId());
        } finally {
            // Stopped in finally so a failing assertion does not leave the server running.
            server.stop();
        }
    }
}
