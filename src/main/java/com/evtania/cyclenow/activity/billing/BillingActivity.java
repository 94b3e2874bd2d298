/*
 * Shows the ad-removal purchase screen and runs a single in-app product purchase through the Play
 * Billing client. onCreate connects the client, and once setup succeeds it queries two things:
 * purchases the user already owns, which can make the user premium at once, and the product's
 * details, which removeAds needs before it can launch the purchase flow. A completed purchase
 * arrives in onPurchasesUpdated and takes the same updatePremiumStatus path. That path saves
 * premium in AppConfig, switches the layout and acknowledges the purchase if needed. Billing
 * failures go to onBillingError, and leaving by back or home returns the saved premium flag as the
 * activity result.
 */
package com.evtania.cyclenow.activity.billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.CustomerServiceUI;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.dagger.activity.CycleNowBaseActionBarActivity;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.util.devtools.DebuggerTools;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class BillingActivity extends CycleNowBaseActionBarActivity implements PurchasesUpdatedListener,
        BillingClientStateListener, PurchasesResponseListener, ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {

    /**
     * Intent extra key under which the boolean from appConfig.isPremium() is returned to the
     * caller.
     */
    public static final String BILLING_ACTIVITY_RESULT_PREMIUM_UPGRADED_KEY = "BILLING_ACTIVITY_RESULT_DATA_KEY";
    public static final int BILLING_ACTIVITY_RESULT = 10001;

    private BillingClient billingClient;

    /**
     * Package-private so the generated inject adapter in this package can assign them directly.
     */
    @Inject AppConfig appConfig;
    @Inject BillingConfig billingConfig;
    @Inject CustomerServiceUI customerServiceUI;
    private static final String TAG = "BillingActivity";

    /**
     * Null until onProductDetailsResponse receives exactly one product; while it is null,
     * removeAds shows an error toast instead of starting a purchase.
     */
    private ProductDetails productDetails;

    /**
     * Package-private so the generated view binder can assign them.
     */
    @Bind(R.id.buttonRemoveAds) View buttonRemove;
    @Bind(R.id.rateApp) View buttonRateApp;
    @Bind(R.id.happyFace) View happyFace;
    @Bind(R.id.shareWithFriends) View buttonShareWithFriends;
    @Bind(R.id.explanation) TextView explanation;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // views pick it up.
        int theme = AppConfig.getTheme(this);
        setTheme(theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        ButterKnife.bind(this);

        initToolbar();
        // Runs after ButterKnife.bind because it writes to the bound explanation view.
        showProMessageIfRequired();
        // This activity is the purchase listener, so finished purchase flows come back to
        // onPurchasesUpdated; startConnection then reports to onBillingSetupFinished.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);

        GoogleAnalyticsHelper.trackEvent("view_billing_activity");
    }

    private void showProMessageIfRequired() {
        // Only users flagged by billingConfig as having the old app installed see the loyal-user
        // text; everyone else keeps the layout's default explanation.
        if (!billingConfig.userHasOldAppInstalled()) {
            return;
        }

        explanation.setText(getString(R.string.billing_activity_loyal_user_body));
    }

    public void removeAds(View v) {
        // All three conditions are needed: the client must exist and be connected, and the product
        // details must already have loaded.
        if (billingClient != null && billingClient.isReady() && productDetails != null) {
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                    Arrays.asList(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build()
                    );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // A non-OK code here means the flow did not start; the purchase outcome itself arrives
            // later in onPurchasesUpdated.
            BillingResult billingResult = billingClient.launchBillingFlow(BillingActivity.this, billingFlowParams);
            int responseCode = billingResult.getResponseCode();
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                onBillingError(responseCode, "Tried to launchBillingFlow");
            }
        } else {
            Toast.makeText(BillingActivity.this, R.string.billing_activity_purchase_error_msg, Toast.LENGTH_LONG).show();
        }
    }

    public void inviteFriends(View view) {
        customerServiceUI.shareApp();
    }

    public void rateApp(View view) {
        customerServiceUI.rateApp();
    }

    /**
     * Hides the buy button and shows the share, rate and happy-face views, then replaces the text
     * with a thank-you message.
     */
    private void updateLayoutAsPurchased() {
        buttonRemove.setVisibility(View.GONE);
        buttonShareWithFriends.setVisibility(View.VISIBLE);
        buttonRateApp.setVisibility(View.VISIBLE);
        happyFace.setVisibility(View.VISIBLE);

        explanation.setText(R.string.billing_activity_thank_for_purchase);
    }

    private void updatePremiumStatus(Purchase purchase) {
        // Purchases in any other state leave the premium status unchanged.
        if (Purchase.PurchaseState.PURCHASED == purchase.getPurchaseState()) {
            for (String sku : purchase.getSkus()) {
                // A purchase can list several SKUs; each one that billingConfig accepts unlocks
                // premium.
                boolean isPremiumUpgrade = billingConfig.isValidSku(sku);
                if (isPremiumUpgrade) {
                    Log.i(TAG, "Updating premium status to true");
                    updateToPremium();
                    // Only purchases that are not yet acknowledged are acknowledged, so restoring
                    // an old purchase on a later visit does not acknowledge it again; the result
                    // arrives in onAcknowledgePurchaseResponse.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                    }
                } else {
                    Log.d(TAG, "" + billingConfig.getUpgradeSkuId() + " was not purchased yet.");
                }
            }
        }
    }


    /**
     * Posted to the UI thread because billing callbacks may call it off the main thread, and Toast
     * needs the UI thread. A null message becomes an empty string. For example, code 900 with
     * "Product detail list was not equal to 1." reports "Error billing code 900 error msg: Product
     * detail list was not equal to 1."
     */
    public void onBillingError(int errorCode, final String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                String msg = errorMessage != null ? errorMessage : "";
                Toast.makeText(BillingActivity.this, R.string.billing_activity_purchase_error_msg, Toast.LENGTH_LONG).show();
                CrashReporter.log(String.format("Error code %s", errorCode));
                CrashReporter.log(msg);
                CrashReporter.report(new Exception("Error billing code " + errorCode + " error msg: " + msg));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Guards against a client that was never built, then releases the billing connection
        // before the activity is torn down.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        super.onDestroy();
    }

    private void initToolbar() {
        initToolbar(getString(R.string.title_activity_billing));
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive the premium flag.
        setActivityResultForPremiumStatus();
        super.onBackPressed();
    }

    private void setActivityResultForPremiumStatus() {
        Intent data = new Intent();
        data.putExtra(BILLING_ACTIVITY_RESULT_PREMIUM_UPGRADED_KEY, appConfig.isPremium());
        setResult(RESULT_OK, data);
    }


    private void updateToPremium() {
        // The flag is saved first, so setActivityResultForPremiumStatus reports true from then on.
        appConfig.updatePremium(true);
        updateLayoutAsPurchased();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up/home button leaves the screen like back does, so it sets the same
        // result before super handles navigation.
        if (id == android.R.id.home) {
            setActivityResultForPremiumStatus();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK code with a null list does not match this branch or the cancel branch, so it is
        // reported through onBillingError.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                Log.d(TAG, "purchase: " + purchase.getDeveloperPayload());
                DebuggerTools.makeToastAndLog(this, TAG, "onProductPurchased");
                updatePremiumStatus(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            onBillingError(billingResult.getResponseCode(), "unknown reason for onPurchasesUpdated");
        }
    }

    /**
     * Only logs; nothing reconnects here, so removeAds falls back to its error toast while the
     * client is not ready.
     */
    @Override public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    @Override public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d(TAG, "onBillingSetupFinished");

        int BILLING_RESPONSE_ID = billingResult.getResponseCode();
        // After a successful setup, two independent queries start, each reporting to its own
        // callback on this activity.
        if (BILLING_RESPONSE_ID == BillingClient.BillingResponseCode.OK) {
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build();
            billingClient.queryPurchasesAsync(queryPurchasesParams, this);

            billingClient.queryProductDetailsAsync(getProductDetailsParams(), this);
        } else {
            onBillingError(BILLING_RESPONSE_ID, "onBillingSetupFinished");
        }
    }

    /**
     * Asks for the details of one in-app product, whose id comes from
     * billingConfig.getUpgradeSkuId().
     */
    private QueryProductDetailsParams getProductDetailsParams() {
        List<QueryProductDetailsParams.Product> productList = Arrays.asList(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(billingConfig.getUpgradeSkuId())
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());

        return QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
    }

    @Override public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {

        Log.d(TAG, "onQueryPurchasesResponse");

        // The work moves to the UI thread because updatePremiumStatus changes views.
        runOnUiThread(new Runnable() {
            @Override public void run() {
                int BILLING_RESPONSE_ID = billingResult.getResponseCode();
                if (BILLING_RESPONSE_ID == BillingClient.BillingResponseCode.OK) {
                    // Any exception from the loop, such as a null list with an OK code, is sent to
                    // CrashReporter instead of crashing the activity.
                    try {
                        for (Purchase purchase : list) {
                            updatePremiumStatus(purchase);
                        }
                    } catch (Exception e) {
                        CrashReporter.report(e);
                    }
                } else {
                    onBillingError(BILLING_RESPONSE_ID, "onQueryPurchasesResponse");
                }
            }
        });
    }

    @Override public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        try {
            int BILLING_RESPONSE_ID = billingResult.getResponseCode();
            // After a non-OK code it returns early and productDetails stays as it was.
            if (BILLING_RESPONSE_ID != BillingClient.BillingResponseCode.OK) {
                onBillingError(BILLING_RESPONSE_ID, "onProductDetailsResponse");
                return;
            } else if (list != null && list.size() != 0) {
                // Exactly one product is expected, since only one id was queried; 900 and 899 are
                // local codes used only in the error report, not billing response codes.
                if (list.size() != 1) {
                    onBillingError(900, "Product detail list was not equal to 1.");
                } else {
                    productDetails = list.get(0);
                }
            } else {
                onBillingError(899, "Product detail list was null or empty.");
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    /**
     * Success is confirmed on the UI thread with a toast; failure goes through onBillingError,
     * while premium was already granted in updatePremiumStatus.
     */
    @Override public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        int BILLING_RESPONSE_ID = billingResult.getResponseCode();
        if (BILLING_RESPONSE_ID == BillingClient.BillingResponseCode.OK) {
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    Toast.makeText(BillingActivity.this, "Thank you for your purchase. Ads have been removed.", Toast.LENGTH_LONG).show();
                    Log.d(TAG, "Purchase was acknowledged.");
                }
            });
        } else {
            onBillingError(BILLING_RESPONSE_ID, "onAcknowledgePurchaseResponse");
        }
    }
}
