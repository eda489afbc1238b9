/*
 * Wraps a CoreService so code holding this binder can fetch the instance through getService.
 */
package clean.booster.speed.memory.utility;

import android.os.Binder;

public class ServiceBinder extends Binder {

    final CoreService service;
    public ServiceBinder(CoreService service) {
        this.service = service;
    }

    public CoreService getService() {
        return service;
    }
}
