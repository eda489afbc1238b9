/*
 * Implements CleanListener for CoreService and acts only in onFinished, where it logs and toasts
 * the freed amount, then schedules the service to stop; its other callbacks do nothing.
 */
package clean.booster.speed.memory.utility;

import android.content.Context;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;

import java.util.List;

class ToastCallback implements CleanListener {

    final CoreService service;
    ToastCallback(CoreService service) {
        this.service = service;
    }

    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onProgress(Context context, int current, int max) {
    }

    @Override
    public void onResult(Context context, List result) {

    }

    @Override
    public void onCleanStart(Context context) {
    }

    @Override
    public void onFinished(Context context, long freed) {
        // Turns the freed byte count into a short size string and inserts it into the cleaned
        // message.
        String freedString = Formatter.formatShortFileSize(service, freed);

        String toastMessage = service.getString(R.string.cleaned, freedString);
        Log.d(CoreService.TAG, toastMessage);
        Toast.makeText(service, toastMessage, Toast.LENGTH_LONG).show();

        // new Handler() binds to the calling thread's Looper, so this needs a thread that has one,
        // as AsyncTask.onPostExecute does; the service stops 5000 ms later.
        new Handler().postDelayed(new StopServiceRunnable(this), 5000L);

    }

}
