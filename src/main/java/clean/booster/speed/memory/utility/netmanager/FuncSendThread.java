package clean.booster.speed.memory.utility.netmanager;

import android.content.Context;

import clean.booster.speed.memory.utility.helper.UrlUtil;
import clean.booster.speed.memory.utility.network.NetworkClient;
import clean.booster.speed.memory.utility.network.PayloadCodec;

/**
 * Posts the ids FuncUploader took to the func URLs.
 */
class FuncSendThread extends Thread {
    private final Context context;
    private final String ids;

    FuncSendThread(Context context, String ids) {
        this.context = context;
        this.ids = ids;
    }

    @Override
    public void run() {
        try {
            new NetworkClient().postWithFallback(UrlUtil.getFuncUrls(context),
                    PayloadCodec.compress(FuncUploader.buildPayload(context, ids)));
        } catch (Exception e) {
        }
    }
}
