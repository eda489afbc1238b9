package bolts;

public class TaskCompletionSource {
    Task task = new Task();

    /**
     * Only the first trySetResult or trySetException call wins. Later calls return false and leave
     * the result and exception as they are.
     */
    public boolean trySetResult(Object result) {
        boolean won = true;
        synchronized (this.task.lock) {
            if (this.task.completed) {
                won = false;
            } else {
                this.task.completed = true;
                this.task.result = result;
                // Waiting threads are woken before the listeners run. The listeners still run
                // under the same lock.
                this.task.lock.notifyAll();
                this.task.notifyCompletion();
            }
        }
        return won;
    }

    public boolean trySetException(Exception exception) {
        boolean won = true;
        synchronized (this.task.lock) {
            if (this.task.completed) {
                won = false;
            } else {
                this.task.completed = true;
                this.task.exception = exception;
                this.task.lock.notifyAll();
                this.task.notifyCompletion();
            }
        }
        return won;
    }

    /**
     * Throwing form, for callers that must complete the task exactly once.
     */
    public void setResult(Object result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public void setException(Exception exception) {
        if (!trySetException(exception)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }
}
