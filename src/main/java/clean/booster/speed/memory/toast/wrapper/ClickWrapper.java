package clean.booster.speed.memory.toast.wrapper;

import clean.booster.speed.memory.listener.OnItemPickListener;

/**
 * A tap listener with the tag it is known by.
 */
public class ClickWrapper {
    final String tag;
    final OnItemPickListener listener;

    public ClickWrapper(String tag, OnItemPickListener listener) {
        this.tag = tag;
        this.listener = listener;
    }
}
