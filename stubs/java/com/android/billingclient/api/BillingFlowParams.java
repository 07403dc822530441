/*
 * Stand-in for the Play Billing library (3.x calls), which cannot be had here: the store answers
 * unpaid. See BillingClient.
 */
package com.android.billingclient.api;

public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        /**
         * Ignores its argument, as setOldSku does; Play Billing's params keep both.
         */
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public Builder setOldSku(String oldSku, String purchaseToken) {
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
