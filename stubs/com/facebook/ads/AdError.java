// Stand-in for the ad SDK's load error: a() the code (1001 no fill), b() the message, never null.
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message == null ? "" : message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
