/*
 * Robolectric tests that run the app against a local BackendServer, whose URL each test installs
 * through UrlUtil.BACKEND_PROPERTY. They cover the update check and its dialog, feedback, crash
 * reporting, placement ids, usage ids, POST fallback and the default HTTPS URLs. setUp clears the
 * DeviceInfo and RequestInfo singletons by reflection so each test rebuilds them. tearDown
 * dismisses any showing dialog, stops the server, restores the default uncaught-exception handler
 * and clears CrashHandler's crashing flag. Work runs on real threads, so tests poll with short
 * sleeps rather than asserting at once.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.zip.ZipInputStream;

import backend.BackendServer;
import clean.booster.speed.memory.ads.PlacementResolver;
import clean.booster.speed.memory.crash.CrashHandler;
import clean.booster.speed.memory.utility.helper.DeviceInfo;
import clean.booster.speed.memory.utility.helper.UrlUtil;
import clean.booster.speed.memory.utility.network.NetworkClient;
import clean.booster.speed.memory.utility.network.PayloadCodec;
import clean.booster.speed.memory.utility.settings.SharedConfig;
import clean.booster.speed.memory.utility.update.RequestInfo;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /** MainActivity whose finish() off the main thread never returns, so the crash handler cannot end the test JVM. */
    public static class CrashHost extends MainActivity {
        @Override
        public void finish() {
            // On the main thread it finishes normally, so the usual lifecycle still works.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.finish();
                return;
            }
            // Holds the calling worker thread forever instead of finishing; the crash test makes
            // that thread a daemon so the JVM can still exit.
            for (;;) LockSupport.park();
        }
    }

    private BackendServer server;
    private Application app;
    private Thread.UncaughtExceptionHandler savedHandler;

    @Before
    public void setUp() throws Exception {
        // Saved so tearDown can restore it whatever handler the launched app installs in between.
        savedHandler = Thread.getDefaultUncaughtExceptionHandler();
        server = BackendServer.start(0);
        System.setProperty(UrlUtil.BACKEND_PROPERTY, server.url());
        // Cleared so the next access builds them afresh instead of reusing one from an earlier
        // test.
        setStatic(DeviceInfo.class, "instance", null);
        setStatic(RequestInfo.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // a dialog left on its own looper thread would lay itself out in the next test's sandbox
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            awaitGone(dialog);
        }
        server.stop();
        System.clearProperty(UrlUtil.BACKEND_PROPERTY);
        Thread.setDefaultUncaughtExceptionHandler(savedHandler);
        // Reset so a crash handled in one test does not leave the flag set for the next.
        setStatic(CrashHandler.class, "crashing", false);
    }

    /**
     * getDeclaredField only finds fields declared on that exact class, and setAccessible allows
     * writing a private one; an unknown name throws NoSuchFieldException.
     */
    private static void setStatic(Class type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Moves the stored time of the last request back by hours, as if they had passed. */
    private void rewind(String key, int hours) {
        SharedPreferences prefs = app.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        // The long literal keeps the product from overflowing int: 3 hours is 10,800,000 ms. A
        // missing key reads as 0.
        prefs.edit().putLong(key, prefs.getLong(key, 0) - hours * 3600000L).commit();
    }

    private int versionCode() throws Exception {
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    private JSONObject release(int vc) throws Exception {
        // Only vc varies between callers; the apk test replaces gpLink and adds an APK link.
        return new JSONObject().put("vc", vc).put("vn", "9.9").put("forceUpdate", 1)
                .put("title", "New version").put("description", "Faster boost")
                .put("gpLink", "https://store.example/app").put("timeInterval", 3600);
    }

    private static MainActivity launch(Class<? extends MainActivity> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static Dialog awaitDialog() throws InterruptedException {
        // Up to 500 polls at 20 ms, about 10 s; returns null if no dialog shows, so callers assert
        // on it.
        for (int i = 0; i < 500; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) return dialog;
            Thread.sleep(20);
        }
        return null;
    }

    private static void awaitGone(Dialog dialog) throws InterruptedException {
        // Up to 1000 polls at 20 ms, about 20 s, and then fails if the dialog is still showing.
        for (int i = 0; i < 1000 && dialog.isShowing(); i++) Thread.sleep(20);
        assertFalse(dialog.isShowing());
    }

    private void installStore() {
        // Installs a package under the store app's package name, so the update flow has a store to
        // open.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
    }

    @Test
    public void newerReleaseShowsDialogAndConfirmOpensStore() throws Exception {
        installStore();
        // One above the installed version code, so the release counts as newer.
        server.setRelease(release(versionCode() + 1));
        launch(MainActivity.class);
        Dialog dialog = awaitDialog();
        assertNotNull(dialog);
        assertEquals("New version", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Faster boost", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        awaitGone(dialog);
        Intent store = null;
        // The store intent may arrive after the click. Each round drains every started intent and
        // keeps the VIEW one.
        for (int i = 0; i < 1000 && store == null; i++) {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) store = next;
            }
            Thread.sleep(20);
        }
        assertNotNull(store);
        // The store link opened is the market URI for this app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void apkOnlyReleaseDownloadsAndCancelCloses() throws Exception {
        // No store is installed and gpLink is emptied, so confirming goes to the APK link instead.
        JSONObject apkRelease = release(versionCode() + 1).put("gpLink", "")
                .put("apkLink", server.url() + "/files/new.apk").put("allowedGp2Apk", true);
        server.setRelease(apkRelease);
        launch(MainActivity.class);
        Dialog dialog = awaitDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.negativeButton).performClick();
        awaitGone(dialog);

        // the release's 1 hour interval is raised to the 3 hour minimum
        rewind("update_last_req_time", 3);
        launch(MainActivity.class);
        dialog = awaitDialog();
        dialog.findViewById(R.id.positiveButton).performClick();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Waits until the download manager holds a request, then reads its URI from the query
        // cursor.
        for (int i = 0; i < 1000 && shadowOf(manager).getRequestCount() == 0; i++) Thread.sleep(20);
        Cursor download = manager.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        assertEquals(server.url() + "/files/new.apk",
                download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    @Test
    public void noNewerReleaseShowsNothingAndCheckWaitsItsInterval() throws Exception {
        installStore();
        // Same version code as installed, so nothing newer is offered.
        server.setRelease(release(versionCode()));
        launch(MainActivity.class);
        assertEquals(1, server.await("/update", 20000).size());
        // without a stated interval the backend's "no update" sets the 3 hour minimum
        for (int i = 0; i < 1000 && SharedConfig.getUpdateReqInterval(app) != 10800; i++) Thread.sleep(20);
        // An extra pause gives a wrongly shown dialog time to appear before asserting there is
        // none.
        Thread.sleep(300);
        assertNull(ShadowDialog.getLatestDialog());

        server.setRelease(release(versionCode() + 1));
        // Now newer, but 2 hours is under the 3 hour interval, so the launch neither asks nor
        // shows anything.
        rewind("update_last_req_time", 2);
        launch(MainActivity.class);
        Thread.sleep(500);
        assertEquals(1, server.received("/update").size());
        assertNull(ShadowDialog.getLatestDialog());

        // One more hour makes 3 in all, so a second request goes out and the dialog appears.
        rewind("update_last_req_time", 1);
        launch(MainActivity.class);
        assertEquals(2, server.await("/update", 20000).size());
        assertNotNull(awaitDialog());
    }

    private ActivityFeedback fillFeedback(String message, String contact) {
        // Sets up the screen, types both fields and presses submit; validation and sending start
        // from that click.
        ActivityFeedback activity = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_content_edit)).setText(message);
        ((EditText) activity.findViewById(R.id.feedback_contact_edit)).setText(contact);
        activity.findViewById(R.id.submit_button).performClick();
        return activity;
    }

    private static void awaitToast() throws InterruptedException {
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            // Idles the main looper between sleeps so a toast posted by the sending thread gets
            // shown.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void feedbackEmptyFieldsToast() {
        // A message of only spaces counts as empty; the next call checks the empty contact.
        fillFeedback("  ", "me@example.com");
        assertEquals(app.getString(R.string.activity_feedback_invalid_message_tips),
                ShadowToast.getTextOfLatestToast());
        fillFeedback("Great app", "");
        assertEquals(app.getString(R.string.activity_feedback_invalid_contact_tips),
                ShadowToast.getTextOfLatestToast());
        // Neither invalid form reaches the backend.
        assertTrue(server.received("/feedback").isEmpty());
    }

    @Test
    public void validFeedbackReachesBackendAndCloses() throws Exception {
        ActivityFeedback activity = fillFeedback("Great app", "me@example.com");
        JSONObject sent = new JSONObject(server.await("/feedback", 20000).get(0));
        assertEquals("Great app", sent.getString("message"));
        assertEquals("me@example.com", sent.getString("contact"));
        awaitToast();
        assertEquals("Thanks, your feedback was sent", ShadowToast.getTextOfLatestToast());
        // Success finishes the screen, and the sending thread must have ended.
        assertTrue(activity.isFinishing());
        LiveThreads.assertEnded("FeedbackThread");
    }

    @Test
    public void feedbackWithBackendDownToastsFailure() throws Exception {
        // With the server stopped the send fails, and the screen stays open for another try.
        server.stop();
        ActivityFeedback activity = fillFeedback("Great app", "me@example.com");
        awaitToast();
        assertEquals("Sending failed, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void uncaughtExceptionSendsZippedLogAndPayload() throws Exception {
        // Mounted storage lets the handler write its log under the external files dir, checked at
        // the end.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        launch(CrashHost.class);
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("boom in worker");
        });
        // Daemon because the thread may stay parked in CrashHost.finish and must not keep the JVM
        // alive.
        crash.setDaemon(true);
        crash.start();

        // The JSON payload names the package; the zipped log follows as a separate upload.
        JSONObject payload = new JSONObject(server.await("/crash", 20000).get(0));
        assertEquals(app.getPackageName(), payload.getString("c2"));
        server.await("/crash/report", 20000);
        // Exactly one upload: a .zip whose first entry contains the exception message.
        assertEquals(1, server.uploads().size());
        String name = server.uploads().keySet().iterator().next();
        assertTrue(name, name.endsWith(".zip"));
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(server.uploads().get(name)));
        assertNotNull(zip.getNextEntry());
        assertTrue(new String(zip.readAllBytes()).contains("boom in worker"));
        File[] logs = new File(app.getExternalFilesDir(null), "crash").listFiles();
        assertTrue(logs != null && logs.length > 0);
    }

    @Test
    public void placementIdsFromBackendAreTheOnesTheAdCodeReads() throws Exception {
        server.setPlacementIds(new JSONObject().put("notify_recommend_ad", "pid-recommend")
                .put("fill_battery_locker_ad", "pid-locker-fill"));
        launch(MainActivity.class);
        assertTrue(server.await("/xpp", 20000).get(0).contains(app.getPackageName()));
        // Polls until the resolver stops returning the key unchanged, which means the served ids
        // have been stored.
        for (int i = 0; i < 1000 && PlacementResolver.resolvePlacementId(app, "PLACEMENT_ID_8")
                .equals("PLACEMENT_ID_8"); i++) Thread.sleep(20);
        assertEquals("pid-recommend", PlacementResolver.resolvePlacementId(app, "PLACEMENT_ID_1"));
        assertEquals("pid-locker-fill", PlacementResolver.resolvePlacementId(app, "PLACEMENT_ID_8"));
        // The thread that fetched the ids must have ended.
        LiveThreads.assertEnded("ScreenTaskThread");
    }

    @Test
    public void usageIdsReachBackendWhenDue() throws Exception {
        Robolectric.buildActivity(ActivityFeedback.class).setup();
        // The first open of the feedback screen is sent at once.
        assertEquals("4,", new JSONObject(server.await("/func", 20000).get(0)).getString("f4"));

        // within the hour the next screen's id is only recorded, then sent with the next one
        Robolectric.buildActivity(ActivityChargeTips.class).setup();
        Thread.sleep(300);
        // Still a single request after the charge-tips screen.
        assertEquals(1, server.received("/func").size());
        rewind("func_last_req_time", 1);
        Robolectric.buildActivity(ActivityFeedback.class).setup();
        for (int i = 0; i < 1000 && server.received("/func").size() < 2; i++) Thread.sleep(20);
        // After the rewind, the next open sends the recorded id together with its own, as "41,4,".
        assertEquals("41,4,", new JSONObject(server.received("/func").get(1)).getString("f4"));
    }

    @Test
    public void postFallsBackPastDeadUrlsAndThrowsWhenAllFail() throws Exception {
        String dead = "http://127.0.0.1:1/feedback";
        byte[] body = PayloadCodec.compress("{}");
        // Entries are tried in order: the first two fail and the reply of the live third URL,
        // "ok", is returned.
        assertEquals("ok", new NetworkClient().postWithFallback(
                Arrays.asList("", dead, server.url() + "/feedback"), body));
        try {
            new NetworkClient().postWithFallback(Arrays.asList(dead, " "), body);
            // Reaching this line means no IOException was thrown although every entry failed.
            throw new AssertionError("no exception");
        } catch (java.io.IOException expected) {
        }
    }

    @Test
    public void withoutTheBackendSettingDataGoesOverHttps() {
        // With the property cleared, every URL list falls back to built-in addresses, each of
        // which must use HTTPS.
        System.clearProperty(UrlUtil.BACKEND_PROPERTY);
        for (java.util.List urls : Arrays.asList(UrlUtil.getUpdateUrls(app), UrlUtil.getCrashUrls(app),
                UrlUtil.getCrashUploadUrls(app), UrlUtil.getFeedbackUrls(app), UrlUtil.getXppidUrls(app),
                UrlUtil.getFuncUrls(app))) {
            for (Object url : urls) {
                assertTrue((String) url, ((String) url).startsWith("https://"));
            }
        }
    }
}
