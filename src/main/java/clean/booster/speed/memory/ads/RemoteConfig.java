/*
 * Holds the placement ids returned by the remote config request, with a primary and a fill id for
 * each ad slot. parse builds an instance from JSON text, reading each key separately. A missing
 * key leaves its field at the empty default. ScreenTask.applyConfig then stores the fields that
 * are not blank.
 */
package clean.booster.speed.memory.ads;

import org.json.JSONException;
import org.json.JSONObject;

import clean.booster.speed.memory.utility.helper.StringUtils;

public class RemoteConfig {
   /**
    * Primary placement ids. Each stays an empty string when its key is absent from the reply.
    */
   public String notifyRecommendAd = "";
   public String notifyCleanResultAd = "";
    public String cleanResultAd = "";
    public String batteryLockerAd = "";
    public String cAd = "";
    public String gflAd = "";

    /**
     * Fill placement ids, paired in order with the primary ids above and defaulting the same way.
     */
    public String fillNotifyRecommendAd = "";
    public String fillNotifyCleanResultAd = "";
    public String fillCleanResultAd = "";
    public String fillBatteryLockerAd = "";
    public String fillCAd = "";
    public String fillGflAd = "";

    public static RemoteConfig parse(String text){
        RemoteConfig config = null;
        // For text that StringUtils.isEmpty accepts, the method returns null without building an
        // instance.
        if (!StringUtils.isEmpty(text))
        {
            JSONObject json = null;
            try
            {
                json = new JSONObject(text);
            }
            catch (JSONException e)
            {
                // Text that is not a JSON object also yields null, so callers cannot tell it apart
                // from empty text.
                return config;
            }
            config = new RemoteConfig();
            // Each key has its own try block, so a missing key only skips that field. For example,
            // a reply holding just clean_result_ad fills cleanResultAd and leaves the other eleven
            // fields empty.
            try
            {
                String notifyRecommendAd = json.getString("notify_recommend_ad");
                config.notifyRecommendAd = notifyRecommendAd;
            }
            catch (JSONException e)
            {
            }
            try
            {
                String notifyCleanResultAd = json.getString("notify_clean_result_ad");
                config.notifyCleanResultAd = notifyCleanResultAd;
            }
            catch (JSONException e)
            {
            }
            try
            {
                String cleanResultAd = json.getString("clean_result_ad");
                config.cleanResultAd = cleanResultAd;
            }
            catch (JSONException e)
            {
            }
            try
            {
                String batteryLockerAd = json.getString("battery_locker_ad");
                config.batteryLockerAd = batteryLockerAd;
            }
            catch (JSONException e)
            {
            }
            try
            {
                // The short keys c and gfl map to cAd and gflAd. Their fill partners use f_c and
                // f_gfl rather than a fill_ prefix.
                String cAd = json.getString("c");
                config.cAd = cAd;
            }
            catch (JSONException e)
            {
            }
            try
            {
                String gflAd = json.getString("gfl");
                config.gflAd = gflAd;
            }
            catch (JSONException e)
            {
            }
            try
            {
                String fillNotifyRecommendAd = json.getString("fill_notify_recommend_ad");
                config.fillNotifyRecommendAd = fillNotifyRecommendAd;
            }
            catch (JSONException e)
            {
            }
            try
            {
                String fillNotifyCleanResultAd = json.getString("fill_notify_clean_result_ad");
                config.fillNotifyCleanResultAd = fillNotifyCleanResultAd;
            }
            catch (JSONException e)
            {
            }
            try
            {
                String fillCleanResultAd = json.getString("fill_clean_result_ad");
                config.fillCleanResultAd = fillCleanResultAd;
            }
            catch (JSONException e)
            {
            }
            try
            {
                String fillBatteryLockerAd = json.getString("fill_battery_locker_ad");
                config.fillBatteryLockerAd = fillBatteryLockerAd;
            }
            catch (JSONException e)
            {
            }
            try
            {
                String fillCAd = json.getString("f_c");
                config.fillCAd = fillCAd;
            }
            catch (JSONException e)
            {
            }
            try
            {
                String fillGflAd = json.getString("f_gfl");
                config.fillGflAd = fillGflAd;
            }
            catch (JSONException e)
            {
            }
        }
        // Null only for empty or unparsable text; otherwise an instance containing whichever keys
        // were present.
        return config;
    }
}
