/*
 * Wraps a single shared billing client and reports every outcome to native code through static
 * native methods. initBilling must run first: it stores the Activity, builds the client and hands
 * this object to it, so setup and purchase results come back through this class's callbacks.
 * startPurchase queries one product and launches the purchase flow, and the purchase then arrives
 * in onPurchasesUpdated, which acknowledges it before reporting its token. consumePurchase and
 * queryAllProductPrices each check that the client is ready, then report from their own
 * asynchronous callbacks.
 */
package com.IxbeLor.TinyForgeTycoon;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;

import f0.b_2;
import f0.c_2;
import f0.d_2;
import f0.e_2;
import f0.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingManager implements c_2, i_2 {
    /**
     * Null until initBilling runs; every public operation checks both that it is non-null and that
     * d() returns true before using it.
     */
    private a_2 billingClient;
    /**
     * Set by initBilling and used to build the client and, later, to launch the purchase flow in
     * startPurchase.
     */
    private Activity activity;
    private static BillingManager instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the state
     * set by initBilling is shared by every caller.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Must run before any other operation, because until billingClient is set the other operations
     * only report "not ready".
     */
    public void initBilling(Activity gameActivity) {
        this.activity = gameActivity;

        billingClient = a_2.f(activity)
                .b()
                .d(this)
                .a();
        // The connection result does not come back from this call; it arrives later in
        // onBillingSetupFinished or onBillingServiceDisconnected.
        billingClient.i(this);
    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.d_2 billingResult) {
        // Response code 0 means OK
        if (billingResult.b() == 0) {
            Log.d("BillingManager", "Billing Client successfully initialized.");
            nativeInitSuccess();
        } else {
            Log.e("BillingManager", "Billing Client initialization failed: " + billingResult.a());
            nativeInitFailure(billingResult.a());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.e("BillingManager", "Billing service disconnected.");
        // A dropped connection goes through the same native failure path as a failed setup, so
        // native code sees both as initialization failures.
        nativeInitFailure("Billing service disconnected.");
    }

    /**
     * Implemented in native code; these declarations only give Java the entry points it calls with
     * results.
     */
    private native static void nativeInitSuccess();

    private native static void nativeInitFailure(String error);

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchases) {
        // Only a zero result with at least one purchase goes on; a zero result with a null or
        // empty list fails the next test too and reaches the final else, where it is reported as
        // an error with the result's message.
        if(billingResult.b() == 0 && purchases != null && !purchases.isEmpty())
        {
            // Only the first purchase in the list is acknowledged and reported here.
            Purchase purchase = purchases.get(0);
            // When f() is true, the token is reported at once without another acknowledge request.
            if(!purchase.f())
            {
                f0.a_2 acknowledgeParams = f0.a_2.b()
                        .b(purchase.d())
                        .a();

                // The success report waits for this callback, so native code receives the token
                // only after the acknowledgement returns a zero code.
                billingClient.a(acknowledgeParams, new b_2() {
                    @Override
                    public void a(com.android.billingclient.api.d_2 ackResult) {
                        if(ackResult.b() == 0) {
                            Log.d("BillingManager", "Purchase acknowledged: " + purchase.d());
                            nativePurchaseSuccess(purchase.d());
                        }
                        else
                        {
                            Log.e("BillingManager", "Failed to acknowledge purchase: " + ackResult.a());
                            nativePurchaseFailure("Failed to acknowledge purchase: " + ackResult.a());
                        }
                    }
                });
            }
            else
            {
                Log.d("BillingManager", "Purchase already acknowledged: " + purchase.d());
                nativePurchaseSuccess(purchase.d());
            }
        }
        // Response code 1 means the user canceled
        else if(billingResult.b() == 1)
        {
            Log.d("BillingManager", "User canceled purchase.");
            nativePurchaseFailure("User canceled purchase.");
        }
        else
        {
            String errorMessage = billingResult.a();
            Log.e("BillingManager", "Purchase error: " + errorMessage);
            nativePurchaseFailure("Purchase error: " + errorMessage);
        }
    }

    private native static void nativePurchaseSuccess(String purchaseToken);

    private native static void nativePurchaseFailure(String error);

    /**
     * Works as a two-step asynchronous chain: the reply to the details query decides whether a
     * purchase flow is launched, and a launched flow reports its outcome through
     * onPurchasesUpdated rather than here.
     */
    public void startPurchase(String productId) {
        // If the client is missing or d() is false, nothing is queried and failure is reported at
        // once.
        if (billingClient != null && billingClient.d()) {
            List<g_2.b_2> productList = new ArrayList<>();
            // Each query entry pairs the product id with the type string "inapp";
            // queryAllProductPrices builds its entries the same way.
            productList.add(
                    g_2.b_2.a()
                            .b(productId)
                            .c("inapp")
                            .a()
            );

            g_2 queryProductDetailsParams = g_2.a()
                    .b(productList)
                    .a();

            billingClient.g(queryProductDetailsParams, new f0.g_2() {
                public void a(com.android.billingclient.api.d_2 billingResult, List productDetailsList) {
                    if (billingResult.b() == 0 && productDetailsList != null && !productDetailsList.isEmpty()) {
                        // Only the first returned details object is used, matching the single id
                        // that was queried.
                        f_2 productDetails = (f_2) productDetailsList.get(0);
                        // A null c() stops the purchase with a failure report before any flow is
                        // launched.
                        if (productDetails.c() == null) {
                            Log.e("BillingManager", "Offer details are null for product " + productId);
                            nativePurchaseFailure("Offer details are null");
                            return;
                        }
                        List<com.android.billingclient.api.c_2.b_2> productDetailsParamsList = Collections.singletonList(
                                com.android.billingclient.api.c_2.b_2.a()
                                        .c(productDetails)
                                        .a()
                        );

                        com.android.billingclient.api.c_2 billingFlowParams = com.android.billingclient.api.c_2.a()
                                .c(productDetailsParamsList)
                                .a();

                        // Launches the flow on the stored Activity; a zero code reports nothing
                        // here, since the purchase outcome is handled in onPurchasesUpdated.
                        com.android.billingclient.api.d_2 result = billingClient.e(activity, billingFlowParams);

                        if (result.b() != 0) {
                            Log.e("BillingManager", "Failed to launch billing flow: " + result.a());
                            nativePurchaseFailure("Failed to launch billing flow: " + result.a());
                        }
                    } else {
                        String errorMessage = billingResult.a();
                        Log.e("BillingManager", "Product details query failed: " + errorMessage);
                        nativePurchaseFailure("Product details query failed: " + errorMessage);
                    }
                }
            });
        } else {
            Log.e("BillingManager", "BillingClient not ready for purchase.");
            nativePurchaseFailure("BillingClient not ready");
        }
    }

    /**
     * The token reported back comes from the callback's own argument, which shadows this
     * parameter.
     */
    public void consumePurchase(String purchaseToken) {
        if (billingClient != null && billingClient.d()) {
            d_2 consumeParams = d_2.b()
                    .b(purchaseToken)
                    .a();

            billingClient.b(consumeParams, new e_2() {
                @Override
                public void a(com.android.billingclient.api.d_2 billingResult, String purchaseToken) {
                    if (billingResult.b() == 0) {
                        Log.d("BillingManager", "Purchase consumed successfully: " + purchaseToken);
                        nativeConsumeSuccess(purchaseToken);
                    } else {
                        String errorMessage = billingResult.a();
                        Log.e("BillingManager", "Failed to consume purchase: " + errorMessage);
                        nativeConsumeFailure(errorMessage);
                    }
                }
            });
        } else {
            Log.e("BillingManager", "BillingClient is not ready for consumption.");
            nativeConsumeFailure("BillingClient is not ready");
        }
    }

    private native static void nativeConsumeSuccess(String purchaseToken);

    private native static void nativeConsumeFailure(String error);

    /**
     * Queries all the given ids in one request and reports the reply as two parallel arrays, where
     * each price sits at the same index as its product id.
     */
    public void queryAllProductPrices(List<String> productIds) {
        if (billingClient != null && billingClient.d()) {
            List<g_2.b_2> productList = new ArrayList<>();
            for (String productId : productIds) {
                productList.add(g_2.b_2.a().b(productId).c("inapp").a());
            }

            g_2 query = g_2.a().b(productList).a();
            billingClient.g(query, new f0.g_2() {
                @Override
                public void a(com.android.billingclient.api.d_2 billingResult, List productDetailsList) {
                    // A zero result with no products is reported as a failure with the result's
                    // message, not as empty arrays.
                    if (billingResult.b() == 0 && productDetailsList != null && !productDetailsList.isEmpty()) {
                        List<String> productIdList = new ArrayList<>();
                        List<String> priceList = new ArrayList<>();

                        for (Object obj : productDetailsList) {
                            f_2 productDetails = (f_2) obj;
                            f_2.b_2 offerDetails = productDetails.c();
                            // A product whose c() is null is left out of both lists together,
                            // which keeps them aligned; three returned products with one null c()
                            // give two ids and two prices.
                            if (offerDetails != null) {
                                productIdList.add(productDetails.d());
                                priceList.add(offerDetails.a());
                            }
                        }
                        nativeProductPricesReceived(
                                productIdList.toArray(new String[0]),
                                priceList.toArray(new String[0])
                        );
                    } else {
                        nativeProductPricesFailed(billingResult.a());
                    }
                }
            });
        } else {
            nativeProductPricesFailed("BillingClient not ready");
        }
    }

    /**
     * Both arrays have the same length, because ids and prices are only ever added as pairs.
     */
    private native static void nativeProductPricesReceived(String[] productIds, String[] prices);

    private native static void nativeProductPricesFailed(String error);
}
