package clean.booster.speed.memory.toast.wrapper;

import clean.booster.speed.memory.listener.OnCloseListener;

/**
 * A close listener with the tag it is known by.
 */
public class DismissWrapper {
    final String tag;
    final OnCloseListener listener;

    public DismissWrapper(String tag, OnCloseListener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    public OnCloseListener getListener() {
        return listener;
    }
}
