package clean.booster.speed.memory.boost.cleaner.cooler.security;

import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.List;

/** Test helper: fails when a thread of one of the named classes is still running after its job. */
public final class LiveThreads {
    private LiveThreads() {
    }

    /** Waits up to 5 s for each live thread whose class has one of the simple names, then fails if it still runs. */
    public static void assertEnded(String... classNames) throws InterruptedException {
        List<String> names = Arrays.asList(classNames);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (names.contains(thread.getClass().getSimpleName())) {
                thread.join(5000);
                assertFalse(thread.getClass().getSimpleName() + " still runs", thread.isAlive());
            }
        }
    }
}
