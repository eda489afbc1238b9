// Stand-in for the task library's main-thread executor: runs each command on the main looper.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutors {
    public static Executor getExecutor() {
        return new Executor() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }
}
