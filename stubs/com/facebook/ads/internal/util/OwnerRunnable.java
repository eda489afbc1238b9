// Stand-in for the ad SDK's internal runnable base class: a Runnable holding its owner weakly, so
// a pending check does not keep the owner alive.
package com.facebook.ads.internal.util;

import java.lang.ref.WeakReference;

public abstract class OwnerRunnable implements Runnable {
    private final WeakReference<Object> owner;

    public OwnerRunnable(Object owner) {
        this.owner = new WeakReference<Object>(owner);
    }

    public Object getOwner() {
        return owner.get();
    }
}
