/*
 * Shows colored Snackbars in two styles. The info style stays until dismissed or replaced; the
 * danger style uses a duration chosen by the caller. Both public methods go through showSnackBar,
 * which picks the colors for the style, builds and shows the bar, and returns it so the caller can
 * dismiss it later.
 */
package com.evtania.cyclenow.uicommon;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.evtania.cyclenow.R;

public class SnackBarRenderer {

    private final Context context;

    public SnackBarRenderer(Context context){
        this.context = context;
    }

    public Snackbar showInfoSnackBar(final View view, String message, String actionText, View.OnClickListener onClickListener){
        // LENGTH_INDEFINITE keeps the bar up until it is dismissed, its action is tapped or
        // another Snackbar replaces it.
        return showSnackBar(view, message, actionText, Type.INFO, Snackbar.LENGTH_INDEFINITE, onClickListener);
    }

    /**
     * duration is a Snackbar LENGTH_ constant or a time in milliseconds.
     */
    public Snackbar showDangerSnackBar(final View view, String message, String actionText, View.OnClickListener onClickListener, int duration){
        return showSnackBar(view, message, actionText, Type.DANGER, duration, onClickListener);
    }

    /**
     * The duration is applied both at make() and again through setDuration().
     */
    private Snackbar showSnackBar(final View view, String message, String actionText, Type type, int duration, View.OnClickListener onClickListener){

        // The info colors are the defaults, so any type the switch does not set, such as SUCCESS
        // or WARNING, is drawn in them.
        int colorActionText = ContextCompat.getColor(context, R.color.snackbar_info_text_action);
        int colorText = ContextCompat.getColor(context, R.color.snackbar_info_text);
        int colorBackground = ContextCompat.getColor(context, R.color.snackbar_info_bg);

        switch (type) {
            case INFO:
                colorActionText = ContextCompat.getColor(context, R.color.snackbar_info_text_action);
                colorText = ContextCompat.getColor(context, R.color.snackbar_info_text);
                colorBackground = ContextCompat.getColor(context, R.color.snackbar_info_bg);
                break;
            case DANGER:
                colorActionText = ContextCompat.getColor(context, R.color.snackbar_danger_text_action);
                colorText = ContextCompat.getColor(context, R.color.snackbar_danger_text);
                colorBackground = ContextCompat.getColor(context, R.color.snackbar_danger_bg);

                break;
            default:
                break;
        }


        Snackbar snackbar = Snackbar
                .make(view, message, duration)
                .setAction(actionText, onClickListener)
                .setDuration(duration)
                .setActionTextColor(colorActionText);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(colorBackground);
        // This is the message TextView inside the Snackbar layout; its color can only be set here,
        // not through the builder.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(colorText);

        // Lets a long message wrap to five lines before it is cut.
        textView.setMaxLines(5);
        // Shown before returning, so the caller gets a bar that is already visible.
        snackbar.show();
        return snackbar;
    }

    private enum Type {
        INFO,
        SUCCESS,
        WARNING,
        DANGER
    }

}
