/*
 * Callback that NativeBannerListener calls after a native ad binds successfully.
 */
package clean.booster.speed.memory.ads.nativead;

public interface AdDismissListener {
    void onDismiss();
}
