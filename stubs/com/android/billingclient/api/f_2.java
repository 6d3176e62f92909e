// Stand-in for the Play billing library's product details: the id and the one-time offer.
package com.android.billingclient.api;

public final class f_2 {
    private final String id;
    private final b_2 oneTimeOffer;

    f_2(String id, b_2 oneTimeOffer) {
        this.id = id;
        this.oneTimeOffer = oneTimeOffer;
    }

    public String d() {
        return id;
    }

    /** The one-time offer, or null where the product has none. */
    public b_2 c() {
        return oneTimeOffer;
    }

    public static final class b_2 {
        private final String formattedPrice;

        b_2(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String a() {
            return formattedPrice;
        }
    }
}
