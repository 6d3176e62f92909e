/*
 * Robolectric tests of BillingManager's calls into the native engine, which NativeEngine.calls
 * records as strings. Before each test the fake billing client is set to unpaid purchases, the
 * record is cleared, and billing is initialized on a fresh activity. engine() idles the main
 * looper before reading, so pending callbacks have run and their messages appear in order. The
 * tests fix the text and order of every success and failure message.
 */
package com.IxbeLor.TinyForgeTycoon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.billingclient.api.a_2;

import engine.NativeEngine;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * The singleton is shared by all tests, so initBilling runs again on each test's new activity.
     */
    private final BillingManager billing = BillingManager.getInstance();

    @Before
    public void setUp() {
        // Set back to unpaid before each test, so a paid test cannot carry over into the next one.
        a_2.setPurchasesPaid(false);
        NativeEngine.calls.clear();
        billing.initBilling(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private List<String> engine() {
        shadowOf(getMainLooper()).idle();
        return NativeEngine.calls;
    }

    @Test
    public void connectsAfterRefusingCallsAndReportsALostConnection() {
        billing.queryAllProductPrices(List.of("gold_small"));
        billing.startPurchase("gold_small");
        billing.consumePurchase("token");
        // Calls made before the connection is up fail at once with "not ready", and the disconnect
        // is reported as an init failure. The connection's own success comes last, once the looper
        // idles.
        billing.onBillingServiceDisconnected();
        assertEquals(List.of("nativeProductPricesFailed(BillingClient not ready)",
                             "nativePurchaseFailure(BillingClient not ready)",
                             "nativeConsumeFailure(BillingClient is not ready)",
                             "nativeInitFailure(Billing service disconnected.)",
                             "nativeInitSuccess()"), engine());
    }

    @Test
    public void pricesOnlyOfListedProductsWithAOneTimeOffer() {
        // Idling first lets the connection's nativeInitSuccess arrive, and clearing drops it, so
        // only this test's calls remain.
        engine().clear();
        // Of four ids, only gold_small and gold_large come back, with their prices in the same
        // order. A second query for unknown alone fails with an empty message.
        billing.queryAllProductPrices(List.of("gold_small", "season_pass", "unknown", "gold_large"));
        billing.queryAllProductPrices(List.of("unknown"));
        assertEquals(List.of("nativeProductPricesReceived([gold_small, gold_large], [$0.99, $4.99])",
                             "nativeProductPricesFailed()"), engine());
    }

    @Test
    public void unpaidPurchaseIsCanceledAndProductsWithoutOfferFail() {
        engine().clear();
        billing.startPurchase("gold_small");
        billing.startPurchase("season_pass");
        billing.startPurchase("unknown");
        // The purchase flow answers after the other two queries.
        assertEquals(List.of("nativePurchaseFailure(Offer details are null)",
                             "nativePurchaseFailure(Product details query failed: )",
                             "nativePurchaseFailure(User canceled purchase.)"), engine());
    }

    @Test
    public void paidPurchaseIsAcknowledgedAndConsumedOnce() {
        engine().clear();
        a_2.setPurchasesPaid(true);
        billing.startPurchase("gold_small");
        String success = engine().get(0);
        // The token is the text between "nativePurchaseSuccess(" and the closing parenthesis at
        // the end.
        String token = success.substring("nativePurchaseSuccess(".length(), success.length() - 1);
        billing.consumePurchase(token);
        // The same token consumed twice: the second attempt fails with "Item not owned.", so a
        // purchase is consumed only once.
        billing.consumePurchase(token);
        assertEquals(List.of("nativePurchaseSuccess(" + token + ")",
                             "nativeConsumeSuccess(" + token + ")",
                             "nativeConsumeFailure(Item not owned.)"), engine());
    }
}
