package clean.booster.speed.memory.ads;

import android.os.Looper;

import clean.booster.speed.memory.utility.ErrorReporter;

class AdLoadThread extends Thread 
{
    final AdLoader owner;

    AdLoadThread(AdLoader owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // prepare must precede the load so the work started on this thread has a looper. The ad
        // answers on the main looper, so loop() only runs what is already due here and returns.
        Looper.prepare();
        try
        {
            owner.nativeAd.loadAd();
        }
        catch(OutOfMemoryError ome)
        {
            ErrorReporter.report(owner.context, ome, "P_GLLS", "E_GHFOME");
        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
