/*
 * Chooses which in-app product ID to offer for the premium upgrade and decides which product IDs
 * count as premium. The discounted ID is chosen only when a specific other package is found
 * installed on the device.
 */
package com.evtania.cyclenow.activity.billing;

import android.content.Context;

import com.evtania.cyclenow.util.SystemInfo;

public class BillingConfig {

    static final String SKU_PREMIUM_UPGRADE_DISCOUNT_ID = "cycle_now_premium_upgrade_discount";
    static final String SKU_PREMIUM_UPGRADE_ID = "cycle_now_premium_upgrade";
    private static final String SKU_PURCHASED_TEST_ID = "android.test.purchased";

    private Context context;

    public BillingConfig(Context context) {
        this.context = context;
    }

    /**
     * Both possible results are accepted by isValidSku, so a purchase of either ID unlocks
     * premium.
     */
    String getUpgradeSkuId() {

        //eligible for discount if they have donate installed
        if (userHasOldAppInstalled()) {
            return SKU_PREMIUM_UPGRADE_DISCOUNT_ID;
        } else {
            return SKU_PREMIUM_UPGRADE_ID;
        }
    }

    boolean userHasOldAppInstalled() {
        return SystemInfo.isPackageInstalled("opl.tnt.donate", context);
    }

    /**
     * A null sku throws a NullPointerException. Any ID other than the two upgrade IDs returns
     * false.
     */
    public boolean isValidSku(String sku) {
        return sku.equals(SKU_PREMIUM_UPGRADE_ID) ||
                sku.equals(SKU_PREMIUM_UPGRADE_DISCOUNT_ID);
    }
}
