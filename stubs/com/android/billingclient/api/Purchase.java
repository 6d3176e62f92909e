// Stand-in for the Play billing library's purchase: its token and whether it is acknowledged.
package com.android.billingclient.api;

public final class Purchase {
    private final String token;
    /**
     * Acknowledging changes this object, unlike the library's immutable Purchase.
     */
    boolean acknowledged;

    Purchase(String token) {
        this.token = token;
    }

    public String d() {
        return token;
    }

    public boolean f() {
        return acknowledged;
    }
}
