package clean.booster.speed.memory.custom.views;

/**
 * Takes the hint of OverlayManager away once its time is up.
 */
class OverlayDismissTask implements Runnable {
    OverlayDismissTask(OverlayManager overlay) {
        this.overlay = overlay;
    }

    final OverlayManager overlay;

    @Override
    public void run() {
        OverlayManager.dismiss();
    }
}
