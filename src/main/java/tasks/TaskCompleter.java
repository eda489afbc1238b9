package tasks;

public class TaskCompleter {
    TaskFuture future = new TaskFuture();

    /**
     * Only the first trySetResult or trySetException call wins. Later calls return false and leave
     * the result and exception as they are.
     */
    public boolean trySetResult(Object obj) {
        boolean z = true;
        synchronized (this.future.lock) {
            if (this.future.completed) {
                z = false;
            } else {
                this.future.completed = true;
                this.future.result = obj;
                // Waiting threads are woken before the listeners run. The listeners still run
                // under the same lock.
                this.future.lock.notifyAll();
                this.future.notifyCompletion();
            }
        }
        return z;
    }

    public boolean trySetException(Exception exception) {
        boolean z = true;
        synchronized (this.future.lock) {
            if (this.future.completed) {
                z = false;
            } else {
                this.future.completed = true;
                this.future.exception = exception;
                this.future.lock.notifyAll();
                this.future.notifyCompletion();
            }
        }
        return z;
    }

    /**
     * Throwing form, for callers that must complete the task exactly once.
     */
    public void setResult(Object obj) {
        if (!trySetResult(obj)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public void setException(Exception exception) {
        if (!trySetException(exception)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }
}
