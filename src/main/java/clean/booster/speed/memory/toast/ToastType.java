package clean.booster.speed.memory.toast;

/**
 * Look of a MessageToast.
 */
public enum ToastType {
    STANDARD
}
