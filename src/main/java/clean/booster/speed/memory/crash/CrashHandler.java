package clean.booster.speed.memory.crash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import clean.booster.speed.memory.utility.helper.DeviceInfo;
import clean.booster.speed.memory.utility.helper.LogArchiver;
import clean.booster.speed.memory.utility.helper.PathUtils;
import clean.booster.speed.memory.utility.helper.UrlUtil;
import clean.booster.speed.memory.utility.network.NetworkClient;
import clean.booster.speed.memory.utility.network.NetworkTypes;
import clean.booster.speed.memory.utility.network.PayloadCodec;
import clean.booster.speed.memory.utility.settings.ConfigFlags;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Process-wide crash handler. It writes a log, uploads the log and a device payload, then kills
 * the process.
 */
@SuppressLint("SimpleDateFormat")
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = new CrashHandler();
    public static final String TAG = CrashHandler.class.getName();
    private Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Map deviceInfo = new HashMap();
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss");
    private String logPath = "";

    /**
     * Set by the upload thread, or when no upload will run. uncaughtException polls it before it
     * exits.
     */
    static volatile boolean crashing = false;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        context = ctx;
        // Keeps the previous default handler before replacing it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        // handleException always returns true, so this thread waits in the loop below.
        boolean handled = handleException(ex);
        if (!handled && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
            crashing = true;
        }
        // Polls every 200 ms until crashing is set, then kills the process. This gives the upload
        // threads time to finish.
        while (true) {
            if (crashing) exitApp();
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                if (ConfigFlags.enabled) e.printStackTrace();
            }
        }
    }

    private void exitApp() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // System.exit follows in case the kill does not end the process at once.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    private boolean handleException(final Throwable ex) {
        if (ex != null) {
            // The payload is built from DeviceInfo directly, so it does not wait for
            // collectDeviceInfo.
            new CrashPayloadThread(this).start();

            // Must run before saveCrashLog, because the log dumps this map.
            collectDeviceInfo(context);

            // Stored in a field because CrashFileThread reads it through uploadLogFile.
            this.logPath = saveCrashLog(ex, true);
            if (logPath != null && !"".equals(logPath)
                    && NetworkTypes.getNetworkType(context) != 0) {
                new CrashFileThread(this).start();
            } else {
                // no upload will finish the wait, so let the app exit right away
                crashing = true;
            }
        }
        return true;
    }

    /**
     * Uploads the log to the first crash upload URL. The file is deleted only when the client
     * returns non-null. Returns false when there is no file, no network, or an error.
     */
    public boolean uploadLogFile() {
        boolean success = false;
        NetworkClient client = new NetworkClient();
        File file = new File(logPath);
        if (file.exists() && NetworkTypes.getNetworkType(context) != 0) {
            try {
                if (client.uploadFile(file,
                        (String) UrlUtil.getCrashUploadUrls(context)
                                .get(0), 20 * 1000) != null) {
                    success = true;
                    file.delete();
                } else
                    success = false;
            } catch (Exception e) {
                if (ConfigFlags.enabled) e.printStackTrace();
                success = false;
            }
        }
        return success;
    }

    public void collectDeviceInfo(Context appCtx) {
        DeviceInfo infoHelper = DeviceInfo
                .getInstance(appCtx);
        String versionName = infoHelper.getVersionName();
        int versionCode = infoHelper.getVersionCode();
        String clientId = infoHelper.getCid();
        String osVersion = infoHelper.getOsVersion();
        long totalMemory = infoHelper.getTotalMemory(appCtx);
        long availableMemory = infoHelper.getAvailableMemory(appCtx);
        String packageName = infoHelper.getPackageName(appCtx);
        String bkHash = infoHelper.getSignatureHash();
        String deviceId = infoHelper.getAndroidId();
        deviceInfo.put("versionName", versionName);
        deviceInfo.put("versionCode", Integer.toString(versionCode));
        deviceInfo.put("clientId", clientId);
        deviceInfo.put("osVersion", osVersion);
        deviceInfo.put("totalMemory", totalMemory + "");
        deviceInfo.put("availMemory", availableMemory + "");
        deviceInfo.put("p", packageName);
        deviceInfo.put("h", bkHash);
        deviceInfo.put("anid", deviceId);
        // Reads Build's fields by reflection. Fields that cannot be read with a null instance, or
        // that hold null, throw and are skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the archived path, the plain log path when the archive path is null or blank, or
     * null when storage is not mounted or writing fails.
     */
    private String saveCrashLog(final Throwable ex, boolean uploadImmediate) {
        final StringBuffer sb = new StringBuffer();
        for (Iterator iter = deviceInfo.entrySet().iterator(); iter.hasNext(); ) {
            Entry entry = (Entry) iter.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // One "key=value" line per collected entry, ahead of the stack trace.
            sb.append(key + "=" + value + "\n");
        }

        final Writer writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Each cause's trace is appended again in turn.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());

        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            String fileContent = sb.toString();
            // Name pattern: bc_c_f_<yyyy-MM-dd-HH-mm-ss>_<epoch millis>.log. The millis part keeps
            // names apart within the same second.
            String fileName = "bc_c_f_" + time + "_" + timestamp + ".log";
            String filePath = null;
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String crashDir = PathUtils
                        .getExternalPath(context, null);
                // Makes sure exactly one "/" comes before "crash/".
                if (crashDir.endsWith("/")) {
                    crashDir = crashDir + "crash/";
                } else
                    crashDir = crashDir + "/crash/";
                File dir = new File(crashDir);
                if (!dir.exists()) dir.mkdirs();
                filePath = crashDir + fileName;
                FileOutputStream fos = new FileOutputStream(filePath);
                try {
                    fos.write(fileContent.getBytes());
                } finally {
                    fos.close();
                }
                if (uploadImmediate == true) {
                    String zippedFilePath = LogArchiver.archive(filePath);
                    if (zippedFilePath == null
                            || "".equals(zippedFilePath.trim()))
                        return filePath;
                    else
                        return zippedFilePath;
                } else
                    return filePath;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Sends the compressed device info payload to the crash URLs.
     */
    public boolean uploadPayload() {
        boolean success = false;

        if (NetworkTypes
                .getNetworkType(context) != 0) {
            byte[] payloadInfo = PayloadCodec
                    .compress(buildPayload());
            try {
                List urlList = UrlUtil
                        .getCrashUrls(context);
                NetworkClient client = new NetworkClient();
                client.postWithFallback(urlList, payloadInfo);
                success = true;
            } catch (Exception e) {
                if (ConfigFlags.enabled) e.printStackTrace();
                success = false;
            }
        }
        return success;
    }

    private String buildPayload() {
        String result = "";
        DeviceInfo
                deviceInfo = DeviceInfo
                .getInstance(context);
        int platformId = deviceInfo.getPlatformId();
        String packageName = deviceInfo.getPackageName(context);
        int versionCode = deviceInfo.getVersionCode();
        String versionName = deviceInfo.getVersionName();
        String cid = deviceInfo.getCid();
        String did = deviceInfo.getAndroidId();
        String osName = deviceInfo.getOsName();
        String osVersion = deviceInfo.getOsVersion();
        int osApi = deviceInfo.getSdkInt();
        String model = deviceInfo.getModel();
        String manufacturer = deviceInfo.getManufacturer();
        // c6 is always sent as an empty string.
        String product = "";
        String product2 = deviceInfo.getSignatureHash();
        JSONStringer stringer = new JSONStringer();
        try {
            stringer.object();

            stringer.key("c1").value(platformId);
            stringer.key("c2").value(packageName);
            stringer.key("c3").value(versionCode);
            stringer.key("c4").value(versionName);
            stringer.key("c5").value(cid);
            stringer.key("c6").value(product);
            stringer.key("c7").value(did);
            stringer.key("c8").value(osName);
            stringer.key("c9").value(osVersion);
            stringer.key("c10").value(osApi);
            stringer.key("c11").value(model);
            stringer.key("c12").value(manufacturer);
            stringer.key("c13").value(product2);
            stringer.endObject();

        } catch (JSONException e) {
            if (ConfigFlags.enabled) e.printStackTrace();
        }

        // After a JSONException, whatever the stringer already holds is returned.
        result = stringer.toString();
        return result;
    }
}
