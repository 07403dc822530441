/*
 * Wraps the Play Billing client as a process-wide singleton that connects, loads subscription
 * prices and purchases, launches purchase flows and records owned SKUs on XApp. startBilling
 * builds the client and connects. A successful setup clears the cached SKU details and then, on a
 * background task, queries details followed by in-app and subscription purchases. Purchases from a
 * query and from a finished flow both pass through processPurchases, which keeps signed PURCHASED
 * entries and either records them or acknowledges them first. subscriptionPurchases and
 * autoRenewFlags hold the subscription state that launchPurchaseFlow and needsSubscription read,
 * and one PurchaseListener hears success or failure.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.Logger;
import app.graphics.matrix.SignatureVerifier;
import app.graphics.matrix.TaskRunner;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.jalvomex.videoeditor.videostatusapp.base.XApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：谷歌内购管理类
 */
public class BillingManager implements BillingClientStateListener, PurchasesUpdatedListener {

    public static final String TAG = "IabHelper";

    public static final String TYPE_SUBS = BillingClient.SkuType.SUBS;

    public static final String TYPE_INAPP = BillingClient.SkuType.INAPP;

    /**
     * Allows one automatic reconnect after a service disconnect. It is static and set to false on
     * the first disconnect, so later disconnects do not reconnect unless something sets it back to
     * true.
     */
    public static boolean canRetry = true;

    //------------------------------------------------实现单例-----------------------------------------------------//
    private Context context = XApp.getInstance();

    /**
     * The instance is created when this holder class is initialized, which happens on the first
     * getInstance call; the JVM runs that initialization once.
     */
    public static class SingletonHolder {
        public static BillingManager instance = new BillingManager();

        private SingletonHolder() {
        }
    }

    public static BillingManager getInstance() {
        return SingletonHolder.instance;
    }

    private BillingManager() {
    }

    /*
     * 创建客户端实例，BillingManager 初始化
     * */
    private BillingClient billingClient;

    /**
     * Must run before any other billing call, because connect and the query methods use
     * billingClient without a null check. The client is built from the current context, so after
     * disconnect has cleared it, setContext must be called first. Purchase results come back to
     * onPurchasesUpdated on this object.
     */
    public void startBilling() {
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        connect();
    }

    /*
     * 断开连接
     * */
    public void disconnect() {
        // Drops the stored context; billingClient itself is kept and only its connection is ended.
        if (context != null) {
            context = null;
        }
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }


    /*
     * 设置 Google Play 结算功能的状态已断开连接
     * */
    @Override
    public void onBillingServiceDisconnected() {
        // 尝试重新连接。对 startConnection() 的下一个请求将触发 onBillingSetupFinished()。
        Logger.error(TAG, "onBillingServiceDisconnected: ");
        // Reconnects only on the first disconnect; connect skips the call when the client already
        // reports ready.
        if (canRetry) {
            canRetry = false;
            connect();
        }
    }


    /*
     * 收到针对 Google Play 结算功能服务断开连接完成初始化请求的响应时调用
     * @param billingResult
     * */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // The billing client is ready. You can query purchases here.
        Logger.error(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode() + " ,msg: " + billingResult.getDebugMessage());
        // Only an OK setup refreshes data. The cache is cleared so prices come from the new
        // connection, and queryAll runs off the calling thread because queryPurchases returns its
        // result directly instead of through a callback.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            skuDetailsMap.clear();
            TaskRunner.getDeferredManager().when(() -> {
                queryAll();
            });
        }
    }

    // -------------------------------------- connect --------------------------------------

    // 连接是否可用
    public boolean isConnected() {
        // False before startBilling, while billingClient is still null.
        return billingClient != null && billingClient.isReady();
    }

    // 连接
    private void connect() {
        // 如果没准备好才去请求。
        if (!billingClient.isReady()) {
            // A thrown exception is swallowed and leaves the client unconnected; otherwise results
            // arrive through onBillingSetupFinished or onBillingServiceDisconnected.
            try {
                billingClient.startConnection(this);
            } catch (Exception e) {
                //
            }
        }
    }

    //------------------------------------------------SKU Details------------------------------------------------------//

    private Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    /**
     * Returns the live map, not a copy, so callers see entries added later and the clear on each
     * successful setup.
     */
    public Map<String, SkuDetails> getSkuDetails() {
        return skuDetailsMap;
    }

    /**
     * Falls back to fixed strings while details for the SKU are not loaded: premium_week gets
     * US$1.99, and any other SKU, including an unknown one, gets US$24.99.
     */
    public String getPrice(String sku) {
        SkuDetails skuDetails = skuDetailsMap.get(sku);
        if (skuDetails != null) {
            String amount = skuDetails.getPrice().trim().replace("\u00A0", "");
            if (amount.endsWith(".00")) {
                amount = amount.replace(".00", "");
            }
            return amount;
        } else {
            return sku.equals("premium_week") ? "US$1.99" : "US$24.99";
        }
    }

    /**
     * Only the subscription type gets SKUs (premium_year and premium_week); for any other type the
     * request carries an empty list. Results arrive asynchronously in onSkuDetails.
     */
    private void querySkuDetails(String type) {
        List<String> skuList = new ArrayList<>();
        // 订阅类型
        if (type.equals(BillingManager.TYPE_SUBS)) {
            skuList.add("premium_year");
            skuList.add("premium_week");
        }
        // 查询 Sku 详情
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList).setType(type);
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (billingResult, skuDetailsList) -> {
            onSkuDetails(billingResult, skuDetailsList);
        });
    }

    /**
     * Merges OK results into the cache and keeps the first entry seen for each SKU; any other
     * response code leaves the cache unchanged.
     */
    private void onSkuDetails(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (SkuDetails skuDetail : skuDetailsList) {
                if (!skuDetailsMap.containsKey(skuDetail.getSku())) {
                    skuDetailsMap.put(skuDetail.getSku(), skuDetail);
                }
            }
        }
    }

    //----------------------------------------------launch Purchase---------------------------------------------//

    private String pendingType;

    /**
     * Holds the auto-renewing subscriptions currently owned. handlePurchases rebuilds it,
     * onAcknowledged extends it, and launchPurchaseFlow replaces entry 0.
     */
    private List<Purchase> subscriptionPurchases = new ArrayList<>();

    /**
     * Holds one flag per recorded subscription. A true flag is always added together with its
     * purchase in subscriptionPurchases, so contains(true) means that list is not empty.
     */
    private List<Boolean> autoRenewFlags = new ArrayList<>();

    // google play 授权响应监听器
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Logger.error(TAG, "onPurchasesUpdated: " + billingResult.getResponseCode());
        // 购买或者订阅成功
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            // pendingType is set by launchPurchaseFlow and emptied once handled. An OK result with
            // no pending type is reported to the listener as a failure, and its purchases are not
            // processed.
            if (!TextUtils.isEmpty(pendingType)) {
                processPurchases(purchases, pendingType);
                pendingType = "";
            }
            // purchase failed!
            else {
                if (listener != null) {
                    listener.onPurchaseFailed();
                }
            }
        }
        // 如果物品已由用户拥有，则也将停止
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The SKU is already owned: the listener hears success and, if a flow was pending,
            // that type's purchases are queried again so the local state catches up.
            if (listener != null) {
                listener.onPurchaseSuccess();
            }
            if (!TextUtils.isEmpty(pendingType)) {
                queryPurchases(pendingType);
                pendingType = "";
            }
        }
        // billing client 未连接
        else if (BillingClient.BillingResponseCode.SERVICE_DISCONNECTED == billingResult.getResponseCode()) {
            // A lost connection fails this flow and starts a reconnect.
            if (listener != null) {
                listener.onPurchaseFailed();
            }
            connect();
        } else {
            if (listener != null) {
                listener.onPurchaseFailed();
            }
        }
    }

    /**
     * Returns null without starting a flow when details for the SKU are not cached yet, for
     * example before setup finishes; pendingType is set either way. Otherwise it returns the
     * launch result, and the outcome arrives in onPurchasesUpdated.
     */
    public BillingResult launchPurchaseFlow(Activity activity, String sku, String type) {
        pendingType = type;
        SkuDetails skuDetails = skuDetailsMap.get(sku);
        if (skuDetails != null) {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails);
            // While an auto-renewing subscription is held, a new subscription purchase names the
            // first one's SKU and token as the old SKU so the flow replaces it. get(0) cannot fail
            // here because a true flag always comes with an entry.
            if (autoRenewFlags.contains(true) && pendingType.equals(TYPE_SUBS)) {
                builder.setOldSku(subscriptionPurchases.get(0).getSku(), subscriptionPurchases.get(0).getPurchaseToken());
            }
            // Retrieve a value for "billingResponseCode" by calling billingResult.getResponseCode().
            return billingClient.launchBillingFlow(activity, builder.build());
        }
        return null;
    }

    /**
     * True when the user lacks premium, or has premium but holds at least one subscription that
     * does not auto-renew. This reduces to !hasPremium || autoRenewFlags.contains(false).
     */
    public boolean needsSubscription() {
        return (XApp.getInstance().hasPremium() && autoRenewFlags.contains(false)) || (!XApp.getInstance().hasPremium());
    }

    //----------------------------------------------处理Purchase---------------------------------------------//

    // 查询内购项
    private void queryAll() {
        // 查询所有项的项详情
        querySkuDetails(BillingManager.TYPE_INAPP);
        // Details for both types are requested before purchases. Subscription purchases are
        // queried only when the device reports subscription support.
        querySkuDetails(BillingManager.TYPE_SUBS);
        // 查询和处理购买
        queryPurchases(BillingManager.TYPE_INAPP);
        if (isSubscriptionSupported()) {
            queryPurchases(BillingManager.TYPE_SUBS);
        }
    }

    // 查询订单
    public void queryPurchases(String type) {
        // The result is returned directly rather than through a callback, so the call waits for
        // the billing service.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(type);
        if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            processPurchases(purchasesResult.getPurchasesList(), type);
        } else if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            connect();
        } else {
            // Any other response clears both active and pending SKUs, whatever type was asked for.
            XApp.getInstance().clearActiveSkus();
            XApp.getInstance().clearPendingSkus();
        }
    }

    // 处理购买项
    private void processPurchases(List<Purchase> allPurchases, String type) {
        // Keeps only PURCHASED entries whose signature verifies; purchases in other states are
        // logged and dropped. An empty result, including a query that finds no purchases at all,
        // reports failure to the listener.
        ArrayList<Purchase> validPurchases = new ArrayList<>(allPurchases.size());
        for (Purchase purchase : allPurchases) {
            // 验证收据中的签名
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (verifySignature(purchase)) {
                    validPurchases.add(purchase);
                }
            }
            else {
                Logger.debug(TAG, "Received a error purchase of SKU: " + purchase.getSku());
            }
        }
        if (validPurchases.size() > 0) {
            handlePurchases(validPurchases, type);
        } else {
            if (listener != null) {
                listener.onPurchaseFailed();
            }
        }
    }

    // 处理不同类型的商品
    private void handlePurchases(List<Purchase> purchases, String type) {
        // Clears the recorded state for this type before rebuilding it, so a refresh replaces the
        // state instead of adding to it. Subscriptions fill active SKUs and valid purchases.
        // In-app items fill pending SKUs and all purchases and notify success once per item.
        if (type.equals(BillingManager.TYPE_SUBS)) {
            subscriptionPurchases.clear();
            autoRenewFlags.clear();
            XApp.getInstance().clearActiveSkus();
            XApp.getInstance().clearPurchases();
        } else {
            XApp.getInstance().clearPendingSkus();
            XApp.getInstance().clearValidPurchases();
        }

        for (Purchase purchase : purchases) {
            if (purchase.isAcknowledged()) {
                if (type.equals(BillingManager.TYPE_SUBS)) {
                    autoRenewFlags.add(purchase.isAutoRenewing());
                    if (purchase.isAutoRenewing()) {
                        subscriptionPurchases.add(purchase);
                    }
                    XApp.getInstance().addActiveSku(purchase.getSku());
                    XApp.getInstance().addValidPurchase(purchase);
                } else {
                    XApp.getInstance().addPendingSku(purchase.getSku());
                    XApp.getInstance().addAllPurchase(purchase);
                    if (listener != null) {
                        listener.onPurchaseSuccess();
                    }
                }
            } else {
                // Unacknowledged purchases are not recorded here; they are acknowledged and
                // recorded only when onAcknowledged gets OK.
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, (billingResult) -> {
                    onAcknowledged(purchase, billingResult);
                });
            }
        }
    }

    /**
     * Consumes the purchase and drops its SKU from the pending set when the callback fires,
     * whatever the result code.
     */
    private void consumePurchase(Purchase purchase) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
            XApp.getInstance().removePendingSku(purchase.getSku());
        };
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Only premium_week and premium_year are recorded as subscriptions; any other acknowledged SKU
     * only reports success. A failed acknowledgement reports failure and records nothing.
     */
    private void onAcknowledged(final Purchase purchase, BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            switch (purchase.getSku()) {
                case "premium_week":
                case "premium_year":
                    autoRenewFlags.add(purchase.isAutoRenewing());
                    if (purchase.isAutoRenewing()) {
                        subscriptionPurchases.add(purchase);
                    }
                    XApp.getInstance().addActiveSku(purchase.getSku());
                    XApp.getInstance().addValidPurchase(purchase);
                    break;
            }
            if (listener != null) {
                listener.onPurchaseSuccess();
            }
        } else {
            if (listener != null) {
                listener.onPurchaseFailed();
            }
        }
    }

    /**
     * Checks the purchase's original JSON against its signature with SignatureVerifier;
     * processPurchases drops the purchase when this returns false.
     */
    private boolean verifySignature(Purchase purchase) {
        return SignatureVerifier.getInstance().verifySignature("YOUR_GOOGLE_PLAY_LICENSE_KEY", purchase.getOriginalJson(), purchase.getSignature());
    }

    /**
     * Returns false when billingClient is null or the response is not OK; a disconnected response
     * also starts a reconnect.
     */
    private boolean isSubscriptionSupported() {
        if (billingClient != null) {
            BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                return true;
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                connect();
            }
        }
        return false;
    }

    //---------------------------------------------内购接口------------------------------------------//
    public interface PurchaseListener {
        void onPurchaseSuccess();

        void onPurchaseFailed();
    }

    /**
     * The single listener for all purchase outcomes. Setting a new one replaces the old one, and
     * while it is null results are not reported.
     */
    private PurchaseListener listener;

    public PurchaseListener getListener() {
        return listener;
    }

    /**
     * Needed before startBilling after disconnect, because disconnect sets the context to null.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }
}
