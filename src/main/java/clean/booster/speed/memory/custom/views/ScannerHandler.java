/*
 * Drives CpuScanner's repeating scan. Each message 1 prepares the scanner, replaces its animator
 * with a new ValueAnimator running from 0 to pathLength, attaches fresh end and update listeners,
 * and starts it. The end listener sends message 1 back, so passes loop, with durations alternating
 * between 5000 ms and 3000 ms. Other message codes, and any message that arrives after the scanner
 * is collected, are ignored.
 */
package clean.booster.speed.memory.custom.views;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ScannerHandler extends Handler {

    public WeakReference scannerRef;

    public ScannerHandler(CpuScanner cpuScanner) {
        scannerRef = new WeakReference(cpuScanner);
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        CpuScanner scanner = (CpuScanner) scannerRef.get();
        if (scanner != null) {
            switch (msg.what) {
                case 1:
                    long duration;
                    // When slowPass is true the pass lasts 5000 ms and the flag flips to false, so
                    // the next pass lasts 3000 ms.
                    if (scanner.slowPass) {
                        duration = 5000;
                    } else {
                        duration = 3000;
                    }
                    scanner.prepareScan(scanner.slowPass);
                    // Listeners are removed from the previous animator so its end callback cannot
                    // queue an extra pass.
                    if (scanner.animator != null) {
                        scanner.animator.removeAllListeners();
                    }
                    // pathLength is read after prepareScan, which receives the current pass type.
                    scanner.animator = ValueAnimator.ofFloat(0, scanner.pathLength);
                    scanner.animator.setDuration(duration);
                    scanner.animator.addListener(new ScanAnimatorListener(scanner));
                    scanner.animator.addUpdateListener(new ScanUpdateListener(scanner));
                    scanner.animator.start();
                    // alternate between a slow and a fast pass
                    if (scanner.slowPass) {
                        scanner.slowPass = false;
                    } else {
                        scanner.slowPass = true;
                    }
                    break;
            }
        }
    }

}
