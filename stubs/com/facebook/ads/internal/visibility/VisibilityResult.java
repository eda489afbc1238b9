// Stand-in for the ad SDK's internal result of one visibility check: whether the view counts as
// seen, and a key naming why (0 visible, 1 not shown, 2 no window, 3 too little on screen).
package com.facebook.ads.internal.visibility;

public class VisibilityResult {
    private final int key;

    VisibilityResult(int key) {
        this.key = key;
    }

    public boolean isVisible() {
        return key == 0;
    }

    public int getKey() {
        return key;
    }
}
