// Stand-in for the Play Billing library (a billing service, not rebuilt), under the code's hidden names: a response code and its message.
package com.android.billingclient.api;

public class f_2 {
    private final int code;
    private final String message;

    public f_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String a() {
        return message;
    }

    public int b() {
        return code;
    }
}
