/*
 * Stand-in for the Play Billing library (3.x calls), which cannot be had here: the store answers
 * unpaid. See BillingClient.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
