// Stand-in for the native game engine's side of BillingManager: records each native callback.
package engine;

import com.IxbeLor.TinyForgeTycoon.BillingManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric these replace BillingManager's engine callbacks: each only appends its name
 * and arguments to NativeEngine.calls, so no engine receives them.
 */
@Implements(BillingManager.class)
public class ShadowBillingManager {
    @Implementation
    protected static void nativeInitSuccess() {
        NativeEngine.record("nativeInitSuccess");
    }

    @Implementation
    protected static void nativeInitFailure(String error) {
        NativeEngine.record("nativeInitFailure", error);
    }

    @Implementation
    protected static void nativePurchaseSuccess(String purchaseToken) {
        NativeEngine.record("nativePurchaseSuccess", purchaseToken);
    }

    @Implementation
    protected static void nativePurchaseFailure(String error) {
        NativeEngine.record("nativePurchaseFailure", error);
    }

    @Implementation
    protected static void nativeConsumeSuccess(String purchaseToken) {
        NativeEngine.record("nativeConsumeSuccess", purchaseToken);
    }

    @Implementation
    protected static void nativeConsumeFailure(String error) {
        NativeEngine.record("nativeConsumeFailure", error);
    }

    @Implementation
    protected static void nativeProductPricesReceived(String[] productIds, String[] prices) {
        NativeEngine.record("nativeProductPricesReceived", productIds, prices);
    }

    @Implementation
    protected static void nativeProductPricesFailed(String error) {
        NativeEngine.record("nativeProductPricesFailed", error);
    }
}
