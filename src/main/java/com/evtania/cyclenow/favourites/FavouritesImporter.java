/*
 * Drives favourites backup and restore through the system document picker from an Activity. The
 * ask methods start open-document or create-document requests under two request codes. The handle
 * methods take the result code and Intent such a request returns, read or write the chosen
 * document, and show a toast or dialog. Reading hands a BufferedReader to
 * FavouriteBackupManager.importFavourites, and writing takes the stored favourites as JSON from
 * the same manager. After a successful import, the station list state is invalidated and the
 * activity, if it can refetch, is asked to reload.
 */
package com.evtania.cyclenow.favourites;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.StationsRefetcherListener;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FavouritesImporter {

    /**
     * Request codes that tell the read and write picker results apart; the two values must stay
     * distinct.
     */
    public static final int WRITE_FAVOURITES_REQUEST_CODE = 482;
    public static final int READ_FAVOURITES_REQUEST_CODE = 483;

    private static final String TAG = FavouritesImporter.class.getSimpleName();
    private static final String DEFAULT_FAVOURITES_FILENAME = "cycle-now-favourites.json";
    private static final boolean MODERN_BACKUP_ENABLED = true;

    private final Activity activity;
    private final FavouriteBackupManager favouriteBackupManager;
    private final StationsActivityState stationsActivityState;

    public FavouritesImporter(Activity activity, FavouriteBackupManager favouriteBackupManager,
                              StationsActivityState stationsActivityState) {
        this.activity = activity;
        this.favouriteBackupManager = favouriteBackupManager;
        this.stationsActivityState = stationsActivityState;
    }

    public void askUserToImportFavourites() {
        if (MODERN_BACKUP_ENABLED) {
            // Any file type is accepted; an unsuitable file only shows up later as an import
            // error.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("*/*");
            activity.startActivityForResult(Intent.createChooser(intent, "Select cycle-now-favourites.json"), READ_FAVOURITES_REQUEST_CODE);
        }
    }

    public void askUserToBackupFavourites(boolean legacyBackupExists) {
        // Starts a save request only when legacyBackupExists is true; otherwise nothing happens.
        if (legacyBackupExists && MODERN_BACKUP_ENABLED) {
            requestFileForBackup();
        }
    }

    private void requestFileForBackup() {

        Intent saveFileIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        saveFileIntent.setType("application/octet-stream");
        // Suggests DEFAULT_FAVOURITES_FILENAME as the document name; the user may change it in the
        // picker.
        saveFileIntent.putExtra(Intent.EXTRA_TITLE, DEFAULT_FAVOURITES_FILENAME);
        saveFileIntent.addCategory(Intent.CATEGORY_OPENABLE);

        activity.startActivityForResult(saveFileIntent, WRITE_FAVOURITES_REQUEST_CODE);
    }

    public void handleWriteActivityRequest(int resultCode, Intent resultData) {
        // Result codes other than OK and CANCELED are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // An OK result without a document Uri is dropped silently, with no message.
                if (resultData == null || resultData.getData() == null) {
                    break;
                }
                // With nothing stored, nothing is written to the chosen document and the user is
                // told why.
                if (!favouriteBackupManager.hasAnyFavourites()) {
                    handleWriteResult(new FavouriteBackupManager.ResultMessage(FavouriteBackupManager.Result.USER_HAS_NO_FAVOURITES));
                    return;
                }
                final Uri fileUri = resultData.getData();
                String favouritesSerialized = favouriteBackupManager.getFavouritesSerialized();
                writeInFile(fileUri, favouritesSerialized);
                break;
            // Cancelling the picker is shown as FILE_NOT_FOUND with a did-not-save message.
            case Activity.RESULT_CANCELED:
                handleWriteResult(new FavouriteBackupManager.ResultMessage(FavouriteBackupManager.Result.FILE_NOT_FOUND, activity.getString(R.string.error_user_did_not_save_file)));
                break;
        }
    }

    private void handleWriteResult(FavouriteBackupManager.ResultMessage resultMessage) {

        // SUCCESS_SAVE_LEGACY names the legacy backup path, and SUCCESS shows a plain toast. Every
        // other result opens a dialog showing the message, or the result name when the message is
        // null. The export event is tracked in all cases, failures included.
        if (resultMessage.getResult() == FavouriteBackupManager.Result.SUCCESS_SAVE_LEGACY) {
            Toast.makeText(activity, activity.getString(R.string.favourites_backup_success_legacy_toast, favouriteBackupManager.getBackupLocation()), Toast.LENGTH_LONG).show();
        } else if (resultMessage.getResult() == FavouriteBackupManager.Result.SUCCESS) {
            Toast.makeText(activity, activity.getString(R.string.favourites_backup_success_toast), Toast.LENGTH_LONG).show();
        } else {
            new AlertDialog.Builder(activity).setTitle(R.string.backup_favourites_error_dialog_title).setMessage(activity.getString(R.string.dialog_backup_favourites_none_imported, resultMessage.getMessage() == null ? resultMessage.getResult() : resultMessage.getMessage())).setCancelable(true).setPositiveButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            }).create().show();
        }
        GoogleAnalyticsHelper.trackEvent("exported_favourites");
    }

    public void handleReadFavouritesActivityRequest(int resultCode, Intent resultData) {
        switch (resultCode) {
            case Activity.RESULT_OK:

                if (resultData == null || resultData.getData() == null) {
                    return;
                }

                try {

                    // Opening the stream can throw if the document cannot be read, and that lands
                    // in the catch below as an invalid-format error.
                    InputStream inputStream = activity.getContentResolver().openInputStream(resultData.getData());
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    // importFavourites closes the reader in its finally block, so it is not closed
                    // here.
                    FavouriteBackupManager.ResultMessage resultMessage = favouriteBackupManager.importFavourites(bufferedReader);
                    handleImportFavouritesResult(resultMessage);
                } catch (Exception e) {
                    CrashReporter.report(e);
                    handleImportFavouritesResult(new FavouriteBackupManager.ResultMessage(FavouriteBackupManager.Result.UNKNOWN_ERROR, activity.getString(R.string.error_invalid_file_format)));
                }
                break;

            // Cancelling is reported as UNKNOWN_ERROR with a cancellation message, so the user
            // still gets the failure dialog.
            case Activity.RESULT_CANCELED:
                handleImportFavouritesResult(new FavouriteBackupManager.ResultMessage(FavouriteBackupManager.Result.UNKNOWN_ERROR, activity.getString(R.string.error_canceled_read_favourites_selection)));
                break;
        }
    }

    private void handleImportFavouritesResult(FavouriteBackupManager.ResultMessage resultMessage) {

        // The cached station list state is invalidated before the refetch is requested. Only
        // activities implementing StationsRefetcherListener are asked to refetch.
        if (resultMessage.getResult() == FavouriteBackupManager.Result.SUCCESS) {
            Toast.makeText(activity, activity.getString(R.string.dialog_import_favourites_saved), Toast.LENGTH_LONG).show();
            stationsActivityState.invalidateStationListData();
            if (activity instanceof StationsRefetcherListener) {
                ((StationsRefetcherListener) activity).onRefetchStations();
            }
        } else {
            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.dialog_title_import_favourites_failed)).setMessage(activity.getString(R.string.dialog_import_favourites_none_imported, resultMessage.getMessage() == null ? resultMessage.getResult() : resultMessage.getMessage())).setCancelable(true).setPositiveButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            }).create().show();
        }
        // Tracked for failures and cancellations too, not only for successful imports.
        GoogleAnalyticsHelper.trackEvent("imported_favourites");
    }

    /**
     * Writes the whole string, then flushes and closes. An IOException is reported here and not
     * passed to the caller; the outcome is shown to the user here.
     */
    private void writeInFile(Uri uri, String backupContents) {
        try (OutputStream outputStream = activity.getContentResolver().openOutputStream(uri);
             BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream))) {
            writer.write(backupContents);
            writer.flush();
            writer.close();
            // Success is reported only after both write and flush returned without an IOException.
            handleWriteResult(new FavouriteBackupManager.ResultMessage(FavouriteBackupManager.Result.SUCCESS));
        } catch (IOException e) {
            CrashReporter.report(e);
            // An IOException gives UNKNOWN_ERROR without a message, so the dialog shows the result
            // name.
            handleWriteResult(new FavouriteBackupManager.ResultMessage(FavouriteBackupManager.Result.UNKNOWN_ERROR));
        }
    }
}
