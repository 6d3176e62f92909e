// Stand-in for the Play billing library's client, under the name the game's code uses. It holds a
// small store of its own and answers on the main thread, as the library does. Purchases are unpaid
// unless a test's own call marks them paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class a_2 {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_NOT_OWNED = 8;

    /** The store's listing: product id to its one-time price, or null where it has no one-time offer. */
    private static final Map<String, String> LISTING = new LinkedHashMap<>();
    static {
        LISTING.put("gold_small", "$0.99");
        LISTING.put("gold_large", "$4.99");
        LISTING.put("season_pass", null);
    }

    private static boolean purchasesPaid;
    /** Purchases the store has sold and not yet had consumed, by token. */
    private static final Map<String, Purchase> OWNED = new HashMap<>();

    /** For tests only: whether a launched purchase flow ends paid rather than canceled. */
    public static void setPurchasesPaid(boolean paid) {
        purchasesPaid = paid;
    }

    private final f0.i_2 purchasesListener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private boolean ready;

    private a_2(f0.i_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder f(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private f0.i_2 purchasesListener;

        public Builder b() {
            return this;
        }

        public Builder d(f0.i_2 listener) {
            purchasesListener = listener;
            return this;
        }

        /**
         * Unlike the library, this builds with no purchases listener and without pending purchases
         * enabled; a null listener fails only when a purchase flow answers.
         */
        public a_2 a() {
            return new a_2(purchasesListener);
        }
    }

    /** Connects to the store. */
    public void i(f0.c_2 listener) {
        // Setup always succeeds and onBillingServiceDisconnected is never called, whereas the
        // library can fail setup or report a lost connection.
        mainThread.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new d_2(OK, ""));
        });
    }

    /** Whether the client is connected. */
    public boolean d() {
        return ready;
    }

    /** Queries the details of the asked products that the store lists. */
    public void g(g_2 params, f0.g_2 listener) {
        // This answers even before the client is connected, where the library reports
        // SERVICE_DISCONNECTED.
        mainThread.post(() -> {
            List<f_2> details = new ArrayList<>();
            for (g_2.b_2 product : params.products) {
                if ("inapp".equals(product.type) && LISTING.containsKey(product.id)) {
                    String price = LISTING.get(product.id);
                    details.add(new f_2(product.id, price == null ? null : new f_2.b_2(price)));
                }
            }
            listener.a(new d_2(OK, ""), details);
        });
    }

    /** Launches the purchase flow; its outcome reaches the purchases listener. */
    public d_2 e(Activity activity, c_2 params) {
        // The products asked for and the connection state are ignored here.
        mainThread.post(() -> {
            if (!purchasesPaid) {
                purchasesListener.onPurchasesUpdated(new d_2(USER_CANCELED, "User canceled the purchase."), null);
                return;
            }
            Purchase purchase = new Purchase(UUID.randomUUID().toString());
            OWNED.put(purchase.d(), purchase);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            purchasesListener.onPurchasesUpdated(new d_2(OK, ""), purchases);
        });
        return new d_2(OK, "");
    }

    /** Acknowledges an owned purchase. */
    public void a(f0.a_2 params, f0.b_2 listener) {
        mainThread.post(() -> {
            Purchase purchase = OWNED.get(params.token);
            if (purchase == null) {
                listener.a(new d_2(ITEM_NOT_OWNED, "Item not owned."));
                return;
            }
            purchase.acknowledged = true;
            listener.a(new d_2(OK, ""));
        });
    }

    /** Consumes an owned purchase, which the store then no longer owns. */
    public void b(f0.d_2 params, f0.e_2 listener) {
        mainThread.post(() -> {
            if (OWNED.remove(params.token) == null) {
                listener.a(new d_2(ITEM_NOT_OWNED, "Item not owned."), params.token);
            } else {
                listener.a(new d_2(OK, ""), params.token);
            }
        });
    }
}
