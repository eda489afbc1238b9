/*
 * Fetches ad placement ids from a remote service on a background thread and saves them as
 * preferences. start launches ScreenTaskThread, which calls fetchConfig and then sets started.
 * fetchConfig builds a JSON description of the device and app and encodes it with a randomly
 * chosen packet type. It posts the result to a list of URLs, records the request time, and decodes
 * the reply with the same packet type. The parsed RemoteConfig then goes to applyConfig. A request
 * is made only when a network is present and SharedConfig reports one is due.
 */
package clean.booster.speed.memory.ads;

import android.content.Context;

import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;

import clean.booster.speed.memory.utility.helper.DeviceInfo;
import clean.booster.speed.memory.utility.helper.UrlUtil;
import clean.booster.speed.memory.utility.settings.ConfigFlags;
import clean.booster.speed.memory.utility.settings.SharedConfig;
import clean.booster.speed.memory.utility.network.NetworkClient;
import clean.booster.speed.memory.utility.network.NetworkTypes;
import clean.booster.speed.memory.utility.network.PayloadCodec;

public class ScreenTask {
    private Context context = null;
    /**
     * Set to true by ScreenTaskThread once fetchConfig returns, whether or not a request was made
     * or succeeded.
     */
    public boolean started = false;

    public ScreenTask(Context context){
        this.context = context;
    }

    public void start() {
        ScreenTaskThread thread = new ScreenTaskThread(this);
        thread.start();
    }

    /**
     * Blocks on network I/O and is run from ScreenTaskThread; any failure inside the try is
     * swallowed.
     */
    final boolean fetchConfig() {
        int networkType = NetworkTypes.getNetworkType(context);
        // Network type 0, or a request that is not yet due, skips the whole fetch.
        if (networkType != 0 && SharedConfig.isPlacementConfigReqDue(context)) {
            String payload = this.getPayload();
            // The same value goes to buildRequestBody and decryptText, which ties the request's
            // encoding to the reply's decoding.
            int networkPacketType = PayloadCodec.randomByte();
            byte[] requestContent = PayloadCodec.buildRequestBody(payload, networkPacketType);
            try {
                NetworkClient client = new NetworkClient();
                List urls = UrlUtil.getXppidUrls(this.context);
                String response = client.postWithFallback(urls, requestContent);
                // If postWithFallback throws, this time is not recorded, and the catch below
                // discards the error.
                SharedConfig.recordPlacementConfigLastReqTime(this.context);
                String responseText = PayloadCodec.decryptText(response, networkPacketType);
                // parse returns null for empty or non-JSON text, and applyConfig then writes
                // nothing.
                RemoteConfig config = RemoteConfig.parse(responseText);
                this.applyConfig(context, config);
            }
            catch (Exception ex) {
            }
        }
        return false;
    }

    /**
     * Writes each id that is not blank to its preference key. A null, empty or whitespace-only id
     * leaves the stored value unchanged, so earlier ids survive a partial reply. For example,
     * notifyRecommendAd of three spaces is skipped, while a non-blank value is stored under
     * PLACEMENT_ID_1.
     */
    private void applyConfig(Context context, RemoteConfig config) {
        if (config != null) {
            if ((config.notifyRecommendAd != null) && (!"".equals(config.notifyRecommendAd.trim()))) {
                SharedPrefs.setPreference(context, "PLACEMENT_ID_1", config.notifyRecommendAd);
            }
            if ((config.notifyCleanResultAd != null) && (!"".equals(config.notifyCleanResultAd.trim()))) {
                SharedPrefs.setPreference(context, "PLACEMENT_ID_2", config.notifyCleanResultAd);
            }
            if ((config.cleanResultAd != null) && (!"".equals(config.cleanResultAd.trim()))) {
                SharedPrefs.setPreference(context, "PLACEMENT_ID_3", config.cleanResultAd);
            }
            if ((config.batteryLockerAd != null) && (!"".equals(config.batteryLockerAd.trim()))) {
                SharedPrefs.setPreference(context, "PLACEMENT_ID_4", config.batteryLockerAd);
            }
            if ((config.cAd != null) && (!"".equals(config.cAd.trim()))) {
                SharedPrefs.setPreference(context, "", config.cAd);
            }
            if ((config.gflAd != null) && (!"".equals(config.gflAd.trim()))) {
                SharedPrefs.setPreference(context, "", config.gflAd);
            }
            // Fill ids go to PLACEMENT_ID_5 through PLACEMENT_ID_8, matching primary keys 1
            // through 4 in the same order.
            if ((config.fillNotifyRecommendAd != null) && (!"".equals(config.fillNotifyRecommendAd.trim()))) {
                SharedPrefs.setPreference(context, "PLACEMENT_ID_5", config.fillNotifyRecommendAd);
            }
            if ((config.fillNotifyCleanResultAd != null) && (!"".equals(config.fillNotifyCleanResultAd.trim()))) {
                SharedPrefs.setPreference(context, "PLACEMENT_ID_6", config.fillNotifyCleanResultAd);
            }
            if ((config.fillCleanResultAd != null) && (!"".equals(config.fillCleanResultAd.trim()))) {
                SharedPrefs.setPreference(context, "PLACEMENT_ID_7", config.fillCleanResultAd);
            }
            if ((config.fillBatteryLockerAd != null) && (!"".equals(config.fillBatteryLockerAd.trim()))) {
                SharedPrefs.setPreference(context, "PLACEMENT_ID_8", config.fillBatteryLockerAd);
            }
            if ((config.fillCAd != null) && (!"".equals(config.fillCAd.trim()))) {
                SharedPrefs.setPreference(context, "", config.fillCAd);
            }
            if ((config.fillGflAd != null) && (!"".equals(config.fillGflAd.trim()))) {
                SharedPrefs.setPreference(context, "", config.fillGflAd);
            }
        }
    }

    /**
     * Reads device, SIM, network and app details from DeviceInfo and writes them as one JSON
     * object with keys h1 to h20 in a fixed order.
     */
    private String buildPayload() {

        DeviceInfo deviceInfo = DeviceInfo.getInstance(this.context);
        String cid = deviceInfo.getCid();
        String cookieId = deviceInfo.getAndroidId();
        String sysName = deviceInfo.getOsName();
        String sysVer = deviceInfo.getOsVersion();
        int buildPath = deviceInfo.getSdkInt();
        String equipName = deviceInfo.getModel();
        String productName = deviceInfo.getManufacturer();
        String language = deviceInfo.getLocale();
        int level = deviceInfo.getNetworkType();
        String uniqueId = deviceInfo.getSimSerialNumber();
        String countryCode = deviceInfo.getSimCountryIso();
        String operator = deviceInfo.getNetworkOperator();
        boolean metaTypes = deviceInfo.isRoaming();
        // Request time in epoch milliseconds, sent as h14.
        long timestamp = System.currentTimeMillis();
        int apiLevel = deviceInfo.getPlatformId();
        String appName = deviceInfo.getPackageName(context);
        String ua = deviceInfo.getExtra();
        int appIntVer = deviceInfo.getVersionCode();
        String appVersion = deviceInfo.getVersionName();

        String sign = deviceInfo.getSignatureHash();

        // JSONStringer emits keys in call order, and object and endObject must bracket every key
        // and value pair.
        JSONStringer jsonBody = new JSONStringer();
        try{
            jsonBody.object();
            jsonBody.key("h1");
            jsonBody.value(cid);
            jsonBody.key("h2");
            jsonBody.value(
                    cookieId
            );
            jsonBody.key("h3");
            jsonBody.value(
                    sysName
            );
            jsonBody.key("h4");
            jsonBody.value(
                    sysVer
            );
            jsonBody.key("h5");
            jsonBody.value(buildPath);
            jsonBody.key("h6");
            jsonBody.value(
                    equipName
            );
            jsonBody.key("h7");
            jsonBody.value(
                    productName
            );
            jsonBody.key("h8");
            jsonBody.value(
                    language
            );
            jsonBody.key("h9");
            jsonBody.value(level);
            jsonBody.key("h10");
            jsonBody.value(uniqueId);
            jsonBody.key("h11");
            jsonBody.value(
                    countryCode
            );
            jsonBody.key("h12");
            jsonBody.value(
                    operator
            );
            jsonBody.key("h13");
            jsonBody.value(
                    metaTypes
            );
            jsonBody.key("h14");
            jsonBody.value(timestamp);
            jsonBody.key("h15");
            jsonBody.value(apiLevel);
            jsonBody.key("h16");
            jsonBody.value(
                    appName
            );
            jsonBody.key("h17");
            jsonBody.value(
                    ua
            );
            jsonBody.key("h18");
            jsonBody.value(
                    appIntVer
            );
            jsonBody.key("h19");
            jsonBody.value(
                    appVersion
            );
            jsonBody.key("h20");
            jsonBody.value(sign);
            jsonBody.endObject();
        }
        catch (JSONException ex) {
            // The exception is printed only when ConfigFlags.enabled is set. The method still
            // returns whatever jsonBody.toString gives after the interruption.
            if (ConfigFlags.enabled) {
                ex.printStackTrace();
            }
        }
        return jsonBody.toString();
    }

    /**
     * fetchConfig builds its request body through this method.
     */
    private String getPayload() {
        return buildPayload();
    }

}
