package clean.booster.speed.memory.utility.helper;

import android.content.Context;

import clean.booster.speed.memory.utility.settings.ServerUrls;

import java.util.ArrayList;
import java.util.List;

public class UrlUtil {

    /**
     * When this system property holds a base URL (e.g. http://127.0.0.1:8080), every URL's scheme
     * and host are replaced by it and its path is kept.
     */
    public static final String BACKEND_PROPERTY = "booster.backend.url";

    public static List getUpdateUrls(Context context) {
        return resolve(ServerUrls.getInstance().updateUrls);
    }

    public static List getCrashUrls(Context context) {
        return resolve(ServerUrls.getInstance().crashUrls);
    }

    public static List getCrashUploadUrls(Context context) {
        return resolve(ServerUrls.getInstance().crashReportUrls);
    }

    public static List getFeedbackUrls(Context context) {
        return resolve(ServerUrls.getInstance().feedbackUrls);
    }

    public static List getXppidUrls(Context context) {
        return resolve(ServerUrls.getInstance().xppUrls);
    }

    public static List getFuncUrls(Context context) {
        return resolve(ServerUrls.getInstance().funcUrls);
    }

    private static List resolve(List urls) {
        String base = System.getProperty(BACKEND_PROPERTY);
        if (StringUtils.isEmpty(base)) {
            return urls;
        }
        List result = new ArrayList();
        for (Object item : urls) {
            String url = (String) item;
            int hostStart = url.indexOf("//");
            int path = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 2);
            result.add(path < 0 ? url : base.trim() + url.substring(path));
        }
        return result;
    }
}
