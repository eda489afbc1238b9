package clean.booster.speed.memory.toast;

/**
 * How a MessageToast comes in and goes out.
 */
public enum ToastAnimation {
    FLYIN
}
