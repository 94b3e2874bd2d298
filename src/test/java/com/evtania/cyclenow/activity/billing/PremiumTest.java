/*
 * Checks the billing screen on its own, without the server or the stations screen. It covers the
 * explanation text, a purchase click that leaves the user unpaid, the result sent back on leaving,
 * and the discount offered once a given package is installed.
 */
package com.evtania.cyclenow.activity.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evtania.cyclenow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /** The billing screen connects, offers the product and starts the flow; the stand-in answers unpaid. */
    @Test
    public void billingScreenStaysUnpaidAndReportsItBack() {
        // An explicit component is enough, since the screen is started directly and not from the
        // drawer.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.evtania.cyclenow", BillingActivity.class.getName());
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(billing.getString(R.string.billing_activity_explanation),
                ((TextView) billing.findViewById(R.id.explanation)).getText().toString());

        billing.findViewById(R.id.buttonRemoveAds).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(billing.appConfig.isPremium());
        assertEquals(View.VISIBLE, billing.findViewById(R.id.buttonRemoveAds).getVisibility());

        billing.onBackPressed();
        ShadowActivity shadow = shadowOf(billing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().hasExtra(BillingActivity.BILLING_ACTIVITY_RESULT_PREMIUM_UPGRADED_KEY));
        // The default of true means this passes only if the extra itself holds false.
        assertFalse(shadow.getResultIntent().getBooleanExtra(BillingActivity.BILLING_ACTIVITY_RESULT_PREMIUM_UPGRADED_KEY, true));

        // Users of the old donate app are offered the discounted upgrade and told so.
        PackageInfo donate = new PackageInfo();
        donate.packageName = "opl.tnt.donate";
        shadowOf(billing.getPackageManager()).installPackage(donate);
        // The screen is built anew after the install because the explanation and the SKU are
        // chosen during setup. The asserts below run without idling the looper.
        billing = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        assertEquals(billing.getString(R.string.billing_activity_loyal_user_body),
                ((TextView) billing.findViewById(R.id.explanation)).getText().toString());
        assertEquals(BillingConfig.SKU_PREMIUM_UPGRADE_DISCOUNT_ID, billing.billingConfig.getUpgradeSkuId());
    }
}
