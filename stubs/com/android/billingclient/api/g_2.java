// Stand-in for the Play billing library's product details query: the products asked for.
package com.android.billingclient.api;

import java.util.List;

public final class g_2 {
    final List<b_2> products;

    private g_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private List<b_2> products;

        public Builder b(List<b_2> productList) {
            products = productList;
            return this;
        }

        /**
         * This builds without checks; the library rejects an empty list or one with mixed types.
         */
        public g_2 a() {
            return new g_2(products);
        }
    }

    /** One product asked for: its id and type. */
    public static final class b_2 {
        final String id;
        final String type;

        private b_2(String id, String type) {
            this.id = id;
            this.type = type;
        }

        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private String id;
            private String type;

            public Builder b(String productId) {
                id = productId;
                return this;
            }

            public Builder c(String productType) {
                type = productType;
                return this;
            }

            /**
             * This builds even with no id or type, which the library rejects.
             */
            public b_2 a() {
                return new b_2(id, type);
            }
        }
    }
}
