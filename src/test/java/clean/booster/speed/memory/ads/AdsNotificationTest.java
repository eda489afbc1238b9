package clean.booster.speed.memory.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import clean.booster.speed.memory.ads.nativead.NotificationAdManager;
import clean.booster.speed.memory.boost.cleaner.cooler.security.ActivityCleanResult;
import clean.booster.speed.memory.boost.cleaner.cooler.security.ActivityNotiCleanResult;
import clean.booster.speed.memory.boost.cleaner.cooler.security.ActivityNotiRecommend;
import clean.booster.speed.memory.boost.cleaner.cooler.security.LiveThreads;
import clean.booster.speed.memory.boost.cleaner.cooler.security.MainActivity;
import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.utility.helper.UrlUtil;
import clean.booster.speed.memory.utility.settings.SharedConfig;

import com.facebook.ads.AdError;

/** Ad cards, the two notifications and their screens, and the no-fill retry. */
@RunWith(RobolectricTestRunner.class)
public class AdsNotificationTest {
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(0);
        System.setProperty(UrlUtil.BACKEND_PROPERTY, server.url());
        AdLoader.adCache.clear();
        // Robolectric's clock starts near 0: move it past the notification intervals.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(UrlUtil.BACKEND_PROPERTY);
        AdLoader.adCache.clear();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Wall time, not loop turns: the app's threads fetch images from the backend stand-in.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int imageWidth(Activity a, int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** Taps the notification and opens the screen it starts. */
    private <T extends Activity> T tap(Notification n, Class<T> screen) throws Exception {
        n.contentIntent.send();
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && !screen.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private boolean cached(String file) {
        return new AdCacheEntry().readFromFile(app, file) != null;
    }

    @Test
    public void resultCardShowsCachedAdAndHidesWithoutOne() throws Exception {
        ActivityCleanResult without = Robolectric.buildActivity(ActivityCleanResult.class).setup().get();
        assertEquals(View.GONE, without.findViewById(R.id.adContainer).getVisibility());

        clean.booster.speed.memory.ads.nativead.AdLoader.loadTertiaryAd(app);
        waitFor(() -> cached("fadcra"));
        ActivityCleanResult a = Robolectric.buildActivity(ActivityCleanResult.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.adContainer).getVisibility());
        assertEquals("Ad for PLACEMENT_ID_3", text(a, R.id.ad_title));
        assertEquals("Sponsored text of placement PLACEMENT_ID_3", text(a, R.id.ad_description));
        assertEquals("Install", text(a, R.id.ad_install));
        // The cover (600 px wide) is the picture and the icon (128 px) the icon.
        assertEquals(600, imageWidth(a, R.id.ad_banner));
        assertEquals(128, imageWidth(a, R.id.ad_icon));
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.ad_choice_container)).getChildCount());
    }

    @Test
    public void memoryHighNotificationAfterListLoadOpensCleanResult() throws Exception {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = "com.example.alpha";
        PackageInfo pi = new PackageInfo();
        pi.packageName = ai.packageName;
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ActivityManager.RunningServiceInfo s = new ActivityManager.RunningServiceInfo();
        s.pid = 100;
        s.service = new ComponentName(ai.packageName, ai.packageName + ".Service");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(s));

        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> notification(1) != null && cached("fadfnca"));
        Notification n = notification(1);
        assertEquals(app.getString(R.string.notification_memory_high_title),
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));

        ActivityNotiCleanResult a = tap(n, ActivityNotiCleanResult.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ad_layout).getVisibility());
        assertEquals("Ad for PLACEMENT_ID_2", text(a, R.id.ad_title));
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, a.findViewById(R.id.clean_finished_text).getVisibility());
        assertTrue(text(a, R.id.memory_released).matches("\\d+MB"));
        assertFalse(a.isFinishing());
        a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void recommendNotificationAfterItsDelayOpensTheAd() throws Exception {
        SharedConfig.setRewardAdCount(app, 5);
        clean.booster.speed.memory.ads.nativead.AdLoader.scheduleNotificationAd(app);
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertTrue(AdLoader.adCache.isEmpty());
        waitFor(() -> notification(0) != null);
        Notification n = notification(0);
        assertEquals("Ad for PLACEMENT_ID_1", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));

        ActivityNotiRecommend a = tap(n, ActivityNotiRecommend.class);
        assertFalse(a.isFinishing());
        assertEquals("Ad for PLACEMENT_ID_1", text(a, R.id.ad_title));
        assertEquals(600, imageWidth(a, R.id.ad_banner));

        AdLoader.adCache.clear();
        assertTrue(Robolectric.buildActivity(ActivityNotiRecommend.class).setup().get().isFinishing());
    }

    @Test
    public void switchesAndIntervalsHoldNotificationsBack() {
        app.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE).edit().putInt("notify_clean_switch", 0).commit();
        NotificationAdManager.showNotificationClean(app, "PLACEMENT_ID_2", "fadfnca", 1);
        app.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE).edit().putInt("notify_clean_switch", 1).commit();
        NotificationAdManager.showNotificationClean(app, "PLACEMENT_ID_2", "fadfnca", 2);
        SharedConfig.recordNotifyAdLastTime(app);
        NotificationAdManager.showNotificationAd(app, "PLACEMENT_ID_1");
        assertTrue(AdLoader.adCache.isEmpty());
        assertEquals(-1, SharedConfig.getNotifyCleanLastTime(app));

        // Shown an hour ago: the ad notification is due again.
        SharedConfig.setNotifyAdLastTime(app, System.currentTimeMillis() - 3600000L);
        NotificationAdManager.showNotificationAd(app, "PLACEMENT_ID_1");
        assertTrue(AdLoader.adCache.containsKey("PLACEMENT_ID_1"));
    }

    @Test
    public void failedCleanNotificationLoadRestoresItsTime() throws Exception {
        // A blank placement gets "no fill" and has no alternate.
        NotificationAdManager.showNotificationClean(app, "", "fadfnca", 1);
        assertTrue(SharedConfig.getNotifyCleanLastTime(app) > 0);
        waitFor(() -> SharedConfig.getNotifyCleanLastTime(app) == -1);
        assertNull(notification(1));
    }

    @Test
    public void noFillRetryLoadsTheAlternatePlacement() throws Exception {
        SharedPrefs.setPreference(app, "PLACEMENT_ID_2", "pid-ncr");
        SharedPrefs.setPreference(app, "PLACEMENT_ID_6", "pid-ncr-fill");
        AdLoader loader = new AdLoader(app, "pid-ncr");
        new AdEventListener(loader).onError(loader.nativeAd, new AdError(1001, "No fill"));
        waitFor(() -> loader.nativeAd.isAdLoaded());
        assertEquals("pid-ncr-fill", loader.placementId);
        assertEquals("Ad for pid-ncr-fill", AdLoader.getCachedAd("pid-ncr-fill").getAdTitle());
    }

    @Test
    public void resultCardWithoutItsCacheFileEndsItsImageThreads() throws Exception {
        AdLoader loader = new AdLoader(app, "PLACEMENT_ID_3");
        loader.cacheAndLoad();
        waitFor(() -> loader.nativeAd.isAdLoaded());
        // No cache file: the card fetches the ad's cover and icon on their own threads.
        Robolectric.buildActivity(ActivityCleanResult.class).setup();
        LiveThreads.assertEnded("AdLoadThread", "BannerLoadThread", "IconLoadThread");
    }
}
