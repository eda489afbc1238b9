// The ad SDK's own internal visibility check, not a stand-in: ImpressionTracker posts it on the
// main looper, and it reads the tracker's fields, so it lives in the tracker's package.
package com.facebook.ads.internal.visibility;

import android.view.View;

import com.facebook.ads.internal.util.OwnerRunnable;

final class ImpressionCheckTask extends OwnerRunnable {
   public ImpressionCheckTask(ImpressionTracker tracker) {
      super(tracker);
   }

   @Override
   public void run() {
      ImpressionTracker tracker = (ImpressionTracker)this.getOwner();
      if(tracker != null) {
         View view = tracker.view;
         VisibilityListener listener = tracker.listener;
         if(view != null) {
            if(listener != null) {
               VisibilityResult result = ImpressionTracker.checkVisibility(view, tracker.minVisiblePercent);
               if(result.isVisible()) {
                  ++tracker.visibleCount;
               } else {
                  // Any invisible check restarts the consecutive count.
                  tracker.visibleCount = 0;
               }

               boolean thresholdReached;
               // Strict comparison: with requiredCount 2, the third consecutive visible check is
               // the first to pass.
               if(tracker.visibleCount > tracker.requiredCount) {
                  thresholdReached = true;
               } else {
                  thresholdReached = false;
               }

               boolean wasVisible = false;
               if(tracker.lastResult != null) {
                  boolean lastVisible = tracker.lastResult.isVisible();
                  wasVisible = false;
                  if(lastVisible) {
                     wasVisible = true;
                  }
               }

               // A visible check below the threshold leaves lastResult unchanged, so wasVisible
               // keeps the earlier state until visibility is confirmed.
               if(thresholdReached || !result.isVisible()) {
                  tracker.lastResult = result;
               }

               int count = 0;
               String key = String.valueOf(result.getKey());
               // A missing key starts at zero.
               synchronized(tracker) {
                  if(tracker.counts.containsKey(key)) {
                     count = ((Integer)tracker.counts.get(key)).intValue();
                  }
                  tracker.counts.put(key, count + 1);
               }

               // Listeners fire only on a change of state, never on a repeated one.
               if(thresholdReached && !wasVisible) {
                  tracker.impressionTimeMs = System.currentTimeMillis();
                  listener.onVisible();
                  // When reportOnce is false, polling stops here after the first visibility event.
                  if(!tracker.reportOnce) {
                     return;
                  }
               } else if(!thresholdReached && wasVisible) {
                  listener.onInvisible();
               }

               if(!tracker.paused) {
                  tracker.handler.postDelayed(tracker.checkRunnable, tracker.checkIntervalMs);
                  return;
               }
            }
         }
      }
   }
}
