// Stand-in for the task library's completion listener that TaskFuture notifies.
package tasks;

public interface TaskListener {
    void onCompleted(TaskFuture future) throws Exception;
}
