// Stand-in for the ad SDK's load error: getErrorCode() the code (1001 no fill),
// getErrorMessage() the message, never null.
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message == null ? "" : message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
