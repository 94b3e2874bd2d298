package com.evtania.cyclenow.activity.stations.list.recyclerview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.favourites.Favourite;
import com.evtania.cyclenow.favourites.FavouritesManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Edits the label of a favourite station. A blank label is stored as none, so the station's name
 * shows instead.
 */
public class FavouriteEditDialog {

    /**
     * Told the saved label and the list position the dialog was opened for.
     */
    public interface FavouriteEditDialogListener {
        void onUpdateLabel(String label, int position);
    }

    private final Activity activity;
    private final FavouritesManager favouritesManager;

    public FavouriteEditDialog(Activity activity, FavouritesManager favouritesManager) {
        this.activity = activity;
        this.favouritesManager = favouritesManager;
    }

    /**
     * Does nothing when the station is not a favourite. newFavourite only changes the wording, for
     * a favourite that was just added.
     */
    public void showEditFavouriteDialog(final Station station, final int position,
                                        final FavouriteEditDialogListener listener, boolean newFavourite) {
        final Favourite favourite = favouritesManager.getFavourite(station);
        if (favourite == null) {
            return;
        }

        final EditText labelInput = new EditText(activity);
        labelInput.setSingleLine(true);
        labelInput.setHint(station.getName());
        labelInput.setText(favourite.getLabel());

        new AlertDialog.Builder(activity)
                .setTitle(newFavourite ? R.string.favourite_label_title_new : R.string.favourite_label_title_edit)
                .setView(labelInput)
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String label = StringUtils.trimToNull(labelInput.getText().toString());
                        favourite.setLabel(label);
                        favouritesManager.updateFavourite(favourite);
                        listener.onUpdateLabel(label, position);
                    }
                })
                .setNegativeButton(newFavourite ? R.string.later : R.string.cancel, null)
                .show();
    }
}
