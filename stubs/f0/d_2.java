// Stand-in for the Play billing library's consume parameters: the purchase token.
package f0;

public final class d_2 {
    public final String token;

    private d_2(String token) {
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
        public d_2 a() {
            return new d_2(token);
        }
    }
}
