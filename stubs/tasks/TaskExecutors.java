// Stand-in for the task library's background executors: a cached thread pool for I/O and a
// single-thread executor for short background work.
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

    public static ExecutorService getExecutorService() {
        return IO;
    }

    public static Executor getExecutor() {
        return BACKGROUND;
    }
}
