// Stand-in for the Places SDK's Autocomplete: builds the Intent that opens the place search
// (AutocompleteActivity) and reads the place or error status its result Intent carries.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    /** The status code of an error result that gives none. */
    private static final int STATUS_ERROR = 13;

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(AutocompleteActivity.EXTRA_PLACE);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return new Status(intent.getIntExtra(AutocompleteActivity.EXTRA_STATUS_CODE, STATUS_ERROR),
                intent.getStringExtra(AutocompleteActivity.EXTRA_STATUS_MESSAGE));
    }

    /**
     * Play services' builder also has setters for a location restriction, a type filter, a hint
     * and an initial query, which this stub lacks.
     */
    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private RectangularBounds locationBias;
        private String country;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setLocationBias(RectangularBounds locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, AutocompleteActivity.class);
            intent.putExtra(AutocompleteActivity.EXTRA_MODE, mode.name());
            String[] fieldNames = new String[fields.size()];
            for (int i = 0; i < fieldNames.length; i++) {
                fieldNames[i] = fields.get(i).name();
            }
            intent.putExtra(AutocompleteActivity.EXTRA_FIELDS, fieldNames);
            if (country != null) {
                intent.putExtra(AutocompleteActivity.EXTRA_COUNTRY, country);
            }
            if (locationBias != null) {
                intent.putExtra(AutocompleteActivity.EXTRA_LOCATION_BIAS, new double[] {
                        locationBias.getSouthwest().latitude, locationBias.getSouthwest().longitude,
                        locationBias.getNortheast().latitude, locationBias.getNortheast().longitude});
            }
            return intent;
        }
    }
}
