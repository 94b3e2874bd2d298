/*
 * Restores a premium upgrade by connecting to Google Play Billing and querying the user's owned
 * one-time purchases. If any purchase carries a premium product ID, the app is marked premium.
 * restorePurchase builds a new BillingClient and starts connecting. onBillingSetupFinished then
 * queries purchases, and onQueryPurchasesResponse hands each one to updatePremiumStatus, which
 * saves the flag, notifies the caller and acknowledges the purchase. Failures go only to the crash
 * reporter, so the listener hears about success and never about failure. cleanUp ends the
 * connection that restorePurchase opened.
 */
package com.evtania.cyclenow.activity.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

import java.lang.ref.WeakReference;
import java.util.List;

public class BillingPurchaseRestorer implements PurchasesUpdatedListener, BillingClientStateListener,
        PurchasesResponseListener, AcknowledgePurchaseResponseListener {

    private static final String TAG = "BillingPurchaseRestorer";

    private final Context context;
    private final AppConfig appConfig;
    private final BillingConfig billingConfig;
    private BillingClient billingClient;
    /**
     * Held weakly so that a pending billing callback does not keep the caller alive. If the caller
     * has been collected, the result is simply not delivered.
     */
    private WeakReference<BillingPurchaseRestorerListener> billingPurchaseRestorerListenerWeakRef;

    public BillingPurchaseRestorer(Context context, AppConfig appConfig, BillingConfig billingConfig) {
        this.context = context;
        this.appConfig = appConfig;
        this.billingConfig = billingConfig;
    }

    public void restorePurchase(BillingPurchaseRestorerListener billingPurchaseRestorerListener) {
        Log.i(TAG, "Restoring purchase...");
        // Each call replaces both the listener and the client, so only the latest caller is
        // notified.
        billingPurchaseRestorerListenerWeakRef = new WeakReference<>(billingPurchaseRestorerListener);
        // The billing library requires pending purchases to be enabled before build(). Purchase
        // updates sent to this listener are ignored by onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
                .setListener(this).enablePendingPurchases().build();

        // The connection is asynchronous, and its outcome arrives in onBillingSetupFinished on
        // this object.
        billingClient.startConnection(this);
    }

    public void cleanUp() {
        Log.d(TAG, "clean up");
        // Does nothing if restorePurchase has never created a client.
        if (billingClient == null) return;

        billingClient.endConnection();
        Log.d(TAG, "endConnection");
    }

    /**
     * Premium is persisted before the listener is told, so a listener that reads AppConfig sees
     * the new state. This runs once per matching product ID, so onResult(true) can arrive more
     * than once.
     */
    private void setAsUpgraded() {
        appConfig.updatePremium(true);
        if (billingPurchaseRestorerListenerWeakRef != null) {
            BillingPurchaseRestorerListener billingPurchaseRestorerListener = billingPurchaseRestorerListenerWeakRef.get();
            if (billingPurchaseRestorerListener != null) {
                billingPurchaseRestorerListener.onResult(true);
            }
        }
    }

    private void updatePremiumStatus(Purchase purchase) {
        // Only purchases in the PURCHASED state count. Pending purchases are skipped entirely: no
        // premium flag and no acknowledgement.
        if (Purchase.PurchaseState.PURCHASED == purchase.getPurchaseState()) {
            for (String sku : purchase.getSkus()) {
                if (billingConfig.isValidSku(sku)) {
                    Log.i(TAG, "Updating premium status to true");
                    setAsUpgraded();

                    // Google Play refunds one-time purchases that are not acknowledged within a
                    // few days. The acknowledgement result is only logged in
                    // onAcknowledgePurchaseResponse.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                    }
                } else {
                    Log.d(TAG, billingConfig.getUpgradeSkuId() + " was not purchased yet.");
                }
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        //not used
    }

    /**
     * A null message becomes empty so the report reads "error msg: " rather than "null". The code
     * and message are logged as breadcrumbs before the exception is reported.
     */
    public void onBillingError(int error, String message) {
        if (message == null) {
            message = "";
        }
        CrashReporter.log(String.format("Error code %s", error));
        CrashReporter.log(message);
        CrashReporter.report(new Exception("Error billing code " + error + " error msg: " + message));
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        // On setup failure the restore stops here, and the listener is not called.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            onBillingError(responseCode, "onBillingSetupFinished");
        } else {
            // Only one-time (INAPP) products are queried, so subscriptions are never restored.
            QueryPurchasesParams queryPurchasesParams =
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build();

            billingClient.queryPurchasesAsync(
                    queryPurchasesParams,this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            onBillingError(responseCode, "onQueryPurchasesResponse");
        } else if (list == null || list.isEmpty()) {
            Log.d(TAG, "No purchases were made, skipping restoration of purchase.");
            // The connection is ended here only when there are no purchases. After purchases are
            // processed it stays open until cleanUp.
            billingClient.endConnection();
        } else {
            // An exception from one purchase stops the loop for the remaining purchases. It is
            // reported and not rethrown.
            try {
                for (Purchase purchase : list) {
                    updatePremiumStatus(purchase);
                }
            } catch (Exception e) {
                CrashReporter.report(e);
            }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.i(TAG, "onAcknowledgePurchaseResponse");
    }

    public interface BillingPurchaseRestorerListener {
        void onResult(boolean isPremiumUpgraded);
    }
}
