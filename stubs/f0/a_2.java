// Stand-in for the Play billing library's acknowledge parameters: the purchase token.
package f0;

public final class a_2 {
    public final String token;

    private a_2(String token) {
        this.token = token;
    }

    public static Builder b() {
        return new Builder();
    }

    public static final class Builder {
        private String token;

        public Builder b(String purchaseToken) {
            token = purchaseToken;
            return this;
        }

        /**
         * This builds without the library's check that a token was set.
         */
        public a_2 a() {
            return new a_2(token);
        }
    }
}
