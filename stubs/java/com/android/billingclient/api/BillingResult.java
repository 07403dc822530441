/*
 * Stand-in for the Play Billing library (3.x calls), which cannot be had here: the store answers
 * unpaid. See BillingClient.
 */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    private BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    static BillingResult of(int responseCode) {
        return new BillingResult(responseCode);
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * No message here, unlike Play Billing, whose results carry debug text.
     */
    public String getDebugMessage() {
        return "";
    }
}
