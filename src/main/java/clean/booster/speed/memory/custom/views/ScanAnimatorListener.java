/*
 * Keeps CpuScanner's scan loop going. When a pass animation ends, it posts message 1 to the shared
 * static handler, which starts the next pass. Nothing is posted if the static stopped flag is set
 * or the scanner has been garbage collected.
 */
package clean.booster.speed.memory.custom.views;

import android.animation.Animator;

import java.lang.ref.WeakReference;

public class ScanAnimatorListener implements Animator.AnimatorListener {

    /**
     * A weak reference, so an animator still holding this listener does not keep the scanner
     * alive.
     */
    public WeakReference scannerRef;

    public ScanAnimatorListener(CpuScanner cpuScanner) {
        scannerRef = new WeakReference(cpuScanner);
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CpuScanner scanner = (CpuScanner) scannerRef.get();
        // The static stopped flag is checked first, so setting it ends the loop after the current
        // pass.
        if (!CpuScanner.stopped) {
            if (scanner != null) {
                CpuScanner.handler.sendEmptyMessage(1);
            }
        }

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
