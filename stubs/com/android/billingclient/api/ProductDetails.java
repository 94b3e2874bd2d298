// Stand-in for Google Play Billing's ProductDetails: the product the billing stand-in was asked about.
package com.android.billingclient.api;

public class ProductDetails {
    final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }
}
