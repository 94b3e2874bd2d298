/*
 * Handles the support, info and social actions. These include dialogs with tappable HTML, a
 * prefilled support email, and links to the store, website, FAQ, privacy policy, beta program and
 * social media. Most actions start an ACTION_VIEW intent and then log an analytics event. Several
 * try a native app first and fall back to a web URL when that app cannot be started. The package
 * name, with ".debug" removed, builds the store URL so that debug builds point at the release
 * listing.
 */
package com.evtania.cyclenow.activity.stations;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

public class CustomerServiceUI {

    private static final String TAG = CustomerServiceUI.class.getSimpleName();
    private static final String FACEBOOK_PAGE_NAME = "stationfinder";
    private static final String FACEBOOK_PAGE_ID = "1000000000000000";
    private static final String TWITTER_NAME = "railwatch";
    private static final String TWITTER_ID = "100000000";
    private static final String GOOGLE_PLUS_ID = "100000000000000000000";
    private static final String INSTAGRAM_NAME = "stationfinder";
    private static final String CYCLE_NOW_WEBSITE = "https://www.stationfinder.example";
    private static final String PRIVACY_POLICY = "https://www.stationfinder.example/privacy-policy.html";
    private static final String BETA_OPT_IN_LINK = "https://play.google.com/apps/testing/com.evtania.cyclenow";
    private final String packageName;
    private final String appStoreUrl;

    private final Activity activity;
    private final FavouritesManager favouritesManager;
    private final AppConfig appConfig;

    public CustomerServiceUI(Activity activity, FavouritesManager favouritesManager, AppConfig appConfig) {
        this.activity = activity;
        this.favouritesManager = favouritesManager;
        // replace removes every ".debug" occurrence, not just a suffix. For example,
        // "com.evtania.cyclenow.debug" becomes "com.evtania.cyclenow".
        packageName = activity.getPackageName().replace(".debug", "");
        this.appConfig = appConfig;
        // This web listing is rateApp's fallback when no store app handles market links, and it is
        // also inserted into the share text.
        appStoreUrl = "http://play.google.com/store/apps/details?id=" + packageName;
    }

    public void showCreditsDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.credits_title)
                .setMessage(Html.fromHtml(activity.getString(R.string.credits_body_html)))
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                } );

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // Setting the movement method makes links in the HTML body tappable. The message view
        // exists only after show().
        try {
            ((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // Do nothing, there is not text view
        }

        // Tracked only after the dialog has been shown.
        GoogleAnalyticsHelper.trackEvent("view_credits");
    }

    public void composeEmailForSupport() {
        try {
            //phone information
            String manufacturer = Build.MANUFACTURER + " " + Build.MODEL;

            //agency information
            String networkId = appConfig.getNetworkId();

            // Keeps the subject readable when no network has been chosen. The subject is then
            // formatted from a fixed app version string, the Android release, the device maker and
            // model, and this network ID.
            if(networkId == null) networkId = "No network selected";

            //create email
            String subject = activity.getString(R.string.email_feedback_subject, "2.1.6", Build.VERSION.RELEASE, manufacturer, networkId);

            String[] emailAddresses = {"support@stationfinder.example"};
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // Using SENDTO with a mailto: URI limits the chooser to email apps. EXTRA_EMAIL must
            // be a String array.
            emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

            // With no email app this throws ActivityNotFoundException. The catch sends it to the
            // crash reporter, and the user gets no message.
            activity.startActivity(emailIntent);
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    /**
     * Opens the store app, or the web listing if no store app handles market links.
     */
    public void rateApp() {
        goToAppStore(packageName, appStoreUrl, activity);
    }

    public void goToFaq() {
        Intent intent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.stationfinder.example/faq.html"));
        activity.startActivity(intent);
        GoogleAnalyticsHelper.trackEvent("go_to_faq");
    }

    @Deprecated
    public void shareApp() {
        try {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.share_app_title));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    String.format(activity.getString(R.string.share_app_description), appStoreUrl));
            // The chooser lists apps that accept text/plain. If nothing can handle it, the
            // exception is swallowed and no event is tracked.
            activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.share_app_selector_title)));
            GoogleAnalyticsHelper.trackEvent("share_app");
        } catch (Exception e) {
            //application may not exist to handle the intent
        }
    }

    /**
     * The rate option appears only once the user has at least one saved favourite.
     */
    public boolean shouldShowRateAppOption() {
        return favouritesManager.favouritesExists();
    }

    public void showDisclaimerDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.disclaimer_title)
                .setMessage(Html.fromHtml(activity.getString(R.string.disclaimer_body_html)))
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                } );

        // Follows the same pattern as showCreditsDialog: show first, then enable links on the
        // message view.
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        try {
            ((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // Do nothing, there is not text view
        }

        GoogleAnalyticsHelper.trackEvent("view_disclaimer");
    }

    public void goToWebsite() {
        Intent intent =
                new Intent(Intent.ACTION_VIEW, Uri.parse(CYCLE_NOW_WEBSITE));
        activity.startActivity(intent);
        GoogleAnalyticsHelper.trackEvent("go_to_social_media_or_site");
    }

    /**
     * setPackage limits the profile link to the Instagram app, so startActivity throws
     * ActivityNotFoundException when that app is missing. That case switches to the plain web
     * profile.
     */
    public void goToInstagram() {
        Uri uri = Uri.parse("http://instagram.com/_u/" + INSTAGRAM_NAME);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            activity.startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + INSTAGRAM_NAME)));
        }

        GoogleAnalyticsHelper.trackEvent("go_to_social_media_or_site");
    }

    /**
     * The first attempt is the same as goToInstagram, but the fallback is goToFacebook. That path
     * therefore logs both Facebook's event and "nav_follow_us".
     */
    void goToBestSocialMedia() {
        Uri uri = Uri.parse("http://instagram.com/_u/" + INSTAGRAM_NAME);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            activity.startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            goToFacebook();
        }

        GoogleAnalyticsHelper.trackEvent("nav_follow_us");
    }

    public void goToGooglePlus() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://plus.google.com/communities/" + GOOGLE_PLUS_ID)));

        GoogleAnalyticsHelper.trackEvent("go_to_social_media_or_site");
    }

    public void goToTwitter() {
        Intent intent;
        try {
            activity.getPackageManager()
                    .getPackageInfo("com.twitter.android", 0);
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("twitter://user?user_id=" + TWITTER_ID));
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/" + TWITTER_NAME));
        }

        // Not guarded, so a missing handler for either URI propagates to the caller.
        activity.startActivity(intent);

        GoogleAnalyticsHelper.trackEvent("go_to_social_media_or_site");
    }

    public void goToFacebook() {

        String facebookUrl = getFacebookPageUrl();
        Intent facebookIntent;

        try {
            try {
                facebookIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("fb://page/" + FACEBOOK_PAGE_ID));
            } catch (Exception e) {
                try {
                    facebookIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(facebookUrl));
                } catch (Exception e1) {
                    facebookIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/" + FACEBOOK_PAGE_NAME));
                }
            }

            try {
                activity.startActivity(facebookIntent);
            } catch (Exception e) {
                //will go to fallback
                Log.e(TAG, "Unable to start facebook like page activity, trying to website");
                facebookIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(facebookUrl));

                activity.startActivity(facebookIntent);
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to start facebook like page activity at all!");
        }

        GoogleAnalyticsHelper.trackEvent("go_to_social_media_or_site");
    }

    /**
     * Builds the web page address from the numeric page ID and is used as the fallback in
     * goToFacebook.
     */
    private static String getFacebookPageUrl() {
        return "https://www.facebook.com/" + FACEBOOK_PAGE_ID;
    }

    public void goToBetaOptIn() {
        Intent intent =
                new Intent(Intent.ACTION_VIEW, Uri.parse(BETA_OPT_IN_LINK));
        activity.startActivity(intent);

        GoogleAnalyticsHelper.trackEvent("go_to_social_media_or_site");
    }

    /**
     * No web fallback is passed, so without a store app this silently does nothing.
     */
    public void goToTransitNowPlayStore() {
        goToAppStore("com.evtania.transitnow", null, activity);
    }

    public static void goToAppStore(String packageName, String backupWebsite, Activity activity){

        String appStoreUrl = "market://details?id=" + packageName;
        Uri marketUri = Uri.parse(appStoreUrl);

        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //app store not installed, fall back to the website if there is one
            if(backupWebsite == null){
                return;
            }

            // This second startActivity is outside the try, so a failure here reaches the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(backupWebsite)));
        }
    }

    /**
     * The event is tracked only if startActivity returns without throwing.
     */
    public void showPrivacyPolicy() {
        Intent intent =  new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY));

        activity.startActivity(intent);

        GoogleAnalyticsHelper.trackEvent("view_privacy_policy");
    }
}
