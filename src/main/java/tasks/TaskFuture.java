package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Completion state shared by TaskCompleter. Each field is read and written only under lock.
 */
public class TaskFuture {
    private static final Executor backgroundExecutor;
    public static final ExecutorService ioExecutor;
    public static final Executor mainExecutor;
    boolean completed;
    Exception exception;
    private List listeners = new ArrayList();
    Object lock = new Object();
    Object result;

    static {
        ioExecutor = TaskExecutors.getExecutorService();
        backgroundExecutor = TaskExecutors.getExecutor();
        mainExecutor = MainThreadExecutors.getExecutor();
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
            for (TaskListener listener : (List<TaskListener>) this.listeners) {
                try {
                    listener.onCompleted(this);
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
