/*
 * Imports favourites from a backup stream and answers backup queries for the favourites storage,
 * which it reaches through the FavouritesManager passed in. An import reads the stream line by
 * line and deserializes each line into a wrapper. It then merges in the favourites stored before
 * the import and saves the result, reporting the outcome as a Result plus an optional message. It
 * also builds a backup file path under external storage and reports whether any favourites exist.
 */
package com.evtania.cyclenow.favourites;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class FavouriteBackupManager {

    private static final String TAG = FavouriteBackupManager.class.getSimpleName();
    private static final String FAVOURITES_FOLDER = "cycle_now_favourites";
    private static final String FAVOURITES_BACKUP_FILENAME = "cycle_now_favourites.json";
    private final FavouriteSerializer favouriteSerializer;
    private final FavouritesManager favouritesManager;
    private Context context;

    public FavouriteBackupManager(FavouriteSerializer favouriteSerializer, FavouritesManager favouritesManager, Context context) {
        this.favouriteSerializer = favouriteSerializer;
        this.favouritesManager = favouritesManager;
        this.context = context;
    }

    /**
     * Returns the canonical path of the backup file, or an empty string when resolving it throws
     * IOException. Calling it also creates the backup folder if it is absent.
     */
    public String getBackupLocation() {
        try {
            return getBackupFile().getCanonicalPath();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Creates the folder under external storage when it is missing, then returns the file inside
     * it; the file itself is not created here.
     */
    private File getBackupFile() {

        File folder = new File(Environment.getExternalStorageDirectory(), FAVOURITES_FOLDER);
        if(!folder.exists()) {
            folder.mkdirs();
        }

        return new File(Environment.getExternalStorageDirectory() + "/" + FAVOURITES_FOLDER, FAVOURITES_BACKUP_FILENAME);
    }

    public String getFavouritesSerialized() {
        return favouritesManager.getFavouritesSerialized();
    }

    public enum Result {
        FILE_NOT_FOUND,
        SUCCESS,
        SUCCESS_SAVE_LEGACY,
        EXTERNAL_STORAGE_NOT_READABLE,
        EXTERNAL_STORAGE_NOT_WRITABLE,
        USER_HAS_NO_FAVOURITES,
        UNKNOWN_ERROR
    }

    public boolean hasAnyFavourites() {
        List<Favourite> favourites = favouritesManager.getFavourites();
        // Relies on getFavourites returning null rather than an empty list when nothing is stored.
        return favourites != null && !favourites.isEmpty();
    }

    public ResultMessage importFavourites(BufferedReader bufferedReader) {

        try {

            // Read once before the loop. Each line is therefore merged with the favourites stored
            // before the import began, not with what earlier lines saved.
            List<Favourite> favourites = favouritesManager.getFavourites();
            String json;
            while ((json = bufferedReader.readLine()) != null) {

                FavouritesWrapper favouritesWrapper = favouriteSerializer.deserialize(json);
                // Keep current favourites that are missing from the backup
                if(favourites != null) {
                    // Entries from the backup win: a stored favourite is added only when no backup
                    // entry has the same station id. For example, stored [12, 34] and backup [34,
                    // 56] are saved as [34, 56, 12], keeping the backup's 34.
                    List<Favourite> favouritesFromBackup = favouritesWrapper.getFavourites();
                    for (Favourite favourite : favourites) {
                        if(!favouritesFromBackup.contains(favourite)) {
                            favouritesFromBackup.add(favourite);
                        }
                    }
                }
                // Each line replaces the whole stored list, so with several lines the last one
                // decides what ends up stored.
                favouritesManager.save(favouritesWrapper);
            }

            return new ResultMessage(Result.SUCCESS);

        } catch (FileNotFoundException e) {
            return new ResultMessage(Result.FILE_NOT_FOUND, e.getMessage());
        } catch (Exception e) {
            CrashReporter.report(e);
            return new ResultMessage(Result.UNKNOWN_ERROR, context.getString(R.string.error_invalid_file_format));
        } finally {
            // The reader is closed here in every case, so callers must not reuse it.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Log.e(TAG, "Unable to close buffered reader.");
                }
            }
        }
    }

    private static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    private static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Outcome of a backup or import. The message is null when built from the result alone, and the
     * importer then shows the result name instead.
     */
    static class ResultMessage {

        Result result;
        String message;

        ResultMessage(Result result, String message) {
            this.message = message;
            this.result = result;
        }

        ResultMessage(Result result) {
            this.result = result;
        }

        public String getMessage() {
            return message;
        }

        public Result getResult() {
            return result;
        }
    }
}
