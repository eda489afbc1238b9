package clean.booster.speed.memory.utility.netmanager;

import android.content.Context;

import clean.booster.speed.memory.utility.helper.DeviceInfo;
import clean.booster.speed.memory.utility.helper.FileUtils;
import clean.booster.speed.memory.utility.helper.StringUtils;
import clean.booster.speed.memory.utility.network.NetworkTypes;
import clean.booster.speed.memory.utility.settings.SharedConfig;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Records the ids of the features used (comma-separated in a private file) and sends them to the
 * func URLs once the request interval is due.
 */
public class FuncUploader {

    static final String FILE = "func_ids";

    public static synchronized void report(Context context, String id) {
        FileUtils.writeFile(context, id + ",", FILE, true);
        send(context);
    }

    /**
     * With a network and the interval due, takes the recorded ids and posts them on a new thread.
     */
    static synchronized void send(Context ctx) {
        final Context context = ctx.getApplicationContext();
        final String ids = FileUtils.readFile(context, FILE);
        if (StringUtils.isEmpty(ids) || NetworkTypes.getNetworkType(context) == 0
                || !SharedConfig.isFuncReqDue(context)) {
            return;
        }
        SharedConfig.recordFuncLastReqTime(context);
        FileUtils.writeFile(context, "", FILE, false);
        new FuncSendThread(context, ids).start();
    }

    static String buildPayload(Context context, String ids) {
        DeviceInfo device = DeviceInfo.getInstance(context);
        JSONStringer stringer = new JSONStringer();
        try {
            stringer.object();
            stringer.key("f1").value(device.getCid());
            stringer.key("f2").value(device.getPackageName(context));
            stringer.key("f3").value(device.getVersionCode());
            stringer.key("f4").value(ids);
            stringer.endObject();
        } catch (JSONException e) {
        }
        return stringer.toString();
    }
}
