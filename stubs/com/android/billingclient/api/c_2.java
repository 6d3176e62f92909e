// Stand-in for the Play billing library's purchase flow parameters: the products to buy.
package com.android.billingclient.api;

import java.util.List;

public final class c_2 {
    final List<b_2> products;

    private c_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private List<b_2> products;

        public Builder c(List<b_2> productDetailsParamsList) {
            products = productDetailsParamsList;
            return this;
        }

        /**
         * This builds without the library's check that at least one product was given.
         */
        public c_2 a() {
            return new c_2(products);
        }
    }

    /** One product to buy, by its details. */
    public static final class b_2 {
        final f_2 details;

        private b_2(f_2 details) {
            this.details = details;
        }

        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private f_2 details;

            public Builder c(f_2 productDetails) {
                details = productDetails;
                return this;
            }

            public b_2 a() {
                return new b_2(details);
            }
        }
    }
}
