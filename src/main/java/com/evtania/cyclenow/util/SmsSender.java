/*
 * Opens the user's SMS app with a prefilled message rather than sending it directly. sendSms
 * builds an ACTION_SENDTO intent with an "smsto:" URI carrying the number, or a bare "sms:" URI
 * when the number is null or blank, and puts the body in the "sms_body" extra. It returns true
 * once the activity starts and false when no activity handles the intent.
 */
package com.evtania.cyclenow.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.util.Log;

import org.apache.commons.lang3.StringUtils;

public class SmsSender {

    private final Context activityContext;
    private static final String TAG = SmsSender.class.getSimpleName();

    public SmsSender(Context activityContext) {
        this.activityContext = activityContext;
    }

    public boolean sendSms(String body) {
        return sendSms(null, body);
    }

    public boolean sendSms(String number, String body) {
        String uriString = StringUtils.isBlank(number) ? "sms:" : "smsto:" + number;
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent();
        intent.setData(uri);
        intent.putExtra("sms_body", body);
        intent.setAction(Intent.ACTION_SENDTO);
        // Pinning the intent to the default SMS app skips the chooser; with no default set, any
        // matching app may take it.
        String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(activityContext);
        if (defaultSmsPackageName != null) {
            intent.setPackage(defaultSmsPackageName);
        }
        try {
            activityContext.startActivity(intent);
            return true;
        }
        catch (ActivityNotFoundException exception) {
            Log.e(TAG, "Unable to find activity.");
        }
        return false;
    }
}
