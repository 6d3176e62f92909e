// Stand-in for the Play billing library's result of a call: a response code and a message.
package com.android.billingclient.api;

public final class d_2 {
    private final int code;
    private final String message;

    d_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int b() {
        return code;
    }

    public String a() {
        return message;
    }
}
