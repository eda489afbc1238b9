/*
 * Sends user feedback off the calling thread. submit stores a valid FeedbackData as pending and
 * starts a FeedbackThread, which calls sendFeedback. sendFeedback checks the network, builds a
 * JSON object of device details plus the feedback fields, compresses it with PayloadCodec and
 * posts it through NetworkClient.postWithFallback to the URL list read at construction. handler
 * must be assigned before submit, because the thread posts its result there.
 */
package clean.booster.speed.memory.custom.applist;

import android.content.Context;
import android.os.Handler;

import clean.booster.speed.memory.custom.data.FeedbackData;
import clean.booster.speed.memory.utility.settings.ConfigFlags;
import clean.booster.speed.memory.utility.helper.DeviceInfo;
import clean.booster.speed.memory.utility.helper.UrlUtil;
import clean.booster.speed.memory.utility.network.NetworkClient;
import clean.booster.speed.memory.utility.network.NetworkTypes;
import clean.booster.speed.memory.utility.network.PayloadCodec;

import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Validates a FeedbackData and sends it on a new FeedbackThread. The result code reaches handler
 * as Message.what.
 */
public class FeedbackSender {

    private Context context;

    /**
     * Must be set before submit. FeedbackThread calls sendMessage on it, so a null handler makes
     * the worker thread throw after sending.
     */
    public Handler handler;

    /**
     * Log tag that FeedbackThread uses for its debug message.
     */
    String tag = getClass().getName();

    /**
     * Set to true by FeedbackThread after sendFeedback returns, and never reset, so it stays true
     * after the first send completes.
     */
    public boolean finished = false;

    /**
     * Feedback endpoints from UrlUtil, read once in the constructor. The whole list is handed to
     * postWithFallback.
     */
    private List urls;

    /**
     * Feedback most recently accepted by submit, which buildPayload reads on the worker thread.
     */
    private FeedbackData pending;

    /**
     * @param context Context
     */
    public FeedbackSender(Context context) {
        this.context = context;
        urls = UrlUtil.getFeedbackUrls(this.context);
    }


    /**
     * @param pending FeedbackData
     */
    public void submit(FeedbackData pending) {
        // Invalid feedback returns silently: no thread starts and the handler receives no message.
        if (!isValid(pending)) {
            return;
        }
        this.pending = pending;
        FeedbackThread thread = new FeedbackThread(this);
        thread.start();
    }


    /**
     * A feedback is valid when both message and contact are non-blank.
     *
     * @param feedback FeedbackData
     * @return boolean
     */
    private boolean isValid(FeedbackData feedback) {
        if (feedback != null && feedback.message != null) {
            // Example: message "  " trims to "" and fails. Message "hi" with a null contact fails
            // the null check. Message "hi" with contact " a " passes.
            if (!"".equals(feedback.message.trim()) && feedback.contact != null) {
                if (!"".equals(feedback.contact.trim())) {
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * @return 1 when sent, 2 when there is no network, 3 when sending failed
     */
    final int sendFeedback() {
        int result;

        // Network type 0 counts as no connection, and 2 is returned before any payload is built.
        if (NetworkTypes.getNetworkType(context) == 0) {
            return 2;
        }

        // The JSON text is compressed before sending, so the body is PayloadCodec's output rather
        // than plain JSON.
        byte[] compressed = PayloadCodec.compress(buildPayload());

        try {
            NetworkClient client = new NetworkClient();
            // Success means only that postWithFallback returned without throwing. Any exception
            // from creating the client or posting becomes result 3.
            client.postWithFallback(urls, compressed);
            result = 1;
        } catch (Exception e) {
            if (ConfigFlags.enabled) {
                e.printStackTrace();
            }
            result = 3;
        }

        return result;
    }


    /**
     * @return String
     */
    private String buildPayload() {
        // Device and app details are gathered here and written under keys k1 to k17 in this order.
        // These key names, together with the feedback fields, make up the payload layout.
        DeviceInfo device = DeviceInfo.getInstance(context);
        String k1 = device.getCid();
        String k2 = device.getDeviceId();
        String k3 = device.getAndroidId();
        String k4 = device.getSerial();
        String k5 = device.getCpuSerial();
        String k6 = device.getOsName();
        String k7 = device.getOsVersion();
        int k8 = device.getSdkInt();
        String k9 = device.getModel();
        String k10 = device.getManufacturer();
        String k11 = device.getLocale();
        String k12 = device.getNetworkOperator();
        int k13 = device.getPlatformId();
        String k14 = device.getPackageName(context);
        String k15 = device.getExtra();
        int k16 = device.getVersionCode();
        String k17 = device.getVersionName();

        int iType;
        int iSubType;
        int iThirdType;
        String message;
        String contact;


        // Reads the pending feedback that submit stored before starting the thread.
        iType = pending.type;
        iSubType = pending.subType;
        iThirdType = pending.thirdType;
        message = pending.message;
        contact = pending.contact;

        JSONStringer stringer = new JSONStringer();

        try {
            stringer.object();
            stringer.key("k1");
            stringer.value(k1);
            stringer.key("k2");
            stringer.value(k2);
            stringer.key("k3");
            stringer.value(k3);
            stringer.key("k4");
            stringer.value(k4);
            stringer.key("k5");
            stringer.value(k5);
            stringer.key("k6");
            stringer.value(k6);
            stringer.key("k7");
            stringer.value(k7);
            stringer.key("k8");
            stringer.value(k8);
            stringer.key("k9");
            stringer.value(k9);
            stringer.key("k10");
            stringer.value(k10);
            stringer.key("k11");
            stringer.value(k11);
            stringer.key("k12");
            stringer.value(k12);
            stringer.key("k13");
            stringer.value(k13);
            stringer.key("k14");
            stringer.value(k14);
            stringer.key("k15");
            stringer.value(k15);
            stringer.key("k16");
            stringer.value(k16);
            stringer.key("k17");
            stringer.value(k17);


            stringer.key("iType");
            stringer.value(iType);
            stringer.key("iSubType");
            stringer.value(iSubType);
            stringer.key("iThirdType");
            stringer.value(iThirdType);
            stringer.key("message");
            stringer.value(message);
            stringer.key("contact");
            stringer.value(contact);


            stringer.endObject();
        } catch (JSONException e) {
            if (ConfigFlags.enabled) {
                e.printStackTrace();
            }
        }

        return stringer.toString();
    }
}
