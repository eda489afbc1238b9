/*
 * Tests the CPU cooler flow under Robolectric. ActivityCPUCooler runs a scanner animation,
 * switches to the fan when a timer on a real thread fires, then starts ActivityCPUCoolResult. The
 * result screen shows the temperature drop and a rate card, and opens MainActivity on back. setUp
 * pauses the Choreographer, so animations advance only when a test idles the main looper for a
 * given time. Because the timer runs on its own thread, waitForFan mixes real sleeps with looper
 * idling. The tests also observe the static CpuScanner.stopped flag and state the result screen
 * keeps between builds.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import clean.booster.speed.memory.custom.views.CpuScanner;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {

    /**
     * Kept so a test can drive pause, stop, restart and resume on the same cooler instance it
     * started.
     */
    private ActivityController<ActivityCPUCooler> controller;

    @Before
    public void setUp() {
        // Animations move only when a test advances the clock.
        ShadowChoreographer.setPaused(true);
    }

    private ActivityCPUCooler startCooler() {
        controller = Robolectric.buildActivity(ActivityCPUCooler.class).setup();
        return controller.get();
    }

    /** Waits for the cooler's timer (a real Timer thread, 3.8 s) and the end of the scanner's fade. */
    private void waitForFan(ActivityCPUCooler cooler) throws InterruptedException {
        // The 120 s deadline uses nanoTime. Each round sleeps 50 ms of real time so the timer
        // thread can fire, then idles 50 ms of looper time so the fade and posted callbacks
        // advance.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(120);
        while (!cooler.scanStarted && System.nanoTime() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(cooler.scanStarted);
    }

    /** Advances the clock until the cooler starts the next screen. */
    private Intent runUntilStarted(ActivityCPUCooler cooler) {
        // Up to 300 steps of 100 ms, about 30 s of looper time. peek leaves the intent queued, so
        // the final getNextStartedActivity consumes it, or returns null if nothing started.
        for (int i = 0; i < 300 && shadowOf(cooler).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return shadowOf(cooler).getNextStartedActivity();
    }

    private ActivityCPUCoolResult startResult() {
        return Robolectric.buildActivity(ActivityCPUCoolResult.class).setup().get();
    }

    @Test
    public void coolerScansFansThenResultShowsTemperatureDrop() throws Exception {
        ActivityCPUCooler cooler = startCooler();
        // The first pass runs; the scanner's fade waits for the timer, which runs in real time.
        assertFalse(CpuScanner.stopped);
        assertTrue(cooler.scanner.animator.isStarted());
        assertEquals(View.VISIBLE, cooler.scanner.getVisibility());

        waitForFan(cooler);
        // After the timer, the scanner is stopped and hidden and the fan view is shown.
        assertTrue(CpuScanner.stopped);
        assertEquals(View.INVISIBLE, cooler.scanner.getVisibility());
        assertEquals(View.VISIBLE, cooler.findViewById(R.id.cpuCooler).getVisibility());

        Intent next = runUntilStarted(cooler);
        TextView scanText = (TextView) cooler.findViewById(R.id.txtScanCpu);
        // During cooling the label reads cpu_cooling and the snow view is visible, checked just as
        // the next screen starts.
        assertEquals(cooler.getString(R.string.cpu_cooling), scanText.getText().toString());
        assertEquals(View.VISIBLE, cooler.findViewById(R.id.cpuCoolerSnow).getVisibility());
        assertNotNull(next);
        assertEquals(ActivityCPUCoolResult.class.getName(), next.getComponent().getClassName());
        assertTrue(cooler.isFinishing());

        ActivityCPUCoolResult result = Robolectric.buildActivity(ActivityCPUCoolResult.class, next).setup().get();
        TextView temp = (TextView) result.findViewById(R.id.temp_dropped);
        assertEquals(View.VISIBLE, temp.getVisibility());
        // (?s) lets "." cross line breaks, so the text only has to end in a digit followed by the
        // degree Celsius sign. The text itself is the failure message.
        assertTrue(temp.getText().toString(), temp.getText().toString().matches("(?s).*[0-9]\u2103"));
        TextView cooled = (TextView) result.findViewById(R.id.cpu_cooled_down);
        assertEquals(result.getString(R.string.cpu_cooled_down), cooled.getText().toString());

        // Back from the result opens MainActivity and finishes the result screen.
        result.onBackPressed();
        Intent main = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void temperatureDropShownOncePerInterval() {
        assertEquals(View.VISIBLE, startResult().findViewById(R.id.temp_dropped).getVisibility());

        ActivityCPUCoolResult again = startResult();
        // A second build in the same test hides the drop and shows cpu_just_optimized, so the
        // first build's display is remembered beyond that activity.
        assertEquals(View.GONE, again.findViewById(R.id.temp_dropped).getVisibility());
        assertEquals(again.getString(R.string.cpu_just_optimized),
                ((TextView) again.findViewById(R.id.cpu_cooled_down)).getText().toString());
    }

    @Test
    public void comingBackDuringFanDoesNotRestartScan() throws Exception {
        ActivityCPUCooler cooler = startCooler();
        waitForFan(cooler);
        // Simulates leaving and returning after the fan phase began. The scan must stay stopped
        // and the flow must still reach the result screen.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(CpuScanner.stopped);
        assertEquals(View.INVISIBLE, cooler.scanner.getVisibility());
        Intent next = runUntilStarted(cooler);
        assertNotNull(next);
        assertEquals(ActivityCPUCoolResult.class.getName(), next.getComponent().getClassName());
    }

    private static void installStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Registers the store package with the shadow package manager before the result screen is
        // built, and the test then expects the rate card to be visible.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }

    @Test
    public void rateCardOpensStorePageAndFeedback() {
        installStore();
        ActivityCPUCoolResult result = startResult();
        assertEquals(View.VISIBLE, result.findViewById(R.id.five_star_rate).getVisibility());

        result.findViewById(R.id.five_star_rate_btn).performClick();
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is ACTION_VIEW on a market details URI carrying the app's own package
        // name.
        assertEquals("market://details?id=" + result.getPackageName(), store.getDataString());

        result.findViewById(R.id.five_star_feedback).performClick();
        assertEquals(ActivityFeedback.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
