package clean.booster.speed.memory.toast;

/**
 * Side of the text on which a MessageToast shows its icon.
 */
public enum ToastIconPosition {
    LEFT
}
