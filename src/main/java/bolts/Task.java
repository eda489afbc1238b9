package bolts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Completion state shared by TaskCompletionSource. Each field is read and written only under lock.
 */
public class Task {
    private static final Executor immediateExecutor;
    public static final ExecutorService ioExecutor;
    public static final Executor mainExecutor;
    boolean completed;
    Exception exception;
    private List listeners = new ArrayList();
    Object lock = new Object();
    Object result;

    static {
        ioExecutor = BoltsExecutors.background();
        immediateExecutor = BoltsExecutors.immediate();
        mainExecutor = AndroidExecutors.uiThread();
    }

    public Object getResult() {
        synchronized (this.lock) {
            return this.result;
        }
    }

    final void notifyCompletion() {
        synchronized (this.lock) {
            // Listeners run in list order while the lock is held. A checked exception is wrapped
            // and rethrown, so any later listeners are skipped.
            for (Continuation listener : (List<Continuation>) this.listeners) {
                try {
                    listener.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            // Cleared after one pass, so the listeners are released once completion has been
            // delivered.
            this.listeners = null;
        }
    }
}
