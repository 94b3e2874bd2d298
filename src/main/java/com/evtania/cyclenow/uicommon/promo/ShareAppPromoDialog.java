/*
 * Runs a two-step share flow: showPromo shows HTML instructions, and its button opens a second
 * dialog with a field for the user's favourite reason. Either the Share button or the keyboard's
 * Done action calls shareToSocialMedia. That call builds the message, copies it to the clipboard
 * with a toast, and opens a system chooser with a plain-text ACTION_SEND intent. The Back button
 * rebuilds the first dialog. editTextForFavouriteReason is set while the entry dialog is built and
 * read when sharing, so sharing only works after showDialogToEnterMessage has run.
 */
package com.evtania.cyclenow.uicommon.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows a dialog box to share the app on social media networks
 * Provides textfield to enter favourite reason or will use a generic default selected.
 * This will be copied to the clipboard on the users phone
 */
public class ShareAppPromoDialog {

    private static final String TAG = "ShareAppPromoDialog";

    /**
     * HTML rendered through Html.fromHtml, with each bullet separated by two line breaks.
     */
    private static final String PROMO_INSTRUCTIONS = "• Write a review on the <a href='https://links.example/app-store'>app store</a>." +
            "<br><br>" +
            "• Follow us on <a href='https://links.example/instagram'>Instagram</a>, <a href='https://links.example/facebook'>Facebook</a> or <a href='http://links.example/twitter'>Twitter</a>. The more, the better." +
            "<br><br>" +
            "• Post about your favourite feature on social media or directly to your friends.";


    private final Activity activity;

    /**
     * Replaced each time the entry dialog is built, so the share path always reads the field of
     * the latest dialog.
     */
    private EditText editTextForFavouriteReason;

    public ShareAppPromoDialog(final Activity activity) {
        this.activity = activity;
    }

    public void showPromo() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.invite_friends_title)
                .setMessage(Html.fromHtml(getPromoInstructions()))
                .setPositiveButton(R.string.invite_friends_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        showDialogToEnterMessage();
                    }
                });

        final AlertDialog dialog = builder.create();
        dialog.show();
        // Attempt to make the links in the textview clickable
        try {
            ((TextView)dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            Log.e(TAG, "There was an issue linkifying the dialog's textview.");
        }
        GoogleAnalyticsHelper.trackEvent("event_help_us_grow_open");

    }

    private void copyTextToClipboard(final String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is the clip's description, and the toast shows the promo_copy_paste string
        // followed by the shared text.
        ClipData clip = ClipData.newPlainText("What to share", text);
        clipboard.setPrimaryClip(clip);
        String s = activity.getString(R.string.promo_copy_paste) + " " + text;
        Toast toast = Toast.makeText(activity, s, Toast.LENGTH_LONG);
        toast.show();
    }

    private TextView.OnEditorActionListener enterSocialMediaListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action is consumed, and any other action returns false so default
            // handling goes on.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                shareToSocialMedia();
                return true;
            }
            return false;
        }
    };

    private void shareToSocialMedia() {
        if (editTextForFavouriteReason.getText() != null) {
            final String message = generatePromoMessageToShare(editTextForFavouriteReason.getText().toString());
            // The message is copied before the chooser opens, so the clipboard holds it whatever
            // happens when the chooser is launched.
            copyTextToClipboard(message);
            try {
                final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.share_app_title));
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                GoogleAnalyticsHelper.trackEvent("event_help_us_grow_share");
                activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_app_selector_title)));
            } catch (final Exception e) {
            }

        }
    }

    private void showDialogToEnterMessage() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent because the AlertDialog hosts the view.
        View dialogView = inflater.inflate(R.layout.dialog_enter_promo_share_message, null);
        builder.setTitle(R.string.invite_friends_enter_feature_title);
        builder.setView(dialogView);
        editTextForFavouriteReason = dialogView.findViewById(R.id.promo_input);

        // Sharing through Done does not dismiss the entry dialog, while the Share button closes it
        // as AlertDialog buttons do.
        editTextForFavouriteReason.setOnEditorActionListener(enterSocialMediaListener);

        builder.setPositiveButton(R.string.share, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                shareToSocialMedia();
            }
        });
        builder.setNeutralButton(R.string.back, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Builds and shows a fresh instructions dialog rather than reusing the earlier
                // one.
                showPromo();
            }
        });

        final AlertDialog dialog = builder.create();

        editTextForFavouriteReason.requestFocus();
        // The input mode is set before show so the keyboard opens together with the dialog, with
        // focus already in the field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

    private String getPromoInstructions() {
        return PROMO_INSTRUCTIONS;
    }

    private String generatePromoMessageToShare(final String favouriteMessage) {
        String text;
        // Blank text or text under 5 characters falls back to the default message, so "fun"
        // becomes the default while "quick bikes" is kept.
        if (StringUtils.isBlank(favouriteMessage) || favouriteMessage.length() < 5) {
            text = activity.getString(R.string.promo_default_share_message);
        } else {
            text = favouriteMessage;
        }
        text = addToMessage(text, R.string.promo_message_hashtag);
        text = addToMessage(text, R.string.promo_message_website);
        return text;
    }

    private String addToMessage(String primary, int secondary) {
        String text = primary;
        final String toAdd = activity.getString(secondary);
        // The check ignores case, so a hashtag or website the user has already typed, in any case,
        // is not added a second time, while "Love it" plus X becomes "Love it X".
        if ( ! text.toLowerCase().contains(toAdd.toLowerCase())) {
            text = text + " " + toAdd;
        }
        return text;
    }

}
